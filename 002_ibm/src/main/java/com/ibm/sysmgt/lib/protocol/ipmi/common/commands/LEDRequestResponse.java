/*
 * Checks that a generic reply is netFn 59 with command 8 before wrapping it; the reply has no
 * command data to read. Completion codes go through the inherited handler, and the code is logged
 * only after that step has passed without throwing.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.util.debug.ASMLog;

public class LEDRequestResponse extends IPMIResponse
{
	//---------------------------------------
	// result constructors
	//---------------------------------------
	public static LEDRequestResponse getInstance(IPMIResponse genericResponse) throws SPException
	{
		// prefix for log messages
		String logPrefix = "LIB - IPMI.CMDS - SetBlueLightResponse.getInstance()";

		if (genericResponse.getNetFn() != 59 || genericResponse.getCmd() != 8)
		{
			throw new CmdMismatchException();
		}

		LEDRequestResponse resp = new LEDRequestResponse(genericResponse);
		resp.cmdSpecificCompletionCodeToException();
		ASMLog.verbose.println("LEDRequestResponse::getInstance() CompletionCode "+resp.getCompletionCode());
		return resp;
	}

	protected LEDRequestResponse(
		IPMIResponse response
	)
	{
		super(response);
	}
}
