/*
 * Decodes a 0xE0 temperature-threshold response into an array of TemperatureThresholds, one for
 * each three-byte group after the two header bytes. The group count is the length byte divided by
 * three, and each group is read as warning reset, then warning, then hard shutdown.
 */
package com.ibm.sysmgt.lib.protocol.hawk.bladerunner.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgTemperatureThresholdResponse;
import com.ibm.sysmgt.lib.system.health.TemperatureThresholds;
import com.ibm.util.debug.ASMLog;

public class BladeRunnerMsgTemperatureThresholdResponse
extends MsgTemperatureThresholdResponse
{
    public static final int BEM_THRESHOLD = 1;
    
    protected static final int NUM_THRESHOLDS_PER_GROUP    = 3;  // warn, warn_reset, hard_shutdown
    
    // constructor
    public BladeRunnerMsgTemperatureThresholdResponse(byte[] cmdBytes)
    throws CmdInvalidException
    {
        super(cmdBytes);
    }
    
    // generate command from bytes
    public void getCmdFromBytes(byte[] cmdBytes)
    throws CmdInvalidException
    {
        try {
            
            // validate byte array
            if (cmdBytes == null || cmdBytes.length < 4)
                throw new CmdInvalidException(toString()
                                              + ":getCmdFromBytes()  "
                                              + "Byte Array is null or too short.");
            
            // validate command
            if ((byte) 0xE0 != cmdBytes[1])
                throw new CmdInvalidException(toString()
                                              + ":getCmdFromBytes()  "
                                              + "Invalid Hawk Command Type");
          
            // make sure command length is proper
            if (cmdBytes[0] % NUM_THRESHOLDS_PER_GROUP == 0)
              throw new CmdInvalidException(toString()
                                            + ":getCmdFromBytes()  "
                                            + "Invalid Hawk Command Length = " + cmdBytes[0]);
                      
            // initialize class members
            setCmdLength(cmdBytes[0]);
            setCmdType(cmdBytes[1]);
            // Integer division: a length byte of 11 gives 3 groups, which read bytes 2 through 10,
            // so the array must hold 11 bytes; length bytes that are multiples of 3 were already
            // rejected above.
            maxNumThresholds = cmdBytes[0] / NUM_THRESHOLDS_PER_GROUP;
            tempThresholds = new TemperatureThresholds[getMaxNumThresholds()];
            
            // set thresholds
            for (int index = 0; index < getMaxNumThresholds(); index++) {

                tempThresholds[index] = new TemperatureThresholds();
                // Group k starts at byte 2 + 3k; for k = 1, the reset, warning and shutdown values
                // come from bytes 5, 6 and 7.
                tempThresholds[index].warningReset(cmdBytes[index * NUM_THRESHOLDS_PER_GROUP + 2]);
                tempThresholds[index].warning(cmdBytes[index * NUM_THRESHOLDS_PER_GROUP + 3]);
                tempThresholds[index].hardShutdown(cmdBytes[index * NUM_THRESHOLDS_PER_GROUP + 4]);

            }

        } catch (Exception e) {
            // Runtime failures in the block, such as an array too short for the groups or a
            // negative length byte giving a negative array size, are logged and rethrown as a new
            // CmdInvalidException that carries their text.
            ASMLog.error.println(
                                 "BladeRunnerMsgTemperatureThresholdResponse: getCmdFromBytes() caught exception "
                                 + e);
            throw new CmdInvalidException(e.toString());
        }
    }
}
