package com.ibm.sysmgt.lib.exception;

/**
 * A command mismatch exception.
 */
public class CmdMismatchException extends SPCmdException {
    
    /**
     *  Construct.
     *  @param s the string message.
     */
    public CmdMismatchException(String s) {
        // The message is passed unchanged to SPCmdException.
        super(s);
    }
    
    public CmdMismatchException() {
        super();
    }

    /**
     *  Construct.
     *  @param tgtCmd the meant-to-be command
     */
    public CmdMismatchException(byte[] tgtCmd) {        
        // The byte array is not kept or read; every instance built this way carries the same fixed
        // message.
        super("take care of this later");
    }
}
