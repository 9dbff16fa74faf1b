package com.ibm.sysmgt.lib.comm.rmcp.ipmi;

import com.ibm.sysmgt.lib.SPProperties;
import com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest;
import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.comm.ipmi.IPMISession;
import com.ibm.sysmgt.lib.comm.rmcp.DataConnection;
import com.ibm.sysmgt.lib.comm.rmcp.DataLayer;
import com.ibm.sysmgt.lib.comm.rmcp.DataPacket;
import com.ibm.sysmgt.lib.comm.rmcp.DataPacketFactory;
import com.ibm.sysmgt.lib.comm.rmcp.udpcomm.UDPSocketBase;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.CommConnectionException;
import com.ibm.sysmgt.lib.exception.CommFailedException;
import com.ibm.sysmgt.lib.exception.CommTimeoutException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.ResultFormatException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.ActivateSessionRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.ActivateSessionResponse;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.CloseSessionRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.CloseSessionResponse;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetSessionChallengeRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetSessionChallengeResponse;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.SetSessionPrivilegeRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.SetSessionPrivilegeResponse;
import com.ibm.util.debug.ASMLog;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.SocketException;

/**
 * Base class for the IPMI interface over LAN
 *
 */
public class IPMILanBase implements DataLayer {
    protected DataConnection connection = null;
    protected int timeout = 0;
    protected InetAddress destAddr = null;
    protected int destPort = 0;
    protected UDPSocketBase socketLayer = null;
    protected IPMISession session = null;
    protected boolean authenticated = false;
    /**
     * Guards respPacket and the session header shared by sendCommand and receivePacket.
     */
    protected Object transferLock = new Object();
    /**
     * Null while no matching reply has arrived for the current command.
     */
    protected IPMILanPacket respPacket = null;

    /**
     * Zero means any free port. Once the shared socket exists, the port it actually bound is
     * written back here, so later lookups find that same socket.
     */
    protected static int localPort=0;
    protected static boolean pingBeforeConnecting=true;

    // static initializer to load local port defs
    static {
        // Any parse failure jumps to the catch and keeps what was set so far. For example, a bad
        // ping value still leaves an already parsed port in place.
        try {
            int val;
            String ipmiLocalPortStr = SPProperties.getProperty("ipmi.localport");
            String pingBeforeConnectingStr = SPProperties.getProperty("ipmi.check.presence.before.connecting");
            if (ipmiLocalPortStr != null) {
                // "*" asks for any free port, the same as leaving the property unset.
                if (ipmiLocalPortStr.equals("*")) {
                    localPort = 0;
                } else {
                    localPort = Integer.parseInt(ipmiLocalPortStr);
                }
            }
            if (pingBeforeConnectingStr != null) {
                // Any nonzero number turns the check on, e.g. "2" gives true. A non-number leaves
                // the default of true.
                val = Integer.parseInt(pingBeforeConnectingStr);
                pingBeforeConnecting = (val == 0 ? false : true);
            }

            if (ASMLog.getVerboseEnabled()) {
                ASMLog.verbose.println("LIB - COMM.IPMI -- IPMILanBase.<static>\n" +
                        "\tOperating on local port = " + localPort + "\n" +
                        "\tpingBeforeConnecting = " + pingBeforeConnecting);
            }
        } catch (Exception  e) {
            ASMLog.error.println("LIB - COMM.IPMI -- IPMILanBase.<static> Failed to load local port definition " + e);
        }
    }

    /**
     * Returns the shared socket layer, creating one if necessary.
     *
     * @return the shared socket layer
     * @throws java.net.SocketException if the creation of the UDPSocketBase instance fails
     */
    protected static synchronized UDPSocketBase getSharedSocketLayer() throws SocketException {
        // The method is synchronized so two constructors running at once cannot each create a
        // shared socket.
        UDPSocketBase socketBase = UDPSocketBase.getSharedInstance(localPort);
        if (socketBase == null) {
            // Zero and negative values both mean any free port. Recording the bound port makes the
            // next getSharedInstance(localPort) return this socket instead of creating another.
            if (localPort <= 0) {
                socketBase = UDPSocketBase.createSharedInstance(new IPMIPacketFactory());
                localPort = socketBase.getLocalPort();
            } else {
                socketBase = UDPSocketBase.createSharedInstance(localPort, new IPMIPacketFactory());
            }
        }
        return socketBase;
    }

