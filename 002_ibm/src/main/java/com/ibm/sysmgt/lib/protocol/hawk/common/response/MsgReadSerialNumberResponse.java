/*
 * Parses a serial-number response whose type byte must be 24 and whose length byte must be 13 or
 * 14. It copies 12 raw bytes from offset 2, which getSerialNumber returns as they are.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;
import com.ibm.util.debug.ASMLog;

public class MsgReadSerialNumberResponse extends HawkCmd
{
  protected byte[] serialNumber;
  public static final int MAX_SERIAL_NUMBER_LENGTH = 12;
  
  public MsgReadSerialNumberResponse(byte[] cmdBytes)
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
        throw new CmdInvalidException("MsgReadSerialNumberResponse"
                                      + ".getCmdFromBytes()  Byte Array is null or empty.");

      if (24 != cmdBytes[1])
        throw new CmdInvalidException("MsgReadSerialNumberResponse"
                                      + ".getCmdFromBytes()  Invalid Hawk Command Type");

      // Either allowed length leads to the same fixed 12-byte copy.
      if (13 != cmdBytes[0] && 14 != cmdBytes[0])
        throw new CmdInvalidException("MsgReadSerialNumberResponse"
                                      + ".getCmdFromBytes()  Invalid Hawk Command Length");

      // Set command length and type.
      setCmdLength(cmdBytes[0]);
      setCmdType(cmdBytes[1]);
	  // A fresh 12-byte array is filled from bytes 2 to 13 whatever the length byte says.
	  serialNumber = new byte[MAX_SERIAL_NUMBER_LENGTH];
      System.arraycopy(cmdBytes, 2, serialNumber, 0, MAX_SERIAL_NUMBER_LENGTH);

    }
    catch(ArrayIndexOutOfBoundsException oobe)
    {
      // An index error becomes a CmdInvalidException with no message.
      throw new CmdInvalidException();
    }
    catch(CmdInvalidException cie)
    {
      throw cie;
    }
  }

  public byte[] getSerialNumber()
  {
    // Returns the internal array itself, not a copy.
    return (serialNumber);
  }

  
  public void printCmd()
  {
    ASMLog.verbose.println("Cmd Length:    " + getCmdLength());
    ASMLog.verbose.println("Cmd Type ID:   " + getCmdType());
	ASMLog.verbose.println("Serial Number: " + getSerialNumber());
  }
}
