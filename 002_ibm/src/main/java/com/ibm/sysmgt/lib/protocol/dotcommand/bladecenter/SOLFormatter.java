/*
 * Builds and parses the byte-array commands that read and set serial-over-LAN settings: a global
 * enable flag, a VLAN ID, timing and retry values, per-blade enable, IP address, session status
 * and support flags, an IP range, and escape and reset key sequences. Each setting has a builder
 * with no data that produces a read request and a builder with data that produces a write request,
 * both through the inherited format methods. Each parser first rejects a command of the wrong kind
 * with sameCommand, then checks it with validate, then decodes the bytes returned by getData.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.bladecenter;

import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPCmdException;
import com.ibm.sysmgt.lib.exception.SPDataException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.NetworkByteOrder;
import com.ibm.util.StringHelper;
import com.ibm.util.debug.ASMLog;

import java.io.CharConversionException;

/**
 * Every member is static and there is no state, so the methods can be called in any order and from
 * any thread.
 */
public class SOLFormatter extends CommandFormatter {
	/**
	 * Session status codes that the byte returned by getBladeSessionStatusFromCmd can be compared
	 * with.
	 */
	public final static int SOL_SESSION_STATUS_NOT_READY	=	0;
	public final static int SOL_SESSION_STATUS_READY		=	1;
	public final static int SOL_SESSION_STATUS_ACTIVE		=	2;

	public static byte[] getGlobalEnableCmd()
		throws SPException {
		return format(Commands.SOL_GLOBAL_ENABLE);
	}

	/**
	 * The flag is sent as one data byte, 1 for enabled and 0 for disabled, with true passed to
	 * format as the other setters here do.
	 */
	public static byte[] getGlobalEnableCmd(boolean isEnabled)
		throws SPException {
		byte[] data = new byte[1];
		data[0] = (byte)(isEnabled?1:0);
		return format(true, Commands.SOL_GLOBAL_ENABLE, data);
	}

	public static boolean getGlobalEnableFromCmd(byte[] cmd)
		throws SPCmdException {
		if (!sameCommand(Commands.SOL_GLOBAL_ENABLE, cmd))
			throw new CmdMismatchException("Not a SOL Global Enable cmd");
		// If validate returns false, control drops through to the error log and a
		// CmdFailedException, so a parser never returns a default value.
		if (validate(cmd) == true) {
			// Any nonzero first byte means enabled: 1 gives true, and so would 255.
			return ((0 != getData(cmd)[0])?true:false);
		}
		ASMLog.error.println("SOLFormatter.getGlobalEnableFromCmd() Should be unreachable!  Bad things must have happened!");
		throw new CmdFailedException("Should be unreachable!  Bad things must have happened!");
	}

	public static byte[] getVLANIDCmd()
		throws SPException {
		return format(Commands.SOL_VLAN_ID);
	}

	public static int getVLANIDFromCmd(byte[] cmd)
		throws SPCmdException {
		if (!sameCommand(Commands.SOL_VLAN_ID, cmd))
			throw new CmdMismatchException("Not a VLAN ID cmd");
		if (validate(cmd) == true) {
			byte[] data	=	getData(cmd);
			// The value is read from offset 0 with NetworkByteOrder, the same helper
			// getVLANIDCmd(int) uses to write it, so the two must change together.
			return (int)NetworkByteOrder.ReadULONG(data,0);
		}
		ASMLog.error.println("SOLFormatter.getVLANIDFromCmd() Should be unreachable!  Bad things must have happened!");
		throw new CmdFailedException("Should be unreachable!  Bad things must have happened!");
	}

	public static byte[] getVLANIDCmd(int vlanID)
		throws SPException {
		// The ID fills a four-byte field written at offset 0.
		byte[] data	= new byte[4];
		NetworkByteOrder.WriteULONG(data, vlanID, 0);
		return format(true, Commands.SOL_VLAN_ID, data);
	}

	public static byte[] getAccumulateTimeOutCmd()
		throws SPException {
		return format(Commands.SOL_ACCUMULATE_TIME_OUT);
	}

	public static byte[] getAccumulateTimeOutCmd(int timeOut)
		throws SPException {
		// Same four-byte NetworkByteOrder layout as the VLAN ID; getAccumulateTimeOutFromCmd reads
		// it back from offset 0.
		byte[] data	= new byte[4];
		NetworkByteOrder.WriteULONG(data, timeOut, 0);
		return format(true, Commands.SOL_ACCUMULATE_TIME_OUT, data);
	}

