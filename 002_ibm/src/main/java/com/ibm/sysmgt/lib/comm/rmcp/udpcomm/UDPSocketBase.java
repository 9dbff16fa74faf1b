/*
 * Sends DataPackets as UDP datagrams over one DatagramSocket and hands incoming datagrams to the
 * upper layers registered for an address. Each constructor starts a background thread that blocks
 * on the socket, turns each datagram into a DataPacket through the packet factory and calls
 * receivePacket. receivePacket then passes the packet to every client in the list mapped to its
 * address. openConnection and closeConnection maintain that address-to-client-list map, and a
 * static map keyed by local port lets callers register and later look up one shared instance per
 * port.
 */
package com.ibm.sysmgt.lib.comm.rmcp.udpcomm;

import com.ibm.sysmgt.lib.comm.rmcp.DataConnection;
import com.ibm.sysmgt.lib.comm.rmcp.DataLayer;
import com.ibm.sysmgt.lib.comm.rmcp.DataPacket;
import com.ibm.sysmgt.lib.comm.rmcp.DataPacketFactory;
import com.ibm.sysmgt.lib.exception.CommFailedException;
import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.util.debug.ASMLog;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * UDP transport layer that sends packets through a DatagramSocket and distributes
 * incoming packets to the clients registered for their address.
 */

public class UDPSocketBase implements DataLayer{

	/**
	 * Receive buffer size in bytes; DatagramSocket.receive truncates any longer datagram to this
	 * length.
	 */
	protected static final int MAX_READ_SIZE = 512;
	private static final String LOG_ENTRY="LIB - COMM.RMCP -- UDPSocketBase.";

	// shared instances keyed by local port
	protected static Map sharedInstances=new HashMap();

	protected DatagramSocket dgSocket =  null;
	/**
	 * Maps an InetAddress to a List of DataLayer clients; it is synchronized because the receive
	 * thread reads it while callers open and close connections.
	 */
	protected Map packetDistributionMap = null;
	protected DataPacketFactory packetFactory = null;
	protected IncommingPacketProcessor packetProcessor = null;



	/**
	 * Creates a new shared instance of UDPSocketBase on an auto generated port
	 * @throws SocketException
 	*/
	public static UDPSocketBase createSharedInstance(DataPacketFactory packetFactory)
		throws SocketException
	{
		// The port is only known after the socket is bound, so the instance is built before the
		// duplicate-port check.
		UDPSocketBase instance=new UDPSocketBase(packetFactory);
		int localPort=instance.dgSocket.getLocalPort();
		if (sharedInstances.containsKey(new Integer(localPort))){
			throw new SocketException("UDPSocketBase.createSharedInstance() Instance exists at "+localPort);
		}
		sharedInstances.put(new Integer(localPort),instance);
		return instance;
	}

	/**
	 * Creates a new shared instance of UDPSocketBase on the given port
	 * @throws SocketException
 	*/
	public static UDPSocketBase createSharedInstance(int localPort, DataPacketFactory packetFactory)
		throws SocketException
	{
		// Checking first means a port already registered never gets a second bind attempt.
		if (sharedInstances.containsKey(new Integer(localPort))){
			throw new SocketException("UDPSocketBase.createSharedInstance() Instance exists at "+localPort);
		}
		UDPSocketBase instance=new UDPSocketBase(localPort, packetFactory);
		sharedInstances.put(new Integer(localPort),instance);
		return instance;
	}

	public static UDPSocketBase getSharedInstance(int localPort)
	{
		// Returns null when no shared instance was registered for the port.
		return (UDPSocketBase)sharedInstances.get(new Integer(localPort));
	}

	/**
	 * The default constructor creates the DatagramSocket with an auto generated port
     *
     *
	 * @throws SocketException
	 */
	public UDPSocketBase(DataPacketFactory _packetFactory)
		throws SocketException
	{
		packetFactory = _packetFactory;
		// Binding with no port lets the system pick a free port, readable later through
		// getLocalPort.
		dgSocket = new DatagramSocket();
		packetDistributionMap = Collections.synchronizedMap(new HashMap());
		packetProcessor=new IncommingPacketProcessor(this);
		// The receive thread runs from here on, so packets can arrive before any openConnection
		// call; they are dropped because no client list exists for their address yet.
		packetProcessor.start();
		ASMLog.verbose.println(LOG_ENTRY+"UDPSocketBase() at given port "+dgSocket.getLocalPort());
		}

	/**
	 * This method creates the DatagramSocket with a user defined port of udpport
 	 * @param udpport
	 * @throws SocketException
	 */
	public UDPSocketBase(int udpport, DataPacketFactory _packetFactory)
		throws SocketException
	{
		packetFactory = _packetFactory;
		dgSocket = new DatagramSocket(udpport);
		packetDistributionMap = Collections.synchronizedMap(new HashMap());
		packetProcessor=new IncommingPacketProcessor(this);
		packetProcessor.start();
		ASMLog.verbose.println(LOG_ENTRY+"UDPSocketBase() at selected port "+dgSocket.getLocalPort());
	}

	 public int getLocalPort(){
		return dgSocket.getLocalPort();
	 }

	public void openConnection(DataLayer dataLayer,DataConnection conn)throws SPException
	{
		UDPConnection udpConn =(UDPConnection)conn;
		InetAddress addr=udpConn.getAddress();
		// Clients for one address share one list; opening the same layer twice adds it twice, so
		// it gets each packet twice.
		List clients=(List)packetDistributionMap.get(addr);
		if(clients==null) clients=new ArrayList();
		clients.add(dataLayer);
		packetDistributionMap.put(addr,clients);
	}

