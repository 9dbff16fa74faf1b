/*
 * Wraps a reservation reply after checking for netFn 11 and command 34, and exposes the 16-bit
 * reservation ID it carries. A successful reply must hold exactly 2 data bytes or
 * CmdInvalidException is thrown. A reply with a non-zero completion code skips that check and goes
 * straight to the inherited completion-code handling.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.util.IntelByteBuffer;

public class ReserveSDRRepositoryResponse extends IPMIResponse
{
	//--------------------------------------
	// IPMI Data Constants
	//--------------------------------------
	protected static final int	LENGTH_DATA		= 2;
	protected static final int 	RESERVATION_ID_OFFSET	= 0;

	//---------------------------------------
	// result constructors
	//---------------------------------------
	public static ReserveSDRRepositoryResponse getInstance(
		IPMIResponse genericResp
	)
		throws SPException
	{
		// prefix for log messages
		String logPrefix = "LIB - IPMI - ReserveSDRRepositoryResponse.getInstance()";

		if (genericResp.getNetFn() != 11 || 
		    genericResp.getCmd() != 34) {

			throw new CmdMismatchException();
		}

		if ((genericResp.getCompletionCode() == 0x0) && 
		    (genericResp.getResponseLength() != LENGTH_DATA) ) {

			// The message records both lengths, for example "expect 2 got 3" for a three-byte
			// reply.
			throw new CmdInvalidException(new StringBuffer(
				"ReserveSDRRepositoryResponse() invalid response length, expect ").
				append(LENGTH_DATA).append(" got ").
				append(genericResp.getResponseLength()).toString());
		}

		ReserveSDRRepositoryResponse resp = new ReserveSDRRepositoryResponse(genericResp);
		resp.cmdSpecificCompletionCodeToException();

		return resp;
	}

	public ReserveSDRRepositoryResponse(
		IPMIResponse resp
	)
	{
		super(resp);
	}
	public short getReservationId()
	{
		// ReadSHORT reads data bytes 0 and 1, which the length check in getInstance guarantees on
		// a successful reply.
		return IntelByteBuffer.ReadSHORT(responseData, responseOffset+RESERVATION_ID_OFFSET);
	}
}
