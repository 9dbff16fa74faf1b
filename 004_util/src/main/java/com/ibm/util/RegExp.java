package com.ibm.util;

import java.util.Vector;

/**
 * A class to implement a minimal regular expression processor.
 */
public class RegExp {
    static final char[] NOT = new char[2];
    static final Integer ANY = new Integer(0);
    static final Integer STAR = new Integer(1);
    Object[] expr;

    // Do the real matching.
    private boolean match(String s, int pos, int end, int pix) {
	for (; pix < expr.length; pix++) {
	    Object tok = expr[pix];

	    if (tok == STAR) {
		// Scan for match:
		if (++pix >= expr.length) {
		    return true;
		}
		if (expr[pix] instanceof String) {
		    // Terminating string:
		    String expr = (String) this.expr[pix++];
		    int lim = expr.length();
		    while ((pos = s.indexOf(expr, pos)) >= 0) {
			if (match(s, pos + lim, end, pix)) {
			    return true;
			}
			pos++;
		    }
		    return false;
		} else {
		    // Match anything:
		    while (pos < end) {
			if (match(s, pos++, end, pix))
			    return true;
		    }
		    return false;
		}
	    } else if (tok == ANY) {
		// Match one character:
		if (++pos > end)
		    return false; // have to exist
	    } else if (tok instanceof char[][]) {
		// Match one character against a group:
		if (pos >= end) {
		    return false;
		}
		char c = s.charAt(pos++);
		char[][] ranges = (char[][]) tok;
		if (ranges[0] == NOT) {
		    // complementary expression
		    // If within a range, reject
		    for (int i = 1; i < ranges.length; ++i) {
			if (ranges[i][0] <= c && c <= ranges[i][1]) {
			    return false;
			}
		    }
		} else {
		    boolean match = false;
		    for (int i = 0; i < ranges.length; ++i) {
			if (ranges[i][0] <= c && c <= ranges[i][1]) {
			    match = true;
			    break;
			}
		    }
		    if (!match)
			return false;
		}
	    } else {
		// Match string:
		String ts = (String) tok;
		int limit = ts.length();
		if (!s.regionMatches(pos, ts, 0, limit)) {
		    return false;
		}
		pos += limit;
	    }
	}
	if (pos != end) {
	    return false;
	}

	// Made it all the way through, that's a match.
	return true;
    }

    /**
     * match the string against this regular expression
     * 
     * @param s
     *            string to match
     * @return true is s matches expression
     */

    public boolean match(String s) {
	return match(s, 0, s.length(), 0);
    }

    /**
     * match a substring against this regular expression
     * 
     * @param s
     *            string to match
     * @param start
     *            index into s to start matching
     * @param end
     *            index into s just past the last character to match
     * @return true is substring matches expression
     */

    public boolean match(String s, int start, int end) {
	return match(s, start, end, 0);
    }

    /**
     * convert string into a regular expression
     * 
     * @param pattern
     *            string describing pattern for regular expression
     */
    public RegExp(String pattern) {
	Vector buf = new Vector();
	int limit = pattern.length();
	StringBuffer string = null;
	Object elem = null;
	for (int i = 0; i < limit; i++) {
	    char c = pattern.charAt(i);
	    switch (c) {
	    case '\\':
		// escaped character:
		// Advance:
		if ((i + 1) < limit)
		    c = pattern.charAt(++i);
		break;
	    case '?':
		elem = ANY;
		break;
	    case '*':
		elem = STAR;
		break;
	    case '[':
		// character group.
		int rstart = ++i; // Note start, autoadvance
		Vector ranges = new Vector();
		ranges: {
		    while (i < limit) {
			c = pattern.charAt(i);
			// Special case - reject vs. accept group
			if (i == rstart && c == '^') {
			    ranges.addElement(NOT);
			} else {
			    if (c == '\\') {
				if ((i + 1) < limit)
				    c = pattern.charAt(++i);
			    } else if (c == ']')
				break ranges; // early exit
			    char d = c;
			    if ((i + 2) < limit) {
				if (pattern.charAt(i + 1) == '-') {
				    d = pattern.charAt(i + 2);
				    i += 2;
				}
			    }
			    char[] range = { c, d };
			    ranges.addElement(range);
			}
			i++;
		    }
		}
		char[][] rangeSet = new char[ranges.size()][];
		ranges.copyInto(rangeSet);
		elem = rangeSet;
		break;
	    }
	    if (elem != null) {
		// Close off any string:
		if (string != null) {
		    buf.addElement(string.toString());
		    string = null;
		}
		buf.addElement(elem);
		elem = null;
	    } else {
		if (string == null) {
		    string = new StringBuffer();
		}
		string.append(c);
	    }
	}
	if (string != null) {
	    // Finish string off
	    buf.addElement(string.toString());
	}

	expr = new Object[buf.size()];
	buf.copyInto(expr);
    }

    // Test program
    public static void main(String[] args) {
	String pattern = args[0];
	if (pattern.charAt(0) == '"'
		&& pattern.charAt(pattern.length() - 1) == '"') {
	    pattern = pattern.substring(1, pattern.length() - 1);
	}
	System.err.println("Expr " + pattern);
	RegExp expr = new RegExp(pattern);
	for (int i = 1; i < args.length; i++) {
	    System.err.println((expr.match(args[i]) ? "+ " : "- ") + args[i]);
	}
    }
}
