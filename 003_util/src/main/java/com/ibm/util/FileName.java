package com.ibm.util;

import java.io.File;
import java.util.Vector;

public class FileName {

    public static final String CURRENT_DIR = "";

    public static String Separator = CURRENT_DIR+(File.separatorChar == '/' || File.separatorChar == '\\' ? "" : File.separator);


    //
    // Canonicalize converts a path into a Java style path
    // (Java uses the UNIX separator, "/", for all file separators)
    //

    public static String canonicalize(String path, String sep, char replacement) {
	int l = sep.length();
	for (int i=0; i<l; ++i) {
	    char c = sep.charAt(i);
	    if (c == replacement || path.indexOf(c) < 0) { continue; }
	    path = path.replace(c, replacement);
	}
	return(path);
    }

    public static String canonicalize(String path) {
	return( canonicalize(path, Separator, '/') );
    }

    public static String localize(String path) {
	return( canonicalize(path, Separator, File.separatorChar) );
    }

    /**
     * Determines whether a path is absolute.  An absolute path must begin with one of the separator chars in "sep",
     * or begin with a drive specifier of the form [A-Za-z]":" followed by one of those chars.
     */
    public static boolean absolutePath(String path, String sep) {
        int l = path.length();
        if (l != 0) {
            final char c = path.charAt(0);
            if (sep.indexOf(c) < 0 && (l <= 2 || ((c < 'a' || c > 'z') && (c < 'A' || c > 'Z')) || path.charAt(1) != ':' || sep.indexOf(path.charAt(2)) < 0)) {
                return(false);
            }
        }
        return(true);
    }

    public static boolean absolutePath(String path) {
	return( absolutePath(path, Separator) );
    }


    //
    // match computes a list of all files that match a pattern.
    // The pattern is split at '/' and matched one element at a time;
    // elements containing '?', '*' or '[' are matched as regular expressions.

    public static String[] match(String currentDir, String pattern) {
	//
	// Find out if the path is absolute.
	boolean absolute = false;
	if (absolutePath(pattern, "")) {
	    int firstDir = pattern.indexOf('/');
	    currentDir = pattern.substring(0, firstDir);
	    pattern = pattern.substring(firstDir + 1);
            absolute = true;
	}
	else if (currentDir == CURRENT_DIR || currentDir == null) {
	    currentDir = CURRENT_DIR;
        }
	if (!currentDir.endsWith(CURRENT_DIR)) { currentDir += CURRENT_DIR; }

	//
	// Split the pattern into its path elements.
        int c, d=0;
        Vector<String> sublist = new Vector<String>();
	while ((c=pattern.indexOf('/',d)) >= 0) {
            sublist.addElement(pattern.substring(d, c));
            d=c+1;
        }
        sublist.addElement(d == 0 ? pattern : pattern.substring(d));

        final int patternLen = sublist.size();
        Vector<String> current = new Vector<String>();
        current.addElement((CURRENT_DIR!="") ? CURRENT_DIR : "");
	for (int i=0; i<patternLen; ++i) {

	    String reg = sublist.elementAt(i);
	    if (reg.equals("")) {
		continue;
	    }

	    RegExp re = null;
	    if (reg.indexOf('?') >= 0 || reg.indexOf('*') >= 0 || reg.indexOf('[') >= 0) {
            re = new RegExp(reg);
		}
	    Vector<String> newList = new Vector<String>();

            final int currentLen = current.size();
	    for (int k=0; k<currentLen; ++k) {
            String name_temp = current.elementAt(k);
	    File temp = new File(localize(currentDir+((name_temp == "") ? "" : name_temp)));
	    if (temp.isDirectory()) {
		        String[] list = (re == null && reg.equals(CURRENT_DIR))
				    ? new String[] { CURRENT_DIR } : temp.list();
		        if (list == null) continue;
		        for (int l=0; l<list.length; ++l) {
				    String name = list[l];
				   final String os = System.getProperty("os.name").toLowerCase();
				   final boolean bossdir = (os.contains("windows") || os.contains(""));
				    if ((re == null || name.compareTo(CURRENT_DIR) != 0 && name.compareTo("") != 0) &&
				        (re != null && re.match(name) || name.compareTo(reg) == 0 ||
				         re != null && re.match(name) ||
				         name.compareToIgnoreCase(reg) == 0 && bossdir)) {
				    newList.addElement(((absolute && i==0) ? currentDir : "")+((name_temp != "") ?
				        name_temp+CURRENT_DIR : "")+name);
				}
		        }
	    }
        }
	if (absolute) {
	    currentDir = "";
	}
	current = newList;
    }

    String[] result = new String[current.size()];
    current.copyInto(result);
    return(result);
}


//
// recurse lists every file below a directory. When pattern is not null,
// each directory is listed as well, with the pattern appended.

public static String[] recurse(String currentDir, String pattern) {
    //
    // Canonicalize the current directory.
    currentDir = canonicalize(currentDir);

    //
    // Now, build up the list of matching subdirectories
    File current = new File(currentDir);
    Vector<String> result = new Vector<String>();
    Vector<String> subdirs = new Vector<String>();
    if (!current.exists()) {
        return(new String[0]);
    }
    else if (!current.isDirectory()) {
        return(new String[] { currentDir });
    }
    else if (pattern != null) {
        result.addElement(currentDir+pattern);
    }
    subdirs.addElement(currentDir);
    int count = 1;

    while (count > 0) {
	Vector<String> newSubdirs = new Vector<String>();
	for (int i=0; i<count; ++i) {
		current = new File(localize(subdirs.elementAt(i)));

		String[] contained = current.list();
		if (contained == null) continue;
		for (int j=0; j<contained.length; ++j) {
	        String c = contained[j];
	    	if (c.compareTo(CURRENT_DIR) == 0 || c.compareTo("") == 0) {
	    	    continue;
	    	}
	    	c = subdirs.elementAt(i)+CURRENT_DIR+c;
	    	File tested = new File(localize(c));
	    	if (tested.isDirectory()) {
	    	    if (pattern != null) {
		    result.addElement((pattern.length() == 0) ? c : c+pattern);
		}
		newSubdirs.addElement(c);
	    	}
	    	else {
		result.addElement(c);
	      	}
	    }
	}
        //
	// Prepare to match again -- if needed
	subdirs = newSubdirs;
	count   = subdirs.size();
    }

    String[] ret = new String[result.size()];
    result.copyInto(ret);
    return(ret);
}

public static void main(String[] args) {
    String test = args[1];
    String[] result;
    if (test.startsWith("RECURSE")) {
	result = recurse(args[0], test.endsWith("") ? CURRENT_DIR : null);
    }
    else {
        if (test.charAt(0) == '"' && test.charAt(test.length()-1) == '"') {
            test = test.substring(1, test.length()-1);
        }
	System.err.println("Pattern "+test);
	result = match(args[0].compareTo(CURRENT_DIR) == 0 ? CURRENT_DIR : args[0], test);
    }
    for (int i=0; i<result.length; ++i) {
	System.out.println(result[i]);
    }
}

}
