package com.ibm.sysmgt.lib.protocol.dotcommand;

import com.ibm.sysmgt.lib.comm.SPCmdBase;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.util.debug.ASMLog;
import com.ibm.util.debug.Dump;

import java.util.Calendar;
import java.util.SimpleTimeZone;

/**
 *  The SPClock encapuslates the process of converting
 *  between java.util.Calendar instances and the representation
 *  of date and time used by the Service Processor.
 */
public class SPClock
{
	protected SPCmdBase spComm;
	protected long spOffset;
	protected long localOffset;
	protected long conversionOffset;

	public SPClock(SPCmdBase spcom)
	{
		spComm = spcom;

		// query the SP offset; without a valid reply a zero offset is assumed
		double timezone = 0.0;
		try {
			byte[] cmd = TimeFormatter.getGMTOffsetCmd();
			cmd = spComm.sendCommand(cmd);
			if (CommandFormatter.validate(cmd))
				timezone = TimeFormatter.getGMTOffsetFromCmd(cmd);
		} catch (SPException spe) {
			// fall back to the zero offset below
		}
		// Hours and minutes (hours.mm) are turned into milliseconds.
		spOffset = TimeFormatter.translateDoubleToMilliseconds(timezone);

		Calendar c = Calendar.getInstance();
		// Only ZONE_OFFSET is used, so daylight saving time is not counted.
		localOffset = c.get(Calendar.ZONE_OFFSET);
		conversionOffset = localOffset - spOffset;
	}

	/**
	 * Returns an array of values for the passed Calendar.
	 *
	 * @param c the Calendar from which to get the bytes
	 * @param buffer The output buffer
	 * @param offset The offset in the buffer to put the bytes
	 * @return a byte array of seven elements each conatining
	 *   a second digit value
	 */
	public byte[] getBytes(Calendar c, byte[] buffer, int offset)
	{
		// The year is kept as two digits, so 2005 becomes 5.
		int year = c.get(Calendar.YEAR) % 100;
		buffer[offset+0] = (byte) year;
		// Calendar months start at 0, so one is added to give January as 1.
		buffer[offset+1] = (byte) (c.get(Calendar.MONTH) + 1);
		for (int i=2; i<7; i++) {
			// Slots 2 to 6 hold day, day of week, hour, minute and second, in the order of
			// timeValues.
			buffer[offset+i] = (byte) c.get(timeValues[i]);
		}
		if (ASMLog.getVerboseEnabled()) Dump.dump(ASMLog.verbose, "LIB - DC.DC -- SPClock.getBytes()", buffer, buffer.length);
		return buffer;
	}

	/**
	 * Returns an array of values for the given Calendar.
	 *
	 * @param c the Calendar from which to get the bytes
	 * @return a byte array of seven elements each conatining
	 *   a second digit value
	 */
    public byte[] getBytes(Calendar c)
    {
		// The new seven-byte buffer holds the fields from year to second.
		return getBytes(c, new byte[7], 0);
    }

	/**
	 * Returns a Calendar object for the SP time.
	 *
	 * @param bytes the SP date and time bytes
	 * @return a Calendar set to a new time
	 */
	public Calendar getCalendar(byte[] bytes)
	{
		ASMLog.verbose.println("SPClock.getCalendar() ");
		for (int i=0; i<bytes.length; i++) ASMLog.verbose.print(" "+bytes[i]);
		ASMLog.verbose.println(" ");

		// the SP's wall time, in the SP's time zone
		Calendar result = Calendar.getInstance(new SimpleTimeZone((int) spOffset, "SP"));

		// override year.  Assumes no dates before 1990
		int year = bytes[0];
		// Two-digit years below 90 map to 2000 and later; 90 to 99 map to the 1990s.
		if (bytes[0] < 90)
			 year += 2000;
		 else
			 year += 1900;
		result.set(Calendar.YEAR, year);

		result.set(Calendar.MONTH, bytes[1]-1);
		result.set(Calendar.DAY_OF_MONTH, bytes[2]);
		// Byte 3 (day of week) is skipped; it follows from the date.
		result.set(Calendar.HOUR_OF_DAY, bytes[4]);
		result.set(Calendar.MINUTE, bytes[5]);
		result.set(Calendar.SECOND, bytes[6]);

		return result;
	}

	public static int[] timeValues =
	{Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.DAY_OF_WEEK,
	 Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
}
