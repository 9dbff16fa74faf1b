package com.ibm.util.getopt;

import java.util.Vector;

/**
 * An abstract class which defines argument objects which could be interpreted 
 * as numbers, integers.
 */

public abstract 
class NumberData extends StringData {
    protected String[] stringOfArray;
    protected boolean radixPrefixAllowed;

    protected abstract void format(String VStr, int sign, int radix, int index)
	    throws Exception;

    protected int index;

    public int getSuffixIndex() { return index; }
    public String getSuffix() {
	return stringOfArray[index];
    }

    public int parse(Vector argv, int cur) throws GetOptException {
	int n = super.parse(argv, cur);
	// look up for the first matching suffix, if suffix array is not empty
	index = -1;
	if (stringOfArray != null) {
	    for (int i=0; i<stringOfArray.length; i++) {
		if (strValue1.endsWith(stringOfArray[i])) {
		    index = i; break;
		}
	    }
	}
	int radix = 10, sign = 1;
	
	// initial white space part ignored.
	int i = 0, i2 = strValue1.length();
	int c = 0;
	while (i<i2 && (c = strValue1.charAt(i)) == ' ')
	    i++;

	if (c == '-') {
	    sign = -1;
	    i++;
	} else if (c == '+')
	    i++; 

	// radix prefix
	if (radixPrefixAllowed) {
	    if (i+2 < i2 && strValue1.charAt(i) == '0'
		&& (strValue1.charAt(i+1)=='x' || strValue1.charAt(i+1)=='X')) {
		radix = 16;
		i+=2;
	    } else if (i+1 < i2 && strValue1.charAt(i) == '0') {
		radix = 8;
		i++;
	    }
        }

	try {
	    format(strValue1.substring(i, strValue1.length()
		 			     -(index<0 ? 0
						   : stringOfArray[index].length())), sign, radix, index);
	} catch (GetOptException ex) {
	    throw ex;
        } catch (Exception ex) {
	    ex.getClass().getName();
	    throw new GetOptException(getMnemo()+": "+ex);
        }
	return n;
    }

    /**
     * Constructor
     * @param mnemo On line of arguments and options, it is an arbitrary text which
     * demonstrates the form of the argument. It is possible to use
     * prefix characters as described in the <code>Option</code> class.
     * It is possible to supply null for the mnemo; then "num" is used.
     * @param description A description of the option, or null.
     * @param defaultValue default value
     * @param radixPrefixAllowed defines if the prefixes 0x, 0X and 0 are allowed
     * @param stringOfArray an array of strings which defines possible suffixes
     * of the number. Example: array={"K", "M"} The described
     * number can be followed by one of these strings without a space separation. 
     */
    public NumberData(String mnemo, String description, 
			 String defaultValue,
			 boolean radixPrefixAllowed,
			 String[] stringOfArray) {
	super(mnemo==null ? "num" : mnemo, description, defaultValue);
	this.stringOfArray = stringOfArray;
	this.radixPrefixAllowed = radixPrefixAllowed;
    }

}
