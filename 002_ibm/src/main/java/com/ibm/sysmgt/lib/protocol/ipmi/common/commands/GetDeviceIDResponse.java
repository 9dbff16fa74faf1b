package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.SPException;

/**
 * This is the common class that represents GetDeviceID command response
 * which will have the current information of the server.
 *
 * All the common attributes of the GetDeviceID Response will be added here.
 * The attributes which are specific to a protocol should be the mapped to
 * this class in the specific layer.
 */
public class GetDeviceIDResponse extends IPMIResponse
{
   //==========================================================================
   //-- Instance fields 
   //==========================================================================
   protected static final int OFFSET_DEVICE_ID = 0;
   protected static final int OFFSET_DEVICE_REV = 1;
   protected static final int OFFSET_FW_REV1 = 2;
   protected static final int OFFSET_FW_REV2 = 3;
   protected static final int OFFSET_IPMI_VERSION = 4;
   protected static final int OFFSET_DEVICE_SUPPORT = 5;
   protected static final int OFFSET_MFG_ID = 6;
   protected static final int OFFSET_PRODUCT_ID = 9;
   protected static final int OFFSET_AUX_FW_REV = 11;
   /**
    * Set equal to the aux firmware offset, so the 4-byte auxiliary revision field is optional; 11
    * bytes is the minimum accepted.
    */
   protected static final int LENGTH_DATA_MIN = OFFSET_AUX_FW_REV;

   public static final byte IPMI_VERSION_1_5 =  (byte) 0x51;
   public static final byte IPMI_VERSION_2_0 = (byte) 0x02;
  
   //==========================================================================
   //-- Methods
   //==========================================================================
   public static GetDeviceIDResponse getInstance (IPMIResponse genericResp)
      throws SPException
   {
      if ((genericResp.getNetFn() == 7) &&
          (genericResp.getCmd() == 1))
      {
         // Unlike the other responses, here the completion code is checked before the length, so
         // an error code throws its own exception before any length error.
         GetDeviceIDResponse resp = new GetDeviceIDResponse (genericResp);
         resp.cmdSpecificCompletionCodeToException();

         int respLength = genericResp.getResponseLength();
         if (respLength < LENGTH_DATA_MIN) {
            throw new CmdInvalidException("invalid response length: " + respLength);
         }

         return resp;
      }
      else
        throw new CmdMismatchException();
   }

   public GetDeviceIDResponse(IPMIResponse resp)
   {
      super(resp);
   }

   public void cmdSpecificCompletionCodeToException() throws SPException
   {
      // The command-specific mapping runs first, before the generic handling in the superclass; it
      // currently maps nothing.
      completionCodeToException(getCompletionCode());
      super.cmdSpecificCompletionCodeToException();
   }

   /**
    * completionCodeToException
    *
    * No command-specific completion codes are mapped for this command.
    */
   public static void completionCodeToException(byte code) throws SPException
   {
   }

   public byte getIPMIVersion()
   {
      int offset = responseOffset + OFFSET_IPMI_VERSION;
      return responseData[offset];
   }

   public boolean isIPMIVersionAtLeast(byte minVersion) {
      byte version = getIPMIVersion();

      // Low nibble holds the major version, high nibble the minor version.
      if (((version & 0x0F) > (minVersion & 0x0F)) ||
           (((version & 0x0F) == (minVersion & 0x0F)) &&
            ((version & 0xF0) >= (minVersion & 0xF0)))) {
          return true;
      } else {
          return false;
      }
   }

   public int getManufacturerID()
   {
       int offset = responseOffset + OFFSET_MFG_ID;
       // The manufacturer ID is 3 bytes in little-endian order, so bytes 0x02 0x00 0x01 give
       // 0x010002. Each byte is masked first so a negative byte does not sign-extend.
       return ((0xff & responseData[offset])) |
              ((0xff & responseData[offset + 1]) << 8) |
              ((0xff & responseData[offset + 2]) << 16);
   }

   public byte getMajorFirmwareRevision()
   {
       // Major revision field is 7 bits wide.  Clear the high order bit.
       return (byte) (responseData[responseOffset + OFFSET_FW_REV1] & 0x7F);
   }

   public byte getMinorFirmwareRevision()
   {
       // Minor version is stored as a BCD.  We must convert it to decimal.
       byte bcdEncoded = responseData[responseOffset + OFFSET_FW_REV2];
       // For example 0x25 gives 2 * 10 + 5 = 25. Nibbles above 9 are not rejected and yield values
       // outside the range 0 to 99.
       byte retVal = (byte) (((bcdEncoded >> 4) & 0x0F) * 10 + (bcdEncoded & 0x0F));
       return retVal;
   }

   public int getProductID()
   {
       int offset = responseOffset + OFFSET_PRODUCT_ID;
       // The product ID is 2 bytes in little-endian order, so bytes 0x34 0x12 give 0x1234.
       return ((0xff & responseData[offset])) |
              ((0xff & responseData[offset + 1]) << 8);
   }
}
