/*
 * Checks and decodes the reply to the POH counter command: getInstance accepts only NetFn 1 with
 * command 15 and rejects a successful reply whose length is not 5. getPOH combines the
 * minutes-per-count byte with the 4-byte counter to give whole hours.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.util.IntelByteBuffer;

public class GetPOHCounterResponse extends IPMIResponse {

  // Offsets and related values
  // Data length
  protected static final int OFFSET_MINUTES_PER_COUNT   = 0;
  protected static final int OFFSET_COUNTER             = 1;
  protected static final int LENGTH_DATA                = 5;

  public static GetPOHCounterResponse getInstance(IPMIResponse genericResp)
                  throws SPException {
    // The length is checked only when the completion code is 0, so error replies of any length
    // still reach cmdSpecificCompletionCodeToException.
    if(   (genericResp.getNetFn()
               == 1) &&
          (genericResp.getCmd()
               == 15) ) {
      // If no errors, at least validate the response data length....
      if (genericResp.getCompletionCode() == (byte)0 &&
          genericResp.getResponseLength() != LENGTH_DATA) {
        throw new CmdInvalidException(
                       "GetPOHCounterResponse() invalid response length");
      }

      GetPOHCounterResponse resp = new GetPOHCounterResponse(genericResp);
      resp.cmdSpecificCompletionCodeToException();
      return resp;
    }
    else {
      throw new CmdMismatchException();
    }
  }

  public GetPOHCounterResponse(IPMIResponse resp) {
    super(resp);
  }


  public long getPOH() {
    int minutesPerCount = responseData[responseOffset + OFFSET_MINUTES_PER_COUNT];
    // The counter occupies bytes 1 to 4; together with the 1-byte minutes field this gives the
    // LENGTH_DATA of 5.
    long count = IntelByteBuffer.ReadULONG(responseData, responseOffset + OFFSET_COUNTER);
    // Integer division truncates to whole hours; e.g. count 1000 at 30 minutes per count gives
    // 30000 / 60 = 500, while count 3 at 1 minute gives 0.
    long result = (count * (long)minutesPerCount) / ((long)60);
    return result;
  }

}
