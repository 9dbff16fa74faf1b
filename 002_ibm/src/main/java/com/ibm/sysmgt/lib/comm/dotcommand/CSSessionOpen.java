/*
 * Logged-on session state, which forwards single commands, batch commands and connection tests to
 * the base. logoff tells the base to log off and then returns to the closed state.
 * setRS485SessionActive moves to the RS485 gateway state. The other session steps are inherited
 * and still throw CommSessionStateException.
 */
package com.ibm.sysmgt.lib.comm.dotcommand;

import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.exception.SPException;

// singleton
class CSSessionOpen
	extends CSSession {

    protected static CSSession instance = null;

	protected CSSessionOpen ()
	    { super (CONNECTION_STATE_OPEN); }

	static CSSession getInstance() {
	    if (null == instance) {
	        instance = new CSSessionOpen();
	    }
	    return instance;
	}

	public byte[] sendCommand (DotCmdBase base, byte[] _bytesToSend)
		throws SPCommException
	    { return base.stateSendCommand (_bytesToSend); }

	public void sendCommand (DotCmdBase base, byte[][] _bytesToSend, SPCommException[] _exceptions)
	    { base.stateSendCommand(_bytesToSend, _exceptions); }

    public void logoff (DotCmdBase base)
        throws SPException
        {
            base.stateLogoff(); 
            base.setConnectionState (CSSessionClosed.getInstance());
        }

	public boolean testConnection (DotCmdBase base)
		{ return base.stateTestConnection(); }

    /**
     * Unlike logoff, this transition only swaps the state object and makes no call on the base.
     */
    public void setRS485SessionActive (DotCmdBase base)
        throws SPCommException
        {
            base.setConnectionState(CSSessionRS485.getInstance());
        }
}
