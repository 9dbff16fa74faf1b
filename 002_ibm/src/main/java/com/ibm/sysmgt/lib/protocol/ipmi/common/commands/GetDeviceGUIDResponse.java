package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.SPException;

/**
 * This is the common class that represents GetDeviceGUID command response
 * which will have the current GUID of the server.
 *
 * All the common attributes of the GetDeviceGUID Response will be added here.
 * The attributes which are specific to a protocol should be the mapped to
 * this class in the specific layer.
 *
 */
public class GetDeviceGUIDResponse extends IPMIResponse
{
   //==========================================================================
   //-- Instance fields 
   //==========================================================================
   protected static final int OFFSET_GUID = 0;
   protected static final int LENGTH_DATA = 16;
   /**
    * Null means not copied yet; getGUID fills it on first call.
    */
   protected byte guid[] = null;

   //==========================================================================
   //-- Methods
   //==========================================================================
   public static GetDeviceGUIDResponse getInstance (IPMIResponse genericResp) 
         throws SPException
   {
       if ((genericResp.getNetFn () == 7) && 
          (genericResp.getCmd () == 8))
       {
           // The 16-byte length is enforced only on a successful completion code. getGUID always
           // copies 16 bytes, whatever the completion code.
           if (genericResp.getCompletionCode() == 0 && 
               genericResp.getResponseLength() != LENGTH_DATA) {
              throw new CmdInvalidException("GetDeviceGUIDResponse() invalid response length");
           }
           GetDeviceGUIDResponse resp = new GetDeviceGUIDResponse (genericResp);
           resp.cmdSpecificCompletionCodeToException();
           return resp;
       }
       else
           throw new CmdMismatchException();
   }

   public GetDeviceGUIDResponse(IPMIResponse resp)
   {
      super(resp);
   }

   /**
    * @return the GUID bytes, copied from the response on first access
    */
   public byte [] getGUID()
   {
       if (guid == null)
       {
          // Every later call returns the same array instance, so a caller that changes it changes
          // what all other callers see.
          guid = new byte[LENGTH_DATA];
          System.arraycopy (responseData, responseOffset + OFFSET_GUID, guid, 0, LENGTH_DATA);
       }
       return guid;
   }
}
