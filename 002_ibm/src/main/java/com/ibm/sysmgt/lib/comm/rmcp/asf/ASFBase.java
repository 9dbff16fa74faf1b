package com.ibm.sysmgt.lib.comm.rmcp.asf;

import com.ibm.sysmgt.lib.SPProperties;
import com.ibm.sysmgt.lib.comm.SPCommClient;
import com.ibm.sysmgt.lib.comm.rmcp.DataConnection;
import com.ibm.sysmgt.lib.comm.rmcp.DataLayer;
import com.ibm.sysmgt.lib.comm.rmcp.DataPacket;
import com.ibm.sysmgt.lib.comm.rmcp.DataPacketFactory;
import com.ibm.sysmgt.lib.comm.rmcp.rmcpcomm.RMCPBase;
import com.ibm.sysmgt.lib.comm.rmcp.udpcomm.UDPSocketBase;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.CommConnectionException;
import com.ibm.sysmgt.lib.exception.CommFailedException;
import com.ibm.sysmgt.lib.exception.CommTimeoutException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.asf.PingRequest;
import com.ibm.sysmgt.lib.protocol.asf.PongResponse;
import com.ibm.util.debug.ASMLog;

import java.net.InetAddress;
import java.net.SocketException;

/**
 * The implementation of SPComm for ASF
 */

public class ASFBase implements ASFCmdBase, DataLayer
{
	/**
	 * Installation-specified port number to user for ASF protcol layer.
	 * A value of 0 indicates use ephemeral port.
	 */
	protected static int asfLocalPort = 0;
	
	/**
	 * Installation-specified packet factory to use for ASF protcol layer.
	 */
	private static DataPacketFactory asfPacketFactory = new ASFPacketFactory();

	static
	{
		// Retrieve installation-specified port number
		try
		{
			// "*" or a missing property keeps the ephemeral port; a non-numeric value is logged
			// and also leaves 0.
			String asfLocalPortStr = SPProperties.getProperty("asf.localport");
			if (asfLocalPortStr != null)
			{
				if (asfLocalPortStr.equals("*"))
				{
					// Use ephemeral port.
					asfLocalPort = 0;
				}
				else
				{
					asfLocalPort = Integer.parseInt(asfLocalPortStr);
				}
			}
			ASMLog.verbose.println("LIB - COMM.ASF -- ASFBase.<static> Operating on local port " + asfLocalPort);
		}
		catch (Exception e)
		{
			ASMLog.error.println("LIB - COMM.ASF -- ASFBase.<static> Failed to load local port definition " + e);
		}
	}

	/**
	 * Handle to shared <code>UDPSocketBase</code> data layer handler
	 */
	protected UDPSocketBase socketLayer = null;
	
	/**
	 * Handle to RMCP connection data management layer
	 */
	protected RMCPBase rmcpLayer = null;
	
	/**
	 * Destination IP address of managed system
	 */
	protected InetAddress destAddr = null;
	
	/**
	 * Connection target of managed system
	 */
	protected DataConnection connection = null;
	
	/**
	 * Destination UDP port of managed system
	 */
	protected int destPort = 0;
	
	/**
	 * Message tag of the current request, used to match the response
	 */
	protected byte messageTagIndex = 1;
	
	/**
	 * Synchronization object for waiting for response to request
	 */
	protected Object transferLock = new Object();
	
	/**
	 * Associated ASF response
	 */
	protected ASFResponse respPacket = null;
	
	/**
	 * Gets handle to shared UDP socket layer handler.
	 * A single <code>UDPSocketBase</code> object will be used per JVM for all
	 * RMCP connections that share the same local UDP port defintion.
	 * 
	 * @return  Handle to shared <code>UDPSocketBase</code> data layer handler
	 */
	protected static synchronized UDPSocketBase getSharedSocketLayer() throws SocketException
	{
		// Shared per local port; a socket on port 0 is looked up first before one is created.
		UDPSocketBase socketBase = UDPSocketBase.getSharedInstance(asfLocalPort);
		
		if (socketBase == null)
		{
			// Create and register new instance for use by JVM
			if (asfLocalPort <= 0)
			{
				socketBase = UDPSocketBase.createSharedInstance(asfPacketFactory);
				// The chosen ephemeral port is recorded so later callers reuse the same shared
				// socket instead of opening another.
				asfLocalPort = socketBase.getLocalPort();
			}
			else
			{
				socketBase = UDPSocketBase.createSharedInstance(asfLocalPort, asfPacketFactory);
			}
		}
		
		return socketBase;
	}

