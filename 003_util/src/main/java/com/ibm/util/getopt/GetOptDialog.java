package com.ibm.util.getopt;

/**
 * The dialog of a <code>GetOptSpec</code>, used when its option
 * (for example the <code>GUITrigger</code>) is given.
 * @see GetOptSpec#runDialog()
 */

public interface GetOptDialog {
}
