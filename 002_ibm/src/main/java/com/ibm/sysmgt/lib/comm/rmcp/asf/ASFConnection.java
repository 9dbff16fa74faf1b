/*
 * Holds the target of one ASF session: destination address, UDP port, and the RMCP version and
 * class of message. ASFBase.openConnection casts its connection to this type and copies the
 * address and port into its own fields for every packet it sends.
 */
package com.ibm.sysmgt.lib.comm.rmcp.asf;

import com.ibm.sysmgt.lib.comm.rmcp.DataConnection;
import com.ibm.sysmgt.lib.comm.rmcp.rmcpcomm.RMCPConnection;

import java.net.InetAddress;

public class ASFConnection implements DataConnection, RMCPConnection
{
	/**
	 * RMCP version.
	 */
	protected int RMCPVersion = 0;
	protected int RMCPClassOfMessage = 0;
	protected InetAddress address = null;
	protected int port = 0;

	public ASFConnection(InetAddress _destAddr)
	{
		// Fills in port 623 and sets both the RMCP version and the class of message to 6.
		this(_destAddr, 623, 6, 6);
	}

		
	/**
	 * Creates an ASF connection with the given destination and RMCP settings.
	 */
	public ASFConnection(InetAddress _destAddr, int _destPort, int _RMCPVersion, int _RMCPClassOfMessage)
	{
		// Values are stored without checks, so a null address or out-of-range port passes through
		// unchanged.
		this.address = _destAddr;
		this.port = _destPort;
		this.RMCPVersion = _RMCPVersion;
		this.RMCPClassOfMessage = _RMCPClassOfMessage;
	}

	public int getRMCPMessageClass()
	{
		return this.RMCPClassOfMessage;
	}

	public void setRMCPMessageClass(int msgClass)
	{
		this.RMCPClassOfMessage = msgClass;
	}

	public int getRMCPVersion()
	{
		return this.RMCPVersion;
	}

	public void setRMCPVersion(int _version)
	{
		this.RMCPVersion = _version;
	}

	public InetAddress getAddress()
	{
		return this.address;
	}

	/**
	 * Changing the address or port after ASFBase.openConnection has no effect on that session,
	 * because it keeps its own copies.
	 */
	public void setAddress(InetAddress destAddr)
	{
		this.address = destAddr;
	}

	public int getPort()
	{
		return this.port;
	}

	public void setPort(int destPort)
	{
		this.port = destPort;
	}

	/**
	 * The RMCP version is not included in this text.
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("\nASF Connection ");
		sb.append("dest:" + this.getAddress() + "::" + this.getPort() + "\n");
		sb.append("RMCPMesageClass " + this.getRMCPMessageClass() + "\n");
		return sb.toString();
	}

}
