/*
 * Builds a fixed non-read command of type 0xa0 with no data bytes, expecting response type 4.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.request;

import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;

public class MsgSelftestRequest
  extends HawkCmd {
  /**
   * Constructor.
   */
  public MsgSelftestRequest() {
    // Length is the payload size plus one.
    setCmdLength( (byte) 0x01);
    setCmdType( (byte) 0xa0);
    setCmdData(new byte[0]);
    setResponseType( (byte) 4);
    setIsReadFlag(false);
  }

}
