/*
 * Parses an LED blink response in which each byte after the type is an LED code. Codes that match
 * the blue, KVM or CD constants set the matching flag. The constructor clears all flags before
 * parsing, so any LED not listed reads as not blinking. A malformed frame becomes a
 * CmdInvalidException.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;
import com.ibm.util.debug.ASMLog;

public class MsgLedBlinkResponse extends HawkCmd
{
  protected boolean blueLedBlinking;
  protected boolean kvmLedBlinking;
  protected boolean cdLedBlinking;

  protected static final byte BLINKING_BLUE_LED = (byte) 0x01;
  protected static final byte BLINKING_KVM_LED = (byte) 0x04;
  protected static final byte BLINKING_CD_LED = (byte) 0x05;

  public MsgLedBlinkResponse(byte[] cmdBytes)
    throws CmdInvalidException
  {
    super();
	// The flags must be cleared before getCmdFromBytes runs, because the parse only ever sets
	// flags to true.
	blueLedBlinking = kvmLedBlinking = cdLedBlinking = false;
    getCmdFromBytes(cmdBytes);
    setResponseType((byte) 0);
  }

  public void getCmdFromBytes(byte[] cmdBytes)
    throws CmdInvalidException
  {
    try
	{
      if (cmdBytes == null || cmdBytes.length == 0)
        throw new CmdInvalidException(new StringBuffer().append(toString())
                                      .append(":getCmdFromBytes()  Byte Array is null or empty.").toString());

      // The type byte must equal -21, or the frame is rejected.
      if (-21 != cmdBytes[1])
        throw new CmdInvalidException(new StringBuffer().append(toString())
                                      .append(":getCmdFromBytes()  Invalid Hawk Command Type").toString());

      setCmdLength(cmdBytes[0]);
      setCmdType(cmdBytes[1]);

	  // This reads _cmd_length - 1 codes starting at byte 2; length 3 reads bytes 2 and 3. Unknown
	  // codes are ignored, and a repeated code just sets the same flag again.
	  for (int i = 0; i < _cmd_length-1; i++) 
	  {
		  switch (cmdBytes[2+i])
		  {
			  case BLINKING_BLUE_LED: blueLedBlinking = true; break;
			  case BLINKING_KVM_LED: kvmLedBlinking = true; break;
			  case BLINKING_CD_LED: cdLedBlinking = true; break;
		  }
	  }
    }
    catch (NullPointerException npe)
    {
      ASMLog.error.println("MsgLedBlinkResponse: getCmdFromBytes() caught exception " + npe);
      // Only the log keeps the cause; the thrown exception has no message.
      throw new CmdInvalidException();
    }
    catch (ArrayIndexOutOfBoundsException aioobe)
    {
      ASMLog.error.println("MsgLedBlinkResponse: getCmdFromBytes() caught exception " + aioobe);
      // A frame shorter than the length byte implies ends up here.
      throw new CmdInvalidException();
    }
  }

  public boolean isBlueLEDBlinking()
  {
    return blueLedBlinking;
  }

  public boolean isKVMLEDBlinking()
  {
    return kvmLedBlinking;
  }

  public boolean isCDLEDBlinking()
  {
    return cdLedBlinking;
  }

  public void printCmd()
  {
    ASMLog.verbose.println("Cmd Length:     " + getCmdLength());
    ASMLog.verbose.println("Cmd Type ID:    " + getCmdType());
    ASMLog.verbose.println("Blue LED Blinking:   " + isBlueLEDBlinking());
    ASMLog.verbose.println("KVM LED Blinking:    " + isKVMLEDBlinking());
    ASMLog.verbose.println("CD LED Blinking:     " + isCDLEDBlinking());
  }
}
