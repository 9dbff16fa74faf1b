/*
 * Decodes a 0xEA voltage-threshold response into thirteen VoltageThresholds. Each one holds a high
 * and a low warning taken from a four-byte record, and the records start at byte 2. Each value is
 * a two-byte number divided by 100.
 */
package com.ibm.sysmgt.lib.protocol.hawk.bladerunner.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.protocol.hawk.common.UtilityFormatter;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgVoltageThresholdResponse;
import com.ibm.sysmgt.lib.system.health.VoltageThresholds;
import com.ibm.util.debug.ASMLog;

public class BladeRunnerMsgVoltageThresholdResponse
extends MsgVoltageThresholdResponse
{
    public BladeRunnerMsgVoltageThresholdResponse(byte[] cmdBytes)
    throws CmdInvalidException
    {
        super(cmdBytes);
    }
    public void getCmdFromBytes(byte[] cmdBytes)
    throws CmdInvalidException
    {
        try 
        {

            // validate byte array
            if (cmdBytes == null || cmdBytes.length == 0)
                throw new CmdInvalidException(toString()
                                              + ":getCmdFromBytes()  "
                                              + "Byte Array is null or empty.");
      
            // validate command
            if ((byte) 0xEA != cmdBytes[1])
                throw new CmdInvalidException(toString()
                                              + ":getCmdFromBytes()  "
                                              + "Invalid Hawk Command Type");
      
            setCmdLength(cmdBytes[0]);
            setCmdType(cmdBytes[1]);
            // Thirteen four-byte records from offset 2 end at byte 53, so the array needs 54
            // bytes; only null or empty input is rejected up front.
            maxNumVoltages = 13; 
            voltageThresholds = new VoltageThresholds[maxNumVoltages];
      
            for (int pos = 0; pos < (maxNumVoltages - 1); pos++)
            {
                voltageThresholds[pos] = new VoltageThresholds();
				// Record pos keeps its high value at bytes 4*pos+2 and 4*pos+3 and its low value
				// at 4*pos+4 and 4*pos+5; for pos 2 that is bytes 10-11 and 12-13.
				int tempHighInt
          = (int) UtilityFormatter.convertBytesToShort(
					cmdBytes[pos * 4 + 2],
          			cmdBytes[pos * 4 + 3]);
        		int tempLowInt
          = (int) UtilityFormatter.convertBytesToShort(
                  	cmdBytes[pos * 4 + 4], 
			   	    cmdBytes[pos * 4 + 5]);
                // note that this formula assumes that hardware provides only one threshold pair (lo/hi)
                voltageThresholds[pos].highWarning((double)tempHighInt/100.0);
                // A raw value of 1200 becomes a threshold of 12.0.
                voltageThresholds[pos].lowWarning((double)tempLowInt/100.0);
            }
            //Voltage 13 is stored in a short
            voltageThresholds[12] = new VoltageThresholds();
      		// The last record follows the same formula: 4*12+2 = 50, so bytes 50 to 53 hold its
      		// high and low values.
      		int tempHighInt
      	= (int) UtilityFormatter.convertBytesToShort(
				cmdBytes[50],
      			cmdBytes[51]);
      		int tempLowInt
      	= (int) UtilityFormatter.convertBytesToShort(
								cmdBytes[52], 
								cmdBytes[53]);
            // note that this formula assumes that hardware provides only one threshold pair (lo/hi)
            voltageThresholds[12].highWarning((double)tempHighInt/100.0);
            voltageThresholds[12].lowWarning((double)tempLowInt/100.0);

        } catch (Exception e) {
            // Runtime failures in the block, such as an index past the end of a short array, are
            // logged and rethrown as a new CmdInvalidException that carries their text.
            ASMLog.error.println(
                                 "MsgVoltageThresholdResponse: getCmdFromBytes() caught exception "
                                 + e);
            throw new CmdInvalidException(e.toString());
        }
  } 
}
