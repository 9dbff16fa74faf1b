/*
 * Static helpers that join byte arrays, pack shorts and ints into big-endian bytes and back, map
 * int bit fields to and from boolean arrays, count set bits, and print arrays one element per line
 * to a given PrintStream. No method keeps any state, so each can be called on its own in any
 * order.
 */
package com.ibm.util;

import java.io.PrintStream;

public class UtilityFormatter {

   /**
    * Returns null only when both inputs are null. When exactly one is null, the other array itself
    * is returned rather than a new one. Otherwise high's bytes come first, so add({1,2},{3}) gives
    * {1,2,3}.
    */
   public static byte[] add(byte[] high, byte[] low){
      byte[] result = null;
      if( null != high || null != low){
         if(null == high)
            return low;
         else if( null == low)
            return high;
         else{
            int resultLen = high.length + low.length;
            result = new byte[resultLen];  
            System.arraycopy(high, 0, result, 0, high.length);
            System.arraycopy(low, 0, result, high.length, low.length);
         }
      }
      return result;
   }
   
   public UtilityFormatter(){
      super();
   }
   
   /**
    * Method combines a high and a low byte into a short.
    */
   public static short convertBytesToShort(byte high, byte low) {
      // high sign-extends into the int, so the 0xFF00 mask after the shift keeps only its eight
      // bits, and low is masked the same way. For example, high 0x80 and low 0xFF give 0x80FF,
      // which casts to the short -32513.
      int result = high;
      result = (result << 8) & 0xFF00;
      result = result | (low & 0xFF);
      return (short)result;
   }

   /**
    * Method converts short to unsigned version.
    */
   public static int convertShortToUnsignedInt(short s) {
      return s & 0xFFFF;
   }
   public static byte[] convertShortToBytes(int x){
      byte[] result = new byte[2];
      // Big-endian order: index 0 holds bits 8 to 15 of x and index 1 holds bits 0 to 7. Any
      // higher bits of x are dropped.
      result[0]= (byte) ((x >>8)& 0x000000FF);
      result[1]= (byte) (x & 0x000000FF);
      return result;
   }

   public static byte[] convertIntToMSBBytes(int inbound) {
      byte[] retVal = new byte[4];
      retVal[0] = (byte)((inbound >> 24) & 0xFF);
      retVal[1] = (byte)((inbound >> 16) & 0xFF);
      retVal[2] = (byte)((inbound >> 8) & 0xFF);
      retVal[3] = (byte)(inbound & 0x000000FF);
      return retVal;
   }
   
   public static boolean[] convertIntToBooleanArray(int bitfield, int array_size) {
      boolean[] b_array = new boolean[array_size];
      for (int j=0; j < array_size; j++) {
         // Bit j of bitfield maps to index j, so bitfield 5 with array_size 4 gives {true, false,
         // true, false}.
         if ((bitfield >> j & 0x01) > 0) {
            b_array[j] = true;
         } else {
            b_array[j] = false;
         }
      }
      return b_array;
   }

   public static int convertBooleanArrayToInt(boolean[] b_array) {
      int bitfield = 0;
      for(int i = 0; i < b_array.length; i++) {
         // Reverses convertIntToBooleanArray: a true value at index i sets bit i.
         if(b_array[i]) bitfield = bitfield | (1<<i);
      }
      return bitfield;
   }

   /**
    * @return int - count of bits in bitfield
    * 
    * utility to count the bits that are set in a byte
    */
   public static int getNumSetBits(byte bitfield) {
      int count = 0;
      // Only the low eight bits are tested, so the sign extension of a negative byte during the
      // shift does not change the count; 0xF0 counts 4.
      for(int i = 0; i < 8; i++) {
         if ((bitfield >> i & 0x01) > 0) {
            count = ++count;
         }
      }
      return count;
   }

   /**
    * @return int - count of bits in bitfield
    *
    * utility to count the bits that are set in an integer
    */

   public static int getNumSetBits(int bitfield) {
      int count = 0;
      for(int i = 0; i < 32; i++) {
         if ((bitfield >> i & 0x01) > 0) {
            count = ++count;
         }
      }
      return count;
   }



    
   public static void printBooleanArray(boolean[] array, PrintStream ps){

      for(int i = 0; i < array.length; i++){
            ps.println(array[i]);
      }
   }
   
   public static void printIntArray(int[] array, PrintStream ps){

      for(int i = 0; i < array.length; i++){
            ps.println(array[i]);
      }
   }
   
   public static void printDoubleArray(double[] array,PrintStream ps){
   
       for(int i = 0; i < array.length; i++){
              ps.println(array[i]);
        }
   }
}
