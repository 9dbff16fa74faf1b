package com.ibm.sysmgt.lib.comm.rmcp.rmcpcomm;

import com.ibm.sysmgt.lib.comm.rmcp.udpcomm.UDPPacket;

/**
 * <code>RMCPPacket</code> defines the interface available for constructing a packet that will be sent
 * (or was recently received) over sockets via RMCP Protocol communications.
 * 
 */
public interface RMCPPacket
    extends UDPPacket
{
    /**
     * @return RMCP Version number 
     */
    public int getRMCPVersion();
    /**
     * @param version the RMCP version number that should be used for the packet 
     */
    public void setRMCPVersion(int version); 
    /**
     * @return the RMCP reserved field number.
     */
    public int getRMCPReserved();
    /**
     * @param reserved the RMCP reserved field number.    
     */
    public void setRMCPReserved(int reserved);
    /**
     * @return RMCP sequence number
     */
    public int getRMCPSeqNum();
    /**
     * @param seqNum RMCP sequence number
     */
    public void setRMCPSeqNum(int seqNum);
    /**
     * @return the RMCP message Class of this packet
     */
    public int getRMCPMessageClass();
    /**
     * @param msgClass the RMCP message Class of this packet
     */
    public void setRMCPMesssageClass(int msgClass);
    /**
     * @return the RMCP acknowledge timeout value
     */
    public int getRMCPAckTimeout();
    /**
     * @param timeout set the RMCP acknowledge timeout value
     */
    public void setRMCPAckTimeout(int timeout);
    /**
     * @return the RMCP retry count value
     */
    public int getRMCPRetryCount();
    /**
     * @param count set the RMCP retry count value
     */
    public void setRMCPRetryCount(int count);
    /**
     * @return whether the message for this packet is an acknowledge message.
     */
    public boolean isRMCPAck();
}
