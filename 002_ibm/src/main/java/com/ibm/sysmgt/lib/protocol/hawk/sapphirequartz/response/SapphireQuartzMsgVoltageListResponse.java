package com.ibm.sysmgt.lib.protocol.hawk.sapphirequartz.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgVoltageListResponse;

/**
 * Receive and parse a MsgVoltageList Response command from the Hawk
 * Class provided to allow subclasses to provide values not in base class.
 */
public class SapphireQuartzMsgVoltageListResponse extends MsgVoltageListResponse
{
  // Client code may ask for these.
  public static final int CPU_CORE_INDEX_1 = 5;
  /**
   * Index values into the voltage list for the two CPU core readings. Parsing itself is left to
   * the base class.
   */
  public static final int CPU_CORE_INDEX_2 = 6;
	
  /**
   ******************************************************************************************************
   * Constructor to initialize the class
   * 
   * @param cmdBytes Results from sending this command to the Hawk in bytes
   *
   * @throws CmdInvalidException if cmdBytes is invalid
   ******************************************************************************************************
   */
  public SapphireQuartzMsgVoltageListResponse(byte[] cmdBytes) throws CmdInvalidException 
  {
    super(cmdBytes);
  }
  
}
