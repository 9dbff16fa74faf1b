package com.ibm.sysmgt.lib.exception;

/**
 * Signals that the target device cannot be reached for a command; carries only a message.
 */
public class CmdDeviceNotAvailableException extends SPCmdException {
    /**
     * Constructs an CmdDeviceNotAvailableException.
     *
     *  @param s the string message.
     */
    public CmdDeviceNotAvailableException(String s) {
        super(s);
    }

    public CmdDeviceNotAvailableException() {
        super();
    }
}
