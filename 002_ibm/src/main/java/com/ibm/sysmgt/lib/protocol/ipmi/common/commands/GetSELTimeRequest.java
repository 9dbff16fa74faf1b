package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest;

/**
 * Get SEL Time sends no data bytes.
 */
public class GetSELTimeRequest extends IPMIRequest {

	public GetSELTimeRequest() {
		//Storage request NetFn (0x0A), LUN 0, Get SEL Time command (0x48)
		super((byte)10, (byte)0, (byte)72);
	}
}
