package com.ibm.util;

/**
 * 16-bit CRC of the partition descriptors. Nothing in the code names the variant, so this is the
 * common CRC-16 (ARC): polynomial 0x8005 processed reflected (0xA001), initial value 0, no final
 * XOR; the nine ASCII bytes "123456789" give 0xBB3D.
 */
public class CRC
{
  public static int crcUnknown_asInt(byte[] data)
  {
    return crcUnknown_asInt(data, 0, data.length);
  }

  /**
   * CRC of len bytes starting at off, in the range 0 to 0xFFFF.
   */
  public static int crcUnknown_asInt(byte[] data, int off, int len)
  {
    int crc = 0;
    // off + len must lie within data; a zero length gives 0.
    for (int i = off; i < off + len; i++) {
      // The mask stops a negative byte from sign-extending into the high bits.
      crc ^= data[i] & 0xFF;
      for (int bit = 0; bit < 8; bit++)
        crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
    }
    return crc;
  }
}
