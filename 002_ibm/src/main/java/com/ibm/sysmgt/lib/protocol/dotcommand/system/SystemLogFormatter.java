/*
 * Builds and decodes POST log commands: reads of the newest or next entry, log clear and
 * application alerts. Replies to a read are unwrapped into SPLogEntry objects decoded with the
 * given clock.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.system;

import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.SPClock;
import com.ibm.util.IntelByteBuffer;

import java.util.Calendar;

public class SystemLogFormatter
	extends CommandFormatter
{
	/**
	 * Layout of an application alert record, matching the header that SPLogEntry parses. The
	 * length is at 0, the source at 2, the type at 11, the 7-byte clock at 12 and the message from
	 * 19.
	 */
	public static final int APPL_ALERT_OFFSET_LENGTH = 0;
	public static final int APPL_ALERT_OFFSET_LOG_SRC = 2;
	public static final int APPL_ALERT_OFFSET_TYPE = 11;
	public static final int APPL_ALERT_OFFSET_CLOCK = 12;
	public static final int APPL_ALERT_FIXED_LENGTH = 19;
	public static final int APPL_ALERT_OFFSET_VARIABLE = 19;

	public static byte[] getPOSTReadEntry(boolean readLatest)
	{
		byte cmd[] = format(Commands.SPC_POST_LOG_LIFO_READ);
		if (readLatest == false)
		{
			// When readLatest is false, byte 0 is overwritten with 3 to ask for the next entry
			// instead of the newest.
			cmd[0] = 3;
		}

		return cmd;
	}

	/**
		Given a command, returns a SPLogEntry.
		@exception CmdMismatchException Thrown if not passed a POST LIFO read command
	**/
	public static SPLogEntry getPOSTReadEntry(byte[] cmd, SPClock clock)
		throws
			CmdMismatchException
	{
		if (!sameCommand(Commands.SPC_POST_LOG_LIFO_READ, cmd))
		{
			throw new CmdMismatchException("Not an SPC_POST_LOG_LIFO_READ cmd");
		}
		byte[] data = getData(cmd);
		SPLogEntry logEntry = null;

		// An empty data part yields null, which SystemLogProvider treats as the end of the log.
		if (data.length > 0)
		{
			logEntry = new SPLogEntry(data, clock);
		}

		return logEntry;
	}

	public static byte[] getClearLogCmd()
	{
		byte data[] = new byte[0];

		return format(true, Commands.SPC_POST_LOG_CLEAR, data);
	}
	
	public static byte[] getPostApplicationAlertCmd(String loggingSource, Calendar c, byte type, String msg, SPClock clock)
		throws
			SPException
	{
		// Length covers the 19-byte header, the message and its zero terminator. For example, a
		// 9-character message gives 29 bytes.
		int length = APPL_ALERT_FIXED_LENGTH + msg.length() + 1;
		byte[] data = new byte[length];
		
		IntelByteBuffer.WriteUSHORT(data,length,APPL_ALERT_OFFSET_LENGTH);
		IntelByteBuffer.WriteASCIIZ(data,loggingSource,APPL_ALERT_OFFSET_LOG_SRC);
		IntelByteBuffer.WriteASCIIZ(data,msg,APPL_ALERT_OFFSET_VARIABLE);
		data[APPL_ALERT_OFFSET_TYPE] = type;
		// The clock encodes the calendar into the 7 bytes starting at offset 12.
		clock.getBytes(c,data,APPL_ALERT_OFFSET_CLOCK);
		return format(Commands.SPC_POST_APPLICATION_ALERT,data,length);
	}
}
