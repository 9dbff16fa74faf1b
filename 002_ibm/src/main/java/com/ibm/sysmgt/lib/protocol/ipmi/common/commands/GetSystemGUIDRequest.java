package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest;

/**
 * This is the request for getting the system GUID.
 */
public class GetSystemGUIDRequest extends IPMIRequest
{
	/**
	 * This command has no request data.
	 */
	public GetSystemGUIDRequest()
	{
        // application netFn, BMC LUN, Get System GUID
        super ((byte) 6,
			   (byte) 0, (byte) 55);
	}

	// since there is no data in the command, we don't override getDataLength()
	// or fillInData(byte[] data, int offset)
}
