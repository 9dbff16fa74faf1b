/*
 * Uses the session's 16-byte binary password itself as the auth code; it is the same for every
 * packet and so is reported as static.
 */
package com.ibm.sysmgt.lib.comm.ipmi;

public class AuthCodeGenStraight implements AuthCodeGenerator {
    
    // Straight password authentication
    public byte getAuthenticationType() {
        return 4;
    }
    
    public boolean isStaticAuthCode() {
        return true;
    }
    
    public int getAuthCodeLength() {
        return 16;
    }
    
    public byte[] getAuthCode(IPMISession session, IPMISessionPacket packet) {
        return session.getBinaryPassword();
    }
    
}
