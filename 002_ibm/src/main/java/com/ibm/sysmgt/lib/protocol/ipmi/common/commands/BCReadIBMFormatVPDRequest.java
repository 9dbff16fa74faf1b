package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest;
import com.ibm.util.IntelByteBuffer;

/**
 * Command to get the VPD from the blade server in the OEM format.
 */
public class BCReadIBMFormatVPDRequest extends IPMIRequest {
	
	// device IDs
	public static final byte DEVICE_ID_BSE						= 0x05;
	public static final byte DEVICE_ID_CPU_1					= 0x07;
	public static final byte DEVICE_ID_CPU_2					= 0x08;
	public static final byte DEVICE_ID_CPU_3					= 0x09;
	public static final byte DEVICE_ID_CPU_4					= 0x0A;
	public static final byte DEVICE_ID_SCRATCHPAD				= 0x10;
	public static final byte DEVICE_ID_DAUGHTERCARD_1			= 0x11;
	public static final byte DEVICE_ID_DAUGHTERCARD_2			= 0x12;
	public static final byte DEVICE_ID_IO_BOARD					= 0x13;
	public static final byte DEVICE_ID_DAUGHTERCARD_3			= 0x14;
	
	// maximum length of VPD to read
	public static final byte MAX_LENGTH_READ					= 28;
	
	// data offsets
	protected static final int OFFSET_IANA						= 0;
	protected static final int OFFSET_READ_OFFSET				= 3;
	protected static final int OFFSET_DEVICE_ID					= 5;
	protected static final int OFFSET_READ_LENGTH				= 6;
	
	// data lengths
	protected static final int LENGTH_DATA 						= 7;

	// data
	protected int iana;
	protected byte deviceID;
	protected short readOffset;
	protected byte readLength;

	/**
	 * Constructor.
	 *
	 * @param _iana	IANA enterprise number.
	 * @param _deviceID	device to read the VPD from.
	 * @param _readOffset	offset to start reading at.
	 * @param _readLength	number of bytes to read, limited to MAX_LENGTH_READ.
	 */ 
	public BCReadIBMFormatVPDRequest(int _iana, byte _deviceID, short _readOffset, byte _readLength){
		// OEM Read VPD request, netFn 46, command 10.
		super((byte)46, (byte)0, (byte)10);
		
		iana = _iana;
		deviceID = _deviceID;
		readOffset = _readOffset;
		// Larger requests are reduced to 28 bytes, so reading a long VPD area takes several
		// requests at increasing offsets.
		readLength = (byte)Math.min(_readLength, MAX_LENGTH_READ);
	}

	/**
	 * Get length of data to be filled into request object.
	 */
	@Override
	public int getDataLength(){
		return LENGTH_DATA;
	}

	/**
	 * Initialices the data of the request object.
	 */
	@Override
	public void fillInData(byte[] dest, int destOffset){
		int index = destOffset + OFFSET_IANA;
		dest[index++]  = (byte)iana;
		dest[index++]  = (byte)(iana>>8);
		dest[index] = (byte)(iana>>16);
		
		// The read offset takes 2 little-endian bytes, at offsets 3 and 4.
		IntelByteBuffer.WriteSHORT(dest, readOffset, destOffset + OFFSET_READ_OFFSET);
		dest[destOffset + OFFSET_DEVICE_ID] = deviceID;
		dest[destOffset + OFFSET_READ_LENGTH] = readLength;
	}
}
