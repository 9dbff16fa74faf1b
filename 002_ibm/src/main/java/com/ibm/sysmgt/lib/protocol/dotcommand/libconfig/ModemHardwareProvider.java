/*
 * Reads and writes one serial port's modem settings on a service processor over a dot-command
 * session. Each accessor builds a request packet for the port with ModemHardwareFormatter and
 * checks that the packet's dot command is in the session's supported list. It then sends the
 * packet through the session base and checks the reply with CommandFormatter.validate. Getters
 * decode the reply back through the formatter and throw DataInvalidException when validation
 * fails, while setters return the validation result. The session, the port and a capability flag
 * are set in the constructor and shared by every call; this class never reassigns them.
 * setModemConfig writes a whole ModemConfig by sending the single-setting commands one after
 * another.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.libconfig;

import com.ibm.sysmgt.lib.comm.Capabilities;
import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.libconfig.serial.ModemConfig;
import com.ibm.sysmgt.lib.libconfig.serial.ModemHardwareProviderInterface;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.protocol.dotcommand.SupportedCommands;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;

/**
 * Nothing read from the device is cached here. Each getter sends a fresh request every time it is
 * called, so two reads can differ if the device changes in between.
 */
public class ModemHardwareProvider implements ModemHardwareProviderInterface {
	/**
	 * Holds the session passed to the constructor, cast to the dot-command type. Every request
	 * goes out through its base, and its supported-command list and connected SP type are also
	 * read from it.
	 */
	protected 		DCCommSession					dcSession			= null;
	/**
	 * The port number is passed into every formatter call, so each command built here is addressed
	 * to this one port.
	 */
	protected		int								port;
	/**
	 * Checked first by every public method. When it is true, the method throws
	 * CmdUnsupportedException before any packet is built or sent.
	 */
	protected		boolean							unsupportedCapability;
	protected		SupportedCommands				supportedCommands;
	
	public ModemHardwareProvider (int port, CommSession session) {
		try {
			// The capability is queried once, here, on the uncast session. The flag then stays
			// fixed for the life of the instance.
			unsupportedCapability = session.hasCapability(Capabilities.CAP_BIT_MM) ? true : false;
		} catch (SPException exc) {
			// A failed capability query is treated as no modem support.
			unsupportedCapability = true;	
		}

		// The cast comes after the capability query, so a session that is not a DCCommSession is
		// still queried before this line throws ClassCastException.
		this.dcSession = (DCCommSession) session;
		this.port = port;
	}
	
	public ModemConfig getModemConfig(ModemConfig modemConfig) throws SPException {
		if (unsupportedCapability) {
			throw new CmdUnsupportedException("No support for modem hardware");
		}	
		
		// The request packet carries only the port. The formatter decides the command bytes.
		byte[] cmd = ModemHardwareFormatter.getModemConfigCmd(port);
		// The dot command is pulled out of the built packet and looked up in the session's
		// supported list. A miss is reported with a message naming the port, and nothing is sent.
		if (dcSession.getSupportedCommands().isSupportedCommand(CommandFormatter.getDotCmdFromSLIMPkt(cmd)) == false) {
			throw new DataInvalidException("Invalid COM port: " + port);
		}

		// The reply replaces the request in the same variable, so everything after this line works
		// on the device's answer.
		cmd = dcSession.getBase().sendCommand(cmd);
		if (CommandFormatter.validate(cmd) == false) {
			throw new DataInvalidException();
		}

		// This overload decodes into the caller's ModemConfig instead of a new one. The connected
		// SP type is passed along so the formatter can decode the reply for that processor type.
		return ModemHardwareFormatter.getModemConfigFromCmd(cmd, modemConfig, dcSession.getConnectedSPType());
	}
	
	public ModemConfig getModemConfig() throws SPException	{
		if (unsupportedCapability) {
			throw new CmdUnsupportedException("No support for modem hardware");
		}	
		
		// Sends the same request as the overload above, but the reply is decoded into a newly
		// created ModemConfig.
		byte[] cmd = ModemHardwareFormatter.getModemConfigCmd(port);
		if (dcSession.getSupportedCommands().isSupportedCommand(CommandFormatter.getDotCmdFromSLIMPkt(cmd)) == false) {
			throw new DataInvalidException("Invalid COM port: " + port);
		}

		cmd = dcSession.getBase().sendCommand(cmd);
		if (CommandFormatter.validate(cmd) == false) {
			throw new DataInvalidException();
		}
		// The SP type goes to the formatter here too, so both overloads decode a reply the same
		// way.
		ModemConfig modemConfig = ModemHardwareFormatter.getModemConfigFromCmd(cmd, dcSession.getConnectedSPType());		

		return modemConfig;
	}

