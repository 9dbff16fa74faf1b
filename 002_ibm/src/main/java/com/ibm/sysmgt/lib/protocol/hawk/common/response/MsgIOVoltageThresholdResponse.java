/*
 * Decodes a voltage threshold response into VoltageThresholds objects, one per 4-byte record
 * starting at byte 2. Each record holds a high warning and then a low warning, and each raw
 * two-byte value is divided by 100 to give volts.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.protocol.hawk.common.UtilityFormatter;
import com.ibm.sysmgt.lib.system.health.VoltageThresholds;
import com.ibm.util.debug.ASMLog;

public class MsgIOVoltageThresholdResponse extends MsgVoltageThresholdResponse
{

	public MsgIOVoltageThresholdResponse(byte[] cmdBytes) throws CmdInvalidException {
		super(cmdBytes);
	}

    public void getCmdFromBytes(byte[] cmdBytes) throws CmdInvalidException
    {
		try {
			
//			 Set command length and type
			setCmdLength(cmdBytes[0]);
			setCmdType(cmdBytes[1]);
			
//			Calculate max num voltages
			maxNumVoltages = (_cmd_length - 1)/4;
			ASMLog.verbose.println("MsgIOVoltageThresholdResponse-> Max num voltages (from cmd length = " + _cmd_length + ") = " + maxNumVoltages);
			
//			Allocate array to add threshold values to
			voltageThresholds = new VoltageThresholds[maxNumVoltages];
			ASMLog.verbose.println("Setting IO voltage threshold array to length = " + maxNumVoltages);
			

			int tempHighInt;
			int tempLowInt;

//			Assign values to array	
			for (int i = 0; i < maxNumVoltages; i++) {
				
				voltageThresholds[i] = new VoltageThresholds();
				// Record i covers bytes 2+4i to 5+4i; for i = 1, the high warning is read from
				// bytes 6 and 7 and the low warning from bytes 8 and 9.
				tempHighInt = UtilityFormatter.convertBytesToShort(cmdBytes[(i*4)+2], cmdBytes[(i*4)+3]);
				tempLowInt  = UtilityFormatter.convertBytesToShort(cmdBytes[(i*4)+4], cmdBytes[(i*4)+5]);
				voltageThresholds[i].highWarning(tempHighInt/100.0);
				voltageThresholds[i].lowWarning(tempLowInt/100.0);
				
			}
			

		} catch (Exception e) {
			// Errors are logged and swallowed rather than rethrown, so the array may hold fewer
			// filled entries than its length.
			ASMLog.error.println("MsgIOVoltageThresholdResponse: getCmdFromBytes() caught exception " + e);
		}
    }
	
}
