/*
 * Logged-on state of the plain connection machine, which forwards single and batch commands to the
 * base. setRS485SessionActive and logoff each call the base first. They switch to the RS485 state
 * or the closed state only if that call returns.
 */
package com.ibm.sysmgt.lib.comm.dotcommand;

import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.exception.SPException;

//singleton
public class ConnectionStateOpen extends ConnectionState

{
    protected static ConnectionState instance;

    protected ConnectionStateOpen ()
        { super (ConnectionState.CONNECTION_STATE_OPEN); }
    
    public static ConnectionState getInstance() {
        if (null == instance) instance = new ConnectionStateOpen();
        return instance;
    }

	public byte[] sendCommand (DotCmdBase base, byte[] _bytesToSend)
		throws SPCommException
    	{ return base.stateSendCommand (_bytesToSend); }

	public void sendCommand (DotCmdBase base, byte[][] _bytesToSend, SPCommException[] _exceptions)
    	{ base.stateSendCommand(_bytesToSend, _exceptions); }

    /**
     * RS485 commands are rejected in this state and need this transition first.
     */
    public void setRS485SessionActive (DotCmdBase base) 
    	throws SPCommException
    	{
    		base.stateSetRS485SessionActive();
    		base.setConnectionState (ConnectionStateRS485.getInstance());
    	}

    public void logoff (DotCmdBase base)
        throws SPException
     	{
     		base.stateLogoff(); 
     		base.setConnectionState (ConnectionStateClosed.getInstance());
 		}
}
