/*
 * Implements ASMLogImpl by writing log output to a file under a given directory, configured by an
 * asmlog.cfg properties file in that directory. init creates the directory and, if no config file
 * exists, writes one with default values. It then calls processProperties, which reads the level,
 * file name and length limit. Each enabled level's stream is pointed at one shared, appending
 * LoggingPrintStream, and the other levels get null streams. Until init runs, or after it fails,
 * every stream is a null stream and every level reports disabled.
 */
package com.ibm.util.debug;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.util.Properties;

/**
 * The OutputFileLogImpl class provides Output Files to place error, info, warning.
 * Trace methods return streams to print to the log files.
 * 
 */

public class OutputFileLogImpl implements ASMLogImpl {
   

   protected String logDir;

	/**
	 * Holds one of the ASMLog level constants, ordered off 0 < error 1 < warning 2 < info 3 <
	 * verbose 4. The get...Enabled methods compare against this value.
	 */
	protected int printLevel = ASMLog.ASMLOG_OFF;

   private final static long DEFAULT_LOG_LENGTH = 5000;
	/**
	 * The byte limit used by checkLogLength, set from the asmloglength property.
	 */
	protected long maxLogLength = DEFAULT_LOG_LENGTH;

	// Property names
	protected static final String LEVEL_PROP ="asmloglevel";
	protected static final String ERROR_FILE_PROP ="asmerrorlogfile";
	protected static final String WARNING_FILE_PROP ="asmwarninglogfile";
	protected static final String INFO_FILE_PROP ="asminfologfile";
	protected static final String VERBOSE_FILE_PROP ="asmverboselogfile";
	protected static final String MAX_LENGTH_PROP = "asmloglength";

	// a properties file.
   protected static final String ASM_CONFIG_FILE = "asmlog.cfg";
	protected static final String ASM_CONFIG_HEADER =
		"ASMLog properties file:  " +
		"level options=off,error,warning,info,verbose " +
		"  files will be written to base install dir\\log";

   
   protected PrintStream error = null;
   protected PrintStream warning = null;
   protected PrintStream info = null;
   protected PrintStream verbose = null;

   public OutputFileLogImpl(String _logDir){
      logDir = _logDir;
      // All four levels share one null stream, so the getters return a usable stream even if init
      // is never called.
      PrintStream ps = new ASMLogNullPrintStream();
      error = ps;
      warning = ps;
      info = ps;
      verbose = ps;
   }

   public boolean getVerboseEnabled(){
      // Uses == because verbose is the highest level. The other levels are enabled by any level at
      // or above their own, so level info (3) enables error, warning and info but not verbose.
      return(ASMLog.ASMLOG_VERBOSE_ON == printLevel);
   }

   public boolean getInfoEnabled(){
      return(ASMLog.ASMLOG_INFO_ON <= printLevel);
   }
 
   public boolean getWarningEnabled(){
      return(ASMLog.ASMLOG_WARNING_ON <= printLevel);
   }

   public boolean getErrorEnabled(){
      return(ASMLog.ASMLOG_ERROR_ON <= printLevel);
   }

   public PrintStream getInfoPS(){
      return(info);
   }

   public PrintStream getVerbosePS(){
      return(verbose);
   }

   public void close(){
      error.close();
      warning.close();
      info.close();
      verbose.close();
   }
   public PrintStream getWarningPS(){
      return(warning);
   }

   public PrintStream getErrorPS(){
      return(error);
   }

   public boolean init(){
      Properties asmlogcfg = new Properties();
      // defaults written when no config file exists:
      // log level is off
      // all levels log to asmlibrary.log
      // max length of log file is 5000 bytes
		try {
			//    Check for the log directory
         File logdir = new File(logDir);
         // The config file sits directly inside logDir, next to the log files.
         File propfile = new File(new String(logDir + File.separator + ASM_CONFIG_FILE));
			if (!logdir.exists()) {
				// mkdir creates only the last directory level. If a parent is missing, the config
				// write below throws IOException, which the outer catch handles by disabling
				// logging.
				logdir.mkdir();
			}

         // try to open the config file
			if (propfile.exists()) {
				FileInputStream propInStream = null;

				propInStream = new FileInputStream(propfile);
				// A read failure in load goes to the outer catch. A failure while closing the
				// stream is only reported and does not stop init.
				asmlogcfg.load(propInStream);
            try {
               propInStream.close();
            }
            catch (IOException ioe) {
               System.err.println("LIB - UTIL.LOG -- problem with properties file input stream.");
            }
			} else {

    //    If the output dir does not have an asmlog.cfg file, then write one out.
				FileOutputStream propOutStream = new FileOutputStream(propfile);
				

				// The defaults written here set the level to off, so a fresh directory logs
				// nothing until the file is edited. The same Properties object then goes to
				// processProperties, so the first run also uses these values.
				asmlogcfg.setProperty(LEVEL_PROP, "off");
				asmlogcfg.setProperty(ERROR_FILE_PROP,
					ASMLog.DEFAULT_FILENAME);
				asmlogcfg.setProperty(WARNING_FILE_PROP,
					ASMLog.DEFAULT_FILENAME);
				asmlogcfg.setProperty(INFO_FILE_PROP,
					ASMLog.DEFAULT_FILENAME);
				asmlogcfg.setProperty(VERBOSE_FILE_PROP,
		        ASMLog.DEFAULT_FILENAME);
				asmlogcfg.setProperty(MAX_LENGTH_PROP,
					String.valueOf(DEFAULT_LOG_LENGTH));

				asmlogcfg.store(propOutStream, ASM_CONFIG_HEADER);	
            
            try {
               propOutStream.close();
            }
            catch (IOException ioe) {
               System.err.println("LIB - UTIL.LOG -- problem with properties file input stream.");
            }
			}
			// Both branches reach this call. init returns true even if the log file itself cannot
			// be opened, because processProperties falls back to System.err in that case.
			processProperties(asmlogcfg);
			return true;
		}
		catch (SecurityException e) {
			System.err.println(
				"Cannot create log files.  Logging has been disabled.");
			// Resets everything to null streams and level off, leaving the object as it was after
			// construction; init then returns false.
			disableLogging();
		}
		catch (IOException e) {
			System.err.println(
				"Cannot create log files.  Logging has been disabled.");
			disableLogging();
		}
		return false;
	
   }// init




