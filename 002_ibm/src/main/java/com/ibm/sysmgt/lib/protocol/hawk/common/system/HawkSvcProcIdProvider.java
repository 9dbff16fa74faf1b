package com.ibm.sysmgt.lib.protocol.hawk.common.system;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.comm.hawk.HawkCmdBase;
import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.libconfig.SvcProcIdProviderInterface;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.MsgReadNumericIDRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.MsgReadSystemNameRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.MsgWriteNumericIDRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.MsgWriteSystemNameRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgReadNumericIDResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgReadSystemNameResponse;
import com.ibm.util.debug.ASMLog;

/** This class provides functionality for the Service Processor APIs of the HAWK protocol.  It
 *  also implements the SvcProcIdProviderInterface.
 */
public class HawkSvcProcIdProvider implements SvcProcIdProviderInterface
{
    /**
     * Set only in the constructor and shared by all the read and write methods.
     */
    protected HawkCmdBase          base;
    protected HawkCommSession      session;
    
     /** This constructor gets a reference to the comm base and the session.
     * @param _session is of type CommSession.
     */  
    public HawkSvcProcIdProvider ( CommSession _session ){
       session = (HawkCommSession) _session;
       base    = (HawkCmdBase) session.getCommProvider ( );
    }
    
    /** Sets the SystemName.
     * @param id
     * @return
     * @throws SPException
     */   
    public boolean setTextId ( String id ) throws com.ibm.sysmgt.lib.exception.SPException{
        // Only communication failures are caught, so they can be logged; other SPExceptions pass
        // through without a log line.
        try {
            // The name is passed as given; this method does not check its length against
            // textIdMaxLength.
            MsgWriteSystemNameRequest sys_name_request = new MsgWriteSystemNameRequest ( id );
            base.sendCommand ( sys_name_request );
            // Returns true once the write was sent; the reply is not read.
            return ( true );
        }
        catch (com.ibm.sysmgt.lib.exception.SPCommException spce){
            ASMLog.error.println ( "HawkSvcProcIdProviderInterface:setTextId Failed to set the System Name." );
            // Rethrown unchanged after logging, so the caller sees the same failure.
            throw ( spce );
        }
    }
    
    /** Acquires the SystemName.
     * @return
     * @throws SPException
     */ 
    public String getTextId ( ) throws com.ibm.sysmgt.lib.exception.SPException{
        // Each call reads the name from the SP again; nothing is cached.
        byte[] resp_bytes = base.sendCommand ( new MsgReadSystemNameRequest ( ) );
        MsgReadSystemNameResponse sys_name_response = new MsgReadSystemNameResponse ( resp_bytes );
        return ( sys_name_response.getSystemName ( ) );
    }
    
    /** This is the number of characters that is accepted for the name string. The
     *  current value is 16 characters.
     * @return
     */              
    public int textIdMaxLength ( ){
        // A fixed limit for this protocol; it is not read from the SP.
        return ( 16 );
    };
    
    /** Not Supported for HAWK
     * @param tag
     * @return
     * @throws SPException
     */
    public boolean setAssetTag ( String tag ) throws com.ibm.sysmgt.lib.exception.SPException{
        throw new com.ibm.sysmgt.lib.exception.CmdUnsupportedException ( );
    };
    
    /** This is used to access the 16 Byte Numeric ID of the HAWK SP.
     * @return
     * @throws SPException
     */   
    public String getNumericId ( ) throws com.ibm.sysmgt.lib.exception.SPException{
        // Each call makes a round trip to the SP; the result is not cached.
        byte[] resp_bytes = base.sendCommand ( new MsgReadNumericIDRequest ( ) );
        MsgReadNumericIDResponse num_id_response = new MsgReadNumericIDResponse ( resp_bytes );
        return ( num_id_response.getNumericID ( ) );
    };
    
    /** Sets the 16 Byte Numeric ID of the HAWK SP.
     * @param id
     * @return
     * @throws SPException
     */   
    public boolean setNumericId ( String id ) throws com.ibm.sysmgt.lib.exception.SPException{
        try {
            // The string is passed to the request unchanged; this method does not check it against
            // numericIdMaxLength.
            MsgWriteNumericIDRequest num_id_request = new MsgWriteNumericIDRequest ( id );
            base.sendCommand ( num_id_request );
            // True means only that the request was sent without a communication error.
            return ( true );
        }
        catch (com.ibm.sysmgt.lib.exception.SPCommException spce){
            ASMLog.error.println ( "HawkSvcProcIdProviderInterface:setNumericId Failed to set the Numerid ID." );
            // Rethrown after logging so the caller still gets the communication failure.
            throw ( spce );
        }    
    };
    
    /** Not Supported for HAWK
     * @throws SPException
     */ 
    public String getAssetTag ( ) throws com.ibm.sysmgt.lib.exception.SPException{
        throw new com.ibm.sysmgt.lib.exception.CmdUnsupportedException ( );
    };
    
    /** Not Supported for HAWK
     * @return
     * @throws SPException
     */
    public byte[] getDirectorMOID ( ) throws com.ibm.sysmgt.lib.exception.SPException{
        throw new com.ibm.sysmgt.lib.exception.CmdUnsupportedException ( );
    };
    
    /** Not Supported for HAWK
     * @return
     * @throws SPException
     */
    public String getDirectorName ( ) throws com.ibm.sysmgt.lib.exception.SPException{
        throw new com.ibm.sysmgt.lib.exception.CmdUnsupportedException ( );
    };
    
    /** Not Supported for HAWK
     * @param moid
     * @param name
     * @return
     * @throws SPException
     */
    public boolean setDirectorID ( byte[] moid,String name ) throws com.ibm.sysmgt.lib.exception.SPException{
        throw new com.ibm.sysmgt.lib.exception.CmdUnsupportedException ( );
    };
    
    /** Returns the maximum number of Hex chars of the Numeric Id.
     * @return
     */
    public int numericIdMaxLength ( ){
        // The same fixed 16 as textIdMaxLength, counted here in hex characters.
        return ( 16 );
    };
    
    /** Not Supoorted for HAWK
     * @return
     */ 
    public int assetTagMaxLength ( ){
        // Zero here means asset tags are not supported, matching the set and get methods that
        // throw.
        return ( 0 );
    };
}
