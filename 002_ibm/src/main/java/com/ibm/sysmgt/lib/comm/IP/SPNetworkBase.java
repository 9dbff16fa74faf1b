package com.ibm.sysmgt.lib.comm.IP;

import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.CommConnectionException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.comm.RemoteFormatter;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.Socket;

/** Wrapper for a stream socket to an SP. */
public class SPNetworkBase
{
    /**
     * Only stores the target; no socket opens until login.
     */
    public SPNetworkBase(InetAddress _address, String _userID, String _password)
	{
	    address = _address;
	    userID = _userID;
	    password = _password;
	}

    /** has the low-level connection been established */
    public boolean login()
	{
	    // for now, only allow one call to login()....
	    if(this.connected)
		{
		    // The login exchange runs at most once while connected; credentials are not resent.
		    ASMLog.info.println("SPNetworkBase: login() already connected.");
		    return true;
		}

	    try{
		// Port is always 6090. On failure no streams exist and connected stays false.
		spSocket = new Socket(address, port);
	    }catch(Exception ee){
		ASMLog.error.println("SPNetworkBase.login(): Error creating socket for "+address+":"+port);
		ee.printStackTrace(ASMLog.error);
		return false;
	    }
	    ASMLog.info.println("SPNetworkBase.login(): Created socket for "+address+" on port "+port);


	    // is the login exchange Ok?
	    try{
		// Exchange order is user ID, 2-byte key back, obscured password, then reply text.
		outStream = spSocket.getOutputStream();
		inStream = spSocket.getInputStream();

		// send user ID
		byte[] password_key = sendUserID(userID);

		// send password. returned array is login reply.
		byte[] tempArray = sendPassword(password, password_key);

		// decipher the reply. RemoteCommand will throw exception on invalid
		String results = RemoteFormatter.getLoginResponse(tempArray);

		// did we get it?
		if( results.startsWith("YOUAREIN") )
		    {

			ASMLog.info.println("SPNetworkBase.login(): Login successful.");
			// everything Ok
			connected = true;
		    }
		else if( results.startsWith("BADLOGIN") )
		    {
			// the password failed
			ASMLog.error.println("SPNetworkBase.login(): Login failed. Check userid and password.");
			connected = false;

		    }
		else if(results.startsWith("RETRYLIMIT") )
		    {
			// whoa!
			ASMLog.error.println("SPNetworkBase.login(): Login failed. Retry limit exceeded.");
			connected = false;
		    }
		else
		    connected = false;

	    }catch(com.ibm.sysmgt.lib.exception.CmdFailedException cfe){
		ASMLog.error.println("SPNetworkBase.login(): Command failed.");
		cfe.printStackTrace(ASMLog.error);
		connected = false;

	    }catch(java.net.ConnectException cone){
		ASMLog.error.println("SPNetworkBase.login(): Connect exception.");
		cone.printStackTrace(ASMLog.error);
		connected = false;

	    }catch(Exception e){
		ASMLog.error.println("SPNetworkBase.login(): Unknown exception.");
		e.printStackTrace(ASMLog.error);
		connected = false;
	    }finally{
		// With the return in finally, login never throws; every failure path above ends as false.
		return connected;
	    }
	}

    /** logout of the network. Always returns true */
    public boolean logout()
	{
	    // we should do a little more here but for now...
	    try{
		if (spSocket != null )
		    spSocket.close();
		connected = false;

	    }catch(IOException ioe){
		ASMLog.error.println("Error closing socket to SP.");
		ioe.printStackTrace(ASMLog.error);

	    }finally{
		// The return in finally makes logout report true even when close throws.
		return true;
	    }
	}

    /** send the command on the transport layer */
    public byte[] sendCommand(byte[] pkt)
	throws CommConnectionException
	{
	    // sendCommand needs a successful login first.
	    if(!connected)			throw new CommConnectionException();

	    try{
				
		ASMLog.info.println("Sending command: ");
		CommandFormatter.printCmdOn( ASMLog.info, pkt);

		// place the command on the wire
		outStream.write(pkt);

		// step 1: get the command header
		readFully(pkt, 0, 4);

		// step 2: if the arraysize is smaller than the final size, grow it
		int bytes_left = 6 +pkt[1] + com.ibm.util.IntelByteBuffer.ReadUSHORT( pkt, 2) ;
		// Reply length is 6 plus header byte 1 plus the 16-bit value ReadUSHORT gives for bytes
		// 2-3; e.g. pkt[1]=2 and 16 give 6+2+16=24 bytes. The reply is read into the request's own
		// buffer, overwriting the command.
		if(pkt.length < bytes_left)
		    {
			// grow
			byte[] hidden_tmp =  new byte[4];
			// Only the 4 header bytes already read are kept when growing. If pkt is already big
			// enough it is reused, and bytes past bytes_left still hold the request.
			System.arraycopy(pkt, 0, hidden_tmp, 0, 4);
			pkt = new byte[bytes_left];
			System.arraycopy(hidden_tmp, 0, pkt, 0,4); 
		    } 	
		// step 3: get the remaining data into the buffer
		readFully(pkt,4,bytes_left-4);

	    }catch(IOException ioe ){
		ASMLog.error.println("Error using socket to SP.");
		ioe.printStackTrace(ASMLog.error);
		// IO errors surface as CommConnectionException; connected stays true, so the next call
		// uses the same socket.
		throw new CommConnectionException();
	    }
	    ASMLog.info.println("Receive response: ");
	    CommandFormatter.printCmdOn( ASMLog.info, pkt);


	    return pkt;
	}

