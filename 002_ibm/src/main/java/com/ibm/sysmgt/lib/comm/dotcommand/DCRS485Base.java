package com.ibm.sysmgt.lib.comm.dotcommand;

import com.ibm.sysmgt.lib.exception.CommAlreadyOpenException;
import com.ibm.sysmgt.lib.exception.CommSessionStateException;
import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.protocol.dotcommand.comm.RemoteFormatter;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;

/** <br><blockquote><pre>
 *
 * COMPONENT      com.ibm.sysmgt.comm.dotcommand
 * 
 * CLASS          DCRS485Base
 *  
 * PUBLIC INTERFACE:
 *
 * Reaches a target device over the RS485 bus through a parent base.
</pre></blockquote>
 */

public class DCRS485Base 
	extends CmdBaseSession {

	protected DCCommSession parentSession;
	protected DotCmdBase parentBase;

    protected String userid = null;
    protected String password = null;
	protected byte[] pwKey = null;
	protected DeviceTableEntry targetEntry = null;

   /**
     * <br>Constructor for the object - base.
     * <br><br> 
     *
     *  @param  _parentSession   The parent session whose base carries the RS485 traffic.
     *  @param  _targetEntry     The device to reach over the RS485 bus.
     */
    
	public DCRS485Base (DCCommSession _parentSession, DeviceTableEntry _targetEntry) {
		// Starts in CSSessionClosed, so logon or openDestination must come first.
		super (CSSession.getDefaultInstance());
		parentSession = _parentSession;
		// The parent must return a DotCmdBase, or this cast throws ClassCastException.
		parentBase = ((DotCmdBase)parentSession.getBase());
		targetEntry = _targetEntry;
	}
	
	public int[] getConnectionStack() {
		
		int [] underlying = parentBase.getConnectionStack();
		// This base's own entry goes in front of the parent's stack, for example parent {a, b}
		// gives {1025, a, b}.
		int prop = 1025;

		int[] stack = new int[underlying.length + 1];
		stack[0] = prop;

		for (int i=0; i<underlying.length; i++)
			stack[i+1]=underlying[i];

		return stack;
	}

	public void setUserid (String _userid) {
		userid = _userid;
	}

	public void setPassword (String _password) {
		password = _password;
	}

	/**
		Logon through the parent base, sending the stored user id and password
	*/	
	public void stateLogon()
		throws SPException
		{
			try {
					// The parent session is read before the destination is opened; a failure
					// aborts the whole logon.
					DCSysInterconnectFactory.do27Read(parentSession);
					// The steps call the state hooks directly, bypassing the CSSession state
					// checks; the order is open, user id, password, connect.
					stateOpenDestination(null);
				stateSendUserid(userid);
				stateSendPassword(password);

				stateConnect();

			} catch (SPException spe) {
				ASMLog.warning.println ("LIB -- DC.COMM DCRS485Base.stateLogon() Caught " + spe);
				try {
					// Clean-up runs on any failure, including one before the RS485 session was
					// activated, in which case stateLogoff's own send may fail.
					stateLogoff();
				} catch (SPCommException spe1) {
					ASMLog.verbose.println ("LIB -- DC.COMM DCRS485Base.stateLogon()  Caught " + spe1 + " while logging off in the error path. ");
				}
				// The original exception is rethrown, not the clean-up failure.
				throw spe;
			}
	}

	public void openDestination () throws SPException {
		((CSSession)getConnectionState()).openDestination (this, null);
	}

	void stateOpenDestination (Object obj)
	    throws SPException {
			sendLogin();
			// The parent moves to its RS485 state only after the login command has been validated.
			parentBase.setRS485SessionActive();
		}
		
//	Sends the RS485 primary SP access command for the target device.
	protected void sendLogin () throws SPException {
		// validate runs on the parent's response; the parent must be able to sendCommand, that is,
		// be open.
		CommandFormatter.validate (parentBase.sendCommand(CommandFormatter.format(true, Commands.SPC_RS485_PRIMARY_SP_ACCESS, getLoginParm(targetEntry) )));
		//requires a sleep here.
		try { Thread.sleep(100L); } catch (InterruptedException ie) {
			// An interrupt cuts the pause short, is only logged, and does not restore the
			// interrupt flag.
			ASMLog.warning.println("RS485Base::openDestination() Interrupted while sleeping after sending 27 write. ");}
	}

	public void stateSendUserid (String _userid)
	    throws SPException 
		{
			byte[] result = null;
			result = RemoteFormatter.getSendUserID(_userid);
    		// This depends on the parent already being in the RS485 state, as set by
    		// stateOpenDestination.
    		result = parentBase.sendRS485Command (result);

			CommandFormatter.validate (result);
			// the response carries the two-byte key used to send the password
			pwKey = new byte[2];
	        result = CommandFormatter.getData(result);
			// The response data must hold at least two bytes, or this throws
			// ArrayIndexOutOfBoundsException.
			pwKey[0] = result[0];
			pwKey[1] = result[1];

			this.userid = _userid;
            setUserid(_userid); 
	    }

    void stateSendPassword (String _password)
        throws SPException 
    {
    	// pwKey comes from stateSendUserid; it is null after a reset or before a user id has been
    	// sent.
    	byte[] cmd = RemoteFormatter.getSendPassword (_password, pwKey);
        if (!(RemoteFormatter.validatePasswordResponse (parentBase.sendRS485Command(cmd)))) {
        	ASMLog.error.println("RS485Base.sendPassword: password send failed.");
        	throw new CommSessionStateException ("RS485Base.sendPassword: password was not accepted.");
        }
        
        // The password is stored only once the target has accepted it.
        setPassword(_password); 
    }

    /**
     * Nothing is sent here; the connect step only moves the state to open.
     */
    void stateConnect () throws SPException 
	{}
    
   /**  Sends the coded command to the target device through the parent base's RS485 session.
	 * <br>
	 * @param  _bytesToSend  The command bytes to send.
	 * @return byte[]        Response bytes.
	 * @exception SPCommException
	 */
	public byte[] stateSendCommand (byte[] _bytesToSend)
	       throws SPCommException {
		// Normal commands to this base become RS485 commands on the parent.
		return parentBase.sendRS485Command (_bytesToSend);
	}

    public byte[] sendRS485Command (byte[] _bytesToSend) 
    	throws SPCommException
    	{ throw new CommAlreadyOpenException("DCRS485Base.sendRS485Command() cannot send directly to RS485 bus.");
    	}

    public byte[] stateSendRS485Command (byte[] _bytesToSend) 
    	throws SPCommException
    	{ throw new CommAlreadyOpenException("DCRS485Base.stateSendRS485Command() cannot send directly to RS485 bus. "); }


	public void stateResetConnection () {
 		try {
 			// Failures are logged and the key is cleared anyway, so a reset always completes.
 			stateLogoff();
		} catch (SPException spe) {
			ASMLog.warning.println ("RS485Base.resetConnection() Caught " + spe);
		}
		pwKey = null;
	}

    // need to actually close the chain
    public void stateLogoff() 
    	throws SPException
	   {
			// The logoff is sent before the parent leaves the RS485 state, since sendRS485Command
			// works only while the parent is in that state.
			parentBase.sendRS485Command (RemoteFormatter.getLogoff());
			parentBase.setRS485SessionInactive();
		}

    public int bufferSize () 
		{ return parentBase.bufferSize(); }

    /**
     * The timeout belongs to the parent; this base reports it as unsupported.
     */
    public boolean setTimeout (int _timeout) 
		{ return false; }

    public int getTimeout ()
		{ return 0; }

	/*
	* packs the name, fru, and serial number as consecutive zero-terminated strings
	*/
	protected static byte[] getLoginParm (DeviceTableEntry entry) {
		// Each string takes its length plus one terminator, for example name "ab", fru "c" and
		// serial "" give 3 + 2 + 1 = 6 bytes.
		byte[] flat = new byte[entry.getName().length() + entry.getFru().length() + entry.getSerialNumber().length() + 3]; 

		int offset = 0;
		IntelByteBuffer.WriteASCIIZ (flat, entry.getName(), offset);
		offset += (entry.getName().length() + 1);
		IntelByteBuffer.WriteASCIIZ (flat, entry.getFru(), offset);
		offset += (entry.getFru().length() + 1);
		IntelByteBuffer.WriteASCIIZ (flat, entry.getSerialNumber(), offset);
		return flat;
	}

}
