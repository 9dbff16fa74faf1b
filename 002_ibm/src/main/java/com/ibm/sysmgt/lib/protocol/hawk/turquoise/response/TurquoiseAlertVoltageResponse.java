/*
 * Wraps the raw bytes of an alert voltage reply for Turquoise systems. All parsing, including the
 * inherited getVoltage used by the voltage provider, comes from the superclass; this class only
 * adds one public constant.
 */
package com.ibm.sysmgt.lib.protocol.hawk.turquoise.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertVoltageResponse;

public class TurquoiseAlertVoltageResponse extends AlertVoltageResponse {
	
	//**************************************************************************//
	//               									Constants		                                        //
	//**************************************************************************//
	public static final int VRM_ERROR_CPU_3_VRM	= 2;
	

	//**************************************************************************//
	//               									Constructor		                                        //
	//**************************************************************************//
	public TurquoiseAlertVoltageResponse(byte[] cmdBytes) throws CmdInvalidException{
		
		// The superclass parses the bytes and may reject them with CmdInvalidException, which
		// reaches the caller unchanged.
		super(cmdBytes);
	}
}
