/*
 * Handles the no-authentication case: type 0, a zero-length code, and an empty array for every
 * packet, which is why it counts as static.
 */
package com.ibm.sysmgt.lib.comm.ipmi;

public class AuthCodeGenNone implements AuthCodeGenerator {
    
    // No authentication
    public byte getAuthenticationType() {
        return 0;
    }

    public boolean isStaticAuthCode() {
        return true;
    }
    
    public int getAuthCodeLength() {
        return 0;
    }
    
    public byte [] getAuthCode(IPMISession session, IPMISessionPacket packet) {
        return new byte[0];
    }
    
}
