package com.ibm.util.getopt;

import java.util.Vector;

/**
 * Set of Options, only one of which can be on the command-line at any one time
 *
 *
 * @see OptionSet
 * @see ArgSet
 */
public class AltOpts extends OptionSet {

    protected int index; // -1 - not set
    protected boolean required, markHelpArg;

    public void reset() {
        index = -1;
        for (int i = 0; i < optionOfArray.length; i++)optionOfArray[i].reset();
    }

    void reset(int index) {
        for (int i = 0; i < optionOfArray.length; i++)if (i != index) optionOfArray[i].reset();
        this.index = index;
    }

    public String getMnemo() {
        StringBuffer buf = new StringBuffer();
        char c = required ? '{' : '[';
        for (int i = 0; i < optionOfArray.length; i++) {
            buf.append(c);
            String mnemo = optionOfArray[i].getMnemo();
            if (mnemo.length() > 15) {
                int temp = mnemo.indexOf(' ');
                if (temp > 0) mnemo = mnemo.substring(0, temp) + "";
            }
            buf.append(mnemo);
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
        res[1] = index >= 0 ? optionOfArray[index].getValue() : null;
        return res;
    }

    /**
     * Initialises the arguments values; the selected index is supplied as the first element of the array of Objects
     * <p>
     * The second element is used to initialize the value of the selected option
     * </p>
     *
     * @param value
     *            array holding the selected index and the value of the selected option.
     */
    public void setValue(Object value) {
        Object[] res = (Object[])value;
        reset(((Integer)res[0]).intValue());
        if (index >= 0) optionOfArray[index].setValue(res[1]);
    }

    /**
     * Returns the selected argument.
     *
     *
     * @see ArgEater
     */
    public ArgEater getSelectedArg() {
        return index < 0 ? null : optionOfArray[index];
    }

    /**
     * Returns the index of the selected argument in the list.
     */
    public int getSelectedIndex() {
        return index;
    }

    public void print(PrintContext context) {
        if (context.type == 1) {
            for (int i = 0; i < optionOfArray.length; i++) optionOfArray[i].print(context);
        } else {
            context.softBlank();
            context.buffer.append(getMnemo());
        }
    }

    public void addToArgv(Vector argv) {
        if (index >= 0) optionOfArray[index].addToArgv(argv);
    }

    public int parse(Vector argv, int current) throws GetOptException {
        if (current >= argv.size() && !required) {
            index = -1;
            return current; // no arg present and the block is optional;
        }

        available(argv, current, 1); // make sure

        int temp = optionLength((String)argv.elementAt(current));

        if (temp == -1) { // try short option forms

            String opt = (String)argv.elementAt(current);

            if (opt.length() >= 2 && opt.charAt(0) == '-' && opt.charAt(1) != '-') {
                int shortForm = opt.charAt(1);
                for (int i = 0; i < optionOfArray.length; i++)if (optionOfArray[i].getShortName() == shortForm) {
                    temp = i << 1;
                    break;
                }
            }
        }

        if (temp != -1) { // success

            if (index >= 0) { // more than one alternative
                throw new GetOptException(GetOpt.option.format("", optionOfArray[index].getMnemo(), optionOfArray[temp >>> 1].getMnemo()));
            }

            index = temp >>> 1;
            try {
                return optionOfArray[index].parse(argv, current);
            } catch(GetOptHelpException e) {
                if (markHelpArg && e.argEater == null) e.argEater = optionOfArray[index];
                throw e;
            }
        }

        if (!required) {
            index = -1;
            return current; // no arg present and the block is optional;
        }

        StringBuffer message = new StringBuffer();
        message.append(GetOpt.option.format("", (String)argv.elementAt(current)));

        for (int i = 0; i < optionOfArray.length; i++) {
            message.append("\n   ");
            message.append(optionOfArray[i].getMnemo());
        }

        throw new GetOptException(message.toString());
    }

    public AltOpts init(Option[] optionArray_, String description_, boolean required_, boolean markHelpArg_) {
        init(optionArray_, description_);
        required = required_;
        markHelpArg = markHelpArg_;
        return this;
    }

    public AltOpts() {
    }

    public AltOpts(Option[] optionArray, String description, boolean required, boolean markHelpArg) {
        init(optionArray, description, required, markHelpArg);
    }
}
