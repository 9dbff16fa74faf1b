package com.ibm.sysmgt.lib.system.health;

import com.ibm.util.debug.ASMLog;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * <code>SensorStringMapper</code> is used to map between sensor keys and
 * localized Strings.
 * The mapping effectively comes from the string values associated with the key
 * in a <code>java.util.ResourceBundle</code>.
 *
 * @see java.util.Locale
 * @see java.util.ResourceBundle
 * @see java.util.MissingResourceException
 */

public class SensorStringMapper
{
  
  /**
   * Holds value of property sensorBundle.
   */
  protected ResourceBundle sensorBundle = null;
  /**
   * Cache for lookupKey(String, int): currentBundle is the bundle last loaded for
   * currentBundleIndex, so repeated lookups against one index skip ResourceBundle.getBundle.
   * Starting at -1 forces a load on the first indexed lookup.
   */
  protected ResourceBundle currentBundle = null;
  protected int currentBundleIndex = -1;
  
  /**
   * Holds value of property sensorLocale.
   */
  protected Locale sensorLocale = null;
  
  /**
   * Name of the base <code>java.util.ResourceBundle</code> that will be 
   * queried if no other base bundle name is provided in the constructor.
   */
  protected static final String GENERIC_BUNDLE_NAME =
                              "com.ibm.sysmgt.lib.system.health"
                            + ".GenericSensorResources";

  /**
   * Name of the base <code>java.util.ResourceBundle</code> that will be
   * queried to obtain VOLTS string values.  Unless this is changed by
   * editing <code>initDefaultBundles()</code>, Volt string resources will 
   * be in the same bundle as generic sensor strings.
   */
  protected static final String VALUE_BUNDLE_NAME =
    "com.ibm.sysmgt.lib.system.health.GenericSensorResources";
  
  /**
   * Name of the base <code>java.util.ResourceBundle</code> that will be
   * queried to obtain various "non-Value" labels to use.
   */
  protected static final String LABEL_BUNDLE_NAME =
                   "com.ibm.sysmgt.lib.system.health.GenericSensorResources";

  /**
   * A list of the default bundles used by this class.  The names for bundles
   * should be assigned in <code>initDefaultBundles()</code> so that they
   * are inserted in a zero indexed array employing the key names.   e.g.,
   * DEFAULT_BUNDLES[GENERIC_BUNDLE_INDEX] = GENERIC_BUNDLE_NAME
   */
  protected String[] DEFAULT_BUNDLES;
  
  public static final int NO_BUNDLE_INDEX = -1;
  public static final int GENERIC_BUNDLE_INDEX = 0;
  public static final int VALUE_BUNDLE_INDEX = 1;
  public static final int LABEL_BUNDLE_INDEX = 2;
  public static final int NUMBER_OF_BUNDLES = 3;
  /**
   * Returned for a null key by both lookupKey forms. It is not localized.
   */
  public static final String DEFAULT_UNKNOWN_VALUE = "Unknown";
  private static final String LOGPREFIX = "--- LIB - SYS.HEALTH - SensorStringMapper";
  
  /**
   * Indexes come from the *_BUNDLE_INDEX constants, and NUMBER_OF_BUNDLES must exceed the largest
   * of them. All three names are currently the same bundle, so every index resolves against one
   * set of strings.
   */
  protected void initDefaultBundles() {
    DEFAULT_BUNDLES = new String[NUMBER_OF_BUNDLES];
    DEFAULT_BUNDLES[GENERIC_BUNDLE_INDEX] = GENERIC_BUNDLE_NAME;
    DEFAULT_BUNDLES[VALUE_BUNDLE_INDEX] = VALUE_BUNDLE_NAME;
    DEFAULT_BUNDLES[LABEL_BUNDLE_INDEX] = LABEL_BUNDLE_NAME;
     if (ASMLog.getVerboseEnabled()) {
       for (int i = 0; i < DEFAULT_BUNDLES.length; i++) {
         StringBuffer buffer = new StringBuffer();
         buffer.append(LOGPREFIX);
         buffer.append("DEFAULT_BUNDLES[");
         buffer.append(i);
         buffer.append("] = ");
         buffer.append(DEFAULT_BUNDLES[i]);
         ASMLog.verbose.println(buffer.toString());
       }
     
     }
  
  }
  
/**
     * Creates a new instance of SensorStringMapper
     */
  public SensorStringMapper(Locale locale)
  {
    sensorLocale = locale;
    initDefaultBundles();
  }
  
/**
     * Creates a new instance of SensorStringMapper
     */
  public SensorStringMapper(Locale locale, String bundleBaseName)
  {
    // Runs initDefaultBundles() first, so the indexed lookups work even when the named bundle is
    // missing and sensorBundle stays null.
    this(locale);
    try
    {
      sensorBundle = ResourceBundle.getBundle(bundleBaseName, locale);
    }
    catch (MissingResourceException mre)
    {
      sensorBundle = null;
      ASMLog.verbose.println(
          LOGPREFIX+": Could not find resource bundle");
    }
  }
  
/**
     * Creates a new instance of SensorStringMapper
     */
  public SensorStringMapper(String bundleBaseName)
  {
    this(Locale.getDefault(), bundleBaseName);
  }
  
/**
     * Creates a new instance of SensorStringMapper
     */
  public SensorStringMapper()
  {
    // Without a base name sensorBundle stays null, so the two-argument lookups return keys
    // unchanged and only the indexed lookups resolve text.
    this(Locale.getDefault());
  }
  
