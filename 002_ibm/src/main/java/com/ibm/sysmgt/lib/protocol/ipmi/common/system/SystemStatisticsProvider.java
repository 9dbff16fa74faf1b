package com.ibm.sysmgt.lib.protocol.ipmi.common.system;

import com.ibm.sysmgt.lib.comm.ipmi.IPMICommSession;
import com.ibm.sysmgt.lib.comm.ipmi.IPMIMessage;
import com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest;
import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetChassisStatusResponse;
import com.ibm.sysmgt.lib.system.SystemStatisticsProviderInterface;
import com.ibm.util.debug.ASMLog;

/**
 * class SystemStatisticsProvider<br>
 * <br>
  */
public class SystemStatisticsProvider implements SystemStatisticsProviderInterface {

	protected final IPMICommSession session;

	public SystemStatisticsProvider(IPMICommSession _session){
		session = _session;
	}

	/**
	 * powerOn.<br>
	 * <br>
	 * Reads the chassis status.<br>
	 * <br>
	 * @return true if powered on.
	 * @exception SPException thrown if an error happens.
	 * @see com.ibm.sysmgt.lib.system.SystemStatisticsProviderInterface#powerOn()
	 */
	public boolean powerOn() throws SPException {
		// chassis netfn, main LUN, get chassis status command
		IPMIRequest req = new IPMIRequest((byte)0, (byte)0, (byte)1);    							
		// The request bytes are netfn 0, LUN 0 and command 1, as the comment above says.
		IPMIResponse temp = session.getProvider().sendRequest(req);
		GetChassisStatusResponse resp = GetChassisStatusResponse.getInstance(temp); 
		// The dump happens before the completion code is checked, so a failing response is dumped
		// too.
		if (IPMIMessage.DEBUG_DUMP)
			resp.printOn(ASMLog.verbose);
		// Turns a command-specific completion code into an exception before the power bit is read,
		// so an error status never comes back as false.
		resp.cmdSpecificCompletionCodeToException();
		// True only when the chassis status reports power on.
		return resp.getPowerOn();
	}

	/**
	 * restartCount.<br>
	 * <br>
	 * IPMI does not support the restartCount.<br>
	 * <br>
	 * @throws CmdUnsupportedException in IPMI.
	 * @return restart count.
	 * @exception SPException thrown if an error happens.
	 * @see com.ibm.sysmgt.lib.system.SystemStatisticsProviderInterface#restartCount()
	 */
	public int restartCount() throws SPException {
		// Always throws; there is no IPMI command behind this value.
		throw new CmdUnsupportedException("not an IPMI cmd");
	}
	
	/**
	 * powerOnHours.<br>
	 * <br>
	 * IPMI does not support the powerOnHours.<br>
	 * <br>
	 * @throws CmdUnsupportedException in IPMI.
	 * @return the number of hours the system has been powered on.
	 * @exception SPException thrown if an error happens.
	 * @see com.ibm.sysmgt.lib.system.SystemStatisticsProviderInterface#powerOnHours()
	 */
	public int powerOnHours() throws SPException {
		// Always throws, like restartCount.
		throw new CmdUnsupportedException("not an IPMI cmd");
	}
	
	/**
	 * currentState.<br>
	 * <br>
	 * IPMI does not support the currentState.<br>
	 * <br>
	 * @throws CmdUnsupportedException in IPMI.
	 * @return the current state of the system.
	 * @exception SPException thrown if an error happens.
	 * @see com.ibm.sysmgt.lib.system.SystemStatisticsProviderInterface#currentState()
	 */
	public byte currentState() throws SPException {
		// Always throws, like restartCount.
		throw new CmdUnsupportedException("not an IPMI cmd");
	}

}
