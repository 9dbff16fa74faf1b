/*
 * Builds a set-configuration request whose data is a channel byte, a parameter byte and a payload
 * of any length. Callers either pass those three values directly or pass a
 * LANAlertDestinationAddress, which getDataFrom packs into the payload for parameter 19. The base
 * gets 12, 0 and 1, and SetNetworkConfigResponse expects netFn 13 with command 1.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.libconfig.LANAlertDestinationAddress;

public class SetNetworkConfigRequest extends IPMIRequest
{
	//-----------------------------------
	// Field Offsets
	//-----------------------------------

	protected static final int OFFSET_CHANNEL_NUMBER	= 0x0;
	protected static final int OFFSET_PARAMETER		= 0x1;
	protected static final int OFFSET_DATA			= 0x2;

	//-----------------------------------
	// LANAlertDestinationAddress Offsets
	//-----------------------------------

	protected static final int LAN_ALERT_DEST_ADDR_STATIC_BYTE_LENGTH   = 3;
	protected static final int LAN_ALERT_DEST_ADDR_OFFSET_DEST_SELECT   = 0;
	protected static final int LAN_ALERT_DEST_ADDR_OFFSET_FORMAT        = 1;
	protected static final int LAN_ALERT_DEST_ADDR_OFFSET_GATEWAY_SELECT= 2;
	protected static final int LAN_ALERT_DEST_ADDR_OFFSET_ADDRESS       = LAN_ALERT_DEST_ADDR_STATIC_BYTE_LENGTH;

	//-----------------------------------
	// LANAlertDestinationAddress Shifts
	//-----------------------------------
	protected static final int LAN_ALERT_DEST_ADDR_SHIFT_FORMAT = 4;

	//-----------------------------------
	// Fields
	//-----------------------------------
	protected final byte channel;
	protected final byte parameter;
	protected final byte[] data;

	//-----------------------------------
	// Constructors
	//-----------------------------------
	public SetNetworkConfigRequest(
		byte channel,
		byte parameter,
		byte[] data
	)
	{
		super((byte)12, (byte)0, (byte)1);

		this.channel   = channel;
		this.parameter = parameter;
		// Only the array reference is kept, so changes the caller makes to it before fillInData
		// show up in the message.
		this.data      = data;
	}

	public SetNetworkConfigRequest(
		LANAlertDestinationAddress destAddress
	)
	{
		this(	(byte)destAddress.getChannelNumber(),
			(byte)19,
			getDataFrom(destAddress));
	}

	protected static byte[] getDataFrom(
		LANAlertDestinationAddress destAddress
	)
	{
		byte[] address = destAddress.getAddress();
		// The three fixed bytes come first and the address follows them, so a 4-byte address gives
		// 7 payload bytes and a data length of 9.
		byte bytes[] = new byte[
			LAN_ALERT_DEST_ADDR_STATIC_BYTE_LENGTH+address.length];

		bytes[LAN_ALERT_DEST_ADDR_OFFSET_DEST_SELECT] =
			destAddress.getDestSelector();
		// The format moves into the high nibble, so format 1 becomes 0x10; any bits shifted past
		// bit 7 are lost in the byte cast.
		bytes[LAN_ALERT_DEST_ADDR_OFFSET_FORMAT] =
			(byte)(destAddress.getFormat() <<
			LAN_ALERT_DEST_ADDR_SHIFT_FORMAT);
		bytes[LAN_ALERT_DEST_ADDR_OFFSET_GATEWAY_SELECT] =
			destAddress.getGatewaySelector();

		System.arraycopy(
			address, 0, bytes, LAN_ALERT_DEST_ADDR_OFFSET_ADDRESS,
			address.length);

		return bytes;
	}

	//-----------------------------------
	// IPMIRequest methods
	//-----------------------------------
	public int getDataLength()
	{
		return OFFSET_DATA + data.length;
	}

	public void fillInData(
		byte[] data,
		int offset
	)
	{
		data[offset+OFFSET_CHANNEL_NUMBER] = channel;
		data[offset+OFFSET_PARAMETER]      = parameter;

		// Here this.data is the payload and the parameter data is the output buffer, which needs
		// room for getDataLength() bytes starting at offset.
		System.arraycopy(
			this.data, 0, data, offset+OFFSET_DATA, this.data.length);
	}
}
