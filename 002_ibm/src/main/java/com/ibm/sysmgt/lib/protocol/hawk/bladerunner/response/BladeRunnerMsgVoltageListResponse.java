/*
 * Decodes a 0xE9 voltage-list response: byte 2 gives the CPU monitor count, and thirteen two-byte
 * readings, high byte first, follow from byte 3, each one divided by 100.
 */
package com.ibm.sysmgt.lib.protocol.hawk.bladerunner.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.protocol.hawk.common.UtilityFormatter;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgVoltageListResponse;
import com.ibm.util.debug.ASMLog;

public class BladeRunnerMsgVoltageListResponse
extends MsgVoltageListResponse
{

   public static final int REMOTE_VOLTAGES_START_INDEX = 6; 
   public static final int CPU_CORE_INDEX_1 = 12; 
   
   public BladeRunnerMsgVoltageListResponse(byte[] cmdBytes)
      throws CmdInvalidException {
      super(cmdBytes);
   }

   public void getCmdFromBytes(byte[] cmdBytes)
   throws CmdInvalidException
      {
   try
      {

         // validate byte array
         if (cmdBytes == null || cmdBytes.length == 0)
         {
            throw new CmdInvalidException(
               toString()
                  + ":getCmdFromBytes()  "
                  + "Byte Array is null or empty.");
         }

         // validate command
         if ((byte) 0xE9 != cmdBytes[1])
         {
            throw new CmdInvalidException(
               toString()
                  + ":getCmdFromBytes()  "
                  + "Invalid Hawk Command Type");
         }

         setCmdLength(cmdBytes[0]);
         setCmdType(cmdBytes[1]);
         // Thirteen slots, index 0 up to CPU_CORE_INDEX_1; the loop fills 0 to 11 and the last
         // slot is read separately.
         maxNumVoltages = CPU_CORE_INDEX_1 + 1;
         // The signed byte is widened as it is, so values of 0x80 and above become negative
         // counts.
         numCpuMonitors = (int) (cmdBytes[2] );
         voltageList = new double[maxNumVoltages];
         
         // cmd_index runs 3, 5, ..., 25, so slot 11 comes from bytes 25 and 26, and the final read
         // from bytes 27 and 28 continues the same layout; a raw value of 500 becomes 5.0.
         for (int pos = 0, cmd_index = 3; pos < maxNumVoltages - 1; pos++, cmd_index += 2)
         {
         
         	//the response data is order Hi, Lo
            this.voltageList[pos] = UtilityFormatter.convertBytesToShort(
            							cmdBytes[cmd_index],
                                        cmdBytes[cmd_index + 1]) / 100.0;
                                        	            
         }
         
         //voltage 13 is stored in a short
		 this.voltageList[CPU_CORE_INDEX_1] = UtilityFormatter.convertBytesToShort(
		 									cmdBytes[27],
                                             cmdBytes[28]) / 100.0;
      } catch (Exception e)
      {
         // Only null or empty input is checked up front, so an array shorter than 29 bytes fails
         // with an index error, which is logged here and rethrown with its text.
         ASMLog.error.println(
            "MsgVoltageListResponse: "
               + "getCmdFromBytes() caught exception "
               + e);
         throw new CmdInvalidException(e.toString());
      }
   }
}
