/*
 * Decodes an IPMI sensor data record held as a raw byte array, reading each field at a fixed byte
 * offset. The constructor hands the array to SDRRecord and accepts only record type 1 or 2. Each
 * field has a public int getter that reads the inherited recordBuf, and most have a protected
 * String variant. toString uses those String variants: it walks the offsets from 5 to the end of
 * the buffer. For the three mask words, the event/reading type byte decides whether the threshold
 * layout or the discrete layout is printed.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.system.health;

import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.protocol.ipmi.DisplayMappings;
import com.ibm.util.IntelByteBuffer;

/**
 * <p>
 * This is class provides IPMI compatible sensor record manipulation.
 * </p>
 * 
 */
public class SDRSensorRecord extends SDRRecord {

    /**
     * The three key bytes at offsets 5 to 7 are the same bytes as the owner ID, owner LUN and
     * sensor number fields below, so both sets of constants point into one region.
     */
    public static final int SENSOR_REC_KEY_BYTES_OFFSET = 5;
    public static final int SENSOR_REC_KEY_BYTES_LENGTH = 3;

    public static final int SENSOR_OWN_ID_OFFSET = 5;
    public static final int SENSOR_OWN_ID_LENGTH = 1;

    public static final int SENSOR_OWN_LUN_OFFSET = 6;
    public static final int SENSOR_OWN_LUN_LENGTH = 1;

    public static final int SENSOR_NUMBER_OFFSET = 7;
    public static final int SENSOR_NUMBER_LENGTH = 1;

    public static final int SENSOR_ENTITY_ID_OFFSET = 8;
    public static final int SENSOR_ENTITY_ID_LENGTH = 1;

    public static final int SENSOR_ENTITY_INST_OFFSET = 9;
    public static final int SENSOR_ENTITY_INST_LENGTH = 1;

    public static final int SENSOR_INIT_OFFSET = 10;
    public static final int SENSOR_INIT_LENGTH = 1;

    public static final int SENSOR_CAP_OFFSET = 11;
    public static final int SENSOR_CAP_LENGTH = 1;

    public static final int SENSOR_TYPE_OFFSET = 12;
    public static final int SENSOR_TYPE_LENGTH = 1;

    public static final int SENSOR_EVENT_READ_TYPE_OFFSET = 13;
    public static final int SENSOR_EVENT_READ_TYPE_LENGTH = 1;

    /**
     * The mask fields start at 14, 16 and 18, two bytes apart. The int getters read a short there,
     * while the LENGTH of 1 only limits the String variants that print through BytesToString.
     */
    public static final int SENSOR_AE_LTR_TAE_MASKS_OFFSET = 14;
    public static final int SENSOR_AE_LTR_TAE_MASKS_LENGTH = 1;

    public static final int SENSOR_DE_UTR_TDE_MASKS_OFFSET = 16;
    public static final int SENSOR_DE_UTR_TDE_MASKS_LENGTH = 1;

    public static final int SENSOR_DR_ST_RT_MASKS_OFFSET = 18;
    public static final int SENSOR_DR_ST_RT_MASKS_LENGTH = 1;

    public static final int SENSOR_UNIT_1_OFFSET = 20;
    public static final int SENSOR_UNIT_1_LENGTH = 1;

    public static final int SENSOR_UNIT_2_OFFSET = 21;
    public static final int SENSOR_UNIT_2_LENGTH = 1;

    public static final int SENSOR_UNIT_3_OFFSET = 22;
    public static final int SENSOR_UNIT_3_LENGTH = 1;

    protected int sensorOwnerId;
    protected int sensorOwnerLun;
    protected int sensorNumber;
    protected int entityId;
    protected int entityInstance;
    protected byte sensorInitialization;
    protected byte sensorCapability;
    protected byte sensorType;
    protected byte eventReadingType;
    protected int assertionEventMask;
    protected int lowerThresholdReadingMask;
    protected int thresholdAssertionEventMask;
    protected int deassertionEventMask;
    protected int upperThresholdReadingMask;
    protected int thresholdDeassertionEventMask;
    protected int discreteReadingMask;
    protected int settableThresholdMask;
    protected int readableThresholdMask;
    protected byte[] sensorUnits;

