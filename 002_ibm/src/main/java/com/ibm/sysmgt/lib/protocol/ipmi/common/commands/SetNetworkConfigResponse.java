/*
 * Checks that a reply is netFn 13 with command 1, then turns its completion code into an exception
 * before returning. Three command-specific codes are mapped here and logged as warnings: 0x80
 * raises CmdUnsupportedException, 0x81 raises CmdFailedException and 0x82 raises
 * CmdInvalidException. Any other code is left to the base handler, and the reply's length is never
 * checked.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.util.debug.ASMLog;

public class SetNetworkConfigResponse extends IPMIResponse
{
	private final String logPrefix = "SetNetworkConfigResponse: ";

	//---------------------------------------
	// completion codes
	//---------------------------------------

	// parameter not supported
	public static final byte COMPL_CODE_PARAM_UNSUPPORTED = (byte)0x80;

	// set already in progress
	public static final byte COMPL_CODE_PARAM_IN_PROGRESS = (byte)0x81;

	// attempt to write a read-only parameter
	public static final byte COMPL_CODE_PARAM_READ_ONLY = (byte)0x82;
	//---------------------------------------
	// result constructors
	//---------------------------------------
	public static SetNetworkConfigResponse getInstance(
		IPMIResponse genericResp
	)
		throws SPException
	{
		if (genericResp.getNetFn() != 13 || 
		    genericResp.getCmd() != 1) {

			throw new CmdMismatchException();
		}

		SetNetworkConfigResponse resp = new SetNetworkConfigResponse(
			genericResp);

		resp.cmdSpecificCompletionCodeToException();

		return resp;
	}

	protected SetNetworkConfigResponse(
		IPMIResponse resp
	)
	{
		super(resp);
	}

	public void cmdSpecificCompletionCodeToException()
		throws SPException
	{
		// This class's mapping runs first, so its three codes raise their specific exceptions
		// before the inherited handling runs.
		completionCodeToException(getCompletionCode());
		super.cmdSpecificCompletionCodeToException();
	}

	public static void completionCodeToException(
		byte code
	)
		throws SPException
	{
		// The constants are already bytes, so the case labels match the byte code without a cast;
		// for example, 0x80 is -128 as a byte.
		switch (code)
		{
			case COMPL_CODE_PARAM_UNSUPPORTED:
				ASMLog.warning.println("LIB - IPMI -- SetNetworkConfigResponse.completionCodeToException() parameter unsupported");
				throw new CmdUnsupportedException("parameter unsupported");

			case COMPL_CODE_PARAM_IN_PROGRESS:
				ASMLog.warning.println("LIB - IPMI -- SetNetworkConfigResponse.completionCodeToException() set already in progress");
				throw new CmdFailedException("set already in progress");

			case COMPL_CODE_PARAM_READ_ONLY:
				ASMLog.warning.println("LIB - IPMI -- SetNetworkConfigResponse.completionCodeToException() attempted to write read-only parameter");
				throw new CmdInvalidException("attemped to write read-only parameter");

			default:
				break;
		}
	}
}
