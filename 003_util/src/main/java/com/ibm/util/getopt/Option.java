package com.ibm.util.getopt;

import java.util.Vector;

/**
 Class modeling an option. An option is optionally preceded by a dash ('-'),
 followed by an optional argument specification (see ArgEater).
 If the argument specification is absent, then only presence/non presence
 of the option can be tracked.
 An option is accessed

 <li>by its  long-named (long options): is a classical string  in UNIX
 commands e.g. the string "--any" is the long form of -a.

 <li>by its short-name (short options): a single character e.g. -a

 */
public
class   Option extends ArgEater {

  /** NULL if option has no long name */
  String  longname;

  /** 0 if option has no short (single char) name */
  char    shortname;

  /** Description string, may be null */
  String  description;

  protected
  ArgEater    value;

  /**
   Flag indicating the option has been parsed
   (as it can be defined with no datatype argument)
   */
  protected
  boolean setFlag = false;

  /**
   Method to compare two long options. Returns two if both are equal,
   one if both are matching and zero if they do not.
   Recognizes long names of the form:<br>
   - <I><!-- (-[A-Z-a-z]+|[A-Za-z]+) --></I> (single letter case most frequent)<br>
   - <I><!-- (-[A-Z-a-z]+-|[A-Za-z]+-) --></I> (any word followed by a dash)
   */
  public
  static int compareLongOptions(String s, String t) {
    int
        sl, tl;
    int
        si = 0, ti = 0;
    int
        eq;
    int
        r = 2;

    if ("-".compareTo(s) == 0) return 0;

    sl = s.length();
    tl = t.length();
    eq = s.indexOf('=');

    if (sl == 0) return 0;
    if (eq > 0) {
      sl = eq;
      if (t.endsWith("=")) {
        tl--;
      }
    }
    if (sl > tl) return 0;
    if (sl < tl) r = 1;

    while (si < sl && ti < tl) {
      for (; si < sl && ti < tl; si++, ti++) {
        int ch = 0;
        if ((ch = (int) s.charAt(si)) != t.charAt(ti)) {
          if (ch != '-') return 0;
          while (++ti < tl && t.charAt(ti) != '-') ;
          if (ti >= tl) return 0;
          r = 1;
        }
      }
    }
    return r;
  }

  /**
   Returns 2 if arg exactly matches the long name of this Option.
   <li>
   Returns 1 if arg is an abbreviation of the long name of this Option.
   <li>
   Returns 0 if arg does not match, or if this Option has no long name.
   */
  public
  int matchLongOption(String arg) throws GetOptException {
    String lname = getLongName();

    if (getLongName() == null)
      return 0;

    return compareLongOptions(arg, lname);
  }

  /**
   Reset the values of the datatype and the <em>isSet</em> flag.
   */
  public
  void reset() {
    setFlag = false;
    if (value != null)
      value.reset();
  }

  /**
   Returns true if Option is present in command line
   otherwise returns false.
   */
  public
  boolean isSet() {
    return setFlag;
  }

  /**
   Returns an array containing the current settings of
   the <em>isSet</em> flag and the value of the
   datatype associated with the Option.
   If the option has no datatype argument, only the isSet flag
   is returned.
   */
  public
  Object getValue() {
    if (value != null) {
      Object[] values = new Object[2];
      values[0] = new Boolean(setFlag);
      values[1] = value.getValue();
      return values;
    } else {
      return new Boolean(setFlag);
    }
  }

  /**
   Takes an array created by getValue() and
   set the flag and datatype values accordingly.
   If the option has no datatype argument,
   it takes a Boolean creates by getValue().
   */
  public
  void setValue(Object x) {
    if (value != null) {
      Object[] values = (Object[]) x;
      setFlag = ((Boolean) values[0]).booleanValue();
      value.setValue(values[1]);
    } else {
      setFlag = ((Boolean) x).booleanValue();
    }
  }

  /**
   If the Option has a datatype argument, the method
   returns it, otherwise it returns null.
   */
  public
  ArgEater getArgSpec() {
    return value;
  }

  /**
   Returns the long name associated with this Option or null
   if Option has no long name associated with.
   */
  public final
  String getLongName() {
    return longname;
  }

  /**
   Returns Unicode character used in short name
   or 0 if Option has no short name associated with.
   */
  public final
  char getShortName() {
    return shortname;
  }

