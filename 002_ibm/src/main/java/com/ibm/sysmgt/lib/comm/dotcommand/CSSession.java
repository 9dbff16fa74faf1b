package com.ibm.sysmgt.lib.comm.dotcommand;

import com.ibm.sysmgt.lib.exception.CommSessionStateException;
import com.ibm.sysmgt.lib.exception.SPException;

/** <br><blockquote><pre>
 *
 * COMPONENT      com.ibm.sysmgt.comm.dotcommand
 * 
 * CLASS          CSSession		
 *  
 * PACKAGE PRIVATE
 *
 *  - inherits Connection State
</pre></blockquote>
 */
abstract class CSSession extends ConnectionState {

	
	// need an instance for the connection state machine.
	// this class is PACKAGE PRIVATE, so only this package can get the instance.
	static CSSession getDefaultInstance ()
		{ return CSSessionClosed.getInstance(); }

	/** <br>Creates a session state with the given connection state constant.
	 */
	protected CSSession (int _connectionState)  
		{ super (_connectionState); }
		
	
	/** <br> 
		<br>method to create and assign a child connection.
		<br>some connection classes may not support this method
	*/
	void openDestination (DotCmdBase base, Object _destToOpen)
		throws SPException
		{ throw new CommSessionStateException ("invalid state to openDestination"); }

	/**
	 * Only CSSessionConnected overrides this, so a user id can be sent only after a destination
	 * has been opened.
	 */
	void sendUserid (DotCmdBase base, String userid) 
		throws SPException
		{ throw new CommSessionStateException ("invalid state to sendUserid"); }

	/**
	 * Only CSSessionUserid overrides this, which forces the password to follow the user id.
	 */
	void sendPassword (DotCmdBase base, String password) 
		throws SPException
		{ throw new CommSessionStateException ("invalid state to sendPassword"); }

	/**
	 * Only CSSessionPassword overrides this; a successful connect moves the session to
	 * CSSessionOpen.
	 */
	void connect (DotCmdBase base) 
		throws SPException
		{ throw new CommSessionStateException ("invalid state to connect"); }

}
