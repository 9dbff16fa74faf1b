package com.ibm.util;

/** Static readers and writers for fixed-length fields in network (big-endian) byte order, the
    counterpart of the static methods of IntelByteBuffer.  The readers use MSBUnsigned. */

public class NetworkByteOrder
{

  public static final long ReadULONG(byte[] buffer, int off)
  {
    return MSBUnsigned.unsigned4BytestoLong(buffer, off);
  }

  public static final int ReadLONG(byte[] buffer, int off)
  {
    return MSBUnsigned.unsigned4BytestoUnsignedInt(buffer, off);
  }

  public static final int ReadUSHORT(byte[] buffer, int off)
  {
    return MSBUnsigned.unsigned2BytestoInt(buffer, off);
  }

  public static final short ReadSHORT(byte[] buffer, int off)
  {
    return MSBUnsigned.unsigned2BytestoUnsignedShort(buffer, off);
  }

  public static final short ReadUCHAR(byte[] buffer, int off)
  {
    return MSBUnsigned.unsignedBytetoShort(buffer, off);
  }

  /**
   * Only the low 32 bits of val are stored, most significant byte first.
   */
  public static final int WriteULONG(byte[] buffer, long val, int off)
  {
    // 0x12345678 is written as 12 34 56 78; the return value is the offset just past the field.
    buffer[off] = (byte)(val >> 24);
    buffer[off + 1] = (byte)(val >> 16);
    buffer[off + 2] = (byte)(val >> 8);
    buffer[off + 3] = (byte)val;
    return off + IntelByteBuffer.SIZEOF_ULONG;
  }

  public static final int WriteUSHORT(byte[] buffer, int val, int off)
  {
    // 0x1234 is written as 12 34, and bits above 16 are dropped.
    buffer[off] = (byte)(val >> 8);
    buffer[off + 1] = (byte)val;
    return off + IntelByteBuffer.SIZEOF_USHORT;
  }

  public static final int WriteUCHAR(byte[] buffer, int val, int off)
  {
    // A single byte has no byte order, so the Intel writer serves here too.
    return IntelByteBuffer.WriteUCHAR(buffer, val, off);
  }
}
