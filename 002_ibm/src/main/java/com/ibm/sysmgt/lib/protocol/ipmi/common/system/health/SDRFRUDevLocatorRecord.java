package com.ibm.sysmgt.lib.protocol.ipmi.common.system.health;

import com.ibm.util.IntelByteBuffer;

/**
 * The Class SDRFRUDevLocatorRecord.
 */
public class SDRFRUDevLocatorRecord extends SDRRecord {
    
    //
    // Offset constants within the record Data
    //
    //@formatter:off
    protected static final byte DEVICE_ACCESS_ADDR_OFFSET = 5;
    /**
     * Several constants share an offset because one byte holds more than one field, split by the
     * masks below.
     */
    protected static final byte FRU_DEVICE_ID_OFFSET = 6 ;
    protected static final byte DEVICE_SLAVE_ADDR_OFFSET = 6;
    protected static final byte LOGICAL_PHYSICAL_OFFSET = 7;
    protected static final byte ACCESS_LUN_OFFSET = 7;
    protected static final byte BUS_ID_OFFSET = 7;
    protected static final byte CHANNEL_NUMBER_OFFSET = 8;
    protected static final byte DEVICE_TYPE_OFFSET = 10;
    protected static final byte DEVICE_TYPE_MODIFIER_OFFSET = 11;
    protected static final byte FRU_ENTITY_ID_OFFSET = 12;
    protected static final byte FRU_ENTITY_INSTANCE_OFFSET = 13;
    protected static final byte OEM_ID_OFFSET = 14;
    protected static final byte DEVICE_ID_STRING_TYPE_LEN_OFFSET = 15;
    protected static final byte DEVICE_ID_STRING_OFFSET = 16;
    private static final byte LOGICAL_FRU_MASK = (byte) 0x80;
    private static final byte ACCESS_LUN_MASK	= (byte) 0x18;
    private static final byte BUS_ID_MASK		= (byte) 0x07;
   // @formatter:on
    
    /**
     * Instantiates a new SDR fRU devloator record.
     * 
     * @param record
     *            the record
     */
    public SDRFRUDevLocatorRecord(byte[] record) {
        super(record);
    }
    
