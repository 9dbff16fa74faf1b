package com.ibm.sysmgt.lib.exception;

/**
 * The exception thrown when a requested component is not installed.
 */

public class ComponentNotInstalledException extends SPException {
    //////////////////////////////////////////////////////////////////////////
    //   
    //   Constructs
    //   
    //////////////////////////////////////////////////////////////////////////
    /**
     * Constructs a ComponentNotInstalledException with no detail message.
     */
    public ComponentNotInstalledException() {
        // Extends SPException directly, so it is neither a command, communication nor data
        // exception.
        super();
    }

    /**
     * Constructs a ComponentNotInstalledException with the specified detail message.
     * @param   s   the detail message.
     */
    public ComponentNotInstalledException(String s) {
        super(s);
    }
}
