/*
 * Builds the 4-byte data of a set user access request: a channel byte that may carry access flag
 * bits, then the user ID, the user limits and a session limit. The three-argument constructor
 * leaves the change-enabling bit off, so only the channel number goes into byte 0. The
 * six-argument constructor turns that bit on and adds the callback-only, link authentication and
 * IPMI messaging flags as chosen.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest;

public class SetUserAccessRequest extends IPMIRequest
{
	protected static final int OFFSET_CHANNEL_ACCESS = 0;
	protected static final int OFFSET_USERID = 1;
	protected static final int OFFSET_USER_LIMITS = 2;
	protected static final int OFFSET_USER_SESSION_LIMIT = 3;

	/**
	 * The flags take bits 7 to 4 of byte 0. The channel value must leave those bits clear, or they
	 * merge with the flags.
	 */
	protected static final int MASK_CHANGE_ENABLING = (1 << 7);
	protected static final int MASK_CALLBACK_ONLY = (1 << 6);
	protected static final int MASK_LINK_AUTHENTICATION = (1 << 5);
	protected static final int MASK_IPMI_MESSAGING = (1 << 4);

	protected static final int LENGTH_DATA = 4;
	protected final byte channel;
	protected final byte entry;
	protected final byte userlimits;
	protected final byte usersessionlimit;
	protected final boolean bChangeEnabling;
	protected final boolean bCallbackOnly;
	protected final boolean bLinkAuth;
	protected final boolean bIPMIMsg;

	public SetUserAccessRequest(byte _entry, byte _channel, byte _userlimits)
	{
		super(
			(byte) 6,
			(byte) 0,
			(byte) 67);

		this.entry = _entry;
		this.bChangeEnabling = false;
		this.bCallbackOnly = false;
		this.bLinkAuth = false;
		this.bIPMIMsg = false;
		this.channel = _channel;
		this.userlimits = _userlimits;
		// Both constructors set the session limit to zero, so the last data byte is always 0.
		this.usersessionlimit = 0;
	}

	public SetUserAccessRequest(
		byte _entry,
		boolean _bCallbackOnly,
		boolean _bLinkAuth,
		boolean _bIPMIMsg,
		byte _channel,
		byte _userlimits)
	{
		super(
			(byte) 6,
			(byte) 0,
			(byte) 67);
		this.entry = _entry;
		// This constructor always sends bit 7, even when all three flags are false.
		this.bChangeEnabling = true;
		this.bCallbackOnly = _bCallbackOnly;
		this.bLinkAuth = _bLinkAuth;
		this.bIPMIMsg = _bIPMIMsg;
		this.channel = _channel;
		this.userlimits = _userlimits;
		this.usersessionlimit = 0;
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

  public void fillInData(byte[] data, int offset)
  {
	// Example: channel 1 with link authentication and IPMI messaging set gives 0x01 | 0x80 | 0x20
	// | 0x10 = 0xB1.
	data[offset + SetUserAccessRequest.OFFSET_CHANNEL_ACCESS] = channel;
	if (bChangeEnabling) //set enabling bits of user access
	{
		//set the change user access enablings regardless of what(if anything) is changed
		data[offset + SetUserAccessRequest.OFFSET_CHANNEL_ACCESS] |= MASK_CHANGE_ENABLING;

		if (bCallbackOnly)
		{
			data[offset + SetUserAccessRequest.OFFSET_CHANNEL_ACCESS] |= MASK_CALLBACK_ONLY;
		}

		if (bLinkAuth)
		{
			data[offset + SetUserAccessRequest.OFFSET_CHANNEL_ACCESS] |= MASK_LINK_AUTHENTICATION;
		}

		if (bIPMIMsg)
		{
			data[offset + SetUserAccessRequest.OFFSET_CHANNEL_ACCESS] |= MASK_IPMI_MESSAGING;
		}
	}

	data[offset + SetUserAccessRequest.OFFSET_USERID] = entry;
	data[offset + SetUserAccessRequest.OFFSET_USER_LIMITS] = userlimits;
	data[offset + SetUserAccessRequest.OFFSET_USER_SESSION_LIMIT] = usersessionlimit;
   }
}
