package com.ibm.util;

/**
 * MSBUnsigned is a class that has some utility methods to help ease the
 * conversion between unsigned data types and their signed counterparts.
 */
public class MSBUnsigned{

  /**
   * unsignedBytetoShort is a convience function which converts an unsigned
   * byte to it's equivalent value in a short.
   * @param unsignedByte the array of bytes to perform the conversion on.
   * @param offset the offset into the unsigned byte array to perform the
   * conversion from.
   */
  public final static short unsignedBytetoShort(byte[] unsignedByte, 
                                                int offset){
    return(unsignedBytetoShort(unsignedByte[offset]));  
  }

  /**
   * unsignedBytetoShort is a convience function which converts an unsigned
   * byte to it's equivalent value in a short.
   * @param unsignedByte the byte to be converted
   */
  public final static short unsignedBytetoShort(byte unsignedByte){
    // Masking with 0xFF undoes sign extension, so -1 becomes 255.
    return((short)(unsignedByte & 0x00FF));
  }

  /**
   * unsignedBytetoInt is a convience function which converts an unsigned
   * byte to it's equivalent value in an int.
   * @param unsignedByte the array of bytes to perform the conversion on.
   * @param offset the offset into the unsigned byte array to perform the
   * conversion from.
   */
  public final static int unsignedBytetoInt(byte[] unsignedByte, int offset){
    return(unsignedBytetoInt(unsignedByte[offset]));  
  }

  /**
   * unsignedBytetoInt is a convience function which converts an unsigned
   * byte to it's equivalent value in an int.
   * @param unsignedByte the byte to be converted.
   */
  public final static int unsignedBytetoInt(byte unsignedByte){
    return(unsignedByte & 0x000000FF);
  }

  /**
   * unsignedBytetoLong is a convience function which converts an unsigned
   * byte to it's equivalent value in a long.
   * @param unsignedByte the array of bytes to perform the conversion on.
   * @param offset the offset into the unsigned byte array to perform the
   * conversion from.
   */
  public final static long unsignedBytetoLong(byte[] unsignedByte, int offset){
    return(unsignedBytetoLong(unsignedByte[offset]));  
  }

  /**
   * unsignedBytetoLong is a convience function which converts an unsigned
   * byte to it's equivalent value in a long.
   * @param unsignedByte the byte to be converted.
   */
  public final static long unsignedBytetoLong(byte unsignedByte){
    return(unsignedByte & 0x000000FFL);
  }

  /**
   * unsigned2BytestoUnsignedShort is a convenience function which performs
   * the appropriate conversion from an array of bytes, in big endian format,
   * to an unsigned short. In this method, we pass in the byte array,
   * and we assume that the first array offset is the most signifigant byte,
   * while the second element in that array is the least signifigant byte.
   */
  public final static short unsigned2BytestoUnsignedShort(byte[] MSB_ByteFirst){
    return(unsigned2BytestoUnsignedShort(MSB_ByteFirst,0));
  }
  /**
   * unsigned2BytestoUnsignedShort is a convenience function which performs
   * the appropriate conversion from an array of bytes, in big endian format,
   * to an unsigned short. In this method, we pass in the byte array,
   * and we assume that the first array offset is the most signifigant byte,
   * while the second element in that array is the least signifigant byte.
   */
  public final static short unsigned2BytestoUnsignedShort(byte[] MSB_ByteFirst, 
                                                      int offset){
     
    // The result can be negative when the high byte is 0x80 or more; use unsigned2BytestoInt to
    // get 0 to 65535.
    return((short)(((MSB_ByteFirst[offset]& 0x00FF)<<8) | 
                    (MSB_ByteFirst[offset+1]& 0x00FF)));
  }

  /**
   * unsigned2BytestoInt is a convenience function which performs
   * the appropriate conversion from an array of bytes, in big endian format,
   * to an int. In this method, we pass in the byte array,
   * and we assume that the first array offset is the most signifigant byte,
   * while the second element in that array is the least signifigant byte.
   */
  public final static int unsigned2BytestoInt(byte[] MSB_ByteFirst){
    return(unsigned2BytestoInt(MSB_ByteFirst,0));
  }

