package com.ibm.sysmgt.lib.exception;

/**
 *  Exception indicates that there is no more data available for return
 */
public class NoMoreDataException extends SPDataException {
    /**
     * Signals that no further data can be returned, rather than that the data is faulty.
     */
    public NoMoreDataException(String s) {
         super(s);
     }
     
     public NoMoreDataException() {
         super();
     }
}
