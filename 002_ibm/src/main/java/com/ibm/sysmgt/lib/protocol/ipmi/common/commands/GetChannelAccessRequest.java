package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest;

/**
 *  This class instantiates a "get channel access" request
 *  that can be written to the socket (IPMIComm)
 *  for a given channel, reading either the volatile or the
 *  non-volatile access settings.
 */
public class GetChannelAccessRequest extends IPMIRequest
{

  //////////////////////////////////////////////////////////////////////////////////////
  /////Constants:

  /////////////////////////////////
  //// LENGTH of data in request message
  protected static final int LENGTH_DATA = 2;
  
  ///////////////////////////////////
  //// field offsets (fields in "data")
  protected static final int CHANNEL_NUMBER_OFFSET = 0;
  /**
   * The access selector goes in the second data byte, after the channel.
   */
  protected static final int DATA_VOLATILITY_OFFSET =1;
  
  /////////////////////////////////
  //// Data values:
  protected static final byte NON_VOLATILE_ACCESS = 0x40;
  /**
   * Only one of the two selector values is ever sent, picked by the constructor flag.
   */
  protected static final byte VOLATILE_ACCESS = (byte) 0x80;
  
 
  //////////////////////////////////////////////////////////////////////////////////////
  /////  Intance "info"  -- data
  
    /// channel number for which we are getting access
  protected int channelNumber;
  
  ///// the volatility of the data stored  0x80 mask = volatile;  0x40 mask = non-volatile
  protected byte dataVolatility;
  
  

  ///////////////////////////
  ///// Constructor
  /**
   * Constructor
   * 
   * @param channel the channel number
   * @param volatileData whether the volatile (true) or the
   *     non-volatile (false) access config data is read
   */
  public GetChannelAccessRequest(int  channel, boolean volatileData )
   {
    // Net function 6 with command 65; the response is checked for 7.
    super(
        (byte) 6,                 
        (byte) 0,                  
        (byte) 65);  
    
    channelNumber = channel;
    
  if(volatileData==true)
    dataVolatility = VOLATILE_ACCESS; 
  else
    dataVolatility = NON_VOLATILE_ACCESS;  
    
  } 
  
 
  
  
  /////////////////////////
  ///// functions from IPMIRequest 
   /**
    * Implementation of the required IPMI 
    * request function
    * @see IPMIRequest, IPMIRequest.fillInData()
    */
  public void fillInData(byte[] data, int offset)
  {
    // Only the low 8 bits of the channel are sent, so 0x10E goes out as 0x0E.
    data[offset + CHANNEL_NUMBER_OFFSET] = (byte)channelNumber;
    
    data[offset +DATA_VOLATILITY_OFFSET] = dataVolatility;

  } // end abstract function fillInData(byte[],int)


  ////// get data length
  /**
   * Impementation of required IPMIRequest length function.
  */
  public int getDataLength()
  {
    return (LENGTH_DATA);
  }

  


                   
}  // end class GetChannelAccessRequest
