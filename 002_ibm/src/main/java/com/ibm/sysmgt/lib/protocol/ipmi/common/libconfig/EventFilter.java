/*
 * Holds one event filter entry as plain mutable fields. These cover the filter number and enabled
 * flag, a configuration type, an action bitmask and an alert policy number, and the match
 * criteria: severity, generator ID, sensor type and number, event trigger, event offset mask, and
 * an AND mask with two compare bytes for each of three data bytes. The setters store whatever they
 * receive without range checks. makeFilterMatchAll writes the wildcard constants into every match
 * criterion, and matchesAll tests for exactly those constants, so a filter just passed to
 * makeFilterMatchAll reports true. toString renders every field, naming the known configuration
 * types and severities.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.libconfig;

public class EventFilter
{
    protected int filterNumber = 0;
    protected boolean enabled = false;
    /**
     * toString compares this against CONFIG_TYPE_SOFTWARE and CONFIG_TYPE_MANUFACTURE and prints
     * any other value as a plain number.
     */
    protected byte configType = 0;
    /**
     * A bit set built from the MASK_ACTION_* constants; for example an alert plus a reset is 0x01
     * | 0x04 = 0x05, which toString prints in binary as 101.
     */
    protected byte actionsMask = 0;
    protected int alertPolicyNum = 0;
    protected byte eventSeverity = 0;
    /**
     * Kept as an int, and matchesAll treats only exactly 0xFFFF (65535) as match-all, so storing
     * -1 does not count.
     */
    protected int genID = 0;
    protected byte sensorType = 0;
    protected int sensorNum = 0;
    protected byte eventTrigger = 0;
    /**
     * Kept as an int, and matchesAll treats only 0xFFFF, all sixteen low bits set, as match-all.
     */
    protected int eventOffsetMask = 0;
    /**
     * The nine data fields form three groups of AND mask, compare1 and compare2, one group per
     * data byte.
     */
    protected byte data1ANDmask = 0;
    protected byte data1compare1 = 0;
    protected byte data1compare2 = 0;
    protected byte data2ANDmask = 0;
    protected byte data2compare1 = 0;
    protected byte data2compare2 = 0;
    protected byte data3ANDmask = 0;
    protected byte data3compare1 = 0;
    protected byte data3compare2 = 0;
    

    /**
     * The configuration type is software.
    **/
    public static final byte CONFIG_TYPE_SOFTWARE = 0;
    
    /**
     * The configuration type is manufacture.
    **/
    public static final byte CONFIG_TYPE_MANUFACTURE = 2;
    
    /**
     * Filter event action generate an alert.
     */
    public static final byte MASK_ACTION_ALERT = 0x01;
    
    /**
     * Filter event action power off.
     */
    public static final byte MASK_ACTION_POWER_OFF = 0x02;
    
    /**
     * Filter event action reset.
     */
    public static final byte MASK_ACTION_RESET = 0x04;
    
    /**
     * Filter event action power cycle.
     */
    public static final byte MASK_ACTION_POWER_CYCLE = 0x08;

    /**
     * Filter event action OEM.
     */
    public static final byte MASK_ACTION_OEM = 0x10;
    
    /**
     * Filter event action nonmaskable interrupt (NMI).
     */
    public static final byte MASK_ACTION_NMI = 0x20;

    /**
     * The seven severity codes that toString prints by name; EVT_SEV_UNSPECIFIED (0) is also the
     * severity matchesAll requires for match-all.
     */
    public static final byte EVT_SEV_UNSPECIFIED = 0;
	public static final byte EVT_SEV_MONITOR = 1;
	public static final byte EVT_SEV_INFORMATION = 2;
	public static final byte EVT_SEV_OK = 3;
	public static final byte EVT_SEV_NONCRITICAL = 4;
	public static final byte EVT_SEV_CRITICAL = 5;
	public static final byte EVT_SEV_NONRECOVERABLE = 6;

    
    /**
     * Generator ID of Match All
    */
    protected static final int MATCH_ALL_GENERATOR_ID = 0xFFFF;

    /**
     * Stored as (byte)0xFF, which is -1 as a Java byte; matchesAll compares it with the byte field
     * sensorType, so both sides widen alike and the equality holds.
     */
    protected static final byte MATCH_ALL_SENSOR_TYPE = (byte)0xFF;

    /**
     * Sensor Number of Match All
    */
    protected static final int MATCH_ALL_SENSOR_NUMBER = 0xFF;

    /**
     * Has the same byte form as the sensor type wildcard and is compared against the byte field
     * eventTrigger.
     */
    protected static final byte MATCH_ALL_EVENT_TRIGGER = (byte)0xFF;

    protected static final int MATCH_ALL_EVENT_OFFSET = 0xFFFF;

    /**
     * The data-byte wildcard triple: for matchesAll to succeed, each of the three data groups must
     * hold AND mask 0, compare1 0xFF and compare2 0.
     */
    protected static final byte MATCH_ALL_DATA_AND_MASK = 0;
    protected static final byte MATCH_ALL_DATA_COMPARE1 = (byte)0xFF;
    protected static final byte MATCH_ALL_DATA_COMPARE2 = 0;

    public void setFilterNumber(int _filterNumber)
    {
        this.filterNumber = _filterNumber;
    }

    public int getFilterNumber()
    {
        return this.filterNumber;
    }

    public void setEnabled(boolean _enabled)
    {
        this.enabled = _enabled;
    }

    public boolean isEnabled()
    {
        return this.enabled;
    }

    public void setConfigType(byte _configType)
    {
        this.configType = _configType;
    }

    public byte getConfigType()
    {
        return this.configType;
    }

    public void setActionsMask(byte _actionsMask)
    {
        this.actionsMask = _actionsMask;
    }

    public byte getActionsMask()
    {
        return this.actionsMask;
    }

    public void setAlertPolicyNumber(int _alertPolicyNum)
    {
        this.alertPolicyNum = _alertPolicyNum;
    }

    public int getAlertPolicyNumber()
    {
        return this.alertPolicyNum;
    }

    public void setEventSeverity(byte _eventSeverity)
    {
        this.eventSeverity = _eventSeverity;
    }

    public byte getEventSeverity()
    {
        return this.eventSeverity;
    }

    /**
     * No check is made, so a generator ID wider than 16 bits is stored as given and never equals
     * the match-all value.
     */
    public void setGeneratorID(int _genID)
    {
        this.genID = _genID;
    }

    public int getGeneratorID()
    {
        return this.genID;
    }

    public void setSensorType(byte _sensorType)
    {
        this.sensorType = _sensorType;
    }

    public byte getSensorType()
    {
        return this.sensorType;
    }

    /**
     * Stored as an int without range checks; only 0xFF (255) counts as match-all, so
     * setSensorNumber(-1) does not.
     */
    public void setSensorNumber(int _sensorNum)
    {
        this.sensorNum = _sensorNum;
    }

    public int getSensorNumber()
    {
        return this.sensorNum;
    }

    public void setEventTrigger(byte _eventTrigger)
    {
        this.eventTrigger = _eventTrigger;
    }

    public byte getEventTrigger()
    {
        return this.eventTrigger;
    }

    public void setEventOffsetMask(int _eventOffsetMask)
    {
        this.eventOffsetMask = _eventOffsetMask;
    }

    public int getEventOffsetMask()
    {
        return this.eventOffsetMask;
    }

    public void setData1ANDMask(byte _data1ANDmask)
    {
        this.data1ANDmask = _data1ANDmask;
    }

    public byte getData1ANDMask()
    {
        return this.data1ANDmask;
    }

    public void setData1Compare1(byte _data1compare1)
    {
        this.data1compare1 = _data1compare1;
    }

    public byte getData1Compare1()
    {
        return this.data1compare1;
    }

    public void setData1Compare2(byte _data1compare2)
    {
        this.data1compare2 = _data1compare2;
    }

    public byte getData1Compare2()
    {
        return this.data1compare2;
    }

    public void setData2ANDMask(byte _data2ANDmask)
    {
        this.data2ANDmask = _data2ANDmask;
    }

    public byte getData2ANDMask()
    {
        return this.data2ANDmask;
    }

    public void setData2Compare1(byte _data2compare1)
    {
        this.data2compare1 = _data2compare1;
    }

    public byte getData2Compare1()
    {
        return this.data2compare1;
    }

    public void setData2Compare2(byte _data2compare2)
    {
        this.data2compare2 = _data2compare2;
    }

    public byte getData2Compare2()
    {
        return this.data2compare2;
    }

    public void setData3ANDMask(byte _data3ANDmask)
    {
        this.data3ANDmask = _data3ANDmask;
    }

    public byte getData3ANDMask()
    {
        return this.data3ANDmask;
    }

    public void setData3Compare1(byte _data3compare1)
    {
        this.data3compare1 = _data3compare1;
    }

    public byte getData3Compare1()
    {
        return this.data3compare1;
    }

    public void setData3Compare2(byte _data3compare2)
    {
        this.data3compare2 = _data3compare2;
    }

    public byte getData3Compare2()
    {
        return this.data3compare2;
    }

    /**
     * Returns true only when all fifteen match criteria equal their wildcard values. filterNumber,
     * enabled, configType, actionsMask and alertPolicyNum play no part, so a disabled filter can
     * still match all.
     */
    public boolean matchesAll()
    {
        if( this.eventSeverity == EVT_SEV_UNSPECIFIED
           && this.genID == MATCH_ALL_GENERATOR_ID
		   && this.sensorType == MATCH_ALL_SENSOR_TYPE
		   && this.sensorNum == MATCH_ALL_SENSOR_NUMBER
		   && this.eventTrigger == MATCH_ALL_EVENT_TRIGGER
		   && this.eventOffsetMask == MATCH_ALL_EVENT_OFFSET
		   && this.data1ANDmask == MATCH_ALL_DATA_AND_MASK
		   && this.data1compare1 == MATCH_ALL_DATA_COMPARE1
		   && this.data1compare2 == MATCH_ALL_DATA_COMPARE2
		   && this.data2ANDmask == MATCH_ALL_DATA_AND_MASK
		   && this.data2compare1 == MATCH_ALL_DATA_COMPARE1
		   && this.data2compare2 == MATCH_ALL_DATA_COMPARE2
		   && this.data3ANDmask == MATCH_ALL_DATA_AND_MASK
		   && this.data3compare1 == MATCH_ALL_DATA_COMPARE1
		   && this.data3compare2 == MATCH_ALL_DATA_COMPARE2 )
        {
            return true; 
        }
        else
        {
            return false;
        }
    } 


    /**
     * Overwrites, in place, exactly the fields matchesAll checks and leaves the number, enabled
     * flag, configuration type, actions and alert policy untouched; a null filter raises
     * NullPointerException at the first assignment.
     */
    public static void makeFilterMatchAll(EventFilter filter)
    {
        filter.eventSeverity = EVT_SEV_UNSPECIFIED;
        filter.genID = MATCH_ALL_GENERATOR_ID;
		filter.sensorType = MATCH_ALL_SENSOR_TYPE;
		filter.sensorNum = MATCH_ALL_SENSOR_NUMBER;
		filter.eventTrigger = MATCH_ALL_EVENT_TRIGGER;
		filter.eventOffsetMask = MATCH_ALL_EVENT_OFFSET;
		filter.data1ANDmask = MATCH_ALL_DATA_AND_MASK;
		filter.data1compare1 = MATCH_ALL_DATA_COMPARE1;
		filter.data1compare2 = MATCH_ALL_DATA_COMPARE2;
		filter.data2ANDmask = MATCH_ALL_DATA_AND_MASK;
		filter.data2compare1 = MATCH_ALL_DATA_COMPARE1;
		filter.data2compare2 = MATCH_ALL_DATA_COMPARE2;
		filter.data3ANDmask = MATCH_ALL_DATA_AND_MASK;
		filter.data3compare1 = MATCH_ALL_DATA_COMPARE1;
		filter.data3compare2 = MATCH_ALL_DATA_COMPARE2;
    }

    /**
     * Builds a single-line description in which each label is appended just before its value, so
     * the branches below choose label text only.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer( "EventFilter (" );
        sb.append( "filterNumber=" );
        sb.append( this.filterNumber );
        sb.append( ", enabled=" );
        sb.append( this.enabled );
        // Only 2 and 0 get names; for example a configType of 1 prints as ", configType=1".
        if( this.configType == CONFIG_TYPE_MANUFACTURE ){
            sb.append( ", configType=manufacture, actionsMask=" );
        } else if( this.configType == CONFIG_TYPE_SOFTWARE ){
            sb.append( ", configType=software, actionsMask=" );
        } else {
            sb.append( ", configType=" );
            sb.append( this.configType );
            sb.append( ", actionsMask=" );
        }
        // Integer.toBinaryString widens the byte with sign extension, so a mask with bit 7 set,
        // such as (byte)0x80, prints as 32 digits rather than 8.
        sb.append( Integer.toBinaryString( this.actionsMask ) );
        sb.append( ", alertPolicyNum=" );
        sb.append( this.alertPolicyNum );
		// A severity other than the EVT_SEV_* values is printed as hex instead of a name.
		if( this.eventSeverity == EVT_SEV_UNSPECIFIED){
            // Each severity label ends with the text that introduces genID, so every branch leaves
            // the buffer ready for the generator ID value.
            sb.append( ", eventSeverity=unspecified, genID=0x" );
        } else if( this.eventSeverity == EVT_SEV_MONITOR ){
            sb.append( ", eventSeverity=monitor, genID=0x" );
        } else if( this.eventSeverity == EVT_SEV_INFORMATION ){
            sb.append( ", eventSeverity=information, genID=0x" );
        } else if( this.eventSeverity == EVT_SEV_OK ){
            sb.append( ", eventSeverity=ok, genID=0x" );
        } else if( this.eventSeverity == EVT_SEV_NONCRITICAL ){
            sb.append( ", eventSeverity=noncritical, genID=0x" );
        } else if( this.eventSeverity == EVT_SEV_CRITICAL ){
            sb.append( ", eventSeverity=critical, genID=0x" );
        } else if( this.eventSeverity == EVT_SEV_NONRECOVERABLE ){
            sb.append( ", eventSeverity=nonrecoverable, genID=0x" );
        } else {
			// Negative severities print sign-extended, so (byte)0xF0 shows as fffffff0.
			sb.append( ", eventSeverity=0x" );
			sb.append(	Integer.toHexString( this.eventSeverity ) );
			sb.append( ", genID=0x" );
		}
		// genID is an int, so its match-all value prints as ffff; sensorType on the next lines is
		// a byte, so its match-all value prints as ffffffff.
		sb.append( Integer.toHexString( this.genID ) );
        sb.append( ", sensorType=0x" );
        sb.append( Integer.toHexString( this.sensorType ) );
        sb.append( ", sensorNum=" );
        // Of the match criteria, only sensorNum prints in decimal, so its match-all value shows as
        // 255.
        sb.append( this.sensorNum );
        sb.append( ", eventTrigger=0x" );
        sb.append( Integer.toHexString( this.eventTrigger ) );
        sb.append( ", eventOffsetMask=" );
        // The match-all offset mask prints as sixteen 1 digits.
        sb.append( Integer.toBinaryString( this.eventOffsetMask ) );
        sb.append( ", data1ANDmask=" );
        sb.append( Integer.toBinaryString( this.data1ANDmask ) );
        sb.append( ", data1compare1=" );
        // The match-all compare1 value (byte)0xFF sign-extends and prints as thirty-two 1 digits,
        // while an AND mask or compare2 of 0 prints as a single 0.
        sb.append( Integer.toBinaryString( this.data1compare1 ) );
        sb.append( ", data1compare2=" );
        sb.append( Integer.toBinaryString( this.data1compare2 ) );
        sb.append( ", data2ANDmask=" );
        sb.append( Integer.toBinaryString( this.data2ANDmask ) );
        sb.append( ", data2compare1=" );
        sb.append( Integer.toBinaryString( this.data2compare1 ) );
        sb.append( ", data2compare2=" );
        sb.append( Integer.toBinaryString( this.data2compare2 ) );
        sb.append( ", data3ANDmask=" );
        sb.append( Integer.toBinaryString( this.data3ANDmask ) );
        sb.append( ", data3compare1=" );
        sb.append( Integer.toBinaryString( this.data3compare1 ) );
        sb.append( ", data3compare2=" );
        sb.append( Integer.toBinaryString( this.data3compare2 ) );
        sb.append( ")" );
        return sb.toString();
    }
}
