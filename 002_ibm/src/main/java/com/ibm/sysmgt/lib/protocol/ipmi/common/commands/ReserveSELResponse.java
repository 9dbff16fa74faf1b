/*
 * Wraps a SEL reservation reply after checking for netFn 11 and command 66, and exposes the 16-bit
 * reservation ID. A successful reply must be exactly 2 bytes long. Completion codes are then
 * mapped, first by this class and then by the base, so code 0x81 raises CmdDeviceBusyException.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdDeviceBusyException;
import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;

public class ReserveSELResponse extends IPMIResponse
{
	//--------------------------------------
	// IPMI Data Constants
	//--------------------------------------
	protected static final int	LENGTH_DATA		= 2;
	protected static final int 	RESERVATION_ID_OFFSET	= 0;

	//--------------------------------------
	// Completion Code Constants
	//--------------------------------------
	protected static final int COMPL_CODE_ERASE_IN_PROGRESS	= 0x81;

	//---------------------------------------
	// result constructors
	//---------------------------------------
	public static ReserveSELResponse getInstance(
		IPMIResponse genericResp
	)
		throws SPException
	{
		// prefix for log messages
		String logPrefix = "LIB - IPMI - ReserveSELResponse.getInstance()";

		if (genericResp.getNetFn() != 11 || genericResp.getCmd() != 66)
		{
			throw new CmdMismatchException();
		}

		// A non-zero code such as 0x81 skips this length check, so that case is reported as busy
		// rather than as a bad length.
		if ((genericResp.getCompletionCode() == 0x0) && (genericResp.getResponseLength() != LENGTH_DATA))
		{
			throw new CmdInvalidException(new StringBuffer("ReserveSELResponse() invalid response length, expect ").append(LENGTH_DATA).append(" got ").append(genericResp.getResponseLength()).toString());
		}

		ReserveSELResponse resp = new ReserveSELResponse(genericResp);
		resp.cmdSpecificCompletionCodeToException();

		return resp;
	}

	public ReserveSELResponse(
		IPMIResponse resp
	)
	{
		super(resp);
	}

	public void cmdSpecificCompletionCodeToException() throws SPException
	{
		// This mapping runs before the base handling, so 0x81 becomes the busy exception before
		// the inherited handler sees it.
		completionCodeToException(getCompletionCode());
		super.cmdSpecificCompletionCodeToException();
	}
        
	public static void completionCodeToException(
		byte code
	)
		throws SPException
	{
		switch (code)
		{
			// The cast is needed because the constant is the int 129 while the byte code is -127.
			// Without it the label would not fit the byte switch and would not compile.
			case (byte)COMPL_CODE_ERASE_IN_PROGRESS:
				ASMLog.warning.println("LIB - IPMI -- ReserveSELResponse.completionCodeToException() SEL erase in progress");
				throw new CmdDeviceBusyException("SEL erase in progess");
			default:
				break;
		}
	}

	//---------------------------------------
	// methods for IPMI Command Specific Data
	//---------------------------------------
	public short getReservationId()
	{
		return IntelByteBuffer.ReadSHORT(responseData, responseOffset+RESERVATION_ID_OFFSET);
	}
}
