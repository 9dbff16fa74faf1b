/*
 * Wraps the LED test reply after checking for netFn 59 and command 10, then lets callers read LED
 * state bytes by their data offset. OFFSET_BLUELIGHT_LED and MASK_BLUELIGHT_LED form one
 * offset-and-mask pair to pass to ledIsOn.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.util.debug.ASMLog;

public class LEDTestResponse extends IPMIResponse
{
	//---------------------------------------
	// IPMI byte position constants
	//---------------------------------------
	public static final int OFFSET_BLUELIGHT_LED = 0x02;
	public static final int MASK_BLUELIGHT_LED = 0x01;
	//---------------------------------------
	// result constructors
	//---------------------------------------
	public static LEDTestResponse getInstance(IPMIResponse genericResponse) throws SPException
	{
		// prefix for log messages
		String logPrefix = "LIB - IPMI.CMDS - LEDTestResponse.getInstance()";

		if (genericResponse.getNetFn() != 59 || genericResponse.getCmd() != 10)
		{
			throw new CmdMismatchException();
		}

		LEDTestResponse resp = new LEDTestResponse(genericResponse);
		resp.cmdSpecificCompletionCodeToException();

		return resp;
	}

	protected LEDTestResponse(
		IPMIResponse response
	)
	{
		super(response);
	}

	public byte getLEDTestStatus(int ledoffset)
	{
		// The offset is relative to the start of the command data and is not checked against the
		// response length.
		int offset = responseOffset+ledoffset;
		ASMLog.verbose.println("LEDTestResponse::getLEDTestStatus("+ledoffset+") multi-led status="+(responseData[offset] & 0xFF));
		return responseData[offset];
	}

	public boolean ledIsOn(int ledOffset, int ledMask)
	{
		boolean isOn = false;
		// The byte is sign-extended before masking, but a positive mask keeps only the bits it
		// selects. For example, byte 0x03 with mask 0x01 gives 1, so the LED counts as on.
		if((responseData[responseOffset+ledOffset] & ledMask) > 0)
		{
			isOn = true;
		}
		ASMLog.verbose.println("LEDTestResponse::ledIsOn(int,int) returning "+isOn);
		return isOn;
	}
}
