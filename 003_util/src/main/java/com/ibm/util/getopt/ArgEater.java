package com.ibm.util.getopt;

import java.util.Vector;

/**
 * Used to represent arguments without an explicit option name.
 * <p>
 * Immediate subclasses include Data and ArgSet specialisations.
 * @see Data
 *
 *
 * @see Option
 */

abstract public class ArgEater {

    static public final FakeDashDash DASH = new FakeDashDash();
    static public final FakeDashDash DASH_IF_NO_OPTION = new FakeDashDash();

    /**
     * Returns a string suitably quoted to be passed as an implicit argument on the command.
     * <p>
     * Arguments containing blanks, TAB, line breaks, backslashes or quotes (' or ") become quoted; an empty string becomes "".
     * </p>
     */
    static public String quoteArg(String arg, StringBuffer buf) {

        //
        // check if any quoting is required at all
        //

        // single quotes are used only if nothing but a double quote forces quoting
        boolean createLocalBuf = false, heuristicAlgoDefaultQuote = false;

        if (arg.indexOf(' ') < 0 &&
            arg.indexOf('\t') < 0 &&
            arg.indexOf('\n') < 0 &&
            arg.indexOf('\r') < 0 &&
            arg.indexOf('\\') < 0 &&

            (heuristicAlgoDefaultQuote = arg.indexOf('\'') < 0) &&
            arg.indexOf('"') < 0) {

            if (arg.length() == 0) arg = "\"\"";
            if (buf == null) return arg;
            buf.append(arg);
            return null;
        }

        char quote;

        //
        // we'll generate a single or double quoted version
        //

        if (createLocalBuf = buf == null) buf = new StringBuffer();

        buf.append(quote = heuristicAlgoDefaultQuote ? '\'' : '"');

        int length = arg.length();

        for (int i = 0; i < length; i++) {
            char c;
            if ((c = arg.charAt(i)) == quote || c == '\\') buf.append('\\');
            buf.append(c);
        }

        buf.append(quote);

        return createLocalBuf ? buf.toString() : null;
    }

    /**
     * Creates from the vector of Strings or objects an equivalent String, if necessary quoting the Object.
     * <p>
     * Dash markers are dropped when they are last; DASH_IF_NO_OPTION markers are also dropped when an option-like argument follows.
     * </p>
     */

    static public String joinArgv(Vector argv) {

        String separator = "";
        StringBuffer buf = new StringBuffer();

        int n = argv.size();

        for (int i = 0; i < n; i++) {

            Object temp = argv.elementAt(i);

            String temp1 = temp.toString();

            if (temp.equals(DASH) || temp.equals(DASH_IF_NO_OPTION)) {
                if (i + 1 == n) continue; // drop silently DASH or its variant being last
                if (temp.equals(DASH_IF_NO_OPTION)) {
                    String temp2 = argv.elementAt(i + 1).toString();
                    if (temp2.compareTo("--") != 0 && temp2.startsWith("-")) {
                        continue;
                    }
                }
            }

            buf.append(separator);
            quoteArg(temp1, buf);

            separator = " ";
        }

        return buf.toString();
    }

    /**
     * Splits a string into a Vector of single argument Strings.
     * <p>
     * Arguments are separated by blanks, TAB or line breaks; single or double quotes group characters, and inside quotes
     * a backslash escapes the quote character or another backslash.
     * </p>
     */
    static public Vector splitIntoArgv(String str) {

        Vector vec = new Vector();

        int start = 0, length = str.length();

        StringBuffer buf = new StringBuffer();

        char quote = 0;

        while (start < length) {

            boolean hasTokenChar = false;

            for (; start < length; start++) {
                char c = str.charAt(start);

                if (quote == 0) {
                    if (c == ' ' || c == '\n' || c == '\r' || c == '\t') { start++; break; }

                    if (c == '"' || c == '\'') { quote = c; hasTokenChar = true; continue; }
                } else {
                    if (c == quote) { quote = 0; continue; }
                }

                hasTokenChar = true;

                if (c == '\\') {
                    if (quote == 0) throw new IllegalArgumentException("Backslash only in quotes allowed");
                    if (start + 1 >= length) throw new IllegalArgumentException("Orphan backslash");
                    char next = str.charAt(start + 1);
                    if (next == quote || next == '\\') {
                        c = next;
                        start++;
                    }
                }

                buf.append(c);
            }

            if (quote != 0) throw new IllegalArgumentException("Unterminated -" + quote + "- quote");

            if (hasTokenChar) {
                vec.addElement(buf.toString());
                buf = new StringBuffer();
            }
        }

        return vec;
    }

    /**
     * Checks that at least count arguments are available starting at current.
     */

    public void available(Vector argv, int current, int count) throws GetOptException {
        if (current + count > argv.size()) throw new GetOptException(GetOpt.option.format("", getMnemo()));
    }

    /**
     * Resets the argument to its initial state.
     */
    abstract public void reset();

    /**
     * {@Inheritdoc }
     * <B>To be overriden by specific classes</B>.
     * @see Option#getValue()
     */
    abstract public Object getValue();

    /**
     * {@Inheritdoc }
     * <B>To be overriden by specific classes</B>.
     * @see Option#setValue(Object)
     */
    abstract public void setValue(Object value);

    /**
     * {@Inheritdoc }
     * <B>To be overriden by specific classes</B>.
     */
    public String toString() {
        return getMnemo();
    }

    /**
     * {@Inheritdoc }
     * @see Option#getMnemo()
     */
    abstract public String getMnemo();

    /**
     * Returns the detailed description (if available) of the parameter
     */
    abstract public String getDescription();

    /**
     * Prints usage or help information into the given context.
     */
    abstract public void print(PrintContext context);

    /**
     * {@Inheritdoc }
     * <B>To be overriden by specific classes</B>.
     * <p>
     * This method is used to generate a printable command line from a previously parsed command line.
     * </p>
     * <p>
     * The output from this method - if translated back into external array of String representation - should be scanned without errors and generate the same values for all options
     * and arguments as there were at the time of the previous parse.
     * </p>
     * <p>
     * The strings which are inserted inside the argv vector need not be the same which were present at the scanning process time.
     * For example, using abbreviated options is OK: any option form is not better than another as long as the abbreviations
     * do not create ambiguity.
     * </p>
     * @see #parse(Vector,int)
     */
    abstract public void addToArgv(Vector argv);

    /**
     * {@Inheritdoc }
     * @see #available(Vector,int,int)
     */
    abstract public int parse(Vector content, int index) throws GetOptException;
}
