/*
 * Declares the session-header fields of an IPMI LAN packet (authentication type, session sequence
 * number, session ID and authentication code), next to the length and bytes of the IPMI message it
 * carries.
 */
package com.ibm.sysmgt.lib.comm.ipmi;

public interface IPMISessionPacket extends IPMIMessagePacket
{
    public int  getAuthenticationType();
    public void  setAuthenticationType( int _authenticationType );

    public long  getSessionSeqNum();
    public void  setSessionSeqNum( long _seqNum );

    public long  getSessionID();
    public void  setSessionID( long _sessionID );

    public byte[]  getMessageAuthenticationCode();
    public void  setMessageAuthenticationCode( byte[] _authCode, int _offset, int _length );

    public int  getIPMIMessageLength();
    public void  setIPMIMessageLength( int _length );

    public byte[]  getIPMIMessageData();
}
