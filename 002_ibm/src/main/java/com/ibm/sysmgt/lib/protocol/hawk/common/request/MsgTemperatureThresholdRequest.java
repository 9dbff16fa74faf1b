/*
 * Builds a fixed read command of type 0xe0 with no data bytes, expecting response type 2.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.request;

import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;

public class MsgTemperatureThresholdRequest extends HawkCmd {

  /**
   * Constructor
   */

  public MsgTemperatureThresholdRequest() {
    // Length is the payload size plus one.
    setCmdLength( (byte) 0x01);
    setCmdType( (byte) 0xe0);
    setCmdData(new byte[0]);
    setResponseType( (byte) 2);
    setIsReadFlag(true);
  }
}
