package com.ibm.util.debug;

import java.io.PrintStream;

/**
 * The ASMLogImpl interface provides the interface for log file error, info, warning.
 * methods return streams to print to the log files.  logging can be managed 
 * with the properties.
 */
public interface ASMLogImpl {

  /**
   * ASMLog calls this once and then takes the four streams from the getters. The result is not
   * checked.
   */
  public boolean init();

  public void close();

  public boolean getVerboseEnabled();

  public boolean getInfoEnabled();

  public boolean getWarningEnabled();

  public boolean getErrorEnabled();

  public PrintStream getVerbosePS();

  public PrintStream getInfoPS();

  public PrintStream getWarningPS();

  public PrintStream getErrorPS();
}
