/*
 * Starting state of the session chain, reached through CSSession.getDefaultInstance and after
 * logoff. It offers two ways out. logon runs the whole login on the base and goes straight to the
 * open state. openDestination begins the step-by-step chain. In both cases the state changes only
 * after the base call returns, so a failure leaves the base closed.
 */
package com.ibm.sysmgt.lib.comm.dotcommand;

import com.ibm.sysmgt.lib.exception.SPException;

// singleton
// extends the parent calls by opening on the logon()
class CSSessionClosed
	extends CSSession {
    
    
    protected static CSSession instance = null;
    static CSSession getInstance() {
        if (null == instance) {
            instance = new CSSessionClosed();
        }
        return instance;
    }

	protected CSSessionClosed ()
	    {super (CONNECTION_STATE_CLOSED); }

	public void logon (DotCmdBase base)
	    throws SPException
	    { 
	        base.stateLogon();
	        base.setConnectionState (CSSessionOpen.getInstance());
	    }

	void openDestination (DotCmdBase base, Object _destToOpen)
		throws SPException
	    {
	        ((CmdBaseSession)base).stateOpenDestination (_destToOpen);
	        base.setConnectionState(CSSessionConnected.getInstance());
	    }
}