    /**
     * Fails with DataInvalidException unless byte 3, the record type, is 1 (full sensor) or 2
     * (compact sensor). super(record) must run first, so the superclass sees the array before the
     * type check.
     */
    public SDRSensorRecord(byte[] record) throws DataInvalidException {
        super(record);

        // verify that this record is legit (type 1 = full sensor, type 2 = compact sensor)
        if (record[3] != 1 && record[3] != 2)
            throw new DataInvalidException("SDR Record Type not Full Sensor or Compact Sensor");

    }

    /**
     * Returns a new three-byte array holding owner ID, owner LUN and sensor number. Writing to the
     * result leaves recordBuf unchanged.
     */
    public byte[] getKeyRecordBytes() throws ArrayIndexOutOfBoundsException {
        byte[] subRecord = new byte[SENSOR_REC_KEY_BYTES_LENGTH];
        System.arraycopy(recordBuf, SENSOR_REC_KEY_BYTES_OFFSET, subRecord, 0,
                SENSOR_REC_KEY_BYTES_LENGTH);
        return subRecord;
    }

    public int getSensorOwnerId() throws ArrayIndexOutOfBoundsException {
        // The & 0xFF turns the signed Java byte into 0..255, so a stored 0xF0 (-16 as a byte) is
        // returned as 240. The other single-byte getters mask the same way.
        return (recordBuf[SENSOR_OWN_ID_OFFSET] & 0xFF);
    }

    protected String getSensorOwnerIdString() throws ArrayIndexOutOfBoundsException {
        return (IntelByteBuffer.BytesToString(recordBuf, SENSOR_OWN_ID_OFFSET,
                SENSOR_OWN_ID_LENGTH));
    }

    public int getSensorOwnerLun() throws ArrayIndexOutOfBoundsException {
        return (recordBuf[SENSOR_OWN_LUN_OFFSET] & 0xFF);
    }

    protected String getSensorOwnerLunString() throws ArrayIndexOutOfBoundsException {
        return (IntelByteBuffer.BytesToString(recordBuf, SENSOR_OWN_LUN_OFFSET,
                SENSOR_OWN_LUN_LENGTH));
    }

    public int getSensorNumber() throws ArrayIndexOutOfBoundsException {
        return (recordBuf[SENSOR_NUMBER_OFFSET] & 0xFF);
    }

    protected String getSensorNumberString() throws ArrayIndexOutOfBoundsException {
        return (IntelByteBuffer.BytesToString(recordBuf, SENSOR_NUMBER_OFFSET, SENSOR_NUMBER_LENGTH));
    }

    public int getEntityId() throws ArrayIndexOutOfBoundsException {
        return (recordBuf[SENSOR_ENTITY_ID_OFFSET] & 0xFF);
    }

    protected String getEntityIdString() throws ArrayIndexOutOfBoundsException {
        // The unsigned value is cast back to a byte for the DisplayMappings lookup, so an ID of
        // 200 is passed as -56 with the same bit pattern.
        int id = getEntityId();
        return (DisplayMappings.DBG_getEntityIdString((byte) id));
    }

    public int getEntityInstance() throws ArrayIndexOutOfBoundsException {
        return (recordBuf[SENSOR_ENTITY_INST_OFFSET] & 0xFF);
    }

    /**
     * Reads one short starting at the entity ID offset, so the result covers both entity ID
     * (offset 8) and entity instance (offset 9). The byte order is whatever
     * IntelByteBuffer.ReadSHORT uses.
     */
    public short getEntityTuple() {
        return IntelByteBuffer.ReadSHORT(recordBuf, SENSOR_ENTITY_ID_OFFSET);
    }

    protected String getEntityInstanceString() throws ArrayIndexOutOfBoundsException {
        return (Integer.toHexString(getEntityInstance()));
    }

    public int getSensorInitialization() throws ArrayIndexOutOfBoundsException {
        return (recordBuf[SENSOR_INIT_OFFSET] & 0xFF);
    }

    protected String getSensorInitializationString() throws ArrayIndexOutOfBoundsException {
        return (IntelByteBuffer.BytesToString(recordBuf, SENSOR_INIT_OFFSET, SENSOR_INIT_LENGTH));
    }

