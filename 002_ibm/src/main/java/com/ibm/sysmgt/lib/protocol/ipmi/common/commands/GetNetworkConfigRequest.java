package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest;

/**
 * This is the common class that represents Get Lan configuration command request
 * which will be used to retrieve the network information for various parameters.
 *
 * This class extends the base class and only adds the attributes specific for
 * getting a particular parameter of network information.
 */
public class GetNetworkConfigRequest extends IPMIRequest
{
   // Data offsets
   public static final int OFFSET_CHANNEL_NUMBER = 0;
   public static final int OFFSET_PARAMETER      = OFFSET_CHANNEL_NUMBER + 1;
   public static final int OFFSET_SET_SELECTOR   = OFFSET_PARAMETER + 1;
   public static final int OFFSET_BLOCK_SELECTOR = OFFSET_SET_SELECTOR + 1;
   /**
    * The four one-byte fields are laid out in order, so the request body is 4 bytes long.
    */
   public static final int LENGTH_DATA           = OFFSET_BLOCK_SELECTOR + 1;
   
   protected final byte channel;
   protected final byte parameter;
   protected final byte setSelector;
   protected final byte blockSelector;

   /**
    * The set and block selectors default to 0, which is enough for parameters that need no
    * selector.
    */
   public GetNetworkConfigRequest (byte channel, byte parameter)
   {
      super ((byte) 12, (byte) 0, (byte) 2);
      
      this.channel = channel;
      this.parameter = parameter;
      this.setSelector = 0;
      this.blockSelector = 0;
   }

   public GetNetworkConfigRequest (byte channel, byte parameter,
                                   byte setSelector, byte blockSelector)
   {
      super ((byte) 12, (byte) 0, (byte) 2);
      
      this.channel = channel;
      this.parameter = parameter;
      this.setSelector = setSelector;
      this.blockSelector = blockSelector;
   }

   /**
    * @see com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest#getDataLength()
    */
   public int getDataLength()
   {
      return LENGTH_DATA;
   }

   /**
    * @see com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest#fillInData(byte[], int)
    */
   public void fillInData(final byte[] data, final int offset)
   {
      // The caller must supply at least LENGTH_DATA bytes starting at offset; the four fields are
      // written in the same order as the offsets.
      data[offset + OFFSET_CHANNEL_NUMBER] = channel;
      data[offset + OFFSET_PARAMETER]      = parameter;
      data[offset + OFFSET_SET_SELECTOR]   = setSelector;
      data[offset + OFFSET_BLOCK_SELECTOR] = blockSelector;
   }
}
