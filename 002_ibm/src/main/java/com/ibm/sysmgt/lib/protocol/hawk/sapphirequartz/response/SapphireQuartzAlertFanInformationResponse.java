package com.ibm.sysmgt.lib.protocol.hawk.sapphirequartz.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.protocol.hawk.common.UtilityFormatter;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertFanInformationResponse;
import com.ibm.util.debug.ASMLog;

/***********************************************************************************************************
 * Receive and parse a AlertFanInformationResponse command from the Hawk
 * Subclass adds support for multiple fans to Alert Fan Info base class.
 ***********************************************************************************************************
 */
public class SapphireQuartzAlertFanInformationResponse extends AlertFanInformationResponse
{
  /**
   * Returned by getFanSpeed because this response carries one speed per fan, not a single value.
   */
  public static final int UNKNOWN_RESULT = -1;
	
  /**
   ************************************************************************************************************ 
   * Initializes the parent class and then grabs the fan speed from the cmd bytes
   *
   * @param cmdBytes Results from sending this command to the Hawk in byte format
   *
   * @throws CmdInvalidException if the parameter is invalid
   ************************************************************************************************************ 
   */
  public SapphireQuartzAlertFanInformationResponse(byte [] cmdBytes) throws CmdInvalidException 
  {
    super(cmdBytes);
    // Parses again after super so the multi-fan fields are filled from this class's layout.
    getCmdFromBytes(cmdBytes);
    // The response type is forced to 0 for this alert.
    setResponseType((byte) 0);
  }
	    
  /**
   ************************************************************************************************************ 
   * Returns this class as a string for debug purposes
   * 
   * @return this class in string format
   ************************************************************************************************************ 
   */
  public String toString()
  {
    return (new String("SapphireQuartzAlertFanInformationResponse"));
  }
    
  /**
   ************************************************************************************************************ 
   * Parses out the Data from the command bytes to instance data for later retrieval
   *
   * @param cmdBytes Results from sending this command to the Hawk in byte format
   *
   * @throws CmdInvalidException if the parameter is invalid
   ************************************************************************************************************ 
   */
  public void getCmdFromBytes(byte [] cmdBytes) throws CmdInvalidException 
  {
    try
    {
      // Only null and empty arrays are checked here. A short array fails later on an index and is
      // reported through the catch below.
      if ((null == cmdBytes) || (0 == cmdBytes.length)) 
      {
        throw new CmdInvalidException(toString() + ":getCmdFromBytes()  Byte Array is null or empty.");
      }

      // Byte 1 must be the fan-information command type.
      if (-94 != cmdBytes[1]) 
      {
        throw new CmdInvalidException(toString() + ":getCmdFromBytes()  Invalid Hawk Command Type");
      }    
		
      setCmdLength(cmdBytes[0]);
		
      setCmdType(cmdBytes[1]);
		
      // The fan count is the number of set bits in byte 2, and it sizes fanRpms. For example, mask
      // 0x05 gives 2 fans.
      maxNumFans = UtilityFormatter.getNumSetBits(cmdBytes[2]);
		
      // fansExpected keeps the raw mask byte (0 to 255), not the count.
      fansExpected  = cmdBytes[2] & 0xff;
      fansInstalled = cmdBytes[3] & 0xff;
      fansFailed    = cmdBytes[4]	& 0xff;

      fanRpms = new int[maxNumFans];
		
      int i;	
		
      for (i = 0; i < maxNumFans; i++)
      {
        // there are 2 bytes to read for each fan
        byte rpmHiByte = cmdBytes[5 + (i*2)];
        // Fan i occupies bytes 5+2i (high) and 6+2i (low). For example, fan 1 is read from bytes 7
        // and 8.
        byte rpmLoByte = cmdBytes[5 + (i*2) + 1];
        short rpmVal   = UtilityFormatter.convertBytesToShort(rpmHiByte, rpmLoByte);
        // The value is widened to unsigned, so 0xFFFF reads as 65535 rpm, not -1.
        setFanRPMs(UtilityFormatter.convertShortToUnsignedInt(rpmVal), i);
      }
    }
    catch (Exception e)
    {
      // Every failure, including index errors from a short array, is logged and rethrown as
      // CmdInvalidException.
      ASMLog.error.println("SapphireQuartzAlertFanInformationResponse: getCmdFromBytes() caught exception " + e);
      throw new CmdInvalidException(e.toString());
    }		
  }

  /**
   ************************************************************************************************************ 
   * Retrieve the results of this command 
   *
   * @return UNKNOWN_RESULT, as fan speeds are kept per fan
   *
   ************************************************************************************************************ 
   */
  public int getFanSpeed()	
  {
    // Callers must read per-fan rpms instead. This always returns -1.
    return UNKNOWN_RESULT;		
  }	
}
