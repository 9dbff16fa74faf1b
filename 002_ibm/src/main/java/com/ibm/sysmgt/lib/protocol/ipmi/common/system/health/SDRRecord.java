/*
 * Holds the raw bytes of one SDR repository entry and decodes its five-byte header: record id, SDR
 * version, record type and body length. The buffer is sized from the length byte, so a record
 * built from only the first few bytes can be filled in later, piece by piece, through
 * setRecordContents. The getters read fixed header offsets and mask each value to an unsigned int.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.system.health;

import com.ibm.util.IntelByteBuffer;

/**
 * Base class representing an SDR Repository entry
 */
public class SDRRecord
{
    /**
     * Type codes that getRecordType() is compared against to choose which record class to build.
     */
    public static final int TYPE_FULL_SENSOR = 0x01;
    public static final int TYPE_COMPACT_SENSOR = 0x02;
    public static final int TYPE_ENTITY_ASSOC = 0x08;
    public static final int TYPE_DEV_REL_ENTITY_ASSOC = 0x09;
    public static final int TYPE_GENERIC_DEV_LOCATOR = 0x10;
    public static final int TYPE_FRU_DEV_LOC = 0x11;
    public static final int TYPE_MGMT_CTRL_DEV_LOC = 0x12;
    public static final int TYPE_MGMT_CTRL_CONF = 0x13;
    public static final int TYPE_BMC_MSG_CH_INFO = 0x14;
    public static final int TYPE_OEM = 0xC0;

    /**
     * Header layout: bytes 0-1 hold the record id, then one byte each for version, type and body
     * length.
     */
    public static final int HDR_RECORD_ID_OFFSET = 0x00;
    public static final int HDR_SDR_VERSION_OFFSET = 0x02;
    public static final int HDR_RECORD_TYPE_OFFSET = 0x03;
    public static final int HDR_RECORD_LENGTH_OFFSET = 0x04;

    protected byte[] recordBuf;

    public SDRRecord(byte[] record)
    {
        String logPrefix = "LIB - IPMI.PROV -- SDRRecord.SDRRecord()";

        // The buffer holds the whole record: the body length from the header plus the 5 header
        // bytes, e.g. a length byte of 0x30 gives 48 + 5 = 53. A shorter input, such as a first
        // 22-byte read, leaves the tail zeroed for later fills. An input longer than this makes
        // arraycopy throw.
        int buflength = record[HDR_RECORD_LENGTH_OFFSET] & 0xff;
        buflength += 5;
        recordBuf = new byte[buflength];
        System.arraycopy(record, 0, recordBuf, 0, record.length);
  }


    /**
     * Returns the SDR Record ID
     * @return Record ID
     */
    public int getRecordId()
    {
        String logPrefix = "LIB - IPMI.PROV -- SDRRecord.getRecordId()";
        
        // Masking with 0xffff keeps ids above 0x7fff positive, e.g. 0xFFFE gives 65534.
        int recordId = IntelByteBuffer.ReadSHORT(recordBuf, HDR_RECORD_ID_OFFSET) & 0xffff;
        return(recordId);
    }

    protected String getRecordIdString()
    {
        String recId = Integer.toString(getRecordId());
        return(recId);
    }


    /**
     * Returns the SDR specification version
     * @return SDR spec version
     */
    public int getSDRVersion()
    {
        return((int)recordBuf[HDR_SDR_VERSION_OFFSET] & 0xff);
    }

    protected String getSDRVersionString()
    {
        String s;

        int vers = getSDRVersion();
        // The low nibble is the major version and the high nibble the minor, so 0x51 gives "1.5".
        int minor = (vers & 0x00F0) >> 4;
        int major = (vers & 0x000F);
        s = ""+major+"."+minor;
        return(s);
    }


    /**
     * Returns the record type
     * @return Record Type
     */
    public int getRecordType()
    {
        String logPrefix = "LIB - IPMI.CMDS -- SDRRecord.getRecordType()";
        
        return(int)recordBuf[HDR_RECORD_TYPE_OFFSET] & 0xff;
    }

    protected String getRecordTypeString()
    {
        String type = IntelByteBuffer.BytesToString(recordBuf, HDR_RECORD_TYPE_OFFSET, 1);
        return(type);
    }

    /**
     * Returns the record length
     * @return Record Length
     */
    public int getRecordLength()
    {
        return (int)recordBuf[HDR_RECORD_LENGTH_OFFSET] & 0xff;
    }

    protected String getRecordLengthString()
    {
        String length = IntelByteBuffer.BytesToString(recordBuf, HDR_RECORD_LENGTH_OFFSET, 1);
        return(length);
    }

    /**
     * A copy that falls outside either array is printed to stdout and swallowed, so the caller
     * gets no error and recordBuf is left unchanged.
     */
    public void setRecordContents(
        byte[] data, int bufferOffset, int recordOffset, int length)
    {
        try {
            System.arraycopy(data, bufferOffset, recordBuf, recordOffset, length);
        } catch(ArrayIndexOutOfBoundsException aioobe) {
            System.out.println("Exception:"+aioobe);
            aioobe.printStackTrace();
        }
    }

    /**
     * Counts the bytes from offset to the end of the full-length buffer, not just the bytes read
     * so far.
     */
    public int getLengthFromOffset(int offset)
    {
        return(recordBuf.length - offset);
    }

    public String toString()
    {
        String hdrString =
            "SDRHDR:"+"RecId("+this.getRecordIdString()+"),"+
            "SDRVers("+this.getSDRVersionString()+"),"+
            "RecType("+this.getRecordTypeString()+"),"+
            "RecLen("+this.getRecordLength();

        return(hdrString);
    }
}