    public int getSensorCapabilities() throws ArrayIndexOutOfBoundsException {
        return (recordBuf[SENSOR_CAP_OFFSET] & 0xFF);
    }

    protected String getSensorCapabilitiesString() throws ArrayIndexOutOfBoundsException {
        return (IntelByteBuffer.BytesToString(recordBuf, SENSOR_CAP_OFFSET, SENSOR_CAP_LENGTH));
    }

    public int getSensorType() throws ArrayIndexOutOfBoundsException {
        return (recordBuf[SENSOR_TYPE_OFFSET] & 0xFF);
    }

    protected String getSensorTypeString() throws ArrayIndexOutOfBoundsException {
        return (IntelByteBuffer.BytesToString(recordBuf, SENSOR_TYPE_OFFSET, SENSOR_TYPE_LENGTH));
    }

    public int getEventReadingType() throws ArrayIndexOutOfBoundsException {
        return (recordBuf[SENSOR_EVENT_READ_TYPE_OFFSET] & 0xFF);
    }

    protected String getEventReadingTypeString() throws ArrayIndexOutOfBoundsException {
        return (IntelByteBuffer.BytesToString(recordBuf, SENSOR_EVENT_READ_TYPE_OFFSET,
                SENSOR_EVENT_READ_TYPE_LENGTH));
    }

    public int getAssertionEventMask() throws ArrayIndexOutOfBoundsException {
        // & 0xFFFF keeps the short from ReadSHORT as an unsigned 16-bit value, so a raw short of
        // -1 is returned as 65535 rather than -1.
        return (IntelByteBuffer.ReadSHORT(recordBuf, SENSOR_AE_LTR_TAE_MASKS_OFFSET) & 0xFFFF);
    }

    protected String getAssertionEventMaskString() throws ArrayIndexOutOfBoundsException {
        return (Integer.toHexString(getAssertionEventMask()));
    }

    /**
     * Only the byte at offset 14 is read. After masking, the shift keeps its upper nibble, so a
     * byte of 0xA5 gives 0x0A. toString shows this only when the event/reading type is 0x01.
     */
    public int getLowerThresholdReadingMask() throws ArrayIndexOutOfBoundsException {
        int retval = 0;
        retval = recordBuf[SENSOR_AE_LTR_TAE_MASKS_OFFSET] & 0xFF;
        retval = retval >> 4;
        return retval;
    }

    protected String getLowerThresholdReadingMaskString() throws ArrayIndexOutOfBoundsException {
        return (IntelByteBuffer.BytesToString(recordBuf, SENSOR_AE_LTR_TAE_MASKS_OFFSET,
                SENSOR_AE_LTR_TAE_MASKS_LENGTH));
    }

    /**
     * Reads the same 16 bits at offset 14 as getAssertionEventMask and returns the same value.
     * toString prints this name when the sensor uses the threshold layout.
     */
    public int getThresholdAssertionEventMask() throws ArrayIndexOutOfBoundsException {
        int retval = IntelByteBuffer.ReadSHORT(recordBuf, SENSOR_AE_LTR_TAE_MASKS_OFFSET) & 0xFFFF;
        return retval;
    }

    protected String getThresholdAssertionEventMaskString() throws ArrayIndexOutOfBoundsException {
        return (Integer.toHexString(getThresholdAssertionEventMask()));
    }

    public int getDeassertionEventMask() throws ArrayIndexOutOfBoundsException {
        return (IntelByteBuffer.ReadSHORT(recordBuf, SENSOR_DE_UTR_TDE_MASKS_OFFSET) & 0xFFFF);
    }

    protected String getDeassertionEventMaskString() throws ArrayIndexOutOfBoundsException {
        return (Integer.toHexString(getDeassertionEventMask()));
    }

    /**
     * Upper nibble of the byte at offset 16 after unsigned masking: 0x3C gives 0x03.
     */
    public int getUpperThresholdReadingMask() throws ArrayIndexOutOfBoundsException {
        int retval = recordBuf[SENSOR_DE_UTR_TDE_MASKS_OFFSET] & 0xFF;
        retval = retval >> 4;
        return retval;
    }