	/**
	 * This applies the whole configuration as a series of separate commands in a fixed order.
	 * Unlike the single-setting setters, it makes no supported-command check. Only the parity,
	 * stop bits, port select and escape guard time replies are validated. The first of those that
	 * fails throws from validate, and every command already sent stays applied on the device, so a
	 * failure can leave a partial configuration. Replies to the other commands are not checked, so
	 * their failures still end in true.
	 */
	public boolean setModemConfig(ModemConfig modemConfig) throws SPException {
		// The capability check is the only precondition here; none of the commands below is looked
		// up in the supported list first.
		if (unsupportedCapability) {
			throw new CmdUnsupportedException("No support for modem hardware");
		}	
		
		byte[] cmd;
		
		// The baud rate is sent as an index in steps of 2400
		int baudRate = modemConfig.getBaudRate();
		// Integer division truncates. For example, 9600 / 2400 = 4, and 14400 / 2400 = 6, with any
		// remainder dropped.
		baudRate /= 2400;
		// The index sent is one less than the quotient, so 2400 is sent as 0 and 9600 as 3. This
		// path uses the formatter's byte overload without the SP type, while setBaudRate passes
		// the raw rate and the SP type. The two can therefore encode the same rate differently.
		cmd = ModemHardwareFormatter.getBaudRateCmd(port, (byte)(baudRate - 1));
		// The baud rate reply is not checked, so the parity command is sent whatever the device
		// answered.
		cmd = dcSession.getBase().sendCommand(cmd);


		// The parity byte is passed through from the config unchanged, with no conversion.
		cmd = ModemHardwareFormatter.getParityCmd(port, modemConfig.getParity());
		cmd = dcSession.getBase().sendCommand(cmd);
		if (CommandFormatter.validate(cmd) == false) {
			return false;			
		}
		
		
		cmd = ModemHardwareFormatter.getStopBitsCmd(port, modemConfig.getStopBits());
		cmd = dcSession.getBase().sendCommand(cmd);
		if (CommandFormatter.validate(cmd) == false) {
			return false;
		}		
		
		
		cmd = ModemHardwareFormatter.getInitializationStringCmd(port, modemConfig.getInitializationString());
		cmd = dcSession.getBase().sendCommand(cmd);

		
		// The enabled flag becomes 1 or 0, the same mapping setPortEnabled uses.
		byte portSelect = modemConfig.isPortEnabled() ? (byte)1 : (byte)0;
		cmd = ModemHardwareFormatter.getPortSelectCmd(port, portSelect);
		cmd = dcSession.getBase().sendCommand(cmd);
		if (CommandFormatter.validate(cmd) == false) {
			return false;
		}
		
		
		// The string settings from here to the end are sent one after another in this order. Their
		// replies are overwritten by the next send without being checked.
		cmd = ModemHardwareFormatter.getCallerIdStringCmd(port, modemConfig.getCallerIdString());
		cmd = dcSession.getBase().sendCommand(cmd);

		
		cmd = ModemHardwareFormatter.getReturnToFactorySettingsCmd(port, modemConfig.getReturnToFactorySettingsString());
		cmd = dcSession.getBase().sendCommand(cmd);

		
		// The guard time goes out through the int overload of the formatter, as in
		// setEscapeGuardTime(int).
		cmd = ModemHardwareFormatter.getEscapeGuardTimeCmd(port, modemConfig.getEscapeGuardTime());
		cmd = dcSession.getBase().sendCommand(cmd);
		if (CommandFormatter.validate(cmd) == false) {
			return false;
		}
		
		
		cmd = ModemHardwareFormatter.getEscapeStringCmd(port, modemConfig.getEscapeString());
		cmd = dcSession.getBase().sendCommand(cmd);

		
		cmd = ModemHardwareFormatter.getDialPrefixStringCmd(port, modemConfig.getDialPrefixString());
		cmd = dcSession.getBase().sendCommand(cmd);

		
		cmd = ModemHardwareFormatter.getDialPostfixStringCmd(port, modemConfig.getDialPostfixString());
		cmd = dcSession.getBase().sendCommand(cmd);

		
		cmd = ModemHardwareFormatter.getAutoAnswerStringCmd(port, modemConfig.getAutoAnswerString());
		cmd = dcSession.getBase().sendCommand(cmd);

		
		cmd = ModemHardwareFormatter.getAutoAnswerStopStringCmd(port, modemConfig.getAutoAnswerStopString());
		cmd = dcSession.getBase().sendCommand(cmd);

		
		cmd = ModemHardwareFormatter.getQueryStringCmd(port, modemConfig.getQueryString());
		cmd = dcSession.getBase().sendCommand(cmd);

		
		cmd = ModemHardwareFormatter.getHangupStringCmd(port, modemConfig.getHangupString());
		cmd = dcSession.getBase().sendCommand(cmd);

		// Reaching this line means every command was sent. Only the validated replies above were
		// checked along the way.
		return true;
	}

