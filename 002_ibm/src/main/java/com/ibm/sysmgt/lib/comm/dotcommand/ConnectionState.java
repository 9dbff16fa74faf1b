/*
 * Base of the connection state machine, where each state is one shared object and a base delegates
 * its calls to the current state. Every operation here rejects the call with
 * CommSessionStateException. A subclass enables an operation by overriding it, usually calling the
 * matching state method on the base and then installing the next state. resetConnection differs
 * because it works from any state. The int passed to the constructor is what getState reports.
 */
package com.ibm.sysmgt.lib.comm.dotcommand;

import com.ibm.sysmgt.lib.exception.CommSessionStateException;
import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.exception.SPException;

/** <br><blockquote><pre>
 *
 * COMPONENT      com.ibm.sysmgt.comm.dotcommand		
 * 
 * CLASS          ConnectionState
 *  
 * PUBLIC INTERFACE
 *
</pre></blockquote>
 */

public abstract class ConnectionState 
{	
	public static final int CONNECTION_STATE_CONNECTED = 1;
	public static final int CONNECTION_STATE_USERID = 2;
	public static final int CONNECTION_STATE_PASSWORD = 3;
	public static final int CONNECTION_STATE_OPEN = 4;
	public static final int CONNECTION_STATE_CLOSED = 5;
	public static final int CONNECTION_STATE_RS485SESSION = 6;

    protected final int state;

    protected ConnectionState (int _state) {
    	state = _state;
	}

	public byte[] sendCommand (DotCmdBase base, byte[] _bytesToSend)
		throws SPCommException {
			throw new CommSessionStateException ("invalid state to send commands: " + this);
		}

	/**
	 * The batch form reports errors rather than throwing: one exception object fills every slot,
	 * so a three-element array ends up with three references to it. A null array is ignored, and
	 * nothing is sent either way.
	 */
	public void sendCommand (DotCmdBase base, byte[][] _bytesToSend, SPCommException[] _exceptions) {
		if (null != _exceptions) {
			CommSessionStateException csse = new CommSessionStateException ("invalid state to send commands: " + this);
			for (int i = 0; i < _exceptions.length; i++) {
				_exceptions[i] = csse;
			}
		}
	}

    public byte[] sendRS485Command (DotCmdBase base, byte[] _bytesToSend) 
    	throws SPCommException
		{ throw new CommSessionStateException ("invalid state to send commands: " + this); }

    public void setRS485SessionActive (DotCmdBase base) 
    	throws SPCommException
		{ throw new CommSessionStateException ("invalid state to start RS485 session: " + this); }

    public void setRS485SessionInactive (DotCmdBase base) 
    	throws SPCommException
		{ throw new CommSessionStateException ("invalid state to end RS485 session: " + this); }

    public void logon (DotCmdBase base)
        throws SPException
		{ throw new CommSessionStateException ("invalid state to logon: " + this); }

    public void logoff (DotCmdBase base)
        throws SPException
		{ throw new CommSessionStateException ("invalid state to logoff: " + this); }

	public boolean testConnection (DotCmdBase base)
		throws SPException
    	{ throw new CommSessionStateException ("invalid state to test: " + this); }

	/**
	 * The base's own reset runs first. Then ConnectionStateClosed is installed whatever the
	 * current state is, and the CSSession states inherit this same target.
	 */
	public void resetConnection (DotCmdBase base) {
		base.stateResetConnection();
		base.setConnectionState (ConnectionStateClosed.getInstance());
	}
	
	public int getState () {
		return state;
	}

}