    protected String getUpperThresholdReadingMaskString() throws ArrayIndexOutOfBoundsException {
        return (IntelByteBuffer.BytesToString(recordBuf, SENSOR_DE_UTR_TDE_MASKS_OFFSET,
                SENSOR_DE_UTR_TDE_MASKS_LENGTH));
    }

    public int getThresholdDeassertionEventMask() throws ArrayIndexOutOfBoundsException {
        int retval = IntelByteBuffer.ReadSHORT(recordBuf, SENSOR_DE_UTR_TDE_MASKS_OFFSET) & 0xFFF;
        return retval;
    }

    protected String getThresholdDeassertionEventMaskString() throws ArrayIndexOutOfBoundsException {
        return (Integer.toHexString(getThresholdDeassertionEventMask()));
    }

    public int getDiscreteReadingMask() throws ArrayIndexOutOfBoundsException {
        return (IntelByteBuffer.ReadSHORT(recordBuf, SENSOR_DR_ST_RT_MASKS_OFFSET));
    }

    protected String getDiscreteReadingMaskString() throws ArrayIndexOutOfBoundsException {
        return (Integer.toHexString(getDiscreteReadingMask()));
    }

    public int getSettableThresholdMask() throws ArrayIndexOutOfBoundsException {
        // The short is sign-extended into an int before the arithmetic shift, so this returns its
        // high-order byte. That byte comes back negative when its top bit is set: a short of
        // 0x8012 gives -128.
        int retval = IntelByteBuffer.ReadSHORT(recordBuf, SENSOR_DR_ST_RT_MASKS_OFFSET);
        return retval >> 8;
    }

    protected String getSettableThresholdMaskString() throws ArrayIndexOutOfBoundsException {
        return (Integer.toHexString(getSettableThresholdMask()));
    }

    public int getReadableThresholdMask() throws ArrayIndexOutOfBoundsException {
        // Keeps only the low-order byte of the short read at offset 18, giving 0..255. With
        // getSettableThresholdMask, this splits the word into two bytes.
        int retval = (IntelByteBuffer.ReadSHORT(recordBuf, SENSOR_DR_ST_RT_MASKS_OFFSET) & 0xFF);
        return (retval);
    }

    protected String getReadableThresholdMaskString() throws ArrayIndexOutOfBoundsException {
        return (Integer.toHexString(getReadableThresholdMask()));
    }

    public int getSensorUnits1() throws ArrayIndexOutOfBoundsException {
        return (recordBuf[SENSOR_UNIT_1_OFFSET] & 0xFF);
    }

    protected String getSensorUnits1String() throws ArrayIndexOutOfBoundsException {
        return (Integer.toHexString(getSensorUnits1()));
    }

    public int getSensorUnits2() throws ArrayIndexOutOfBoundsException {
        return (recordBuf[SENSOR_UNIT_2_OFFSET] & 0xFF);
    }

    protected String getSensorUnits2String() throws ArrayIndexOutOfBoundsException {
        return (Integer.toHexString(getSensorUnits2()));
    }

    public int getSensorUnits3() throws ArrayIndexOutOfBoundsException {
        return (recordBuf[SENSOR_UNIT_3_OFFSET] & 0xFF);
    }

    protected String getSensorUnits3String() throws ArrayIndexOutOfBoundsException {
        return (Integer.toHexString(getSensorUnits3()));
    }