	public String getInitializationString() throws SPException {
		if (unsupportedCapability) {
			throw new CmdUnsupportedException("No support for modem hardware");
		}	
		
		// The one-argument formatter call builds a read request. The two-argument form in the
		// setter builds the write request.
		byte[] cmd = ModemHardwareFormatter.getInitializationStringCmd(port);
		if (dcSession.getSupportedCommands().isSupportedCommand(CommandFormatter.getDotCmdFromSLIMPkt(cmd)) == false) {
			throw new DataInvalidException("Invalid COM port: " + port);
		}

		cmd = dcSession.getBase().sendCommand(cmd);
		if (CommandFormatter.validate(cmd) == false) {
			throw new DataInvalidException();
		}

		// The string is decoded from the reply only after validation has passed. An invalid reply
		// never reaches this decoder.
		return ModemHardwareFormatter.getInitializationStringFromCmd(cmd);
	}

	public boolean setInitializationString(String initializationString) throws SPException {
		if (unsupportedCapability) {
			throw new CmdUnsupportedException("No support for modem hardware");
		}	
		
		// The check below runs on the write packet, so a write command that the session does not
		// list is rejected even if the matching read is supported.
		byte[] cmd = ModemHardwareFormatter.getInitializationStringCmd(port, initializationString);
		if (dcSession.getSupportedCommands().isSupportedCommand(CommandFormatter.getDotCmdFromSLIMPkt(cmd)) == false) {
			throw new DataInvalidException("Invalid COM port: " + port);
		}

		cmd = dcSession.getBase().sendCommand(cmd);

		// Unlike the getter, a reply that fails validation is returned to the caller as false
		// rather than thrown.
		return CommandFormatter.validate(cmd);
	}

	public int getBaudRate() throws SPException {
		if (unsupportedCapability) {
			throw new CmdUnsupportedException("No support for modem hardware");
		}	
		
		byte[] cmd = ModemHardwareFormatter.getBaudRateCmd(port);
		if (dcSession.getSupportedCommands().isSupportedCommand(CommandFormatter.getDotCmdFromSLIMPkt(cmd)) == false) {
			throw new DataInvalidException("Invalid COM port: " + port);
		}

		cmd = dcSession.getBase().sendCommand(cmd);
		if (CommandFormatter.validate(cmd) == false) {
			throw new DataInvalidException();
		}

		// The decoded rate depends on the connected SP type, so the same reply bytes can give
		// different rates on different processors.
		return ModemHardwareFormatter.getBaudRateFromCmd(cmd, dcSession.getConnectedSPType());
	}

	public boolean setBaudRate(int baudRate) throws SPException {
		if (unsupportedCapability) {
			throw new CmdUnsupportedException("No support for modem hardware");
		}
		
		// The rate is handed over as given, together with the SP type. Here, unlike in
		// setModemConfig, the conversion to what goes on the wire is left to the formatter.
		byte[] cmd = ModemHardwareFormatter.getBaudRateCmd(port, baudRate, dcSession.getConnectedSPType());
		if (dcSession.getSupportedCommands().isSupportedCommand(CommandFormatter.getDotCmdFromSLIMPkt(cmd)) == false) {
			throw new DataInvalidException("Invalid COM port: " + port);
		}

		cmd = dcSession.getBase().sendCommand(cmd);

		return CommandFormatter.validate(cmd);
	}

