/*
 * Locates one VPD field by device, block offset, field offset and length; MsgVPDWriteRequest adds
 * both offsets to form its address.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.request;

public class VPDFieldInfo {

    public byte deviceID;
    public int blockOffset;
    public int fieldOffset;
    public int fieldLength;

    public VPDFieldInfo( byte device_id, int block_offset, int field_offset, int field_length)
    {
        deviceID = device_id;
        blockOffset = block_offset;
        fieldOffset = field_offset;
        fieldLength = field_length;
    }
}