	public static int getAccumulateTimeOutFromCmd(byte[] cmd)
		throws SPCmdException {
		if (!sameCommand(Commands.SOL_ACCUMULATE_TIME_OUT, cmd))
			throw new CmdMismatchException("Not an Accumulate Time Out cmd");
		if (validate(cmd) == true) {
			byte[] data	=	getData(cmd);
			return (int)NetworkByteOrder.ReadULONG(data,0);
		}
		ASMLog.error.println("SOLFormatter.getAccumulateTimeOutFromCmd() Should be unreachable!  Bad things must have happened!");
		throw new CmdFailedException("Should be unreachable!  Bad things must have happened!");
	}

	public static byte[] getSendThresholdCmd()
		throws SPException {
		return format(Commands.SOL_SEND_THRESHOLD);
	}

	/**
	 * Unlike the timeout and VLAN setters, the threshold takes a single byte, and it is passed
	 * through unchanged as the only data byte.
	 */
	public static byte[] getSendThresholdCmd(byte timeOut)
		throws SPException {
		byte[] data	= new byte[1];
		data[0]		= timeOut;
		return format(true, Commands.SOL_SEND_THRESHOLD, data);
	}

	public static int getSendThresholdFromCmd(byte[] cmd)
		throws SPCmdException {
		if (!sameCommand(Commands.SOL_SEND_THRESHOLD, cmd))
			throw new CmdMismatchException("Not an Send Threshold cmd");
		if (validate(cmd) == true) {
			byte[] data	=	getData(cmd);
			// The one byte is read with IntelByteBuffer rather than NetworkByteOrder; with a
			// single byte the byte order makes no difference.
			return (int) IntelByteBuffer.ReadUCHAR(data,0);
		}
		ASMLog.error.println("SOLFormatter.getSendThresholdFromCmd() Should be unreachable!  Bad things must have happened!");
		throw new CmdFailedException("Should be unreachable!  Bad things must have happened!");
	}

	public static byte[] getRetryCountCmd()
		throws SPException {
		return format(Commands.SOL_RETRY_COUNT);
	}

	/**
	 * The retry count is one data byte, laid out the same as the send threshold.
	 */
	public static byte[] getRetryCountCmd(byte timeOut)
		throws SPException {
		byte[] data	= new byte[1];
		data[0]		= timeOut;
		return format(true, Commands.SOL_RETRY_COUNT, data);
	}

	public static int getRetryCountFromCmd(byte[] cmd)
		throws SPCmdException {
		if (!sameCommand(Commands.SOL_RETRY_COUNT, cmd))
			throw new CmdMismatchException("Not an Retry Count cmd");
		if (validate(cmd) == true) {
			byte[] data	=	getData(cmd);
			return (int) IntelByteBuffer.ReadUCHAR(data,0);
		}
		ASMLog.error.println("SOLFormatter.getRetryCountFromCmd() Should be unreachable!  Bad things must have happened!");
		throw new CmdFailedException("Should be unreachable!  Bad things must have happened!");
	}

	public static byte[] getRetryIntervalCmd()
		throws SPException {
		return format(Commands.SOL_RETRY_INTERVAL);
	}

	public static byte[] getRetryIntervalCmd(int interval)
		throws SPException {
		// The interval uses the four-byte NetworkByteOrder field, unlike the one-byte retry count.
		byte[] data	= new byte[4];
		NetworkByteOrder.WriteULONG(data, interval, 0);
		return format(true, Commands.SOL_RETRY_INTERVAL, data);
	}

	public static int getRetryIntervalFromCmd(byte[] cmd)
		throws SPCmdException {
		if (!sameCommand(Commands.SOL_RETRY_INTERVAL, cmd))
			throw new CmdMismatchException("Not a Retry Interval cmd");
		if (validate(cmd) == true) {
			byte[] data	=	getData(cmd);
			return (int)NetworkByteOrder.ReadULONG(data,0);
		}
		ASMLog.error.println("SOLFormatter.getRetryIntervalFromCmd() Should be unreachable!  Bad things must have happened!");
		throw new CmdFailedException("Should be unreachable!  Bad things must have happened!");
	}

