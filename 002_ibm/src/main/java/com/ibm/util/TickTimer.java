package com.ibm.util;

/**
 * TickTimer is a class that serves as an interface to a tick based timer
 * implemented in the native library "mpautil".
 */
public class TickTimer{
  public native void nStartTimer();
  public native void nEndTimer();
  public native double nDelta();
  public native double nCurrentValue();

  static
  {
    // Loading fails with UnsatisfiedLinkError when the native library is not on the library path.
    System.loadLibrary("mpautil");
  }
}
