package com.ibm.util.debug;

import com.ibm.util.BinaryDisplay;

import java.io.PrintStream;

/**
*  Dump prints formatted hex values.  
*/
public class Dump {

   /**
   dump bytes w/o a prefix
   */
   public static void dump(byte[] buffer){
      dump(System.out, "", buffer, (null == buffer ? 0 : buffer.length));
   }
   
   /**
   dump bytes w/o a prefix
   bufferLength is the buffer length
   */
   public static void dump(byte[] buffer, int bufferLength){
      dump(System.out, "", buffer, bufferLength);
   }
 
   /**
   dump bytes with a prefix
   */
   public static void dump(String prefix, byte[] buffer){
      dump(System.out, prefix, buffer, (null == buffer ? 0 : buffer.length));
   }
   
   
   /**
   dump bytes with a prefix
   bufferLength is the buffer length
   */
   public static void dump(String prefix, byte[] buffer, int bufferLength){
      dump(System.out, prefix, buffer, bufferLength);
   }

   /**
   dump bytes to the output stream specified with a prefix
   */
   public static void dump(PrintStream outputStream,
                           String prefix, byte[] buffer){
	   dump(outputStream, prefix, buffer, (null == buffer ? 0 : buffer.length));
   }
   
   
   /**
   dump bytes to the output stream specified with a prefix
   bufferLength is the buffer length
   */
   public static void dump(PrintStream outputStream,
                           String prefix, byte[] buffer, int bufferLength){
      // prefix must not be null. A non-empty prefix gets one trailing space unless it already ends
      // with one.
      String startswith = prefix;
      if(prefix.length() != 0){
         if(!prefix.endsWith(" ")){
            startswith = new String(prefix + " ");
         }
      }
      
      // A null buffer prints a single line and ignores bufferLength.
      if(null == buffer){
         outputStream.println(startswith + " null");
         return;
      }
      
      // bufferLength, not buffer.length, bounds the loop, and lineDump is given the count left
      // from offset. 40 bytes give lines at offsets 0, 16 and 32.
      for ( int offset = 0; offset < bufferLength; offset += 16 ){ // 16 bytes for print per line
         outputStream.println(startswith +
         BinaryDisplay.lineDump(offset, buffer, (bufferLength - offset)));
      }
   }
  
}
