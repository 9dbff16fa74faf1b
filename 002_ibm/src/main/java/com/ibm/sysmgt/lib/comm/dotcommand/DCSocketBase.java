package com.ibm.sysmgt.lib.comm.dotcommand;

import com.ibm.sysmgt.lib.SPProperties;
import com.ibm.sysmgt.lib.comm.NetworkBase;
import com.ibm.sysmgt.lib.exception.CommAccessException;
import com.ibm.sysmgt.lib.exception.CommBufferException;
import com.ibm.sysmgt.lib.exception.CommConnectionException;
import com.ibm.sysmgt.lib.exception.CommFailedException;
import com.ibm.sysmgt.lib.exception.CommSessionStateException;
import com.ibm.sysmgt.lib.exception.CommTimeoutException;
import com.ibm.sysmgt.lib.exception.DestinationInvalidException;
import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.comm.RemoteFormatter;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;
import com.ibm.util.debug.Dump;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;

/**
 * The SLIM services are implemented as a simple TCP socket service.
 * Standardized Communications Data packets are exchanged as a data stream
 * over a socket after a userid/password login.
 *
 *@see java.net.Socket
 */
public class DCSocketBase extends CmdBaseSession implements NetworkBase {
  /** 
   * The SLIM Port Definition 
   */
  public final static int SLIM_PORT = 6090;

  /**
   * Expected login buffer size
   */
  public final static int LOGIN_BUFFER_SIZE = 128;

  /**
   * SLIM Socket object
   */
  protected Socket spSocket;
  /**
   * SLIM Socket's OutputStream
   */
  protected OutputStream outStream;
  /**
   * SLIM Socket's InputStream
   */
  protected InputStream inStream;
  /**
   * InetAddress of current connection.  Null if not connected
   */
  protected InetAddress address = null;
  /**
   * User ID of current connection.  Null if not connected.
   */
  protected String userid = null;
  /**
   * Password of current connection.  Null if not connected.
   */
  protected String password = null;

  /**
   * Encryption key
   */
  protected byte[] key = null;
  
  /**
   * DEFAULT IP(socket) TIMEOUT, in ms
   */
  public static final int SOCKET_TIMEOUT_DEFAULT = 1500;
  /**
   * static IP(socket) timeout
   */ 
  protected static int socketDefaultTimeout = SOCKET_TIMEOUT_DEFAULT;
  static{
  	// A missing or malformed property leaves the 1500 ms default; a parse failure is logged and
  	// never stops class loading.
  	try{
  	  String socketTO = SPProperties.getProperty("dc.ip.socket.timeout");
  	  if(socketTO != null)  socketDefaultTimeout = Integer.parseInt(socketTO);
  	  ASMLog.verbose.println("LIB - COMM.DC -- DCSocketBase.<static> socketTimeout(ms) "+socketDefaultTimeout);
  	}catch(Exception e){
  	  ASMLog.error.println("LIB - COMM.DC -- DCSocketBase.<static> Failed to load socket timeout "+e);
  	}
  }
  /**
   * Current timeout
   */
  protected int socketTimeout=socketDefaultTimeout;


  /**
   * Constructor.
   */
  public DCSocketBase() {
    // Every instance starts on the shared default session state object, which routes the
    // state-machine calls back into the state* methods here.
    super(CSSession.getDefaultInstance());
  }

  /**
   * Constructor for DCSocketBase.
   * @param _address InetAddress of the SP socket.
   * @param _userid  userid to access the SP.
   * @param _password password to access the SP.
   */
  public DCSocketBase(InetAddress _address, String _userid, String _password) {
    // Only records the connection data; no socket is opened until a logon or openDestination.
    this();
    setDestination(_address);
    setUserid(_userid);
    setPassword(_password);
  }

  /**
   * returns the locally bound socket address, or null if there is no socket
   */
  public InetAddress getLocalAddress(){
  	if(null != spSocket){
  	 return spSocket.getLocalAddress();
  	}
  	ASMLog.warning.println("LIB - COMM.DC -- DCSocketBase.getLocalAddress() spSocket is null, so returning null.");
  	return null;
  }
  
  /**
   * returns the locally bound socket port
   * @throws SPCommException if the connection has not yet been made
   */
  public int getLocalPort() throws SPCommException {
  	// Unlike getLocalAddress, a missing socket is an error here rather than a null result.
  	if(null != spSocket){return spSocket.getLocalPort();}
  	throw new  CommSessionStateException("no local socket");
  }

