/*
 * Communication exception for a timeout, built with or without a detail message.
 */
package com.ibm.sysmgt.lib.exception;

/**
 * Exception for a communication timeout.
 *
 */
public class CommTimeoutException extends SPCommException {
    
    public CommTimeoutException(String s) {
        super(s);
    }
    
    public CommTimeoutException() {
        super();
    }
}
