/*
 * Implements the general configuration interface over an IPMI session, where restartMP is the only
 * method that does any work. It sends a cold reset request through the session's provider and
 * wraps the reply as a ColdResetResponse. Every other method throws CmdUnsupportedException
 * without touching the session.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.libconfig;

import com.ibm.sysmgt.lib.comm.ipmi.IPMICommSession;
import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.libconfig.GeneralConfigProviderInterface;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.ColdResetRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.ColdResetResponse;
import com.ibm.util.debug.ASMLog;

/**
 * This GeneralConfig provides the implementation of restartMP() using the IPMI
 * Cold Reset.
 */
public class GeneralConfigProvider implements GeneralConfigProviderInterface {

	/**
	 * Final and set once by the constructor, and restartMP is its only user.
	 */
	protected final IPMICommSession session;

	public GeneralConfigProvider(IPMICommSession _session) {
		this.session = _session;

		ASMLog.verbose.println("GeneralConfigProvider.GeneralConfigProvider() - constructed");
	}

	public boolean restartMP() throws SPException {
		ASMLog.verbose.println("GeneralConfigProvider.restartMP() - entered");

		ColdResetRequest req = new ColdResetRequest();
		IPMIResponse tResp = this.session.getProvider().sendRequest(req);
		ColdResetResponse resp = ColdResetResponse.getInstance(tResp);
		// The return below is always true, so a failed reset reaches the caller only as an
		// exception from the calls above, including this one.
		resp.cmdSpecificCompletionCodeToException();

		return (true);
	}
	
	/**
	 * Throws on every call, like the other unsupported methods below.
	 */
	public void resetToDefaultConfig() throws SPException {
		throw new CmdUnsupportedException(
				"resetToDefaultConfig() is not supported for IPMI");
	}

	public int getFailoverDisabledInterval() throws SPException {
		throw new CmdUnsupportedException(
				"getFailoverDisabledInterval() is not supported for IPMI");
	}

	public void setFailoverDisabledInterval(int _interval) throws SPException {
		throw new CmdUnsupportedException(
				"setFailoverDisabledInterval() is not supported for IPMI");
	}

	public void forceFailover() throws SPException {
		throw new CmdUnsupportedException(
				"forceFailover() is not supported for IPMI");
	}
	
	public byte getHostOS() throws SPException {
		throw new CmdUnsupportedException(
			"getHostOS() is not supported for IPMI");
	}
	
	public void setHostOS(byte hostOS) throws SPException {
		throw new CmdUnsupportedException(
			"setHostOS() is not supported for IPMI");
	}

}