  /**
   With this method, Option can reconstitute the command
   line that initially lead to the current value. This method is used
   by GetOpt.addToArgv().
   The member value (if present) adds the next elements of the vector,
   possibly inserting/modifying them, or removing them completely.
   */
  public
  void addToArgv(Vector argv) {
    if (!isSet()) return;
    int i = argv.size();
    if (value != null) value.addToArgv(argv);
    if (getLongName() != null && getLongName().endsWith("=")) {
      argv.setElementAt(
          (getLongName() + (String) argv.elementAt(i)), i
      );
    } else {
      argv.insertElementAt(
          getLongName() != null ? getLongName() : "-" + getShortName(), i
      );
    }
  }

  public
  String toString() {
    return "" + shortname;
  }

  /**
   Returns a normalized name for this component. The mnemonic indicated if
   there is a short and/or long name, and whether the mandatory/optional arguments
   are feasible and the type of the data associated with.
   */
  public
  String getMnemo() {
    String separator = (value != null ? " " : "");
    String valueMnemo = (value != null ? value.getMnemo() : "");
    if (getLongName() != null && getLongName().endsWith("=")) {
      separator = "";
    }
    if (getShortName() == '\u0000') {
      return getLongName() + separator + valueMnemo;
    }
    if (getLongName() == null) {
      return "-" + getShortName() + separator + valueMnemo;
    }
    return "-" + getShortName() + "|" + getLongName() + separator + valueMnemo;
  }

  /**
   Returns a string describing the item (primarily for displaying
   it to the user).
   */
  public
  String getDescription() {
    return (description == null && value != null ? value.getDescription() : description);
  }

  /**
   Prints the object into context.buffer: a bracketed mnemonic
   when the context type is 0 (synopsis), otherwise the mnemonic
   with its description followed by the description of the datatype.
   */
  public
  void print(PrintContext context) {
    if (context.type == 0) {
      context.softBlank();
      context.buffer.append("[");
      context.buffer.append(getMnemo());
      context.buffer.append("]");
      return;
    }

    context.insertTagAndText(getMnemo(), getDescription());
    if (value != null) value.print(context);
  }

  /**
   It is assumed that argv has more arguments, arg should start with a dash.
   If value is not null, its parse method is invoked with
   next arg in argv.
   isSet is true if all parsing does end normally.
   */
  public
  int parse(Vector argv, int i) throws GetOptException {
    available(argv, i, 1);
    String arg = (String) argv.elementAt(i);
    if (arg.length() < 2)
      return i;
    int sn = getShortName();
    if (sn != '\u0000' && arg.charAt(0) == '-' && arg.charAt(1) == sn) {
      if (arg.length() > 2) {
        argv.setElementAt(arg.substring(0, 2), i);
        if (value != null) {
          argv.insertElementAt(arg.substring(2), i + 1);
        } else {
          argv.insertElementAt("-" + arg.substring(2), i + 1);
        }
      }
    } else {
      if (matchLongOption(arg) == 0) return i;
      if (value != null && arg.indexOf('=') + 1 > 1 && arg.indexOf('=') + 1 < arg.length()) {
        int j = arg.indexOf('=') + 1;
        argv.setElementAt(arg.substring(0, j - 1), i);
        argv.insertElementAt(arg.substring(j), i + 1);
      }
    }
    setFlag = true;
    if (value != null) {
      i++;
      if (i == argv.size())
        throw new GetOptException(GetOpt.option.format("", getLongName()));
      i = value.parse(argv, i);
    } else {
      i++;
    }
    return i;
  }

  public
  Option init(String ln, char sn, String d, ArgEater v) {
    if (ln != null) {
      if (ln.endsWith("=") && v == null) {
        throw new IllegalArgumentException("Long option `xxx=' and no data specification");
      }
      if (ln.length() < 2)
        throw new IllegalArgumentException("Long name <" + ln + "> too short");
    }
    longname = ln;
    shortname = sn;
    description = d;
    value = v;
    return this;
  }

  /**
   Constructor.
   @param ln   long name
   @param sn   short name
   @param d    description of the Option
   @param v    datatype argument
   */
  public
  Option(String ln, char sn, String d, ArgEater v) {
    init(ln, sn, d, v);
  }

  public
  Option() {}

}
