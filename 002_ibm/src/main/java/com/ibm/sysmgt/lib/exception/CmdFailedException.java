package com.ibm.sysmgt.lib.exception;

/**
 * Signals that a command was issued but did not succeed; carries only a message.
 */
public class CmdFailedException extends SPCmdException {
    /** Constructs an CmdFailedException.
     *  @param s the string message.
     */
    public CmdFailedException(String s) {
        super(s);
    }
    
    public CmdFailedException() {
        super();
    }
}
