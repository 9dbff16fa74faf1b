package com.ibm.sysmgt.lib.comm.rmcp.ipmi;

import com.ibm.sysmgt.lib.comm.rmcp.asf.ASFBase;
import com.ibm.sysmgt.lib.comm.rmcp.asf.ASFConnection;
import com.ibm.sysmgt.lib.comm.rmcp.asf.ASFResponse;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.asf.PingRequest;
import com.ibm.sysmgt.lib.protocol.asf.PongResponse;
import com.ibm.util.debug.ASMLog;

import java.net.InetAddress;
import java.net.SocketException;

/**
 * <p>
 * IPMIPresencePinger checks whether a remote agent is present and IPMI enabled.
 * </p>
 */
public class IPMIPresencePinger
    extends ASFBase
{
    // simple caching of the pinger and ASFConnection objects.
    private static IPMIPresencePinger pingBase = null;
    /**
     * Created on the first static ping and reused afterwards; only the address is changed per
     * call.
     */
    private static ASFConnection pingConnection = null;
    protected static final int ASF_RESPONSE_TIMEOUT = 3000;
    
    /**
     * Pings a device to see if an agent is present and IPMI enabled.
     * @param addr a java.net.InetAddress object that specifies the address of the remote device.
     */
    public static boolean staticPing(InetAddress addr)
    {
        return staticPing(addr, true);
    }
    /**
     * Synchronized because every call shares the one cached pinger and connection; without it, two
     * callers could overwrite each other's address or ack setting.
     */
    public synchronized static boolean staticPing(InetAddress addr,
                                                  boolean rmcpACK)
    {
        try
        {
            // The connection is built with a null address here, so setAddress below must run
            // before it is opened.
            if (pingBase == null)
            {
                
                pingBase = new IPMIPresencePinger();
                pingConnection = new ASFConnection(null);
            }
            pingConnection.setAddress(addr);
            // Applies to the shared RMCP layer, so the setting stays in effect for the next call
            // unless that call sets it again.
            pingBase.rmcpLayer.setRMCPACK(rmcpACK);
            // Success means open and close threw nothing; any exception, not just a timeout, makes
            // the result false.
            pingBase.openConnection(pingConnection);
            pingBase.closeConnection();
        }
        catch (Exception e)
        {
            ASMLog.error.println("LIB - COMM.ASF -- IPMIPresencePinger.ping() FAILED "
                                 + e);
            return false;
        }
        return true;
    }
    /**
     * Constructor
     */
    public IPMIPresencePinger()
        throws SocketException
    {
        super();
    }
    /**
     * @param addr a java.net.InetAddress object that specifies the address of the remote device.
     * @return true if a connection to the device could be opened and closed.
     */
    public boolean ping(InetAddress addr)
    {
        return ping(addr, true);
    }
    /** 
     * Pings the device at addr, optionally requesting RMCP acknowledgements.
     */
    public boolean ping(InetAddress addr, boolean rmcpACK)
    {
        try
        {
            // A new connection per call, unlike staticPing, so separate instances do not share
            // address state.
            ASFConnection pingConnection = new ASFConnection(addr);
            
            
            rmcpLayer.setRMCPACK(rmcpACK);
            openConnection(pingConnection);
            closeConnection();
        }
        catch (Exception e)
        {
            ASMLog.error.println("LIB - COMM.ASF -- IPMIPresencePinger.ping() FAILED "
                                 + e);
            return false;
        }
        return true;
    }
    /** 
     * Sends an ASF ping and reports whether the pong shows IPMI support.
     */
    public boolean ping()
    {
        boolean result = true;
        try
        {
            PingRequest req = new PingRequest();
            // Overrides the request's ASF response timeout with 3000.
            req.setASFResponseTimeout(ASF_RESPONSE_TIMEOUT);
            ASFResponse resp = sendCommand(req);
            PongResponse pong = new PongResponse(resp);
            // A pong that arrives but does not report IPMI support still yields false.
            if (! pong.ipmiSupported())
            {
                result = false;
            }
        }
        catch (SPException e)
        {
            result = false;
        }
        return result;
    }
}
