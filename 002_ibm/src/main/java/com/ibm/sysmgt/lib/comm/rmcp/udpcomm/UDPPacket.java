package com.ibm.sysmgt.lib.comm.rmcp.udpcomm;

import java.net.InetAddress;

/**
 *
 * This is the interface that the packet to be  processed by the UDPSocketBase must implement
 *
 */

public interface UDPPacket {

	public InetAddress getDestinationAddr();

	public int getDestinationPort();

	/**
	 * Required to be called prior to sending a com.ibm.sysmgt.lib.comm.rmcp.udp packet.  The DestinationAddr must allow
	 * the com.ibm.sysmgt.lib.comm.rmcp.udp subsystem to route to the appropriate host.
	 * @param destinationAddr
	 * @param destinationPort
	 */
	void setDestination(InetAddress destinationAddr, int destinationPort);
	/**
	 * The destination address is also used for inbound routing, so a received packet is expected
	 * to carry its source here.
	 */
	void setDestinationAddr(InetAddress destinationAddr);
	void setDestinationPort(int destinationPort);
}
