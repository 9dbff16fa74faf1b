package com.ibm.util.getopt;

import java.util.Vector;

/**
 Class extending Data with a String as datatype.
 */
public
class StringData extends Data {

  protected String strValue1;
  protected String strValue2;

  public void reset() {strValue1 = strValue2;}

  public void addToArgv(Vector argv) {
    argv.addElement(strValue1);
  }

  public void setValue(Object x) {strValue1 = (String) x;}

  public Object getValue() {return (Object) strValue1;}

  /**
   Returns the internal representation of a StringData:
   a string.
   */
  public String getString() {return strValue1;}

  public int parse(Vector argv, int i) throws GetOptException {
    available(argv, i, 1);
    strValue1 =  (String) argv.elementAt(i);
    return i + 1;
  }

  public
  StringData(String s, String d, String v) {
    super((s == null ? "arg" : s), d);
    strValue2 = (v == null) ? "" : v;
    strValue1 = (v == null) ? "" : v;
  }
}
