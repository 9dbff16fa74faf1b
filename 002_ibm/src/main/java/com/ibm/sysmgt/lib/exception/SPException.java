package com.ibm.sysmgt.lib.exception;

/** 
 * <code>SPException</code> is the base class for all ASM exceptions.
 * It provides generic behavior common to all ASM exceptions.
 *
 */
public abstract class SPException extends Exception {

    ///////////////////////////////////////////////////////////////////////////
    //  
    //  Constructs
    //  
    ///////////////////////////////////////////////////////////////////////////
 
    /**
     * Constructs an SPException with a detail message.
     *
     * @param   s   the string message.
     */
    public SPException(String s) {
        // A checked exception, so callers must catch or declare it.
        super(s);
    }

    /**
     * Constructs SPException.
     */
    public SPException() {
        super();
    } 
}
