/*
 * Closed state of the plain connection machine and the target of logoff and resetConnection. Its
 * only move is logon: the base runs its logon, and the open state is installed only once that
 * returns without throwing. A failed logon therefore leaves the base closed.
 */
package com.ibm.sysmgt.lib.comm.dotcommand;

import com.ibm.sysmgt.lib.exception.SPException;

/**<br><blockquote><pre>
 *
 * COMPONENT      com.ibm.sysmgt.comm.dotcommand		
 * 
 * CLASS          ConnectionStateClosed
 *  
 * PUBLIC INTERFACE
 *
</pre></blockquote>
 */
public class ConnectionStateClosed extends ConnectionState
{
    protected static ConnectionState instance;

    protected ConnectionStateClosed ()
        { super (ConnectionState.CONNECTION_STATE_CLOSED); }
    
    public static ConnectionState getInstance() {
        if (null == instance)  
            instance = new ConnectionStateClosed();
        return instance;
    }

	public void logon (DotCmdBase base)
        throws SPException
        { 
            base.stateLogon();
            base.setConnectionState (ConnectionStateOpen.getInstance());
        }
 }
