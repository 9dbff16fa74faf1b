/*
 * Second step of the session chain: sendUserid passes the id to the base, which must be a
 * CmdBaseSession for the cast to succeed, and then moves to the user id state.
 */
package com.ibm.sysmgt.lib.comm.dotcommand;

import com.ibm.sysmgt.lib.exception.SPException;

// singleton
class CSSessionConnected
	extends CSSession {

    protected static CSSession instance = null;
    static CSSession getInstance() {
        if (null == instance) { instance = new CSSessionConnected(); }
        return instance;
    }

	protected CSSessionConnected ()
	    { super (CONNECTION_STATE_CONNECTED); }

	void sendUserid (DotCmdBase base, String _userid)
	    throws SPException
	    { 
	        ((CmdBaseSession)base).stateSendUserid (_userid);
	        base.setConnectionState(CSSessionUserid.getInstance());
	    }
}
