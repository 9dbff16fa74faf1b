/*
 * Command exception for a busy device, with one shared instance whose message is "singleton",
 * built at class load.
 */
package com.ibm.sysmgt.lib.exception;

public class CmdDeviceBusyException extends SPCmdException {
    public static final CmdDeviceBusyException instance = new CmdDeviceBusyException("singleton");
    
    public CmdDeviceBusyException(String s) {
        super(s);
    }
    
    public CmdDeviceBusyException() {
        super();
    }
}
