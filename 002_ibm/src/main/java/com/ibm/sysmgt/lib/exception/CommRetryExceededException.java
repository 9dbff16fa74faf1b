/*
 * Communication exception for exhausted retries. Both constructors defer to SPCommException, so
 * the error location stays EXC_LOC_UNKNOWN until a caller calls setLocation.
 */
package com.ibm.sysmgt.lib.exception;

/**
 * the retries exceeded exception
 */
public class CommRetryExceededException extends SPCommException {

    /////////////////////////////////////////////////////////////////////////
    //   
    //   Constructs
    //   
    /////////////////////////////////////////////////////////////////////////

    /**
     * Constructs an CommRetryExceededException.
     */
    public CommRetryExceededException() {
        super();
    }

    /**
     * Constructs an CommRetryExceededException.
     */
    public CommRetryExceededException(String _detailString) {
        super(_detailString);
    }
}
