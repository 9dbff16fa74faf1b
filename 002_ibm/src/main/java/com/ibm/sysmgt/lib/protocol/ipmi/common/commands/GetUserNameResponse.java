/*
 * Wraps a generic reply to the user-name request and exposes the name it carries. getInstance is
 * the way in: it rejects anything but netFn 7 and command 70 with CmdMismatchException, then lets
 * completion codes raise exceptions before returning the wrapper.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.util.IntelByteBuffer;

public class GetUserNameResponse extends IPMIResponse
{
	protected static final int OFFSET_USERNAME	= 0;

	protected String userName = null;

	//---------------------------------------
	// result constructors
	//---------------------------------------
	public static GetUserNameResponse getInstance(
		IPMIResponse genericResp
	)
		throws SPException
	{
		if (genericResp.getNetFn() != 7		||
		    genericResp.getCmd() != 70) {

			throw new CmdMismatchException();
		}

		GetUserNameResponse resp = new GetUserNameResponse(genericResp);
		resp.cmdSpecificCompletionCodeToException();

		return resp;
	}

	protected GetUserNameResponse(
		IPMIResponse resp
	)
	{
		super(resp);
	}

	public void cmdSpecificCompletionCodeToException()
		throws SPException
	{
		// The command-specific mapping is empty, so every completion code falls through to the
		// inherited handling.
		completionCodeToException(getCompletionCode());
		super.cmdSpecificCompletionCodeToException();
	}

	public static void completionCodeToException(
		byte code
	)
		throws SPException
	{
	}

	//---------------------------------------
	// methods for IPMI Command Specific Data
	//---------------------------------------
	public String getUserName()
	{
		// On the first call it decodes the zero-terminated ASCII name from data offset 0, passing
		// 16 as the field size, and later calls return the same cached String.
		if (userName == null) {

			userName = IntelByteBuffer.ReadASCIIZ(
							responseData,
							responseOffset+OFFSET_USERNAME, 16);
		}

		return userName;
	}
}
