package com.ibm.sysmgt.lib.comm.hawk;

import com.ibm.sysmgt.lib.exception.CommResourceException;

/**
 * The class that loads up the jni library HawkDriverBase, which does the actual call to the jni
 * code.
 */
public class HawkDriverBase
{
    protected static HawkDriverBase hawkDriverBaseInstance = null;

    /**
     * Turns a library load failure into a CommResourceException.
     */
    protected HawkDriverBase() throws CommResourceException
    { 
        try
        {
            System.loadLibrary("HawkDriverBase");
        }
        catch (UnsatisfiedLinkError ule)
        {
            throw new CommResourceException("Failed to load library HawkDriverBase");
        }
    }

    /**
     * Lazy singleton with no locking; two threads calling this at once could each load the
     * library.
     */
    public static HawkDriverBase getInstance() throws CommResourceException
    { 
        if (hawkDriverBaseInstance == null)
        {
            hawkDriverBaseInstance = new HawkDriverBase();
        }
        return hawkDriverBaseInstance;
    }

    /* Jni native methods to call the Hawk Library */
    public native int nDriverStatus();

    /**
     * len counts only the payload bytes placed at the start of buffer; returns false when the send
     * fails.
     */
    public native boolean nSendCommand(byte[] buffer, int len, boolean isReadCmd);

    public native boolean nDoGracefulShutdown();
}
