package com.ibm.sysmgt.lib.protocol.dotcommand.system;

import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.util.debug.ASMLog;

public class SystemBootFormatter
	extends CommandFormatter
{
	/**
	 * Reboot requests carry an empty data payload; the first one asks for an OS shutdown before
	 * the reboot.
	 */
	public static byte[] getSPRebootWithOSShutdown()
	{
		byte[] noData = new byte[0];

		return format(true, Commands.SPC_REBOOT_GRACEFULL, noData);
	}

	public static byte[] getSPRebootNow()
	{
		byte[] noData = new byte[0];

		return format(true, Commands.SPC_REBOOT_NOW, noData);
	}

	/**
		Format a command to determine if PXE boot is enabled.
		@return Command to determine if PXE boot is enabled.
	**/
	public static byte[] getPXEBootCmd()
	{
		return format(Commands.SPC_PXE_BOOT);
	}

	public static boolean getPXEBootFromCmd(byte[] cmd)
				throws
					SPException
	{
		// A reply to any other command is rejected first so its payload is never read as a PXE
		// flag.
		if (!sameCommand(Commands.SPC_PXE_BOOT, cmd))
		{
			throw new CmdUnsupportedException("Not an SPC_PXE_BOOT cmd. ");
		}
		// This relies on validate throwing for a failed reply, so the false return below is only a
		// fallback.
		if (validate(cmd))
			return getBooleanDataFromSLIM(cmd);

		ASMLog.error.println("SystemBootFormatter::getPXEBootFromCmd() unreachable statement reached.");
		return false;
	}


	/**
		Format a command to set PXE boot flag.
		@param pxeBoot Set to true if system should boot off of PXE server
		@return Command to set boot flag
	**/
	public static byte[] getPXEBootCmd(boolean pxeBoot)
	{
		return format(Commands.SPC_PXE_BOOT, pxeBoot);
	}
}
