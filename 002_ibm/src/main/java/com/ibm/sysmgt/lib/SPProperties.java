/*
 * Holds process-wide communication settings in one static Properties map, filled once from a
 * properties file in a data directory. On first use the directory is found by reflection on an
 * optional environment class, with a relative fallback. The file is then read if it exists, or
 * written with the default values if it does not. getProperty starts this lazy setup and then
 * reads from the shared map.
 */
package com.ibm.sysmgt.lib;

import com.ibm.util.debug.ASMLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.Properties;

/**
 * SPProperties is used to load Service Procesor messaging defaulting behavior.
 */
public final class SPProperties {
    /**
     * This file name is joined to the chosen directory with the platform separator.
     */
    private static final String FILENAME = "asmDefinitions.properties";
    public static final String KEY_ASF_LOCALPORT = "asf.localport";
    public static final String KEY_ASF2_LOCALPORT = "asf2.localport";
    public static final String KEY_IPMI_LOCALPORT = "ipmi.localport";
    public static final String KEY_IPMI_RETRY= "ipmi.retrycount";
    public static final String KEY_IPMI_TIMEOUT = "ipmi.timeout";
    public static final String KEY_IPMI_KEEPALIVE = "ipmi.keepalive";
    public static final String KEY_IPMI_PING_BEFORE_CONNECTION = "ipmi.check.presence.before.connecting";
    public static final String KEY_DC_TIMEOUT = "dc.ip.inactivity.timeout";
    public static final String KEY_DC_SOCKET_TIMEOUT = "dc.ip.socket.timeout";
 
    /**
     * Defaults are used only when the file is first created. A key missing from an existing file
     * makes getProperty return null, not these values.
     */
    public static final String DEFAULTVAL_ASF_LOCALPORT = "*";
    public static final String DEFAULTVAL_ASF2_LOCALPORT = "*";
    public static final String DEFAULTVAL_IPMI_LOCALPORT = "*";
    public static final String DEFAULTVAL_IPMI_RETRY= "1";
    public static final String DEFAULTVAL_IPMI_TIMEOUT = "5000";
    public static final String DEFAULTVAL_IPMI_KEEPALIVE = "45000";
    public static final String DEFAULTVAL_IPMI_PING_BEFORE_CONNECTION = "0";
    public static final String DEFAULTVAL_DC_TIMEOUT = "15000";
    public static final String DEFAULTVAL_DC_SOCKET_TIMEOUT = "1500";
   
    private static final String CONFIG_HEADER = "Definitions which direct ASM communication configuration and behavior.";
    private static Properties spProperties = new Properties();
    /**
     * This flag is set only after a load or write completes. If init throws part way, it stays
     * false and the next getProperty call tries again.
     */
    private static boolean isAlreadyInitialized = false;

    /**
     * Initialize SPProperties
     *
     * NOTE: This method should not be used unless you know what your doing.
     * 
     * @param dir Path to the properties file used to initialize settings. 
     */
  public static synchronized void init(String dir) {
    // After one success, later calls do nothing, even with a different dir, so the first directory
    // that works is kept.
    if (isAlreadyInitialized) return;
      try {
        File pdir = new File(dir);

         String qualifiedFileName = dir+File.separator+FILENAME;
        File propfile = new File(qualifiedFileName);

        ASMLog.verbose.println("SPProperties.init() propfile name = "+propfile);

        // The directory is created before the file is opened for writing, so the output stream has
        // a parent to write into.
        if(!pdir.exists()) {
           ASMLog.verbose.println("SPProperties.init() creating dest directory.");
           pdir.mkdir();
        }
        if(propfile.exists()) {
           FileInputStream propInStream = new FileInputStream(propfile);
           // Values read from the file are added to the shared map. Only keys present in the file
           // become available.
           spProperties.load(propInStream);
           propInStream.close();
        } else {
           ASMLog.verbose.println("SPProperties.init() creating prop file.");
           FileOutputStream propOutStream = new FileOutputStream(propfile);
           // The defaults go into the in-memory map as well as the file, so getProperty returns
           // them immediately after the file is created.
           spProperties.setProperty(KEY_ASF_LOCALPORT,DEFAULTVAL_ASF_LOCALPORT );
           spProperties.setProperty(KEY_ASF2_LOCALPORT, DEFAULTVAL_ASF2_LOCALPORT);
           spProperties.setProperty(KEY_IPMI_LOCALPORT,DEFAULTVAL_IPMI_LOCALPORT );
           spProperties.setProperty(KEY_IPMI_RETRY, DEFAULTVAL_IPMI_RETRY);
           spProperties.setProperty(KEY_IPMI_TIMEOUT, DEFAULTVAL_IPMI_TIMEOUT);
           spProperties.setProperty(KEY_IPMI_KEEPALIVE, DEFAULTVAL_IPMI_KEEPALIVE);
           spProperties.setProperty(KEY_IPMI_PING_BEFORE_CONNECTION, DEFAULTVAL_IPMI_PING_BEFORE_CONNECTION);
           spProperties.setProperty(KEY_DC_TIMEOUT, DEFAULTVAL_DC_TIMEOUT);
           spProperties.setProperty(KEY_DC_SOCKET_TIMEOUT, DEFAULTVAL_DC_SOCKET_TIMEOUT);
           spProperties.store(propOutStream, CONFIG_HEADER);
           propOutStream.close();
        }
        isAlreadyInitialized = true;
      } catch (Exception e){
        // Any I/O or security failure is logged and swallowed, so callers get no exception and see
        // null values.
        ASMLog.error.println("LIB - COMM.SP Failed to load SP definition "+e);
      }
  }

  /**
   * Initialize SPProperties
   *
   */
  public static void init() {
    String dir = null;
    ASMLog.verbose.println("SPProperties.init() attempting environment discovery");
    try {
       // The environment class is looked up by name at run time, so it is not needed at compile
       // time. If it is absent, the catch below handles it.
       Class envClass = Class.forName("com.tivoli.twg.libs.TWGEnvironment");
       ASMLog.verbose.println("SPProperties.init() InDirector");
       Method m = envClass.getMethod("getDataDirectory");
       // A null receiver invokes the static method. A missing class or method, or any invocation
       // failure, is caught and leaves dir null.
       dir = (String)m.invoke(null,null);
       ASMLog.verbose.println("SPProperties.init() Discovery Success dir is "+dir);
    } catch(Exception e) {
       ASMLog.info.println("SPProperties.init() Not executing in IBMDirector enviroment");
    }
    // The fallback path is relative to the process's working directory.
    if(dir == null)
     dir = ".."+File.separator+"data"+File.separator;

    init(dir);
  } 

  public static String getProperty(String key) {
    // The first read triggers discovery and loading. If loading failed earlier, every read retries
    // it.
    if(!isAlreadyInitialized) init();
    return spProperties.getProperty(key);
  }
}
