package com.ibm.util.getopt;

/**
 * The exception which is thrown when the arguments do not match
 * their specification.
 */

public class GetOptException extends Exception {

    public GetOptException() {
    }

    /**
     * ArgList uses this form, with a message naming the argument.
     */
    public GetOptException(String message) {
	super(message);
    }

}