  /**
   * Returns the security algorithm used by this session.
   * @return the security algorithm value
   */
  public int getSecurityAlgorithm() {
    return 2;
  }

  /**
   * Retrieves the address of the target SP.
   */
  public InetAddress getTargetAddress() throws SPCommException {
    return address;
  }

  /**
   * returns the SLIM_PORT constant.
   * @return the SLIM_PORT constant.
   */
  public int getTargetPort() throws SPCommException {
    return SLIM_PORT;
  }

  /**
   * returns the security category.
   */
  public int getSecurityCategory() {
    return 0;
  }

  /**
   * returns the type of hardware being managed.
   * @return the managed hardware family
   */
  public byte getManagementHardwareFamily() {
    return 1;
  }

  /**
   * Retrieve the maximum length IP buffer size.  This value is calculated by
   * dividing the value returned by the SLIM Maximum Ethernet Package Size
   * command by 1024, rounded up.  The result is an integer value "n", and the
   * buffer size is equal to "n x 1024" bytes.  Falls back to 4096 bytes if
   * the package size cannot be retrieved.
   */

  public int bufferSize() {
    // Zero means not yet computed, so the SP is queried once per connection; stateResetConnection
    // sets it back to zero.
    if (0 == bufferSize) {
      int packetSize;
      try {
        packetSize = getSPPacketSize();
        // Rounds the packet size up to a whole number of KB, e.g. 3000 gives 3 and a 3072-byte
        // buffer, 4096 stays 4096. A reported size of 0 falls back to 4096.
        bufferSize = packetSize / 1024;
        if (0 != packetSize % 1024) {
          bufferSize++;
        }
        bufferSize = bufferSize * 1024;
        if (0 == bufferSize) {
          bufferSize = 4096;
        }
      } catch (SPException spe) {
      	// A failed query, including a reply that fails validation, falls back here.
      	bufferSize = 4096;
      }
    }
    return bufferSize;
  }

  /**
   *  open socket between host and an specified InetAddress
   */
  public void openDestination(InetAddress addr) throws SPException {
    ((CSSession)getConnectionState()).openDestination(this, addr);
  }
  /**
   *  open socket between host and an specified InetAddress
   */

  void stateOpenDestination(Object obj) throws SPException {
    InetAddress addr = (InetAddress)obj;
    // The destination is recorded only after the socket connects, so a failed open leaves the
    // previous address in place.
    openDestinationHelper(addr);
    setDestination(addr);
  }
  /**
   *  open socket connection between host and an specified InetAddress(or destinationid)
   */
  public void openDestinationHelper(InetAddress addr) throws SPCommException {
    try {
      spSocket = new Socket();
      // Two timeouts apply: socketTimeout bounds the connect, while timeout becomes the read
      // timeout for every later read.
      spSocket.connect(new InetSocketAddress(addr,SLIM_PORT),socketTimeout);
      spSocket.setSoTimeout(timeout);
      outStream = spSocket.getOutputStream();
      inStream = spSocket.getInputStream();
    } catch (IOException ioe) {
      if (ASMLog.getInfoEnabled()) {
        StringBuffer sb = new StringBuffer();
        sb.append("LIB - COMM.DC -- DCSocketBase.openDestinationHelper(): Error creating socket for ");
        sb.append(addr);
        sb.append(" on SLIM_PORT ");
        sb.append(SLIM_PORT);
        sb.append(", caught ");
        sb.append(ioe);
        ASMLog.info.println(sb);
      }
      // Drops the half-built socket so getLocalPort and stateLogoff see no connection.
      spSocket = null;
      throw new DestinationInvalidException();
    } catch (SecurityException se) {
      if (ASMLog.getErrorEnabled()) {
        StringBuffer sb = new StringBuffer();
        sb.append("LIB - COMM.DC -- DCSocketBase.openDestinationHelper(): Error creating socket for ");
        sb.append(addr);
        sb.append(" on SLIM_PORT ");
        sb.append(SLIM_PORT);
        sb.append(", caught ");
        sb.append(se);
        ASMLog.error.println(sb);
      }
      // Rethrown unwrapped, unlike IOException, which becomes DestinationInvalidException.
      throw se;
    }
    if (ASMLog.getVerboseEnabled()) {
      StringBuffer sb = new StringBuffer();
      sb.append("LIB - COMM.DC -- DCSocketBase.openDestinationHelper(): Successfully connected to ");
      sb.append(addr.getHostAddress());
      sb.append(", at port = ");
      sb.append(SLIM_PORT);
      ASMLog.verbose.println(sb);
    }
  }

