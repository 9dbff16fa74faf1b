package com.ibm.sysmgt.lib.comm.rmcp.asf;

import com.ibm.sysmgt.lib.SPProperties;
import com.ibm.sysmgt.lib.comm.rmcp.DataConnection;
import com.ibm.sysmgt.lib.comm.rmcp.DataPacket;
import com.ibm.sysmgt.lib.comm.rmcp.DataPacketFactory;
import com.ibm.sysmgt.lib.comm.rmcp.HMAC;
import com.ibm.sysmgt.lib.comm.rmcp.rmcpcomm.RMCPBase;
import com.ibm.sysmgt.lib.comm.rmcp.rspcomm.RSPBase;
import com.ibm.sysmgt.lib.comm.rmcp.udpcomm.UDPSocketBase;
import com.ibm.sysmgt.lib.exception.CommConnectionException;
import com.ibm.sysmgt.lib.exception.CommTimeoutException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.asf.CloseSessionRequest;
import com.ibm.sysmgt.lib.protocol.asf.CloseSessionResponse;
import com.ibm.sysmgt.lib.protocol.asf.OpenSessionRequest;
import com.ibm.sysmgt.lib.protocol.asf.OpenSessionResponse;
import com.ibm.sysmgt.lib.protocol.asf.PingRequest;
import com.ibm.sysmgt.lib.protocol.asf.PongResponse;
import com.ibm.sysmgt.lib.protocol.asf.RAKPMsg1;
import com.ibm.sysmgt.lib.protocol.asf.RAKPMsg2;
import com.ibm.sysmgt.lib.protocol.asf.RAKPMsg3;
import com.ibm.util.NetworkByteOrder;
import com.ibm.util.debug.ASMLog;

import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.SocketException;

/**
 * ASF2 secure session over RMCP: ping, open session, RAKP messages 1 to 3, then session traffic
 * through the RSP layer.
 */
public class ASF2Base extends ASFBase implements DataPacketFactory{
    //
    // Local UDP port used by the shared socket ("*" or unset means any free port)
    //
    protected static int asf2LocalPort = 0;
    static{
        // Load any Static Info
        //
        try{
            String asf2LocalPortStr = SPProperties.getProperty("asf2.localport");
            if (asf2LocalPortStr != null){
                if (asf2LocalPortStr.equals("*")){
                    asf2LocalPort = 0;
                }else{
                    asf2LocalPort = Integer.parseInt(asf2LocalPortStr);
                }
            }
            //
            ASMLog.verbose.println("LIB - COMM.ASF -- AFS2Base.<static> Operating on local port "+asf2LocalPort);

        }catch(Exception e){
            ASMLog.error.println("LIB - COMM.ASF -- AFS2Base.<static> Failed to load local port definition "+e);
        }
    }

    protected RSPBase rspLayer = null;
    protected int connectionState = 0;

    //
    // Get the Shared UDP socket Base
    //
    protected static synchronized UDPSocketBase getSharedSocketLayer() throws SocketException {
        UDPSocketBase socketBase  = UDPSocketBase.getSharedInstance(asf2LocalPort);
        if (socketBase == null){
            if (asf2LocalPort <= 0){
                socketBase = UDPSocketBase.createSharedInstance(new ASF2IncommingPacketFactory());
                //
                // Keep track of the Local Port for others that want to use the same one
                asf2LocalPort = socketBase.getLocalPort();
            }else{
                socketBase = UDPSocketBase.createSharedInstance(asf2LocalPort ,new ASF2IncommingPacketFactory());
            }

        }
        return socketBase;
    }

    public ASF2Base() throws SocketException {
        //
        // create UDP Socket Base (could be shared)
        //
        socketLayer  = getSharedSocketLayer();
        //
        rspLayer = new RSPBase(socketLayer);
        rmcpLayer = new RMCPBase(rspLayer, this);
    }

    public ASF2Base(DataConnection conn) throws CommConnectionException, SocketException{
        this();
        if (!(conn instanceof ASF2Connection)){
            throw new CommConnectionException("LIB - COMM.ASF2 -- AFS2Base.ASF2base() Invalid Connection Type "+conn);
        }
        connection = conn;
    }

