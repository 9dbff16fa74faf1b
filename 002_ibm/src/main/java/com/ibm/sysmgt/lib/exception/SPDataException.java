package com.ibm.sysmgt.lib.exception;

/** 
 * <code>SPDataException</code> signals that an error has occured in the recieved
 * data from the target device. 
 *
 */
public abstract class SPDataException extends SPException {
    /**
     * Constructs an SPDataException with a detail message.
     *
     * @param   s   the string message.
     */
    public SPDataException(String s) {
        // Abstract base for errors found in data received from the device.
        super(s);
    }

    public SPDataException() {
        super();
    } 
}
