package com.ibm.sysmgt.lib.protocol.hawk.common.system;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.comm.hawk.HawkCmdBase;
import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertPowerInformationResponse;
import com.ibm.sysmgt.lib.system.component.PowerSupplyProviderInterface;

/** This class implements the the methods that are defined in the interface for Hawk PowerSupplyProviderInterface 
 */
public class HawkPowerSupplyProvider implements PowerSupplyProviderInterface
{
    /**
     * Set once in the constructor; the casts there require a HawkCommSession whose comm provider
     * is a HawkCmdBase.
     */
    protected HawkCmdBase        base           = null;
    protected HawkCommSession    session        = null;
    
    /** This constructor gets a reference to the comm base and the session.
     * @param _session is of type CommSession.
     */ 
    public HawkPowerSupplyProvider ( CommSession _session ){
       session = (HawkCommSession) _session;
       base    = (HawkCmdBase) session.getCommProvider ( );
    }
    
    /** Returns the max number of power supplies of this system, as kept in the
     * system_information object of the session.
     * @throws SPException if no system information is available
     */
    public int numberOfPSPossible( ) throws com.ibm.sysmgt.lib.exception.SPException{
        // Without system information there is no supply count, so the method fails with
        // CmdFailedException instead of a NullPointerException.
        if ( session.system_information == null ){
            throw new com.ibm.sysmgt.lib.exception.CmdFailedException ( );
        }
        return ( session.system_information.getNumPowerSupplies ( ));
    }
    
    /** Acquires the "PS Installed" from the session's AlertPowerInformationResponse
     * by converting its Present field.
     * @throws SPException
     */         
    public boolean[] PSInstalled ( ) throws SPException{
        // Goes through the session's command helper, not through a direct request as
        // HawkPSProvider does.
        AlertPowerInformationResponse psinfo_response = session.cmdHelper.getAlertPowerInformationResponse ( );
        // Only the low 8 bits of the present mask are kept, one bit per supply.
        byte present = (byte) psinfo_response.getPSPresent ( );
        int max = numberOfPSPossible();
        return(com.ibm.sysmgt.lib.protocol.hawk.common.UtilityFormatter.convertIntToBooleanArray(present, max));
         
    };
    
    /** The method is not supported for HAWK
     */
    public boolean redundantPSActive() throws com.ibm.sysmgt.lib.exception.SPException {
    	throw new com.ibm.sysmgt.lib.exception.CmdUnsupportedException();
    };
    
}
