package com.ibm.sysmgt.lib.exception;

/**
 * Exception for <code>Log</code> class.
 *
 */
public class UninitializedLogException extends SPException {
    /**
     * Constructs an UninitializedLogException with a detail message.
     *
     * @param   s   the string message.
     */
    public UninitializedLogException(String s) {
        // The message is passed unchanged to SPException.
        super(s);
    }

    public UninitializedLogException() {
        super();
    } 
}
