/*
 * Builds the six-byte request body for the Storage Get SDR command (NetFn 10, LUN 0, command 35),
 * with constructors that override the defaults of reservation ID 0, record ID 0, record offset 0
 * and 0xFF bytes to read.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest;
import com.ibm.util.IntelByteBuffer;

public class GetSDRRequest extends IPMIRequest
{
	//Data fields:
	protected static final int LENGTH_DATA=6;

	protected static final int RESERVATION_ID_OFFSET=0; //2 bytes field
	protected static final int RECORD_ID_OFFSET=2; //2 bytes field
	protected static final int RECORD_OFFSET_OFFSET=4; //1 byte field
	protected static final int BYTES_TO_READ_OFFSET=5; //1 byte field

	//Data values:
	protected short reservationId=0;
	protected short recordId=0;
	protected byte recordOffset=0;
	/**
	 * Int lengths passed to the constructors keep only their low eight bits, so 255 stays 0xFF and
	 * 300 becomes 44.
	 */
	protected byte bytesToRead=(byte)0xFF;

	//Storage request NetFn (0x0A), LUN 0, Get SDR command (0x23)
	public GetSDRRequest()
	{
		super((byte)10,(byte)0,(byte)35);
	}

	public GetSDRRequest(int length)
	{
		super((byte)10,(byte)0,(byte)35);
		bytesToRead = (byte)length;
	}

	public GetSDRRequest(short record)
	{
		super((byte)10,(byte)0,(byte)35);
		recordId=record;
	}

	public GetSDRRequest(short record, int length)
	{
		super((byte)10,(byte)0,(byte)35);
		recordId=record;
		bytesToRead = (byte)length;
	}

	public GetSDRRequest(short reserveId, short record, int offset, int length)
	{
		super((byte)10,(byte)0,(byte)35);
		reservationId=reserveId;
		recordId=record;
		recordOffset=(byte)offset;
		bytesToRead = (byte)length;
	}

	public int getDataLength()
	{
		return LENGTH_DATA;
	}

	/**
	 * Writes both IDs as two-byte fields at offsets 0 and 2, and the offset and length bytes at 4
	 * and 5; data must have room for getDataLength() bytes starting at offset.
	 */
	public void fillInData(byte[] data, int offset)
	{
		IntelByteBuffer.WriteSHORT(data, reservationId, offset+RESERVATION_ID_OFFSET);
		IntelByteBuffer.WriteSHORT(data, recordId, offset+RECORD_ID_OFFSET);
		data[offset+RECORD_OFFSET_OFFSET]=recordOffset;
		data[offset+BYTES_TO_READ_OFFSET]=bytesToRead;
	}

}
