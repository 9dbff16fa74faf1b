/*
 * Builds the two-byte Get User Access request (netFn 6, LUN 0, command 68), which carries a
 * channel number and a user ID.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest;

/**
 * IPMI command used to retrieve user access information.
 */


public class GetUserAccessRequest extends IPMIRequest
{
	protected static final int OFFSET_CHANNEL_NUMBER = 0;
	protected static final int OFFSET_USERID = 1;

	protected  final  byte channel;
	protected  final  byte entry;

	protected static final int LENGTH_DATA = 2;
	
	
	/**
	 * Arguments come user ID first and channel second. fillInData reverses that order, writing the
	 * channel at byte 0 and the user ID at byte 1.
	 */
	public GetUserAccessRequest(byte _entry, byte _channel)
	{
		// application netFn, BMC LUN, Get User Access
		super((byte) 6,
			  (byte) 0,
			  (byte) 68);

		this.entry = _entry;
		this.channel = _channel;
	}

	public int getDataLength()
	{
		return LENGTH_DATA;
	}
	
	public void fillInData(byte[] data, int offset)
	{
		data[offset + OFFSET_CHANNEL_NUMBER] = channel;
		data[offset + OFFSET_USERID] = entry;
	}



}
