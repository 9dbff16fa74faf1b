package com.ibm.sysmgt.lib.comm.IP;

import com.ibm.sysmgt.lib.comm.SPCmdBase;
import com.ibm.sysmgt.lib.comm.SPCommClient;
import com.ibm.sysmgt.lib.exception.CommBufferOverflowException;
import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.exception.SPException;

import java.net.InetAddress;

/**
 *  SPBaseIP supports IP  
 *  communications to an SP. It implements the connection establishing passive 
 *	network layer and physical layer of the connection stack and it can
 *	(and does) have multiple upper-layers. The TCP/IP implementation of 
 *	an SP has the following layers:
 *      <P>
 * <UL><PRE><SPBaseIP> IP_SOCKET_PROTOCOL [TCP,Port 6090]
 * 	Dotcommand. [This layer]
 * 		Multiplexed
 * 			RS485 Protocol
 * 			Base Protocol</PRE>
 * <UL>
 */
public class SPBaseIP implements SPCmdBase 
{
    protected static final int SPCommunicationsBufferSize = 2048;	// Command max

    /**
     * Construct an SPBaseIP
     * @param _address the address of the SP to communicate with
     * @param _userID login id
     * @param _password password to use
     */
    public SPBaseIP(InetAddress _address, String _userID, String _password)
    {
	address = _address;
	userID = _userID;
	password = _password;
	base = new SPNetworkBase( address, userID, password);
    }


    /**
     * Returns the connection stack of this layer.
     * @return single-entry stack describing the LAN connection
     */
    public int[] getConnectionStack() 
	{
	    // Base / Cable layer
	    int [] stack = new int[1];

	    stack[0] = 257;
	    return stack;
	}

    /**
     * Pass the command to the BaseLayer for transport and
     * wait for the response.
     * @param cmd the command to be sent to the server
     * @return response from the server
     * @exception SPCommException on I/O exception with server
     */
    public byte[] sendCommand(byte[] cmd) 
	throws SPCommException
	{
	    // Longer commands are refused before anything is written; exactly 2048 bytes still passes.
	    if(cmd.length > SPCommunicationsBufferSize)
		{
		    throw new CommBufferOverflowException();
		}
	    return (base.sendCommand( cmd  ));
	}

    /**
     * RS485 traffic is sent the same way as any other command.
     */
    public byte[] sendRS485Command(byte[] cmd) 
	throws SPCommException
	{
	    return sendCommand( cmd );
	}

    /**
     * Logs in to the SP over the network.
     * @return true if the login succeeded
     */
    public boolean addClient( SPCommClient _client  ) 
	{
	    // bufferSize stays 0 until a login succeeds; a second call while connected returns true
	    // without a new socket.
	    boolean live = base.login();  
	    if(live)
		bufferSize = SPBaseIP.SPCommunicationsBufferSize;
	    return live;
	}

    /**
     * Logs out of the SP.
     * @return result of the network logout
     */
    public boolean removeClient( SPCommClient _client  ) 
	{
	    // bufferSize is not reset, so bufferSize() still reports 2048 after logout.
	    return base.logout();
	}


    /**
     * Size of the SP's communication buffer.
     * @return the buffer size set by a successful addClient, else 0
     */
    public int bufferSize() 
	{ 
	    return bufferSize;
	}

    /**
     * No-op.
     */
    public void logon()		throws SPException
	{
	}

    /**
     * No-op.
     */
    public void logoff()	throws SPException
	{
	}

    /**
     * No-op.
     * @return true
     */
    public boolean testConnection() 
	{
	    return true;
	}

    /**
     * No-op; always returns true.
     */
    public boolean waitForEvent(byte[] events) 
	{ 
	    return true;
	}

    /**
     * No-op.
     */
    public void cancelWaitForEvent() 
	{ 
	}

    public void sendCommand(byte[][] commands, SPCommException [] errors)
	{
	    // errors must be at least as long as commands; slots for commands that succeed are left
	    // untouched and their replies are dropped.
	    for(int i=0;i< commands.length;i++)
		{
		    try{
			sendCommand( commands[i] );
		    }catch(SPCommException spce){
			errors[i] = spce;
		    }
		}
	}

    /**
     * Family of the management hardware.
     *
     * @return byte that represents the SP family type
     */
    public byte getManagementHardwareFamily()
	{
	    return 0x01;
	}	


    /*============================================================*
     *================= Member/Instance Variables ================*
     *============================================================*/

    protected SPNetworkBase base;
    private InetAddress address;
    private String userID;
    private String password;		

    protected int referenceCount  =0;
    protected int bufferSize = 0;
}
