package com.ibm.sysmgt.lib.protocol.hawk.common.request;

import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;

public class MsgSystemResetRequest extends HawkCmd {

  /**
   * 0x00 and 0x80 are special codes. Values 0x01 to 0x7f are delays in minutes.
   */
  public final static byte NMI_ONLY = (byte)0x00;
  public final static byte RESET_ONLY = (byte)0x80;
  public final static byte MAX_POWER_OFF_DELAY = (byte)0x7f;

  protected byte delay = -1;

  /**
   * Constructor.
   * <P>
   * The power off delay defaults to RESET_ONLY.
   *
   * @exception DataInvalidException if an error occurs
   */
  public MsgSystemResetRequest()
    throws DataInvalidException

  {
    setCmdLength( (byte) 0x02);
    setCmdType( (byte) 0xfe);
    setPowerOffDelay(RESET_ONLY);
    setResponseType( (byte) 1);
    setIsReadFlag( false);
  }

  /**
   * Assemble flattened data for command.
   *
   * @return the raw data for the command
   */
  public byte[] flattenCommandData() {
    // The data is one byte, which matches the command length of 2 set in the constructor.
    _cmd_data = new byte[1];

    _cmd_data[0] = getPowerOffDelay();

    return _cmd_data;
  }

  /**
   * Set the power off delay.
   * <P>
   * 1-7F set number of minutes delay before power off,
   * 80=RESET only, 0=NMI only.
   *
   * @param delay The power off delay in minutes.
   */
  public void setPowerOffDelay(byte delay) {
    // Compared unsigned: values above RESET_ONLY (0x81 to 0xff) are clamped to 0x7f.
    if ((delay & 0xff) > (RESET_ONLY & 0xff))
      delay = MAX_POWER_OFF_DELAY;

    this.delay = delay;
  }

  /**
   * Get the power off delay.
   * <P>
   * This is the time to wait in minutes before power is turned off.
   *
   * @return The power off delay in minutes.
   */
  public byte getPowerOffDelay() {
    return this.delay;
  }

}
