package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest;
import com.ibm.util.IntelByteBuffer;

/**
 *   This class instantiates a "clear SEL" request
 *   That when sent, will signal a "clear SEL entries" command
 *   to the BMC.
 */
 
public class ClearSELRequest extends IPMIRequest
{
 

  //////////////////////////////////////////////////////////////////////////////////////
  /////Constants:

  /////////////////////////////////
  //// Length of data in request message
  protected static final int LENGTH_DATA = 6;

  ///////////////////////////////////
  //// protected offsets into the request message
  //// where fields are placed:
  protected static final int RESERV_ID_OFFSET =0;
  /**
   * The fixed bytes take offsets 2 to 5, so the last of them shares offset 5 with the request
   * type.
   */
  protected static final int FIXED_CMD_DATA_OFFSET =2;
  /**
   * Same position as the last FIXED_CMD_DATA byte, which fillInData overwrites when only status is
   * asked for.
   */
  protected static final int REQ_TYPE_OFFSET = 5;

  ////////////////////////////////////
  //// fixed data written to request message
  protected static final byte[] FIXED_CMD_DATA = new byte[] {
      0x43,   // "C"
      0x4C,   // "L"
      0x52,   // "R"
     (byte)0xAA};   // request type byte; replaced by GET_STATUS_DATA when only status is queried

  ///////////////////////////////// 
  //// interpretation data declarations
  
  // the only request type constant declared is for status retrieval.
  protected static final byte GET_STATUS_DATA = 0x00;
  
  
  ///////////////////////////////////////////////////////////////////////////////////////
  /////  info vars
  
  ///////////////////////////////////////////////////
  ///// The reservation ID from a "reserve SEL" command
  protected int reservId;
  
  ////////////////////////////////////////////////
  ///// choice of get status or the clear command action
  protected boolean retrieveStatus;
  
  
  ///////////////////////////
  ///// Constructor 
  
  /**
   * Constructor for a "clear sel" request
   * 
   * @param _reservId -- reservation Id
   * @param getStatus -- flag to query SP for status (false = do action)
   */
  public ClearSELRequest( int _reservId, boolean getStatus )
  {
    // Net function 10 with command 71; the response is checked for 11, the request value plus one.
    super((byte) 10, (byte) 0,
    (byte) 71);

    reservId = _reservId;
    retrieveStatus = getStatus;
  }
  


  /////////////////////////
  ///// functions from IPMIRequest

  /**
   *  pure virtual function implementation for superclass
   *  IPMIRequest;
   *  this function returns the length of the "data" part of IPMI
   *  message to send -- see IPMRequest.
   *  
   * @return length of this "clear SEL" request message
   * @see com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest#getDataLength()
   */
  public int getDataLength()
  {
    return LENGTH_DATA;
  }


  /**
   *  pure virtual function implementation for superclass
   *  IPMIRequest.
   *  This function fills in the data for this specific "clear sel"
   *   request.  See IPMIRequest.
   *  
   *  @see com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest#fillInData(byte[], int)
   */
  public void fillInData(byte[] data, int offset)
  {
    // write the reservation ID
    IntelByteBuffer.WriteUSHORT( data, reservId, offset + RESERV_ID_OFFSET);

    // put in the fixed command data
    System.arraycopy(FIXED_CMD_DATA, 0, data,
      offset + FIXED_CMD_DATA_OFFSET, FIXED_CMD_DATA.length);
    
    // if desired, we write the status request command
    if(retrieveStatus == true)
    {
      // Must follow the arraycopy, or the fixed 0xAA byte would overwrite the status request.
      data[offset + REQ_TYPE_OFFSET] = GET_STATUS_DATA;
    }


  } // end abstract function fillInData(byte[],int)


}  // end class ClearSELRequest
