package com.ibm.sysmgt.lib.protocol.dotcommand.comm;

import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.CommAccessException;
import com.ibm.sysmgt.lib.exception.CommRetryExceededException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.util.debug.ASMLog;

import java.io.UnsupportedEncodingException;

/**
 * RemoteFormatter is used to format and validate the login and logoff
 * commands of a remote service processor connection.
 */
public class RemoteFormatter extends CommandFormatter {
	/** Password Command Response...Retry limit reached!*/
	public static final String PWD_ANSWER_RETRY_LIMIT = "RETRYLIMIT";
	/** Password Command Response...Login Succeeded!*/
	public static final String PWD_ANSWER_SUCCESS = "YOUAREIN";
    /**
     * Password Command Response...Login rejected; validatePasswordResponse turns it into a
     * CommAccessException.
     */
    public static final String PWD_ANSWER_BADLOGIN = "BADLOGIN";
	/** Userid Command prefix*/
	public static final String USERID_PREFIX = "SPREMOTE";
	
	/**
	 * build send user id command
	 * @param userID
	 * @return	The packet to send to login with the specified userID.
	 * @throws DataInvalidException if the userID could not be formatted.
	 */
	public static byte[] getSendUserID(String userID) throws DataInvalidException {
		String str = new StringBuffer().append(USERID_PREFIX).append(userID).toString();
		try {
			return CommandFormatter.format(true, Commands.SPC_RS485_USERID, userID);
		}
		catch(UnsupportedEncodingException uee) {
			ASMLog.warning.println("RemoteFormatter.getSendUserID() Caught " + uee);
			throw new DataInvalidException(
				new StringBuffer()
					.append("Could not format \"")
					.append(userID)
					.append("\" for sending. ")
					.toString());
		}
	}
	
	/**
	 * build send password command
	 */
	public static byte[] getSendPassword(String pwd, byte[] key) throws DataInvalidException {
		// The password is encoded with the two-byte key before framing, so key must hold at least
		// two bytes.
		return CommandFormatter.format(true, Commands.SPC_RS485_PASSWORD, encryptPassword(pwd,key));
	}
	
	/**
	 * Each ASCII byte is XORed with key[0], then key[1] is added and the sum cut to 8 bits.
	 * Example: 'A' (0x41) with key {0x0F, 0x02} gives 0x41^0x0F = 0x4E, plus 2 = 0x50. A result
	 * above 0xFF wraps (0xFF + 0x02 becomes 0x01). An empty password yields the single byte 0x00.
	 * A key shorter than two bytes throws ArrayIndexOutOfBoundsException.
	 */
	public static byte[] encryptPassword(String pwd, byte[] key) throws DataInvalidException {
		try{
			byte[] pwdData = pwd.getBytes("ASCII");
			byte[] data = new byte[pwdData.length+1];
			
			for (int i = 0; i < pwdData.length; i++) {
				data[i] = (byte)(((pwdData[i] ^ key[0]) + key[1]));
			}
			// Zero terminator after the encoded bytes; the output is always one byte longer than
			// the password.
			data[pwdData.length] = 0x00;
			return data;
		}catch(UnsupportedEncodingException uee) {
			ASMLog.warning.println("RemoteFormatter.encryptPassword() Caught " + uee);
			throw new DataInvalidException();
		}
	}

	/**
	 * build send logoff command.
	 * @return the packet to send to logoff to the primary service processor.
	 */
	public static byte[] getLogoff() {
		// Logoff carries no data bytes.
		return CommandFormatter.format(true, Commands.SPC_RS485_PRIMARY_SP_DISCONNECT, new byte[0]);
    }
 
	/**
	 * validate password command result packet.
	 */
	public static boolean validatePasswordResponse(byte[] pkt) throws SPException {
		CommandFormatter.validate(pkt);
		return validatePasswordResponse(CommandFormatter.getASCIIDataFromSLIM(pkt));
	}

