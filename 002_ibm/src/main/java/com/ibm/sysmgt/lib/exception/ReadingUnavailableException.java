package com.ibm.sysmgt.lib.exception;

/**
 * <code>ReadingUnavailableException</code> indicates that the requested
 * sensor reading is not available.
 */
public class ReadingUnavailableException extends SPDataException {
    
    /**
     * The message is passed unchanged to SPDataException.
     */
    public ReadingUnavailableException(String s) {
        super(s);
    }
    
    public ReadingUnavailableException() {
        super();
    }
}
