/*
 * Builds the one-byte request body that asks for information about a single channel, and uses
 * CHANNEL_THIS_CHANNEL when no channel is given.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest;

public class GetChannelInfoRequest extends IPMIRequest
{
   //==========================================================================
   //-- Instance fields 
   //==========================================================================
   protected final byte channelNumber;
   protected static final int LENGTH = 1;
   protected static final int OFFSET_CHANNEL = 0;
   public static final byte CHANNEL_THIS_CHANNEL = 0x0E;

   //==========================================================================
   //-- Methods
   //==========================================================================
   public GetChannelInfoRequest(byte _channelNumber)
   {
      // Fixed header values 6, 0 and 66; GetChannelInfoResponse.getInstance accepts netFn 7 with
      // command 66 as the reply.
      super((byte) 6, (byte) 0, (byte) 66);
      channelNumber = _channelNumber;
   }
   
   public GetChannelInfoRequest()
   {
      this(CHANNEL_THIS_CHANNEL);
   }

   /**
    * @see com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest#fillInData(byte[], int)
    */
   public void fillInData(byte[] data, int offset)
   {
      data[offset + OFFSET_CHANNEL] = channelNumber;
   }
   /**
    * @see com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest#getDataLength()
    */
   public int getDataLength()
   {
      // Must match what fillInData writes, which is a single byte at offset plus OFFSET_CHANNEL.
      return LENGTH;
   }
}
