/*
 * Communication exception for absent management hardware, with an optional message.
 */
package com.ibm.sysmgt.lib.exception;

public class NoMgmtHardwareException extends SPCommException {
    
    public NoMgmtHardwareException(String s) {
        super(s);
    }
    
    public NoMgmtHardwareException() {
        super();
    }
}
