package com.ibm.util.getopt;

import java.util.Vector;

/**
 * Parses any of a set of options, when only one should occur. No option names is typically required (and not wanted).
 * The first identified argument is processed.
 * <p>
 * It is possible to create a set where no matching args is acceptable, unless the required parameter is set to true.
 * </p>
 *
 *
 * @see Data
 * @see AltOpts
 */
public class ArgSet extends Option {

    protected ArgEater[] argEaterArray;
    protected int index; // -1 - not set
    protected boolean required, markHelpArg;

    public void reset() {
        index = -1;
        for (int i = 0; i < argEaterArray.length; i++)argEaterArray[i].reset();
    }

    void reset(int index) {
        for (int i = 0; i < argEaterArray.length; i++)if (i != index) argEaterArray[i].reset();
        this.index = index;
    }

    public String getMnemo() {
        StringBuffer buf = new StringBuffer();
        char c = required ? '{' : '[';
        for (int i = 0; i < argEaterArray.length; i++) {
            buf.append(c);
            buf.append(argEaterArray[i].getMnemo());
            c = '|';
        }
        buf.append(required ? '}' : ']');
        return buf.toString();
    }

    /**
     * Returns the selected argument and its values
     *
     * @see Object
     */
    public Object getValue() {
        Object[] res = new Object[2];
        res[0] = new Integer(index);
        res[1] = index >= 0 ? argEaterArray[index].getValue() : null;
        return res;
    }

    /**
     * Initialises the arguments values; the selected index is supplied as the first element of the array of Objects
     * <p>
     * The second element is used to initialize the value of the selected argument
     * </p>
     *
     * @param value
     *            array holding the selected index and the value of the selected argument.
     */
    public void setValue(Object value) {
        Object[] res = (Object[])value;
        reset(((Integer)res[0]).intValue());
        if (index >= 0) argEaterArray[index].setValue(res[1]);
    }

    /**
     * Returns the selected argument.
     *
     *
     * @see ArgEater
     */
    public ArgEater getSelectedArg() {
        return index < 0 ? null : argEaterArray[index];
    }

    /**
     * Returns the index of the selected argument in the list.
     */
    public int getSelectedIndex() {
        return index;
    }

    public void print(PrintContext context) {
        if (context.type == 1) {
            for (int i = 0; i < argEaterArray.length; i++) {
                if (markHelpArg) context.buffer.append('\n');
                argEaterArray[i].print(context);
            }
        } else {
            context.softBlank();
            String mnemo = getMnemo();
            if (markHelpArg && mnemo.length() > 20) { // verify BOTH markHelpArg and # of chars - same flag for flow and indentation
                context.indent1 += 4;
                context.buffer.append(required ? '{' : '[');
                context.newLineAndIndent();
                char sep = ' ';
                for (int i = 0; i < argEaterArray.length; i++) {
                    context.buffer.append(sep);
                    context.buffer.append(' ');
                    context.buffer.append(argEaterArray[i].getMnemo());
                    context.newLineAndIndent();
                    sep = '|';
                }
                context.buffer.append(required ? '}' : ']');
                context.indent1 -= 4;
            } else
                context.buffer.append(getMnemo());
        }
    }

    public void addToArgv(Vector argv) {
        if (index >= 0) argEaterArray[index].addToArgv(argv);
    }

    public int parse(Vector argv, int current) throws GetOptException {

        available(argv, current, 1); // make sure

        int temp = current;
        for (int i = 0; i < argEaterArray.length; i++) {
            try {
                current = argEaterArray[i].parse(argv, current);
            } catch (GetOptHelpException e) {
                if (markHelpArg && e.argEater == null) e.argEater = argEaterArray[i];
                throw e;
            } catch (GetOptException e) {
                continue;
            }
            if (temp != current) { // success: remaining args are an error
                index = i;
                if (current < argv.size()) throw new GetOptException(GetOpt.option.format("", argEaterArray[i].getMnemo(), argv.elementAt(current)));
                return current;
            }
        }

        if (!required) return current; // no arg present and the block is optional;

        StringBuffer message = new StringBuffer();
        message.append(GetOpt.option.format("", (String)argv.elementAt(current)));

        for (int i = 0; i < argEaterArray.length; i++) {
            message.append("\n   ");
            message.append(argEaterArray[i].getMnemo());
        }

        throw new GetOptException(message.toString());
    }

    public ArgSet(ArgEater[] argEaterArray, String description, boolean required, boolean markHelpArg) {
        super("", (char)0, description, null);
        this.argEaterArray = argEaterArray;
        this.required = required;
        this.markHelpArg = markHelpArg;
    }
}
