package com.ibm.sysmgt.lib.exception;

/**
 * A communication exception; callers can record where it arose with setLocation.
 */
public class DestinationInvalidException extends SPCommException {
    /////////////////////////////////////////////////////////////////////////
    //   
    //   Constructs
    //   
    /////////////////////////////////////////////////////////////////////////

    /**
     * DestinationInvalidException with no detail message.
     */
    public DestinationInvalidException() {
        super();
    }

    /**
     * DestinationInvalidException with the specified detail message.
     * @param   detailString  the detail message.
     */
    public DestinationInvalidException(String detailString) {
        super(detailString);
    }
}
