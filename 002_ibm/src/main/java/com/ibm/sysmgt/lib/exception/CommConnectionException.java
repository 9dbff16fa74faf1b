package com.ibm.sysmgt.lib.exception;

/**
 * Signals a failure of the connection itself; the location comes from SPCommException.
 */
public class CommConnectionException extends SPCommException {
    /**
     * Constructs an CommConnectionException with a detail message.
     *
     * @param   s   the string message.
     */
    public CommConnectionException(String s) {
        super(s);
    }

    public CommConnectionException() {
        super();
    }
}
