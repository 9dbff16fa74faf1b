package com.ibm.sysmgt.lib.protocol.ipmi.common.system.log;

/**
 * Event Data fields in a SEL entry.
 *
 */
public class EventData
{
//==============================================================================
//DECLARATION OF FIELDS

    // Raw Event Data 1 Value -- 1 byte
    protected byte     evtData1 ;

    // Raw Event Data 2 Value -- 1 byte
    protected byte     evtData2 ;

    // Raw Event Data 3 Value -- 1 byte
    protected byte     evtData3 ;

    // sensor type
    protected byte     sensorType;

//==============================================================================
//CONSTRUCTORS

    /**
     * Constructs an <CODE>EventData</CODE> instance with the specified raw
     * event data and sensor type.
     *
     * @param rawData the <CODE>EventData</CODE> raw bytes (3 bytes in length).
     *
     * @param sensorType the sensor type byte.
     */
    public EventData(byte[] rawData, byte sensorType)
    {
        // rawData must hold at least 3 bytes; only indexes 0 to 2 are read, and any bytes past
        // them are ignored.
        this.evtData1      = rawData[0];
        this.evtData2      = rawData[1];
        this.evtData3      = rawData[2];
        this.sensorType    = sensorType;
    }


//==============================================================================
//PUBLIC METHODS

    /**
     * Returns the EventData1 offset.
     *
     * @return the <CODE>EventData1</CODE> offset.
     *
     * @see #EventData(byte[],byte)
     */
    public byte getEventData1Offset()
    {
        // The offset is the low nibble of Event Data 1, so the result is always in the range 0 to
        // 15.
        return getEvtRdOffsetFromLowBits( evtData1 );
    }

    /**
     * Returns the EventData2 offset.
     *
     * @return the <CODE>EventData2</CODE> offset.
     *
     * @see #EventData(byte[],byte)
     */
    public byte getEventData2Offset()
    {
	// The high nibble of Event Data 2 is dropped here, so 0xA3 gives an offset of 3.
	return ( getEvtRdOffsetFromLowBits(evtData2) );
    }

    /**
     * Returns the EventData3 offset.
     *
     * @return the <CODE>EventData3</CODE> offset.
     *
     * @see #EventData(byte[],byte)
     */
    public byte getEventData3Offset()
    {
        // As with the other offsets, only the low 4 bits count, so 0xFF gives 15.
        return getEvtRdOffsetFromLowBits( evtData3 );
    }

    /**
     * Returns the raw EventData1 byte.
     *
     * @return the raw <CODE>EventData1</CODE> value.
     *
     * @see #EventData(byte[],byte)
     */
    public byte getEventData1Raw() 
    {
        return( evtData1 );
    }

    /**
     * Returns the raw EventData2 byte.
     *
     * @return the raw <CODE>EventData2</CODE> value.
     *
     * @see #EventData(byte[],byte)
     */
    public byte getEventData2Raw() 
    {
        // The byte is returned unmasked, so it reads as negative when the top bit is set.
        return( evtData2 );
    }

    /**
     * Returns the EventData2 without the highest bit.
     *
     * @return the raw <CODE>EventData2</CODE> value with highest bit zeroed out.
     *
     * @see #EventData(byte[],byte)
     * @see #evtData2
     */
    public byte getEventData2WithoutHiBit()
    {
        // clear highest bit 
        byte retval = (byte) (evtData2 & 0x7f);

        // Masking with 0x7f turns 0x85 into 0x05, so the result always lies between 0 and 127 and
        // is never negative.
        return( retval );
    }

    /**
     * Returns the raw EventData3 byte.
     *
     * @return the raw <CODE>EventData3</CODE> value.
     *
     * @see #EventData(byte[],byte)
     */
    public byte getEventData3Raw() 
    {
       // The byte is returned unmasked, so it reads as negative when the top bit is set.
       return( evtData3 );
    }

    /**
     * Return the high nibble of EventData2 as an offset. <BR>
     *
     * @return the upper (High) 4 bits of the first byte of
     *         <CODE>EventData2.</CODE>
     *
     * @see #EventData(byte[],byte)
     */
    public byte getHighOffsetFromEvtData2()
    {
        // Event Data 2 of 0xA3 gives 10 here, while the low nibble gives 3.
        return( getEvtRdOffsetFromHighBits(evtData2) );
    }

    /**
     * Return the low nibble of EventData2 as an offset. <BR>
     *
     * @return the lower (low bits) 4 bits of the first byte of
     *         <CODE>EventData2.</CODE>
     *
     * @see #EventData(byte[],byte)
     */
    public byte getLowOffsetFromEventData2()
    {
        // This only forwards to getLowOffsetFromEvtData2, so both names always return the same
        // value.
        return(getLowOffsetFromEvtData2());
    }

    /**
     * Return the low nibble of EventData2 as an offset. <BR>
     *
     * @return the lower (low bits) 4 bits of the first byte of
     *         <CODE>EventData2.</CODE>
     *
     * @see #EventData(byte[],byte)
     */
    public byte getLowOffsetFromEvtData2()
    {
        return(getEvtRdOffsetFromLowBits(evtData2));
    }

//==============================================================================
//PROTECTED METHODS

    /** Return lowest 4 bits as an offset.
     *
     * @param   raw Raw data.
     *
     * @return  Lowest 4 bits of <CODE>raw.</CODE>
     *
     * @see     #EventData(byte[],byte)
     */
    protected byte getEvtRdOffsetFromLowBits(byte raw)
    {
        // Masking with 0x0F leaves a value from 0 to 15 even for negative bytes; for example,
        // (byte)0xF7 gives 7.
        byte retVal = 0;

        // get lowest 4 bits
        retVal = (byte) (raw & 0x0F);

        return( retVal );
    }

    /** Return highest 4 bits as an offset.
     *
     * @param   raw Raw data.
     *
     * @return  Highest 4 bits of <CODE>raw.</CODE>
     *
     * @see     #EventData(byte[],byte)
     */
    protected byte getEvtRdOffsetFromHighBits(byte raw)
    {
        // The mask is applied before the shift so that sign extension cannot leak into the result;
        // (byte)0xA3 gives 10, where a plain raw >> 4 would give -6.
        byte retVal = 0;

        // get highest 4 bits
        retVal = (byte) ((raw & 0xF0) >> 4);

        return( retVal );
    }
}