  /**
   * @param  String key of the string to lookup in the sensorBundle
   * @param  Object[] arguments used to create the formatted string
   * @return The String associated with key formatted to use the 
   * given arguments.
   */
  public String getFormattedStringForKey(String key, Object[] formatParams)
  {
    String retVal = null;
    
    try
    {
      // MessageFormat.format throws NullPointerException when the looked-up pattern is null; the
      // catch below then falls back to the plain lookup. A key with no value returns the key
      // itself, which is used as the pattern, so braces in a key are still parsed.
      return MessageFormat.format(lookupKey(key), formatParams);
    }
    catch (NullPointerException npe)
    {
      ASMLog.error.println(LOGPREFIX +
          ".getFormattedStringForKey() no parms, defaulting to straight lookup.");
      if (ASMLog.getVerboseEnabled())
      {
        npe.printStackTrace(ASMLog.verbose);
      }
      return getStringForKey(key);
    }
  }
  
/**
   * @param  String key of the string to lookup in the sensorBundle
   * @return The String associated with key
   */
  public String getStringForKey(String key)
  {
    return lookupKey(key);
  }
  
  /**
   * See <code>getFormattedStringForKey(String, Object[]) for details.
   * <p>
   * Unlike <code>getFormattedStringForKey(String, Object[]), the version of
   * this method that takes an int as it's second parameter attempts to choose
   * key strings from a variety of resource bundles appropriate for sensor
   * strings. To obtain strings from the default bundles insure you use the
   * properly defined set of bundle constants.
   * </p>
   * @param  String key of the string to lookup in the sensorBundle
   * @param  Object[] arguments used to create the formatted string
   * @param  int bundleIndex bundle from which KVPs should be retrieved
   * @return The String associated with key formatted to use the 
   * given arguments.
   * @see #getFormattedStringForKey(String, Object[]) 
   */
  public String getFormattedStringForKey(String key, Object[] formatParams, 
                                         int bundleIndex)
  {
    String retVal = null;
    
    try
    {
      // Same fallback as the two-argument form, but the plain lookup goes to the same indexed
      // bundle rather than sensorBundle.
      return MessageFormat.format(lookupKey(key, bundleIndex), formatParams);
    }
    catch (NullPointerException npe)
    {
      ASMLog.error.println(LOGPREFIX +
          ".getFormattedStringForKey() no parms, defaulting to straight lookup.");
      if (ASMLog.getVerboseEnabled())
      {
        npe.printStackTrace(ASMLog.verbose);
      }
      return getStringForKey(key, bundleIndex);
    }
  }

  /**
   * See <code>getStringForKey(String) for details.
   * <p>
   * Unlike <code>getStringForKey(String), the version of this method that 
   * takes an int as it's second parameter attempts to choose key strings from
   * a variety of resource bundles appropriate for sensor strings. To obtain
   * strings from the default bundles insure you use the properly defined set
   * of bundle constants.
   * </p>
   * @param  String key of the string to lookup in the sensorBundle
   * @param  int bundleIndex bundle from which KVPs should be retrieved
   * @return The String associated with key.
   * @see #getStringForKey(String) 
   */
  public String getStringForKey(String key, int bundleIndex)
  {
    String retVal = null;
    retVal = lookupKey(key, bundleIndex);
    return retVal;
  }

