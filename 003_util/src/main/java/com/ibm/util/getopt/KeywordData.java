package com.ibm.util.getopt;

import java.util.Vector;

/**
 * Defines a list of fixed keywords.
 * The argument for this keyword data is one of the fixed keywords.
 */

public class KeywordData extends Data {
    public static String joinKeywords(String[] keywords, String delemiter) {
        StringBuffer buf = new StringBuffer();
        buf.append(keywords[0]);
        for (int i=1; i<keywords.length; i++) {
            buf.append(delemiter);
            buf.append(keywords[i]);
        }
	return buf.toString();
    }

    public static String joinKeywords(String[] keywords) {
        return joinKeywords(keywords, " ");
    }
    
    public void reset() {
        index = -1;
    }

    /**
     * All collected arguments will be appended in argv.
     * @param argv All argument strings affected by
     * this class will be appended in argv.
     */
    public void addToArgv(Vector argv) {
        argv.addElement(index<0 ? "" : stringOfArray[index]);
    }

    public void setValue(Object value) {
        this.index = ((Integer)value).intValue();
    }

    public Object getValue() {
        return new Integer(index);
    }

    public String getString() {
        return index<0 ? null : stringOfArray[index];
    }

    /**
     * @return an array of all possible keywords
     */
    public String[] getKeywords() { return stringOfArray; }

    /**
     * Gets the present keyword index
     * @return The present keyword index or -1
     */
    public int getKeywordIndex() {
        return this.index;
    }
    
    /**
     * Sets the present keyword index. This feature
     * can be used to set the default value.
     * @param index <code>index</code> is the index of
     * <code>stringOfArray</code>.
     */
    public void setKeywordIndex(int index) {
        this.index = index;
    }
    
    String[] stringOfArray;
    int index;
    boolean dataCompareFlag;
    boolean lengthCompareFlag;

    
    public int parse(Vector argv, int cur) throws GetOptException {
	available(argv, cur, 1);
	String arg = (String)argv.elementAt(cur);
	String cmp0 = arg, cmp1;
	int lgth = 0, lgth2=0;
	index = -1;
	for (int i=0; i<stringOfArray.length; i++) {
	    cmp1 = stringOfArray[i];
	    if (dataCompareFlag) {
		cmp0 = cmp0.toLowerCase();
		cmp1 = cmp1.toLowerCase();
            }
	    if (cmp0.compareTo(cmp1) == 0) {
                lgth2 = 2;
		index = i;
		break;
            }
	    else
		lgth2 = lengthCompareFlag 
                      ? Option.compareLongOptions(cmp0, cmp1)
                      : 0;
	    if (lgth2==2) {
		index = i;
		break;
	    } else if (lgth2==1) {
		if (lgth==lgth2) {
		    throw new GetOptException(GetOpt.option.format("",
			   new Object[]{toString(), arg,
					stringOfArray[index],
					stringOfArray[i]}));
		}
		lgth = lgth2;
		index = i;
	    }
	}
	if (index==-1) {
	    throw new GetOptException(
		      GetOpt.option.format("", getMnemo(), joinKeywords(stringOfArray)));
        }
	return cur+1;
    }

    /**
     * Constructor
     * @param mnemo On line of arguments and options, it is an arbitrary text which
     * demonstrates the form of the argument. It is possible to use
     * prefix characters as described in the <code>Option</code> class.
     * If this parameter is <code>null</code> a mnemonic is built
     * from the keyword list.
     * @param description A description of the argument, which is displayed as a
     * detailed text. Depending on its ending, the keyword
     * list is appended to this text.
     * @param stringOfArray an array of possible keywords.
     * @param irregularLengthFlag if it is <code>true</code>, an argument
     * may also match a keyword as checked by
     * <code>Option.compareLongOptions</code>; an ambiguous match is an error.
     * Otherwise only exact matches are accepted.
     *
     * @param dataCompareFlag This flag is true if for the comparison at
     * the parse() method the method String.toLowerCase() is called before
     * the comparison.
     */
    public KeywordData(String mnemo,
                       String description,
                       String[] stringOfArray,
                       boolean irregularLengthFlag,
                       boolean dataCompareFlag) {
	super(mnemo == null ? ""+joinKeywords(stringOfArray, "")+"" 
                            : mnemo, 
              description != null
		&& description.endsWith("")
                ? description+" "+joinKeywords(stringOfArray)
                : description);
	this.stringOfArray = stringOfArray;
	this.lengthCompareFlag = irregularLengthFlag;
	this.dataCompareFlag = dataCompareFlag;
    }

}
