/*
 * Holds the mnemonic and description shared by simple argument kinds and gives them default usage,
 * help and argv output; subclasses supply parsing and the value.
 */
package com.ibm.util.getopt;

import java.util.Vector;

/**
 * Abstract class to implement getMnemo and getDescription methods for simple Data arguments.
 */

abstract public class Data extends ArgEater {

    protected String mnemo;
    protected String description;

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.util.getopt.ArgEater#getMnemo()
     */
    public String getMnemo() {
        return mnemo;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.util.getopt.ArgEater#getDescription()
     */
    public String getDescription() {
        return description;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.util.getopt.ArgEater#print(com.ibm.util.getopt.PrintContext)
     */
    public void print(PrintContext context) {

        // Type 0 builds the usage line; other types build help, where arguments without a
        // description are left out.
        if (context.type == 0) {
            context.hardBlank();
            context.buffer.append(getMnemo());
        } else {
            if (getDescription() == null) return;
            context.insertTagAndText(getMnemo(), getDescription());
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.util.getopt.ArgEater#addToArgv(java.util.Vector)
     */
    public void addToArgv(Vector argv) {
        // The value is written back as a single argument string through toString, so getValue must
        // not return null.
        argv.addElement(getValue().toString());
    }

    public Data(String mnemo_, String description_) {
        mnemo = mnemo_;
        description = description_;
    }
}
