package com.ibm.util;

/** Contains static final methods which convert - UNSIGNED - numeric bytes 
* into other numeric types.
*/
public class Unsigned {
   /** Converts an unsigned byte value into a Java signed short value.
   */
   static public final short toShort(byte unsignedByte) {
      // Masking after widening drops the sign extension, so byte 0xFF gives 255 rather than -1.
      // Every single-value converter below relies on this.
      return (short) (((int) unsignedByte) & 0x000000FF);
   }
   /** Converts an unsigned byte array whose first byte is LSB into a 
   * Java signed short value.
   */
   static public final short toShort(byte[] LSB_ByteFirst) {
      return toShort(LSB_ByteFirst, 0, 2);
   }
   /** Converts an unsigned byte array whose first byte is LSB into a 
   * Java signed short value starting at the specified location.
   */
   static public final short toShort(byte[] LSB_ByteFirst, int offset) {
      return toShort(LSB_ByteFirst, offset, 2);
   }

   /**
    * Reads length elements from offset, with the last one most significant. The loop runs from the
    * highest index down, so each earlier byte lands below the ones already shifted in. Bytes
    * {0x34, 0x12} give 0x1234. Results above 0x7FFF wrap to negative because the value is kept in
    * a short. A length of 0 returns 0.
    */
   static public final short toShort(byte[] LSB_ByteFirst, 
      int offset, 
      int length) {
      short ashort = 0;
      for ( int i = length; i > 0; i-- ) {
         ashort <<= 8;
         ashort += toShort(LSB_ByteFirst[offset + i - 1]);
      }
      return ashort;
   }
   /** Converts an unsigned byte value into a Java char value.
   */
   static public final char toChar(byte unsignedByte) {
      char b = (char) (((int) unsignedByte) & 0x000000FF);
      return b;
   }
   /** Converts an unsigned byte array whose first byte is LSB into a 
   * Java char value.
   */
   static public final char toChar(byte[] unsignedByte) {
      return toChar(unsignedByte, 0, 1);
   }
   /** Converts an unsigned byte array whose first byte is LSB into a 
   * Java char value starting at the specified location.
   */
   static public final char toChar(byte[] unsignedByte, int offset) {
      return toChar(unsignedByte, offset, 1);
   }

   /**
    * Same LSB-first assembly as the short version, but char is an unsigned 16-bit type, so {0xFF,
    * 0xFF} with length 2 gives 65535. The one- and two-argument forms read only one byte.
    */
   static public final char toChar(byte[] LSB_ByteFirst, 
      int offset, 
      int length) {
      char achar = 0;
      for ( int i = length; i > 0; i-- ) {
         achar <<= 8;
         achar += toChar(LSB_ByteFirst[offset + i - 1]);
      }
      return achar;
   }

   /** Converts an unsigned integer value into a Java signed long value.
   */
   static public final long toLong(int unsignedInt) {
      // A negative int here stands for an unsigned value of 2^31 or more. Adding 2^32 restores it,
      // so -1 becomes 4294967295.
      if ( unsignedInt < 0L ) {
         return 0x100000000L + unsignedInt;
      }

      return (long) unsignedInt;
   }

   /** Converts an unsigned integer array whose first integer is the least
   * significant double word into a Java signed long value.
   */
   static public final long toLong(int[] LSDW_DWordFirst) {
      return toLong(LSDW_DWordFirst, 0, 2);
   }

   /** Converts an unsigned integer array whose first integer is the least
   * significant double word into a Java signed long value starting at the 
   * specified location.
   */
   static public final long toLong(int[] LSDW_DWordFirst, int offset) {
      return toLong(LSDW_DWordFirst, offset, 2);
   }

   /**
    * Each int is first widened to its unsigned long value, then shifted in 32 bits at a time from
    * the last element down. {1, 2} gives 0x0000000200000001. A most significant word of 0x80000000
    * or more yields a negative long.
    */
   static public final long toLong(int[] LSDW_DWordFirst, 
      int offset, 
      int length) {
      long along = 0;
      for ( int i = length; i > 0; i-- ) {
         along <<= 32;
         along += toLong(LSDW_DWordFirst[offset + i - 1]);
      }
      return along;
   }

   /** Converts an unsigned byte value into a Java signed int value.
   */
   static public final int toInt(byte unsignedByte) {
      return ((int) unsignedByte) & 0x000000FF;
   }

