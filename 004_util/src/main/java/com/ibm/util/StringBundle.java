package com.ibm.util;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.NoSuchElementException;
import java.util.ResourceBundle;

/**
 * Extend resource bundle to add another method. This makes deferred error
 * message formatting for transient objects like strings a little bit simpler.
 */
public class StringBundle extends ResourceBundle 
{
    /**
     * standard prefix for tags added to strings during development:
     */
    public static final String TAG = "";

    /**
     * retrieve the string bundle associated with targetName
     * 
     * @param targetName
     *            name of a class that the bundle is associated with
     * @return bundle of strings associated with class targetName
     */
    public static StringBundle getStringBundle(String targetName) {
	try {
	    return (StringBundle) getBundle(targetName);
	} catch (Exception de) {
	    return new StringBundle();
	}

    }
    
    /**
     * retrieve the string bundle associated with targetName and
     * local
     * 
     * @param targetName
     *            name of a class that the bundle is associated with
     * @param local
     * 			  Locale to get correct property file
     * @return bundle of strings associated with class targetName
     */
    public static StringBundle getStringBundle(String targetName, Locale local) {
	try {
	    return (StringBundle) getBundle(targetName, local);
	} catch (MissingResourceException de) {
	    return new StringBundle();
	}

    }

    public String format(String key, Object[] args) {
	return MessageFormat.format(getString(key), args);
    }

    public String format(String key) {
	return getString(key);
    }

    public String format(String key, Object arg) {
	return format(key, new Object[] { arg });
    }

    public String format(String key, Object arg0, Object arg1) {
	return format(key, new Object[] { arg0, arg1 });
    }

    public String format(String key, Object arg0, Object arg1, Object arg2) {
	return format(key, new Object[] { arg0, arg1, arg2 });
    }

    // handleGetObject converts a key into a string:
    // characters 2 and 3 of the key encode an index into strings,
    // the rest of the key from character 4 on is the default text.
    protected Object handleGetObject(String key)
	    throws MissingResourceException 
    {
	if (key.length() < 4) {
	    throw new IllegalArgumentException("String too short");
	}
	int index = ((key.charAt(2)-1) * 127 + (key.charAt(3)-1));
	
	if ((strings != null) && index < strings.length) {
	    return strings[index];
	}
	return key.substring(4);
    }
    
    private static class EnumKeys implements Enumeration 
    {
    	EnumKeys (int c) {
    		count = c;
    	}
    	public boolean hasMoreElements() {
    		if (index >= count) return false;
    		else return true;
    	}
    	public Object nextElement() {
    		String s = Integer.toString(index);
    		if (index >= count) throw new NoSuchElementException(s);
    		++ index;
    		return s;
    	}
    	int index = 0;
    	int count;
    }
    
    public Enumeration getKeys () {
    	return new EnumKeys(strings.length);
    }
    
    public void setStrings(String[] strs) {
    	strings = strs;
    }
    
    public StringBundle(){}
    
    public StringBundle(String [] strs){strings = strs;}
    
    protected String[] strings;
}
