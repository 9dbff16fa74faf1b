package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest;

/**
 * Get Self Test Results sends no data bytes.
 */
public class GetSelfTestRequest extends IPMIRequest
{

	public GetSelfTestRequest()
	{
		//App request NetFn (0x06), LUN 0, Get Self Test Results command (0x04)
		super((byte)6,(byte)0,(byte)4);
	}
}
