/*
 * Serialises a 22-byte keep-alive request: authentication type, privilege level, a 16-byte
 * challenge, and the sequence number from offset 18. Call setSequenceNumber before fillInData,
 * because inSeqNum otherwise stays 0.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest;
import com.ibm.util.IntelByteBuffer;

public class KeepAliveSessionRequest extends IPMIRequest
{
	protected final byte authenticationType;
	protected       int  inSeqNum;
	protected final byte privilegeLevel;
	protected final byte[] challengeString;

	public KeepAliveSessionRequest(
		byte _authenticationType,
		byte _privilegeLevel,
		byte[] _challengeString
	)
	{
		super((byte)6, (byte)0, (byte)58);

		authenticationType = _authenticationType;
		privilegeLevel = _privilegeLevel;
		challengeString = _challengeString;
	}

	public void setSequenceNumber(
		int _inSeqNum
	)
	{
		inSeqNum = _inSeqNum;
	}

	public int getDataLength()
	{
		return 22;
	}

	public void fillInData(
		byte[] data,
		int offset
	)
	{
		data[offset+0] = authenticationType;
		data[offset+1] = privilegeLevel;

		// Exactly 16 bytes are copied, so a shorter challenge array makes System.arraycopy throw
		// IndexOutOfBoundsException.
		System.arraycopy(challengeString, 0, data, offset+2, 16);

		IntelByteBuffer.WriteLONG(data, inSeqNum, offset+18);
	}

}