    /**
     * Holds the bound port once a shared socket exists. It is 0 only before that, when no fixed
     * port was configured.
     */
    public static int getLocalIPMIPort() {
        return localPort;
    }

    /**
     *
     * Constructs a new base for an IPMI/LAN connection
     *
     * @param _timeout the Interface timeout value or zero to use the default timeout
     * @throws java.net.SocketException if the shared socket layer cannot be created
     */
    public IPMILanBase(int _timeout) throws java.net.SocketException {
        // All instances use one shared socket and differ only in destination and session.
        socketLayer = getSharedSocketLayer();
        timeout = _timeout;
    }

    /**
     * Set the interface timeout
     *
     * @param _timeout the new timeout value
     */
    public void setTimeout(int _timeout) {
        timeout = _timeout;
    }

    /**
     * Gets the interface timeout
     *
     * @return the interface timeout value or zero if using system default timeout
     */
    public int getTimeout() {
        return timeout;
    }

    /**
     * Open a sessionless connection to a device. <br>
     * Currently this mechanism is only supported for cases where
     * authentication info is not usable or available.  This functionality is
     * useful in determining if a device is IPMI 1.5(or 2.0  LAN) compatible
     *
     * @param conn The IPMIConnection object to use
     * @throws com.ibm.sysmgt.lib.exception.SPException if there is a problem opening the connection
     */
    public void openSessionlessConnection(IPMIConnection conn) throws SPException {
        String logPrefix = "LIB - COMM.IPMI -- IPMILanBase.openSessionlessConnection()";
        ASMLog.verbose.println(logPrefix + " enter");

        connection = conn;

        destAddr = conn.getAddress();
        destPort = conn.getPort();

        session = new IPMISession();
        // Without a session, state 0 with the type 0 generator means no auth code is attached to
        // anything sent.
        session.setSessionState(0);
        session.setAuthCodeGenerator(IPMISession.getAuthGenerator((byte)0));
        authenticated = false;

        socketLayer.openConnection(this,conn);

        // Check the connection
        if (pingBeforeConnecting) {
            ASMLog.verbose.println(logPrefix + " Check existance with Ping/Pong");
            if (!presencePing()) {
                throw new CommConnectionException("ASF-RMCP(Ping/Pong) Failed."
                        + " Device Not IPMI compatible");
            }
            ASMLog.verbose.println(logPrefix + " BMC Presence Verified");
        }
    }

