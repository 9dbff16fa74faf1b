/*
 * Builds the SDR repository reservation request with no data bytes, passing 10, 0 and 34 to the
 * base.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest;

public class ReserveSDRRepositoryRequest extends IPMIRequest
{
	//---------------------------------------
	// IPMI Methods
	//---------------------------------------
	public ReserveSDRRepositoryRequest()
	{
		super((byte)10, (byte)0, (byte)34);
	}
}
