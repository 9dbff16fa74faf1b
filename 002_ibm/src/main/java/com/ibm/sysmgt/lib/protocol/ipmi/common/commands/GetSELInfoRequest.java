package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest;

/**
 * Get SEL Info carries no request data bytes.
 */
public class GetSELInfoRequest extends IPMIRequest
{
	//Data fields:
	protected static final int LENGTH_DATA=0;

	public GetSELInfoRequest()
	{
		//Storage request NetFn (0x0A), LUN 0, Get SEL Info command (0x40)
		super((byte)10,(byte)0,(byte)64);
	}
}
