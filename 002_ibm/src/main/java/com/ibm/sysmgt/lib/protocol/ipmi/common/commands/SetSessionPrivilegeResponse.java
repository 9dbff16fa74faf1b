/*
 * Wraps the reply to the set session privilege command. getInstance accepts only network function
 * 7 with command 59 and requires a successful reply to carry exactly one data byte. The
 * constructor stores that byte as the privilege level, and the completion code is then turned into
 * an exception. Command-specific codes are mapped first, then the inherited check runs.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.CommAccessException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.util.debug.ASMLog;

public class SetSessionPrivilegeResponse extends IPMIResponse
{

	/***********************************************************************
	 * Completion codes for Set Session Privilege Level Command
	 *                        
	 */
	public static final byte COMPL_CODE_UNAVAILABLE_USER = (byte) 0x80; 
	public static final byte COMPL_CODE_EXCEEDS_CHANNEL = (byte) 0x81;
	public static final byte COMPL_CODE_USER_LEVEL = (byte) 0x82;

	protected static final int LENGTH_DATA = 1;

	protected byte privilegeLevel;

	protected static final int OFFSET_PRIV_LEVEL = 0;

	public static SetSessionPrivilegeResponse getInstance(IPMIResponse genericResp)
		throws SPException
	{
		if (genericResp.getNetFn() == 7
			&& genericResp.getCmd() == 59)
		{
			// Failed replies skip the length check, so their completion code reaches the mapping
			// below.
			if (genericResp.getCompletionCode() == 0
				&& genericResp.getResponseLength() != LENGTH_DATA)
			{
				throw new CmdInvalidException("SetSessionPrivilegeResponse() invalid response length");
			}
			SetSessionPrivilegeResponse resp = new SetSessionPrivilegeResponse(genericResp);
			resp.cmdSpecificCompletionCodeToException();
			return resp;
		}
		throw new CmdMismatchException();
	}

	protected SetSessionPrivilegeResponse(IPMIResponse resp)
	{
		super(resp);
		// The privilege level is the first byte of the response data, read from the inherited
		// buffer at responseOffset.
		this.privilegeLevel = responseData[responseOffset + OFFSET_PRIV_LEVEL];
	}

	/**
	 * An exception from the command-specific mapping stops the inherited check from running.
	 */
	public void cmdSpecificCompletionCodeToException() throws SPException
	{
		SetSessionPrivilegeResponse.completionCodeToException(getCompletionCode());
		super.cmdSpecificCompletionCodeToException();
	}

	public static void completionCodeToException(byte code) throws SPException
	{
		String logPrefix = "LIB - IPMI - SetSessionPrivilegeResponse.completionCodeToException()";

		// 0x80 and 0x81 both become CommAccessException and differ only in their message. 0x82
		// becomes CmdUnsupportedException, and any other code returns normally.
		switch (code)
		{
			case COMPL_CODE_UNAVAILABLE_USER :
				ASMLog.warning.println(logPrefix
					+ " privilege level not available for this user id.");
				throw new CommAccessException("invalid privilege for user");

			case COMPL_CODE_EXCEEDS_CHANNEL :

				ASMLog.warning.println(logPrefix + " requested privilege level exceeds channel max.");
				throw new CommAccessException("exceeds channel max");
				
			case COMPL_CODE_USER_LEVEL :
				ASMLog.warning.println(logPrefix
					+ " disabling authentication of user level commands is not supported.");
				throw new CmdUnsupportedException(
					"disabling user level auth. is not supported");
			default :
				break;
		}
	}

}
