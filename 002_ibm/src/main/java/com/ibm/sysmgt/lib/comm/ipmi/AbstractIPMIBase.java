package com.ibm.sysmgt.lib.comm.ipmi;

import com.ibm.sysmgt.lib.comm.SPCommClient;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetDeviceIDRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetDeviceIDResponse;
import com.ibm.util.debug.ASMLog;

public abstract class AbstractIPMIBase implements IPMICommProvider {
    /**
     * Public and not final, so any caller can switch data dumping on or off for every subclass.
     */
    public static boolean DEBUG_DUMP_DATA = true;
    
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
        // Returns true only when a Get Device ID request gets a good response; any SPException
        // reports the connection as down and is not rethrown.
        String logPrefix = "LIB - COMM.IPMI -- AbstractIPMIBase.testConnection()";
        
        ASMLog.verbose.println(logPrefix + " Entered");
        
        try {
            GetDeviceIDRequest req = new GetDeviceIDRequest();

            IPMIResponse tresp = sendRequest(req);

            GetDeviceIDResponse resp = GetDeviceIDResponse.getInstance(tresp);
                       
            resp.cmdSpecificCompletionCodeToException();
            
            ASMLog.verbose.println(logPrefix + " Passed");
            
            return true;
        } catch (SPException e) {
            ASMLog.verbose.println(logPrefix + " Failed");
        }
        
        return false;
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
    
    /**
     * @return 0, since IPMI doesn't have a finite buffer size... not that we know of, anyway.
     */
    public int bufferSize() {
        // 0 means no known limit here, not an empty buffer.
        return 0;
    }    
    /**
     * IPMI connections are all in sessions. Until there is some reason to suspect
     * otherwise, this is true by default.
     * @param _bKeepAlive
     */
    public void setKeepAliveEnabled(boolean _bKeepAlive) {}

    public boolean getKeepAliveEnabled() {
        return true;
    }
}
