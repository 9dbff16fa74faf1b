/*
 * Communication exception for a session failure, with an optional detail message.
 */
package com.ibm.sysmgt.lib.exception;

/**
 * The session failure exception.
 */
public class CommFailedException extends SPCommException {
    
    public CommFailedException(String s) {
        super(s);
    }

    public CommFailedException() {
        super();
    }
}
