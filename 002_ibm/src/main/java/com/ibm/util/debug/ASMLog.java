package com.ibm.util.debug;

import java.io.File;
import java.io.PrintStream;

/**
 * The ASMLog class provides log files for error, info, warning.
 * methods return streams to print to the log files.  logging can be managed 
 * with the properties.
 */
public class ASMLog {

   /**
    * These remain ASMLogNullPrintStream instances until init replaces them, so they are never
    * null.
    */
   public static PrintStream error = new ASMLogNullPrintStream();
   public static PrintStream warning = new ASMLogNullPrintStream();
   public static PrintStream info = new ASMLogNullPrintStream();
   public static PrintStream verbose = new ASMLogNullPrintStream();

   public static final int ASMLOG_OFF = 0;
   public static final int ASMLOG_ERROR_ON = 1;
   public static final int ASMLOG_WARNING_ON = 2;
   public static final int ASMLOG_INFO_ON = 3;
   public static final int ASMLOG_VERBOSE_ON = 4;
   public static String DEFAULT_FILENAME = "asmlibrary.log";
   public static String DEFAULT_LOG_DIR = "log";
   private static String LOG_DIR;
   private static  String timestamp;
   private static boolean isAlreadyInitialized = false;
   private static  ASMLogImpl impl = null;

   /**
    * init - initialization for the logs
    * sets up the log files and directory to log to
    * 
    * @param log_dir
    */
   public static void init(String log_dir){
      // Only the first call takes effect. Later calls, even with another directory, keep the
      // existing streams and just report the repeat.
      if(!isAlreadyInitialized){
		  impl = new OutputFileLogImpl(log_dir);
		  impl.init();

		  error = impl.getErrorPS();
		  warning = impl.getWarningPS();
		  info = impl.getInfoPS();
		  verbose = impl.getVerbosePS();

		  LOG_DIR = log_dir;
		  isAlreadyInitialized = true;
      } else {
		  verbose.println("ASMLog already initialized!");
		  System.err.println("ASMLog already initialized!");
      }
   }

   /**
    * default initialization
    * default name is ../log/asmlibrary.log
    */
   public static void init(){
      // Builds "..", separator, "log", separator, relative to the working directory.
      StringBuffer logDir = new StringBuffer();
      logDir.append("..");
      logDir.append(File.separator);
      logDir.append(DEFAULT_LOG_DIR);
      logDir.append(File.separator);

      LOG_DIR = new String(logDir);

      init(LOG_DIR);
   }

   /**
    * cleanupLog 
    * call at program end - but before System.exit()!!!!!!!!!!!!!!
    */
   public static void cleanupLog(){
      // impl is set only by init, so init must have run first.
      impl.close();
   }

   public static boolean getVerboseEnabled(){
      // All four enabled checks report false before init.
      return((null == impl) ? false : impl.getVerboseEnabled());
   }

   public static boolean getInfoEnabled(){
      return((null == impl) ? false : impl.getInfoEnabled());
   }

   public static boolean getWarningEnabled(){
      return((null == impl) ? false : impl.getWarningEnabled());
   }

   public static boolean getErrorEnabled(){
      return((null == impl) ? false : impl.getErrorEnabled());
   }
}
