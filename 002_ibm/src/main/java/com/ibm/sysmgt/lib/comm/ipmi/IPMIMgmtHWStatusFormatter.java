/*
 * Builds and reads a hardware status byte array. Byte 0 holds 10, byte 1 the overall status, byte
 * 2 one plus the SP count, and byte 3 the count, followed by one status byte per SP from offset 4.
 * Static helpers work from offset 0, while the instance getters read relative to the inherited
 * start offset.
 */
package com.ibm.sysmgt.lib.comm.ipmi;

import com.ibm.sysmgt.lib.comm.MgmtHWStatusFormatter;
import com.ibm.util.debug.ASMLog;

public class IPMIMgmtHWStatusFormatter extends MgmtHWStatusFormatter
{
	protected static final int SP_DATA_LENGTH = 1;
	public static final int RESPONSE_SET_MIN_LENGTH = 4;
	public static final int HW_STATUS_SET_OFFSET_COUNT = 3;
	public IPMIMgmtHWStatusFormatter(byte[] _status)
	{
		super(_status, (byte)10);
	}
	public int getCount()
	{
		int index = start + HW_STATUS_SET_OFFSET_COUNT;
		return status[index];
	}
	public byte getCommStatus(int spIndex)
	{
		int index = start + RESPONSE_SET_MIN_LENGTH + (spIndex * SP_DATA_LENGTH);
		return status[index];
	}
	/**
	 * An empty status with overall 0, length byte 1 and count 0.
	 */
	public static byte[] getDefaultResponse()
	{
		byte[] status = new byte[4];
		status[0] = 10;
		status[1] = 0;
		status[2] = 1;
		status[RESPONSE_SET_MIN_LENGTH - 1] = 0;
		return status;
	}
	public static byte[] getIPMIMgmtHWStatus(byte overall, byte[] individual)
	{
		int numSPs = 0;
		if (individual != null)
		{
			numSPs = individual.length;
		}
		byte[] status = new byte[RESPONSE_SET_MIN_LENGTH + (numSPs * SP_DATA_LENGTH)];
		status[0] = 10;
		status[1] = overall;
		// Counts the count byte plus one byte per SP, so three SPs give 4.
		status[2] = (byte) (1 + (numSPs * SP_DATA_LENGTH));
		status[RESPONSE_SET_MIN_LENGTH - 1] = (byte) numSPs;
		if (numSPs != 0)
		{
			System.arraycopy(individual, 0, status, RESPONSE_SET_MIN_LENGTH, individual.length);
		}
		return status;
	}
	/**
	 * spIndex is not checked against the count; an index past the array end throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static void setSPStatus(byte[] status, int spIndex, byte spStatus)
	{
		status[RESPONSE_SET_MIN_LENGTH + spIndex] = spStatus;
	}
	public static byte readSPStatus(byte[] status, int spIndex)
	{
		return status[RESPONSE_SET_MIN_LENGTH + spIndex];
	}
	/**
	 * {10, 0, 1, 0} plus status s gives {10, 0, 2, 1, s}; an array shorter than four bytes is
	 * first replaced by the default, which drops its contents.
	 */
	public static byte[] addSPStatus(byte[] oldStatus, byte spStatus)
	{
		String str = "IPMIMgmtHWStatusFormatter.addSPStatus() ";
		if (oldStatus.length < RESPONSE_SET_MIN_LENGTH)
		{
			ASMLog.verbose.println(str + " need to create new default response.");
			oldStatus = getDefaultResponse();
		}
		byte[] newStatus = new byte[oldStatus.length + SP_DATA_LENGTH];
		ASMLog.verbose.println(str + " Old Status array length = " + oldStatus.length);
		ASMLog.verbose.println(str + " new status array length = " + newStatus.length);
		System.arraycopy(oldStatus, 0, newStatus, 0, oldStatus.length);
		newStatus[2] = (byte) (newStatus[2] + SP_DATA_LENGTH);
		byte spCount = newStatus[HW_STATUS_SET_OFFSET_COUNT];
		newStatus[HW_STATUS_SET_OFFSET_COUNT] = (byte) (spCount + 1);
		// The new entry goes at offset 4 plus the old count, right after the existing entries.
		int index = RESPONSE_SET_MIN_LENGTH + (spCount * SP_DATA_LENGTH);
		newStatus[index] = spStatus;
		return newStatus;
	}
}
