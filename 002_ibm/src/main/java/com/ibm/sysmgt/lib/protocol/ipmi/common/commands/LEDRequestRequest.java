/*
 * Builds a two-byte LED request. Byte 0 always selects the identification LED and byte 1 carries
 * the caller's state, such as STATUS_ON or STATUS_BLINK. The base gets 58, 0 and 8, and
 * LEDRequestResponse expects netFn 59 with command 8.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest;
import com.ibm.util.debug.ASMLog;

public class LEDRequestRequest extends IPMIRequest
{
	//---------------------------------------
	// LED states
	//---------------------------------------
	public static final byte STATUS_OFF	= (byte)0x00;	// off
	public static final byte STATUS_ON 	= (byte)0x01;	// on
	public static final byte STATUS_BLINK	= (byte)0x80;	// blinking

	//---------------------------------------
	// IPMI byte position constants
	//---------------------------------------
	protected static final int IDENTIFICATION_LED		= 0x01;
	protected static final int LENGTH_DATA			= 2;
	protected byte input;

	//---------------------------------------
	// methods
	//---------------------------------------
	public LEDRequestRequest(
		byte _input
	)
	{
		super((byte)58, (byte)0, (byte)8);
		ASMLog.verbose.println("LEDRequestRequest.LEDRequestRequest-input data"+_input);
		input = _input;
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
		// identification LED
		data[offset++] = IDENTIFICATION_LED;
		// The post-increment leaves offset one past the start, so the state lands in the second
		// byte. The log line shows that advanced offset, and the loop then logs every byte of the
		// whole buffer, not only the two bytes written here.
		data[offset]   = input;
		ASMLog.verbose.println("LEDRequestRequest.fillinData-command data-offset"+offset);
		for (int i=0; i < data.length; i++)
		{
			ASMLog.verbose.println(""+data[i]);
		}
	}
}