   /** 
	Process the properties object obtained either from configuration
	file or from properties.
	*/
	protected void processProperties(Properties p) {
	  //    Read the properties

		String lvl = p.getProperty(LEVEL_PROP);
		String filename = "";
		// A missing level property means verbose, while an unrecognized value means off. Matching
		// ignores case, so "Warning" selects warning.
		if (lvl == null) {
			lvl = "verbose";
		}
		if (lvl.toLowerCase().compareTo("error") == 0) {
			printLevel = ASMLog.ASMLOG_ERROR_ON;
			// get filename...
			filename = p.getProperty(ERROR_FILE_PROP);
			if (filename == null) {
				filename = "asmlibrary.log";
			}
		}
		else if (lvl.toLowerCase().compareTo("warning") == 0) {
			printLevel = ASMLog.ASMLOG_WARNING_ON;
			// get filename...
			filename = p.getProperty(WARNING_FILE_PROP);
			if (filename == null) {
				filename = "asmlibrary.log";
			}
		}
		else if (lvl.toLowerCase().compareTo("info") == 0) {
			printLevel = ASMLog.ASMLOG_INFO_ON;
			// get filename...
			filename = p.getProperty(INFO_FILE_PROP);
			if (filename == null) {
				filename = "asmlibrary.log";
			}
		}
		else if (lvl.toLowerCase().compareTo("verbose") == 0) {
			printLevel = ASMLog.ASMLOG_VERBOSE_ON;
			// get filename...
			filename = p.getProperty(VERBOSE_FILE_PROP);
			if (filename == null) {
				filename = "asmlibrary.log";
			}
		}
		else {
			printLevel = ASMLog.ASMLOG_OFF;
		}
		try {
			// parseLong throws NumberFormatException both for a missing property (null) and for
			// bad text, so either case falls back to 5000.
			maxLogLength = Long.parseLong(
				p.getProperty(MAX_LENGTH_PROP));
		}
		catch (NumberFormatException nfe) {
			maxLogLength = DEFAULT_LOG_LENGTH;
		}
      
      PrintStream out = null;

      PrintStream noStream = new ASMLogNullPrintStream();
      if(ASMLog.ASMLOG_OFF != printLevel){
         // open logging stream to filename
         filename = new String(logDir + File.separator + filename);
         try{
            // The file is opened in append mode, so entries from earlier runs are kept; its name
            // is resolved inside logDir.
            out = new LoggingPrintStream(new FileOutputStream(filename, true));

         }
         catch(java.lang.Exception e){
            System.err.println("Cannot create warning log file: " +filename);
         }

         if(null == out){
            // If the file cannot be opened, the enabled levels print to System.err instead of
            // being silenced.
            out = System.err;
         }
      }
      else {
         out = new ASMLogNullPrintStream();
      }

      // Each level gets the shared file stream when enabled and the shared null stream otherwise.
      // For example, level warning sends error and warning to the file and gives info and verbose
      // noStream.
      if(getErrorEnabled()){
         error = out;
      }
      else {
         error = noStream;
      }

      if(getWarningEnabled()){
         warning = out;
      }
      else{
         warning = noStream;
      }
      
      if(getInfoEnabled()){
         info = out;
      }
      else {
         info = noStream;
      }
      
      if(getVerboseEnabled()){
         verbose = out;
      }
      else{
         verbose = noStream;
      }
   
	}// processProperties

   protected void disableLogging() {
		printLevel = ASMLog.ASMLOG_OFF;
		PrintStream ps = new ASMLogNullPrintStream();
      error = ps;
      warning = ps;
      info = ps;
      verbose = ps;
   }

   /*
		Checks whether the given log file has reached the set limit.  If it
		has, the bytes past the limit are kept, the old file is renamed to
		a backup copy and the file is rewritten with those bytes.
	*/
	private void checkLogLength(String filename) {
		// Example: with maxLogLength 5000 and a 7000-byte file, the 2000 bytes from offset 5000 to
		// the end are read, the file is renamed to its name plus ".old", and a new file is written
		// holding those bytes between two marker lines. A file shorter than the limit is left
		// alone.
		if (filename == null) {
			return;
		}
		RandomAccessFile logFile = null;
		// should catch all exceptions and just move on...
		try {
			// Any exception is swallowed by the empty catch below, so a failed check has no effect
			// on logging.
			logFile = new RandomAccessFile(filename, "r");
			byte [] tailBytes = null;
			if (logFile.length() < maxLogLength) {
				logFile.close();
				return;
			} else {
				tailBytes = new byte[(int)(logFile.length() - maxLogLength)];
			}
			logFile.seek(maxLogLength);
			logFile.readFully(tailBytes);
			logFile.close();
			File curFile = new File(filename);
			curFile.renameTo(new File(filename + ".old"));
			PrintStream outStream = new PrintStream(
				new FileOutputStream(filename));
			outStream.println("Overlapping messages:");
			outStream.write(tailBytes, 0, tailBytes.length);
			outStream.println("Overlapping messages end here.");
			outStream.close();
		}
		catch(Exception exc) {}
	}
}// class