    public void openConnection(DataConnection conn) throws SPException {
        String logPrefix = "LIB - COMM.ASF2 -- AFS2Base.openConnection()";
        ASMLog.verbose.println(logPrefix+" enter");
        if (!(conn instanceof ASF2Connection)){
            ASMLog.error.println(logPrefix +" Invalid Connection Type "+conn);
            throw new CommConnectionException(logPrefix+" Invalid Connection Type "+conn);
        }

        ASF2Connection asf2conn = (ASF2Connection)conn;
        //
        // Initialize the Connection
        //
        connection = conn;
        destAddr = asf2conn.getAddress();
        destPort = asf2conn.getPort();
        // The destination must be set before the first ping goes out.
        rmcpLayer.openConnection(this, conn);
        //
        // Make sure the server is ASF/IPMI compatible
        //
        if (! ping()){
            throw new CommConnectionException("RMCP(Ping/Pong) Failed. Device Not ASF2 compatible");
        }
        //
        // Attempt to establish a session (Open Session Request)
        //
        long SIDm = RSPBase.geFreeRSPSessionId();
        long SIDc = 0;
        byte [] Rm = null;
        byte [] Rc = null;
        //
        byte [] Ku = asf2conn.getKu();
        byte [] Kg = asf2conn.getKg();
        int role = asf2conn.getUserRole();
        String user = asf2conn.getUser();
        //
        OpenSessionRequest  osReq = new OpenSessionRequest(SIDm);
        //
        ASFResponse resp = sendCommand(osReq);
        OpenSessionResponse osResp = new OpenSessionResponse(resp);

        if (osResp.getStatusCode() != 0){
            throw new CommConnectionException("OpenSessionFailed code = "+osResp.getStatusCode());
        }else if (osResp.getMgmtConsoleSessionID() != SIDm){
            throw new CommConnectionException("OpenSessionResponse SIDm mismatch error");
        }
        // Send Message1
        //
        SIDc = osResp.getClientSessionID();
        // Rm is 16 bytes because buildSIKBlock places it at offset 0 and Rc at offset 16.
        Rm = HMAC.generateRandom(16);
        RAKPMsg1 m1 = new RAKPMsg1(SIDc, Rm, role, user);
        resp = sendCommand(m1);
        RAKPMsg2 m2 = new RAKPMsg2(resp);
        if (m2.getStatusCode() != 0){
            throw new CommConnectionException("RAKP2 Failed code="+m2.getStatusCode());
        }else if (! m2.isMessageValid(SIDc, Rm, role, user, Ku)){
            throw new CommConnectionException("RAKP2 Failed Integrity Authentication");
        }
        //
        // If we make it here, then it is OK to create the Session Key and
        // send MSG3 which starts the session
        //
        Rc = m2.getClientRandomNum();
        // The SIK is keyed with Kg and not Ku, so both keys are involved in the session.
        byte [] SIK = createSIK(Rm, Rc, role, user , Kg);
        RAKPMsg3 m3 = new RAKPMsg3(0, SIDc, Rc, SIDm, role, user, Ku);
        //
        // Send MSG3
        //
        resp = sendCommand(m3);
        //
        rspLayer.startSession(SIDm, SIDc, SIK);
        // State 3 switches packet building to session mode with the RSP trailer.
        connectionState = 3;
        //
        // Final Confirmation Ping
        //
        if (! ping()){
            // If the session ping fails, the state drops back so packets are built without session
            // mode.
            connectionState = 0;
            throw new CommConnectionException("RMCP(SPing/SPong)Failed");
        }
    }
 
    public void closeConnection() throws SPException {
        try{        
            // A close request is only sent when a session is open. A timeout is logged and the
            // RMCP connection is closed anyway.
            if (connectionState == 3){
                ASFResponse resp = sendCommand(new CloseSessionRequest());
                CloseSessionResponse csr = new CloseSessionResponse(resp);
                if (csr.getStatusCode() != 0){
                    ASMLog.warning.println("LIB - COMM.ASF2 -- AFS2Base.closeConnection() failed "+csr.getStatusCode());
                }
            }
        }catch(CommTimeoutException ctx){
            ASMLog.warning.println("LIB - COMM.ASF2 -- AFS2Base.closeConnection() request timed out");            
        }
        //
        rmcpLayer.closeConnection(this,connection);
        // State 4 marks the connection as closed.
        connectionState = 4;  
    }