  /**
   * Assigns the input InetAddress.
   * @param _address InetAddress
   */
  public void setDestination(InetAddress _address) {
    address = _address;
  }

  /**
   * returns the DCSocketBase instance's InetAddress instance.
   * @return the DCSocketBase instance's InetAddress instance, or null.
   */
  public InetAddress getDestination() {
    return address;
  }

  /**
   * Sends the userid to the SP and records it on success.
   */
  void stateSendUserid(String userid) throws SPException {
	  ASMLog.verbose.println("LIB - COMM.DC -- DCSocketBase.sendUserid() Entered.");
	 
	  // The userid is recorded only if the exchange succeeded.
	  sendUseridHelper(userid);
	  setUserid(userid);
	    if (ASMLog.getInfoEnabled()) {
	    	StringBuffer sb = new StringBuffer();
	      sb.append("LIB - COMM.DC -- DCSocketBase.sendUserid() successfully sent userid = \"");
	      sb.append(userid);
	      sb.append("\"");
	      ASMLog.info.println(sb);
	    }
  }

  protected void sendUseridHelper(String userid) throws SPException {

    byte[] cmd = RemoteFormatter.getIPUseridCmd(userid);
    try{
      // Discards stale bytes already waiting so the read below sees only the reply to this
      // command.
      inStream.skip(inStream.available());
      outStream.write(cmd);
      byte[] response = new byte[LOGIN_BUFFER_SIZE];
      // A single read of up to 128 bytes; a reply split across TCP segments may be only partly
      // read.
      inStream.read(response, 0, LOGIN_BUFFER_SIZE);
      // the userid response carries the key used to encrypt the password
      key = RemoteFormatter.getIPEncryptionKeyFromCmd(response);
    } catch (IOException ioe) {
      if (ASMLog.getErrorEnabled()) {
    	StringBuffer sb = new StringBuffer();
        sb.append("LIB - COMM.DC -- DCSocketBase.sendUseridHelper() Caught ");
        sb.append(ioe.toString());
        ASMLog.error.println(sb);
      }
      throw new CommFailedException("read/write userid failed");
    }
  }

  /**
   * Assigns the inputted userid to the last successful logon Userid.
   * @param _userid  String
   */
  public void setUserid(String _userid) {
    userid = _userid;
  }

  /**
   * returns the last assigned and successfully logged on userid.
   * @return the last assigned and successfully logged on userid, or
   * null.
   */
  public String getUserid() {
    return userid;
  }

  /**
   * The password exchange needs the key captured by sendUseridHelper, so the userid must be sent
   * first on the same socket.
   */
  void stateSendPassword(String password) throws SPException {
	  ASMLog.verbose.println("LIB - COMM.DC -- DCSocketBase.sendPassword() Entered.");
	  sendPasswordHelper(password);
	  setPassword(password);
	  ASMLog.info.println("LIB - COMM.DC -- DCSocketBase.sendPassword() Success.");
  }
  protected void sendPasswordHelper(String password) throws SPException {
    try {
      byte[] cmd =  RemoteFormatter.getIPPasswordCmd(password, key);
      inStream.skip(inStream.available());
      outStream.write(cmd);
      cmd = new byte[LOGIN_BUFFER_SIZE];
      // Reuses cmd as the reply buffer; the outgoing command is no longer needed.
      inStream.read(cmd, 0, LOGIN_BUFFER_SIZE);
      if (!RemoteFormatter.validateIPPasswordResponse(cmd)) {
    	throw new CommAccessException("Not a valid userid/password pair ");
        
      }
    } catch (IOException ioe) {
    	if(ASMLog.getErrorEnabled()){
    		StringBuffer sb = new StringBuffer();
    		sb.append("LIB - COMM.DC -- DCSocketBase.sendPasswordHelper() Caught ");
    		sb.append(ioe.toString());
    		ASMLog.error.println(sb);
    	}
    	throw new CommFailedException("read/write password failed");
    }
  }

  /**
   * Assigns the inputted password to the last successful logon password.
   * @param _password  String
   */
  public void setPassword(String _password) {
    password = _password;
  }

  void stateConnect() throws SPException {
    // Computes bufferSize after login, since it needs a working logged-in socket to ask the SP.
    bufferSize();
  }

