/*
 * Reads and sets the blue identify light on the service processor. The read sends a data-less
 * command and returns the first data byte of the reply. The set sends the same command code with
 * one state byte and returns whether the reply validates.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.system;

import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.system.SystemIdentifierInterface;
import com.ibm.util.debug.ASMLog;
import com.ibm.util.debug.Dump;

public class SystemIdentifier
	implements SystemIdentifierInterface
{
	protected DCCommSession session;
    
	public SystemIdentifier(DCCommSession _session)
	{
		session = _session;
	}
    
	public int getBlueLightState()
		throws
			SPException
	{
		byte[] cmd = getBlueLightStatusCmd();
		cmd = session.getBase().sendCommand(cmd);
		return SystemIdentifier.getBlueLightStatusFromCmd(cmd);
	}
        
	public boolean setBlueLightState(int state)
		throws
			SPException
	{
		byte[]  cmd = getBlueLightStatusCmd(state);
		cmd = session.getBase().sendCommand(cmd);
		return CommandFormatter.validate(cmd);
	}
        
	protected static byte[] getBlueLightStatusCmd()
	{
		return CommandFormatter.format(Commands.SPC_BLUELIGHT_CMD);
	}
    
	/**
	 * Needs at least one data byte. With none, it logs an error, dumps the reply to the verbose
	 * log and throws CmdFailedException. With more than one, it logs an error but still returns
	 * the first byte. The byte is sign-extended, so 0xFF comes back as -1.
	 */
	protected static int getBlueLightStatusFromCmd(byte[] result)
		throws
			SPException
	{
		final String logPrefix = "LIB - DC.SYS -- SystemIdentifier.getBlueLightStatusFromCmd()";

		if (CommandFormatter.validate(result))
		{

			byte data[] = CommandFormatter.getData(result);
			if ( data.length < 1)
			{
				ASMLog.error.println(
					logPrefix
					+"wrong data length returned ("+data.length+").");
				Dump.dump(
						ASMLog.verbose, 
						logPrefix, 
						result,
						result.length);
				throw new CmdFailedException("insufficient data returned");
			}
			else if ( data.length > 1)
			{
				ASMLog.error.println(
					logPrefix
					+"wrong data length returned ("+data.length+").");
				return data[0];
			}
			else
			{
				return data[0];
			}
		}

		// Reached only when validate returns false.
		ASMLog.error.println(
			logPrefix
			+" Unreachable statement reached. ");
		throw new CmdFailedException("Unreachable statement reached.");
	}

	protected static byte[] getBlueLightStatusCmd(int status)
	{
        byte data[] = new byte[1];

		// Only the low eight bits of state are sent; for example, 257 goes out as 1.
		data[0] = (byte)status;
		return CommandFormatter.format(true, Commands.SPC_BLUELIGHT_CMD, data);
	}
}