   /** Converts an unsigned byte array whose first byte is LSB into a 
   * Java signed int value.
   */
   static public final int toInt(byte[] LSB_ByteFirst) {
      return toInt(LSB_ByteFirst, 0, 4);
   }
   /** Converts an unsigned byte array whose first byte is LSB into a 
   * Java signed int value starting at the specified location.
   */
   static public final int toInt(byte[] LSB_ByteFirst, int offset) {
      return toInt(LSB_ByteFirst, offset, 4);
   }

   /**
    * Bytes are combined LSB first, so the default four bytes {0x78, 0x56, 0x34, 0x12} give
    * 0x12345678. A top byte of 0x80 or more makes the result negative.
    */
   static public final int toInt(byte[] LSB_ByteFirst, 
      int offset, 
      int length) {
      int aint = 0;
      for ( int i = length; i > 0; i-- ) {
         aint <<= 8;
         aint += toInt(LSB_ByteFirst[offset + i - 1]);
      }
      return aint;
   }
   /** Converts an unsigned short value into a Java signed int value.
   */
   static public final int toInt(short unsignedShort) {
      // Masking with 0xFFFF undoes the sign extension of the short, so (short) 0x8000 gives 32768.
      return ((int) unsignedShort) & 0x0000FFFF;
   }
   /** Converts an unsigned short array whose first short is LSW into a 
   * Java signed int value.
   */
   static public final int toInt(short[] LSW_WordFirst) {
      return toInt(LSW_WordFirst, 0, 2);
   }
   /** Converts an unsigned short array whose first short is LSW into a 
   * Java signed int value starting at the specified location.
   */
   static public final int toInt(short[] LSW_WordFirst, int offset) {
      return toInt(LSW_WordFirst, offset, 2);
   }

   /**
    * Shorts are combined LSW first, 16 bits per step, so {0x5678, 0x1234} gives 0x12345678.
    */
   static public final int toInt(short[] LSW_WordFirst, 
      int offset, 
      int length) {
      int aint = 0;
      for ( int i = length; i > 0; i-- ) {
         aint <<= 16;
         aint += toInt(LSW_WordFirst[offset + i - 1]);
      }
      return aint;
   }

   /** Converts an unsigned byte value into a Java signed long value.
   */
   static public final long toLong(byte unsignedByte) {
      // Widening to long and then masking keeps only the low eight bits, so byte 0x80 gives 128.
      return ((long) unsignedByte) & 0x00000000000000FF;
   }

   /** Converts an unsigned byte array whose first byte is LSB into a 
   * Java signed long value.
   */
   static public final long toLong(byte[] LSB_ByteFirst) {
      return toLong(LSB_ByteFirst, 0, 8);
   }
   /** Converts an unsigned byte array whose first byte is LSB into a 
   * Java signed long value starting at the specified location.
   */
   static public final long toLong(byte[] LSB_ByteFirst, int offset) {
      return toLong(LSB_ByteFirst, offset, 8);
   }

   /**
    * The default length of 8 fills the whole long. With more than eight bytes, the highest-index
    * ones are shifted out of the top.
    */
   static public final long toLong(byte[] LSB_ByteFirst, 
      int offset, 
      int length) {
      long along = 0;
      for ( int i = length; i > 0; i-- ) {
         along <<= 8;
         along += toLong(LSB_ByteFirst[offset + i - 1]);
      }
      return along;
   }
   /** Converts an unsigned short value into a Java signed long value.
   */
   static public final long toLong(short unsignedShort) {
      return ((long) unsignedShort) & 0x000000000000FFFF;
   }
   /** Converts an unsigned short array whose first short is LSW into a 
   * Java signed long value.
   */
   static public final long toLong(short[] LSW_WordFirst) {
      return toLong(LSW_WordFirst, 0, 4);
   }
   /** Converts an unsigned short array whose first short is LSW into a 
   * Java signed long value starting at the specified location.
   */
   static public final long toLong(short[] LSW_WordFirst, int offset) {
      return toLong(LSW_WordFirst, offset, 4);
   }

   /**
    * The default length of 4 uses four shorts of 16 bits each to fill 64 bits.
    */
   static public final long toLong(short[] LSW_WordFirst, 
      int offset, 
      int length) {
      long along = 0;
      for ( int i = length; i > 0; i-- ) {
         along <<= 16;
         along += toLong(LSW_WordFirst[offset + i - 1]);
      }
      return along;
   }
}
