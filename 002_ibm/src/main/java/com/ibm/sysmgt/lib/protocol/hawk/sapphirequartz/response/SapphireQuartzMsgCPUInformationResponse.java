package com.ibm.sysmgt.lib.protocol.hawk.sapphirequartz.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgCPUInformationResponse;
import com.ibm.util.debug.ASMLog;

/**
 * Receive and parse a Get CPU Information Response command from the Hawk
 */
public class SapphireQuartzMsgCPUInformationResponse extends MsgCPUInformationResponse
{
  /** 
   *******************************************************************************************************
   * Constructor to initialize the class
   * 
   * @param cmdBytes Results from sending this command to the Hawk in byte format
   * @throws CmdInvalidException if the parameters are invalid
   *******************************************************************************************************
   */

  public SapphireQuartzMsgCPUInformationResponse(byte[] cmdBytes) throws CmdInvalidException
  {
    super(cmdBytes);
    // Set after super, so it is applied after parsing completes.
    this.configValidation = true;
  }
	
  /**
   *******************************************************************************************************
   * Retrieve the data into this object from the data stream
   * 
   * @param cmdBytes Results from sending this command to the Hawk in byte format 
   * 
   * @throws CmdInvalidException if the parameters are invalid
   ******************************************************************************************************
   */
  public void getCmdFromBytes(byte [] cmdBytes) throws CmdInvalidException 
  {
    try
    {
      if ((null == cmdBytes) || (0 == cmdBytes.length)) 
      {
        throw new CmdInvalidException(toString() + ":getCmdFromBytes()  Byte Array is null or empty.");
      }

      // Byte 1 must be the CPU-information command type, and byte 0 must be 4 or 5.
      if (-63 != cmdBytes[1])
      {
        throw new CmdInvalidException(toString() + ":getCmdFromBytes()  Invalid Hawk Command Type");
      }

      if ((4 != cmdBytes[0]) && (5 != cmdBytes[0]))
      {
        throw new CmdInvalidException(toString() + ":getCmdFromBytes()  Invalid Hawk Command Length");
      }

      setCmdLength(cmdBytes[0]);
      setCmdType(cmdBytes[1]);
			
      // Byte 2 is read as a signed byte, so values above 127 come out negative.
      cpusPresent = cmdBytes[2];
    }
    catch (Exception e)
    {
      // Any failure, including a too-short array, is logged and rethrown as CmdInvalidException.
      ASMLog.error.println("MsgCPUInformationResponse: getCmdFromBytes() caught exception " + e);
      throw new CmdInvalidException(e.toString());
    }
  }		
}
