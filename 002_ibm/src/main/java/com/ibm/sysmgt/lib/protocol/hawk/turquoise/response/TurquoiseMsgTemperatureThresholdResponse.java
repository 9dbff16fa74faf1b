/*
 * Holds a Turquoise temperature threshold reply. It relies on the superclass to parse the bytes
 * and adds index constants for its single threshold.
 */
package com.ibm.sysmgt.lib.protocol.hawk.turquoise.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgTemperatureThresholdResponse;

/**
 * Temperature threshold response for Turquoise systems.
 */
public class TurquoiseMsgTemperatureThresholdResponse extends MsgTemperatureThresholdResponse {

	//************************************************************************************
	// 								Class Constants				
	//************************************************************************************
	public static final int	MAX_NUM_THRESHOLDS = 1;
	/**
	 * Index 0, the one slot counted by MAX_NUM_THRESHOLDS, is the index the CPU temperature
	 * provider passes to getThreshold.
	 */
	public static final int CPU_AREA_THRESHOLD = 0;
	/**
	 * The value -1 lies outside the range 0 to MAX_NUM_THRESHOLDS - 1. The Turquoise DASD provider
	 * throws instead of reading any threshold.
	 */
	public static final int DASD_THRESHOLD = -1;
	
	//************************************************************************************
	// 								Constructor						
	//************************************************************************************
	
	public TurquoiseMsgTemperatureThresholdResponse(byte[] cmdBytes) throws CmdInvalidException {

		super(cmdBytes);
	}
}
