package com.ibm.sysmgt.lib.comm.dotcommand;

import com.ibm.sysmgt.lib.comm.SPCommClient;
import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.exception.SPException;

/** <br><blockquote><pre>
 *
 * COMPONENT      COMM
 * 
 * CLASS          CmdBaseSession
 *  
 * Handles interacting with the underlying base through the session connection states:
 * open destination, user id, password, connect, and command interchange.
</pre></blockquote>
 */
abstract class CmdBaseSession
	extends DotCmdBase {

 	/**
 	 * The initial state object decides which calls are legal right after construction.
 	 */
 	protected CmdBaseSession (CSSession _connectionState)
		{
			super (_connectionState);
		}
	
	abstract void stateOpenDestination (Object _destToDropDownTo)
		throws SPException;

	public void sendUserid (String _userid)
		throws SPException
		{ ((CSSession)getConnectionState()).sendUserid (this, _userid); }

	abstract void stateSendUserid (String _userid)
		throws SPException;

	public void sendPassword (String _password)
		throws SPException
		{ ((CSSession)getConnectionState()).sendPassword (this, _password); }

	abstract void stateSendPassword (String _password)
		throws SPException;

	public void connect ()
		throws SPException
		{ ((CSSession)getConnectionState()).connect (this); }

	abstract void stateConnect()
		throws SPException;

	/**
	 * Synchronized on this base, so single sends are serialized; the array overload and the state
	 * changes are not.
	 */
	public synchronized byte[] sendCommand (byte[] _bytesToSend)
		throws SPCommException
	       { return getConnectionState().sendCommand (this, _bytesToSend); }

	public void sendCommand (byte[][] _bytesToSend, SPCommException[] _exceptions)
	       { getConnectionState().sendCommand (this, _bytesToSend, _exceptions); }

   /**  Sends the coded command over the RS485 bus via the current connection state.
	 * <br>
	 * @param  _bytesToSend  The command bytes to send.
	 * @return byte[]        Response bytes.
	 * @exception SPCommException
	 */
	public byte[] sendRS485Command (byte[] _bytesToSend)
		throws SPCommException
		{ return getConnectionState().sendRS485Command (this, _bytesToSend); }

	public void logon ()
	       throws SPException
		   { getConnectionState().logon (this); }

	public void logoff ()
	       throws SPException
		   { getConnectionState().logoff (this); }

	/**
	 * Allowed from every state, because ConnectionState implements reset without a state check.
	 */
	public void resetConnection()
		{ getConnectionState().resetConnection (this); }

    /**
     * <br>Performs state specific things for this method. If unsure about what to do, do nothing.
     */
	public abstract void stateLogon() 
		throws SPException;

    public abstract void stateLogoff() 
		throws SPException;

   abstract public void stateResetConnection();

    /**
     * <br>Performs state specific things for this method. If unsure about what to do, do nothing.
     */
	abstract public byte[] stateSendCommand (byte[] _bytesToSend)
		throws SPCommException;

    /**
     * <br>Performs state specific things for this method. If unsure about what to do, do nothing.
     */
	abstract public byte[] stateSendRS485Command (byte[] _bytesToSend)
		throws SPCommException;

	/** Puts this Comm connection into a state that will receive RS485 commands from another connection.
	 */
	public void setRS485SessionActive ()
		throws SPCommException
		{ getConnectionState().setRS485SessionActive (this); }

	/** Puts this Comm connection back into a non-RS485 state.
	 */
	public void setRS485SessionInactive ()
		throws SPCommException
		{ getConnectionState().setRS485SessionInactive (this); }

// now a pure pass-through
   public ConnectionState getConnectionState () {
       // Reads the connectionState field inherited from DotCmdBase without any locking.
       return connectionState; 
   }

 
   /**
    * Returns the previous state, so a caller can restore it after a temporary change.
    */
   public ConnectionState setConnectionState (ConnectionState _connectionState) {
       ConnectionState temp = getConnectionState();
       connectionState = _connectionState;
       return temp;
   }

    // this doesn't count for anything in this composition environment.
	public boolean addClient (SPCommClient _client) 
		{ return true; }

    // this doesn't count for anything in this composition environment.
	public boolean removeClient (SPCommClient _client) {
		return true;
	}

	/**
	 * The family value is always 1 for this kind of base.
	 */
	public byte getManagementHardwareFamily()
		{ return 1; }

    public abstract boolean setTimeout (int _timeoutInSeconds);
    
	public abstract int getTimeout();
    
    public abstract int bufferSize ();
}
