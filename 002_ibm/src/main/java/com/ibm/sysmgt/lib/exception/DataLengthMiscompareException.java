/*
 * Data exception for a length miscompare, built with or without a detail message.
 */
package com.ibm.sysmgt.lib.exception;

/**
 * Length miscompare exception.
 *
 */
public class DataLengthMiscompareException extends SPDataException {
    public DataLengthMiscompareException() {
        super();
    }
    public DataLengthMiscompareException(String s) {
        super(s);
    }
}
