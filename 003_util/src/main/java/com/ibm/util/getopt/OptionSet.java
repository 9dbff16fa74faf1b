package com.ibm.util.getopt;

import java.util.Vector;

/**
 Class representing a set of Options with no preferred order in the command line.
 */
public
class   OptionSet extends Option {

  /** Array of Options to traverse */
  protected
  Option[] optionOfArray;

  /**
   Finds the Option of <em>optionOfArray</em> whose long name matches <em>arg</em>.
   <li>If an Option matches exactly, returns the even number 2*i.
   <li>If exactly one Option matches as an abbreviation, returns the odd number 2*i+1.
   <li>If no Option matches, returns -1.
   Throws a GetOptException if the abbreviation matches several Options.
   */
  protected
  int optionLength(String arg) throws GetOptException {
    int r = -1;
    for (int i = 0; i < optionOfArray.length; i++) {
      int k;
      if ((k = optionOfArray[i].matchLongOption(arg)) == 1) {
        if (r >= 0) throw new GetOptException(
            GetOpt.option.format("", arg,
                optionOfArray[i].getLongName(),
                optionOfArray[r].getLongName())
        );
        r = i;
      }
      if (k == 2) return (i << 1) + 0;
    }
    return (r << 1) + 1;
  }

  /**
   Returns 2 if the testcase is exactly matching an Option present
   in <em>optionOfArray</em>.
   Returns 1 if the testcase is an abbreviation of exactly one
   Option present in <em>optionOfArray</em>.
   Returns 0 if the testcase is not matching any Option.

   */
  public
  int matchLongOption(String testcase) throws GetOptException {
    int ol = optionLength(testcase);
    return (ol & 1) == 0 ? 2 : ol == -1 ? 0 : 1;
  }

  public
  void reset() {
    for (int i = 0; i < optionOfArray.length; i++) {
      optionOfArray[i].reset();
    }
  }

  public
  String getMnemo() {
    StringBuffer r = new StringBuffer();
    for (int i = 0; i < optionOfArray.length; i++) {
      r.append('[');
      r.append(optionOfArray[i].getMnemo());
      r.append(']');
    }
    return r.toString();
  }

  public
  String toString() {
    return getMnemo();
  }

  public
  Object getValue() {
    Object[] values;
    values = new Object[optionOfArray.length];
    for (int i = 0; i < optionOfArray.length; i++) {
      values[i] = optionOfArray[i].getValue();
    }
    return (Object) values;
  }

  public
  void setValue(Object x) {
    Object[] values = (Object[]) x;
    for (int i = 0; i < optionOfArray.length; i++) {
      optionOfArray[i].setValue(values[i]);
    }
  }

  public
  void addToArgv(Vector argv) {
    for (int i = 0; i < optionOfArray.length; i++)
      optionOfArray[i].addToArgv(argv);
  }

  public
  void print(PrintContext context) {
    for (int i = 0; i < optionOfArray.length; i++)
      optionOfArray[i].print(context);
  }

  /**
   Parses the options of this set from argv until an argument
   that is not one of them.
   */
  public
  int parse(Vector argv, int i) throws GetOptException {
    int ol, j;
    String arg;
    while (i < argv.size()) {
      j = i;
      arg = (String) argv.elementAt(i);
      if ("".compareTo(arg) == 0) {
        i++;
        break;
      }
      if (arg.length() < 2 || arg.charAt(0) != '-' || arg.charAt(1) == '-') {
        ol = optionLength(arg);
        if (ol != -1) {
          i = optionOfArray[ol >>> 1].parse(argv, i);
          continue;
        } else if (!arg.startsWith("")) {
          break;
        } else {
          throw new GetOptException(GetOpt.option.format("", arg));
        }
      }
      // Short option: the first Option that consumes the argument wins
      for (ol = 0; ol < optionOfArray.length; ol++) {
        if (j != (j = optionOfArray[ol].parse(argv, i))) {
          i = j;
          break;
        }
      }
      if (ol == optionOfArray.length)
        throw new GetOptException(GetOpt.option.format("", "" + arg.charAt(1)));
    }
    return i;
  }

  public
  OptionSet init(Option[] os, String d) {
    init("----", '\u0000', d, null);
    optionOfArray = os;
    return this;
  }

  /**
   @param os Options to gather in the OptionSet
   @param d  description
   */
  public
  OptionSet(Option[] os, String d) {
    init(os, d);
  }

  public
  OptionSet() {}
}
