package com.ibm.util.getopt;

import java.util.Vector;

/**
 * This class implements the <code>getopt</code>
 * help option ("--help" or "-h" by default).
 * Parsing this option throws a <code>GetOptHelpException</code>,
 * which makes the usage text be printed.
 */

public
class HelpOption extends Option {

    public static final String DESCRIPTION =  GetOpt.option.format("");

    public int parse(Vector args, int cur) 
    throws GetOptException {

        int n = super.parse(args, cur);
	if (n==cur)
	    return cur;
	boolean flag = ! ((String)args.elementAt(cur)).startsWith("-" + getShortName());
	throw new GetOptHelpException(flag);
    }

    public
    HelpOption(String mnemo, char shortName, String description) {
	super(mnemo, shortName, 
	      description==null ? DESCRIPTION : description, null);
    }

    public HelpOption() {
	super("--help", 'h', DESCRIPTION, null);
    }

}
