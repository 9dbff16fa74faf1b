/*
 * Builds the one-byte request that asks for the name of a user ID, passing 6, 0 and 70 to the
 * base; GetUserNameResponse accepts netFn 7 with command 70.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest;

public class GetUserNameRequest extends IPMIRequest
{
	protected static final int OFFSET_USERID	= 0;
	protected static final int LENGTH_DATA		= 1;

	protected final byte entry;

	public GetUserNameRequest(
		byte _entry
	)
	{
		super((byte)6, (byte)0, (byte)70);

		entry = _entry;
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
		data[offset+OFFSET_USERID] = entry;
	}
}
