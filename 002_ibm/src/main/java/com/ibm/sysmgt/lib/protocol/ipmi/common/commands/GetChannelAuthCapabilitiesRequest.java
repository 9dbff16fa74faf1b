package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest;

/**
 *   This class instantiates a "get channel authentication capabilities"
 *   request that can be written to the socket (IPMIComm)
 *   for a given channel and requested privilege level.
 */
public class GetChannelAuthCapabilitiesRequest extends IPMIRequest
{

    //////////////////////////////////////////////////////////////////////////////////////
    /////  Intance "info"  -- data
    protected final byte channelNumber;
    protected final byte privilegeLevel;

    /////////////////////////////////
    //// LENGTH of data in request message
    protected static final int LENGTH = 2;

    protected static final int OFFSET_CHANNEL = 0;
    /**
     * The privilege byte directly follows the channel byte.
     */
    protected static final int OFFSET_PRIVILEGE_LEVEL = OFFSET_CHANNEL + 1;

    /**
     * The channel value 0xE is the one the other constructors default to.
     */
    public static final byte CHANNEL_THIS_CHANNEL = 0xE;


///////////////////////////
///// Constructor

    /**
     * Constructor
     * @param  _channelNumber
     * @param  _privilegeLevel
     * The  privilegeLevel and channel 
     * do not need to be the same as that of the packet header
     */
    public GetChannelAuthCapabilitiesRequest(
                            byte _channelNumber,
                            byte _privilegeLevel)
    {
        // Net function 6 with command 56, with two data bytes: channel, then privilege.
        super(
            (byte) 6,
            (byte) 0,
            (byte) 56);

        channelNumber = _channelNumber;
        privilegeLevel = _privilegeLevel;
    }
  
  
  /**
   * Constructor
   * @param _privilegeLevel  
   * The  privilegeLevel and channel 
   * do not need to be the same as that of the packet header
   */
    public GetChannelAuthCapabilitiesRequest(byte _privilegeLevel)
    {
        this(CHANNEL_THIS_CHANNEL, _privilegeLevel);
    }
  
  
  /**
   * Constructor
   * Uses this channel and privilege level 4 (admin)
   */
    public GetChannelAuthCapabilitiesRequest()
    {
        // Defaults to channel 0xE and privilege level 4.
        this(CHANNEL_THIS_CHANNEL, (byte) 4);
    }

    /////////////////////////////////////////////////
    /////////////// Implementation of abstract functions


    /**
     * Implementation of the required IPMI 
     * request function
     * @see IPMIRequest, IPMIRequest.fillInData()
     */
    public void fillInData(byte[] data, int offset)
    {
        data[offset + OFFSET_CHANNEL] = channelNumber;
        data[offset +OFFSET_PRIVILEGE_LEVEL] = privilegeLevel;
    }


  ////// get data length 
    /**
    * Impementation of required IPMIRequest length function.
    */
    public int getDataLength()
    {
        return (LENGTH);  
    }

    
}
