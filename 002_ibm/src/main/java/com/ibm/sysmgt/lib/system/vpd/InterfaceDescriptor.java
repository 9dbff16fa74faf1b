/*
 * Holds one interface's protocol and speed codes, split by FixedBlockParser from a single
 * characteristic byte. Protocol constants occupy the high nibble and speed constants the low
 * nibble, so 0x4A decodes to PROTOCOL_INFINIBAND with SPEED_10_0GBIT.
 */
package com.ibm.sysmgt.lib.system.vpd;

public class InterfaceDescriptor {
	/**
	 * Stores both codes as given, without checking them against the constants.
	 */
	public InterfaceDescriptor(byte _protocol, byte _speed)
	{
		protocol = _protocol;
		speed = _speed;
	}
	
	public byte getProtocol()
	{
		return protocol;
	}
	
	public byte getSpeed()
	{
		return speed;
	}
	
	public static final byte SPEED_1_0GBIT = 0x01;
	public static final byte SPEED_2_0GBIT = 0x02;
	public static final byte SPEED_2_5GBIT = 0x03;
	public static final byte SPEED_4_0GBIT = 0x04;
	public static final byte SPEED_10_0GBIT = 0x0A;
	public static final byte SPEED_LOW_SPEED = 0x0F;
	
	public static final byte PROTOCOL_ENET = 0x10;
	public static final byte PROTOCOL_FIBRE_CHANNEL = 0x20;
	public static final byte PROTOCOL_SCALABILITY = 0x30;
	public static final byte PROTOCOL_INFINIBAND = 0x40;
	public static final byte PROTOCOL_MYRINET = (byte)0xE0;
	public static final byte PROTOCOL_SERIAL = (byte)0xf0;
	
	protected byte protocol;
	protected byte speed;	
}
