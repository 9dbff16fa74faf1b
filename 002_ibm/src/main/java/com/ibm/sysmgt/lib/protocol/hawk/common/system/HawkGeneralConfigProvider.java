package com.ibm.sysmgt.lib.protocol.hawk.common.system;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.comm.hawk.HawkCmdBase;
import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.libconfig.GeneralConfigProviderInterface;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.MsgHawkRebootRequest;
import com.ibm.util.debug.ASMLog;

/** This class provides functionality for the General Config APIs of the HAWK protocol.  It
 *  also implements the GeneralConfigProviderInterface.
 */
public class HawkGeneralConfigProvider implements GeneralConfigProviderInterface
{
    /**
     * Set only in the constructor; the casts there mean a non-Hawk session fails with
     * ClassCastException.
     */
    protected HawkCmdBase          base;
    protected HawkCommSession      session;
    
    /** This constructor gets a reference to the comm base and the session.
     * @param _session is of type CommSession.
     */    
    public HawkGeneralConfigProvider ( CommSession _session ){
       session = (HawkCommSession) _session;
       base    = (HawkCmdBase) session.getCommProvider ( );
    }

     /** Sends a reboot request to the MP.
      * @throws SPException only if the reset was not initiated
      * @return true, the reset will occur shortly
      */
    public boolean restartMP ( ) throws com.ibm.sysmgt.lib.exception.SPException{       
        // Only a communication failure is caught, so it can be logged. Any other SPException
        // passes up unlogged.
        try {
            MsgHawkRebootRequest reboot_request = new MsgHawkRebootRequest ( );
            // The reply is not read. Returning true only means the request was sent, not that the
            // reset has finished.
            base.sendCommand ( reboot_request );
            return ( true );
        }
        catch (com.ibm.sysmgt.lib.exception.SPCommException spce){
            ASMLog.error.println ( "HawkGeneralConfigProvider:restartMP() Send of hawk reboot command failed." );
            // The exception is rethrown unchanged, so callers still see the original communication
            // failure after it is logged.
            throw ( spce );
        }  
    }
    
    /** Resetting to factory defaults is not supported.
      *
      * @throws SPException
      */
    public void resetToDefaultConfig ( ) throws com.ibm.sysmgt.lib.exception.SPException{
        com.ibm.util.debug.ASMLog.verbose.println ( "LIB - DC.CFG GeneralConfigProvider::resetToDefaultConfig() Entered. " );
        // Logged at verbose level before throwing, so a call to this unsupported method is still
        // visible in the trace.
        throw new com.ibm.sysmgt.lib.exception.CmdUnsupportedException ( "ISMP does not support resetToDefault" );
    }

    /** Redundancy failover is not supported.
      * @return interval in seconds to disable failover
      * @throws SPException
      */
    public int getFailoverDisabledInterval ( ) throws com.ibm.sysmgt.lib.exception.SPException{
        // Failover is not supported for this protocol, so there is no interval to report.
        throw new com.ibm.sysmgt.lib.exception.CmdUnsupportedException ( "ISMP does not support redundancy failover" );
    }

    /** Redundancy failover is not supported.
      * 
      * @throws SPException
      * @param _interval is an int of the time in seconds.
      */
    public void setFailoverDisabledInterval ( int _interval ) throws com.ibm.sysmgt.lib.exception.SPException{
        // The interval argument is ignored; the call always throws.
        throw new com.ibm.sysmgt.lib.exception.CmdUnsupportedException ( "ISMP does not support redundancy failover" );
    };
    
    /** Redundancy failover is not supported.
     * @throws SPException
     */  
    public void forceFailover ( ) throws com.ibm.sysmgt.lib.exception.SPException{
        // Always throws; no request is sent to the SP.
        throw new com.ibm.sysmgt.lib.exception.CmdUnsupportedException ( "SP does not support redundancy failover" );
    };
    
    /** The host O/S is not supported.
     * @throws SPException
     */ 
    public byte getHostOS ( ) throws com.ibm.sysmgt.lib.exception.SPException{
        // Host O/S is not supported for this protocol, so there is no value to return.
        throw new com.ibm.sysmgt.lib.exception.CmdUnsupportedException ( "SP does not support host O/S" );
    }
    
    /** The host O/S is not supported.
     * 
     * @throws SPException
     */ 
    public void setHostOS ( byte hostOS ) throws com.ibm.sysmgt.lib.exception.SPException{
        // The hostOS argument is ignored; the call always throws.
        throw new com.ibm.sysmgt.lib.exception.CmdUnsupportedException ( "SP does not support host O/S" );
    }
}
