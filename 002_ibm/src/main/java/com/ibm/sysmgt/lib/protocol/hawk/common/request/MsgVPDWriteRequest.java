package com.ibm.sysmgt.lib.protocol.hawk.common.request;

import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.common.UtilityFormatter;

public class MsgVPDWriteRequest extends AlertVPDReadRequest {

  protected byte[] fieldData;

  /**
   * This offset is added to the field offset from VPDFieldInfo to give the absolute VPD offset.
   */
  public final static int DYNAMIC_BLOCK_OFFSET_SYSTEM_MGMT_AREA = 2048; // relative
  /**
   * HAWK name
   */
  public final static VPDFieldInfo FIELD_HAWK_NAME =  new VPDFieldInfo((byte) 0x10,
                                                                       DYNAMIC_BLOCK_OFFSET_SYSTEM_MGMT_AREA,
																		                                   240,
																		                                   16);

  /**
   * Constructor
   *
   * @param field the VPD field to write.
   * @param data a <code>byte[]</code> holding the field data; must match the field length.
   * @exception SPException if an error occurs
   */
  public MsgVPDWriteRequest(VPDFieldInfo field, byte[] data) throws SPException
  {
    // The field length is narrowed to a byte, so lengths above 127 wrap negative. A null field or
    // null data throws NullPointerException.
    super(field.deviceID, field.blockOffset + field.fieldOffset, (byte)field.fieldLength);

    if ( field.fieldLength != data.length)
    {
        throw new DataInvalidException("Data has wrong length");
    }

    // The write reuses the read request layout. Clearing readLength makes byte 3 of the flattened
    // data 0.
    readLength = 0;
    fieldData = new byte[data.length];
    System.arraycopy(data, 0, fieldData, 0, data.length);

    // Set last byte to 0
    fieldData[field.fieldLength - 1 ] = 0;
  }

  /**
   * Assemble flattened data for command.
   *
   * @return the raw data for the command
   */
  public byte[] flattenCommandData() {
    // note: size of array + 4 bytes
    _cmd_data = new byte[4+fieldData.length];

    // The layout is device id, then a two-byte offset, then readLength, then the field data. For a
    // 16-byte field the total is 20 bytes.
    _cmd_data[0] = deviceId;

    // Flatten offset into second and third byte.
    byte[] offset = UtilityFormatter.convertShortToBytes(this.offset);
    _cmd_data[1] = offset[0];
    _cmd_data[2] = offset[1];

    _cmd_data[3] = readLength;

    System.arraycopy(fieldData, 0, _cmd_data, 4, fieldData.length);

    return _cmd_data;
  }

  /**
   * Get the field data to be written.
   * <P>
   * This is the data that will be written at the location specified by
   * the device ID and offset.
   *
   * @return The field data to be written.
   */
  public byte[] getFieldData() {
    return this.fieldData;
  }

  /**
   * Set the field data to be written.
   * <P>
   * This is the data that will be written at the location specified by
   * the device ID and offset.
   *
   * @param field_data a <code>byte[]</code> containing the data to be written.
   */
  protected void setFieldData(byte[] field_data) {

    fieldData = new byte[ field_data.length];

    System.arraycopy(field_data, 0, this.fieldData, 0, field_data.length);

  }
} // end of class MsgVPDWriteRequest