    /**
     * Open a connection to a device. <br>
     * Normal Multi-Cmd connectivity requiris authentication
     * info above and beyond what is required for non-authenticated testing(above)
     *
     *
     * @param ipmiConn IPMI connection to connect to.
     * @throws com.ibm.sysmgt.lib.exception.SPException the connection encoutered a problem
     */
    public void openConnection(IPMIConnection ipmiConn) throws SPException {
        destAddr = ipmiConn.getAddress();
        StringBuffer sb =  new StringBuffer("LIB - COMM.IPMI -- ");
        sb.append(destAddr.getHostAddress());
        sb.append(" IPMILanBase.openConnection()");
        String logPrefix = sb.toString();
        sb.append(" enter");
        ASMLog.verbose.println(sb);
        ASMLog.verbose.println(logPrefix + " To Initialize");

        // The auth type is narrowed to a byte, so only the low eight bits of getAuthType() are
        // used.
        byte authType = (byte)ipmiConn.getAuthType();

        connection = ipmiConn;

        destPort = ipmiConn.getPort();

        session = new IPMISession();
        session.setPassword(ipmiConn.getPassword());

        socketLayer.openConnection(this,ipmiConn);

        // Check the connection
        if (pingBeforeConnecting) {
            ASMLog.verbose.println(logPrefix + " Check existance with Ping/Pong");
            if (!presencePing()) {
                throw new CommConnectionException("ASF-RMCP(Ping/Pong) Failed."
                        + " Device Not IPMI compatible");
            }
            ASMLog.verbose.println(logPrefix + " Executed presence check");
        }

        // The session is reset to state 0 with the type 0 generator so that Get Session Challenge
        // goes out without an auth code. The requested authType is installed only after the
        // challenge succeeds, and packets then carry the session ID taken from the challenge.
        session.setSessionState(0);
        session.setAuthCodeGenerator(IPMISession.getAuthGenerator((byte)0));
        authenticated = false;

        // Now do session challenge
        GetSessionChallengeResponse scResp = executeSessionChallange(authType,ipmiConn.getUserID());

        // fire up the auth generator
        session.setAuthCodeGenerator(IPMISession.getAuthGenerator(authType));
        ASMLog.verbose.println(logPrefix + " Executed session Challenge auth " + authType);

        // set session from that challenge
        session.setSessionID(scResp.getSessionID());

        ASMLog.verbose.println(logPrefix + " Executed Session Challenge");
        // authenticated is set before Activate Session so that request carries an auth code built
        // from the challenge session ID and password. Setting it after activation would send that
        // request without one.
        session.setSessionState(1);
        authenticated = true;

        // now do activate session
        ActivateSessionResponse asResp = executeActivateSession(session,scResp.getChallengeString());
        // An auth type of 0 in the reply means the BMC will not authenticate. Later packets are
        // then built without an auth code, and replies skip message authentication.
        if (asResp.getAuthenticationType() == 0) {
            authenticated = false;
            ASMLog.warning.println(logPrefix + " Authentication " + authenticated);
        }else{
            authenticated = true;
            ASMLog.warning.println(logPrefix + " With Authentication " + authenticated);
        }
        // The BMC may pick a different auth type than the session holds. The generator must follow
        // it, or every later auth code would use the wrong algorithm.
        if (asResp.getAuthenticationType() != session.getAuthType()) {
            ASMLog.warning.println(logPrefix + " Authentication Type Changed by BMC to " + asResp.getAuthenticationType());
            session.setAuthCodeGenerator(IPMISession.getAuthGenerator(asResp.getAuthenticationType()));
        }

        // The ID from the challenge was temporary. The activated session ID replaces it for all
        // later packets.
        session.setSessionID(asResp.getSessionID());

        sb = new StringBuffer(logPrefix);
        sb.append(" session id = ");
        sb.append(session.getSessionID());
        ASMLog.verbose.println(sb);

        session.setOutboundSeqNum(asResp.getOutboundSeqNum());

        // The maximum is lowered to what the BMC granted, so the privilege request below does not
        // ask for more than allowed.
        if (asResp.getMaxPrivilegeLevel() != session.getMaxPrivilegeLevel()) {
            ASMLog.warning.println(logPrefix + " Max desired privlege level is "
                    + session.getMaxPrivilegeLevel()
                    + ". BMC is only allowing " + asResp.getMaxPrivilegeLevel());
            session.setMaxPrivilegeLevel(asResp.getMaxPrivilegeLevel());
        }

        ASMLog.verbose.println(logPrefix + " Executed Activate Session");
        // State moves 0, 1, 2 as each step succeeds. A failing step throws and leaves the state
        // where it reached.
        session.setSessionState(2);

        // now do set session privledge level
        setSessionPrivilege(session.getMaxPrivilegeLevel());

        ASMLog.verbose.println(logPrefix + " Executed Privlege Level Set");
    }

    /*
     * Closes a sessionless connection to a device.
     * Currently this mechanism is only supported for cases where
     * authentication info is not usable or available.  This functionality is
     * useful in determining if a device is IPMI 1.5 compatible.  In this mode,
     * we dont have to cleanup by shutting down any session we started.
     */
    public void closeSessionlessConnection() throws SPException {
        String logPrefix = "LIB - COMM.IPMI -- IPMILanBase.closeSessionlessConnection()";
        ASMLog.verbose.println(logPrefix + " enter");

        // No Close Session is sent, since no session was ever activated.
        socketLayer.closeConnection(this,connection);
    }

