/*
 * Wraps a generic response to the channel-info command and reads fields straight from the
 * inherited response buffer when asked. getInstance checks the netFn and command, requires exactly
 * LENGTH_DATA bytes on success, builds the object and then runs the completion-code check. The
 * channel number is decoded on first use and cached, while the protocol and medium tests re-read
 * their byte on every call.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.SPException;

import java.io.PrintStream;

public class GetChannelInfoResponse extends IPMIResponse
{
   protected byte channelNumber;
   /**
    * Records whether channelNumber has been filled from the buffer, because every byte value, zero
    * included, can be a stored channel number.
    */
   protected boolean channelNumberIsSet = false;
   protected boolean bMultiSession = false;
   
   protected static final int OFFSET_CHANNEL = 0;
   
   /**
    * Offsets chain from the channel byte: medium at 1, protocol at 2, session support at 3, a
    * three-byte IANA field at 4 and two aux bytes at 7, giving LENGTH_DATA 9.
    */
   protected static final int OFFSET_CHANNEL_MEDIUM = OFFSET_CHANNEL + 1;
   protected static final int OFFSET_PROTOCOL = OFFSET_CHANNEL_MEDIUM + 1;
   protected static final int OFFSET_SESSION_SUPPORT = OFFSET_PROTOCOL + 1;
   protected static final int OFFSET_IANA = OFFSET_SESSION_SUPPORT + 1;
   protected static final int OFFSET_AUX = OFFSET_IANA + 3;
   protected static final int LENGTH_DATA = OFFSET_AUX + 2;
   
   protected static final byte PROTOCOL_IPMB = 0x1;
   protected static final byte PROTOCOL_ICMB = 0x2;
   protected static final byte PROTOCOL_SMBUS = 0x4;
   protected static final byte PROTOCOL_KCS = 0x5;
   protected static final byte PROTOCOL_SMIC = 0x6;
   protected static final byte PROTOCOL_BT_10 = 0x7;
   protected static final byte PROTOCOL_BT_15 = 0x8;
   protected static final byte PROTOCOL_TMODE = 0x9;
   protected static final byte PROTOCOL_OEM_1 = 0x1c;
   protected static final byte PROTOCOL_OEM_2 = 0x1d;
   protected static final byte PROTOCOL_OEM_3 = 0x1e;
   protected static final byte PROTOCOL_OEM_4 = 0x1f;
   
   protected static final byte MEDIUM_TYPE_IPMB = 0x1;
   protected static final byte MEDIUM_TYPE_ICMB_1_0 = 0x2;
   protected static final byte MEDIUM_TYPE_ICMB_0_9 = 0x3;
   protected static final byte MEDIUM_TYPE_802_3_LAN = 0x4;
   protected static final byte MEDIUM_TYPE_ASYNC_RS232 = 0x5;
   protected static final byte MEDIUM_TYPE_OTHER_LAN = 0x6;
   protected static final byte MEDIUM_TYPE_PCI_SMBUS = 0x7;
   protected static final byte MEDIUM_TYPE_SMBUS_10_11 = 0x8;
   protected static final byte MEDIUM_TYPE_SMBUS_20 = 0x9;
   protected static final byte MEDIUM_TYPE_SYSTEM_IF = 0xc;
   protected static final byte MEDIUM_TYPE_OEM_FIRST = 0x60;
   protected static final byte MEDIUM_TYPE_OEM_LAST = 0x7f;

   
 
public static GetChannelInfoResponse getInstance(IPMIResponse genericResp)
  throws SPException
{
  // Rejects any response other than netFn 7 with command 66. The length must equal 9, but only
  // when the completion code is zero.
  if (genericResp.getNetFn() == 7 &&
      genericResp.getCmd() == 66)
    {
      if (genericResp.getCompletionCode() == 0 && 
   genericResp.getResponseLength() != LENGTH_DATA) {
  throw new CmdInvalidException("GetChannelInfoResponse() invalid response length");
      }

      GetChannelInfoResponse resp = new GetChannelInfoResponse(genericResp);

      resp.cmdSpecificCompletionCodeToException();

      return resp;
    }

  throw new CmdMismatchException();
}


   /**
   * Constructor
   */
  protected GetChannelInfoResponse(IPMIResponse resp)
  {
    super(resp);
  }
  
 
  protected void setChannelNumber(byte _channelNumber)
  {
    channelNumber = _channelNumber;
    channelNumberIsSet = true;
  }

  public byte getChannelNumber()
  {
  	// The first call copies the byte at OFFSET_CHANNEL and sets the flag through setChannelNumber,
  	// so later calls return the cached value.
  	if(!channelNumberIsSet) {
      byte channel = responseData[responseOffset + OFFSET_CHANNEL];
      setChannelNumber(channel);
  	}
    return channelNumber;
  }
  
  public boolean isProtocolIPMB() {
     // Only the low 5 bits are compared. For example, byte 0xE1 masks to 0x01 and matches
     // PROTOCOL_IPMB.
     return (responseData[responseOffset + OFFSET_PROTOCOL] & 0x1F) == PROTOCOL_IPMB;
  }
  
  public boolean isMediumTypeLAN() {
     // Only the low 7 bits are compared. For example, 0x84 masks to 0x04 and matches
     // MEDIUM_TYPE_802_3_LAN.
     return (responseData[responseOffset + OFFSET_CHANNEL_MEDIUM] & 0x7F) == MEDIUM_TYPE_802_3_LAN;
  }
  
  /**
   * printOn
   */
  public void printOn(PrintStream out)
  {
    super.printOn(out);

    // Calling getChannelNumber here also caches the channel if no earlier call did.
    out.println("Info for channel " + getChannelNumber());
  }

}
