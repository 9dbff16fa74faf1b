/*
 * Orders byte arrays element by element, comparing bytes as signed or as unsigned 0 to 255 values.
 */
package com.ibm.util;

// **********************************************************
public class ByteArrayComparator
   extends Comparator
// **********************************************************
{
   private boolean   unsigned;
   private int       sign;

   // -------------------------------------
   // constructors
   // -------------------------------------

   public ByteArrayComparator(boolean uns)
   // .......................................
   {
      unsigned = uns;
      // The mask 0xff yields unsigned values, while -1 keeps the signed ones: 0x80 against 0x01
      // gives 127 unsigned and -129 signed.
      sign = unsigned ? 0xff : -1;
   }

   // -------------------------------------
   // public methods
   // -------------------------------------

   public int compare(Object el1, Object el2)
   // .......................................
   {
      byte[] a1 = (byte[])el1;
      byte[] a2 = (byte[])el2;
      int x;
      for (int i=0;i < a1.length && i < a2.length;i++) {
         if ((x = (a1[i] & sign) - (a2[i] & sign)) != 0)
            return x;
      }
      // When one array is a prefix of the other, the shorter sorts first, and equal arrays give 0.
      return a1.length - a2.length;
   }
}
// **********************************************************
