package com.ibm.sysmgt.lib.protocol.dotcommand.comm;

import com.ibm.sysmgt.lib.exception.CommRetryExceededException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;

import java.io.UnsupportedEncodingException;

/**
 * SLPRemoteFormatter formats and validates the login packets
 * of a direct/slp connection.
 */
public class SLPRemoteFormatter extends RemoteFormatter {
	
	/**
	 * Construct string from packet returned from a service location request over direct/slp.
	 * @param pkt array containing the specified data from the slp packet.
	 * @return string containing the slp data.
	 * @throws com.ibm.sysmgt.lib.exception.SPException
	 */
	public static String validateSLPStringResponse(byte[] pkt) throws SPException {
		String logPrefix = new String("SLPRemoteFormatter.validateSLPStringResponse()");
		if (pkt == null) 
			throw new DataInvalidException(logPrefix+" Empty packet");
		ASMLog.verbose.println(new StringBuffer().append(logPrefix).append(" Pkt length = ").append(pkt.length).toString());
		// Layout: a zero-terminated access string at offset 0, followed directly by a second
		// zero-terminated string. Example: "OK\0abc\0" gives access "OK" and the second string
		// read from offset 3. The offset assumes one byte per char of access.
		String access = IntelByteBuffer.ReadASCIIZ(pkt,0);
		ASMLog.verbose.println(new StringBuffer().append(logPrefix).append(" Access = ").append(access).toString());
		String slpString = IntelByteBuffer.ReadASCIIZ(pkt,access.length()+1);
		ASMLog.verbose.println(new StringBuffer().append(logPrefix).append(" slp string = ").append(slpString).toString());
		return slpString;
	}
	
	/**
	 * Read the access response of an SLP login.
	 * @param pkt login response message to read.
	 * @return the access string at the start of the packet.
	 * @throws SPException
	 */
	public static String validateSLPAccessResponse(byte[] pkt)
		throws SPException
	{											
		String logPrefix = new String("SLPRemoteFormatter.validateSLPAccessResponse()");
		if (pkt == null) 
			throw new DataInvalidException(logPrefix+" Empty packet");
		ASMLog.verbose.println(new StringBuffer().append(logPrefix).append(" Pkt length = ").append(pkt.length).toString());
		String access = IntelByteBuffer.ReadASCIIZ(pkt,0);
		ASMLog.verbose.println(new StringBuffer().append(logPrefix).append(" Access = ").append(access).toString());
		return access;
	}

	/**
	 * validate password command result string.
	 */
	public static String validateSLPPasswordResponse(String results) throws SPException {
		String logPrefix = new String("SLPRemoteFormatter.validateSLPPasswordResponse()");
		// Unlike RemoteFormatter, BADLOGIN is returned rather than thrown, so callers must check
		// the prefix of the returned text. Only the retry limit and unknown replies throw.
		if (results.startsWith(PWD_ANSWER_SUCCESS)) { 
			ASMLog.verbose.println(new StringBuffer().append(logPrefix).append(" Success").toString());
			return results;
		}
		else if (results.startsWith(PWD_ANSWER_BADLOGIN)) {
			ASMLog.verbose.println(new StringBuffer().append(logPrefix).append(" Badlogin").toString());
			return results;
		}
		else if (results.startsWith(PWD_ANSWER_RETRY_LIMIT)) {
			ASMLog.verbose.println(new StringBuffer().append(logPrefix).append(" Retry Limit").toString());
			throw new CommRetryExceededException();
		}
		else {
			throw new DataInvalidException("Invalid response to the password command. ");
		}
	}

	/**
	 * Get the IP userid comamnd based on a userid string.
	 * @param userID for packet
	 * @return formated SLP command packet
	 */
	public static byte[] getIPUseridCmd(String userID)  throws DataInvalidException {
		String logPrefix = new String("SLPRemoteFormatter.getIPUseridCmd()");
		byte[] data;
		byte[] msg = null;

		try {
			ASMLog.verbose.println(new StringBuffer().append(logPrefix).append(" Processing cmd").toString());
			// Uses "DRCTPING" instead of USERID_PREFIX. This static method hides the
			// RemoteFormatter one and does not override it, so the prefix sent depends on the
			// class named in the call.
			String str = new StringBuffer().append("DRCTPING").append(userID).toString();
			// One extra byte for the zero terminator. Example: "bob" gives "DRCTPINGbob" in 12
			// bytes.
			msg = new byte[str.length() + 1];
			data = str.getBytes("ASCII");
			System.arraycopy(data,0,msg,0,str.length());
			msg[str.length()] = 0;
		} catch(UnsupportedEncodingException uee) {
			ASMLog.warning.println(new StringBuffer().append(logPrefix).append(" Caught ").append(uee).toString());
			throw new DataInvalidException("Not a valid ASCII userid");
		}
		return msg;
	}

}
