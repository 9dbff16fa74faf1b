/*
 * Decodes a voltage list response into volts. The count comes from the length byte, byte 2 holds
 * the number of CPU monitors, and the values start at byte 3 as two-byte pairs divided by 100. Any
 * failure is only logged.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.protocol.hawk.common.UtilityFormatter;
import com.ibm.util.debug.ASMLog;

public class MsgIOVoltageListResponse extends MsgVoltageListResponse {
	
	public MsgIOVoltageListResponse(byte[] cmdBytes) throws CmdInvalidException {
		super(cmdBytes);
	}

	public static final int STANDBY_VOLTAGES_START_INDEX = 7;

    public void getCmdFromBytes(byte[] cmdBytes) throws CmdInvalidException
    {
		try {
			
//			 Set command length and type
			setCmdLength(cmdBytes[0]);
			setCmdType(cmdBytes[1]);
			
//			Calculate max num voltages
			maxNumVoltages = (_cmd_length - 2)/2;
			ASMLog.verbose.println("MsgIOVoltageListResponse-> Max num voltages (from cmd length = " + _cmd_length + ") = " + maxNumVoltages);
			
//			Number of CPU monitors
			numCpuMonitors = cmdBytes[2];
						
//			 Allocate array to add voltage values to
			voltageList = new double[maxNumVoltages];

//			Assign values to array	
			for (int i = 0; i < maxNumVoltages; i++) {			
				// Pair i sits at bytes 3+2i and 4+2i; a raw value of 1200 becomes 12.0 V.
				voltageList[i] = UtilityFormatter.convertBytesToShort(cmdBytes[(i*2)+3], cmdBytes[(i*2)+4])/100.0;
			}
			
		} catch (Exception e) {
			// Every exception, including a frame shorter than the length byte implies, is logged
			// and swallowed, and the fields stay partly filled.
			ASMLog.error.println("MsgIOVoltageListResponse: getCmdFromBytes() caught exception " + e);
		}
    }
}
