/*
 * Fourth step of the session chain: connect asks the base to finish the connection and, only if
 * that returns, moves to the open state, where commands are accepted.
 */
package com.ibm.sysmgt.lib.comm.dotcommand;

import com.ibm.sysmgt.lib.exception.SPException;

// singleton
class CSSessionPassword
	extends CSSession {

    protected static CSSession instance = null;
    static CSSession getInstance() {
        if (null == instance) { instance = new CSSessionPassword(); }
        return instance;
    }

	protected CSSessionPassword ()
	    { super (CONNECTION_STATE_PASSWORD); }

	void connect (DotCmdBase base)
	    throws SPException
	    {
            ((CmdBaseSession)base).stateConnect();
	        base.setConnectionState (CSSessionOpen.getInstance());
	    }
}
