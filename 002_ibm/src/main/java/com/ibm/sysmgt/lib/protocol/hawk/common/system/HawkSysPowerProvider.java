package com.ibm.sysmgt.lib.protocol.hawk.common.system;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.comm.hawk.HawkCmdBase;
import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.MsgPowerOnOffRequest;
import com.ibm.sysmgt.lib.system.power.SystemPowerProviderInterface;

import java.util.Calendar;

/** This class implements the the methods that are defined in the interface for Hawk SystemPowerProviderInterface 
 */
public class HawkSysPowerProvider implements SystemPowerProviderInterface
{
    /**
     * Set only by the constructor; the casts there require a Hawk session.
     */
    protected HawkCmdBase          base;
    protected HawkCommSession      session;
    
    /** This constructor gets a reference to the comm base and the session.
     * @param _session is of type CommSession.
     */ 
    public HawkSysPowerProvider ( CommSession _session ){
       session = (HawkCommSession) _session;
       base    = (HawkCmdBase) session.getCommProvider ( );
    }
    
     /** Not supported for Hawk.
     * @throws SPException
     * @return int
     */ 
    public int rSPPowerOffDelay ( ) throws com.ibm.sysmgt.lib.exception.SPException{
        // No delay value is kept for this protocol, so the call always throws.
        throw new com.ibm.sysmgt.lib.exception.CmdUnsupportedException ( );
    }
    
    /** Not supported for Hawk.
     * @throws SPException
     * @return Calendar
     */
    public Calendar rSPPowerOnTime ( ) throws com.ibm.sysmgt.lib.exception.SPException{
        throw new com.ibm.sysmgt.lib.exception.CmdUnsupportedException ( );
    };
    
     /** Not supported for Hawk.
     * @param c is a Java Calendar.
     * @throws SPException
     * @return boolean
     */
    public boolean wSPPowerOnTime ( Calendar c ) throws com.ibm.sysmgt.lib.exception.SPException{
        throw new com.ibm.sysmgt.lib.exception.CmdUnsupportedException ( );
    };
    
    /** Not supported for Hawk.
     * @param c is a Java Calendar.
     * @throws SPException
     * @return boolean
     */
    public boolean wSPPowerOnDate ( Calendar c ) throws com.ibm.sysmgt.lib.exception.SPException{
        throw new com.ibm.sysmgt.lib.exception.CmdUnsupportedException ( );
    }
    
     /** Not supported for Hawk.
     * @throws SPException
     * @return boolean
     */    
    public boolean clearSPPowerOnTime ( ) throws com.ibm.sysmgt.lib.exception.SPException{
        throw new com.ibm.sysmgt.lib.exception.CmdUnsupportedException ( );
    };
    
    /** Not supported for Hawk.
     * @throws SPException
     * @return boolean
     */ 
    public boolean wSPPowerOffWithShutdown ( ) throws com.ibm.sysmgt.lib.exception.SPException{
        throw new com.ibm.sysmgt.lib.exception.CmdUnsupportedException ( );
    };
    
    /** Sends a power off request for the System power.
     * @throws SPException
     * @return boolean true
     */ 
    public boolean wSPPowerOffNow ( ) throws com.ibm.sysmgt.lib.exception.SPException{
        // The byte argument selects the power state: 0 here turns power off, and wSPPowerOnNow
        // sends 1 for on. Power is cut at once, with no OS shutdown.
        MsgPowerOnOffRequest shutdown_request = new MsgPowerOnOffRequest ( (byte) 0 );
        // The reply is not read; true only means the request was sent.
        base.sendCommand ( shutdown_request );
        return ( true );
    };
    
    /** Not supported for Hawk.
     * @throws SPException
     * @return boolean
     */ 
    public boolean wSPPowerOnHoldCPU ( ) throws com.ibm.sysmgt.lib.exception.SPException{
        throw new com.ibm.sysmgt.lib.exception.CmdUnsupportedException ( );
    };
    
    /** Sends a power on request for the System power.
     * @throws SPException
     * @return boolean true
     */       
    public boolean wSPPowerOnNow ( ) throws com.ibm.sysmgt.lib.exception.SPException{
        // Same request type as wSPPowerOffNow, with 1 selecting power on.
        MsgPowerOnOffRequest poweron_request = new MsgPowerOnOffRequest ( (byte) 1 );
        base.sendCommand ( poweron_request );
        return ( true );
    };
  
    /** Not supported for Hawk.
     * @param numberOfMinutes is a Java int type
     * @throws SPException
     * @return boolean
     */ 
    public boolean wSPPowerOnWithDelay ( int numberOfMinutes ) throws com.ibm.sysmgt.lib.exception.SPException{
        // Delayed power on is not supported; the minutes argument is ignored.
        throw new com.ibm.sysmgt.lib.exception.CmdUnsupportedException ( );
    };
}
