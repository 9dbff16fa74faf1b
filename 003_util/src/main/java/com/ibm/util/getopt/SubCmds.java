/*
 * Lets a keyword choose one of several sub-command argument eaters: parse reads the keyword first,
 * then hands the following arguments to the eater at the keyword's index. The keyword index is the
 * shared state behind selection, value snapshots, printing and argv rebuilding, and each of these
 * looks up the same index before touching argEaterOfArray.
 */
package com.ibm.util.getopt;

import java.util.Vector;

public
class   SubCmds extends ArgEater {

  protected ArgEater [] argEaterOfArray;
  protected KeywordData keyword;

  public
  void reset() {
    keyword.reset();
    for (int i = 0; i < argEaterOfArray.length; i++)
      argEaterOfArray[i].reset();
  }

  /**
   * Resets every sub-command except number i, and sets the keyword index to i inside that loop, so
   * i keeps whatever values it already holds.
   */
  void reset(int i) {
    for (int j = 0; j < argEaterOfArray.length; j++)
      if (j != i) {
        argEaterOfArray[j].reset();
        keyword.setKeywordIndex(i);
      }
  }

  public
  Object getValue() {
    Object[] values = new Object[2];
    int i = keyword.getKeywordIndex();
    values[0] = keyword.getValue();
    values[1] = (i >= 0 ?
        argEaterOfArray[i].getValue() : null);
    return values;
  }

  /**
   * Expects the two-element array from getValue, with values[0] read as an Integer index. It
   * resets everything first, then reselects that index, then restores only the selected
   * sub-command's value.
   */
  public
  void setValue(Object x) {
    Object[] values = (Object[]) x;
    reset();
    reset(((Integer) values[0]).intValue());
    int i = keyword.getKeywordIndex();
    if (i >= 0) argEaterOfArray[i].setValue(values[1]);
  }

  /**
   Returns the selected sub-command. A return of
   NULL indicates no keyword was found.
   */
  public
  ArgEater getSelectedCmd() {
    int i = keyword.getKeywordIndex();
    return (i < 0 ? null : argEaterOfArray[i]);
  }

  /**
   Returns the index of the selected sub-command. A negative value
   indicates no keyword was found.
   */
  public
  int getSelectedCmdIndex() {
    return keyword.getKeywordIndex();
  }

  public
  String getMnemo() {return keyword.getMnemo() + "";}

  public
  String getDescription() {
    return keyword.getDescription();
  }

  public
  void print(PrintContext context) {
    String[] keywords = keyword.getKeywords();
    // Type 1 gives each sub-command its keyword header and a description indented 4 more columns.
    // Any other type prints a synopsis, one indented line per keyword with its eater's mnemonic.
    if (context.type == 1) {
      for (int i = 0; i < argEaterOfArray.length; i++) {
        context.addBlanks(context.indent1);
        context.buffer.append(
            GetOpt.option.format("", keywords[i])
        );
        context.indent1 += 4;
        argEaterOfArray[i].print(context);
        context.indent1 -= 4;
      }
      return;
    }
    context.softBlank();
    context.buffer.append(keyword.getMnemo());
    context.buffer.append("");
    context.newLineAndIndent();
    context.buffer.append(
        GetOpt.option.format("",
            keyword.getMnemo())
    );
    context.indent1 += 4;
    for (int i = 0; i < argEaterOfArray.length; i++) {
      context.newLineAndIndent();
      context.buffer.append(keywords[i]);
      context.buffer.append(' ');
      context.buffer.append(argEaterOfArray[i].getMnemo());
    }
    context.indent1 -= 4;
    return;
  }

  public
  void addToArgv(Vector argv) {
    int i = keyword.getKeywordIndex();
    // Emits the keyword before the selected sub-command's arguments, the same order in which parse
    // reads them.
    keyword.addToArgv(argv);
    if (i >= 0) argEaterOfArray[i].addToArgv(argv);
  }

  public
  int parse(Vector argv, int i) throws GetOptException {
    i = keyword.parse(argv, i);
    try {
      return argEaterOfArray[keyword.getKeywordIndex()].parse(argv, i);
    } catch (GetOptHelpException ghe) {
      // Attaches the selected sub-command to a help request, so help can be shown for that
      // sub-command rather than the whole set.
      ghe.argEater = argEaterOfArray[keyword.getKeywordIndex()];
      throw ghe;
    } catch (GetOptException ge) {
      throw ge;
    }
  }

  public
  SubCmds (KeywordData keyword, ArgEater[] a) {
    this.keyword = keyword;
    argEaterOfArray = a;
  }

}
