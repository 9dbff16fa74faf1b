/*
 * Validates a VPD read reply and returns its data bytes. getInstance rejects anything but netFn 57
 * with command 10, then checks the length, and only after that maps completion codes to
 * exceptions. An oversized successful reply therefore fails with CmdInvalidException instead of
 * being returned.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.SPException;

public class ReadIBMVPDDataResponse extends IPMIResponse
{
	//---------------------------------------
	// IPMI byte position constants
	//---------------------------------------
	protected static final int LENGTH_DATA_MIN            = 0;
	protected static final int LENGTH_DATA_MAX            = 32;
	protected static final int DATA_OFFSET                = 0;

	//---------------------------------------
	// result constructors
	//---------------------------------------

	public static ReadIBMVPDDataResponse getInstance(IPMIResponse genericResponse) throws SPException
	{
		// prefix for log messages
		String logPrefix = "LIB - IPMI.CMDS - ReadIBMVPDDataResponse.getInstance()";

		if (genericResponse.getNetFn() != 57 || genericResponse.getCmd() != 10)
		{
			throw new CmdMismatchException();
		}
		// A successful reply of more than 32 bytes is rejected, so accepted data is 0 to 32 bytes;
		// the length is not checked on error codes.
		if ((genericResponse.getCompletionCode() == 0x0) && 
		    ((genericResponse.getResponseLength() > LENGTH_DATA_MAX)) )
		{
			throw new CmdInvalidException("ReadIBMVPDDataResponse() invalid response length");
		}  

		ReadIBMVPDDataResponse resp = new ReadIBMVPDDataResponse(genericResponse);
		resp.cmdSpecificCompletionCodeToException();

		return resp;
	}

	protected ReadIBMVPDDataResponse(
		IPMIResponse response
	)
	{
		super(response);
	}

	public byte[] getVPDData()
	{
		// Each call allocates a new array of responseLen bytes and copies the data into it, so
		// changing the result leaves the response buffer untouched.
		byte buf[] = new byte[responseLen];
		System.arraycopy(responseData, responseOffset+DATA_OFFSET, 
				buf, 0, responseLen);
		return buf;
	}
}
