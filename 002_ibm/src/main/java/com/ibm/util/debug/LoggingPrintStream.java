/*
 * A PrintStream whose println(String) and println(Object) put a timestamp and " --- " in front of
 * each line before passing the text to the underlying stream. While formatTimeStamp is true, the
 * stamp is the current date and time in the shared long date-time format; otherwise it is
 * System.currentTimeMillis(). All other print methods are inherited unchanged.
 */
package com.ibm.util.debug;

import java.io.OutputStream;
import java.io.PrintStream;
import java.text.DateFormat;
import java.util.Date;

/**
 * The LoggingPrintStream class abstract creating a simple text logging 
 * PrintStream.
 * The default implementation formats a localized date/time timestamp before
 * all messages.
 * 
 */
public class LoggingPrintStream extends PrintStream{
   protected int maxSize;
   protected boolean formatTimeStamp = true;
   protected static DateFormat df = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG);
   
   public LoggingPrintStream(OutputStream os){
      super(os);
   }

   public void println(String s) {
      if (formatTimeStamp) {
         StringBuffer sb;
         // DateFormat is not thread-safe, and df is static and shared by every instance, so
         // formatting is serialized on it.
         synchronized (df) {
            sb = new StringBuffer(df.format(new Date()));
         }
         sb.append(" --- ");
         sb.append(s);
         super.println(sb);
      }
      else{
         StringBuffer sb = new StringBuffer().append(System.currentTimeMillis());
         sb.append(" --- ");
         sb.append(s);
         super.println(sb);
      }
   }

   public void println(Object o) {
      if(formatTimeStamp) {
         StringBuffer sb;
         synchronized (df) {
            sb = new StringBuffer(df.format(new Date()));
         }
         sb.append(" --- ");
         sb.append(o.toString());
         super.println(sb);
      }
      else {
         StringBuffer sb = new StringBuffer().append(System.currentTimeMillis());
         sb.append(" --- ");
         sb.append(o.toString());
         super.println(sb);
      }

   }
   
    
}
