/*
 * Reads the data body of an ASF response whose message type is 0xC1 and checks its integrity
 * value. The constructor wraps an existing response and throws CmdMismatchException for any other
 * type. The getters then read fixed offsets from the inherited data array and offset.
 * isMessageValid rebuilds the bytes the value was computed over, taking this message's own fields
 * plus the caller's session ID, random number, role and user name, and compares a keyed SHA-1
 * digest of them with the received value.
 */
package com.ibm.sysmgt.lib.protocol.asf;

import com.ibm.sysmgt.lib.comm.rmcp.HMAC;
import com.ibm.sysmgt.lib.comm.rmcp.asf.ASFResponse;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.util.NetworkByteOrder;
import com.ibm.util.debug.ASMLog;

import java.io.UnsupportedEncodingException;

public class RAKPMsg2 extends ASFResponse {
	protected static final int ASF_MSGTYPE_RAKP2 = 0xC1;


	// Message Body
	protected static final int OFFSET_STATUS_CODE = 0;
	protected static final int OFFSET_MGMT_CONSOLE_SESS_ID = 4;
	protected static final int OFFSET_CLIENT_RANDOM_NUM = 8;
	protected static final int OFFSET_CLIENT_UUID = 24;
	protected static final int OFFSET_INTEGRITY_VALUE = 40;

	protected static final int BASE_INTEGRITY_CHECK_BLOCK_SZ = 58;
	protected static final int INTEGRITY_VALUE_SZ = 12;

	public RAKPMsg2(ASFResponse response) throws CmdMismatchException {
		super(response);

		if (getASFMessageType() != ASF_MSGTYPE_RAKP2)
			throw new CmdMismatchException("ASFMessageType = " + ASF_MSGTYPE_RAKP2 + " Expected.  " + getASFMessageType());

	}

	public int getStatusCode() {
		int id = NetworkByteOrder.ReadUCHAR(	data, offset + OFFSET_STATUS_CODE);
		return	id;
	}

	public long getMgmtConsoleSessionID() {
		long id = NetworkByteOrder.ReadULONG(	data, offset + OFFSET_MGMT_CONSOLE_SESS_ID);
		return	id;
	}

	public byte[] getClientRandomNum() {
		byte[] ranNum = new byte[16];
		System.arraycopy(data, offset + OFFSET_CLIENT_RANDOM_NUM, ranNum, 0, 16);
		return	ranNum;
	}

	public byte[] getClientUUID() {
		byte[] UUID = new byte[16];
		System.arraycopy(data, offset + OFFSET_CLIENT_UUID, UUID, 0, 16);
		return	UUID;
	}

	public byte[] getIntegrityValue() {
		byte[] iv = new byte[INTEGRITY_VALUE_SZ];
		System.arraycopy(data, offset + OFFSET_INTEGRITY_VALUE, iv, 0, INTEGRITY_VALUE_SZ);
		return	iv;
	}

	/**
	 * The HMAC-SHA1 result under key k is cut to its first 12 bytes, because only 12 bytes are
	 * carried at offset 40. Any difference in an argument or in the key changes the digest, so the
	 * check fails.
	 */
	public boolean isMessageValid(long SIDc, byte[] Rm, int Role_m, String user, byte[] k) {
		byte[] validationBlk = buildIntegrityCheckBlock(SIDc,  Rm,  Role_m, user);
		byte[] validationVal = HMAC.getHMAC_SHA1(validationBlk, k);
		byte[] validationVal96 = new byte[INTEGRITY_VALUE_SZ];
		System.arraycopy(validationVal, 0, validationVal96, 0 , INTEGRITY_VALUE_SZ);

		return HMAC.isSameDigest(validationVal96, getIntegrityValue());
	}


	/**
	 * Layout: 0-3 hold this message's console session ID as received, 4-7 SIDc, 8-23 the first 16
	 * bytes of Rm, 24-39 the client random number, 40-55 the UUID, 56 Role_m, 57 the name length,
	 * and 58 onward the ASCII name. For user "admin" the block is 58 + 5 = 63 bytes; a null or
	 * empty name gives 58 bytes with a zero length byte.
	 */
	public byte[] buildIntegrityCheckBlock(long SIDc, byte[] Rm, int Role_m, String user) {
		int sz = BASE_INTEGRITY_CHECK_BLOCK_SZ + (user != null ? user.length() : 0);
		 byte[] buf = new byte[sz];

		System.arraycopy(data, offset + OFFSET_MGMT_CONSOLE_SESS_ID, buf, 0, 4);
		NetworkByteOrder.WriteULONG(buf, SIDc, 4);
		System.arraycopy(Rm, 0, buf, 8, 16);
		System.arraycopy(data, offset + OFFSET_CLIENT_RANDOM_NUM, buf, 24, 16);
		System.arraycopy(data, offset + OFFSET_CLIENT_UUID, buf, 40, 16);
		NetworkByteOrder.WriteUCHAR(	buf, Role_m, 56);
		if (user != null && user.length() != 0) {
			try {
				byte[] asciiName = user.getBytes("US-ASCII");
				NetworkByteOrder.WriteUCHAR(	buf, asciiName.length, 57);
				System.arraycopy(asciiName, 0, buf, 58, asciiName.length);
			}
			catch (UnsupportedEncodingException e) {
				ASMLog.error.println("LIB - PROT.ASF -- RAKPMsg1.setConsoleUserName() " + e);
			}
		}
		else {
			NetworkByteOrder.WriteUCHAR(	buf, 0, 57);
		}
		return buf;
	}
}
