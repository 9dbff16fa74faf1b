package com.ibm.sysmgt.lib.comm.dotcommand;

import com.ibm.sysmgt.lib.exception.CommFailedException;
import com.ibm.sysmgt.lib.exception.DestinationInvalidException;
import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.util.debug.ASMLog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.SocketFactory;
import javax.net.ssl.HandshakeCompletedEvent;
import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Socket class to provide SSL based communication with a target. Basically we override DCSocketBase's
 * openDestinationHelper in order to use the SSLContext's socket factory to create it. 
 */
public class DCSSLSocketBase extends DCSocketBase 
{
	private SocketFactory socketFactory;
	private SSLContext sslContext;
	private int port;

	
	public static final int SLIM_SSL_PORT = 6091;

	/**
	 *  Constructor used if an SSLContext has not yet been created.
	 *  A plain socket on port 6090 is used until setSSLContext supplies a context.
	 */
	public DCSSLSocketBase() 
	{
		sslContext = null;
		socketFactory = SocketFactory.getDefault();
		port = 6090;
	}

	/** 
	 * Constructs the command sender over a secure socket using the given SSL context.
	 * Without a context, a plain socket on port 6090 is used.
	 * @param ia InetAddress of the target
	 * @param userid User id for the target
	 * @param password Password for the target
	 * @param sc SSL Context
	 * 
	 * @throws NoSuchAlgorithmException
	 * @throws KeyManagementException
	 */
	public DCSSLSocketBase(
		InetAddress ia,
		String userid,
		String password,
		SSLContext sc)
		throws NoSuchAlgorithmException, KeyManagementException 
	{
		super(ia, userid, password);
		this.sslContext = sc;
		// Port and factory are always chosen together. With a context, the code uses SLIM_SSL_PORT
		// and that context's factory. Without one, it uses plain port 6090 and the default
		// factory.
		if (sslContext != null)
		{
			this.port = SLIM_SSL_PORT;
			this.socketFactory = sslContext.getSocketFactory();
		}
		else
		{
			this.port = 6090;
			this.socketFactory = SocketFactory.getDefault();
		}
	}

	// switches between SSL and plain sockets depending on whether a context is given
	public void setSSLContext(SSLContext ssc)
	{
		this.sslContext = ssc;
		// The new port and factory only apply to sockets opened after this call. An open spSocket
		// is not touched.
		if (sslContext != null)
		{
			this.port = SLIM_SSL_PORT;
			this.socketFactory = sslContext.getSocketFactory();
		}
		else
		{
			this.port = 6090;
			this.socketFactory = SocketFactory.getDefault();
		}
	}

	/**
	 * Does the actual work of the open. DCSSLSocket uses an SSL over socket connection
	 * Updates the spSocket member variable.
	 * The inStream and outStream member variables will be valid at the end of this method.
	 * @param addr InetAddress of the target
	 */
	public void openDestinationHelper(InetAddress addr) throws SPCommException 
	{
		ASMLog.info.println(
			"LIB - COMM.DCSSL -- DCSSLSocketBase.openDestinationHelper(): entered");
		try 
		{
			// This may return null when the SSL handshake does not complete on time.
			spSocket=createSocket(addr, port);
			if (spSocket == null)
			{
				ASMLog.error.println(
					"LIB - COMM.DCSSL -- DCSSLSocketBase.openDestinationHelper():  failed to create socket to addr " 
						+ addr.getHostAddress() + " port " + this.port);
					throw new CommFailedException( "DCSSLSocketBase.openDestinationHelper failed to create socket to addr " 
						+ addr.getHostAddress() + " port " + this.port);
			}
			// This read timeout is separate from socketTimeout, which only limits connect.
			spSocket.setSoTimeout(timeout);
			outStream = spSocket.getOutputStream();
			inStream = spSocket.getInputStream();
		} 
		catch (IOException ioe) 
		{
			ioe.printStackTrace(ASMLog.error);
			ASMLog.error.println(
				"LIB - COMM.DCSSL -- DCSSLSocketBase.openDestinationHelper(): Error creating socket for "
					+ addr
					+ " on SLIM_PORT "
					+ port);
			ASMLog.error.println(
				"LIB - COMM.DCSSL -- DCSSLSocketBase.openDestinationHelper():  " + ioe);
			// After a failed open, spSocket is left null rather than half set up.
			spSocket = null;
			throw new DestinationInvalidException();
		}
		ASMLog.info.println(
			"LIB - COMM.DCSSL -- DCSSLSocketBase.openDestinationHelper(): exiting");
	}