	public byte getParity() throws SPException {
		if (unsupportedCapability) {
			throw new CmdUnsupportedException("No support for modem hardware");
		}	
				
		byte[] cmd = ModemHardwareFormatter.getParityCmd(port);
		if (dcSession.getSupportedCommands().isSupportedCommand(CommandFormatter.getDotCmdFromSLIMPkt(cmd)) == false) {
			throw new DataInvalidException("Invalid COM port: " + port);
		}

		cmd = dcSession.getBase().sendCommand(cmd);
		if (CommandFormatter.validate(cmd) == false) {
			throw new DataInvalidException();
		}

		// The parity is returned as the raw byte the formatter extracts, in the same form that
		// setParity(byte) accepts.
		return ModemHardwareFormatter.getParityFromCmd(cmd);
	}

	public boolean setParity(byte parity) throws SPException {
		if (unsupportedCapability) {
			throw new CmdUnsupportedException("No support for modem hardware");
		}	
		
		// The byte goes straight to the formatter, and the supported-command check below is made
		// on the packet built from it.
		byte[] cmd = ModemHardwareFormatter.getParityCmd(port, parity);
		if (dcSession.getSupportedCommands().isSupportedCommand(CommandFormatter.getDotCmdFromSLIMPkt(cmd)) == false) {
			throw new DataInvalidException("Invalid COM port: " + port);
		}

		cmd = dcSession.getBase().sendCommand(cmd);

		return CommandFormatter.validate(cmd);		
	}

    /**
     * This String overload skips the supported-command check that the byte overload makes. A reply
     * that fails validation throws from validate.
     */
    public boolean setParity(String parity) throws SPException
    {
        if (unsupportedCapability)
            throw new CmdUnsupportedException("No support for modem hardware");

        // The parity text is handed to the formatter's String overload, which builds the packet
        // from it.
        byte cmd[] = ModemHardwareFormatter.getParityCmd(port, parity);
        cmd = dcSession.getBase().sendCommand(cmd);
        // A reply that validates makes this method return true; the lines after it run only if
        // validate returns false without throwing.
        if (CommandFormatter.validate(cmd))
            return true;

        ASMLog.error.println("ModemHardwareProvider.setParity()  Unreachable statement reached. ");
        return false;
    }

	public byte getStopBits() throws SPException {
		if (unsupportedCapability) {
			throw new CmdUnsupportedException("No support for modem hardware");
		}	
		
		byte[] cmd = ModemHardwareFormatter.getStopBitsCmd(port);
		if (dcSession.getSupportedCommands().isSupportedCommand(CommandFormatter.getDotCmdFromSLIMPkt(cmd)) == false) {
			throw new DataInvalidException("Invalid COM port: " + port);
		}

		cmd = dcSession.getBase().sendCommand(cmd);
		if (CommandFormatter.validate(cmd) == false) {
			throw new DataInvalidException();
		}

		// The stop bits come back as the formatter's byte, in the same form that setStopBits
		// takes.
		return ModemHardwareFormatter.getStopBitsFromCmd(cmd);
	}

	public boolean setStopBits(byte stopBits) throws SPException {
		if (unsupportedCapability) {
			throw new CmdUnsupportedException("No support for modem hardware");
		}	
		
		// The write packet carries the stop-bit byte as given; no range check is made in this
		// class.
		byte[] cmd = ModemHardwareFormatter.getStopBitsCmd(port, stopBits);
		if (dcSession.getSupportedCommands().isSupportedCommand(CommandFormatter.getDotCmdFromSLIMPkt(cmd)) == false) {
			throw new DataInvalidException("Invalid COM port: " + port);
		}

		cmd = dcSession.getBase().sendCommand(cmd);

		return CommandFormatter.validate(cmd);
	}

