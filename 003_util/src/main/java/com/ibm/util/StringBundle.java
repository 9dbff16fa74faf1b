package com.ibm.util;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.NoSuchElementException;
import java.util.ResourceBundle;

/*
 * A ResourceBundle whose strings are held in an array. The third and fourth
 * characters of a key give the index of its string (base 127); when no string
 * is held at that index, the rest of the key after its fourth character is returned.
 */

public class StringBundle extends ResourceBundle {

    public static final String TAG = "";
    protected String key[];

    static public StringBundle getStringBundle(String name) {
	try {
	    return( (StringBundle)ResourceBundle.getBundle(name) );
	}
	catch (Exception e) {
	    return(new StringBundle());
	}
    }

    static public StringBundle getStringBundle(String name, Locale locale) {
	try {
	    return( (StringBundle)ResourceBundle.getBundle(name, locale) );
	}
	catch (MissingResourceException e) {
	    return(new StringBundle());
	}
    }

    public String format(String name, Object[] args) {
        return( MessageFormat.format(getString(name), args ) );
    }

    public String format(String name) {
	return( getString(name) );
    }

    public String format(String name, Object arg1) {
	return( format(name, new Object[] {arg1} ));
    }

    public String format(String name, Object arg1, Object arg2) {
	return( format(name, new Object[] {arg1, arg2} ));
    }

    public String format(String name, Object arg1, Object arg2, Object arg3) {
	return( format(name, new Object[] {arg1, arg2, arg3} ));
    }

    // The third and fourth characters of the key encode the string's index in base 127.
    @Override
    protected Object handleGetObject(String name) throws MissingResourceException {
        if (name.length() < 4) {
            throw new IllegalArgumentException("String too short");
        }
        else {
           final int index = (((name.charAt(2)-1) * 127) + (name.charAt(3)-1));
           return( (key != null && index < key.length)
                            ? key[index] : name.substring(4) );
        }
    }

    private static class enumeration implements Enumeration {

	int index = 0;
	int count;

        public boolean hasMoreElements() { return( index < count ); }

        public Object nextElement() {
            final String str = Integer.toString(index);
            if (index >= count) throw new NoSuchElementException(str);
	    ++index;
	    return(str);
	}

	enumeration(int size) { count = size; }

    }

    @Override
    public Enumeration getKeys() { return( new enumeration(key == null ? 0 : key.length) ); }

    public void setStrings(String[] addedkey) { key = addedkey; }

    public StringBundle() { }
    public StringBundle(String[] addedkey) { key = addedkey; }

}
