package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;

/** 
 *   This class instantiates a "write IBM format VPD" request object
 *   that can be written to the socket (IPMIComm) to the blade center.
 *  <br><br>
 *   The request will fill in data to place the following into the message: <BR> 
 *      1.  IANA (3 bytes, LSB first) <BR>
 *      2.  Offset where to write the "write data" to <BR>
 *      3.  Device ID -- which VPD is this for <BR>
 *      4.  A fixed size byte array of the data to write.  <BR>
 *    Those fields are instance variables set at instantiation.
 *  <br><br> 
 *  This data is placed, in order, at the end of the IPMIMessage
 */

public class BCWriteIBMFormatVPDRequest extends IPMIRequest
{
  public static final byte MAX_LENGTH_WRITE_DATA = 28;
    protected static final int OFFSET_IANA =0;
    protected static final int OFFSET_WRITE_OFFSET =3;
    protected static final int OFFSET_DEVICE_ID =5;
    protected static final int OFFSET_DATA =6;

  public static final int DYNAMIC_BLOCK_OFFSET_SYSTEM_MGMT_AREA = 0x800;       //System Management Software Block
  public static final int VPD_FIELD_RELATIVE_OFFSET_BMC_NAME = 0xF0;
  public static final int  VPD_FIELD_LENGTH_BMC_NAME = 16;

    protected int        iana;
    protected byte      deviceID;
    protected short writeOffset;
    protected byte[] writeData;
     protected int maxDataLength;

  public BCWriteIBMFormatVPDRequest(
      int _iana,
      byte _deviceID,
      short _writeOffset,
      byte[] _writeData,
      int _maxDataLength)
  {
    // Net function 46 with command 9; the matching response is checked for net function 47, the
    // request value plus one.
    super((byte) 46, (byte) 0, (byte) 9);
 
    iana = _iana;
    deviceID = _deviceID;
    writeOffset = _writeOffset;
    maxDataLength = _maxDataLength;
    // The buffer is always maxDataLength long, so shorter input is zero-padded and the wire field
    // is fixed size.
    writeData = new byte[maxDataLength];

    // verify the data to write isn't more than max size
    int length = _writeData.length;
    // Longer input is truncated to maxDataLength without error; a null array fails on the length
    // read above.
    if(_writeData.length > maxDataLength)
    {
        length = maxDataLength;
    }
    System.arraycopy(_writeData, 0, writeData, 0, length);

    ASMLog.verbose.println(
      "BCWriteIBMFormatVPDRequest.constructor()  just set local data to '"+
      writeData.toString()+"'");

  }


  /////////////////
  // abstract functions from IPMIRequest

  public int getDataLength() {
      // Header is 6 bytes: 3 IANA, 2 write offset, 1 device ID. With maxDataLength 28 the data
      // part is 34 bytes.
      return (maxDataLength+ 6);   // 3 bytes for IANA +1 byte Device ID + 2 bytes byte offset
  }

  public void fillInData(byte[] data, int offset)
  {
      // iana is on 3 bytes,  LSB first
    int off = offset+OFFSET_IANA;
    // IANA goes out low byte first, and only the low 24 bits are sent; for 0x123456 the bytes are
    // 0x56, 0x34, 0x12.
    data[off++] = (byte) (iana);
    data[off++] = (byte)(iana >> 8);
    data[off  ] = (byte)(iana >> 16);

    // The write offset occupies two bytes at offsets 3 and 4, in the little-endian order this
    // buffer helper uses.
    IntelByteBuffer.WriteSHORT(data, writeOffset, offset+OFFSET_WRITE_OFFSET );

    off = offset+OFFSET_DEVICE_ID;
    data[off] = deviceID;
 
    ASMLog.verbose.println("BCWriteIBMFormatVPDRequest.fillInData()  writeData.length="+writeData.length+
                               "   data.length="+data.length+"   maxDataLength="+maxDataLength+
                               "   offset="+offset);

        off = offset+OFFSET_DATA;
        // The full maxDataLength bytes are always copied, so the caller's array must hold offset
        // plus getDataLength() bytes.
        System.arraycopy(writeData, 0, data, off, maxDataLength);

  }  // end fillInData()


}  // end class BCWriteIBMFormatVPDRequest
