/*
 * Checks that a reply to the SEL time set command carries network function 11 and command 73, then
 * runs the inherited completion-code check.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.SPException;

public class SetSELTimeResponse extends IPMIResponse
{
	protected static final int LENGTH_DATA = 0;

	public static SetSELTimeResponse getInstance(IPMIResponse genericResp) throws SPException
	{
		String logPrefix = "LIB - IPMI - SetSELTimeResponse.getInstance()";
		if (genericResp.getNetFn() == 11
			&& genericResp.getCmd() == 73)
		{
			// Only a successful reply must carry zero data bytes. Failed replies skip the length
			// check, so their completion code can still be turned into an exception.
			if (genericResp.getCompletionCode() == 0
				&& genericResp.getResponseLength() != LENGTH_DATA)
			{
				throw new CmdInvalidException("SetSELTimeResponse() invalid response length");
			}
			SetSELTimeResponse resp = new SetSELTimeResponse(genericResp);
			resp.cmdSpecificCompletionCodeToException();
			return resp;
		}
		throw new CmdMismatchException();
	}

	SetSELTimeResponse(IPMIResponse resp)
	{
		super(resp);
	}
}