  /**
   *  logon to the service provided by socket
   */
  public void stateLogon() throws SPException {
    try {
      // Order matters: connect, userid (gets the key), password (uses it), then size the buffer.
      openDestinationHelper(address);
      sendUseridHelper(userid);
      sendPasswordHelper(password);
      stateConnect();
    } catch (SPException spe) {
      if(ASMLog.getWarningEnabled()){
      	StringBuffer sb =  new StringBuffer();
      	sb.append("LIB - COMM.DC -- DCSocketBase.stateLogon() Caught ");
      	sb.append(spe);
      	ASMLog.warning.println(sb);
      }
      try {
        // Any failure closes whatever part of the connection was opened; a logoff error is only
        // logged so the original exception is the one thrown.
        stateLogoff();
      } catch (SPCommException spe1) {
      	if(ASMLog.getVerboseEnabled()){
      		StringBuffer sb = new StringBuffer();
      		sb.append("LIB - COMM.DC -- DCSocketBase.stateLogon() Caught ");
      		sb.append(spe1);
      		sb.append(" while logging off in the error path. ");
      		ASMLog.verbose.println(sb);
      	}
      }
      throw spe;
    }
  }

  /**
   * Shuts down and closes the socket, if any, and releases the IO streams.
   */
  public void stateLogoff() throws SPCommException {
    if (null != spSocket) {
      try { 
        // Both directions are shut down before close; an IOException is only logged so the streams
        // are still cleared.
        spSocket.shutdownInput();
        spSocket.shutdownOutput();
        spSocket.close(); 
      } catch (IOException ioe) {
      	ASMLog.warning.println("LIB - COMM.DC -- DCSocketBase.logoff() Caught " + ioe);
      }
    }
    // Streams are nulled but spSocket is kept, so later writes fail as CommConnectionException via
    // the null check.
    inStream = null;
    outStream = null;
    ASMLog.info.println("LIB - COMM.DC -- DCSocketBase.logoff() Success!");
  }

  /**
   * Reset to LoggedOff state.  Connection data is cleared and the timeouts
   * are restored to their defaults.
   */

  public void stateResetConnection() {
    try {
      stateLogoff();
    } catch (SPCommException spe) {
      if(ASMLog.getInfoEnabled()){
        StringBuffer sb = new StringBuffer();
        sb.append("LIB - COMM.DC -- DCSocketBase.resetConnection() Caught ");
        sb.append(spe);
        ASMLog.info.println(sb);
      }
    }
    address = null;
    userid = null;
    password = null;
    bufferSize = 0;
    // Restores both timeouts so a reused instance does not carry over a caller's setTimeout.
    timeout = DotCmdBase.activeDefaultTimeout;
    socketTimeout = socketDefaultTimeout;
  }

  /**
   *  Sets the read timeout; returns false if the socket timeout could not be set
   */
  public boolean setTimeout(int _timeout) {
	  if(ASMLog.getVerboseEnabled()){
		  StringBuffer sb = new StringBuffer();
		  sb.append("LIB - COMM.DC -- DCSocketBase.setTimeout(");
		  sb.append(_timeout);
		  sb.append(") entered.");
		  ASMLog.verbose.println(sb);
	  }
	  // The value is stored even when no socket exists, and is applied at the next
	  // openDestinationHelper.
	  timeout = _timeout;
    if (null != spSocket) {
      try {
        spSocket.setSoTimeout(_timeout);
      } catch (SocketException se) {
        if(ASMLog.getWarningEnabled()){
          StringBuffer sb = new StringBuffer();
          sb.append("LIB - COMM.DC -- DCSocketBase.setTimeout()");
          sb.append(se);
          ASMLog.warning.println(sb);
        }
        return false;
      }
    }
    return true;
  }

  /**
   *  return timeout
   */
  public int getTimeout() {
    if (null != spSocket) {
      try {
        // Prefers the live socket's value; falls back to the stored timeout when unconnected or on
        // error.
        return spSocket.getSoTimeout();
      } catch (SocketException se) {
      	StringBuffer sb = new StringBuffer();
      	sb.append("LIB - COMM.DC -- DCSocketBase.getTimeout()");
      	sb.append(se);
      	ASMLog.warning.println(sb);
      }
    }
    return timeout;
  }

  /**
   * Sends a command and reads its response.
   * @param cmd byte array containing the command to send to the SP.
   * @return byte array containing the response from the SP.
   * @exception SPCommException
   */
  public synchronized byte[] stateSendCommand(byte[] cmd)
    throws SPCommException {
    // Synchronized so one command's write and its reply read are never interleaved with another
    // thread's.
    writeDotCommand(cmd);
    return readDotCommandResponse(cmd);
  }