	/**
	 * This is synchronized so that concurrent opens on one instance create and handshake sockets
	 * one at a time.
	 */
	protected synchronized Socket createSocket(InetAddress addr, int port) 
	throws CommFailedException, IOException 
	{
		Socket socket = null;

		ASMLog.info.println(
			"LIB - COMM.DCSSL -- DCSSLSocketBase.openDestinationHelper(): attempting new SSL socket create"
				+ " where addr = "
				+ addr.getHostAddress()
				+ " and port = "
				+ port);
		try 
		{
			// The socket is created unconnected so that connect can be given socketTimeout. A
			// failed or slow connect then ends with an IOException instead of blocking.
			socket = socketFactory.createSocket();
			socket.connect(new InetSocketAddress
				(addr,
				port),
				socketTimeout);
			
			ASMLog.info.println("LIB - COMM.DCSSL -- DCSSLSocketBase.createSocket(): newSSL " +
								"socket successfully created where addr = " + addr +
								" and port = " + port);
		} 
		catch (UnknownHostException e) 
		{
			e.printStackTrace(ASMLog.error);
			ASMLog.error.println(
				"LIB - COMM.DCSSL -- DCSSLSocketBase.createSocket() caught " + e);
			throw new CommFailedException(e.getMessage());
		} 
		catch (IOException e) 
		{
			e.printStackTrace(ASMLog.error);
			ASMLog.error.println(
				"LIB - COMM.DCSSL -- DCSSLSocketBase.createSocket() caught " + e);
			throw e;
		}

		// Need to check to make sure the socket we created is an SSL Socket.
		if (socket instanceof SSLSocket) 
		{
			HandshakeDoneListener hdl = null;
			SSLSocket sslSocket = (SSLSocket) socket;
			ASMLog.error.println("LIB - COMM.DCSSL -- DCSSLSocketBase.createSocket(): SSL socket class is "
					+ sslSocket.getClass().getName());
			
			hdl = new HandshakeDoneListener();
			sslSocket.addHandshakeCompletedListener(hdl);
			
			try
			{
				sslSocket.startHandshake();
			} 
			catch (IOException e) 
			{
				ASMLog.error.println("LIB - COMM.DCSSL -- DCSSLSocketBase.openDestinationHelper(): "
						+ "IOException when starting handshake for SSL socket with addr = " 
						+ addr + " and port = " + port );
				e.printStackTrace(ASMLog.error);
				try 
				{
					// The socket is closed before the exception is thrown so that a failed
					// handshake does not leave the connection open.
					sslSocket.close();
				} catch (IOException e2)
				{
					e2.printStackTrace(ASMLog.warning);
				}
	
				throw new CommFailedException(
					"LIB - COMM.DCSSL -- DCSSLSocketBase.openDestinationHelper(): IOException during SSL handshake");
	
			} 
			catch (NullPointerException npe)
			{
				ASMLog.error.println("LIB - COMM.DCSSL -- DCSSLSocketBase.openDestinationHelper(): "
						+ "NULLPointerIOException when starting handshake for SSL socket with addr = " 
						+ addr + " and port = " + port );
				npe.printStackTrace(ASMLog.error);
				
				try 
				{
					sslSocket.close();
				} catch (IOException e2)
				{
					e2.printStackTrace(ASMLog.warning);
				}
	
				throw new CommFailedException(
					"LIB - COMM.DCSSL -- DCSSLSocketBase.openDestinationHelper(): NullPointerException during SSL handshake");
	
			}

	        ASMLog.info.println("LIB - COMM.DCSSL -- DCSSLSocketBase.openDestinationHelper(): "
									+ "newSSL socket successfully created where addr = " + addr 
									+ " and port = " + port);			
	        
	        long time = System.currentTimeMillis();
	        boolean handshakeCompletedOnTime = false;
	        // startHandshake may already have fired the listener by the time it returns, so the
	        // wait is skipped when the flag is set. Otherwise it waits up to 180000 ms, which is
	        // three minutes.
	        if(hdl.handshakeComplete)
	        	handshakeCompletedOnTime = true;
	        else
	        	handshakeCompletedOnTime = hdl.waitForHandshakeComplete(180000);
	        ASMLog.info.println("LIB - COMM.DCSSL -- DCSSLSocketBase.createSocket(): waited for "
	        		+ (System.currentTimeMillis() - time) + " milliseconds");

			if (!handshakeCompletedOnTime)
			{
				ASMLog.info.println("LIB - COMM.DCSSL -- DCSSLSocketBase.createSocket(): handshake did not complete on time");
				// A null return makes openDestinationHelper throw CommFailedException, so a socket
				// whose handshake did not finish in time is never handed to the caller.
				return null;
			}
		} 
		else
		{
			ASMLog.error.println(
				"LIB - COMM.DCSSL -- DCSSLSocketBase.createSocket(): Created a non-SSL type socket for "
					+ addr
					+ " on SLIM_PORT "
					+ 6090);
		}

		return socket;
	}

