/*
 * Reuses the write-numeric-ID request class to hold an ID read back from the device. The
 * constructor passes an empty string to the parent and then parses the frame. The type byte must
 * be 21 and the length byte must be 17 or 18. The parse then stores the 16 bytes from offset 2 as
 * the numeric ID.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.MsgWriteNumericIDRequest;
import com.ibm.util.debug.ASMLog;

public class MsgReadNumericIDResponse extends MsgWriteNumericIDRequest
{
  public MsgReadNumericIDResponse(byte[] cmdBytes)
    throws CmdInvalidException
  {
    // An empty ID is set first; getCmdFromBytes then replaces it with the parsed value.
    super(new String());
    getCmdFromBytes(cmdBytes);
    setResponseType((byte) 0);
  }

  public void getCmdFromBytes(byte[] cmdBytes) throws CmdInvalidException
  {
    try
    {
      if (cmdBytes == null || cmdBytes.length == 0)
        throw new CmdInvalidException(new StringBuffer().append( toString() )
                                      .append(":getCmdFromBytes()  Byte Array is null or empty."
                                             ).toString());

      if (21 != cmdBytes[1])
        throw new CmdInvalidException(new StringBuffer().append( toString() )
                                      .append(":getCmdFromBytes()  Invalid Hawk Command Type"
                                             ).toString());

      // Both allowed lengths lead to the same 16-byte read below.
      if (17 != cmdBytes[0] && 18 != cmdBytes[0])
        throw new CmdInvalidException(new StringBuffer().append( toString() )
                                      .append(":getCmdFromBytes()  Invalid Hawk Command Length"
                                             ).toString());

      // Set command length and type.
      setCmdLength(cmdBytes[0]);
      setCmdType(cmdBytes[1]);
      // Bytes 2 to 17 are always decoded with the platform default charset, whichever of the two
      // lengths was sent.
      setNumericID(new String(cmdBytes, 2, 16));
    }
    catch(ArrayIndexOutOfBoundsException oobe)
    {
      // An index error becomes a CmdInvalidException with no message.
      throw new CmdInvalidException();
    }
    catch(CmdInvalidException cie)
    {
      // The exceptions thrown above are rethrown unchanged, keeping their messages.
      throw cie;
    }
  }


  public void printCmd()
  {
    ASMLog.verbose.println("Cmd Length:  " + getCmdLength());
    ASMLog.verbose.println("Cmd Type ID: " + getCmdType());
    ASMLog.verbose.println("Numeric ID:  " + getNumericID());
  }
}
