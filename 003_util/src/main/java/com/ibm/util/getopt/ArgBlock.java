/*
 * Parses a fixed sequence of sub-eaters in order: the first start of them are mandatory, and the
 * rest may be left off from the end. parse records in length how many eaters took arguments, and
 * getValue, addToArgv and setValue then work only on that prefix.
 */
package com.ibm.util.getopt;

import java.util.Vector;

/**
 * Specifies a complex arg Eater containing a list of arguments which can be truncated
 *
 *
 * @see ArgEater
 * @see AltOpts
 * @see ArgSet
 */
public class ArgBlock extends Data {

    protected ArgEater[] argEaterArray;
    /**
     * Number of leading eaters that must always be present; the eaters from index start onward are
     * optional, and reset and the constructor put length back to this value.
     */
    protected int start;
    protected boolean stopAtOption; // optional args stop at the first option-like argument
    protected int length; // number of arguments currently held

    /**
     * {@Inheritdoc }
     */
    public void reset() { // reset ALL the sub arguments
        length = start;
        for (int i = 0; i < argEaterArray.length; i++)argEaterArray[i].reset();
    }

    /**
     * {@Inheritdoc }
     */
    public String getMnemo() {
        StringBuffer buf = new StringBuffer();
        char c = 0;
        int i;
        for (i = 0; i < argEaterArray.length; i++) {
            if (c != 0) buf.append(c);
            if (i >= start) buf.append('[');
            buf.append(argEaterArray[i].getMnemo());
            c = ' ';
        }

        // Here i equals the array length, so these tests count the optional eaters: with four
        // eaters and start 1 the result is "a [b [c [d]*", and with two eaters and start 1 it is
        // "a [b]".
        if (start + 1 == i) buf.append("]");
        if (start + 2 == i) buf.append("]]");
        if (start + 3 <= i) buf.append("]*");

        return buf.toString();
    }

    /**
     * {@Inheritdoc }
     */
    public Object getValue() { // return an array !!!
        Object[] res = new Object[length];
        for (int i = 0; i < length; i++) res[i] = argEaterArray[i].getValue();
        return res;
    }

    public int nArgs() {
        return length;
    }

    /**
     * {@Inheritdoc }
     */
    public void setValue(Object value) {
        Object[] res = (Object[])value;
        length = res.length;

        int i;
        for (i = 0; i < length; i++) argEaterArray[i].setValue(res[i]);

        for (; i < argEaterArray.length; i++) argEaterArray[i].reset();
    }

    /**
     * {@Inheritdoc }
     */
    public void print(PrintContext context) {
        if (context.type == 0) {
            int i;
            for (i = 0; i < argEaterArray.length; i++) {
                if (i >= start) {
                    context.softBlank();
                    context.buffer.append('[');
                }
                argEaterArray[i].print(context);
            }

            if (start + 1 == i) context.buffer.append("]");
            if (start + 2 == i) context.buffer.append("]]");
            if (start + 3 <= i) context.buffer.append("]*");

            context.buffer.append(' ');
        } else {
            for (int i = 0; i < argEaterArray.length; i++) argEaterArray[i].print(context);
        }
    }

    /**
     * {@Inheritdoc }
     */
    public void addToArgv(Vector argv) {
        for (int i = 0; i < length; i++) argEaterArray[i].addToArgv(argv);
        // A dash marker shows a later parse that the block ended early. With stopAtOption the
        // DASH_IF_NO_OPTION variant is used, and joinArgv drops it when it is last or when the
        // next argument already looks like an option.
        if (length < argEaterArray.length) argv.addElement(stopAtOption ? ArgEater.DASH_IF_NO_OPTION : ArgEater.DASH);
    }

    /**
     * {@Inheritdoc }
     */
    public int parse(Vector argv, int current) throws GetOptException {

        length = 0;

        while (length < argEaterArray.length && current < argv.size()) {
            // Only optional positions can end the block. A "--" is consumed and ends it. With
            // stopAtOption, an argument longer than one character that starts with '-' ends it
            // without being consumed, so a lone "-" still counts as data.
            if (length >= start) {
                String temp = (String)argv.elementAt(current);
                if ("--".compareTo(temp) == 0) {
                    current++;
                    break;
                } else if (stopAtOption && temp.length() > 1 && temp.startsWith("-")) break;
            }
            current = argEaterArray[length++].parse(argv, current);
        }

        // The arguments ran out before every mandatory eater was filled; the message names the
        // first missing one.
        if (length < start) throw new GetOptException(GetOpt.option.format("", argEaterArray[length].getMnemo()));

        return current;
    }

    public ArgBlock(ArgEater[] argEaterArray_, String mnemo) {
        this(argEaterArray_, mnemo, argEaterArray_.length, false);
    }

    public ArgBlock(ArgEater[] argEaterArray_, String mnemo, int start_, boolean stopAtOption_) {
        // Data's mnemo field gets the fixed text "argblock", and the mnemo parameter becomes the
        // description.
        super("argblock", mnemo);
        argEaterArray = argEaterArray_;
        start = start_;
        length = start;
        stopAtOption = stopAtOption_;
    }
}
