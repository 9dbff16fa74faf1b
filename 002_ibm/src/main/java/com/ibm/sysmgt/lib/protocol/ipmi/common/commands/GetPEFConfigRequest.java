/*
 * Builds the PEF configuration request: both constructors pass the values 4, 0 and 19 to
 * IPMIRequest and store a parameter plus set and block selectors, which fillInData later writes as
 * the three data bytes.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest;

/**
 * Request object for the IPMI Get PEF Configuration Command.
 *
 */
public class GetPEFConfigRequest extends IPMIRequest {

  // Offsets and related values:
  // Data length
  public static final int OFFSET_PARAMETER         	= 0x00;
  public static final int OFFSET_SET_SELECTOR        	= 0x01;
  public static final int OFFSET_BLOCK_SELECTOR         = 0x02;
  public static final int LENGTH_DATA                   = 3;

  protected final byte parameter;
  protected final byte setSelector;
  protected final byte blockSelector;

  /**
   * The single-argument form sends both selectors as 0.
   */
  public GetPEFConfigRequest(byte parameter) {
    super((byte)4, (byte)0,
          (byte)19);
    this.parameter = parameter;
    this.setSelector = 0;
    this.blockSelector = 0;
  }

  public GetPEFConfigRequest(byte parameter, byte setSelector, byte blockSelector) {
    super((byte)4, (byte)0,
          (byte)19);
    this.parameter = parameter;
    this.setSelector = setSelector;
    this.blockSelector = blockSelector;
  }

  public int getDataLength() {
    return LENGTH_DATA;
  }

  /**
   * Writes at offset, offset+1 and offset+2, so data must have room for getDataLength() bytes past
   * offset or an ArrayIndexOutOfBoundsException is thrown.
   */
  public void fillInData(byte[] data, int offset) {
    data[offset + OFFSET_PARAMETER] = parameter;
    data[offset + OFFSET_SET_SELECTOR] = setSelector;
    data[offset + OFFSET_BLOCK_SELECTOR] = blockSelector;
  }
}