    /**
     * Gets the fRU device access addr.
     * 
     * @return the fRU device access addr
     */
    public byte getFruDeviceAccessAddr() {
        // The address is held in the upper seven bits, so shifting right by one drops bit 0.
        byte fruDeviceAccessAddr = (byte) (recordBuf[DEVICE_ACCESS_ADDR_OFFSET] >> 1) ;
        // The signed shift copies the sign bit into bit 7, so masking with 0x7F is needed: 0xA0
        // shifts to 0xD0 and masks to 0x50.
        fruDeviceAccessAddr = (byte)((int)fruDeviceAccessAddr & 0x7F) ; // clear the 7th bit.
        return fruDeviceAccessAddr ;   
    }
    /**
     * Gets the fRU device id.
     * 
     * @return the fRU device id
     */
    public byte getFruDeviceId() {
        byte fruDeviceId = recordBuf[FRU_DEVICE_ID_OFFSET] ;
        return fruDeviceId ;    
    }
    /**
     * Gets the fRU device slave addr.
     * 
     * @return the fRU device slave addr
     */
    public byte getFruDeviceSlaveAddr() {
        // Same layout as the access address: seven bit address in the upper bits of the byte.
        byte fruDeviceSlaveAddr = (byte) (recordBuf[DEVICE_SLAVE_ADDR_OFFSET] >> 1) ;
        fruDeviceSlaveAddr = (byte)((int)fruDeviceSlaveAddr & 0x7F) ; // clear the 7th bit 
        return fruDeviceSlaveAddr ;   
    }
    /**
     * Checks if is logical.
     * 
     * @return true, if is logical
     */
    public boolean isLogical() {
        // data from the SDR is 0x00 if physical, or 0x80 if logical.
        // check if bit 7 is set. 
        byte logicalFru ;
        logicalFru = recordBuf[LOGICAL_PHYSICAL_OFFSET];
        // Only bit 7 decides; any low bits set in this shared byte do not affect the result.
        return ((logicalFru & (~0x7F)) == LOGICAL_FRU_MASK) ? true : false ; // a 1 returns TRUE, a 0 returns FALSE
    }
    /**
     * Gets the fRU access lun.
     * 
     * @return the fRU access lun
     */
    public byte getFruAccessLun() {
        byte fruAccessLun ;
        // Masking before the shift keeps sign bits out: 0x18 gives 3, 0x08 gives 1.
        fruAccessLun = (byte)((recordBuf[ACCESS_LUN_OFFSET] & ACCESS_LUN_MASK) >> 3) ; // have to isolate bits 3-4; >> for correct MS padding.
        return fruAccessLun ;    
    }
    /**
     * Gets the fRU bus id.
     * 
     * @return the fRU bus id
     */
    public byte getFruBusId() {
        byte fruBusId ;
        // Bus id is the low three bits of the same byte that holds the LUN and logical flag.
        fruBusId = (byte)(recordBuf[BUS_ID_OFFSET] & BUS_ID_MASK) ;
        return fruBusId ;    
    }
    /**
     * Gets the fRU channel number.
     * 
     * @return the fRU channel number
     */
    public byte getFruChannelNumber() {
        byte fruChannelNum ;
        // The signed shift fills with ones for bytes of 0x80 and up, so the mask on the next line
        // is required: 0xA5 becomes 0xFA, then 0x0A.
        fruChannelNum = (byte)(recordBuf[CHANNEL_NUMBER_OFFSET] >> 4) ; // >> for correct MS padding.
        fruChannelNum = (byte)(fruChannelNum & 0x0F ) ;
        return fruChannelNum ;     
    }
    /**
     * Gets the fRU device type.
     * 
     * @return the fRU device type
     */
    public byte getFruDeviceType() {
        byte fruDeviceType ;
        fruDeviceType = recordBuf[DEVICE_TYPE_OFFSET] ;
        return fruDeviceType ;    
    }
    /**
     * Gets the fRU device type modifier.
     * 
     * @return the fRU device type modifier
     */
    public byte getFruDeviceTypeModifier() {
        byte fruDeviceTypeModifier ;
        fruDeviceTypeModifier = recordBuf[DEVICE_TYPE_MODIFIER_OFFSET] ;
        return fruDeviceTypeModifier ;     
    }
    /**
     * Gets the fRU entity id.
     * 
     * @return the fRU entity id
     */
    public byte getFruEntityId() {
        byte fruEntityId ;
        fruEntityId = recordBuf[FRU_ENTITY_ID_OFFSET] ;
        return fruEntityId ;    
    }
    /**
     * Gets the fRU entity instance.
     * 
     * @return the fRU entity instance
     */
    public byte getFruEntityInstance() {
        byte fruEntityInstance ;
        fruEntityInstance = recordBuf[FRU_ENTITY_INSTANCE_OFFSET] ;
        return fruEntityInstance ;    
    }
    /**
     * Gets the fRU oem id.
     * 
     * @return the fRU oem id
     */
    public byte getFruOemId() {
        byte fruOemId ;
        fruOemId = recordBuf[OEM_ID_OFFSET] ;
        return fruOemId ;          
    }
    /**
     * Gets the fRU device id string type.
     * 
     * @return the fRU device id string type
     */
    public byte getFruDeviceIdStringType() {
        byte typeLen ;
        // The top two bits hold the type; the signed shift fills with ones, so the mask of 3 below
        // is required.
        typeLen = (byte)(recordBuf[DEVICE_ID_STRING_TYPE_LEN_OFFSET] >> 6) ;// >> for correct MS padding.
        return (byte)(typeLen & 0x03) ;
    }
    /**
     * Gets the fRU device id string length.
     * 
     * @return the fRU device id string length
     */
    public byte getFruDeviceIdStringLength() {
        byte typeLen ;  
        // Five low bits give a length from 0 to 31; bits 5 and 6 are not part of it.
        typeLen = (byte)(recordBuf[DEVICE_ID_STRING_TYPE_LEN_OFFSET] & 0x1F) ;
        return typeLen;
    }
    /**
     * Gets the fRU device id string.
     * 
     * @return the fRU device id string
     */
    public byte[] getFruDeviceIdString() {
        // A length of zero yields an empty array; a length past the end of recordBuf makes the
        // copy throw ArrayIndexOutOfBoundsException.
        byte idString[] = new byte[getFruDeviceIdStringLength()] ;  
        System.arraycopy(recordBuf, DEVICE_ID_STRING_OFFSET, idString, 0, idString.length) ;
        return idString ;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // The header fields come first; each body offset below adds one field as the loop visits
        // it.
        String retval = "RecId(" + this.getRecordIdString() + ")" + ":" +
        "SDRVers(" + this.getSDRVersionString() + ")" + ":" +
        "RecType(" + this.getRecordTypeString() + ")" + ":" + 
        "RecLen(" + this.getRecordLengthString() + ")";
        // for the remainder of the data, print values.
        // if an OoB exception is thrown, skip the field and continue
              
        for (int i = DEVICE_ACCESS_ADDR_OFFSET; i < recordBuf.length; i++){
        	// Each offset that names a field adds it once; offsets with no case only get the
        	// newline, so the output has one line per byte from offset 5.
        	try{
        		// Offsets 6 and 7 are each listed once though other constants share them, since
        		// switch labels must be distinct.
        		switch (i) {
        			case DEVICE_ACCESS_ADDR_OFFSET:
                    retval += "DevAccAddr(" + java.lang.Integer.toString((getFruDeviceAccessAddr())) + "),";
                    break;
                case FRU_DEVICE_ID_OFFSET:
                    retval += "FRUDevId(" + java.lang.Integer.toString(getFruDeviceId()) + "),";                
                    break;
                // This byte holds the logical flag, LUN and bus id, so all three are printed
                // together.
                case ACCESS_LUN_OFFSET:
                    retval += "isLogical(" + isLogical() +
                    			"),AccLUN(" + getFruAccessLun() +
                    			"),BusId(" + getFruBusId() + "),";                    
                    break;
                case CHANNEL_NUMBER_OFFSET:
                    retval += "ChanNum(" + getFruChannelNumber() + "),";                                    
                    break;
                case DEVICE_TYPE_OFFSET:
                    retval += "DevType(" + java.lang.Integer.toString(getFruDeviceType()) + "),";                                                    
                    break;
                case DEVICE_TYPE_MODIFIER_OFFSET:
                    retval += "DevTypeMod(" + java.lang.Integer.toString(getFruDeviceTypeModifier()) + "),";                                                                        
                    break;
                case FRU_ENTITY_ID_OFFSET:
                    retval += "FRUEID(" + java.lang.Integer.toString(getFruEntityId()) + "),";                                                                                            
                    break;
                case FRU_ENTITY_INSTANCE_OFFSET:
                    retval += "FRUEI(" + java.lang.Integer.toString(getFruEntityInstance()) + "),";                                                                                                                
                    break;
                case OEM_ID_OFFSET:
                    retval += "OEM(" + java.lang.Integer.toString(getFruOemId()) + "),";                                                                                                                                    
                    break;
                case DEVICE_ID_STRING_TYPE_LEN_OFFSET:
                    retval += "STRIDTYPE(" + java.lang.Integer.toString(getFruDeviceIdStringType()) + "),";                                                                                                                                                        
                    retval += "SDRIDLEN(" + java.lang.Integer.toString(getFruDeviceIdStringLength()) +"),";
                    break; 
                case DEVICE_ID_STRING_OFFSET:
                    byte buffer[] = getFruDeviceIdString();
                    // The id string bytes are read as ASCII text over the whole length.
                    retval += "STRID(" +IntelByteBuffer.ReadASCIIZ(buffer, 0, buffer.length)+")";
                    break; 
        		}
        	}
        	catch(ArrayIndexOutOfBoundsException aioobe){
        	}
        	// Runs whether or not the field read threw, so a short record still gets a line for
        	// each remaining byte.
        	retval += "\n";
      }
        
      return retval ;
    }
}
