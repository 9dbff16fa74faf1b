package com.ibm.sysmgt.lib.exception;

/**
 * the communication resource blocked exception
 */
public class CommResourceException extends SPCommException {
    
    /////////////////////////////////////////////////////////////////////////
    //   
    //   Constructs
    //   
    /////////////////////////////////////////////////////////////////////////

    /**
     * Constructs an CommResourceException.
     */
    public CommResourceException() {
        // The location stays EXC_LOC_UNKNOWN until setLocation is called.
        super();
    }

    /**
     * Constructs an CommResourceException.
     */
    public CommResourceException(String _detailString) {
        super(_detailString);
    }
}