    /** read exactly len bytes from the SP into buf at off */
    private void readFully(byte[] buf, int off, int len)
	throws IOException
	{
	    // read may return fewer bytes than asked, so this loops; end of stream becomes an
	    // IOException, never a short buffer.
	    while(len > 0)
		{
		    int n = inStream.read(buf, off, len);
		    if(n < 0)
			throw new IOException("Connection to SP closed.");
		    off += n;
		    len -= n;
		}
	}

    /** 
     * Send UserID during login sequence.
     * @param userID ID of user we're logging in as
     * @return authentication key, response from host
     */
    public byte[] sendUserID(String userID)
	throws CmdFailedException
	    {
		// SPREMOTE<user id>\0
		byte[] userID_str = null;
		byte[] key = null;

		try{
		    String tmp_str = "SPREMOTE"+userID;
		    // One extra byte for the zero terminator; ASCII gives one byte per character.
		    userID_str = new byte[tmp_str.length()+1];

		    System.arraycopy(tmp_str.getBytes("ASCII"), 0, userID_str, 0, tmp_str.length() );

		    // add the null terminator.
		    userID_str[ tmp_str.length() ] = 0;

		    // send it up to the SP
		    outStream.write(userID_str, 0, userID_str.length); 

		    // SP should respond with a 2 byte password cipher key.
		    key = new byte[2];
		    readFully(key, 0, key.length);

		}catch(Exception e){
		    e.printStackTrace(ASMLog.error);
		    // Any failure, IO included, becomes CmdFailedException; the cause only goes to the
		    // log.
		    throw new CmdFailedException();
		}
		return key;
	    }

    /**
     * Send system password after obscuring it with the key
     * @param password system password 
     * @param key 2 byte authentication key used to obscure the password
     * @return login reply from the SP
     * @throws CmdFailedException on any failure during the exchange
     */
    public byte[] sendPassword(String password, byte[] key)
	throws CmdFailedException
	    {
		byte[] pwcleartxt_str = null;
		byte[] response = null;

		try{
		    // all the alpha packets end up \0 terminates quite often.
		    pwcleartxt_str = password.getBytes("ASCII");

		    // create the obscured array
		    byte[] pw_str = new byte[pwcleartxt_str.length+1];

		    // obscure using algorithm:
		    // xor with key[0], add key[1]
		    for(int pp=0;pp<pwcleartxt_str.length;pp++)
			{
			    // Each byte is XORed with key[0], then key[1] is added, wrapping to 8 bits; e.g.
			    // 0x41 with key {0x10, 0x05} gives 0x51+0x05 = 0x56.
			    pw_str[pp] = (byte)( (pwcleartxt_str[pp] ^ key[0]) + key[1]); 
			}
		    // add the null terminator.
		    pw_str[pwcleartxt_str.length] = 0;

		    // send it up to the SP
		    outStream.write(pw_str, 0, pw_str.length);

		    // SP should respond with one of:
		    // YOUAREIN on success
		    // BADLOGIN on invalid or otherwise corrupted password
		    // RETRYLIMIT when too many invalid passwords were sent
		    response = new byte[1024];
		    // A single read: the reply is whatever arrived in this call, and unread positions of
		    // the 1024 bytes stay zero.
		    inStream.read(response, 0, response.length);

		}catch(Exception e){
		    e.printStackTrace(ASMLog.error);
		    throw new CmdFailedException();
		}
		return response;
	    }	  


    /*======================================================*/
    /*=================== INSTANCE/MEMBER DATA =============*/
    /*======================================================*/
    private Socket spSocket;
    private OutputStream outStream;
    private InputStream inStream;		

    /**
     * Becomes true only after a YOUAREIN reply.
     */
    private boolean connected=false;
    private InetAddress address;
			
    private String userID;
    private String password;

    private final static int port = 6090; 


}
