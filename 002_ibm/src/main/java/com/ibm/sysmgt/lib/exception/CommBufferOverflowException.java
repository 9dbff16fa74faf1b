/*
 * Communication exception for a buffer overflow, built with or without a detail message.
 */
package com.ibm.sysmgt.lib.exception;

/**
 * Command buffer overflow exception.
 */
public class CommBufferOverflowException extends SPCommException {
    
    public CommBufferOverflowException(String s) {
        super(s);
    }
    
    public CommBufferOverflowException() {
        super();
    }
}
