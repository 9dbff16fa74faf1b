/*
 * Builds a request with the values 10, 0 and 32, and declares a data length of zero.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest;

public class GetSDRReposInfoRequest extends IPMIRequest {

  protected static final int LENGTH_DATA = 0;

  public GetSDRReposInfoRequest() {
    super((byte)10,
          (byte)0,
          (byte)32);
  }

}
