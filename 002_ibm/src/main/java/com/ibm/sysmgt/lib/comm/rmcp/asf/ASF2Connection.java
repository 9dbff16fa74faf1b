/*
 * Holds the target and credentials for an ASF2 secure session. ASF2Base.openConnection first reads
 * the address and port, then the user, role, Ku and Kg for the open-session and RAKP exchange.
 * Values are stored as given, with no checks or copies.
 */
package com.ibm.sysmgt.lib.comm.rmcp.asf;

import com.ibm.sysmgt.lib.comm.rmcp.RMCPConstants;

import java.net.InetAddress;

public class ASF2Connection extends ASFConnection {
    //
    protected String user = null;
    protected int userRole = 0;
    /**
     * Ku is used to check RAKP message 2 and to build message 3; Kg keys the session integrity
     * key.
     */
    protected byte[] Ku = null;
    protected byte[] Kg = null;


    /**
     * Supplies secure port 664, RMCP version 1 and the ASF message class.
     */
    public ASF2Connection(InetAddress _destAddr,
        String _user,
        int _userRole,
        byte [] _Ku,
        byte [] _Kg){
        //
        // 664 RMCP_SECURE_PORT is the port for Secure management
        //
        this(_destAddr,
            RMCPConstants.RMCP_SECURE_PORT,
            RMCPConstants.RMCP_VERSION_1,
            RMCPConstants.CLASS_OF_MESSAGE_ASF,
            _user,
            _userRole,
            _Ku,
            _Kg                
            );

    }

    public ASF2Connection(InetAddress _destAddr,
        int _destPort,
        int _RMCPVersion,
        int _RMCPClassOfMessage,
        String _user,
        int _userRole,
        byte [] _Ku,
        byte [] _Kg){
        super(  _destAddr,
            _destPort,
            _RMCPVersion,
            _RMCPClassOfMessage
            );
        //
        user = _user;
        userRole = _userRole;
        Ku = _Ku;
        Kg = _Kg;

    }

    public String getUser(){
        return user;
    }

    public int getUserRole(){
        return userRole;
    }

    public byte[] getKg(){
        return Kg;
    }
    public byte[] getKu(){
        return Ku;
    }

    /**
     * Leaves out the user, role and keys; shows only address and port, ending in a newline.
     */
    public String toString(){
        StringBuffer sb = new StringBuffer();
        sb.append("ASF2 Secure Session DataConnection ");
        sb.append("dest:"+getAddress()+"::"+getPort());
        sb.append("\n");
        return sb.toString();
    }
}
