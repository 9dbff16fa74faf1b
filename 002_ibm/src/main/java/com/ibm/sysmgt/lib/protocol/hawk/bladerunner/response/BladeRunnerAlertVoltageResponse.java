package com.ibm.sysmgt.lib.protocol.hawk.bladerunner.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.protocol.hawk.common.UtilityFormatter;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertVoltageResponse;
import com.ibm.util.debug.ASMLog;

/**
 * Parses the 0xA6 voltage alert reply: two index bitmaps followed by 13 voltages, each sent high
 * byte first in hundredths of a volt.
 */
public class BladeRunnerAlertVoltageResponse
   extends         AlertVoltageResponse
{

	protected int remoteVoltageIndex;

   public BladeRunnerAlertVoltageResponse(byte[] cmdBytes)
   throws CmdInvalidException
   {
      super(cmdBytes);
   }

   /**
    * Get the command bytes
    * 
    */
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
         if ((byte) 0xA6 != cmdBytes[1])
         {
            throw new CmdInvalidException(
               toString()
                  + ":getCmdFromBytes()  "
                  + "Invalid Hawk Command Type");
         }

         setCmdLength(cmdBytes[0]);
         setCmdType(cmdBytes[1]);
         // The voltage count is fixed at 13 and does not come from the length byte.
         numVoltages = 13;
         
                 // set alert voltage indexes
         voltageIndex = cmdBytes[2] & 0xFF;
         // Byte 3 is a second bitmap, kept apart from the local out-of-range index in byte 2.
         this.remoteVoltageIndex = cmdBytes[3] & 0xFF;

         // set voltages
         voltages = new double[numVoltages];
         // Voltages 0 to 11 come from bytes 4 to 27, two bytes each; for example, 0x01 0xF4 gives
         // 500, which is 5.00 V.
         for (int pos = 0, cmd_index = 4; pos < numVoltages - 1; pos++, cmd_index += 2)
         {
                   //the response data is order Hi, Lo
            int tempInt
               = (int) UtilityFormatter.convertBytesToShort(
                        cmdBytes[cmd_index],
                        cmdBytes[cmd_index + 1]);

            // Dividing by the double 100.0 keeps the fraction; the int value 500 becomes 5.0.
            voltages[pos] = tempInt / 100.0;
         }
         
         //voltage 13 is stored in a short
         int tempInt
         	= (int) UtilityFormatter.convertBytesToShort(
         			 cmdBytes[28],
					 cmdBytes[29]);	
         
		 //the response data is order Hi, Lo
		 voltages[12] = tempInt / 100.0;
      } catch (Exception e)
      {
         ASMLog.error.println(
            "AlertVoltageResponse: getCmdFromBytes() caught exception " + e);
         // Any failure, such as a reply shorter than 30 bytes, is rethrown as CmdInvalidException
         // with the cause's text.
         throw new CmdInvalidException(e.toString());
      }
   }

   /**
    * For internal testing and debugging only of the command
    * 
    */
   public void printCmd()
   {
      ASMLog.verbose.println("Cmd Length:    " + getCmdLength());
      ASMLog.verbose.println("Cmd Type ID:   " + getCmdType());
      int voltIndex = getVoltageIndex(); 
      boolean[] bVoltindex =
        	  UtilityFormatter.convertIntToBooleanArray(voltIndex, numVoltages);
      ASMLog.verbose.println("\tVolt. x\tOut of Regulation?");
      for (int i = 0; i < numVoltages; i++)
      {
         ASMLog.verbose.println("\tVolt. " + i + "\t" + bVoltindex[i]);
      }

      boolean[] bVrm =
         UtilityFormatter.convertIntToBooleanArray(getVRMError(), 8);
      ASMLog.verbose.println("\nVRM. x:\tVRM Fault?");
      for (int i = 0; i < 8; i++)
      {
         ASMLog.verbose.println("\tVRM " + i + ":\t" + bVrm[i]);
      }
      for (int i = 0; i < numVoltages; i++)
      {
         ASMLog.verbose.println("Voltage " + i + ": " + voltages[i]);
      }
   }
   
   
   /**
    * Get Remote Voltage Index
    * 
    * @return a bit representation of the remote out of tolerance voltages.
    */
   public int getRemoteVoltageIndex()
   {
      return remoteVoltageIndex;
   }
   
   /**
    * Set Remote Voltage Index
    * 
    * @param voltageIndex remote voltage index
    */
   private void setRemoteVoltageIndex(int voltageIndex)
   {
      this.remoteVoltageIndex = voltageIndex;
   }
   
   /**
    * Get VRM Error
    * 
    * @return a bit representation of the VRMs.
    * 
    * Not available in this response.
    */
   public int getVRMError()
   {
      return vrmError;
   }
}