    /**
     * Closes this connection
     *
     * @throws com.ibm.sysmgt.lib.exception.SPException if there is a problem with the closeSession request
     */
    public void closeConnection() throws SPException {
        // A failed Close Session is kept so the socket below is still released, then rethrown.
        SPException exc = null;

        // Send close session command as cleanup
        try {
            // Close Session needs the live session ID, so it must go out before the socket is
            // closed.
            CloseSessionRequest req = new CloseSessionRequest(session.getSessionID());
            IPMIResponse tresp = sendCommand((IPMIRequest)req);
            CloseSessionResponse resp = CloseSessionResponse.getInstance(tresp);
            resp.cmdSpecificCompletionCodeToException();
        } catch (SPException spe) {
            exc = spe; // Save for later
        }
        
        // Now we are ok to shut down the socket.
        socketLayer.closeConnection(this,connection);
        
        if (exc != null) throw exc; // if it was caught above, lets throw it again
    }

    /**
     * Execute a command on the IPMI Device
     *
     * @param request The command to send
     * @return The response the command
     * @throws com.ibm.sysmgt.lib.exception.SPException if there was a problem with the send command request
     */
    public IPMIResponse sendCommand(IPMIRequest request) throws SPException {
        StringBuffer sb =  new StringBuffer("LIB - COMM.IPMI -- ");
        sb.append(destAddr.getHostAddress());
        sb.append(" IPMILanBase.sendCommand()");
        sb.append(" : Thread ID #=" + Thread.currentThread().getName());
        String logPrefix = sb.toString();

        ASMLog.verbose.println(sb);
        IPMIResponse resp = null;
        
        // authenticated is read when the packet is built and decides whether an auth code is
        // attached.
        IPMILanPacket p = new IPMILanPacket(request,authenticated);

        synchronized (transferLock) {
            // Filling the header and advancing the sequence number below happen under the same
            // lock. The number advances only after a reply passes both checks, so a timeout or a
            // rejected reply leaves it unchanged.
            session.fillInSessionHeader(p);

            // deliver the packet
            deliverPacket(p);

            // now go(wait) for the response
            respPacket = null;
            // The reply cannot be lost before this wait: receivePacket needs transferLock, which
            // is released only inside wait, so clearing respPacket after delivery is safe.
            try {
                // Wait for the larger of the interface and request timeouts
                long to = (timeout > request.getTimeout() ? timeout : request.getTimeout());
                // Waits for the larger timeout: interface 5000 and request 3000 waits 5000. If
                // both are zero, wait(0) has no limit and returns only when notified.
                transferLock.wait(to);
            } catch (java.lang.InterruptedException e) {
                // An interrupted wait is reported as a communication failure, not as a timeout.
                throw new CommFailedException(e.getMessage());
            }

            // check for timeout
            if (respPacket == null) {
                // A null packet after the wait means no reply matching this session arrived in
                // time.
                ASMLog.warning.println(logPrefix + " : RESP_TIMEOUT error");
                throw new CommTimeoutException(logPrefix + " RESP_TIMEOUT error");
            }

            // now valid authenticated message
            if (authenticated && !session.validateAuthenticatedMessage(respPacket)) {
                // Message authentication is checked only for authenticated sessions. Checksums are
                // checked for every reply.
                ASMLog.error.println(logPrefix + " : Message Authentication failure");
                throw new DataInvalidException(logPrefix
                        + " Message Authentication failure");
            }

            // Now, validate checksum alg
            if (!respPacket.validateChecksums()) {
                ASMLog.error.println(logPrefix + " Message Checksum failure");
                throw new ResultFormatException(logPrefix
                        + " Response Message Checksum Failure");
            }

            // advance sequence number
            session.advanceOutBoundSeqNum();

            // Construct the response object
            resp = IPMIResponse.getInstance((byte)respPacket.getResponderSlaveAddress(),
                    (byte)respPacket.getNetworkFunctionCode(),
                    (byte)respPacket.getRequesterLUN(),
                    (byte)respPacket.getCommand(),
                    (byte)respPacket.getCompletionCode(),
                    respPacket.getData(),
                    respPacket.getMessageDataOffset(),
                    respPacket.getMessageDataLength());
        }
        // The response was copied out inside the lock, since a later receivePacket may replace
        // respPacket once the lock is released.
        return resp;
    }

