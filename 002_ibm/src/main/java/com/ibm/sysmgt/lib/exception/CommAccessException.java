package com.ibm.sysmgt.lib.exception;

/**
 * exception due to no access device
 */
public class CommAccessException extends SPCommException {
    /**
     * A communication exception, so it inherits the settable error location from SPCommException.
     */
    public CommAccessException(String s) {
        super(s);
    }
    
    public CommAccessException() {
        super();
    }
}
