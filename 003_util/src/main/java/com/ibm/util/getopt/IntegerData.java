package com.ibm.util.getopt;

import java.math.BigInteger;

/**
 * Reads an integer argument.
 * Integer bases are supported:
 * The base of integer numbers are specified by one of the following prefixes:
 * 0x or 0X (16 base), 0 (8 base).
 */

public class IntegerData extends NumberData {

    protected BigInteger value1, value2, value3;
    protected long[] longArray;

    protected BigInteger value;

    public void reset() {
        super.reset();
        value = value1;
    }

    public Object getValue() {
	return value; 
    }

    public void setValue(Object value) {
        this.value = (BigInteger)value;
    }

    public BigInteger getInteger() { return this.value; }
    public long getLong() { return value.longValue(); }
    public int getInt() { return value.intValue(); }

    protected void format(String VStr, int sign, int radix, int index)
        throws GetOptException {

	value = new BigInteger(VStr, radix);
	if (sign < 0)
	    value = value.negate();

	if (index >= 0 && longArray != null)
	    value = value.multiply(BigInteger.valueOf(longArray[index]));

	// range check
	if (value2 != null && value.compareTo(value2)==-1 ||
	    value3 != null && value.compareTo(value3)==1) {
	    throw new GetOptException(GetOpt.option.format(
								 ""
								 , 
								 getMnemo(), 
								 GetOpt.option.format(value2 != null && value2.equals(value3)
								     ? ""
								     : (value3==null 
									? ""
									: ""), strValue1, String.valueOf(value2), String.valueOf(value3))));
	}
    }

    /**
     * Constructor for BigInteger
     *
     * @param mnemo On line of arguments and options, it is an arbitrary text which
     * demonstrates the form of the argument. It is possible to use
     * prefix characters as described in the <code>Option</code> class.
     * @param description A description of the option, or null.
     * @param value1 the default value
     * @param value2 the min. value, or null
     * @param value3 the max. value, or null
     * @param stringOfArray array of suffixes
     * @param longArray multipliers for the suffixes
     */
    public IntegerData(String mnemo,
		       String description,
		       BigInteger value1, BigInteger value2, BigInteger value3,
		       String[] stringOfArray,
		       long[] longArray) {
	super(mnemo, description,
	      value1.toString(),
	      true, stringOfArray);
	this.value = this.value1 = value1;
	this.value2 = value2;
	this.value3 = value3;
	this.longArray = longArray;
    }

    /**
     * Constructor for long
     *
     * @param mnemo On line of arguments and options, it is an arbitrary text which
     * demonstrates the form of the argument. It is possible to use
     * prefix characters as described in the <code>Option</code> class.
     * @param description A description of the option, or null.
     * @param value1 the default value
     * @param value2 the min. value; <code>Long.MIN_VALUE</code> means no minimum
     * @param value3 the max. value; <code>Long.MAX_VALUE</code> means no maximum
     * @param stringOfArray array of suffixes
     * @param longArray multipliers for the suffixes
     */
    public IntegerData(String mnemo,
		       String description,
		       long value1, long value2, long value3,
		       String[] stringOfArray,
		       long[] longArray) {
	this(mnemo, description
	   , BigInteger.valueOf(value1)
	   , value2 == Long.MIN_VALUE ? null
                                      : BigInteger.valueOf(value2)
	   , value3 == Long.MAX_VALUE ? null
                                      : BigInteger.valueOf(value3)
   	   , stringOfArray
	   , longArray);
    }

}
