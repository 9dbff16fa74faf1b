package com.ibm.sysmgt.lib.comm.ipmi;

import com.ibm.sysmgt.lib.comm.SPCommClient;
import com.ibm.sysmgt.lib.exception.CommBufferException;
import com.ibm.sysmgt.lib.exception.CommFailedException;
import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.exception.SPException;

/**
 * Sends IPMI requests directly through the driver.
 */
public class IPMIBase implements IPMICommProvider {
    
    /****************************************/
    /* Static Data                          */
    /****************************************/
    
    /** The only instance of IPMIDriverBase
     */
    protected static IPMIDriverBase base;
    
    /****************************************/
    /* Static Public Data                   */
    /****************************************/
    
    /** Max buffer size for the IPMI command
     */
    public static final int MAX_IPMI_CMD_BUFFER_SIZE = 255;
    
    public static boolean DEBUG_DUMP_DATA = false;
    
    /****************************************/
    /* Public Constructors                  */
    /****************************************/
    
    public IPMIBase() throws SPCommException {
        // The driver instance is shared by every IPMIBase and is fetched only on first
        // construction.
        if (base == null)
            base = IPMIDriverBase.getInstance();

        // 0 is the driver's success status
        if (base.nDriverStatus() != 0)
            throw new CommFailedException("Unable to open IPMI driver");
    }
    
    /****************************************/
    /* Public Methods                       */
    /****************************************/
    
    // IPMI management hardware family
    public byte getManagementHardwareFamily() {
        return 10;
    }
    
    public void logon() throws SPException {
    }
    

    public void logoff() throws SPException {
    }
    

    /**
     * Checks to see if the Communication Provider currently has a good
     * connection with the remote system
     * @return true if connection is good, false otherwise
     */
    public boolean testConnection() {
        // Reports only the driver status; nothing is sent to the hardware.
        if (base != null && base.nDriverStatus() == 0) {
      	    return true;
        }
        return false;
    }

    /**
     * Sends each request in turn, storing any failure in the matching slot of exc.
     */
    public IPMIResponse [] sendRequest(IPMIRequest [] req, SPException [] exc) {
        
        IPMIResponse [] results = new IPMIResponse[req.length];
        
        for(int i = 0; i < req.length; i++) {
            try {
                results[i] = sendRequest(req[i]);
            } catch (SPException spce) {
                // exc must be at least as long as req; a failed slot leaves its result null.
                exc[i] = spce;
            }
        }
        
        return results;
    }

    /**
     * Send an IPMIRequest to KCS
     * @throws SPException In the event that the transaction fails
     * @param req The request to send
     * @return The response to the request.
     */
    public IPMIResponse sendRequest(IPMIRequest req) throws SPException {
        // Requests are copied into a fixed 255-byte buffer, and that same buffer receives the
        // response in place.
        byte[] buffer = new byte[IPMIBase.MAX_IPMI_CMD_BUFFER_SIZE];
        byte[] cmdsave = req.save();
        boolean rc = false;
        // A request longer than 255 bytes throws here, outside the try, so it is not turned into a
        // CommBufferException.
        System.arraycopy(cmdsave, 0, buffer, 0, cmdsave.length);
        try {
            int sendLength = buffer.length;
            // Calls into the shared driver are serialized across all instances.
            synchronized (base) {
                rc = base.nSendCommand(buffer, sendLength, true);
            }
            if(rc != true) {
                throw new CommFailedException("nSendCommand() failed");
            }
        } catch (ArrayIndexOutOfBoundsException oobe) {
            throw new CommBufferException(oobe.toString());
        } catch (SPCommException spce) {
            throw spce;
        } catch (UnsatisfiedLinkError ule) {
            // A missing native library is reported as a communication failure, not left as an
            // Error.
            throw new CommFailedException(ule.toString());
        }

        // IPMIResponse handles interpreting the buffer.

        return IPMIResponse.restore(buffer);
    }

    /**
     * Call this at the end of execution.
     * It is safer to do it here than it is to rely on Java's gc.
     */
    public boolean doGracefulShutdown() {
        // Throws if no instance was ever constructed, since the driver is still null then.
        return base.nDoGracefulShutdown();
    }


    /**
     * This method should perform any necessary initialization
     * @param _client SPCommClient object
     * @return true if initialization succeeds, false otherwise
     */
    public boolean addClient(SPCommClient _client) {
        return true;
    }
    
    /**
     * This method should perform any necessary cleanup
     * @param _client SPCommClient object
     * @return true if disconnection succeeds
     */
    public boolean removeClient(SPCommClient _client) {
        return true;
    }
    
    public int bufferSize() {
        return MAX_IPMI_CMD_BUFFER_SIZE;
    }
    
    // Driver connection
    public int [] getConnectionStack() {
        // The driver is the only layer, so the stack has a single entry.
        return new int [] { 512 };
    }

    /**
     * Drivers do not need to maintain a keep alive, so if this gets set,
     * it does nothing.
     * @param _bKeepAlive
     */
    public void setKeepAliveEnabled(boolean _bKeepAlive) {

    }

    public boolean getKeepAliveEnabled() {
        return false;
    }
}
