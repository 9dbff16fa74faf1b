/*
 * Builds the 40-byte data body of an ASF request whose message type is 0xC0. The body carries a
 * client session ID, a 16-byte console random number, a user role and an ASCII user name of up to
 * 16 characters. The constructor only stores the values; writeMessageData later writes each one at
 * a fixed offset from the caller's start position, with one setter per field. The fields do not
 * overlap, so setter order does not matter. A setter that rejects its value logs an error and
 * leaves its bytes as the buffer already held them.
 */
package com.ibm.sysmgt.lib.protocol.asf;

import com.ibm.sysmgt.lib.comm.rmcp.asf.ASFRequest;
import com.ibm.util.NetworkByteOrder;
import com.ibm.util.debug.ASMLog;

import java.io.UnsupportedEncodingException;

public class RAKPMsg1 extends ASFRequest {
	protected static final int ASF_MSGTYPE_RAKP1 = 0xC0;

	/**
	 * Sum of the field widths: 4 session ID + 16 random number + 1 role + 2 reserved + 1 name
	 * length + 16 name bytes = 40.
	 */
	protected static final int CMD_SIZE = 40; // message data size, in bytes

	// Message Body
	protected static final int OFFSET_CLIENT_SESS_ID = 0;
	protected static final int OFFSET_MGMT_CONSOLE_RANDOM_NUM = 4;
	protected static final int OFFSET_MGMT_CONSOLE_USER_ROLE = 20;
	protected static final int OFFSET_RESERVED = 21;
	protected static final int OFFSET_MGMT_CONSOLE_USER_NAME_LEN = 23;
	protected static final int OFFSET_MGMT_CONSOLE_USER_NAME = 24;

	public static final int USER_ROLE_OPERATOR= 0x00;
	public static final int USER_ROLE_ADMINISTRATOR = 0x01;

	protected static final int MAX_MGMT_CONSOLE_USER_NAME_LEN = 16;

	protected long clientSessionId;
	protected byte[] consoleRandomNum;
	protected int consoleUserRole;
	protected String userName;


	public RAKPMsg1(long 		_clientSessionId,
				byte[] 				_consoleRandomNum,
				int 				_consoleUserRole,
				String 				_userName) {

		super(ASF_MSGTYPE_RAKP1, true);

		this.clientSessionId = _clientSessionId;
		this.consoleRandomNum = _consoleRandomNum;
		this.consoleUserRole = _consoleUserRole;
		this.userName = _userName;
	}

	@Override
	public int getMessageDataLength() {
		return CMD_SIZE;
	}

	@Override
	public void writeMessageData(byte[] buf, int offset) {
		setClientSessionID(buf, offset, clientSessionId);
		setConsoleRandomNum(buf, offset, consoleRandomNum);
		setConsoleUserRole(buf, offset, consoleUserRole);
		setReserved(buf, offset, 0);
		setConsoleUserName(buf, offset, userName);

	}

	protected void setClientSessionID(byte[] data, int offset, long id) {
		NetworkByteOrder.WriteULONG(data, id, offset + OFFSET_CLIENT_SESS_ID);
	}

	/**
	 * Only an array of exactly 16 bytes is copied; null or any other length is logged, and bytes 4
	 * to 19 stay unwritten.
	 */
	protected void setConsoleRandomNum(byte[] data, int offset, byte[] randomNum) {
	 	if (randomNum != null && randomNum.length == 16)
	 		System.arraycopy(randomNum, 0, data, offset + OFFSET_MGMT_CONSOLE_RANDOM_NUM, 16);
	 	else {
	 		ASMLog.error.println("LIB - PROT.ASF -- RAKPMsg1.setConsoleRandomNum() Invalid Value");
	 	}
	}



	protected void setConsoleUserRole(byte[] data, int offset, int role) {
		if (role == USER_ROLE_OPERATOR || role == USER_ROLE_ADMINISTRATOR)
			NetworkByteOrder.WriteUCHAR(data, role, offset + OFFSET_MGMT_CONSOLE_USER_ROLE);
		else {
	 		ASMLog.error.println("LIB - PROT.ASF -- RAKPMsg1.setConsoleUserRole() Invalid Value " + role);
		}
	}

	protected void setReserved(byte[] data, int offset, int res) {
		NetworkByteOrder.WriteUSHORT(data, res, offset + OFFSET_RESERVED);
	}


	/**
	 * The length byte is always written, as 0 for a null, empty or over-long name, and the name
	 * itself is copied only when it has at most 16 characters. For "admin" the byte at 23 becomes
	 * 5 and bytes 24 to 28 hold the name, while the rest of the 16-byte slot is left unwritten.
	 */
	protected void setConsoleUserName(byte[] data, int offset, String name) {
		if (name == null || name.length() == 0) {
			NetworkByteOrder.WriteUCHAR(data, 0, offset + OFFSET_MGMT_CONSOLE_USER_NAME_LEN);
		}
		else {
			if (name.length() > MAX_MGMT_CONSOLE_USER_NAME_LEN) {
	 			ASMLog.error.println("LIB - PROT.ASF -- RAKPMsg1.setConsoleUserName() Name value too long " + name);
				NetworkByteOrder.WriteUCHAR(data, 0, offset + OFFSET_MGMT_CONSOLE_USER_NAME_LEN);
				return;
			}
			try {
				byte[] asciiName = name.getBytes("US-ASCII");
				NetworkByteOrder.WriteUCHAR(data, asciiName.length, offset + OFFSET_MGMT_CONSOLE_USER_NAME_LEN);
				System.arraycopy(asciiName, 0, data, offset + OFFSET_MGMT_CONSOLE_USER_NAME, asciiName.length);
			}
			catch (UnsupportedEncodingException e) {
	 			ASMLog.error.println("LIB - PROT.ASF -- RAKPMsg1.setConsoleUserName() " + e);
			}
		}
	}
}
