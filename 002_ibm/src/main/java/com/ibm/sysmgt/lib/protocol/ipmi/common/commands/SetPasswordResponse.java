/*
 * Wraps the reply to the set-password command, accepting only network function 7 with command 71.
 * It raises DataInvalidException for completion code 0x80 before the inherited completion-code
 * check runs.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.util.debug.ASMLog;

public class SetPasswordResponse extends IPMIResponse
{
	// For OPERATION_TEST_PASSWORD only
	public static final byte COMPL_CODE_PWD_TEST_FAILED = (byte) 0x80;

	public static SetPasswordResponse getInstance(IPMIResponse genericResp) throws SPException
	{
		if (genericResp.getNetFn() == 7
			&& genericResp.getCmd() == 71)
		{
			SetPasswordResponse resp = new SetPasswordResponse(genericResp);
			resp.cmdSpecificCompletionCodeToException();
			return resp;
		}
		// Any other network function or command is rejected as a mismatch.
		throw new CmdMismatchException();
	}

	public SetPasswordResponse(IPMIResponse resp)
	{
		super(resp);
	}

	public void cmdSpecificCompletionCodeToException() throws SPException
	{
		SetPasswordResponse.completionCodeToException(getCompletionCode());
		super.cmdSpecificCompletionCodeToException();
	}

	/**
	 * Maps 0x80 the same way whatever operation was sent, because the response holds no record of
	 * it. All other codes return normally.
	 */
	public static void completionCodeToException(byte code) throws SPException
	{
		switch (code)
		{
			case COMPL_CODE_PWD_TEST_FAILED :
				ASMLog.warning.println("LIB - IPMI -- SetPasswordResponse.completionCodeToException() password test failed");
				throw new DataInvalidException("password test failed");

			default :
				break;
		}
	}

}