    /**
     * Receive a packet for this session
     *
     * @param packet The packet to receive
     */
    public void receivePacket(DataPacket packet) {
        // The cast holds because the shared socket is created with IPMIPacketFactory, which wraps
        // every datagram as an IPMILanPacket.
        IPMILanPacket p = (IPMILanPacket) packet;
        synchronized (transferLock) {
            // Packets that do not match this session are dropped silently, so the waiting sender
            // ends in a timeout.
            if (session.validateSessionMatch(p)) {
                respPacket = p;
                transferLock.notify();
            }
        }
    }

    /**
     * this packet will not maintain more resources, so it
     * has not special need to shut itself down.
     */
    public void shutDownLayer() {
    }

    /**
     * Sends a ping command on this connection to make sure it is still open and valid.
     * Currently this is implemented by a set session privilege request with level 0.
     *
     * @return true if session is good
     */
    public boolean sessionPing() {
        boolean testResult = true;
        try {
            // Requests privilege level 0. Any SPException, including a timeout, counts as a dead
            // session.
            setSessionPrivilege((byte)0);
        } catch (SPException e) {
            ASMLog.error.println(
                    "LIB - COMM.IPMI -- IPMILanBase.testConnection() Failed " + e);
            testResult = false;
        }
        return testResult;
    }

    /**
     * Single shot ping the given host to see if it is out there
     *
     * @return true if the host is there
     */
    public boolean presencePing() {
        // make sure that it supports ipmi 1.5 by ping/pong
        return (IPMIPresencePinger.staticPing(destAddr,true));
    }
    
