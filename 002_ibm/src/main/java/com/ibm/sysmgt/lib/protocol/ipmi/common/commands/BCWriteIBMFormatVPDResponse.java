package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.SPException;

/** 
 *   This class takes a generic IPMIResponse and converts it to a
 *   BCWriteIBMFormatVPDResponse object.  There are no data arguments.
 *   The only verification done is the check of network function and command,
 *   and during instantiation, the completion code is converted to an
 *   exception if necessary.  The application may have additional error handling
 *   or informational considerations during which the completion code can be
 *   further evaluated. 
 */  

public class BCWriteIBMFormatVPDResponse extends IPMIResponse
{

    protected static final int OFFSET_IANA =0;

  //////
  ///// Factory Method:
  /**
   * This method converts the supplied generic IPMIResponse to a
   * BCWriteIBMFormatVPDResponse object, and also verifies
   * that the netfn and cmd match that of the specific command.
   *
   * @param genericResponse  generic IPMI response
   *
   * @return the corresponding BCWriteIBMFormatVPDResponse
   *
   * @throws CmdMismatchException if netfn or cmd do not match the correct values
   * @throws SPException if the completion code is converted to an exception
   */
  public static BCWriteIBMFormatVPDResponse getInstance(IPMIResponse genericResponse)
    throws SPException
  {
    String logPrefix = "LIB - IPMI.CMDS - BCWriteIBMFormatVPDResponse.getInstance()";

    BCWriteIBMFormatVPDResponse resp = null;

    int netFn = genericResponse.getNetFn();
    int cmd = genericResponse.getCmd();

    // Accepts only net function 47 with command 9; any other pair throws before a response object
    // exists.
    if((netFn == 47) &&
       (cmd == 9) )
    {
      resp = new BCWriteIBMFormatVPDResponse(genericResponse);
      // Completion code mapping happens here, so a returned object has already passed that check.
      resp.cmdSpecificCompletionCodeToException();
    }
    else
    {
      // Thrown for any net function or command other than 47 and 9, including responses to other
      // commands.
      throw new CmdMismatchException();
    }

    return resp;
  }


  //////
  ///// Constructors 

  protected BCWriteIBMFormatVPDResponse(IPMIResponse response)
  {
    super(response);
  }


}  // end class BCWriteIBMFormatVPDResponse
