/*
 * Builds and parses the dot-command byte messages that read and change the modem settings of one
 * serial port. Most settings get three static methods: one that takes only a port and builds a
 * read request, a FromCmd method that parses the reply's data bytes from getData, and an overload
 * that takes a value and builds a set command through CommandFormatter.format or formatUChar.
 * getModemConfigFromCmd parses a whole-port reply in one pass and fills a ModemConfig. Every
 * per-setting command goes through getSubCommand, which picks the port base, and the class keeps
 * no state between calls.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.libconfig;

import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.libconfig.serial.ModemConfig;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;

import java.io.UnsupportedEncodingException;

public class ModemHardwareFormatter extends CommandFormatter {

	/**
	 * Maps a one-byte index to a rate in steps of 2400: index 0 gives 2400, 3 gives 9600 and 255
	 * gives 614400. Any index outside 0 to 255 throws DataInvalidException, and spType plays no
	 * part in the result.
	 */
	protected static int calculateBaudRate(int index, int spType) throws DataInvalidException {
		if ((index < 0) || (index > 0x000000FF))
			throw new DataInvalidException(index + " is not a valid index. ");
		
		return 2400 * (index + 1);
	}
	
	/**
	 * The inverse of calculateBaudRate. For example, 19200 divided by 2400 gives 8, which becomes
	 * index 7. Accepted rates run from 2400 to 612000 in steps of 2400.
	 */
	protected static byte calculateIndexFromBaudRate(int baudRate, int spType) throws DataInvalidException {
		int index;
		
		// A rate that is not a whole multiple of 2400, such as 1200 or 3000, has no index and is
		// rejected here before any division.
		if (baudRate % 2400 != 0 ) {
			ASMLog.error.println("ModemHardwareFormatter.calculateIndexFromBaudRate() " 
								 + " " + baudRate + " is not a multiple of " + 2400);
			throw new DataInvalidException(baudRate + " is not a valid Baud Rate for the SP. ");
		}

		index = baudRate / 2400;
		
		// The range test comes before the decrement, so a rate of 0 (quotient 0) is rejected and
		// so is 614400 (quotient 256). The index that is kept therefore lies between 0 and 254.
		if ( index > 0 && index <= 0x000000FF) {
			index--;
		} else {
			ASMLog.error.println("ModemConfigFormatter.calculateIndexFromBaudRate() "
								 + "Index calculated is " + index + ".  This is outside valid range. ");
			throw new DataInvalidException(baudRate + " is not a valid Baud Rate for the SP. ");
		}

		// The index is written as an unsigned char into a one-byte buffer and returned as that
		// single byte. An index above 127 therefore shows as a negative Java byte while keeping
		// the same bits.
		byte []byteIndex = new byte[1];
		IntelByteBuffer.WriteUCHAR(byteIndex, index, 0);
		
		return byteIndex[0];
	}

	/**
	 * Generic method to retrieve modem configuration.
	 */
	public static byte[] getModemConfigCmd(int port) {
		
		// Unlike the per-setting commands, this one does not use getSubCommand. It appends the
		// port number itself, cast to a byte, as the extension of SPC_PORT_BASE.
		return CommandFormatter.format(addExt(Commands.SPC_PORT_BASE, (byte)port));
	}
	
	public static ModemConfig getModemConfigFromCmd(byte[] cmd) throws SPException {
		// Overloads that take no spType pass 0x04. The same default appears in the baud-rate
		// overloads further down.
		return getModemConfigFromCmd(cmd, new ModemConfig(), 0x04);
	}

	public static ModemConfig getModemConfigFromCmd(byte[] cmd, int spType) throws SPException {
		return getModemConfigFromCmd(cmd, new ModemConfig(), spType);
	}
	
	public static ModemConfig getModemConfigFromCmd(byte[] cmd, ModemConfig modemConfig) throws SPException {
		return getModemConfigFromCmd(cmd, modemConfig, 0x04);
	}
	
	/**
	 * Generic method to retrieve modem configuration.
	 */
	public static ModemConfig getModemConfigFromCmd(byte[] cmd, ModemConfig modemConfig, int spType) throws SPException {
		
		if (!validate(cmd)) {
			ASMLog.error.println("ModemHardwareFormatter.getModemConfigFromCmd() "
								 + "Unreachable statement reached. ");		
			// Not reached: validate throws when the command fails, here as in the baud-rate
			// getter.
			return null;
		}

		int index;
		int length;

		// The reply data is laid out in a fixed order: baud index, parity, stop bits, one skipped
		// byte, then a run of NUL-terminated strings with two single-byte fields in between. Each
		// field is read at the running offset, so the order of the steps below must match that
		// layout exactly.
		byte[] data = getData(cmd);
		
		int offset = 0;
		
		index = IntelByteBuffer.ReadUCHAR(data, offset);
		// An index outside 0 to 255 makes calculateBaudRate throw, so the ModemConfig is left only
		// partly filled.
		modemConfig.setBaudRate(calculateBaudRate(index, spType));
		++offset;
		
		// Parity and stop bits are stored as the raw bytes from the reply, with no range check.
		modemConfig.setParity(data[offset]);
		++offset; 

		modemConfig.setStopBits(data[offset]);
		++offset; 
		
		++offset; // skip one unused byte
		
		// Scans forward to the terminating NUL. No bound is checked, so a string that reaches the
		// end of data without a NUL throws ArrayIndexOutOfBoundsException.
		for (length = 0; data[offset + length] != '\0'; ++length)
			/* find NULL char */;
		// new String(byte[], int, int) decodes the bytes with the platform's default charset.
		String initString = new String(data, offset, length);			
		modemConfig.setInitializationString(initString);		
		// Adding one also steps past the NUL. For example, "ATZ" read at offset 4 has length 3, so
		// the next field starts at offset 8. An empty string has length 0 and moves the offset
		// forward by one.
		offset += (length + 1);
		
		// Any nonzero byte counts as enabled.
		boolean enabled = (data[offset] == 0) ? false : true;
		modemConfig.setPortEnabled(enabled);		
		++offset;
		
		for (length = 0; data[offset + length] != '\0'; ++length)
			/* find NULL char */;
		String callerID = new String(data, offset, length);			
		modemConfig.setCallerIdString(callerID);		
		offset += (length + 1);
    	
		for (length = 0; data[offset + length] != '\0'; ++length)
			/* find NULL char */;
		String settings = new String(data, offset, length);			
		modemConfig.setReturnToFactorySettingsString(settings);		
		offset += (length + 1);
		
		// The guard time takes a single byte in the reply. It is widened through a two-byte buffer
		// whose second byte is zero, so ReadUSHORT returns the first byte as a value from 0 to
		// 255.
		byte []egt = new byte[2];
		egt[0] = data[offset];
		egt[1] = 0;
		
		int egtVal = IntelByteBuffer.ReadUSHORT(egt, 0);
		modemConfig.setEscapeGuardTime(egtVal);		
		// Only one byte is consumed here, because the guard time has no terminator.
		++offset;
		
		for (length = 0; data[offset + length] != '\0'; ++length)
			/* find NULL char */;
		String escapeString = new String(data, offset, length);			
		modemConfig.setEscapeString(escapeString);		
		offset += (length + 1);
		
		for (length = 0; data[offset + length] != '\0'; ++length)
			/* find NULL char */;
		String prefix = new String(data, offset, length);			
		modemConfig.setDialPrefixString(prefix);		
		offset += (length + 1);
		
		for (length = 0; data[offset + length] != '\0'; ++length)
			/* find NULL char */;
		String postfix = new String(data, offset, length);			
		modemConfig.setDialPostfixString(postfix);		
		offset += (length + 1);
		
		for (length = 0; data[offset + length] != '\0'; ++length)
			/* find NULL char */;
		String autoAnswer = new String(data, offset, length);			
		modemConfig.setAutoAnswerString(autoAnswer);		
		offset += (length + 1);
		
		for (length = 0; data[offset + length] != '\0'; ++length)
			/* find NULL char */;
		String autoAnswerStop = new String(data, offset, length);			
		modemConfig.setAutoAnswerStopString(autoAnswerStop);		
		offset += (length + 1);
		
		for (length = 0; data[offset + length] != '\0'; ++length)
			/* find NULL char */;
		String modemQuery = new String(data, offset, length);			
		modemConfig.setQueryString(modemQuery);		
		offset += (length + 1);
		
		// The hangup string is the last field, so the offset is not moved on after it.
		for (length = 0; data[offset + length] != '\0'; ++length)
			/* find NULL char */;
		String hangup = new String(data, offset, length);			
		modemConfig.setHangupString(hangup);		
		
		return modemConfig;
	}

	/* Modem Hardware configuration Commands ----------------------------------------------------------------------------- */
	public static byte[] getBaudRateCmd(int port) {
		
		return CommandFormatter.format(getSubCommand(port, Commands.SPC_PORT_BAUD_EXT));
	}

	public static int getBaudRateFromCmd(byte[] cmd) throws SPException {
		return getBaudRateFromCmd(cmd, 0x04);
	}

	/**
	 * The baud index is the first data byte, and spType is only passed on to calculateBaudRate.
	 */
	public static int getBaudRateFromCmd(byte[] cmd, int spType) throws SPException {
		
		int baudRate = 0;
		// A reply that fails validation throws from validate, so the 0 below is not returned for
		// it.
		if (CommandFormatter.validate(cmd)) {
			byte[] data = getData(cmd);
			int index = IntelByteBuffer.ReadUCHAR(data, 0);
			baudRate = calculateBaudRate(index, spType);
			return baudRate;
		}
		ASMLog.error.println("ModemHardwareFormatter.getBaudRateFromCmd() "
				+ "Unreachable return statement reached. ");		
		return baudRate;
	}

	public static byte[] getBaudRateCmd(int port, int baudRate) throws SPException {
		
		return getBaudRateCmd(port, baudRate, 0x04);
	}

	/** The set command for a baud rate already turned into its index, as setModemConfig sends it. */
	public static byte[] getBaudRateCmd(int port, byte index) {
		return CommandFormatter.format(true, getSubCommand(port, Commands.SPC_PORT_BAUD_EXT), new byte[] {index});
	}
	
	/**
	 * A rate that calculateIndexFromBaudRate rejects throws DataInvalidException, and no command
	 * is built. For example, 9600 is sent as the single byte 3.
	 */
	public static byte[] getBaudRateCmd(int port, int baudRate, int spType) throws SPException {
		
		byte[] data = new byte[1];

		data[0] = calculateIndexFromBaudRate(baudRate, spType);
		
		return CommandFormatter.format(true, getSubCommand(port, Commands.SPC_PORT_BAUD_EXT), data);
	}

	public static byte[] getParityCmd(int port) {
		
		return CommandFormatter.format(getSubCommand(port, Commands.SPC_PORT_PARITY_EXT));
	}

	/**
	 * Returns the first data byte as it stands. Unlike the baud-rate parser, this method does not
	 * call validate first, and an empty data array throws ArrayIndexOutOfBoundsException.
	 */
	public static byte getParityFromCmd(byte[] cmd) {
		
		byte[] data = getData(cmd);
		return data[0];
	}
	
	public static byte[] getParityCmd(int port, byte parity) {
		try {
			// ReadUCHAR on a one-byte array turns the signed byte into an unsigned int for
			// formatUChar. If formatUChar throws DataInvalidException, the error is logged and
			// null is returned instead of an exception. The stop-bits and port-select setters
			// handle errors the same way.
			return CommandFormatter.formatUChar(getSubCommand(port, Commands.SPC_PORT_PARITY_EXT), IntelByteBuffer.ReadUCHAR(new byte[]{parity}, 0));
		} catch (DataInvalidException die) {
			ASMLog.error.print("ModemHardwareFormatter.getParityCmd(): Invalid value for parity!");
			die.printStackTrace(ASMLog.error);
			return null;
		}
	}
	
	public static byte[] getParityCmd(int port, String parity) throws DataInvalidException {
		// The parity name is first converted to its byte by ModemConfig.parityStringToParityByte.
		// A DataInvalidException thrown by that conversion reaches the caller, unlike the null
		// return of the byte overload.
		return getParityCmd(port, ModemConfig.parityStringToParityByte(parity));
	}

	public static byte[] getStopBitsCmd(int port) {
		
		return CommandFormatter.format(getSubCommand(port, Commands.SPC_PORT_STOPBITS_EXT));
	}

	public static byte getStopBitsFromCmd(byte[] cmd) {
		
		byte[] data = getData(cmd);
		return data[0];
	}

	public static byte[] getStopBitsCmd(int port, byte stopBits) {
		try {
			return CommandFormatter.formatUChar(getSubCommand(port, Commands.SPC_PORT_STOPBITS_EXT), IntelByteBuffer.ReadUCHAR(new byte[]{stopBits}, 0));
		} catch (DataInvalidException die) {
			ASMLog.error.print("ModemHardwareFormatter.getStopBitsCmd(): Invalid value for stopBits!");
			die.printStackTrace(ASMLog.error);
			return null;
		}
	}

	public static byte[] getInitializationStringCmd(int port) {
		
		return CommandFormatter.format(getSubCommand(port, Commands.SPC_PORT_INIT_STRING_EXT));
	}

	/**
	 * Reads a NUL-terminated ASCII string starting at the first data byte, and never reads past
	 * the end of the data array. The other string getters below work the same way with their own
	 * sub-command replies.
	 */
	public static String getInitializationStringFromCmd(byte[] cmd) throws DataInvalidException {
		
		byte[] data = getData(cmd);
		
		String initializationString = null;
       	initializationString = IntelByteBuffer.ReadASCIIZ(data, 0, data.length);
		
		return initializationString;
	}

	public static byte[] getInitializationStringCmd(int port, String initializationString) throws DataInvalidException {
		
		byte[] cmd = null;
		
		try {
			// The string is sent as the data of a set command. If the encoding is not supported,
			// that checked exception becomes a DataInvalidException, so callers need to handle
			// only one exception type. Every string setter below follows this pattern.
			cmd = CommandFormatter.format(true, getSubCommand(port, Commands.SPC_PORT_INIT_STRING_EXT), initializationString);
		} catch (UnsupportedEncodingException uee) {
			throw new DataInvalidException("Invalid initialization string.");
		}
		
		return cmd;
	}
	
	public static byte[] getPortSelectCmd(int port) {
		
		return CommandFormatter.format( getSubCommand(port, Commands.SPC_PORT_PORT_EXT) );
	}
	
	public static byte[] getPortSelectCmd(int port, byte portSelect) {
		try {
			return CommandFormatter.formatUChar(getSubCommand(port, Commands.SPC_PORT_PORT_EXT ), IntelByteBuffer.ReadUCHAR(new byte[]{portSelect}, 0));
		} catch (DataInvalidException die) {
			ASMLog.error.print("ModemHardwareFormatter.getPortSelectCmd(): Invalid value for portSelect!");
			die.printStackTrace(ASMLog.error);
			return null;
		}
	}
	
	/**
	 * Reports the port as selected when the first data byte is nonzero, and not selected only when
	 * it is 0.
	 */
	public static boolean getPortSelectFromCmd(byte[] cmd) {
		
		byte[] data = getData(cmd);
		return (data[0] != 0);
	}
	
	public static byte[] getCallerIdStringCmd(int port) {
		
		return CommandFormatter.format( getSubCommand(port, Commands.SPC_PORT_CALLER_ID_STR_EXT) );
	}

	public static String getCallerIdStringFromCmd(byte[] cmd) throws DataInvalidException {
		
		byte[] data = getData(cmd);
		
		String callerIdString = null;
       	callerIdString = IntelByteBuffer.ReadASCIIZ(data, 0, data.length);
		
		return callerIdString;
	}

	public static byte[] getCallerIdStringCmd(int port, String callerIdString) throws DataInvalidException {
		
		byte[] cmd = null;
		
		try {
			cmd = CommandFormatter.format(true, getSubCommand(port, Commands.SPC_PORT_CALLER_ID_STR_EXT), callerIdString);
		} catch (UnsupportedEncodingException uee) {
			throw new DataInvalidException("Invalid caller id string.");
		}

		return cmd;
	}

	public static byte[] getReturnToFactorySettingsCmd(int port) {
		
		return CommandFormatter.format( getSubCommand(port, Commands.SPC_PORT_RETURN_DEFAULTS_STR_EXT) );
	}

	public static String getReturnToFactorySettingsFromCmd(byte[] cmd) throws DataInvalidException {
		
		byte[] data = getData(cmd);
		
		String returnToFactorySettingsString = null;
       	returnToFactorySettingsString = IntelByteBuffer.ReadASCIIZ(data, 0, data.length);
		
		return returnToFactorySettingsString;
	}

	public static byte[] getReturnToFactorySettingsCmd(int port, String returnToFactorySettingsString) throws DataInvalidException {
		
		byte[] cmd = null;
		
		try {
			cmd = CommandFormatter.format(true, getSubCommand(port, Commands.SPC_PORT_RETURN_DEFAULTS_STR_EXT), returnToFactorySettingsString);
		} catch (UnsupportedEncodingException uee) {
			throw new DataInvalidException("Invalid return to factory settings string.");
		}
		
		return cmd;
	}

	public static byte[] getEscapeGuardTimeCmd(int port) {
		
		return CommandFormatter.format( getSubCommand(port, Commands.SPC_PORT_GUARD_TIME_EXT) );
	}

	/**
	 * The one-byte guard time is widened to an unsigned value in the same way as in
	 * getModemConfigFromCmd.
	 */
	public static int getEscapeGuardTimeFromCmd(byte[] cmd) {
		
		byte[] data = getData(cmd);
		byte[] egt = new byte[2];
		egt[0] = data[0];
		egt[1] = 0;
		
		int egtVal = IntelByteBuffer.ReadUSHORT(egt, 0);
		
		return egtVal;
	}

	/**
	 * The int goes straight to formatUChar without being narrowed first. If formatUChar throws
	 * DataInvalidException, the error is logged and the method returns null.
	 */
	public static byte[] getEscapeGuardTimeCmd(int port, int escapeGuardTime) {
		
		try {
			return CommandFormatter.formatUChar(getSubCommand(port, Commands.SPC_PORT_GUARD_TIME_EXT), escapeGuardTime);
		} catch (DataInvalidException die) {
			ASMLog.error.print("ModemHardwareFormatter.getEscapeGuardTimeCmd(): Invalid value for escape guard time!");
			die.printStackTrace(ASMLog.error);
			return null;
		}
	}
	
	public static byte[] getEscapeStringCmd(int port) {
		
		return CommandFormatter.format( getSubCommand(port, Commands.SPC_PORT_ESCAPE_STR_EXT) );
	}

	public static String getEscapeStringFromCmd(byte[] cmd) throws DataInvalidException {
		
		byte[] data = getData(cmd);
		
		String escapeString = null;
       	escapeString = IntelByteBuffer.ReadASCIIZ(data, 0, data.length);
		
		return escapeString;
	}

	public static byte[] getEscapeStringCmd(int port, String escapeString) throws DataInvalidException {
		
		byte[] cmd = null;
		
		try {
			cmd = CommandFormatter.format(true, getSubCommand(port, Commands.SPC_PORT_ESCAPE_STR_EXT), escapeString);
		} catch (UnsupportedEncodingException uee) {
			throw new DataInvalidException("Invalid escape string.");
		}
		
		return cmd;
	}
	
	public static byte[] getDialPrefixStringCmd(int port) {
		
		return CommandFormatter.format( getSubCommand(port, Commands.SPC_PORT_DIAL_PREFIX_STR_EXT) );
	}

	public static String getDialPrefixStringFromCmd(byte[] cmd) throws DataInvalidException {
		
		byte[] data = getData(cmd);
		
		String dialPrefixString = null;
       	dialPrefixString = IntelByteBuffer.ReadASCIIZ(data, 0, data.length);
		
		return dialPrefixString;
	}

	public static byte[] getDialPrefixStringCmd(int port, String prefixString) throws DataInvalidException {
		
		byte[] cmd = null;
		
		try {
			cmd = CommandFormatter.format(true, getSubCommand(port, Commands.SPC_PORT_DIAL_PREFIX_STR_EXT), prefixString);
		} catch (UnsupportedEncodingException uee) {
			throw new DataInvalidException("Invalid modem dial prefix string.");
		}
		
		return cmd;
	}
	
	public static byte[] getDialPostfixStringCmd(int port) {
		
		return CommandFormatter.format( getSubCommand(port, Commands.SPC_PORT_DIAL_POSTFIX_STR_EXT) );
	}

	public static String getDialPostfixStringFromCmd(byte[] cmd) throws DataInvalidException {
		
		byte[] data = getData(cmd);
		
		String dialPostfixString = null;
       	dialPostfixString = IntelByteBuffer.ReadASCIIZ(data, 0, data.length);
		
		return dialPostfixString;
	}

	public static byte[] getDialPostfixStringCmd(int port, String postfixString) throws DataInvalidException {
		
		byte[] cmd = null;
		
		try {
			cmd = CommandFormatter.format(true, getSubCommand(port, Commands.SPC_PORT_DIAL_POSTFIX_STR_EXT), postfixString);
		} catch (UnsupportedEncodingException uee) {
			throw new DataInvalidException("Invalid modem postfix string.");
		}
		
		return cmd;
	}
	
	public static byte[] getAutoAnswerStringCmd(int port) {
		return CommandFormatter.format( getSubCommand(port, Commands.SPC_PORT_AUTO_ANS_STR_EXT) );
	}

	public static String getAutoAnswerStringFromCmd(byte[] cmd) throws DataInvalidException {
		
		byte[] data = getData(cmd);
		
		String autoAnswer = null;
       	autoAnswer = IntelByteBuffer.ReadASCIIZ(data, 0, data.length);
		
		return autoAnswer;
	}

	public static byte[] getAutoAnswerStringCmd(int port, String autoAnswerString) throws DataInvalidException {
		
		byte[] cmd = null;
		
		try {
			cmd = CommandFormatter.format(true, getSubCommand(port, Commands.SPC_PORT_AUTO_ANS_STR_EXT), autoAnswerString);
		} catch (UnsupportedEncodingException uee) {
			throw new DataInvalidException("Invalid modem auto answer string.");
		}
		
		return cmd;
	}
	
	public static byte[] getAutoAnswerStopStringCmd(int port) {
		return CommandFormatter.format( getSubCommand(port, Commands.SPC_PORT_AUTO_ANS_STOP_STR_EXT) );
	}

	public static String getAutoAnswerStopStringFromCmd(byte[] cmd) throws DataInvalidException {
		
		byte[] data = getData(cmd);
		
		String autoAnswer = null;
       	autoAnswer = IntelByteBuffer.ReadASCIIZ(data, 0, data.length);
		
		return autoAnswer;
	}

	public static byte[] getAutoAnswerStopStringCmd(int port, String autoAnswerStopString) throws DataInvalidException {
		
		byte[] cmd = null;
		
		try {
			cmd = CommandFormatter.format(true, getSubCommand(port, Commands.SPC_PORT_AUTO_ANS_STOP_STR_EXT), autoAnswerStopString);
		} catch (UnsupportedEncodingException uee) {
			throw new DataInvalidException("Invalid auto answer stop string.");
		}
		
		return cmd;
	}
	
	public static byte[] getQueryStringCmd(int port) {
		return CommandFormatter.format( getSubCommand(port, Commands.SPC_PORT_QUERY_STR_EXT) );
	}

	public static String getQueryStringFromCmd(byte[] cmd) throws DataInvalidException {
		
		byte[] data = getData(cmd);
		
		String queryString = null;
       	queryString = IntelByteBuffer.ReadASCIIZ(data, 0, data.length);
		
		return queryString;
	}

	public static byte[] getQueryStringCmd(int port, String queryString) throws DataInvalidException {
		
		byte[] cmd = null;
		
		try {
			cmd = CommandFormatter.format(true, getSubCommand(port, Commands.SPC_PORT_QUERY_STR_EXT), queryString);
		} catch (UnsupportedEncodingException uee) {
			throw new DataInvalidException("Invalid modem query string.");
		}
		
		return cmd;
	}
	
	public static byte[] getHangupStringCmd(int port) {
		return CommandFormatter.format( getSubCommand(port, Commands.SPC_PORT_HANGUP_STR_EXT) );
	}

	public static String getHangupStringFromCmd(byte[] cmd) throws DataInvalidException {
		
		byte[] data = getData(cmd);
		
		String hangupString = null;
       	hangupString = IntelByteBuffer.ReadASCIIZ(data, 0, data.length);
		
		return hangupString;
	}

	public static byte[] getHangupStringCmd(int port, String hangupString) throws DataInvalidException {
		
		byte[] cmd = null;
		
		try {
			cmd = CommandFormatter.format(true, getSubCommand(port, Commands.SPC_PORT_HANGUP_STR_EXT), hangupString);
		} catch (UnsupportedEncodingException uee) {
			throw new DataInvalidException("Invalid modem hangup string.");
		}
		
		return cmd;
	}
	
	/**
	 * Port 1 selects SPC_PORT1_BASE, and any other value, including 0 or 3, selects
	 * SPC_PORT2_BASE. Only the first byte of the extension array is appended to the base.
	 */
	private static byte[] getSubCommand(int port, byte[] extension) {
		byte[] base = ( (port == 1) ? Commands.SPC_PORT1_BASE : Commands.SPC_PORT2_BASE );
		return addExt(base, extension[0]);
	}

}
