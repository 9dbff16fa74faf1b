/*
 * Parses a power state response whose type byte must be -12 and whose length byte must be 2 or 3.
 * Byte 2 is stored as an int power state. Callers compare this value with POWER_STATE_OFF and
 * POWER_STATE_ON, and setPowerState can overwrite it after the parse. A frame too short to index
 * becomes a CmdInvalidException.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;
import com.ibm.util.debug.ASMLog;

public class MsgPowerStateResponse extends HawkCmd
{
  protected int powerState;

  public static final int POWER_STATE_OFF = 0;
  public static final int POWER_STATE_ON = 1;



  public MsgPowerStateResponse(byte[] cmdBytes)
    throws CmdInvalidException
  {
    super();
    getCmdFromBytes(cmdBytes);
    setResponseType((byte) 0);
  }

  public void getCmdFromBytes(byte[] cmdBytes) throws CmdInvalidException
  {
    try
    {
      if (cmdBytes == null || cmdBytes.length == 0)
        throw new CmdInvalidException(new StringBuffer().append(this.toString())
                                      .append(":getCmdFromBytes()  Byte Array is null or empty."
                                             ).toString());

      if (-12 != cmdBytes[1])
        throw new CmdInvalidException(new StringBuffer().append(this.toString())
                                      .append(":getCmdFromBytes()  Invalid Hawk Command Type"
                                             ).toString());

      // The length check runs after the type check. Both read bytes 0 and 1 before any array-size
      // check, so a one-byte array goes to the ArrayIndexOutOfBoundsException handler.
      if (0x02 != cmdBytes[0] && 0x03 != cmdBytes[0])
        throw new CmdInvalidException(new StringBuffer().append(this.toString())
                                      .append(":getCmdFromBytes()  Invalid Hawk Command Length"
                                             ).toString());

      setCmdLength(cmdBytes[0]);
      setCmdType(cmdBytes[1]);

      // Get Power State
      powerState = (int)cmdBytes[2];

    }
    catch(NullPointerException npe)
    {
      ASMLog.error.println("MsgPowerStateResponse: getCmdFromBytes() caught exception " + npe);
      // The detail is only logged; the thrown exception has no message.
      throw new CmdInvalidException();
    }
    catch(ArrayIndexOutOfBoundsException aioobe)
    {
      ASMLog.error.println("MsgPowerStateResponse: getCmdFromBytes() caught exception " + aioobe);
      throw new CmdInvalidException();
    }
  }

  /**
   * This overwrites the parsed value with no range check.
   */
  public void setPowerState(int powerState)
  {
    this.powerState = powerState;
  }

  public int getPowerState()
  {
    return (powerState);
  }



  // Print Methods
  public void printCmd()
  {
    ASMLog.verbose.println("Cmd Length:     " + getCmdLength());
    ASMLog.verbose.println("Cmd Type ID:    " + getCmdType());
    ASMLog.verbose.println("Power State:   " + getPowerState());
  }
}
