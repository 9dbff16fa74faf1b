package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.SPException;

/** 
 *   This class takes a generic IPMIResponse and 
 *   converts it to a ChassisIdentify response object.  
 *   There are no data arguments.  The only verification
 *   done is the check of network function and command,
 *   and during instantiation, the completion code is
 *   converted to an exception if necessary.  The 
 *   application however may have additional error handling
 *   or informational concerns, in which the completion
 *   code can be checked and interated as required
 */  
public class ChassisIdentifyResponse extends IPMIResponse
{

  //////
  ///////////////////////////////////////////////////////////////// 
  ///// protected Data:
  
    //// Length of data in response message
    protected static final int LENGTH_DATA = 0;

  
  
  //// Factory Method:
  
  /**
   * Factory method that returns an instance of ChassisIdentifyResponse,
   * which it creates from the parameter IPMIResponse, or if the generic response
   * did not match netFc and cmd, a CmdMismatchException is thrown.
   * 
   * Additionally, checks the response length to ensure there is none. 
   * 
   * @param genericResp IPMIResponse generic response object 
   * @return ChassisIdentifyResponse
   * @throws CmdMismatchException if the generic parameter contains response to a DIFFERENT command
   */
  public static ChassisIdentifyResponse getInstance(IPMIResponse genericResp)
  throws SPException
  {
    // Net function 1 with command 4 must match, otherwise CmdMismatchException.
    if((genericResp.getNetFn() == 1) &&
        (genericResp.getCmd() == 4) )
    {
         // Length is enforced only on success; error completions may carry any length and go to
         // the completion code check instead.
         if (    (genericResp.getCompletionCode() == 0) 
             &&  (genericResp.getResponseLength() != LENGTH_DATA)    )
          throw new CmdInvalidException("ChassisIdentifyResponse() invalid response length");
            
            ChassisIdentifyResponse  resp = new ChassisIdentifyResponse(genericResp);
        // Runs only after the length check, so a successful response with stray data fails as
        // invalid length first.
        resp.cmdSpecificCompletionCodeToException();
        return resp;
    }
    else
    {
      throw new CmdMismatchException();
    }
    
  }  
  
 
  //// Constructor 
  
    
  protected ChassisIdentifyResponse(IPMIResponse resp)
  {
    super(resp);
  }
 

  

}