	public String getCallerIdString() throws SPException {
		if (unsupportedCapability) {
			throw new CmdUnsupportedException("No support for modem hardware");
		}	
		
		byte[] cmd = ModemHardwareFormatter.getCallerIdStringCmd(port);
		if (dcSession.getSupportedCommands().isSupportedCommand(CommandFormatter.getDotCmdFromSLIMPkt(cmd)) == false) {
			throw new DataInvalidException("Invalid COM port: " + port);
		}

		cmd = dcSession.getBase().sendCommand(cmd);
		if (CommandFormatter.validate(cmd) == false) {
			throw new DataInvalidException();
		}

		// Same read, check, send and validate sequence as the other string getters, decoded with
		// the caller-ID decoder.
		return ModemHardwareFormatter.getCallerIdStringFromCmd(cmd);
	}

	public boolean setCallerIdString(String callerIdString) throws SPException {
		if (unsupportedCapability) {
			throw new CmdUnsupportedException("No support for modem hardware");
		}	
		
		// A null or empty string is passed through to the formatter unchanged; this class does not
		// inspect it.
		byte[] cmd = ModemHardwareFormatter.getCallerIdStringCmd(port, callerIdString);
		if (dcSession.getSupportedCommands().isSupportedCommand(CommandFormatter.getDotCmdFromSLIMPkt(cmd)) == false) {
			throw new DataInvalidException("Invalid COM port: " + port);
		}

		cmd = dcSession.getBase().sendCommand(cmd);

		return CommandFormatter.validate(cmd);
	}

	public String getReturnToFactorySettingsString() throws SPException {
		if (unsupportedCapability) {
			throw new CmdUnsupportedException("No support for modem hardware");
		}	
		
		byte[] cmd = ModemHardwareFormatter.getReturnToFactorySettingsCmd(port);
		if (dcSession.getSupportedCommands().isSupportedCommand(CommandFormatter.getDotCmdFromSLIMPkt(cmd)) == false) {
			throw new DataInvalidException("Invalid COM port: " + port);
		}

		cmd = dcSession.getBase().sendCommand(cmd);
		if (CommandFormatter.validate(cmd) == false) {
			throw new DataInvalidException();
		}

		// The reply is decoded with the factory-settings decoder, after the usual validation.
		return ModemHardwareFormatter.getReturnToFactorySettingsFromCmd(cmd);
	}

	public boolean setReturnToFactorySettingsString(String returnToFactorySettingsString) throws SPException {
		if (unsupportedCapability) {
			throw new CmdUnsupportedException("No support for modem hardware");
		}	
		
		// This only stores the factory-settings string on the device through the formatter's write
		// command.
		byte[] cmd = ModemHardwareFormatter.getReturnToFactorySettingsCmd(port, returnToFactorySettingsString);
		if (dcSession.getSupportedCommands().isSupportedCommand(CommandFormatter.getDotCmdFromSLIMPkt(cmd)) == false) {
			throw new DataInvalidException("Invalid COM port: " + port);
		}

		cmd = dcSession.getBase().sendCommand(cmd);

		return CommandFormatter.validate(cmd);
	}

	public int getEscapeGuardTime() throws SPException {
		if (unsupportedCapability) {
			throw new CmdUnsupportedException("No support for modem hardware");
		}	
		
		byte[] cmd = ModemHardwareFormatter.getEscapeGuardTimeCmd(port);
		if (dcSession.getSupportedCommands().isSupportedCommand(CommandFormatter.getDotCmdFromSLIMPkt(cmd)) == false) {
			throw new DataInvalidException("Invalid COM port: " + port);
		}

		cmd = dcSession.getBase().sendCommand(cmd);
		if (CommandFormatter.validate(cmd) == false) {
			throw new DataInvalidException();
		}

		// The guard time is returned as an int, decoded from the reply by the formatter.
		return ModemHardwareFormatter.getEscapeGuardTimeFromCmd(cmd);
	}

	public boolean setEscapeGuardTime(byte escapeGuardTime) throws SPException {
		// A two-byte buffer is built with the given byte first and zero second, then read back as
		// an unsigned short.
		byte[] egt = new byte[2];
		egt[0]= escapeGuardTime;
		egt[1]= 0; 
		int egtVal = IntelByteBuffer.ReadUSHORT(egt, 0);
		// The capability check, the supported-command check and the send all happen in the int
		// overload. This method adds none of its own.
		return setEscapeGuardTime(egtVal);
	}

