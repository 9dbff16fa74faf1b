package com.ibm.util.getopt;

public
class PrintContext {

  /**
   Context type. Possible values are <li> 0
   and <li> 1.
   1 is used for printing a description of agents.
   0 is used for printing a synthesis of command line.
   */
  public int type;

  /**
   Column where start first line of information.
   */
  public int indent1;

  /**
   Column where start second and followings lines of information.
   */
  public int indent2;

  /**
   If set to <kbd>true</kbd> the first line of information starts exactly at <kbd>indent1</kbd>.
   */
  public boolean leftAligned;

  /**
   Where ArgEaters print information.
   */
  public StringBuffer buffer;

  public void reset() {
    buffer = new StringBuffer();
  }

  /**
   Insert a blank unless the buffer already ends with a separator.
   */
  public void softBlank() {
    int l = buffer.length() - 1;
    if (l >= 0 && "".indexOf(buffer.charAt(l)) >= 0) return;
    buffer.append(' ');
  }


  /**
   Insert a blank unless the buffer already ends with a separator.
   */
  public void hardBlank() {
    int l = buffer.length() - 1;
    if (l >= 0 && "".indexOf(buffer.charAt(l)) >= 0) return;
    buffer.append(' ');
  }

  /**
   Appends <kbd>n</kbd> blanks.
   */
  public void addBlanks(int n) {
    for (; n > 0; n--) buffer.append(' ');
  }

  public void newLineAndIndent() {
    buffer.append('\n');
    addBlanks(indent1);
  }

  /**
  Insert tag and text.
  For type 0 only the tag is appended. For type 1 the tag is
  front-aligned if leftAligned = true, back-aligned otherwise,
  and the text follows, each of its lines indented.
  */
  public void insertTagAndText(
      String tag, String text
  ) {
    int n, i;

    if (type == 0) {
      hardBlank();
      buffer.append(tag);
      return;
    }
    if (type != 1)
      return;

    n = indent2 - indent1 - tag.length();

    //Tag too long for the tag column
    if (n < 0) {
      buffer.append(tag);
      //Description is on the next line
      buffer.append('\n');
      //Indent up to the description column
      addBlanks(indent2 + 2);
    } else {
      //Left Aligned line
      if (leftAligned) {
        buffer.append(tag);
        addBlanks(n + 2);
      }
      // Right Aligned line
      else {
        addBlanks(n);
        buffer.append(tag);
        addBlanks(2);
      }
    }
    if (text != null) {

      //Indent every following line of the description.
      for (i = 0; (n = text.indexOf('\n', i)) >= 0; i = n + 1) {
        buffer.append(text.substring(i, n + 1));
        addBlanks(indent2 + 2);
      }
      buffer.append(text.substring(i, text.length()));
    }
    buffer.append('\n');
  }

  public
  String toString() {
    return buffer.toString();
  }

  /**
   Creates a PrintContext starting to print
   at <kbd>ind1</kbd> and separate text from tag
   at <kbd>ind2</kbd> column.
   */
  public PrintContext(int ind1, int ind2, boolean lA) {
    indent1 = ind1;
    indent2 = ind2;
    leftAligned = lA;
    type = 0;
    buffer = new StringBuffer();
  }
}
