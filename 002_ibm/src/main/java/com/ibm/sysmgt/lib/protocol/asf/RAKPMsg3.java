/*
 * Builds the 20-byte data body of an ASF request whose message type is 0xC2, made of a status
 * byte, a client session ID and a 12-byte integrity value. The constructor stores these values
 * together with the inputs for the integrity value. writeMessageData writes the status and session
 * ID, then computes the value: it builds a check block, takes its HMAC-SHA1 under Ku and keeps the
 * first 12 bytes. Reserved bytes 1 to 3 are never written and keep whatever the buffer held.
 */
package com.ibm.sysmgt.lib.protocol.asf;

import com.ibm.sysmgt.lib.comm.rmcp.HMAC;
import com.ibm.sysmgt.lib.comm.rmcp.asf.ASFRequest;
import com.ibm.util.NetworkByteOrder;
import com.ibm.util.debug.ASMLog;

import java.io.UnsupportedEncodingException;

public class RAKPMsg3 extends ASFRequest {
	protected static final int ASF_MSGTYPE_RAKP3 = 0xC2;

 	/**
 	 * 1 status + 3 reserved + 4 session ID + 12 integrity bytes = 20.
 	 */
 	protected static final int CMD_SIZE = 20; // message data size, in bytes

	// Message Body
	protected static final int OFFSET_STATUS_CODE = 0;
	protected static final int OFFSET_RESERVED = 1;
	protected static final int OFFSET_CLIENT_SESS_ID = 4;
	protected static final int OFFSET_INTEGRITY_VALUE = 8;

	protected static final int BASE_INTEGRITY_CHECK_BLOCK_SZ = 22;
	protected static final int INTEGRITY_VALUE_SZ = 12;

	protected int statusCode;
	protected long clientSessionId;
	protected byte[] Rc;
	protected long SIDm;
	protected int Role_m;
	protected String user;
	protected byte[] Ku;

	public RAKPMsg3(int 		_statusCode,
				long 		_clientSessionId,
				byte[] 		_Rc,
				long 		_SIDm,
				int 		_Role_m,
				String 		_user,
				byte[]	 	_Ku) {

		super(ASF_MSGTYPE_RAKP3, false);

		this.statusCode = _statusCode;
		this.clientSessionId = _clientSessionId;
		this.Rc = _Rc;
		this.SIDm = _SIDm;
		this.Role_m = _Role_m;
		this.user = _user;
		this.Ku = _Ku;
	}

	@Override
	public int getMessageDataLength() {
		return CMD_SIZE;
	}

	@Override
	public void writeMessageData(byte[] buf, int offset) {
		setStatusCode(buf, offset, statusCode);
		setClientSessionID(buf, offset, clientSessionId);
		setIntegrityValueCheck(buf, offset, Rc, SIDm, Role_m, user, Ku);

	}

	protected void setStatusCode(byte[] data, int offset, int code) {
		NetworkByteOrder.WriteUCHAR(data, code, offset + OFFSET_STATUS_CODE);
	}

	protected void setClientSessionID(byte[] data, int offset, long id) {
		NetworkByteOrder.WriteULONG(data, id, offset + OFFSET_CLIENT_SESS_ID);
	}

	protected void setIntegrityValueCheck(byte[] data, int offset, byte[] Rc, long SIDm, int Role_m, String user, byte[]  k) {

		byte[] validationBlk = buildIntegrityCheckBlock(Rc, SIDm, Role_m, user);
		byte[] validationVal = HMAC.getHMAC_SHA1(validationBlk, k);
		// Truncating to 12 bytes means the 12-byte length check in the overload below passes on
		// this path.
		byte[] validationVal96 = new byte[INTEGRITY_VALUE_SZ];
		System.arraycopy(validationVal, 0, validationVal96, 0 , INTEGRITY_VALUE_SZ);

		setIntegrityValueCheck(data, offset, validationVal96);
	}

	protected void setIntegrityValueCheck(byte[] data, int offset, byte[] val) {
		if (val != null && val.length == INTEGRITY_VALUE_SZ)
			System.arraycopy(val, 0, data, offset + OFFSET_INTEGRITY_VALUE, INTEGRITY_VALUE_SZ);
	 	else {
	 		ASMLog.error.println("LIB - PROT.ASF -- RAKPMsg3.setIntegrityValueCheck() Invalid Value");
	 	}
	}


	/**
	 * Layout: 0-15 hold the first 16 bytes of Rc, 16-19 SIDm, 20 Role_m, 21 the name length, and
	 * 22 onward the ASCII name. That gives 22 bytes plus the name length, so "admin" yields 27
	 * bytes. An Rc shorter than 16 bytes makes the first copy throw.
	 */
	public byte[] buildIntegrityCheckBlock(byte[] Rc, long SIDm, int Role_m, String user) {
		int sz = BASE_INTEGRITY_CHECK_BLOCK_SZ + (user != null ? user.length() : 0);
		 byte[] buf = new byte[sz];


		System.arraycopy(Rc, 0, buf, 0, 16);
		NetworkByteOrder.WriteULONG(buf, SIDm, 16);
		NetworkByteOrder.WriteUCHAR(	buf, Role_m, 20);
		if (user != null && user.length() != 0) {
			try {
				byte[] asciiName = user.getBytes("US-ASCII");
				NetworkByteOrder.WriteUCHAR(	buf, asciiName.length, 21);
				System.arraycopy(asciiName, 0, buf, 22, asciiName.length);
			}
			catch (UnsupportedEncodingException e) {
				ASMLog.error.println("LIB - PROT.ASF -- RAKPMsg3.buildIntegrityCheckBlock() " + e);
			}
		}
		else {
			NetworkByteOrder.WriteUCHAR(	buf, 0, 21);
		}
		return buf;
	}

}
