package com.ibm.sysmgt.lib.exception;

/**
 * <code>ResultFormatException</code> indicates some data have
 * incompatible format.
 */
public class ResultFormatException extends SPDataException {
    
    /**
     * The message is passed unchanged to SPDataException.
     */
    public ResultFormatException(String s) {
        super(s);
    }
    
    public ResultFormatException() {
        super();
    }
}
