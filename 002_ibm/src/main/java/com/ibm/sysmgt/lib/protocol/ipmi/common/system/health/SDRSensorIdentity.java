/*
 * Packs the identifying fields of a full or compact SDR sensor record into one fixed-layout byte
 * array, and the getters read them back at constant offsets. The array is built only in the
 * constructor. After that, only the ordinal byte can change, through setOrdinal, which
 * SDRSensorMapping uses to number sensors that share type, entity tuple and event reading type.
 * The label bytes are copied after the fixed header with their count stored beside them, so
 * getStringId and toString can recover them.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.system.health;

import com.ibm.sysmgt.lib.protocol.ipmi.DisplayMappings;
import com.ibm.util.IntelByteBuffer;

public class SDRSensorIdentity {

    /**
     * Byte offsets into buffer. Record ID and discrete reading mask take two bytes each, so
     * offsets 0x01 and 0x08 hold their second bytes, and the label starts at LABEL_OFFSET and runs
     * for the stored label length.
     */
    protected static final int REC_ID_OFFSET	    = 0x00;
    protected static final int SENS_NUMB_OFFSET     = 0x02;
    protected static final int SENS_TYPE_OFFSET     = 0x03;
    protected static final int ENT_ID_OFFSET	    = 0x04;
    protected static final int ENT_INST_OFFSET	    = 0x05;
    protected static final int EVT_RD_TYPE_OFFSET    = 0x06;
    protected static final int DISCRETE_RD_MASK_OFFSET= 0x07;
    protected static final int ORD_OFFSET	    = 0x09;
    protected static final int OEM_BYTE_OFFSET	    = 0x0a;
    protected static final int LABEL_TYPE_OFFSET    = 0x0b;
    protected static final int LABEL_LENGTH_OFFSET  = 0x0c;
    protected static final int LABEL_OFFSET	    = 0x0d;
    
    /**
     * Sized in the constructor as header plus label plus one spare byte, which stays zero because
     * new Java arrays are zero-filled.
     */
    byte [] buffer;
    
    public SDRSensorIdentity(SDRSensorRecord rec){
	// Any record that is not a full sensor record is cast to the compact type, so any other
	// subtype throws ClassCastException here.
	if (rec instanceof SDRFullSensorRecord){
	    SDRFullSensorRecord fsr = (SDRFullSensorRecord)rec;
	    // Example: a 10-byte label gives 0x0d + 10 + 1 = 24 bytes, with the last one left at zero.
	    buffer = new byte[LABEL_OFFSET + fsr.getStringIdLen() + 1];
	    
	    System.arraycopy(fsr.getStringId(), 0, buffer, LABEL_OFFSET, fsr.getStringIdLen());
	    buffer[LABEL_LENGTH_OFFSET] = (byte)fsr.getStringIdLen();
	    buffer[LABEL_TYPE_OFFSET] = (byte)fsr.getStringIdType();
	    buffer[OEM_BYTE_OFFSET] = (byte)fsr.getOEM();
	} else {
	    SDRCompactSensorRecord csr = (SDRCompactSensorRecord)rec;
	    buffer = new byte[LABEL_OFFSET + csr.getStringIdLen() + 1];
	    
	    csr.getStringId();
	    System.arraycopy(csr.getStringId(), 0, buffer, LABEL_OFFSET, csr.getStringIdLen());
	    buffer[LABEL_LENGTH_OFFSET] = (byte)csr.getStringIdLen();
	    buffer[LABEL_TYPE_OFFSET] = (byte)csr.getStringIdType();
	    buffer[OEM_BYTE_OFFSET] = (byte)csr.getOEM();
	}
	
	// The record ID goes through IntelByteBuffer so that getRecordId, which reads it with
	// ReadSHORT at the same offset, gets the same value back.
	IntelByteBuffer.WriteSHORT(buffer, rec.getRecordId(), REC_ID_OFFSET);
	buffer[SENS_NUMB_OFFSET] = (byte)rec.getSensorNumber();
	buffer[SENS_TYPE_OFFSET] = (byte)rec.getSensorType();
	buffer[ENT_ID_OFFSET] = (byte)rec.getEntityId();
	buffer[ENT_INST_OFFSET] = (byte)rec.getEntityInstance();
	buffer[EVT_RD_TYPE_OFFSET] = (byte)rec.getEventReadingType();
	// For sensor type 0x01 the mask is not copied, so bytes 0x07 and 0x08 stay zero and
	// getDiscreteReadingMask returns 0.
	if (buffer[SENS_TYPE_OFFSET] != 0x01)
	    IntelByteBuffer.WriteSHORT(buffer, rec.getDiscreteReadingMask(), DISCRETE_RD_MASK_OFFSET);
	// Each identity starts with ordinal 1. SDRSensorMapping.addSensor renumbers it when other
	// sensors share its type, entity tuple and event reading type.
	buffer[ORD_OFFSET] = (byte)0x01;
    }
    
    public short getRecordId(){
	return IntelByteBuffer.ReadSHORT(buffer, REC_ID_OFFSET);
    }
    public byte getSensorNumber(){
	return buffer[SENS_NUMB_OFFSET];
    }
    public byte getSensorType(){
	return buffer[SENS_TYPE_OFFSET];
    }
    public byte getEntityId(){
	return buffer[ENT_ID_OFFSET];
    }
    public byte getEntityInstance(){
	return buffer[ENT_INST_OFFSET];
    }
    /**
     * Reads entity ID and instance (bytes 0x04 and 0x05) together as one short, the same packing
     * SDRSensorMapping uses to build its entity-tuple keys.
     */
    public short getEntityTuple(){
	return IntelByteBuffer.ReadSHORT(buffer, ENT_ID_OFFSET);
    }
    public byte getEventReadingType(){
	return buffer[EVT_RD_TYPE_OFFSET];
    }
    public short getDiscreteReadingMask(){
	return IntelByteBuffer.ReadSHORT(buffer, DISCRETE_RD_MASK_OFFSET);
    }
    public byte getOrdinal(){
	return buffer[ORD_OFFSET];
    }
    public void setOrdinal(int ord){
	buffer[ORD_OFFSET] = (byte)ord;
    }
    public byte getStringIdType(){
	return buffer[LABEL_TYPE_OFFSET];
    }
    public int getStringIdLength(){
	return (int)buffer[LABEL_LENGTH_OFFSET];
    }
    /**
     * Returns a new array, so changing the result does not alter buffer.
     */
    public byte [] getStringId(){
	byte [] stringId = new byte[(int)buffer[LABEL_LENGTH_OFFSET]];
	System.arraycopy(buffer, LABEL_OFFSET, stringId, 0, (int)buffer[LABEL_LENGTH_OFFSET]);
	return stringId;
    }
    
    public String toString(){
	String retVal = "SensorIdentity[";
	
	retVal = retVal + "rid(" + IntelByteBuffer.BytesToString(buffer, REC_ID_OFFSET, 2) + "),";
	retVal = retVal + "st(" + DisplayMappings.DBG_getSensorTypeString(getSensorType()) + "),";
	retVal = retVal + "sn(" + IntelByteBuffer.BytesToString(buffer, SENS_NUMB_OFFSET, 1) + "),";
	retVal = retVal + "eid(" + DisplayMappings.DBG_getEntityIdString(getEntityId()) + "),";
	retVal = retVal + "einst(" + IntelByteBuffer.BytesToString(buffer, ENT_INST_OFFSET, 1) + "),";
	retVal = retVal + "ert(" + IntelByteBuffer.BytesToString(buffer, EVT_RD_TYPE_OFFSET, 1) + "),";
	retVal = retVal + "drm(" + IntelByteBuffer.BytesToString(buffer, DISCRETE_RD_MASK_OFFSET, 2) + "),";
	retVal = retVal + "Ord(" + IntelByteBuffer.BytesToString(buffer, ORD_OFFSET, 1) + "),";
	retVal = retVal + "lt(" + IntelByteBuffer.BytesToString(buffer, LABEL_TYPE_OFFSET, 1) + "),";
	retVal = retVal + "ll(" + IntelByteBuffer.BytesToString(buffer, LABEL_LENGTH_OFFSET, 1) + "),";
	retVal = retVal + "lbl(" + IntelByteBuffer.ReadASCIIZ(buffer, LABEL_OFFSET, buffer[LABEL_LENGTH_OFFSET]) + ")";
	
	retVal = retVal + "]";
	
	return retVal;
    }
    
}
