/*
 * Session state while this connection carries another connection's RS485 traffic as a gateway. It
 * forwards RS485 commands and connection tests to the base. setRS485SessionInactive goes back to
 * the open state. logoff writes a warning to ASMLog before the base logs off and the state is
 * closed.
 */
package com.ibm.sysmgt.lib.comm.dotcommand;

import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.util.debug.ASMLog;

// singleton
class CSSessionRS485
	extends CSSession {


	protected static CSSession instance = null;
	static CSSession getInstance() {
		if (null == instance) {
		instance = new CSSessionRS485();
		}
		return instance;
	}

	protected CSSessionRS485 ()
		{ super (CONNECTION_STATE_RS485SESSION); }

	/**
	 * Plain sendCommand is not overridden, so the inherited version throws
	 * CommSessionStateException while this state is current.
	 */
	public byte[] sendRS485Command (DotCmdBase base, byte[] _bytesToSend)
		throws SPCommException
			{ return base.stateSendRS485Command (_bytesToSend); }

	public void setRS485SessionInactive (DotCmdBase base)
	    throws SPCommException
			{ base.setConnectionState (CSSessionOpen.getInstance()); }

	public void logoff (DotCmdBase base)
		throws SPException
		{
			ASMLog.warning.println ("LIB - COMM.DC -- CSSessionRS485.logoff() closing a connection while being used as a gateway.");
			base.stateLogoff();
			base.setConnectionState (CSSessionClosed.getInstance());
		}

   /*
	* testing is allowed while the gateway session is active.
	*/
	public boolean testConnection (DotCmdBase base)
		{ return base.stateTestConnection(); }
}
