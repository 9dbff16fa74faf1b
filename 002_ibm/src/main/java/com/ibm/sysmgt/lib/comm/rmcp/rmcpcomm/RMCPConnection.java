package com.ibm.sysmgt.lib.comm.rmcp.rmcpcomm;

import com.ibm.sysmgt.lib.comm.rmcp.udpcomm.UDPConnection;

/**
 * <p>
 * RMCPConnection is the extension of DataConnection to support Remote Management 
 * and Control Protocol protocol.
 * </p>
 */
public interface RMCPConnection
    extends UDPConnection
{
    /**
     * @return the RMCP Class of Message for this connection.
     */
    public int getRMCPMessageClass();
    /**
     * @param msgClass the RMCP Class of Message for this connection.
     */
    public void setRMCPMessageClass(int msgClass);
    /**
     * @return the RMCP version.
     */
    public int getRMCPVersion();
    /**
     * Sets the RMCP version.
     */
    public void setRMCPVersion(int version);
}
