package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest;

public class SetSessionPrivilegeRequest extends IPMIRequest
{

	public static final int OFFSET_PRIVILEGE_LEVEL = 0;
	protected static final int LENGTH_DATA = 1;
	/**
	 * The constructor always overwrites this default.
	 */
	protected byte privilegeLevel = 4;

	/**
	 * The single data byte is the requested privilege level, sent as given.
	 */
	public SetSessionPrivilegeRequest(byte _privilegeLevel)
	{
		super(
			(byte) 6,
			(byte) 0,
			(byte) 59);
		this.privilegeLevel = _privilegeLevel;
	}

	/**
	 * Get the length of the request data
	 * 
	 * @return number of request data bytes.
	 */
	public int getDataLength()
	{
		return LENGTH_DATA;
	}

	/**
	 * Writes the request data into the given buffer at the given offset.
	 */
	public void fillInData(byte[] data, int offset)
	{
		data[offset + OFFSET_PRIVILEGE_LEVEL] = this.privilegeLevel;
	}
}