	public void closeConnection(DataLayer dataLayer,DataConnection conn)throws SPException
	{
		UDPConnection udpConn =(UDPConnection)conn;
		InetAddress addr=udpConn.getAddress();
		List clients=(List)packetDistributionMap.get(addr);
		if(clients==null){
			ASMLog.error.println(LOG_ENTRY+"closeConnection() - error no client list");
			return;
		}
		int idx=clients.indexOf(dataLayer);
		if (idx==-1) {
			ASMLog.error.println(LOG_ENTRY+"closeConnection() - error client not in list");
			return;
		}
		// Removing the last client deletes the map entry, so receivePacket finds null and drops
		// packets for that address.
		if (clients.size()==1) packetDistributionMap.remove(addr);
		else {
			// A copy is edited and put back instead of changing the list in place, so a receive
			// loop already iterating the old list keeps seeing it unchanged.
			List newClients=new ArrayList(clients);
			newClients.remove(idx);
			packetDistributionMap.put(addr,newClients);
		}
	}

	public void shutDownLayer()
	{
	}
	public int sendPacket(DataPacket packet)throws SPCommException
	{
		UDPPacket udpPkt = (UDPPacket) packet;
		byte[] buf=packet.getData();
		int len=packet.getDataLength();
		InetAddress destAddr = udpPkt.getDestinationAddr();
		int destPort = udpPkt.getDestinationPort();
		// Only the first len bytes of the packet's buffer are sent.
		DatagramPacket dgPacket = new DatagramPacket(buf,len,destAddr,destPort);

		try {
			dgSocket.send(dgPacket);
		} catch (SecurityException se ){
			ASMLog.error.println(LOG_ENTRY+"sendPacket() caught "+se);
			// Both SecurityException and IOException are rethrown as CommFailedException carrying
			// the original message.
			throw new CommFailedException(se.getMessage());
		} catch (IOException ioe ){
			ASMLog.error.println(LOG_ENTRY+"sendPacket() caught "+ioe);
			throw new CommFailedException(ioe.getMessage());
		}
		// Returns 0 on every successful send; failures surface only as exceptions.
		return 0;
	}

	public int resendPacket(DataPacket packet)throws SPCommException
	{
		// No per-packet state is kept here, so a resend is an ordinary send.
		return sendPacket(packet);
	}
	public void receivePacket(DataPacket packet)
	{
		UDPPacket udpPacket=(UDPPacket)packet;
		// The packet's destination address is the map key; delivery happens only if the factory
		// filled it with the same address passed to openConnection.
		InetAddress addr = udpPacket.getDestinationAddr();
		List clients =(List)packetDistributionMap.get(addr);
		if(clients!=null){
			for (int i=0; i<clients.size(); i++) {
				DataLayer layer=(DataLayer)clients.get(i);
				layer.receivePacket(packet);
			}
		}// else what to do if client list does not exist
		
	}
	
	   /**
     * This thread runs on startup of the UDPSocketBase, listens for incomming packets and
     * passes these packets to the receivePacket method of the UDPSocketBase for distribution
     */
    protected static class IncommingPacketProcessor extends Thread {

		/**
		 * With the counter logic below, five IOExceptions in a row are tolerated and the sixth
		 * ends the thread.
		 */
		public static final int MAX_CONSECUTIVE_IOERRORS = 5;
		private final UDPSocketBase owner;

		protected IncommingPacketProcessor(UDPSocketBase owner) {
			this.owner = owner;
		}

		public void run()
		{
			int consecutiveErrorCount = 0;
			byte[] buf = new byte[MAX_READ_SIZE];
			DatagramPacket dgPacket = new DatagramPacket(buf,MAX_READ_SIZE);

			while(true) {
				try {
					// receive shrinks the length to the size of the last datagram, so it is reset
					// each time or a short datagram would cap the next read.
					dgPacket.setLength(MAX_READ_SIZE);
					owner.dgSocket.receive(dgPacket);
					DataPacket p = owner.packetFactory.getDataPacket(dgPacket);
					owner.receivePacket(p);
					// Any successful receive resets the counter, so only an unbroken run of errors
					// stops the thread.
					consecutiveErrorCount=0;
				}catch(SocketException se){
					if (ASMLog.getWarningEnabled()){
						StringBuffer sb=new StringBuffer(LOG_ENTRY);
						sb.append("IncommingPacketProcessor.run() caught ");
						sb.append(se);
						ASMLog.warning.println(sb);
					}
					if (ASMLog.getVerboseEnabled()){
						se.printStackTrace(ASMLog.verbose);
					}
				} catch(IOException iox) {
					if (ASMLog.getErrorEnabled()){
						StringBuffer sb=new StringBuffer(LOG_ENTRY);
						sb.append("IncommingPacketProcessor.run() caught ");
						sb.append(iox);
						ASMLog.error.println(sb);
					}
					if (ASMLog.getVerboseEnabled()){
						iox.printStackTrace(ASMLog.verbose);
					}
					// Example: after five errors in a row the counter is 5, so the sixth fails the
					// test and the thread returns.
					if (consecutiveErrorCount < MAX_CONSECUTIVE_IOERRORS)
						consecutiveErrorCount++;
					else {
						ASMLog.error.println("LIB - COMM.UDP -- " +
							"UDPSocketBase.IncommingPacketProcessor() too many errors. quitting!");
						return;
					}// endif/else
				}// end try/catch
			} //end while(true)
		} //end run()
	}// end of class IncommingPacketProcessor

}
