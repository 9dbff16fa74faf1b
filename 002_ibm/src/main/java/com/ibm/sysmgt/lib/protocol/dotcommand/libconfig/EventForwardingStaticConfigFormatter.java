package com.ibm.sysmgt.lib.protocol.dotcommand.libconfig;

import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.util.IntelByteBuffer;

/**
 * 
 * <p>
 * This class has helper routines to format the .comand and parse the results of commands in classes
 * implementing the <code>EventForwardingStaticConfigProviderInterface</code> interface.
 * 
 * @see com.ibm.sysmgt.lib.libconfig.event.EventForwardingStaticConfigProviderInterface
 * 
 */
public class EventForwardingStaticConfigFormatter extends CommandFormatter {
	
	
	/**
	 * Create the command to determine how many times a 
	 * come-back modem should attempt to dial out
	 * of the .doCommand
	 */
	public static byte[] getNumberRetryAttemptsCmd() {
		// Passing no data builds a query; the overload taking an int builds the matching set
		// command for the same ID.
		return format(Commands.SPC_DIAL_DIALTBL_LIMIT );
	}
	
	/**
	 * Get the number of retry attempts from a .doCommand 
	 * packet.
	 * @param cmd A Valid DoCommand packet returned from a command to get the Number Retry Attempt
	 * @return the number of retry attempts.
	 * @throws SPException
	 */
	public static int getNumberRetryAttemptsFromCmd( byte[] cmd ) throws SPException { 
		if( validate(cmd) ) {
			// Only byte 0 is read, as an unsigned char, so the result is always in the range
			// 0..255, whatever the reply's length.
			return IntelByteBuffer.ReadUCHAR( getData( cmd ), 0 );
		} else {
			// Thrown when validate returns false, so a failed reply surfaces as CmdFailedException
			// rather than a default count.
			throw new CmdFailedException("LIB - DC.CFG -- EventForwardingStaticConfigFormatter  unreachable statement reached." );
		}
	}
	
	/**
	 * Create the command to set how many times a 
	 * come back modem should attempt to dial before calling alert failed.
	 * @param n number of retry attempts.
	 * 
	 */
	public static byte[] getNumberRetryAttemptsCmd( int n ) throws DataInvalidException { 
		// The value is sent as one unsigned byte, so n must fit in 0..255; formatUChar is where
		// DataInvalidException can arise.
		return formatUChar( Commands.SPC_DIAL_DIALTBL_LIMIT, n );
	}
	

	/**
	 * Create the command to determine how long a modem should wait before trying to call another number.
	 */
	
	public static byte[] getEntryImplementationDelayCmd() {
		return format( Commands.SPC_DIAL_DIALNUM_DELAY );
	}
	
	/**
	 * Extract the timeout delay from a valid .doCommand packet
	 * @param cmd .doCommand to get timeout delay from
	 * @return int for number of seconds to wait.
	 * @throws SPException
	 */
	public static int getEntryImplementationDelayFromCmd( byte[] cmd ) throws SPException { 
		if( validate( cmd ) ) {
			// As with the retry count, only the first data byte is read, so delays above 255
			// seconds cannot be reported.
			return IntelByteBuffer.ReadUCHAR( getData(cmd), 0 );
		} else {
			throw new CmdFailedException("LIB - DC.CFG -- EventForwardingStaticConfigFormatter  unreachable statement reached." );
		}
	}
	
	/**
	 * Create the command to set the number of seconds the modem 
	 * should wait before trying to call the next number.
	 * @param n number of seconds
	 * 
	 */
	public static byte[] getEntryImplementationDelayCmd( int n ) throws DataInvalidException { 
		// One unsigned byte: for example n = 30 is sent as 0x1E, and values outside 0..255 cannot
		// be encoded.
		return formatUChar( Commands.SPC_DIAL_DIALNUM_DELAY, n );
	}
	
	/**
	 * Create the command to ask the MP for how many seconds the modem 
	 * should wait before trying to restart the cycle through it's entry implementation delay
	 */
	
	public static byte[] getTableRetryDelayCmd() {
		return format( Commands.SPC_DIAL_DIALTBL_DELAY );
	}
	
	/**
	 * Extract the  delay to restart the cycle through the entry implementation numbers
	 * from a .doCommand packet
	 * @param cmd .doCommand packet to get the delay parameter from
	 * @return The delay specified by the command passed in.
	 * @throws SPException
	 */
	public static int getTableRetryDelayFromCmd( byte[] cmd ) throws SPException { 
		if( validate( cmd ) ) {
			// The table delay uses the same one-byte unsigned layout as the entry delay.
			return IntelByteBuffer.ReadUCHAR( getData(cmd), 0 );
		} else {
			throw new CmdFailedException("LIB - DC.CFG -- EventForwardingStaticConfigFormatter  unreachable statement reached." );
		}
	}

