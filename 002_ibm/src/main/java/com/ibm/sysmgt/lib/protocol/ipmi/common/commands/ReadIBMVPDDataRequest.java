/*
 * Builds a four-byte VPD read request: a 16-bit start index in bytes 0 and 1, the device ID in
 * byte 2 and the byte count in byte 3. The base gets 56, 0 and 10, matching the check in
 * ReadIBMVPDDataResponse for netFn 57 with command 10.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest;
import com.ibm.util.IntelByteBuffer;

public class ReadIBMVPDDataRequest extends IPMIRequest
{
	//---------------------------------------
	// IPMI byte position constants
	//---------------------------------------
	protected static final int INDEX_OFFSET = 0;
	protected static final int DEVICE_ID_OFFSET       = 2;
	protected static final int BYTE_COUNT_OFFSET      = 3;
	protected static final int LENGTH_DATA            = 4;

	//---------------------------------------
	// local fields
	//---------------------------------------
	protected short vpdOffset;
	protected byte id;
	protected byte bytesToRead;

	//---------------------------------------
	// local methods
	//---------------------------------------

	public ReadIBMVPDDataRequest(
		short index,
		byte deviceId,
		byte length
	)
	{
		super((byte)56, (byte)0, (byte)10);
		vpdOffset = index;
		id = deviceId;
		bytesToRead = length;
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
		// WriteSHORT may fill only bytes 0 and 1 here, because the device ID follows at offset 2.
		IntelByteBuffer.WriteSHORT(data,vpdOffset, offset+INDEX_OFFSET);
		data[offset+DEVICE_ID_OFFSET] = id;
		data[offset+BYTE_COUNT_OFFSET] = bytesToRead;
	}
}
