/*
 * Reads the fields of a compact sensor SDR held as a byte array. The constructor rejects any
 * record whose byte 3 is not 2. Each getter reads the inherited recordBuf at a fixed offset and
 * masks the value to unsigned. A buffer too short for an offset makes the getter throw an index
 * exception. getStringId relies on getStringIdLen to size its copy.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.system.health;

import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.util.IntelByteBuffer;

/*
 * Compact Sensor type SDR record class.
 */
public class SDRCompactSensorRecord extends SDRSensorRecord {
    
    /**
     * The sharing field spans offsets 23 and 24. It is read as one 16-bit value, and the mask
     * 0xFFFF keeps it in 0 to 65535.
     */
    protected static final int CMPCT_SENSOR_RECORD_SHARING_OFFSET =
        23;
        // 2 bytes
    protected static final int CMPCT_POS_GOING_THRESH_HYST_OFFSET =
        25;
    protected static final int CMPCT_NEG_GOING_THRESH_HYST_OFFSET =
        26;
    protected static final int CMPCT_OEM_OFFSET =
        30;
    /**
     * Example: a byte of 0xC5 gives type 3 (0xC5 >> 6) and length 5 (0xC5 & 0x1F), so the length
     * is at most 31.
     */
    protected static final int CMPCT_ID_STRING_TYPE_AND_LEN_OFFSET =
        31;
        // type in bits 7...6, length in bits 4...0
    protected static final int CMPCT_ID_STRING_OFFSET =
        32;
        
    public SDRCompactSensorRecord(byte[] record)
        throws DataInvalidException
    {
        // The type check runs after super, so a record shorter than 4 bytes fails with an index
        // exception, not DataInvalidException.
        super(record);
        //if compact sensor record, continue to process, else throw dataInvalidex
        if (record[3] != 2)
            throw new DataInvalidException("SDR Record Type not Compact Sensor");
    }
    
    public int getSensorRecordSharing()
        throws ArrayIndexOutOfBoundsException
    {
        return(IntelByteBuffer.ReadSHORT(recordBuf, CMPCT_SENSOR_RECORD_SHARING_OFFSET) & 0xFFFF);
    }
        
    public int getPosGoingThresHysteresis()
        throws ArrayIndexOutOfBoundsException
    {
        return(recordBuf[CMPCT_POS_GOING_THRESH_HYST_OFFSET] & 0xFF);            
    }
  
    public int getNegGoingThresHysteresis()
        throws ArrayIndexOutOfBoundsException
    {
        return(recordBuf[CMPCT_NEG_GOING_THRESH_HYST_OFFSET] & 0xFF);            
    }
    
    public int getOEM()
        throws ArrayIndexOutOfBoundsException
    {
        return(recordBuf[CMPCT_OEM_OFFSET] & 0xFF);            
    }
        
    public int getStringIdType()
        throws ArrayIndexOutOfBoundsException
    {
        // Masking with 0xFF before the shift stops a set bit 7 from sign-extending, so the result
        // stays in 0 to 3.
        return((recordBuf[CMPCT_ID_STRING_TYPE_AND_LEN_OFFSET] & 0xFF) >> 6);            
    }
        
    public int getStringIdLen()
        throws ArrayIndexOutOfBoundsException
    {
        return(recordBuf[CMPCT_ID_STRING_TYPE_AND_LEN_OFFSET] & 0x1F);            
    }
        
    public byte[] getStringId()
        throws ArrayIndexOutOfBoundsException
    {
        // Copies 0 to 31 bytes starting at offset 32, and fails when recordBuf has fewer than 32
        // plus that many bytes.
        byte[] stringId = new byte[getStringIdLen()];
        System.arraycopy(recordBuf, CMPCT_ID_STRING_OFFSET,
                         stringId, 0, getStringIdLen());
        return stringId;
    }

}
