package com.ibm.sysmgt.lib.comm.ipmi;

public interface AuthCodeGenerator {
    /**
     * True if the auth code does not need to be computed per packet.
     */
    public boolean isStaticAuthCode();
    /**
     * Number of bytes getAuthCode returns for this type.
     */
    public int getAuthCodeLength();
    public byte getAuthenticationType();
    public byte [] getAuthCode(IPMISession session, IPMISessionPacket packet);
}
