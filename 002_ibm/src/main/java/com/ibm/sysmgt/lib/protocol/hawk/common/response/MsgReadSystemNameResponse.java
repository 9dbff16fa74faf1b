/*
 * Reuses the write-system-name request class to hold a name read back from the device. The
 * constructor passes an empty name to the parent and then parses the frame. The type byte must be
 * 20 and the length byte must be 17 or 18. The name is then read with IntelByteBuffer.ReadASCIIZ
 * from byte 2 onward.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.MsgWriteSystemNameRequest;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;

public class MsgReadSystemNameResponse extends MsgWriteSystemNameRequest
{

	public MsgReadSystemNameResponse(byte[] cmdBytes)
		throws CmdInvalidException
	{
    	super(new String(""));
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

			if (20 != cmdBytes[1])
				throw new CmdInvalidException(new StringBuffer().append( toString() )
				      .append(":getCmdFromBytes()  Invalid Hawk Command Type"
				      ).toString());

			// The length byte is checked, but the name read below is bounded by the array, not by
			// this byte.
			if (17 != cmdBytes[0] && 18 != cmdBytes[0])
				throw new CmdInvalidException(new StringBuffer().append( toString() )
				      .append(":getCmdFromBytes()  Invalid Hawk Command Length"
				      ).toString());

			// Set command length and type.
			setCmdLength(cmdBytes[0]);
			setCmdType(cmdBytes[1]);
			// The span passed is from byte 2 to the end of the array, so trailing bytes past the
			// length byte are within reach of the read.
			setSystemName(IntelByteBuffer.ReadASCIIZ(cmdBytes, 2,
			          cmdBytes.length - 2));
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
	ASMLog.verbose.println("System Name: " + getSystemName());
  }

}
