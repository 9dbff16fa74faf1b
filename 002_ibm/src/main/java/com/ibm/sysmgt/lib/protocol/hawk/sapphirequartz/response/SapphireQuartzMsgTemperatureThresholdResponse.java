package com.ibm.sysmgt.lib.protocol.hawk.sapphirequartz.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgTemperatureThresholdResponse;
import com.ibm.sysmgt.lib.system.health.TemperatureThresholds;
import com.ibm.util.debug.ASMLog;

/**
 * Receive and parse a Get Temperature Threshold response command from the Hawk DEVICE
 * 
 * ------------------------------------------------------------------------------------------------
 * byte 0 	= Length of Cmd
 * byte 1	= Command Type Id		== 0xE0
 * byte 2 	= Warning Reset CPU 	== CPU Temperature Where Warning state is reset
 * byte 3	= Warning CPU			== CPU Temperature Where Warning is Set
 * byte 4	= Soft Shutdown CPU 	== CPU Temperature Where System is Set to shut down
 * byte 5	= Hard Shutdown CPU 	== CPU Temperature Where System is shut down ungracefully
 * byte 6	= Warning Reset DASD low	== DASD low Temperature Where Warning state is reset
 * byte 7	= Warning DASD low		== DASD low Temperature Where Warning is Set
 * byte 8	= Soft Shutdown DASD low	== DASD low Temperature Where System is Set to shut down
 * byte 9	= Hard Shutdown DASD low	== DASD low Temperature Where System is shut down ungracefully
 * byte 10 	= Warning Reset DASD high	== DASD high Temperature Where Warning state is reset
 * byte 11	= Warning DASD high		== DASD high Temperature Where Warning is Set
 * byte 12	= Soft Shutdown DASD high	== DASD high Temperature Where System is Set to shut down
 * byte 13	= Hard Shutdown DASD high	== DASD high Temperature Where System is shut down ungracefully
 * ------------------------------------------------------------------------------------------------
 */
public class SapphireQuartzMsgTemperatureThresholdResponse extends MsgTemperatureThresholdResponse
{

  /**
   * Three groups: CPU, then DASD low, then DASD high. Indexes 0 to 2 select the group in
   * tempThresholds.
   */
  public static final int MAX_NUM_THRESHOLDS			= 0x03;
  public static final int CPU_THRESHOLD					= 0x00;
  public static final int DASD_THRESHOLD					= -1;
  public static final int DASD_LOW_THRESHOLD 		= 0x01;
  public static final int DASD_HIGH_THRESHOLD		= 0x02;

  /** 
   ********************************************************************************************************
   * Constructor to initialize the class
   * 
   * @param cmdBytes Results from sending this command to the Hawk in byte format 
   * @throws CmdInvalidException if the parameters are invalid
   ********************************************************************************************************
   */

  public SapphireQuartzMsgTemperatureThresholdResponse(byte[] cmdBytes) throws CmdInvalidException
  {
    super(cmdBytes);
  }
	
  /** 
   ********************************************************************************************************
   * Retrieve the data into this object from the data stream
   * 
   * @param cmdBytes Results from sending this command to the Hawk in byte format 
   *
   * @throws CmdInvalidException if the parameters are invalid
   ********************************************************************************************************
   */

  public void getCmdFromBytes(byte [] cmdBytes) throws CmdInvalidException
  {
    try
    {
      if ((null == cmdBytes) || (0 == cmdBytes.length))
      {
        throw new CmdInvalidException(toString() + ":getCmdFromBytes()  Byte Array is null or empty.");
      }

      // Byte 1 must be the threshold command type. The length byte is stored but not checked.
      if (-32 != cmdBytes[1])
      {
        throw new CmdInvalidException(toString() + ":getCmdFromBytes()  Invalid Hawk Command Type");
      }

      setCmdLength(cmdBytes[0]);
			
      setCmdType(cmdBytes[1]);

      // The count is fixed at 3, whatever the length byte says.
      maxNumThresholds = MAX_NUM_THRESHOLDS;

      tempThresholds = new TemperatureThresholds[MAX_NUM_THRESHOLDS];

      for (int i=0; i < MAX_NUM_THRESHOLDS; i++)
      {
        tempThresholds[i] = new TemperatureThresholds();

        // Group i starts at byte 4i+2. For example, DASD high (i=2) is read from bytes 10 to 13,
        // so 14 bytes are needed.
        tempThresholds[i].warningReset(cmdBytes[(i*4) + 2]);
        tempThresholds[i].warning(cmdBytes[(i*4) + 3]);
        tempThresholds[i].softShutdown(cmdBytes[(i*4) + 4]);
        tempThresholds[i].hardShutdown(cmdBytes[(i*4) + 5]);
      }

    }
    catch (Exception e)
    {
      ASMLog.error.println("SapphireQuartzMsgTemperatureThresholdResponse: getCmdFromBytes() caught exception " + e);
      // A short array fails on an index and is rethrown as CmdInvalidException.
      throw new CmdInvalidException(e.toString());
    }		
  }
}
