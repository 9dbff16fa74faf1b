package com.ibm.sysmgt.lib.exception;

/** 
 * This class defines the super class of all SP Communication-based exceptions.
 *
 */
public abstract class SPCommException extends SPException {
    /**
     * Indicates an unknown location.
     */
    public static final int EXC_LOC_UNKNOWN = -1;

    /**
     *  Error location.
     */
    protected int loc = EXC_LOC_UNKNOWN;

    ///////////////////////////////////////////////////////////////////////////
    //  
    //  Constructs
    //  
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Constructs a SPCommException with a detail message.
     *
     * @param   s   the string message.
     */
    public SPCommException(String s) {
        // Abstract; every subclass starts with location EXC_LOC_UNKNOWN (-1).
        super(s);
    }

    public SPCommException() {
        super();
    }    

    /**
     * Returns the exception location.
     *
     * @return exception location
     */
    public int getLocation() {
        // Returns -1 (EXC_LOC_UNKNOWN) unless setLocation was called.
        return loc;
    }

    /**
     * Sets the exception location.
     *
     * @param _loc non-EXC_LOC_UNKNOWN
     */
    public void setLocation(int _loc) {
        // Any value is accepted, including EXC_LOC_UNKNOWN itself; nothing enforces the documented
        // rule.
        loc = _loc;
    }

}