	public boolean setEscapeGuardTime(int escapeGuardTime) throws SPException {
		if (unsupportedCapability) {
			throw new CmdUnsupportedException("No support for modem hardware");
		}	
		
		// The int guard time goes to the formatter as given, with no range check in this class.
		byte[] cmd = ModemHardwareFormatter.getEscapeGuardTimeCmd(port, escapeGuardTime);
		if (dcSession.getSupportedCommands().isSupportedCommand(CommandFormatter.getDotCmdFromSLIMPkt(cmd)) == false) {
			throw new DataInvalidException("Invalid COM port: " + port);
		}

		cmd = dcSession.getBase().sendCommand(cmd);

		return CommandFormatter.validate(cmd);		
	}

	public String getEscapeString() throws SPException {
		if (unsupportedCapability) {
			throw new CmdUnsupportedException("No support for modem hardware");
		}	
		
		byte[] cmd = ModemHardwareFormatter.getEscapeStringCmd(port);
		if (dcSession.getSupportedCommands().isSupportedCommand(CommandFormatter.getDotCmdFromSLIMPkt(cmd)) == false) {
			throw new DataInvalidException("Invalid COM port: " + port);
		}

		cmd = dcSession.getBase().sendCommand(cmd);
		if (CommandFormatter.validate(cmd) == false) {
			throw new DataInvalidException();
		}

		// Like every getter, this either returns a decoded value or throws; it never returns a
		// partial result.
		return ModemHardwareFormatter.getEscapeStringFromCmd(cmd);
	}

	public boolean setEscapeString(String escapeString) throws SPException {
		if (unsupportedCapability) {
			throw new CmdUnsupportedException("No support for modem hardware");
		}	
		
		// The escape string is sent as given; setModemConfig sends it through this same formatter
		// call.
		byte[] cmd = ModemHardwareFormatter.getEscapeStringCmd(port, escapeString);
		if (dcSession.getSupportedCommands().isSupportedCommand(CommandFormatter.getDotCmdFromSLIMPkt(cmd)) == false) {
			throw new DataInvalidException("Invalid COM port: " + port);
		}

		cmd = dcSession.getBase().sendCommand(cmd);

		return CommandFormatter.validate(cmd);		
	}

	public String getDialPrefixString() throws SPException {
		if (unsupportedCapability) {
			throw new CmdUnsupportedException("No support for modem hardware");
		}	
		
		byte[] cmd = ModemHardwareFormatter.getDialPrefixStringCmd(port);
		if (dcSession.getSupportedCommands().isSupportedCommand(CommandFormatter.getDotCmdFromSLIMPkt(cmd)) == false) {
			throw new DataInvalidException("Invalid COM port: " + port);
		}

		cmd = dcSession.getBase().sendCommand(cmd);
		if (CommandFormatter.validate(cmd) == false) {
			throw new DataInvalidException();
		}

		// Decoded with the dial-prefix decoder after validation.
		return ModemHardwareFormatter.getDialPrefixStringFromCmd(cmd);
	}

	public boolean setDialPrefixString(String dialPrefixString) throws SPException {
		if (unsupportedCapability) {
			throw new CmdUnsupportedException("No support for modem hardware");
		}	
		
		// Write packet for the dial prefix. Rejected before sending if its dot command is not in
		// the supported list.
		byte[] cmd = ModemHardwareFormatter.getDialPrefixStringCmd(port, dialPrefixString);
		if (dcSession.getSupportedCommands().isSupportedCommand(CommandFormatter.getDotCmdFromSLIMPkt(cmd)) == false) {
			throw new DataInvalidException("Invalid COM port: " + port);
		}

		cmd = dcSession.getBase().sendCommand(cmd);

		return CommandFormatter.validate(cmd);		
	}

	public String getDialPostfixString() throws SPException {
		if (unsupportedCapability) {
			throw new CmdUnsupportedException("No support for modem hardware");
		}	
		
		byte[] cmd = ModemHardwareFormatter.getDialPostfixStringCmd(port);
		if (dcSession.getSupportedCommands().isSupportedCommand(CommandFormatter.getDotCmdFromSLIMPkt(cmd)) == false) {
			throw new DataInvalidException("Invalid COM port: " + port);
		}
		
		cmd = dcSession.getBase().sendCommand(cmd);
		if (CommandFormatter.validate(cmd) == false) {
			throw new DataInvalidException();
		}

		// Decoded with the dial-postfix decoder after validation.
		return ModemHardwareFormatter.getDialPostfixStringFromCmd(cmd);
	}

