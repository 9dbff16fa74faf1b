/*
 * Builds the SEL reservation request with no data bytes, passing 10, 0 and 66 to the base.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest;

public class ReserveSELRequest extends IPMIRequest
{
	//---------------------------------------
	// IPMI Methods
	//---------------------------------------
	public ReserveSELRequest()
	{
		super((byte)10, (byte)0, (byte)66);
	}
}