  /**
   * @exception SPCommException
   */
  public byte[] stateSendRS485Command(byte[] cmd) throws SPCommException {
    return stateSendCommand(cmd);
  }

  /**
   * Write the a DotCommand to the socket connection.
   * @param cmd byte array containing the command to write
   * @exception SPCommException
   */
  protected void writeDotCommand(byte[] cmd)
    throws SPCommException {
    try {
      // header size plus description length plus data length
      int length = 6;
      length += IntelByteBuffer.ReadUCHAR(cmd, 1);
      length += IntelByteBuffer.ReadUSHORT(cmd, 2);
      inStream.skip(inStream.available());
      outStream.write(cmd, 0, length);
    } catch (IOException ioe) {
      String logPrefix = "LIB - COMM.DC -- DCSocketBase.writeDotCommand()";
      StringBuffer sb = new StringBuffer(logPrefix);
      sb.append(ioe);
      ASMLog.warning.println(sb);
      throw new CommFailedException("generic error writing to socket.");
    } catch (ArrayIndexOutOfBoundsException aioobe) {
      String logPrefix = "LIB - COMM.DC -- DCSocketBase.writeDotCommand()";
      StringBuffer sb = new StringBuffer(logPrefix);
      sb.append(aioobe);
      ASMLog.error.println(sb);
      if(ASMLog.getVerboseEnabled()){
        aioobe.printStackTrace(ASMLog.verbose);
        Dump.dump(ASMLog.verbose, logPrefix, cmd, cmd.length);
      }
    } catch (NullPointerException npe) { // inStream or OutStream or
      // cmd is null
      String logPrefix = "LIB - COMM.DC -- DCSocketBase.writeDotCommand()";
      StringBuffer sb = new StringBuffer(logPrefix);
      sb.append(npe);
      ASMLog.error.println(sb);
      if (ASMLog.getInfoEnabled()) {
        sb = new StringBuffer(logPrefix);
        sb.append( "inStream = ");
        sb.append(inStream);
        sb.append(", outstream = ");
        sb.append(outStream);
        sb.append(", input buffer = ");
        sb.append(cmd);
        ASMLog.info.println(sb);
      }
      if(ASMLog.getVerboseEnabled()){
        npe.printStackTrace(ASMLog.verbose);
      }
      // Tells a lost connection apart from a null command buffer by which reference is null.
      if (null == inStream || null == outStream) {
        throw new CommConnectionException("one or more IO streams are  bad");
      }
      throw new CommBufferException("null input buffer");
    }
  }

  /**
   * Read the DotCommand's response from Socket connection.
   * @param cmd send DotCommand byte array
   * @return Socket channel's DotCommand response byte array
   * @exception SPCommException
   */
  protected byte[] readDotCommandResponse(byte[] cmd)
    throws SPCommException {
    // Sized by bufferSize, which stays 0 until stateConnect runs; a response before then overflows
    // and ends as CommBufferException.
    byte[] result = new byte[bufferSize];
    return readDotCommandResponse(cmd, result);
  }