	//worker method for logoff
	public void stateLogoff() throws SPCommException 
	{
		if (null != spSocket) 
		{
			try 
			{
				spSocket.close();
			} catch (IOException ioe) 
			{
				ioe.printStackTrace(ASMLog.warning);
				ASMLog.warning.println(
					"LIB - COMM.DCSSL -- DCSSLSocketBase.logoff() Caught " + ioe);
			}
		}
		// The streams are cleared even when close fails.
		inStream = null;
		outStream = null;
		ASMLog.info.println("LIB - COMM.DCSSL -- DCSSLSocketBase.logoff() Success!");
	}

	/**
	 * Retrieve the port number in which the sendCommand will use.
	 * @return The port number in which the sendComamnd will use.
	 */
	public int getPort() 
	{
		return this.port;
	}

	/**
	 * Retrieve the port number in which the sendCommand will use.
	 * @return The port number in which the sendComamnd will use.
	 */
	public int getTargetPort() throws com.ibm.sysmgt.lib.exception.SPCommException 
	{
		return this.port;
	}

	protected class HandshakeDoneListener
	implements HandshakeCompletedListener
	{
		/**
		 * This is volatile because createSocket reads it without holding the listener's lock.
		 */
		volatile boolean handshakeComplete = false;

		public HandshakeDoneListener()
		{
		}

		public void handshakeCompleted(HandshakeCompletedEvent hce)
		{
			ASMLog.info.println("LIB - COMM.DCSSL -- DCSSLSocketBase.HandshakeDoneListener.handshakeCompleted(): handshake completed ");
			synchronized(this)
			{
				// The flag is set under the same lock the waiter holds, before notifyAll. The
				// waiter's loop therefore sees true once it wakes.
				handshakeComplete = true;
				notifyAll();
			}
		}

		public synchronized boolean waitForHandshakeComplete(int timeoutMillis)
		{
			try 
			{
				// The wait is measured against a fixed deadline so that a wakeup before the
				// handshake completes only waits for the time that is left. Breaking at zero or
				// below matters because wait(0) would block with no limit.
				long deadline = System.currentTimeMillis() + timeoutMillis;
				while (!handshakeComplete)
				{
					long remaining = deadline - System.currentTimeMillis();
					if (remaining <= 0)
						break;
					wait(remaining);
				}
			} 
			catch (InterruptedException e) 
			{
				// An interrupt ends the wait early, and the method returns whatever the flag holds
				// at that moment.
				e.printStackTrace(ASMLog.info);
			}
			return handshakeComplete;
		}
	}
}
