package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.SPException;

/**
 *   This class parses an IPMI response and produces a
 *  get channel access response object.  The user can
 *  query the interpreted access bit fields of the response.
 */
public class GetChannelAccessResponse extends IPMIResponse
{
  ////////////////////////////////////////////////////////////////////////////////
  //// Constants  

  /////////////////////////////////
  //// Length of data in response message
  protected static final int LENGTH_DATA = 2;

  ///////////////////////////////////
  //// protected offsets into the response message
  //// where fields are found:
   // For now 1st byte of data is access;; if this gets interpreted
  // we will add more fields -- (bit/mask fields)
  protected static final int OFFSET_ACCESS = 0;
   

  ////////////////////////////////////
  //// data interpretation
  
  ///////////////////////////////
  //// bit field -- Alert 
  protected static final byte MASK_ALERT_DISABLED = 0x20;
  
  //////////////////////////////
  /// Bit field -- per msg auth
  protected static final byte MASK_PER_MSG_AUTH_DISABLED = 0x10;
  
  //////////////////////////////
  /// bit field -- user level auth
  protected static final byte MASK_USER_AUTH_DISABLED = 0x08;
  
    //////////////////////////////
  /// bit fields -- access mode
  protected static final byte MASK_ACCESS_MODE_DISABLED =0x00;
  protected static final byte MASK_ACCESS_MODE_PRE_BOOT = 0x01; 
  protected static final byte MASK_ACCESS_MODE_ALWAYS = 0x02;
  protected static final byte MASK_ACCESS_MODE_SHARED = 0x03;


  ///////////////////////////////////////////////////////////////////////////////////////
  /////  instance vars

  ////////////////////////////////
  ///// not used by this class
  protected byte[] guid = null;



  //////
  ///// Factory Method:
  /**
   * This method converts the parameter generic response
   * into GetChannelAccessResponse, and also verifies
   * that the netfn and cmd match that of the specific command.
   * @param genericResp generic response as parameter adopted inside the returned object
   * @return the validated GetChannelAccessResponse where the data field values can be pulled out from
   * @throws CmdMismatchException if internal netfn or cmd do not match the correct values
   * @throws CmdInvalidException if the response length is invalid
   */
  public static GetChannelAccessResponse getInstance(IPMIResponse genericResp)
  throws SPException
  {
    // Net function 7 with command 65 must match, otherwise CmdMismatchException.
    if((genericResp.getNetFn() == 7) &&
        (genericResp.getCmd() == 65) )
  {
      // The length rule applies to successful replies only, and guarantees the access byte exists
      // for the getters.
      if(  (genericResp.getCompletionCode() == 0)  
    	&& (genericResp.getResponseLength() != LENGTH_DATA)  )
      {
             throw new CmdInvalidException("GetChannelAccessResponse() invalid response length");
      }

      GetChannelAccessResponse resp = new GetChannelAccessResponse(genericResp);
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
   * Constructor; use the factory method to construct this object
   */
  public GetChannelAccessResponse(IPMIResponse resp)
  {
    super(resp);
  }


  /// \//////////////////////////////////////////////////////////////////
  //// Access and quality-of-service 
  
  
  /**
   * Alerting is enabled unless the alert disabled bit
   * (byte 1, bit 5) is set.
   */
  public  boolean isAlertingEnabled()
  {
    // The alert bit is active-low: the bit set means disabled. A byte of 0x22 gives disabled
    // alerting with access mode 2.
    return( (responseData[responseOffset + OFFSET_ACCESS] & MASK_ALERT_DISABLED)
            != MASK_ALERT_DISABLED );
  }
  
  
  /**
   * Per message authentication is enabled unless the disabled bit
   * (byte 1, bit 4) is set.
   */
  public  boolean isPerMessageAuthEnabled()
  {
    return( (responseData[responseOffset + OFFSET_ACCESS] & MASK_PER_MSG_AUTH_DISABLED)
            != MASK_PER_MSG_AUTH_DISABLED );
  }
  
  /**
   * User level authentication is enabled unless the disabled bit
   * (byte 1, bit 3) is set.
   */
  public  boolean isUserLevelAuthEnabled()
  {
    return( (responseData[responseOffset + OFFSET_ACCESS] & MASK_USER_AUTH_DISABLED)
            != MASK_USER_AUTH_DISABLED );
  }
  
  
  /**
   * Access mode == 00b
   */
  public  boolean isAccessDisabled()
  {
    return( getAccessMode() == MASK_ACCESS_MODE_DISABLED );
  }
  
  /**
   * Access mode == 01b
   */
  public  boolean isAccessPreBootOnly()
  {
    return( getAccessMode() == MASK_ACCESS_MODE_PRE_BOOT );
  }
  
  /**
   * Access mode == 10b
   */
  public  boolean isAccessAlwaysAvailable()
  {
    return( getAccessMode() == MASK_ACCESS_MODE_ALWAYS );
  }
  
  /**
   * Access mode == 11b
   */
  public  boolean isAccessShared()
  {
    return( getAccessMode() == MASK_ACCESS_MODE_SHARED );
  }
  
  
   
  /**
   * Returns the access mode field (low 3 bits of byte 1).
   */
  public  byte getAccessMode()
  {
    // The mask keeps 3 bits, but the mode constants cover only 0 to 3, so a value with bit 2 set
    // matches none of the isAccess checks.
    return((byte) (responseData[responseOffset + OFFSET_ACCESS] & 0x07)  );
  }

} // end class GetChannelAccessResponse
