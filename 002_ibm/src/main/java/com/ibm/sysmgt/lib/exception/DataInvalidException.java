package com.ibm.sysmgt.lib.exception;

/**
 * <code>DataInvalidException</code> indicates that some of the bytes in the block
 * of BLOBs are invalid.
 */
public class DataInvalidException extends SPDataException {
    
    /**
     * The message is passed unchanged to SPDataException.
     */
    public DataInvalidException(String s) {
        super(s);
    }
    
    public DataInvalidException() {
        super();
    }
}
