package com.ibm.util;

import java.io.File;
import java.util.Vector;

/**
 *
 * Provide a set of utilities for manipulating filenames. Mostly these treat
 * file name strings, rather than references to java.io.File objects.
 */

public class FileName {
    // Characters recognized as path terminators:
    public static String allSeparators = ""
	    + ((File.separatorChar != '/' && File.separatorChar != '\\') ? File.separator
		    : "");

    // Two different formats for file name strings: cross platform (String)
    // vs. localized (File.toString())

    public static final String CURRENT_DIR = "";

    // character replacement utility:
    public static String canonicalize(String path, String chars, char sep) {
	int len = chars.length();
	for (int i = 0; i < len; i++) {
	    char ch = chars.charAt(i);
	    if (ch != sep && path.indexOf(ch) >= 0) {
		path = path.replace(ch, sep);
	    }
	}
	return path;
    }

    /**
     * Canonicalize the path by converting any of the known path
     * separators to '/'.
     * 
     * @param path
     *            path to change chars into a canonical format
     * @return updated path
     */
    public static String canonicalize(String path) {
	return canonicalize(path, allSeparators, '/');
    }

    /**
     * Convert path into the proper format for the current OS.
     * 
     * @param path
     *            canonical path to convert to the local format
     * @return updated path
     */

    public static String localize(String path) {
	return canonicalize(path, allSeparators, File.separatorChar);
    }

    // check for an absolute path:
    public static boolean absolutePath(String path, String seps) {
	int len = path.length();
	if (len == 0 || seps.indexOf(path.charAt(0)) >= 0
		|| (len > 2 && (path.charAt(0) >= 'a' && path.charAt(0) <= 'z' || path
			.charAt(0) >= 'A'
			&& path.charAt(0) <= 'Z')
			&& path.charAt(1) == ':' && seps.indexOf(path.charAt(2)) >= 0)) {
	    return true;
	}
	return false;
    }

    /**
     * Check if this path is absolute.
     * 
     * @param path
     *            path to consider for being absolute
     * @return true if path should be considered absolute
     */
    public static boolean absolutePath(String path) {
	return absolutePath(path, allSeparators);
    }

    // match directory entry to a possible wildcard expression:
    /**
     * match path to a canonicalized file name pattern that may include a
     * variety of wildcards.
     * 
     * @param path
     *            from which to find matches
     * @param pattern
     *            to use in searching for names.
     */
    public static String[] match(String path, String pattern) {
	// special case - path is outside of a current directory
	boolean usepath = absolutePath(pattern, CURRENT_DIR);
	if (usepath) {
	    int i = pattern.indexOf('/');
	    path = pattern.substring(0, i);
	    pattern = pattern.substring(i + 1);
	} else {
	    if (path == CURRENT_DIR || path == null)
		path = CURRENT_DIR;
	}
	if (!path.endsWith(CURRENT_DIR))
	    path = path + CURRENT_DIR;

	// pull path elements out:
	int start = 0;
	int index;
	Vector subpaths = new Vector();
	while ((index = pattern.indexOf('/', start)) >= 0) {
	    subpaths.addElement(pattern.substring(start, index));
	    start = index + 1;
	}
	// copy remaining path elements
	// expecting pattern not to end in separator
	subpaths.addElement((start == 0) ? pattern : pattern.substring(start));
	// process each of the path elements:
	int count = subpaths.size();
	Vector in = new Vector();
	in.addElement("");
	for (int i = 0; i < count; i++) {
	    String subpath = (String) subpaths.elementAt(i);
	    if (subpath.equals("")) {
		continue; // ignore repeated separators basically
	    }
	    // find possible wildcard characters in current subpath:
	    RegExp matcher = null;
	    if (subpath.indexOf('?') >= 0 || subpath.indexOf('*') >= 0
		    || subpath.indexOf('[') >= 0) {
		matcher = new RegExp(subpath);
	    }
	    // before getting the current directory, test out current
	    // directory names captured so far:
	    Vector out = new Vector();
	    int ilim = in.size();
	    for (int j = 0; j < ilim; j++) {
		String base = (String) in.elementAt(j);
		// None of these are wildcards,
		// so better check for path validity.
		File test = new File(localize(path
			+ ((base == CURRENT_DIR) ? "" : base)));
		if (test.isDirectory()) {
		    String[] list = (matcher == null && subpath.equals("")) ? new String[] { "" }
			    : test.list();
		    if (list == null) continue;
		    int nlist = list.length;
		    for (int k = 0; k < nlist; k++) {
			String ename = list[k];
			if (matcher != null && (ename.compareTo("") == 0
				|| ename.compareTo("") == 0)) {
			    continue; // always ignore.
			}
			if (matcher != null && matcher.match(ename)
				|| ename.compareTo(subpath) == 0) {
			    out.addElement(((i == 0 && usepath) ? path : "")
				    + ((base == CURRENT_DIR) ? ""
					    : (base + CURRENT_DIR)) + ename);
			}
		    }
		}
	    }
	    if (usepath)
		path = "";
	    in = out;
	}
	String[] a = new String[in.size()];
	in.copyInto(a);
	return a;
    }

    /**
     * Recursive scan for file names so that subdirectories match all points
     * below them.
     * 
     * @param path
     *            to search for directories
     * @param suffix
     *            suffix to add to matched directory names
     * @return array of names of files found below the path
     */

    public static String[] recurse(String path, String suffix) {
	String dir = canonicalize(path);
	File base = new File(dir);
	Vector out = new Vector();
	Vector in = new Vector();
	if (!base.exists()) {
	    return new String[0];
	} else if (!base.isDirectory()) {
	    return new String[] { dir };
	} else {
	    if (suffix != null) {
		out.addElement(dir + suffix);
	    }
	    in.addElement(dir);
	}

	// now iterate:
	int count = in.size();
	while (count > 0) {
	    Vector cue = new Vector();
	    for (int i = 0; i < count; i++) {
		String file = (String) in.elementAt(i);
		File f = new File(FileName.localize(file));
		String[] list = f.list();
		if (list == null) continue;
		for (int j = 0; j < list.length; j++) {
		    String name = list[j];
		    if (name.compareTo("") == 0
			    || name.compareTo("") == 0) {
			continue;
		    }
		    String member = in.elementAt(i) + CURRENT_DIR + name;
		    File e = new File(FileName.localize(member));
		    if (e.isDirectory()) {
			if (suffix != null) {
			    out.addElement((suffix.length() == 0) ? member
				    : (member + suffix));
			}
			cue.addElement(member);
		    } else {
			out.addElement(member);
		    }
		}
	    }
	    in = cue;
	    count = in.size();
	}
	String[] result = new String[out.size()];
	out.copyInto(result);
	return result;
    }

    public static void main(String[] args) {
	String[] matches;
	String match = args[1];
	if (match.startsWith(CURRENT_DIR)) {
	    matches = recurse(args[0], match.endsWith("") ? "" : null);
	} else {
	    if (match.charAt(0) == '"'
		    && match.charAt(match.length() - 1) == '"') {
		// remove surrounding quotes
		match = match.substring(1, match.length() - 1);
	    }
	    System.err.println("" + match);
	    matches = match(args[0].compareTo("") == 0 ? CURRENT_DIR : args[0],
		    match);
	}
	for (int i = 0; i < matches.length; i++) {
	    System.out.println(matches[i]);
	}
    }
}
