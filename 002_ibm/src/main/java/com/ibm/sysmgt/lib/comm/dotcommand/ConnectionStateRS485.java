/*
 * Gateway state of the plain connection machine, entered only from the open state. Ordinary single
 * and batch commands still go to the base. sendRS485Command is accepted only here among the plain
 * states. setRS485SessionInactive tells the base before returning to the open state. logoff writes
 * a warning to ASMLog before closing. Unlike CSSessionRS485, this state does not override
 * testConnection, so testing throws here.
 */
package com.ibm.sysmgt.lib.comm.dotcommand;

import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.util.debug.ASMLog;

/**<br><blockquote><pre>
 *
 * COMPONENT      com.ibm.sysmgt.comm.dotcommand		
 * 
 * CLASS          ConnectionStateRS485
 *  
 * PUBLIC INTERFACE
 *
</pre></blockquote>
 */
public class ConnectionStateRS485 extends ConnectionState

{
    protected static ConnectionState instance = null;

    protected ConnectionStateRS485 ()
        { super (ConnectionState.CONNECTION_STATE_RS485SESSION); }
    
    public static ConnectionState getInstance() {
        if (null == instance) instance = new ConnectionStateRS485();
        return instance;
    }

	public byte[] sendCommand (DotCmdBase base, byte[] _bytesToSend)
		throws SPCommException
    	{ return base.stateSendCommand (_bytesToSend); }

	public void sendCommand (DotCmdBase base, byte[][] _bytesToSend, SPCommException[] _exceptions)
    	{ base.stateSendCommand(_bytesToSend, _exceptions); }

    public byte[] sendRS485Command (DotCmdBase base, byte[] _bytesToSend) 
    	throws SPCommException
		{ return base.stateSendRS485Command (_bytesToSend); }

    /**
     * If the base call throws, the state stays RS485, so RS485 commands are still accepted.
     */
    public void setRS485SessionInactive (DotCmdBase base) 
    	throws SPCommException
    	{ 
    		base.stateSetRS485SessionInactive();
    		base.setConnectionState (ConnectionStateOpen.getInstance());
    	}

    public void logoff (DotCmdBase base)
        throws SPException
     	{
			ASMLog.warning.println ("LIB - COMM.DC -- ConnectionStateRS485.logoff() closing a connection while being used as a gateway.");
     		base.stateLogoff(); 
     		base.setConnectionState (ConnectionStateClosed.getInstance());
 		}
}