  /**
   * unsigned2BytestoInt is a convenience function which performs
   * the appropriate conversion from an array of bytes, in big endian format,
   * to an int. In this method, we pass in the byte array,
   * and we assume that the first array offset is the most signifigant byte,
   * while the second element in that array is the least signifigant byte.
   */
  public final static int unsigned2BytestoInt(byte[] MSB_ByteFirst, int offset){
    // Same big-endian order as above, but the int holds the full range: {0xFF,0xFF} gives 65535.
    return(((MSB_ByteFirst[offset]& 0xFF)<<8) |
                     (MSB_ByteFirst[offset+1]& 0xFF));
  }

  /**
   * Returns an int, so a value of 2^31 or more comes back negative; use unsigned4BytestoLong for
   * the full range.
   */
  public final static int
  unsigned4BytestoUnsignedInt(byte[] MSB_ByteFirst){
    return unsigned4BytestoUnsignedInt(MSB_ByteFirst,0);
  }

  public final static int 
  unsigned4BytestoUnsignedInt(byte[] MSB_ByteFirst, int offset){
    // Big-endian: {1,2,3,4} gives 0x01020304.
    return ((MSB_ByteFirst[offset  ] & 0xFF) << 24) |
                     ((MSB_ByteFirst[offset+1] & 0xFF) << 16) |
                     ((MSB_ByteFirst[offset+2] & 0xFF) << 8 ) |
                      (MSB_ByteFirst[offset+3] & 0xFF);
  }


  public final static long unsigned4BytestoLong(byte[] MSB_ByteFirst){
    return(unsigned4BytestoLong(MSB_ByteFirst,0));
  }

  public final static long unsigned4BytestoLong(byte[] MSB_ByteFirst,
                                                int offset){
     // The 0xFFL masks widen before shifting, so the top byte shifted by 24 cannot go negative;
     // {0xFF,0,0,0} gives 4278190080.
     return(((MSB_ByteFirst[offset]& 0xFFL)<<24) | 
                     ((MSB_ByteFirst[offset+1]& 0xFFL)<<16) | 
                     ((MSB_ByteFirst[offset+2]& 0xFFL)<<8) |
                      (MSB_ByteFirst[offset+3]& 0xFFL));
  }


  public final static long unsigned8BytestoUnsignedLong(byte[] MSB_ByteFirst){
    return(unsigned8BytestoUnsignedLong(MSB_ByteFirst,0));
  }
  
  /**
   * unsigned8BytestoUnsignedLong is a convenience funtion which returns
   * the signed long value of an unsigned long, figuring the unsigned long
   * is 8 bytes in length.
   */
  public final static long unsigned8BytestoUnsignedLong(byte[] MSB_ByteFirst,
                                                int offset){
     // A top byte of 0x80 or more gives a negative long, since a long has no room for 64 unsigned
     // bits.
     return(((MSB_ByteFirst[offset]& 0xFFL)<<56) |
                   ((MSB_ByteFirst[offset+1]& 0xFFL)<<48) |
                   ((MSB_ByteFirst[offset+2]& 0xFFL)<<40) |
                   ((MSB_ByteFirst[offset+3]& 0xFFL)<<32) |
                   ((MSB_ByteFirst[offset+4]& 0xFFL)<<24) |
                   ((MSB_ByteFirst[offset+5]& 0xFFL)<<16) |
                   ((MSB_ByteFirst[offset+6]& 0xFFL)<<8)  |
                    (MSB_ByteFirst[offset+7]& 0xFFL));
  }

  public final static short toShort(byte unsignedByte) {
    return((short)(unsignedByte & 0xFF));
  }

  public final static int toInt(byte unsignedByte) {
    return(unsignedByte & 0xFF);
  }

  public final static int toInt(short unsignedShort) {
    return(unsignedShort & 0xFFFF);
  }

  public final static long toLong(byte unsignedByte) {
    return(unsignedByte & 0xFFL);
  }

  public final static long toLong(short unsignedShort) {
    return(unsignedShort & 0xFFFFL);
  }

  public final static long toLong(int unsignedInt) {
    // A negative int stands for a value of 2^31 or more; adding 2^32 gives its unsigned value, so
    // -1 becomes 4294967295.
    if(unsignedInt < 0) {
      return(0x0000000100000000L + (long)unsignedInt);
    }
    else {
      return((long)unsignedInt);
    }
  }
}