	/**
	 * Create new ASF Base connection management layer.
	 * 
	 * @throws SocketException  The socket could not be opened.
	 */
	public ASFBase() throws SocketException
	{
		// Get handles to all shared data layer handlers
		this.socketLayer = getSharedSocketLayer();
		// Each ASFBase has its own RMCP layer but shares the UDP socket with every other instance
		// on the port.
		this.rmcpLayer = new RMCPBase(this.socketLayer, asfPacketFactory);
	}
	
	/**
	 * Creates new ASF Base connection managment layer and sets
	 * target connection.
	 * 
	 * @param conn Target connection parameter for this connection global used for logon/logoff
	 * @throws CommConnectionException Invalid Connection Type
	 * @throws SocketException Socket could not be opened
	 */
	public ASFBase(DataConnection conn) throws CommConnectionException, SocketException
	{
		// init parent connection layers
		this();
		
		if (!(conn instanceof ASFConnection))
		{
			// Checked after this() has already obtained the shared socket and created the RMCP
			// layer.
			throw new CommConnectionException("LIB - COMM.ASF -- AFSBase.ASFbase() Invalid Connection Type " + conn);
		}
		
		// save the global connection target parameter, used for logon/logoff only
		this.connection = conn;
	} // end of ASFBase()
	
	/**
	 * Starts the logon process for this UDP connection.
	 * 
	 * @exception SPException  An error has occurred.
	 */
	public void logon() throws SPException
	{
		if (this.connection == null)
		{
			throw new CommConnectionException("LIB - COMM.ASF -- ASFBase.logon() DataConnection target has not been set");
		}
		
		openConnection(this.connection);
	}
	
	/**
	 * Starts the logoff process for this UDP connection.
	 * 
	 * @exception SPException  An error has occurred.
	 */
	public void logoff() throws SPException
	{
		closeConnection();
	}
	
	/**
	 * Checks state of ASF connection.
	 * 
	 * @return  <code>true</code> if connection is valid,
	 * <code>false</code> if not.
	 */
	public boolean testConnection()
	{
		return ping();
	}
	
	/**
	 * Starts the connect process for this UDP connection.
	 * 
	 * @param conn  The connection to be opened.
	 * @exception SPException  An error has occurred.
	 */
	public void openConnection(DataConnection conn) throws SPException
	{
		String logPrefix = "LIB - COMM.ASF -- ASFBase.openConnection()";
		ASMLog.verbose.println(logPrefix + " enter " + conn);
		
		if (!(conn instanceof ASFConnection))
		{
			ASMLog.error.println("LIB - COMM.ASF -- ASFBase.openConnection() Invalid Connection Type " + conn);
		}
		
		// The type check above only logs; a non-ASF connection still fails here with
		// ClassCastException.
		ASFConnection asfconn = (ASFConnection)conn;
		
		this.connection = conn;
		this.destAddr = asfconn.getAddress();
		this.destPort = asfconn.getPort();
		// The tag restarts at 1 and any stale response is dropped, so replies from an earlier
		// connection are not matched.
		this.messageTagIndex = 1;
		this.respPacket = null;
		
		// propagate up the stack
		this.rmcpLayer.openConnection(this, conn);
		
		// Use ping as connection handshake
		if (!ping())
		{
			// The ping doubles as handshake; an ASF 1.0-less or silent target fails the open.
			throw new CommConnectionException("ASF(Ping/Pong)Failed");
		}
	}

	/**
	 * Closes the ASF connection.
	 * 
	 * @exception SPException  An error has occurred.
	 */
	public synchronized void closeConnection() throws SPException
	{
		//propagate down the stack
		this.rmcpLayer.closeConnection(this, this.connection);
	}

	public void shutDownLayer() {
		this.socketLayer.shutDownLayer();
		this.rmcpLayer.shutDownLayer();
		// After this the instance cannot send again; any further call hits a null layer.
		this.socketLayer = null;
		this.rmcpLayer = null;
	}