    /**
     * Unsupported, here only because of required implementation of DataLayer
     *
     * @param dataLayer Not used
     * @param conn Not used
     * @throws com.ibm.sysmgt.lib.exception.CmdUnsupportedException if this method is called
     */
    public void openConnection(DataLayer dataLayer, DataConnection conn)
    throws SPException {
    // Always throws. Connections are opened through the IPMIConnection overloads.
    throw new CmdUnsupportedException(
        "IPMILanBase.openConnection() not supported");
}
/**
 * Unsupported, here only because of required implementation of DataLayer
 *
 * @param dataLayer Not used
 * @param conn Not used
 * @throws com.ibm.sysmgt.lib.exception.CmdUnsupportedException if this method is called
 */
public void closeConnection(DataLayer dataLayer, DataConnection conn)
    throws SPException {
    throw new CmdUnsupportedException(
        "IPMILanBase.closeConnection() not supported");
}
/**
 * Unsupported, here only because of required implementation of DataLayer
 *
 * @param packet Not used
 * @return Not used
 * @throws com.ibm.sysmgt.lib.exception.CmdUnsupportedException if this method is called
 */
public int sendPacket(DataPacket packet)
    throws SPException {
    throw new CmdUnsupportedException(
        "IPMILanBase.sendPacket() not supported");
}
/**
 *
 * Unsupported. Here only because of required implementation of DataLayer
 *
 * @param packet Not used
 * @return Not used
 * @throws com.ibm.sysmgt.lib.exception.CmdUnsupportedException if this method is called
 */
public int resendPacket(DataPacket packet)
    throws SPException {
    throw new CmdUnsupportedException(
        "IPMILanBase.resendPacket() not supported");
}
/**
 *
 * DataPacketFactory for IPMI/Lan Packets
 *
 */
public static class IPMIPacketFactory implements DataPacketFactory {
    /**This method is unsupported, here only because of required implementation of DataPacketFactory
     *
     * @param dataSize Not used
     * @return always null
     */
    public DataPacket getDataPacket(int dataSize) {
        // Always returns null. Only the DatagramPacket variant yields packets.
        return null;
    }
    /**
     * Get a data packet from a datagram packet
     *
     * @param dgPacket the datagram packet to use
     * @return the data packet extracted from the datagram packet
     */
    public DataPacket getDataPacket(DatagramPacket dgPacket) {
        return new IPMILanPacket(dgPacket);
    }
}
//
//  PROTECTED METHODS
//
/**
 * Sends a packet to the specified destination
 */
protected int deliverPacket(IPMILanPacket p) throws SPException {
    // set packet destination and send
    p.setDestination(destAddr,destPort);
    // The destination is set on every packet because the socket is shared by all connections.
    return socketLayer.sendPacket(p);
}
/**
 * Sets the session challenge for this session.
 */
protected GetSessionChallengeResponse executeSessionChallange(byte authType,String userName) throws SPException {
    String logPrefix = "LIB - COMM.IPMI -- IPMILanBase.executeSessionChallenge()";

    GetSessionChallengeRequest req = new GetSessionChallengeRequest(
        authType,
        userName);
    IPMIResponse tresp = sendCommand((IPMIRequest) req);

    // recast the response
    GetSessionChallengeResponse resp =
        GetSessionChallengeResponse.getInstance(tresp);

    // check for bad completion code and throw away IPMIResponse object.
    resp.cmdSpecificCompletionCodeToException();

    ASMLog.verbose.println(
        "LIB - COMM.IPMI -- IPMILanBase.executeSessionChallenge() received successful GetSessionChallenge response.");
    return resp;
}
/**
 * Activate the session specified by the IPMISession and challenge data. This
 * gets called after we do a session challenge and get a response back.
 *
 * <pre>Ordering
 *
 *  1.  Get Session Challenge for infoO
 *  2.  Set Auth Type, session challenge string and userid
 *  3.  Set Authcode Generator to correct value
 *  4.  Activate Session with above info
 *  5.  Keep Session ID.
 *  </pre>
 *
 */
protected ActivateSessionResponse executeActivateSession(IPMISession ipmiSession,byte[] challengeData) throws SPException {
    String logPrefix = "LIB - COMM.IPMI -- IPMILanBase.executeActivateSession()";

    ActivateSessionRequest req;

    // With auth type 0 the current privilege level is requested; otherwise the maximum level is
    // requested.
    if( ipmiSession.getAuthType() == 0 ) {
        ASMLog.verbose.println(logPrefix + " About to Activate session -userprivilage");
        req = new ActivateSessionRequest(
            ipmiSession.getAuthType(),
            ipmiSession.getPrivilegeLevel(),
            challengeData,
            ipmiSession.getInboundSeqNum());
    }else{
        ASMLog.verbose.println(logPrefix + " About to Activate session -Maxprivilage");
        req = new ActivateSessionRequest(
            ipmiSession.getAuthType(),
            ipmiSession.getMaxPrivilegeLevel(),
            challengeData,
            ipmiSession.getInboundSeqNum());
    }

    IPMIResponse tresp = sendCommand((IPMIRequest) req);

    // recast the response
    ActivateSessionResponse resp =
        ActivateSessionResponse.getInstance(tresp);

    // check for bad completion code and throw away IPMIResponse object.
    resp.cmdSpecificCompletionCodeToException();

    ASMLog.verbose.println(
        "LIB - COMM.IPMI -- IPMILanBase.executeActivateSession() received successful ActivateSession response.");

    return resp;
}
/**
 * Sets the current session privelege level.
 */
protected void setSessionPrivilege(byte privilegeLevel)
    throws SPException {
    SetSessionPrivilegeRequest req = new SetSessionPrivilegeRequest(privilegeLevel);
    IPMIResponse tresp = sendCommand((IPMIRequest) req);

    // recast the response
    SetSessionPrivilegeResponse resp =
        SetSessionPrivilegeResponse.getInstance( tresp);

    // check for bad completion code and throw away IPMIResponse object.
    resp.cmdSpecificCompletionCodeToException();
    return;
}

}