	/**
	 * validate password command result string.
	 * @param results Result from Login attempt to the Service Processor
	 */
	public static boolean validatePasswordResponse(String results) throws SPException {
		// Only the prefix is compared, so text after the keyword is ignored. Success is the only
		// way to return; every other reply throws, so this never returns false. A null string
		// throws NullPointerException.
		if (results.startsWith(PWD_ANSWER_SUCCESS)) {
			return true;
		}
		else if (results.startsWith(PWD_ANSWER_BADLOGIN)) {
			throw new CommAccessException();
		}
		else if (results.startsWith(PWD_ANSWER_RETRY_LIMIT)) {
			throw new CommRetryExceededException();
		}
		else {
			throw new DataInvalidException("Invalid response to the password command. ");
		}
	}
	
	/**
	 * Get the login response from slim packet.
	 */
	public static String getLoginResponse(byte[] slimResp)
		throws DataInvalidException, CmdMismatchException {
		try{
			return new String(slimResp,"ASCII");
		}
		catch(UnsupportedEncodingException uee) {
			ASMLog.warning.println("RemoteFormatter.getLoginResponse() Caught " + uee);
			throw new DataInvalidException("Not a valid ASCII encoding");
		}
	}
	

	/**
	 * Get the IP userid comamnd based on a userid string.
	 * @param userID userId String to add to the message
	 * @return ip message to tranfer
	 */
	public static byte[] getIPUseridCmd(String userID)  throws DataInvalidException {
		byte[] data;
		byte[] msg = null;

		try {
			String str = new StringBuffer().append(USERID_PREFIX).append(userID).toString();
			// One extra byte for the zero terminator. Example: "bob" gives "SPREMOTEbob", 11 chars
			// in a 12-byte array ending in 0x00. Using str.length() as the byte count holds
			// because the "ASCII" charset writes one byte per char. A null userID is appended as
			// the text "null".
			msg = new byte[str.length() + 1];
			data = str.getBytes("ASCII");
			System.arraycopy(data,0,msg,0,str.length());
			msg[str.length()] = 0;
		} catch(UnsupportedEncodingException uee) {
			ASMLog.warning.println("RemoteFormatter.getIPUseridCmd() Caught " + uee);
			throw new DataInvalidException("Not a valid ASCII userid");
		}
		return msg;
	}
	/**
	 * Retrieve the el-cheapo security from an ip login challenge.
	 * @param resp encryption key's ip login response from the sp ip.
	 * @return the encryption key in the ip response.
	 */
	public static byte[] getIPEncryptionKeyFromCmd(byte[] resp) {
		/* get encryption from response string byte 0 and 1 */
		return  new byte[] {resp[0],resp[1]};
	}
	
	/**
	 * Get the IP password comamnd based on a password string.
	 */
	public static byte[] getIPPasswordCmd(String pwd, byte[] encryptionKey) throws DataInvalidException { 
		byte[] data = null;
		try {
			byte[] pwdData = pwd.getBytes("ASCII");
			data = new byte[pwdData.length + 1];

			for (int i = 0; i < pwdData.length; i++) {
				// Same transform as encryptPassword; both encodings must stay alike for the
				// service processor to accept either path.
				data[i] = (byte)(((pwdData[i] ^ encryptionKey[0]) + encryptionKey[1]));
			}
		data[pwdData.length] = 0x00;
		}catch(UnsupportedEncodingException uee) {
			//Not a sane ASCII string
			throw new DataInvalidException("not a valid ascii password");
		}
		return data;
	}

	/**
	 * process password response from ip message
	 * @param pwdResp used to process response
	 * @return true if successfully logged in given responce
	 */
	public static boolean validateIPPasswordResponse(byte[] pwdResp) throws SPException{
		// The whole packet is read as ASCII with no framing check, unlike
		// validatePasswordResponse(byte[]).
		return RemoteFormatter.validatePasswordResponse(getLoginResponse(pwdResp));
	}
	
	/**
	 * build password comamnd from the given bytes
	 */
	public static byte[] setPassword(byte[] userID) throws DataInvalidException{
		// The bytes are framed as given, with no encoding, unlike getSendPassword.
		return CommandFormatter.format(true, Commands.SPC_RS485_PASSWORD, userID);

	}

}
