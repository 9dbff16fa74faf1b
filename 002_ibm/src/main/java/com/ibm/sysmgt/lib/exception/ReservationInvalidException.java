/*
 * Data exception for an invalid reservation, built with or without a message.
 */
package com.ibm.sysmgt.lib.exception;

public class ReservationInvalidException extends SPDataException {
    
    public ReservationInvalidException(String s) {
        super(s);
    }
    
    public ReservationInvalidException() {
        super();
    }
}
