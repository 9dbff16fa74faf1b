/*
 * Builds the 4-byte data of a request that sets the SEL time. IntelByteBuffer.WriteULONG writes
 * the stored long at the start of the data.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest;
import com.ibm.util.IntelByteBuffer;

public class SetSELTimeRequest extends IPMIRequest
{
	protected static final int TIME_OFFSET = 0;
	protected static final int LENGTH_DATA = 4;
	protected long timeval;

	public SetSELTimeRequest(long newtime)
	{
		super((byte) 10, (byte) 0, (byte) 73);
		this.timeval = newtime;
	}

	public int getDataLength()
	{
		return LENGTH_DATA;
	}

	public void fillInData(byte[] data, int offset)
	{
		IntelByteBuffer.WriteULONG(data, this.timeval, offset + TIME_OFFSET);
	}
}
