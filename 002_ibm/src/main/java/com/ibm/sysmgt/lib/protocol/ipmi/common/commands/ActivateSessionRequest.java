package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest;
import com.ibm.util.IntelByteBuffer;

/**
 * Activate Session request, netFn 6, command 58; the data is 22 bytes laid out per the offsets
 * below.
 */
public class ActivateSessionRequest extends IPMIRequest{
	
	// data lengths
	protected static final int LENGTH_DATA								= 22;

	
	// data offsets
	protected static final int OFFSET_AUTH_TYPE							= 0;
	protected static final int OFFSET_MAX_PRIVILEGE						= 1;
	protected static final int OFFSET_CHALLENGE_STRING					= 2;
	/**
	 * The challenge string takes bytes 2 to 17, so the sequence number starts at 18 and fills 4
	 * bytes to reach the 22-byte length.
	 */
	protected static final int OFFSET_SEQ_NUM							= 18;

	// data
	protected int authType = 0;
	protected int maxPrivlege = 0;
	protected byte[] challengeData = null;
	protected long seqNum = 0;
	
	/**
	 * Constructor for an Activate Session Request
	 * 
	 * @param authType - authentication type
	 * @param maxPrivlege - maximum privilege level
	 * @param challengeData - challenge string
	 * @param seqNum - inbound sequence number
	 */
	public ActivateSessionRequest(int authType, int maxPrivlege, byte[] challengeData, long seqNum){
		super((byte)6, (byte)0x00, (byte)58);
		
		this.authType = authType;
		this.maxPrivlege = maxPrivlege;
		this.challengeData = challengeData;
		this.seqNum = seqNum;
	}

	@Override
	public int getDataLength(){
		return LENGTH_DATA;
	}

	@Override
	public void fillInData(byte[] cmdData, int cmdDataOffset){
		cmdData[cmdDataOffset + OFFSET_AUTH_TYPE]	= (byte) authType;
		cmdData[cmdDataOffset + OFFSET_MAX_PRIVILEGE] = (byte) maxPrivlege;
		// challenge string is 16 bytes
		System.arraycopy(challengeData, 0, cmdData, cmdDataOffset + OFFSET_CHALLENGE_STRING, 16);
		// Written little-endian as an unsigned 32-bit value.
		IntelByteBuffer.WriteULONG(cmdData,seqNum,cmdDataOffset + OFFSET_SEQ_NUM);
		
	}
		
}
