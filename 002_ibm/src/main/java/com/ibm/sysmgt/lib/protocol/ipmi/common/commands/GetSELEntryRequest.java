/*
 * Builds the six-byte request body for the Storage Get SEL Entry command (NetFn 10, LUN 0, command
 * 67) from a reservation ID, a record ID, an offset into the record and a byte count.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest;
import com.ibm.util.IntelByteBuffer;

public class GetSELEntryRequest extends IPMIRequest {

	//Data fields:
	protected static final int LENGTH_DATA=6;
	
	protected static final int RESERV_ID_OFFSET=0;              //2 bytes field
	protected static final int RECORD_ID_OFFSET=2;              //2 bytes field
	protected static final int REC_INDEX_OFFSET=4;              //1 byte field
	protected static final int BYTES2READOFFSET=5;               //1 byte field

	protected int reservId, recordId;
	
	protected byte recordOffset;
	protected byte bytes2read;

	public GetSELEntryRequest(int _reservId, int _recordId, byte _recordOffset, byte _bytes2read) {
		//Storage request NetFn (0x0A), LUN 0, Get SEL Entry command (0x43)
		super((byte)10, (byte)0, (byte)67);
		reservId = _reservId;
		recordId = _recordId;
		recordOffset =_recordOffset;
		bytes2read = _bytes2read;
	}
	

	public void fillInData(byte[] data, int offset) {
		// The IDs are held as int and written as two-byte unsigned fields at offsets 0 and 2; the
		// offset and count bytes go to offsets 4 and 5 unchanged.
		IntelByteBuffer.WriteUSHORT(data, reservId, offset + RESERV_ID_OFFSET);
		IntelByteBuffer.WriteUSHORT(data, recordId, offset + RECORD_ID_OFFSET);
		data[offset + REC_INDEX_OFFSET] = recordOffset;
		data[offset + BYTES2READOFFSET] = bytes2read;	
	}

	public int getDataLength() {
		return LENGTH_DATA;
	}

}
