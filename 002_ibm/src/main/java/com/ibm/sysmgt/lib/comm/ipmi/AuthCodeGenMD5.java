/*
 * Computes a 16-byte MD5 auth code for each IPMI packet from the session password, the packet's
 * session ID, its message data and its sequence number. Because the code depends on packet fields,
 * it is reported as not static. getAuthCode lays these fields out in a scratch buffer and hashes
 * only the filled part.
 */
package com.ibm.sysmgt.lib.comm.ipmi;

import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AuthCodeGenMD5 implements AuthCodeGenerator {

    // MD5 authentication type
    public byte getAuthenticationType() {
        return 2;
    }
    
    public boolean isStaticAuthCode() {
        return false;
    }
    
    public int getAuthCodeLength() {
        return 16;
    }
    
    public byte[] getAuthCode(IPMISession session, IPMISessionPacket packet) {
        // Scratch buffer for password, session ID, message data and sequence number.
        byte [] MD5UnhashedAuthcode = new byte[300];
        int localoffset = 0;
        MessageDigest mdAlgorithm;
        
        try {
            // Returns an empty array when the MD5 algorithm is unavailable.
            mdAlgorithm = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException nSaE) {
            ASMLog.error.println("LIB - COMM.IPMI -- AuthCodeGenMD5.getAuthCode() + nSaE");
            return new byte[0];
        }
        

        
        // Layout: password (16 bytes), session ID (4), message data, sequence number (4), then the
        // password again (16). A 10-byte message hashes 16+4+10+4+16 = 50 bytes.
        System.arraycopy(session.getBinaryPassword(), 0, MD5UnhashedAuthcode, localoffset, 16);
        localoffset += 16;
        
        IntelByteBuffer.WriteULONG(MD5UnhashedAuthcode, packet.getSessionID(), localoffset);
        localoffset += 4;
        
        byte [] msgData = packet.getIPMIMessageData();
        System.arraycopy(msgData, 0, MD5UnhashedAuthcode, localoffset, msgData.length);
        localoffset += msgData.length;
        
        IntelByteBuffer.WriteULONG(MD5UnhashedAuthcode, packet.getSessionSeqNum(), localoffset);
        localoffset += 4;
        
        System.arraycopy(session.getBinaryPassword(), 0, MD5UnhashedAuthcode, localoffset, 16);
        localoffset += 16;
        
        // Only the first localoffset bytes are hashed, so the unused tail of the scratch buffer
        // does not affect the digest.
        mdAlgorithm.update(MD5UnhashedAuthcode, 0, localoffset);
        
        byte [] digest = mdAlgorithm.digest();
      
        return digest;
    }
    
}
