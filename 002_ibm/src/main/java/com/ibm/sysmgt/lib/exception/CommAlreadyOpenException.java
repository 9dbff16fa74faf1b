package com.ibm.sysmgt.lib.exception;

/**
 * <code>CommAlreadyOpenException</code> indicates that the requested
 * operation cannot be performed on the session since the session was already open.
 */
public class CommAlreadyOpenException extends SPCommException {
    /////////////////////////////////////////////////////////////////////////
    //   
    //   Constructs
    //   
    /////////////////////////////////////////////////////////////////////////

    /**
     * Constructs an CommAlreadyOpenException with no detail message.
     */
    public CommAlreadyOpenException() {
        // The location stays EXC_LOC_UNKNOWN until setLocation is called.
        super();
    }

    /**
     * Constructs an CommAlreadyOpenException with the specified detail message.
     * @param   _detailString  the detail message.
     */
    public CommAlreadyOpenException(String _detailString) {
        super(_detailString);
    }
}
