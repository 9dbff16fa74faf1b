/*
 * Wraps a generic IPMI response as the reply to Set User Access: getInstance accepts only network
 * function 0x07 with command 0x43, builds the wrapper, and then runs the completion-code check so
 * that an error code can surface as an exception before the caller gets the object.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.SPException;

public class SetUserAccessResponse extends IPMIResponse {
   /**
    * Constructs a SetUserAccessResponse given a generic IPMIResponse.
    */
   public static SetUserAccessResponse getInstance(IPMIResponse genericResp)
      throws SPException {
      // A mismatch in either byte throws CmdMismatchException before anything is built, so
      // getInstance only returns wrappers whose pair matches.
      if ((genericResp.getNetFn() != 0x07) ||
          (genericResp.getCmd() != 0x43)) {
         throw new CmdMismatchException();
      } else {
         SetUserAccessResponse resp =
            new SetUserAccessResponse(genericResp);
         resp.cmdSpecificCompletionCodeToException();
         return resp;
      }
   }

   protected SetUserAccessResponse(IPMIResponse resp) {
      super(resp);
   }

   /**
    * Applies this command's own code mapping first and then the inherited check from IPMIResponse.
    */
   public void cmdSpecificCompletionCodeToException() throws SPException {
      completionCodeToException(getCompletionCode());
      super.cmdSpecificCompletionCodeToException();
   }

   public static void completionCodeToException(byte code)
      throws SPException {
   }

}