	/**
	 * Create the command to set the delay to restart the cycle through the entry implementation numbers
	 * @param n the number of seconds to wait.
	 * @return the command packet
	 * @throws DataInvalidException
	 */
	public static byte[] getTableRetryDelayCmd( int n ) throws DataInvalidException {
		// Same 0..255 limit as the other dial settings.
		return formatUChar( Commands.SPC_DIAL_DIALTBL_DELAY, n );
	}	
	
	/**
	 * Create the .doCommnad to determine ISMP's configured SMTP server
	 * addr.
	 */
	public static byte[] getSMTPServerAddressCmd() {
		return format( Commands.SPC_SMTP_SERVER );
	}

	/**
	 * Extract the SMTP server address from an SMTP server address query
	 * command result.
	 * @return ip address of mail server
	 * @throws DataInvalidException
	 */
	public static String getSMTPServerAddressFromCmd(byte[] cmd)
		throws DataInvalidException {
		byte[] data;
		// Unlike the other parsers, validate is not called here, so the reply data is read as it
		// stands.
		data = getData(cmd);
		// The string stops at the first zero byte or at the end of the data, whichever comes
		// first.
		String server = IntelByteBuffer.ReadASCIIZ(data, 0, data.length);
		return server;
	}
	

	/**
	 * This command takes in an IP address as a String, so that you can format the command to pack the string into
	 * an SMTP Server Address Message. The command returned is the byte[] of the command which must be sent to the MP 
	 * in order for the MP to set its SMTP Server Address.
	 * @param address		The String for the new SMTP Address, ex: "10.10.10.10"
	 * @return byte array which is the command to send to the MP
	 * @throws DataInvalidException
	 */
	public static byte[] getSMTPServerAddressFromCmd(String address) throws DataInvalidException {
		byte[] cmd = null;
		try {
			cmd = format(true, Commands.SPC_SMTP_SERVER, address);
		} catch (java.io.UnsupportedEncodingException uue) {
			// The encoding failure is reported as invalid data so that callers see one exception
			// type.
			throw new DataInvalidException();
		}
		return cmd;
	}
	
	/**
	 * Create the .doCommnad to stop sending alerts.
	 */
	public static byte[] getStopSendingCmd() {
		byte[] data = new byte[1];
		// A status byte of zero is what makes this command stop alerts, not query them.
		data[0] = 0;
		return format(true, Commands.SPC_DIALOUT_STATUS, data);
		
	}

	/**
	 * Create the .doCommnad to query the SMTP email content flags.
	 */
	public static byte[] getSMTPEmailContentCmd() {
		return format( Commands.SPC_SMTP_CUSTOMER_EMAIL );
	}

	/**
	 * Extract the email content flags from an SMTP email content query
	 * command result.
	 * @return the email content flags
	 */
	public static byte[] getSMTPEmailContentFromCmd( byte[] cmd ) 
	{
		return getData( cmd );
	}

	/**
	 * Create the command to set the email flags.
	 * 
	 * @param b array containing the flags, send as the "action ID", when you create the packet.
	 * @return byte[] which is the command packet sent to the MP
	 */
	public static byte[] getSMTPEmailContentSetCmd(byte[] b)
		{
			// The flags array goes as the data unchanged, so its length and byte order are set by
			// the caller.
			return format(true, Commands.SPC_SMTP_CUSTOMER_EMAIL, b);
		}
		
	/**
	 * Create the command to ask the MP for the ISMP Gateway mode
	 * 
	 */

	public static byte[] getISMPGatewayModeCmd() { 
		return format( Commands.SPC_ISMP_GATEWAY );
	}
	
	/**
	 * read out the information from a SPC_ISMP_GATEWAY command packet.
	 * @throws SPException 
	 */
	public static int getISMPGatewayModeFromCmd( byte[] cmd ) throws SPException{
		if(validate(cmd)){
			// The byte is returned signed, so a value of 0x80 or above comes back negative.
			return getData( cmd )[0];
		}else{
			throw new CmdFailedException( "Unreachable Statement reached." );
		}
	}

	public static byte[] getISMPGatewayCmd(){
		// This always sends mode 1; no other gateway mode can be set through this method.
		return format(true, Commands.SPC_ISMP_GATEWAY, new byte[]{1} );
	}
}