	public boolean setDialPostfixString(String dialPostfixString) throws SPException {
		if (unsupportedCapability) {
			throw new CmdUnsupportedException("No support for modem hardware");
		}	
		
		// Same write pattern as the prefix setter, built with the postfix command.
		byte[] cmd = ModemHardwareFormatter.getDialPostfixStringCmd(port, dialPostfixString);
		if (dcSession.getSupportedCommands().isSupportedCommand(CommandFormatter.getDotCmdFromSLIMPkt(cmd)) == false) {
			throw new DataInvalidException("Invalid COM port: " + port);
		}

		cmd = dcSession.getBase().sendCommand(cmd);
		
		return CommandFormatter.validate(cmd);
	}

	public String getAutoAnswerString() throws SPException {
		if (unsupportedCapability) {
			throw new CmdUnsupportedException("No support for modem hardware");
		}	
		
		byte[] cmd = ModemHardwareFormatter.getAutoAnswerStringCmd(port);
		if (dcSession.getSupportedCommands().isSupportedCommand(CommandFormatter.getDotCmdFromSLIMPkt(cmd)) == false) {
			throw new DataInvalidException("Invalid COM port: " + port);
		}

		cmd = dcSession.getBase().sendCommand(cmd);
		if (CommandFormatter.validate(cmd) == false) {
			throw new DataInvalidException();
		}

		// Decoded with the auto-answer decoder after validation.
		return ModemHardwareFormatter.getAutoAnswerStringFromCmd(cmd);
	}

	public boolean setAutoAnswerString(String autoAnswerString) throws SPException {
		if (unsupportedCapability) {
			throw new CmdUnsupportedException("No support for modem hardware");
		}	
		
		// Write packet for the auto-answer string; it goes through the same supported-command
		// check as the other setters.
		byte[] cmd = ModemHardwareFormatter.getAutoAnswerStringCmd(port, autoAnswerString);
		if (dcSession.getSupportedCommands().isSupportedCommand(CommandFormatter.getDotCmdFromSLIMPkt(cmd)) == false) {
			throw new DataInvalidException("Invalid COM port: " + port);
		}

		cmd = dcSession.getBase().sendCommand(cmd);
		
		return CommandFormatter.validate(cmd);
	}

	public String getAutoAnswerStopString() throws SPException {
		if (unsupportedCapability) {
			throw new CmdUnsupportedException("No support for modem hardware");
		}	
		
		byte[] cmd = ModemHardwareFormatter.getAutoAnswerStopStringCmd(port);
		if (dcSession.getSupportedCommands().isSupportedCommand(CommandFormatter.getDotCmdFromSLIMPkt(cmd)) == false) {
			throw new DataInvalidException("Invalid COM port: " + port);
		}
		
		cmd = dcSession.getBase().sendCommand(cmd);
		if (CommandFormatter.validate(cmd) == false) {
			throw new DataInvalidException();
		}

		// Decoded with the auto-answer-stop decoder after validation.
		return ModemHardwareFormatter.getAutoAnswerStopStringFromCmd(cmd);
	}
	
	public boolean setAutoAnswerStopString(String autoAnswerStopString) throws SPException {
		if (unsupportedCapability) {
			throw new CmdUnsupportedException("No support for modem hardware");
		}	
		
		// Write packet for the auto-answer-stop string, checked against the supported list before
		// it is sent.
		byte[] cmd = ModemHardwareFormatter.getAutoAnswerStopStringCmd(port, autoAnswerStopString);
		if (dcSession.getSupportedCommands().isSupportedCommand(CommandFormatter.getDotCmdFromSLIMPkt(cmd)) == false) {
			throw new DataInvalidException("Invalid COM port: " + port);
		}

		cmd = dcSession.getBase().sendCommand(cmd);

		return CommandFormatter.validate(cmd);
	}

