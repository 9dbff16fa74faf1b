package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.SPException;

/**
 *   This class parses an IPMI response and produces a
 *  clear SEL response object.
 *   
 */
public class ClearSELResponse extends IPMIResponse
{

  //////////////////////////////////////////////////////////////////////////////////////
  /////Constants:

  /////////////////////////////////
  //// LENGTH of data in response message
  protected static final int LENGTH_DATA = 1;

  ///////////////////////////////////
  //// protected offsets into the response message
  //// where fields are found:
  protected static final int ERASURE_PROGRESS_OFFSET = 0;


  ////////////////////////////////////
  //// data interpretation

  // the erasure progress is an enum so there is debatable
  // value to this, however, it will be made available:
  //     0000b = erasure in progress
  //     0001b = erasure completed 
  // all other values reserved

  protected static final byte ERASURE_COMPLETE_MASK = 0x01;

  //////
  ///// Factory Method:
  /**
   * This method converts the parameter generic
   * into ClearSELResponse, and also verifies
   * that the netfn and cmd match that of the specific command.
   * 
   * @param genericResp generic response as parameter adopted inside the returned object
   * @return the validated ClearSELResponse where the data field values can be pulled out from
   *
   * @throws CmdMismatchException if internal netfn or cmd do not match the correct values
   * @throws CmdInvalidException if the response length is invalid
   */
  public static ClearSELResponse getInstance(IPMIResponse genericResp)
  throws SPException
  {
     // Net function 11 with command 71 must match, otherwise CmdMismatchException.
     if((genericResp.getNetFn() == 11) &&
        (genericResp.getCmd() == 71) )
      {
      // On success the data must be exactly one byte; error completions skip this length rule.
      if(  (genericResp.getCompletionCode() == 0) 
        && (genericResp.getResponseLength() != LENGTH_DATA)  )
      {
             throw new CmdInvalidException("ClearSELResponse() invalid response length");
      }

      ClearSELResponse resp = new ClearSELResponse(genericResp);
      resp.cmdSpecificCompletionCodeToException();
      return resp;
    }
    else
    {
      throw new CmdMismatchException();
    }

  }
  
  //////
  ///// Constructor 

  /**
   * Constructs the ClearSELResponse from an event IPMIResponse
   * @param resp -- Generic IPMIResponse
   */
  protected ClearSELResponse(IPMIResponse resp)
  {
    super(resp);
  }
  
  
  //////////////////////////////////////////////////////////////////////
  //// field value interpretation

  /**
   * Returns whether or not the clear is complete.
   * @return   if erasure is complete
   */
  public boolean isClearComplete()
  {
    // Only bit 0 is tested, so reserved values with bit 0 set also read as complete. Valid only
    // for a successful response, where the one data byte is known to exist.
    return ((responseData[responseOffset + ERASURE_PROGRESS_OFFSET]
             & ERASURE_COMPLETE_MASK) == 0x01) ;
    
  }  // end isClearComplete()


} // end class ClearSELResponse
