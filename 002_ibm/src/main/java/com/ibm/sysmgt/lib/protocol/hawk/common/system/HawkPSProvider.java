package com.ibm.sysmgt.lib.protocol.hawk.common.system;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.comm.hawk.HawkCmdBase;
import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.AlertPowerInformationRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertPowerInformationResponse;
import com.ibm.sysmgt.lib.system.component.PowerSupplyProviderInterface;

/** This class implements the the methods that are defined in the interface for Hawk PowerSupplyProviderInterface 
 */
public class HawkPSProvider implements PowerSupplyProviderInterface
{
    /**
     * Set once in the constructor from the session. Unlike HawkPowerSupplyProvider, this class
     * sends its own power request instead of using session.cmdHelper.
     */
    protected HawkCmdBase        base           = null;
    protected HawkCommSession    session        = null;
    
    /** This constructor gets a reference to the comm base and the session.
     * @param _session is of type CommSession.
     */ 
    public HawkPSProvider ( CommSession _session ){
       session = (HawkCommSession) _session;
       base    = (HawkCmdBase) session.getCommProvider ( );
    }
    
    /** Returns the max number of power supplies of this system, as kept in the
     * system_information object of the session.
     * @throws SPException if no system information is available
     */
    public int numberOfPSPossible( ) throws com.ibm.sysmgt.lib.exception.SPException{
        // Guards against a session whose system information has not been filled in, so the caller
        // gets an SPException instead of a NullPointerException.
        if ( session.system_information == null ){
            throw new com.ibm.sysmgt.lib.exception.CmdFailedException ( );
        }
        return ( session.system_information.getNumPowerSupplies ( ));
    }
    
    /** Acquires the "PS Installed" by performing an AlertPowerInformationRequest
     * and converting the Present field of the response.
     * @throws SPException
     */             
    public boolean[] PSInstalled ( ) throws SPException{
        AlertPowerInformationResponse psinfo_response = getAlertPowerInformationResponse ( );
        // The byte cast keeps only the low 8 supply bits of the present mask.
        byte present = (byte) psinfo_response.getPSPresent ( );
        // Read after the request has been sent, so a missing system_information still fails only
        // after a round trip to the SP.
        int max = numberOfPSPossible();
        return(com.ibm.sysmgt.lib.protocol.hawk.common.UtilityFormatter.convertIntToBooleanArray(present, max));
         
    }
    
    /** The method is not supported for HAWK
     */
    public boolean redundantPSActive() throws com.ibm.sysmgt.lib.exception.SPException {
    	throw new com.ibm.sysmgt.lib.exception.CmdUnsupportedException();
    };
    
    /** Sends an AlertPowerInformationRequest, stores the decoded response in the
     * session's command table and returns it.
     * @return AlertPowerInformationResponse.
     * @throws SPException
     */
    protected AlertPowerInformationResponse getAlertPowerInformationResponse ( ) throws com.ibm.sysmgt.lib.exception.SPException{
        AlertPowerInformationRequest psinfo_request = new AlertPowerInformationRequest ( );
        // Throws an SPException on a communication failure, before anything is put into the table.
        byte[] response = base.sendCommand ( psinfo_request );
        /*
         * Decode the Data bytes into a POJO.
         */
        AlertPowerInformationResponse psinfo_response = new AlertPowerInformationResponse ( response );
        // Storing the response in the session's command table lets other code reuse the latest
        // power state without asking the SP again.
        session.putCmdIntoTable ( psinfo_response );
        return ( psinfo_response );
    }
   
}