  /**
   * Read the DotCommand's response from Socket connection.
   * @param cmd send DotCommand byte array
   * @param result receive DotCommand byte array
   * @return Socket channel's DotCommand response byte array
   * @exception SPCommException
   */
  protected byte[] readDotCommandResponse(byte[] cmd, byte[] result)
    throws SPCommException {
    int length = 6;
    int rc = 0;
    int bytesRead = 0;
    try {
      // Reads exactly the 6-byte header first, looping because read may return fewer bytes than
      // asked.
      while (bytesRead < length) {
        rc = inStream.read(result, bytesRead, length - bytesRead);
        if (rc == -1) {
          break;
        }
        bytesRead += rc;
      }
      if (bytesRead == length) {
        // The header bytes of result have been read, now
        // extract the description length and the data length from them.
        length += IntelByteBuffer.ReadUCHAR(result, 1);
        length += IntelByteBuffer.ReadUSHORT(result, 2);
        while (bytesRead < length) {
          rc = inStream.read(result, bytesRead, length - bytesRead);
          if (rc == -1) {
            break;
          }
          bytesRead += rc;
        }
      }
    } catch (InterruptedIOException iioe) {
      if (ASMLog.getInfoEnabled()) {
        StringBuffer sb = new StringBuffer();
        sb.append("LIB - COMM.DC -- DCSocketBase.readDotCommandResponse() caught ");
        sb.append(iioe.toString());
        ASMLog.info.println(sb);
      }
      // A read that exceeds the socket SO_TIMEOUT surfaces here as a timeout, not a connection
      // error.
      throw new CommTimeoutException();

    } catch (IOException ioe) {
      if (ASMLog.getWarningEnabled()) {
        StringBuffer sb = new StringBuffer();
        sb.append("LIB - COMM.DC -- DCSocketBase.readDotCommandResponse() caught ");
        sb.append(ioe);
        ASMLog.warning.println(sb);
      }
      throw new CommConnectionException("generic IO error on socket.");
    } catch (NullPointerException npe) { // inStream or outStream
      // is null
      String logPrefix = "LIB - COMM.DC -- DCSocketBase.readDotCommandResponse() ";
      StringBuffer sb = null;
      if (ASMLog.getErrorEnabled()) {
        sb = new StringBuffer(logPrefix);
        sb.append(npe);
        ASMLog.warning.println(sb);
      }
      if (ASMLog.getInfoEnabled()) {
        sb = new StringBuffer(logPrefix);
        sb.append("inStream = ");
        sb.append(inStream);
        sb.append(", outstream = ");
        sb.append(outStream);
        sb.append(", input buffer = ");
        sb.append(cmd);
        sb.append(", output buffer = ");
        sb.append(result);
        ASMLog.info.println(sb);
      }
      if (ASMLog.getVerboseEnabled()) {
        npe.printStackTrace(ASMLog.verbose);
      }
      throw new CommConnectionException("no output stream available");
    } catch (ArrayIndexOutOfBoundsException aioobe) {

      String logPrefix = "LIB - COMM.DC -- DCSocketBase.readDotCommandResponse()";
      StringBuffer sb = new StringBuffer(logPrefix);
      sb.append(aioobe);
      ASMLog.error.println(sb);
      if (ASMLog.getInfoEnabled()) {
        sb = new StringBuffer(logPrefix);
        sb.append( "attempting to read ");
        sb.append(length);
        sb.append( " bytes, read ");
        sb.append(bytesRead);
        sb.append(  " byte, which exceeds buffer size of ");
        sb.append(result.length);
        ASMLog.info.println(sb);
      }
      if(ASMLog.getVerboseEnabled()){
        aioobe.printStackTrace(ASMLog.verbose);
        Dump.dump(ASMLog.verbose, logPrefix, cmd, cmd.length);
        Dump.dump(ASMLog.verbose, logPrefix, result,
                  Math.min(length, result.length));
      }
      throw new CommBufferException("think i had insufficient response buffer");
    }

    // End of stream before the full frame is read is an error; a short header skips the body read
    // and lands here too.
    if (rc == -1 && bytesRead < length) {
      if (ASMLog.getWarningEnabled()) {
        StringBuffer sb = new StringBuffer("LIB - COMM.DC -- DCSocketBase.readDotCommandResponse()");
        sb.append("attempting to read ");
        sb.append( length);
        sb.append( " bytes, read ");
        sb.append(bytesRead);
        sb.append( " bytes.  Reach end of stream prematurely.");
        ASMLog.warning.println(sb);
      }
      throw new CommFailedException("premature end of stream.");
    }
    return result;
  }

  /**
   * Retrieve the SP's Maximum Package Size using the SPC_MAX_SLIM_PKG_SIZE
   * command.
   * @return the package size; a response that is not valid throws
   * @exception SPException
   */

  protected int getSPPacketSize()
    throws SPException {
    byte[] cmd = CommandFormatter.format(Commands.SPC_MAX_SLIM_PKG_SIZE);
    // A 128-byte buffer is used because bufferSize is not known yet while this query decides it.
    byte[] temp = new byte[LOGIN_BUFFER_SIZE];
    writeDotCommand(cmd); 
    readDotCommandResponse(cmd, temp);
    if(CommandFormatter.validate(temp)){
    	// The size is the first unsigned 16-bit little-endian value of the reply's data section.
    	return  IntelByteBuffer.ReadUSHORT(CommandFormatter.getData(temp),0);
    }else{
    	return 0;
    }
  }
  
  /**
   *  Returns an array of connection types underlying CmdBaseSession instances
   *  are built on, sorted in the order of closest to furthest.
   */
  public int[] getConnectionStack(){
  	int[] stack = new int[1];
  	// Single-entry stack: this session sits directly on one connection type.
  	stack[0] = 257;
  	return stack;
  }
}