    public String toString() {
        // The header fields come from SDRRecord's String getters. The per-sensor fields are
        // appended after them, separated by ":" and with line breaks between groups.
        String retval = "RecId(" + getRecordIdString() + ")" + ":" + "SDRVers("
                + getSDRVersionString() + ")" + ":" + "RecType(" + getRecordTypeString() + ")"
                + ":" + "RecLen(" + getRecordLengthString() + ")";
        // The loop stops at recordBuf.length, so a compact or truncated record prints only the
        // fields its buffer reaches. Offsets not named in the switch, such as 15, 17, 19 and the
        // unit bytes from 20 on, fall to default and add nothing.
        for (int i = SENSOR_OWN_ID_OFFSET; i < recordBuf.length; i++) {
            // A read that runs past the buffer, such as a two-byte mask whose first byte is the
            // last byte of the buffer, throws ArrayIndexOutOfBoundsException. The empty catch
            // drops that field and the loop moves on to the next offset.
            try {
                switch (i) {

                // Sensor ONWER ID
                case SENSOR_OWN_ID_OFFSET:
                    // A new line starts the owner, LUN, number and entity group; the fields within
                    // a group are joined with ":".
                    retval += "\n" + "sensOwnId(" + getSensorOwnerIdString() + ")";
                    break;
                case SENSOR_OWN_LUN_OFFSET:
                    retval += ":" + "sensOwnLun(" + getSensorOwnerLunString() + ")";
                    break;
                case SENSOR_NUMBER_OFFSET:
                    retval += ":" + "sensNumber(" + getSensorNumberString() + ")";
                    break;
                case SENSOR_ENTITY_ID_OFFSET:
                    retval += ":" + "EntityId(" + getEntityIdString() + ")";
                    break;
                case SENSOR_ENTITY_INST_OFFSET:
                    retval += ":" + "EntityInstance(" + getEntityInstanceString() + ")";
                    break;
                case SENSOR_INIT_OFFSET:
                    retval += "\n" + "sensInit(" + getSensorInitializationString() + ")";
                    break;
                case SENSOR_CAP_OFFSET:
                    retval += ":" + "sensCap(" + getSensorCapabilitiesString() + ")";
                    break;
                case SENSOR_TYPE_OFFSET:
                    retval += ":" + "sensType(" + getSensorTypeString() + ")";
                    break;
                case SENSOR_EVENT_READ_TYPE_OFFSET:
                    retval += ":" + "Event/ReadingType(" + getEventReadingTypeString() + ")";
                    break;
                case SENSOR_AE_LTR_TAE_MASKS_OFFSET: {
                    // Event/reading type 0x01 is the IPMI threshold-sensor code. In that case the
                    // word at offset 14 is printed as the lower threshold reading mask plus the
                    // threshold assertion mask. Any other type prints it as a single assertion
                    // event mask.
                    byte type = (byte) getEventReadingType();
                    if (type == 0x01) {
                        retval += "\n" + "LowerThreshReadMask("
                                + getLowerThresholdReadingMaskString() + ")";
                        retval += ":" + "ThreshAssertEventMask("
                                + getThresholdAssertionEventMaskString() + ")";

                    } else {
                        retval += "\n" + "AssertEventMask(" + getAssertionEventMaskString() + ")";
                    }
                }
                    break;
                case SENSOR_DE_UTR_TDE_MASKS_OFFSET: {
                    // The same type test picks the layout for the word at offset 16: upper
                    // threshold reading mask plus threshold deassertion mask for type 0x01,
                    // otherwise one deassertion event mask.
                    byte type = (byte) getEventReadingType();
                    if (type == 0x01) {
                        retval += "\n" + "UpperThreshReadMask("
                                + getUpperThresholdReadingMaskString() + ")";
                        retval += ":" + "ThreshDeassertEventMask("
                                + getThresholdDeassertionEventMaskString() + ")";
                    } else {
                        retval += "\n" + "DeassertEventMask(" + getDeassertionEventMaskString()
                                + ")";
                    }
                }
                    break;
                case SENSOR_DR_ST_RT_MASKS_OFFSET: {
                    // For type 0x01 the word at offset 18 splits into the settable byte (high) and
                    // the readable byte (low). Other types print the whole word as the discrete
                    // reading mask.
                    byte type = (byte) getEventReadingType();
                    if (type == 0x01) {
                        retval += "\n" + "SettableThreshMask(" + getSettableThresholdMaskString()
                                + ")";
                        retval += ":" + "ReadableThreshMask(" + getReadableThresholdMaskString()
                                + ")";
                    } else {
                        retval += "\n" + "DiscreteReadMask(" + getDiscreteReadingMaskString() + ")";
                    }
                }
                    break;
                default:
                    break;
                }
            } catch (ArrayIndexOutOfBoundsException aioob) {
            }

        }
        // A record holding only the header bytes, with no byte at offset 5 or beyond, returns just
        // the RecId, SDRVers, RecType and RecLen section.
        return (retval);
    }

}