	public synchronized ASFResponse sendCommand(ASFRequest request) throws SPException
	{
		ASFResponse localResp = null;
		// Retry count is the number of resends after the first attempt; 0 means a single try.
		int retryCt = request.getASFRetryCount();
		
		// Ensure that only one command is communicated per connection
		// at a time by synchronizing on transfer lock
		synchronized (this.transferLock)
		{
			ASFPacket p = this.buildPacket(request);
	
			// Deliver initial request packet
			deliverPacket(p);
	
			//if no response, just return
			if (!p.getASFReqRespMsgType())
				return null;
	
			// Reset after sending, while still holding the lock, so receivePacket cannot store a
			// reply until wait() releases it.
			this.respPacket = null;
		
			// Wait for the first response
			try
			{
				// wait() can also return early on a spurious wakeup; the null check below then
				// treats it as no reply.
				this.transferLock.wait(p.getASFResponseTimeout());
			}
			catch (InterruptedException e)
			{
				throw new CommFailedException(e.getMessage());
			}


			//Retry if we didnt get the first response
			if (this.respPacket == null && retryCt > 0)
			{
				do 
				{
					ASMLog.warning.println("LIB - COMM.ASF -- ASFBase.sendCommand() ACK_TIMEOUT retrying");
	
					// Resend non-acknowledged transmission
					redeliverPacket(p);
		
					// Wait again for response	
					try
					{
						this.transferLock.wait(p.getASFResponseTimeout());
					}
					catch (InterruptedException e)
					{
						throw new CommFailedException(e.getMessage());
					}
				}
				while (this.respPacket == null && --retryCt != 0);
			}
	
			//now increment the message tag for the next command
			this.messageTagIndex++;
			if (this.messageTagIndex <= 0)
				this.messageTagIndex = 1;
						
			localResp = this.respPacket;
		}
		
		// Check for timeout error
		if (localResp == null)
		{
			ASMLog.error.println("LIB - COMM.ASF -- ASFBase.sendCommand() RESP_TIMEOUT error");
			throw new CommTimeoutException("LIB - COMM.ASF -- ASFBase.sendCommand() RESP_TIMEOUT error");
		}
	
		return localResp;
	}

	protected int deliverPacket(ASFPacket p) throws SPException
	{
		// Set connection specific handlerMatch criteria
		p.setDestination(destAddr, this.destPort);

		// Set transaction nonce for incoming response matching
		if (p.getASFReqRespMsgType())
		{
			// Only need message tag match for requests expecting a response
			p.setASFMessageTag(this.messageTagIndex);
		}
		else
		{
			// No response expected, use the reserved tag
			p.setASFMessageTag(0xFF);
		}
		
		// Send the new request packet to the common UDP console packet handler
		return this.rmcpLayer.sendPacket(p);
	}

	protected int redeliverPacket(ASFPacket p) throws SPException
	{
		// Resend non-acknowledged transmission to target console
		return this.rmcpLayer.resendPacket(p);
	}

	public void receivePacket(DataPacket packet)
	{
		ASFPacket p = (ASFPacket)packet;

		// receive only packets that match transaction nonce
		synchronized (this.transferLock)
		{
			// Tags that do not match the current request are dropped silently.
			if (p.getASFMessageTag() == this.messageTagIndex)
			{
				this.respPacket = buildResponse(p);
	
				// Send notification that response has arrived
				this.transferLock.notify();
			}
		} // end of synchronized
	}
	
	/**
	 * Check availabilitiy (is alive) of the RMCP connection
	 */
	public boolean ping()
	{
		boolean result = true;
		try
		{
			ASFResponse resp = sendCommand(new PingRequest());
			PongResponse pong = new PongResponse(resp);
			
			if (!pong.asfOneSupported()) // We expect 1.0 support
			{
				result = false;
			}
		}
		catch (SPException e)
		{
			result = false;
		}
		return result;
	}

	/// UNSUPPORTED BASE INTERFACE METHODS FOR THE UDP COMM PROVIDER ////
	public void openConnection(DataLayer dataLayer, DataConnection conn) throws SPException
	{
		throw new CmdUnsupportedException("ASFBase.openConnection() not supported");
	}
	public void closeConnection(DataLayer dataLayer, DataConnection conn) throws SPException
	{
		throw new CmdUnsupportedException("ASFBase.closeConnection() not supported");
	}
	public int sendPacket(DataPacket packet) throws SPException
	{
		throw new CmdUnsupportedException("ASFBase.sendPacket() not supported");
	}
	public int resendPacket(DataPacket packet) throws SPException
	{
		throw new CmdUnsupportedException("ASFBase.resendPacket() not supported");
	}

	public byte getManagementHardwareFamily()
	{
		return 14;
	}	
	public boolean addClient(SPCommClient _client) {return true;}
	public boolean removeClient(SPCommClient _client) {return true;}
	public int[] getConnectionStack()
	{
		int [] stack = new int[1];
		stack[0] = 257;
		
		return stack;
	} //end of getConnectionStack()


	/**
	 * Builds packet to deliver. Factory method
	 */
	protected ASFPacket buildPacket(ASFRequest request)
	{
		//default (ASF1) implemenatation
		return new ASFPacket(request);
	}

	protected ASFResponse buildResponse(ASFPacket p)
	{
		//default (ASF1) implemenatation
		ASFResponse response = new ASFResponse(p.getASFIANAEnterpriseNum(),
				p.getASFMessageType(), p.getData(), 12,
				p.getDataLength());
		return response;
	}
}
