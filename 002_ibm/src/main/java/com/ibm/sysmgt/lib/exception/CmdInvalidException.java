package com.ibm.sysmgt.lib.exception;

/**
 * <code>CmdInvalidException</code> signals an invalid request initiated by the
 * initiator.
 */
public class CmdInvalidException extends SPCmdException {
    /**
     * Construct an CmdInvalidException.
     *
     *  @param s String message.
     */
    public CmdInvalidException(String s) {
        // The message is passed unchanged to SPCmdException.
        super(s);
    }

    /**
     * Construct an CmdInvalidException
     */
    public CmdInvalidException() {
        super();
    }
}
