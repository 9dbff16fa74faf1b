package com.ibm.sysmgt.lib.protocol.hawk.common.system;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.comm.hawk.HawkCmdBase;
import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.MsgSystemResetRequest;
import com.ibm.sysmgt.lib.system.boot.SystemBootProviderInterface;

/** This class implements the the methods that are defined in the interface for Hawk SystemBootProviderInterface 
 */
public class HawkSysBootProvider implements SystemBootProviderInterface
{
    /**
     * Set once by the constructor from the given session.
     */
    protected HawkCmdBase          base;
    protected HawkCommSession      session;
    
    /** This constructor gets a reference to the comm base and the session.
     * @param _session is of type CommSession.
     */ 
    public HawkSysBootProvider ( CommSession _session ){
       session = (HawkCommSession) _session;
       base    = (HawkCmdBase) session.getCommProvider ( );
    }
    
    /** Not supported for Hawk.
     * @throws SPException
     * @return boolean
     */ 
    public boolean wSPRebootWithShutdown ( ) throws com.ibm.sysmgt.lib.exception.SPException{
        // Only an immediate reset is supported; a reboot with OS shutdown always throws.
        throw new com.ibm.sysmgt.lib.exception.CmdUnsupportedException ( );
    }
    
    /** Sends a system reset request.
     * 
     * @throws SPException
     * @return boolean true.
     */ 
    public boolean wSPRebootNow ( ) throws com.ibm.sysmgt.lib.exception.SPException{
        // The reset is sent straight away, with no OS shutdown first.
        MsgSystemResetRequest reset_request = new MsgSystemResetRequest ( );
        // The reply is not checked; true only means the request was sent without an exception.
        base.sendCommand ( reset_request );
        return ( true );
    };
    
    /** Returns the state of the PXE configuration flag.
     * Not supported for Hawk or ISMP.
     * @throws SPException
     * @return boolean true or false
     */  
     public boolean getPXEBootFlag ( ) throws com.ibm.sysmgt.lib.exception.SPException{
        // Always throws, so callers cannot read the PXE state for this protocol.
        throw new com.ibm.sysmgt.lib.exception.CmdUnsupportedException ( );
    }
    
    /** Sets the PXE configuration flag.
     * Not supported for Hawk or ISMP.
     * @param pxeBoot 
     * @throws SPException
     * @return boolean true or false 
     */
           
    public boolean setPXEBootFlag ( boolean pxeBoot ) throws com.ibm.sysmgt.lib.exception.SPException{
        // The pxeBoot argument is ignored; nothing is sent to the SP.
        throw new com.ibm.sysmgt.lib.exception.CmdUnsupportedException ( );
    };
}
