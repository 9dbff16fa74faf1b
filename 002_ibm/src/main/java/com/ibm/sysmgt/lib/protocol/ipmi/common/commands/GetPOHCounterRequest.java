/*
 * Builds the request with the values 0, 0 and 15; GetPOHCounterResponse.getInstance matches
 * command 15.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest;

public class GetPOHCounterRequest extends IPMIRequest {

  public GetPOHCounterRequest() {
    super((byte)0, (byte)0,
          (byte)15);
  }
}