  /**
   * Lookup against the bundle chosen at construction. Never returns null: a null key gives
   * DEFAULT_UNKNOWN_VALUE, and a missing bundle or key gives the key back unchanged, so callers
   * always have something to display.
   */
  protected String lookupKey(String key)
  {
    // Check null key.
    if (null == key)
    {
      return DEFAULT_UNKNOWN_VALUE;
    }
    
    // Check sensorBundle is not null.
    if (null == sensorBundle)
    {
      if (ASMLog.getWarningEnabled())
      {
        StringBuffer sb = new StringBuffer(LOGPREFIX);
        sb.append(".lookupKey(");
        sb.append(key);
        sb.append("): bundle is null, returning key as value");
        ASMLog.warning.println(sb);
      }
      return key;
    }
    
    // Retrieve value for key from sensorBundle.
    String retVal = null;
    try
    {
      retVal = sensorBundle.getString(key);
    }
    catch (MissingResourceException mre)
    {
      retVal = key;
      if (ASMLog.getWarningEnabled())
      {
        StringBuffer sb = new StringBuffer(LOGPREFIX);
        sb.append(".lookupKey(");
        sb.append(key);
        sb.append("): Could not find resource bundle");
        ASMLog.warning.println(sb);
      }
    }
    
    if (null == retVal)
    {
      retVal = key;
      if (ASMLog.getWarningEnabled())
      {
        StringBuffer sb = new StringBuffer(LOGPREFIX);
        sb.append(".lookupKey(");
        sb.append(key);
        sb.append("): Could not find value for key.");
        ASMLog.warning.println(sb);
      }
    }
    
    return retVal;
  }
  
  /**
   * Indexed counterpart of lookupKey(String). It uses DEFAULT_BUNDLES and sensorLocale, not
   * sensorBundle, and it changes the cached bundle state, so concurrent callers that use different
   * indexes can interfere.
   */
  protected String lookupKey(String key, int bundleIndex)
  {
    // Check null key.
    if (null == key)
    {
      return DEFAULT_UNKNOWN_VALUE;
    }
    
    // The index is recorded before loading, so a failed load leaves currentBundle null under the
    // new index; later calls with the same index skip the reload and return the key through the
    // null check below.
    if (bundleIndex != currentBundleIndex)
    {
      currentBundleIndex = bundleIndex;
      try 
      {
        /*
         * Copy value into currentBundle if possible, otherwise return
         * key.
         */
        currentBundle = ResourceBundle.getBundle(
                                DEFAULT_BUNDLES[bundleIndex],
                                sensorLocale);
      }
      catch (MissingResourceException mre)
      {
        // Do not keep the previous bundle cached under the new index.
        currentBundle = null;
        if (ASMLog.getWarningEnabled())
        {
          StringBuffer sb = new StringBuffer(LOGPREFIX);
          sb.append(".lookupKey(");
          sb.append(key);
          sb.append("): Could not find resource bundle");
          ASMLog.warning.println(sb);
        }
        return key;
      }
      catch (ArrayIndexOutOfBoundsException aioobe)
      {
        // An index outside 0..NUMBER_OF_BUNDLES-1 is cached as if loaded, with no bundle, so each
        // later lookup with that index returns the key without retrying.
        currentBundle = null;
        if (ASMLog.getWarningEnabled())
        {
          StringBuffer sb = new StringBuffer(LOGPREFIX);
          sb.append(".lookupKey(");
          sb.append(key);
          sb.append(") Requested bundle index (");
          sb.append(bundleIndex);
          sb.append(") is invalid");
          ASMLog.warning.println(sb);
        }
        return key;
        
      } // end catch (ArrayIndexOutOfBoundsException
    } // end if (bundleIndex != currentBundleIndex)
    
    // Check currentBundle is not null.
    if (null == currentBundle)
    {
      if (ASMLog.getWarningEnabled())
      {
        StringBuffer sb = new StringBuffer(LOGPREFIX);
        sb.append(".lookupKey(");
        sb.append(key);
        sb.append("): Could not find resource bundle");
        ASMLog.warning.println(sb);
      }
      return key;
    }
    
    // Retrieve value for key from currentBundle.
    String retVal = null;
    try
    {
      retVal = currentBundle.getString(key);
    }
    catch (MissingResourceException mre)
    {
      retVal = key;
      if (ASMLog.getWarningEnabled())
      {
        StringBuffer sb = new StringBuffer(LOGPREFIX);
        sb.append(".lookupKey(");
        sb.append(key);
        sb.append("): Could not find resource bundle");
        ASMLog.warning.println(sb);
      }
    }
    
    if (null == retVal)
    {
      retVal = key;
      if (ASMLog.getWarningEnabled())
      {
        StringBuffer sb = new StringBuffer(LOGPREFIX);
        sb.append(".lookupKey(");
        sb.append(key);
        sb.append("): Could not find value for key.");
        ASMLog.warning.println(sb);
      }
    }
    
    return retVal;
  }
};
