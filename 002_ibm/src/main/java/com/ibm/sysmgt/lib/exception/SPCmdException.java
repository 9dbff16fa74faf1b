package com.ibm.sysmgt.lib.exception;

/** 
 * Base class of all SP service processor command-based exceptions.
 *
 */
public abstract class SPCmdException extends SPException {

    ///////////////////////////////////////////////////////////////////////////
    //  
    //  Constructs
    //  
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Constructs a SPCmdException with a detail message.
     *
     * @param   s   the string message.
     */
    public SPCmdException(String s) {
        // Abstract, so only concrete subclasses can be thrown; the message is passed unchanged to
        // SPException.
        super(s);
    }

    public SPCmdException() {
        super();
    }    
}
