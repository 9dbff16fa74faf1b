/*
 * Parses one raw log record from the service processor into the fields of LogEntry. The
 * constructor reads a little-endian record length, then a source name of up to 8 ASCII bytes at
 * offset 2. A severity byte follows at offset 11, and a 7-byte timestamp at offset 12 is decoded
 * by the SPClock. POSTBIOS records get their own message layout and fall back to the generic text
 * parse when that fails. A record that is too short, or whose length field exceeds the buffer,
 * keeps only the current time.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.system;

import com.ibm.sysmgt.lib.protocol.dotcommand.SPClock;
import com.ibm.sysmgt.lib.system.log.LogEntry;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.StringHelper;
import com.ibm.util.debug.ASMLog;

import java.util.GregorianCalendar;

public class SPLogEntry
	extends LogEntry
{
	public static final String LOGGING_SRC_POSTBIOS = "POSTBIOS";

	public static final String LOGGING_SRC_SVCPROC = "SVCPROC";

	public static final String LOGGING_SRC_SAL_EFI = "SAL/EFI";

	public static final int MIN_LENGTH = 20;

	public SPLogEntry(byte[] cmd, SPClock clock)
	{
		super(cmd);

		String logPrefix = "LIB - SYS.DC -- SPLogEntry::SPLogEntry";
		boolean bParsed = false;
		// Records of 20 bytes or fewer are rejected, because the fixed header alone runs to offset
		// 19.
		if (cmd.length > MIN_LENGTH)
		{
			errorDataLength = IntelByteBuffer.ReadUSHORT(cmd, 0);
			if (errorDataLength <= cmd.length)
			{
				// determine log source string terminator
				int strLength = 0;
				// Stops at a zero byte, after 8 characters, or at the declared record length,
				// whichever comes first.
				for (int i = 2; (rawData[i] != 0) && (strLength < 8) && (i < errorDataLength); i++, strLength++)
					;
				try
				{
					loggingSource = new String(rawData, 2, strLength, "ASCII");
				}
				catch (Exception e)
				{
					ASMLog.error.println(logPrefix + " caught " + e);
					loggingSource = "";
				}

				errorDataOffset = 11;

				severity = rawData[errorDataOffset++];

				byte timeBytes[] = new byte[7];
				System.arraycopy(cmd, errorDataOffset, timeBytes, 0, 7);
				time = clock.getCalendar(timeBytes);

				// errorDataOffset is now 19, which is 11 plus the severity byte plus 7 clock
				// bytes, so the message starts there.
				errorDataOffset += 7;

				if (loggingSource.equals(LOGGING_SRC_POSTBIOS))
				{
					bParsed = parsePostBiosEntry(cmd);
				}
				if (bParsed == false)
				{
					parseErrorData(cmd);
					bParsed = true;
				}
			}
			else
			{
				ASMLog.error.println(logPrefix + " incorrect data length = " + errorDataLength);
			}
		}
		else
		{
			ASMLog.error.println(logPrefix + " insufficient data length = " + cmd.length);
		}
		if (bParsed == false)
		{
			time = new GregorianCalendar();
		}
	}

	/**
	 * Copies bytes from errorDataOffset up to the terminator, or up to errorDataLength when none
	 * is found. It sets dataType to 2 when StringHelper classes the bytes as string data and to 3
	 * otherwise, and always stores the printable form.
	 */
	protected void parseErrorData(byte[] cmd)
	{
		int pos = errorDataOffset;
		int nullTerm = -1;
		// The message ends at the first zero byte in range.
		for (int i = pos; i < errorDataLength; i++)
		{
			if (cmd[i] == 0)
			{
				nullTerm = i;
				break;
			}
		}

		int endOfString = nullTerm;
		if (endOfString == -1)
		{
			endOfString = errorDataLength;
		}

		byte[] messageData = new byte[endOfString - pos];
		System.arraycopy(cmd, pos, messageData, 0, endOfString - pos);
		if (StringHelper.isStringData(messageData))
		{
			dataType = 2;
		}
		else
		{
			dataType = 3;
		}
		message = StringHelper.toPrintableString(messageData);
	}

	/**
	 * The POSTBIOS layout holds a zero-terminated code, then five bytes skipped from the code's
	 * terminator, then a zero-terminated text. The message becomes that text followed by " - Code
	 * " and the code. Returns false when nothing lies past the skipped bytes, so the constructor
	 * falls back to the generic parse.
	 */
	protected boolean parsePostBiosEntry(byte[] cmd)
	{
		boolean bParsed = false;
		int pos = errorDataOffset;

		while ((pos < errorDataLength) && (cmd[pos] != 0))
		{
			pos++;
		}
		if (pos > 0)
		{
			message = " - Code " + IntelByteBuffer.ReadASCIIZ(cmd, errorDataOffset, pos);
		}
		else
		{
			message = "";
		}
		pos += 5;

		if (pos < errorDataLength)
		{
			int end = pos;
			while ((end < errorDataLength) && (cmd[end] != 0))
			{
				end++;
			}

			message = IntelByteBuffer.ReadASCIIZ(cmd, pos, (end - pos)) + message;
			bParsed = true;
		}
		return bParsed;
	}
}
