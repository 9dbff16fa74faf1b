/*
 * Builds the LED test request with no data bytes, passing 58, 0 and 10 to the base;
 * LEDTestResponse expects netFn 59 with command 10. fillInData writes nothing and only logs the
 * offset and every byte of the buffer.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest;
import com.ibm.util.debug.ASMLog;

public class LEDTestRequest extends IPMIRequest
{
	//---------------------------------------
	// IPMI byte position constants
	//---------------------------------------
	protected static final int IDENTIFICATION_LED		= 0x01;
	protected static final int LENGTH_DATA			= 0;

	//---------------------------------------
	// methods
	//---------------------------------------
	public LEDTestRequest()
	{
		super((byte)58, (byte)0, (byte)10);
	}

	public int getDataLength()
	{
		return LENGTH_DATA;
	}

	public void fillInData(
		byte[] data,
		int offset
	)
	{
		ASMLog.verbose.println("LEDTestRequest.fillinData-command data-offset"+offset);
		for (int i=0; i < data.length; i++)
		{
			ASMLog.verbose.println(""+data[i]);
		}
	}
}
