/*
 * Wraps a generic IPMI response as the reply to Set User Name: getInstance accepts only network
 * function 0x07 with command 0x45, builds the wrapper, and then runs the completion-code check so
 * that an error code can surface as an exception from getInstance.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.SPException;

public class SetUserNameResponse
   extends IPMIResponse {

   /**
    * Constructs a SetUserNameResponse given a generic IPMIResponse.
    */
   public static SetUserNameResponse getInstance(IPMIResponse genericResp)
      throws SPException {

      // Either byte differing throws CmdMismatchException, so getInstance never hands back a
      // wrapper for the wrong reply.
      if ((genericResp.getNetFn() != 0x07) ||
          (genericResp.getCmd() != 0x45)) {
         throw new CmdMismatchException();
      } else {
         SetUserNameResponse resp =
            new SetUserNameResponse(genericResp);
         resp.cmdSpecificCompletionCodeToException();
         return resp;
      }
   }

   public SetUserNameResponse(IPMIResponse resp) {
      super(resp);
   }

   /**
    * Applies this command's own mapping first and then the inherited check from IPMIResponse.
    */
   public void cmdSpecificCompletionCodeToException() throws SPException {
      completionCodeToException(getCompletionCode());
      super.cmdSpecificCompletionCodeToException();
   }

   public static void completionCodeToException(byte code)
      throws SPException {
   }

}