    public void shutDownLayer() {
        rspLayer.shutDownLayer();
        rmcpLayer.shutDownLayer();
    }

    public boolean ping(){
        //
        //
        boolean result = true;
        try{
            ASFResponse resp = sendCommand(new PingRequest());
            //
            PongResponse pong = new PongResponse(resp);
            // The device must report both ASF 1.0 and the security extensions, otherwise it counts
            // as not compatible.
            if (! pong.asfOneSupported() || ! pong.securityExtSupported())
                result = false;
        }catch (SPException e){
            result = false;
        }
        return result;
    }

    public byte getManagementHardwareFamily(){
        // Fixed hardware family value for ASF2 devices
        //
        return (byte) 0xF;
    }
    //
    // DataPacket Factory methods
    //
    public DataPacket getDataPacket(int dataSize){
        // The extra 8 bytes are header space; in session state the RSP trailer size is added based
        // on that padded size.
        int sz = dataSize + 8;
        if (connectionState == 3){
            sz += ASF2Packet.getRSPTrailerSize(sz);
        }
        return new ASF2Packet(new byte [sz]);
    }

    /**
     * Received datagrams are built by ASF2IncommingPacketFactory on the shared socket.
     */
    public DataPacket getDataPacket(DatagramPacket dgPacket){
        // drop through to the incomming packet factory (ASF2IncommingPacketFactory)
        //
        return null;
    }

    protected ASFPacket buildPacket(ASFRequest request){
        boolean sessionMode = false;
        if (connectionState == 3) sessionMode = true;

        return new ASF2Packet(request, sessionMode);
    }

    protected ASFResponse buildResponse(ASFPacket p){
        ASFResponse response = new ASFResponse(p.getASFIANAEnterpriseNum(),
            p.getASFMessageType(),
            p.getData(),
            20,
            p.getDataLength());
        return 	response;
    }

    /******************************************************************
    * ************************** Static Methods **********************
    *******************************************************************/

    protected static final int BASE_SIK_BLOCK_SZ = 34;
    /**
    * Creates a Session Integrity Key (SIK) as an HMAC-SHA1 of
    * the block built by buildSIKBlock, keyed with Kg.
    *
    * @param   Rm management console random number
    * @param   Rc client random number
    * @param   Role_m role of the remote
    * @param   user user name
    * @param   Kg system or user BMC key
    */
    public static byte [] createSIK(byte [] Rm, byte [] Rc, int Role_m, String user, byte [] Kg){
        byte [] validationBlk = buildSIKBlock(Rm, Rc, Role_m, user);
        byte [] SIK = HMAC.getHMAC_SHA1(validationBlk, Kg);
        return SIK;
    }
    public static byte [] buildSIKBlock(byte [] Rm, byte [] Rc, int Role_m, String user){
        //
        int sz = BASE_SIK_BLOCK_SZ + ((user != null)?user.length():0);
        byte [] buf = new byte [sz];
        //
        //    Rm  (to be used as one piece of data in generating the SIK)
        //    Rc  (to be used as one piece of data in generating the SIK)
        //    Role m  - The role of the remote
        //    User len  - The length of the user name
        //    User Name  - The name of the user
        //
        System.arraycopy(Rm, 0, buf, 0, Rm.length);
        // Rm and Rc must each be at most 16 bytes or they overlap the fields after them.
        System.arraycopy(Rc, 0, buf, 16, Rc.length);
        NetworkByteOrder.WriteUCHAR(buf, Role_m, 32);
        if (user != null && user.length() != 0){
            try{
                byte [] asciiName = user.getBytes("US-ASCII");
                NetworkByteOrder.WriteUCHAR(buf, asciiName.length, 33);
                System.arraycopy(asciiName, 0, buf, 34, asciiName.length);
            }catch(UnsupportedEncodingException e){
                ASMLog.error.println("LIB - COMM.ASF2 -- ASF2Base.buildSIKBlock() "+e);
            }
        }else{
            // With no user name the length byte is 0 and the block is exactly 34 bytes.
            NetworkByteOrder.WriteUCHAR(buf, 0, 33);
        }
        //
        return buf;
    }
}
