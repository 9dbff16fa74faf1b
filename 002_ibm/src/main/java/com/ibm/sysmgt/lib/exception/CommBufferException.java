package com.ibm.sysmgt.lib.exception;

/**
 *  Command buffer overflow/underflow exception.
 */
public class CommBufferException extends SPCommException {

    /////////////////////////////////////////////////////////////////////////
    //   
    //   Constructs
    //   
    /////////////////////////////////////////////////////////////////////////

    /**
     * Constructs an CommBufferException with a detail message.
     *
     * @param   s   the string message.
     */
    public CommBufferException(String s) {
        // Covers both overflow and underflow; CommBufferOverflowException is a sibling class, not
        // a subclass, so catching this type does not catch that one.
        super(s);
    }

    public CommBufferException() {
        super();
    }
}
