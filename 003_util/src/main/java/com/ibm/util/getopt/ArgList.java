package com.ibm.util.getopt;

import java.util.Vector;

/**
 * Specifies a list of arguments of one kind; each of them is parsed by the
 * same <code>ArgEater</code>.
 *
 *
 * @see ArgBlock
 * @see PathData
 */
public class ArgList extends Data {

    protected String strMnemo;
    protected ArgEater argEater;
    protected int min, max;
    protected boolean stopAtOption; // optional args stop at the first option-like argument
    protected Vector values = new Vector(); // value of each argument held

    /**
     * {@Inheritdoc }
     */
    public void reset() {
        values.removeAllElements();
        argEater.reset();
    }

    /**
     * {@Inheritdoc }
     */
    public Object getValue() { // return an array !!!
        // Each call returns a new array, so changes to it leave the held values alone.
        Object[] res = new Object[values.size()];
        values.copyInto(res);
        return res;
    }

    /**
     * {@Inheritdoc }
     */
    public void setValue(Object value) {
        // The value must be an Object[]; anything else throws ClassCastException.
        Object[] res = (Object[])value;
        values.removeAllElements();
        for (int i = 0; i < res.length; i++) values.addElement(res[i]);
    }

    public int numberOfArgs() {
        return values.size();
    }

    /**
     * Sets the value of argument <code>i</code> into <code>arg</code>, or into the
     * list's own ArgEater if <code>arg</code> is null, and returns it.
     */
    public ArgEater getNthArg(int i, ArgEater arg) {
        // With null, the list's own ArgEater is overwritten, so the value it held before is
        // replaced.
        if (arg == null) arg = argEater;
        arg.setValue(values.elementAt(i));
        return arg;
    }

    /**
     * {@Inheritdoc }
     */
    public int parse(Vector argv, int current) throws GetOptException {

        // Every parse starts from an empty list, dropping values of an earlier parse.
        values.removeAllElements();

        while (values.size() < max && current < argv.size()) {
            // Until min values are held, every argument is taken, even one starting with "-". Only
            // optional arguments can be stopped by "--" or an option.
            if (values.size() >= min) {
                String temp = (String)argv.elementAt(current);
                if ("--".compareTo(temp) == 0) {
                    current++;
                } else if (stopAtOption && temp.length() > 1 && temp.startsWith("-")) break;
            }
            current = argEater.parse(argv, current);
            values.addElement(argEater.getValue());
        }

        // Running out of arguments before min fails, naming the eater's mnemonic.
        if (values.size() < min) throw new GetOptException(GetOpt.option.format("", argEater.getMnemo()));

        return current;
    }

    public ArgList(String mnemo, String description, ArgEater argEater_, int min_, int max_, boolean stopAtOption_) {
        super(mnemo, description);
        strMnemo = mnemo;
        argEater = argEater_;
        min = min_;
        max = max_;
        stopAtOption = stopAtOption_;
    }
}
