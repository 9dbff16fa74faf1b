/*
 * Sends reboot and PXE-boot commands to the service processor through the command base taken from
 * the session at construction. Each method builds a request with SystemBootFormatter and sends it.
 * The reboot and PXE-set calls report success by validating the reply, while the PXE read parses a
 * boolean from it.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.system;

import com.ibm.sysmgt.lib.comm.SPCmdBase;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.system.boot.SystemBootProviderInterface;
import com.ibm.util.debug.ASMLog;

public class SystemBootProvider
	implements SystemBootProviderInterface
{
	private SPCmdBase spComm;

	/**
		Constructor
		@param session session to service processor
	**/
	public SystemBootProvider(DCCommSession session)
	{
		spComm = session.getBase();
	}

	public boolean wSPRebootWithShutdown()
				throws
					SPException
	{
		byte cmd[] = SystemBootFormatter.getSPRebootWithOSShutdown();
		CommandFormatter.printCmdOn(ASMLog.verbose,cmd);
		// The reply replaces the request in cmd, so the second verbose print shows what came back.
		cmd = spComm.sendCommand(cmd);
		CommandFormatter.printCmdOn(ASMLog.verbose,cmd);
		return SystemBootFormatter.validate(cmd);
	}

	public boolean wSPRebootNow()
		throws
			SPException
	{
		byte[] cmd = SystemBootFormatter.getSPRebootNow();
		CommandFormatter.printCmdOn(ASMLog.verbose,cmd);
		cmd = spComm.sendCommand(cmd);
		CommandFormatter.printCmdOn(ASMLog.verbose,cmd);
		// Identical to the graceful reboot except for the command code.
		return SystemBootFormatter.validate(cmd);
	}

	public boolean getPXEBootFlag()
				throws
					SPException
	{
		// Throws CmdUnsupportedException if the reply is not a PXE boot reply.
		return SystemBootFormatter.getPXEBootFromCmd(spComm.sendCommand(SystemBootFormatter.getPXEBootCmd()));
	}

	public boolean setPXEBootFlag(boolean pxeBoot)
				throws
					SPException
	{
		return SystemBootFormatter.validate(spComm.sendCommand(SystemBootFormatter.getPXEBootCmd(pxeBoot)));
	}
}
