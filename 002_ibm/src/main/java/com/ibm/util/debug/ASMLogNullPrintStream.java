package com.ibm.util.debug;

import java.io.OutputStream;
import java.io.PrintStream;

/**
 * A PrintStream that drops everything written to it; ASMLog uses it for the levels that are off.
 */
public class ASMLogNullPrintStream extends PrintStream {

   /**
    * Every write goes to OutputStream.nullOutputStream(), which discards the bytes.
    */
   public ASMLogNullPrintStream() {
      super(OutputStream.nullOutputStream());
   }
}