	/**
	 * A per-blade read request: the slot number is the only data byte, and false is passed to
	 * format here, as in the other slot-only requests below, while the setters pass true.
	 */
	public static byte[] getBladeEnableCmd(int slotNum)
		throws SPException {
		byte[] data = new byte[1];
		// The cast keeps only the low eight bits of the slot number, so slot 300 would be sent as
		// 44.
		data[0] = (byte)slotNum;
		return format(false, Commands.SOL_BLADE_ENABLE, data);
	}

	public static byte[] getBladeEnableCmd(int slotNum, boolean isEnabled)
		throws SPException {
		// Two data bytes: the slot number first, then 1 or 0 for the flag.
		byte[] data = new byte[2];
		data[0] = (byte)slotNum;
		data[1] = (byte)(isEnabled?1:0);
		return format(true, Commands.SOL_BLADE_ENABLE, data);
	}

	public static boolean getBladeEnableFromCmd(byte[] cmd)
		throws SPCmdException {
		if (!sameCommand(Commands.SOL_BLADE_ENABLE, cmd))
			throw new CmdMismatchException("Not a SOL Blade Enable cmd");
		if (validate(cmd) == true) {
			// The first data byte of the reply is read as the flag, with zero meaning disabled.
			return ((0 != getData(cmd)[0])?true:false);
		}
		ASMLog.error.println("SOLFormatter.getBladeEnableFromCmd() Should be unreachable!  Bad things must have happened!");
		throw new CmdFailedException("Should be unreachable!  Bad things must have happened!");
	}

	public static byte[] getBladeIPCmd(int slotNum)
		throws SPException {
		byte[] data = new byte[1];
		data[0] = (byte)slotNum;
		return format(false, Commands.SOL_BLADE_IP_ADDRESS, data);
	}

	/** Returns the IP address of the blade as 4 bytes */
	public static byte[] getBladeIPFromCmd(byte[] cmd)
		throws SPCmdException {
		if (!sameCommand(Commands.SOL_BLADE_IP_ADDRESS, cmd))
			throw new CmdMismatchException("Not a SOL Blade IP cmd");
		if (validate(cmd) == true) {
				// Copies the first four data bytes from offset 0; the caller gets raw address
				// bytes, not text.
				return IntelByteBuffer.ReadCHARArray(getData(cmd), 0, 4);
		}
		ASMLog.error.println("SOLFormatter.getBladeIPCmd() Should be unreachable!  Bad things must have happened!");
		throw new CmdFailedException("Should be unreachable!  Bad things must have happened!");
	}

	public static byte[] getBladeSessionStatusCmd(int slotNum)
		throws SPException {
		byte[] data = new byte[1];
		data[0] = (byte)slotNum;
		return format(false, Commands.SOL_BLADE_SESSION_STATUS, data);
	}

	public static byte getBladeSessionStatusFromCmd(byte[] cmd)
	throws SPCmdException {
	if (!sameCommand(Commands.SOL_BLADE_SESSION_STATUS, cmd))
		throw new CmdMismatchException("Not a SOL Blade SOL Session Status cmd");
	if (validate(cmd) == true) {
		// The raw first data byte is returned without checking it against the status constants, so
		// a value other than 0, 1 or 2 reaches the caller as is.
		return (getData(cmd)[0]);
	}
	ASMLog.error.println("SOLFormatter.getBladeIPCmd() Should be unreachable!  Bad things must have happened!");
	throw new CmdFailedException("Should be unreachable!  Bad things must have happened!");
	}

	public static byte[] getBladeIPRangeCmd()
		throws SPException {
		return format(Commands.BLADE_SOL_IP_RANGE);
	}

	/**
	 * The caller's array becomes the data unchanged, so its length sets the data length;
	 * getBladeIPRangeFromCmd reads only its first four bytes.
	 */
	public static byte[] getBladeIPRangeCmd(byte[] netAddr)
		throws SPException {
		return format(true, Commands.BLADE_SOL_IP_RANGE, netAddr);
	}

	public static byte[] getBladeIPRangeFromCmd(byte[] cmd)
		throws SPCmdException {
		if (!sameCommand(Commands.BLADE_SOL_IP_RANGE, cmd))
			throw new CmdMismatchException("Not a SOL Blade IP Range cmd");
		if (validate(cmd) == true) {
			return IntelByteBuffer.ReadCHARArray(getData(cmd), 0, 4);
		}
		ASMLog.error.println("SOLFormatter.getBladeIPRangeCmd() Should be unreachable!  Bad things must have happened!");
		throw new CmdFailedException("Should be unreachable!  Bad things must have happened!");
	}

