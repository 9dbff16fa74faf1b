package com.ibm.sysmgt.lib.protocol.hawk.sapphirequartz.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgLedControlResponse;

/**
 * Receive and parse a LedControl Response Command from the Hawk
 */
public class SapphireQuartzLedControlResponse extends MsgLedControlResponse
{
  /** 
   **********************************************************************************************************
   * Constructor to initialize the class
   * 
   * @param h8Response Response from a prior Hawk command
   * @throws CmdInvalidException if the parameters are invalid
   *********************************************************************************************************
   */
  public SapphireQuartzLedControlResponse(byte[] h8Response) throws CmdInvalidException
  {   
    // The base constructor drives parsing through getCmdFromBytes, which this class overrides.
    super(h8Response);
  }
	
  /** 
   **********************************************************************************************************
   * Processes a LedControl Response from the hawk and stores its data
   * 
   * @param cmdBytes Command bytes to process
   * @throws CmdInvalidException if the parameters are invalid
   *********************************************************************************************************
   */

  public void getCmdFromBytes(byte [] cmdBytes) throws CmdInvalidException
  {
    /* First check for number of params */
    if ((null == cmdBytes) || (0 == cmdBytes.length) )
      throw new CmdInvalidException(toString() + ":getCmdFromBytes()  Byte Array is null or empty.");

    /* Verify its a valid message for me. */
    if (-19 != cmdBytes[1])
      throw new CmdInvalidException(toString() + ":getCmdFromBytes()  Invalid Hawk Command Type");

    // Only length bytes 6 and 9 are accepted. Type and length are checked before anything is
    // stored.
    if ((6 != cmdBytes[0]) && (9 != cmdBytes[0]))
      throw new CmdInvalidException(toString() + ":getCmdFromBytes()  Invalid Hawk Command Length");	
	
    setCmdLength(cmdBytes[0]);
    setCmdType(cmdBytes[1]);
    // The whole array, header included, is kept as the response data.
    setResponseData(cmdBytes);
  }	
}