	public String getQueryString() throws SPException {
		if (unsupportedCapability) {
			throw new CmdUnsupportedException("No support for modem hardware");
		}	
		
		byte[] cmd = ModemHardwareFormatter.getQueryStringCmd(port);
		if (dcSession.getSupportedCommands().isSupportedCommand(CommandFormatter.getDotCmdFromSLIMPkt(cmd)) == false) {
			throw new DataInvalidException("Invalid COM port: " + port);
		}

		cmd = dcSession.getBase().sendCommand(cmd);
		if (CommandFormatter.validate(cmd) == false) {
			throw new DataInvalidException();
		}

		// Decoded with the query-string decoder after validation.
		return ModemHardwareFormatter.getQueryStringFromCmd(cmd);
	}

	public boolean setQueryString(String queryString) throws SPException {
		if (unsupportedCapability) {
			throw new CmdUnsupportedException("No support for modem hardware");
		}	
		
		// Write packet for the query string, checked against the supported list before it is sent.
		byte[] cmd = ModemHardwareFormatter.getQueryStringCmd(port, queryString);
		if (dcSession.getSupportedCommands().isSupportedCommand(CommandFormatter.getDotCmdFromSLIMPkt(cmd)) == false) {
			throw new DataInvalidException("Invalid COM port: " + port);
		}

		cmd = dcSession.getBase().sendCommand(cmd);
		
		return CommandFormatter.validate(cmd);
	}

	public String getHangupString() throws SPException {
		if (unsupportedCapability) {
			throw new CmdUnsupportedException("No support for modem hardware");
		}	
		
		byte[] cmd = ModemHardwareFormatter.getHangupStringCmd(port);
		if (dcSession.getSupportedCommands().isSupportedCommand(CommandFormatter.getDotCmdFromSLIMPkt(cmd)) == false) {
			throw new DataInvalidException("Invalid COM port: " + port);
		}

		cmd = dcSession.getBase().sendCommand(cmd);
		if (CommandFormatter.validate(cmd) == false) {
			throw new DataInvalidException();
		}

		// Decoded with the hangup decoder after validation.
		return ModemHardwareFormatter.getHangupStringFromCmd(cmd);
	}
	
	public boolean setHangupString(String hangupString) throws SPException {
		if (unsupportedCapability) {
			throw new CmdUnsupportedException("No support for modem hardware");
		}	
		
		// Write packet for the hangup string, the last of the string settings that setModemConfig
		// also sends.
		byte[] cmd = ModemHardwareFormatter.getHangupStringCmd(port, hangupString);
		if (dcSession.getSupportedCommands().isSupportedCommand(CommandFormatter.getDotCmdFromSLIMPkt(cmd)) == false) {
			throw new DataInvalidException("Invalid COM port: " + port);
		}

		cmd = dcSession.getBase().sendCommand(cmd);

		return CommandFormatter.validate(cmd);
	}

	public boolean isPortEnabled() throws SPException {
		if (unsupportedCapability) {
			throw new CmdUnsupportedException("No support for modem hardware");
		}	
		
		byte[] cmd = ModemHardwareFormatter.getPortSelectCmd(port);
		if (dcSession.getSupportedCommands().isSupportedCommand(CommandFormatter.getDotCmdFromSLIMPkt(cmd)) == false) {
			throw new DataInvalidException("Invalid COM port: " + port);
		}

		cmd = dcSession.getBase().sendCommand(cmd);
		if (CommandFormatter.validate(cmd) == false) {
			throw new DataInvalidException();
		}		

		// The formatter turns the port-select reply into a boolean, the reverse of the 1 or 0 byte
		// that setPortEnabled sends.
		return ModemHardwareFormatter.getPortSelectFromCmd(cmd);
	}

	public boolean setPortEnabled(boolean portEnabled) throws SPException {
		if (unsupportedCapability) {
			throw new CmdUnsupportedException("No support for modem hardware");
		}	
		
		// True maps to 1 and false to 0, matching what setModemConfig sends for the same setting.
		byte portSelect = portEnabled ? (byte)1 : (byte)0;
		byte[] cmd = ModemHardwareFormatter.getPortSelectCmd(port, portSelect);
		if (dcSession.getSupportedCommands().isSupportedCommand(CommandFormatter.getDotCmdFromSLIMPkt(cmd)) == false) {
			throw new DataInvalidException("Invalid COM port: " + port);
		}

		cmd = dcSession.getBase().sendCommand(cmd);

		// A false return means the device's reply failed validation. The port state on the device
		// is then not known from this call.
		return CommandFormatter.validate(cmd);
	}
}