	public static byte[] getBladeSOLSupportCmd(int slotNum)
		throws SPException {
		byte[] data = new byte[1];
		data[0] = (byte)slotNum;
		return format(false, Commands.SOL_BLADE_SOL_SUPPORTED, data);
	}

	public static boolean getBladeSOLSupportFromCmd(byte[] cmd)
		throws SPCmdException {
		if (!sameCommand(Commands.SOL_BLADE_SOL_SUPPORTED, cmd))
			throw new CmdMismatchException("Not a Blade SOL Supported cmd");
		if (validate(cmd) == true) {
			// Nonzero means the blade supports serial over LAN.
			return ((0 != getData(cmd)[0])?true:false);
		}
		ASMLog.error.println("SOLFormatter.getBladeSOLSupportFromCmd() Should be unreachable!  Bad things must have happened!");
		throw new CmdFailedException("Should be unreachable!  Bad things must have happened!");
	}

	/**
	 * Declares no checked exception, unlike the other read requests, which declare SPException.
	 */
	public static byte[] getEscapeSequenceCmd() {
		return format(Commands.SOL_ESCAPE_SEQUENCE);
	}

	public static byte[] getEscapeSequenceCmd(String escSequence)
		throws SPDataException {
		byte[] data = null;

		// contractControlChars turns the user's text form of the sequence into the bytes that are
		// sent, and getEscapeSequenceFromCmd reverses this with expandControlChars.
		try {
			data = StringHelper.contractControlChars(escSequence);
		}
		catch (CharConversionException ccx) {
			// A conversion failure is rethrown as DataInvalidException, keeping its message, so
			// callers deal only with the SP exception types.
			throw new DataInvalidException(ccx.getMessage());
		}

		// A null result is refused, so no write command is built without data.
		if (data == null)
			throw new DataInvalidException("nothing to send");
		return format(true, Commands.SOL_ESCAPE_SEQUENCE, data);
	}

	public static String getEscapeSequenceFromCmd(byte[] cmd)
	    throws SPCmdException {
	    if (!sameCommand(Commands.SOL_ESCAPE_SEQUENCE, cmd))
	        throw new CmdMismatchException("Not an Escape Sequence cmd");
	    if (validate(cmd) == true) {
			byte[]	data	=	getData(cmd);
			// The reply bytes are turned back into the text form, so the string read back can be
			// passed straight to getEscapeSequenceCmd(String).
			return StringHelper.expandControlChars(data);
		}
		ASMLog.error.println("SOLFormatter.getEscapeSequenceFromCmd() Should be unreachable!  Bad things must have happened!");
		throw new CmdFailedException("Should be unreachable!  Bad things must have happened!");
	}

	public static byte[] getBladeResetSequenceCmd() {
		return format(Commands.SOL_BLADE_RESET_SEQUENCE);
	}

	/**
	 * Works the same way as getEscapeSequenceCmd(String): text is contracted to bytes, a
	 * conversion error becomes DataInvalidException, and a null result is refused before the write
	 * command is formatted.
	 */
	public static byte[] getBladeResetSequenceCmd(String resetSequence)
		throws SPDataException {
		byte[] data = null;

		try {
			data = StringHelper.contractControlChars(resetSequence);
		}
		catch (CharConversionException ccx) {
			throw new DataInvalidException(ccx.getMessage());
		}

		if (data == null)
			throw new DataInvalidException("nothing to send");
		return format(true, Commands.SOL_BLADE_RESET_SEQUENCE, data);
	}

	public static String getBladeResetSequenceFromCmd(byte[] cmd)
	throws SPCmdException {
		if (!sameCommand(Commands.SOL_BLADE_RESET_SEQUENCE, cmd))
			throw new CmdMismatchException("Not a Blade Reset Sequence cmd");
		if (validate(cmd) == true) {
			byte[] data	=	getData(cmd);
			// Expands the reply bytes into the same text form that
			// getBladeResetSequenceCmd(String) accepts.
			return StringHelper.expandControlChars(data);
		}
		ASMLog.error.println("SOLFormatter.getBladeResetSequenceFromCmd() Should be unreachable!  Bad things must have happened!");
		throw new CmdFailedException("Should be unreachable!  Bad things must have happened!");
	}
}
