/*
 * Builds and decodes the dot-command frames for reading the POST log one entry at a time and for
 * clearing it.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.bladecenter;

import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.SPClock;

public class BladeCenterLogFormatter extends CommandFormatter
{
	public static byte[] readPOSTEntry(boolean readLatest)
	{
		byte[] cmd = format(Commands.MM_POST_LOG_LIFO_READ);

		if (!readLatest)
		{
			// Every read after the first in a pass uses this variant, with its first byte set to
			// 3.
			cmd[0] = 3;
		}	// if !readLatest

		return (cmd);
	}	// readPOSTEntry()


	public static BladeCenterLogEntry getPOSTReadEntry(byte[] cmd, SPClock clock) throws CmdMismatchException
	{
		if (!sameCommand(Commands.MM_POST_LOG_LIFO_READ, cmd))
		{
			throw (new CmdMismatchException("Not an MM_POST_LOG_LIFO_READ cmd"));
		}	// if !sameCommand(Commands.MM_POST_LOG_LIFO_READ, cmd[0])

		byte[] data = getData(cmd);
		BladeCenterLogEntry logEntry = null;

		// An empty payload yields null, which the provider's read loops take as the end of the
		// log.
		if (data.length > 0)
		{
			logEntry = new BladeCenterLogEntry(data, clock);
		}	// if data.length > 0

		return (logEntry);
	}	// getPOSTReadEntry()


	public static byte[] getClearLogCmd()
	{
		byte[] data = new byte[0];

		return (format(true, Commands.SPC_POST_LOG_CLEAR, data));
	}	// getClearLogCmd()
}
