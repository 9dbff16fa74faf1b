package com.ibm.sysmgt.lib.exception;

/**
 * CmdUnsupportedException signals that the command the initiator
 * tries to issue is not supported by the target device.
 */
public class CmdUnsupportedException extends SPCmdException {
    /** Construct an CmdUnsupportedException.
     *  @param s String message.
     */
    public CmdUnsupportedException(String s) {
        // The message is passed unchanged to SPCmdException.
        super(s);
    }
    
    public CmdUnsupportedException() {
        super();
    }
}
