/*
 * Wraps the App Get Self Test Results response (NetFn 7, command 4) and exposes its first two
 * payload bytes as unsigned ints, with passedSelfTest comparing the first byte against 0x55;
 * unlike the other responses here, getInstance checks no length.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.SPException;

public class GetSelfTestResponse extends IPMIResponse
{
	protected static final int OFFSET_SELFTEST_RESULT=0;	//1 byte field
	protected static final int OFFSET_SELFTEST_DATA=1;	//1 byte field

	public static GetSelfTestResponse getInstance(IPMIResponse genericResp) throws SPException
	{
		//App response NetFn (0x07), Get Self Test Results command (0x04)
		if (!(genericResp.getNetFn() == 7 && genericResp.getCmd() == 4))
			throw new CmdMismatchException();
		GetSelfTestResponse resp = new GetSelfTestResponse(genericResp);
		resp.cmdSpecificCompletionCodeToException();
		return resp;
	}

	public GetSelfTestResponse(IPMIResponse resp)
	{
		super(resp);
	}

	public void cmdSpecificCompletionCodeToException() throws SPException
	{
		// Runs the static completionCodeToException, whose body is empty, before the inherited
		// check.
		completionCodeToException(getCompletionCode());
		super.cmdSpecificCompletionCodeToException();
	}

	public static void completionCodeToException(byte code) throws SPException
	{
	}

	public int getResult()
	{
	  int offset= responseOffset+OFFSET_SELFTEST_RESULT;
	  // Masking with 0xFF turns a byte of 0x80 or above into 128-255 instead of a negative int.
	  return 0xFF & responseData[offset];
	}

	public int getData()
	{
	  int offset= responseOffset+OFFSET_SELFTEST_DATA;
	  return 0xFF & responseData[offset];
	}

	public boolean passedSelfTest()
	{
		if(0x55 == getResult())
			return true;
		else
			return false;
	}

}
