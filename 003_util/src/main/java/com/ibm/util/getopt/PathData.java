package com.ibm.util.getopt;

import java.io.File;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 Class used for passing a file-path, that is a succession
 of files, directories, and symbolic links separated by ':'
 or ';' by default.
 */
public
class   PathData extends ArgList {

  protected String    delimiter;
  Object              value;

  /**
   Restores the default path given to the constructor.
   */
  public
  void reset() {
    if (value == null) super.reset();
    else setValue(value);
  }

  public
  String getMnemo() {return strMnemo;}

  /**
   Returns a string obtained from <em>getPath</em>
   concatenating the files representations, separated
   with <em>d</em> if it is not 0, or with the first
   character of <em>delimiter</em> otherwise.
   */
  public
  String getPathString(char d) {
    StringBuffer buf = new StringBuffer();
    File[] files = getPath();
    for (int i = 0; i < files.length; i++) {
      if (i > 0)
        buf.append(d == '\u0000' ? delimiter.charAt(0) : d);
      buf.append(files[i].toString());
    }
    return buf.toString();
  }

  /**
   Returns the file component <kbd>i</kbd> of the path.
   */
  public
  File getNthFile(int i) {
    FileData nthNamePlace = (FileData) getNthArg(i, null);
    return nthNamePlace.getFile();
  }

  /**
   Returns the elements of the path as a Java array of Files.
   */
  public
  File[] getPath() {
    int l = numberOfArgs();
    File[] p = new File[l];

    for (int i = 0; i < l; i++) {
      FileData nthNamePlace =
          (FileData) (getNthArg(i, null));
      p[i] = nthNamePlace.getFile();
    }
    return p;
  }

  public
  void addToArgv(Vector argv) {
    argv.addElement(getPathString('\u0000'));
  }

  public
  int parse(Vector argv, int i) throws GetOptException {
    available(argv, i, 1);
    StringTokenizer st = new StringTokenizer((String) argv.elementAt(i), delimiter);
    Vector newargv = new Vector();
    while (st.hasMoreTokens()) {
      newargv.addElement(st.nextToken());
    }
    super.parse(newargv, 0);
    return i + 1;
  }

  /**
   Constructor. If <em>delim</em> is null, <em>delimiter</em> is set to ":;".
   @param n    name of the component
   @param d    description of the path elements
   @param def  string describing the path default value
   @param mode mode of the elements of the path, passed to FileData
   @param delim a string containing characters that can be used as delimiter.
   */
  public
  PathData(String n, String d, String def, int mode, String delim) {
    super((n == null ? "path" : n), null,
        new FileData(null, "pathElement", d, false, mode),
        0, Integer.MAX_VALUE, false
    );
    delimiter = (delim == null ? ":;" : delim);
    Vector newargv = new Vector();
    newargv.addElement(def);
    try {
      parse(newargv, 0);
      value = getValue();
    } catch (Exception e) {
      throw new IllegalArgumentException("Bad default value `" + def + "': " + e.getMessage());
    }
  }
}
