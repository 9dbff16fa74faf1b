package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.SPException;

/** 
 *  This class parses an IPMI response and produces a
 *  cold reset response object.  
 *   
 *  <BR><BR> The expected response has no data.
 *
 */
public class ColdResetResponse extends IPMIResponse
{
  ////////////////////////////////////////////////////////////////////////////////
  //// Constants  

  /////////////////////////////////
  //// Length of data in response message
  protected static final int LENGTH_DATA = 0;


    //// Factory Method:
    
  /**
   * Factory method to create a ColdResetResponse generic
   * IPMIResponse object, making sure header fields 
   * are correct.
   * 
   * @param genericResp  generic IPMIResponse
   * @return   ColdResetResponse 
   * @throws CmdMismatchException if the generic parameter contains response to a DIFFERENT command
   * @throws SPException  exception upon some failure completion code (defined by SP)
   */
  public static ColdResetResponse getInstance(IPMIResponse  genericResp)
  throws SPException
  {
    // Net function 7 with command 2 must match, otherwise CmdMismatchException.
    if( (genericResp.getNetFn() == 7) &&
        (genericResp.getCmd() == 2) )
    {
      // A successful reply must have no data; error completions skip the length rule.
      if(  (genericResp.getCompletionCode() == 0)  
    	&& (genericResp.getResponseLength() != LENGTH_DATA) )
      {
             throw new CmdInvalidException("ColdResetResponse() invalid response length");
      }

      // The cast is redundant, since the parameter is already an IPMIResponse.
      ColdResetResponse resp = new ColdResetResponse(  genericResp );
      resp.cmdSpecificCompletionCodeToException();
      return resp;
    }
    else
    {
      throw new CmdMismatchException();
    }

  }  // end getInstance( generic )

  
  //////
  ///// Constructor 
  
  /**
   * Use the factory method to construct this object.
   */
  public ColdResetResponse(IPMIResponse resp)
  {
    super(resp);
  }


  // no further data for cold reset response;

} // end class ColdResetResponse
