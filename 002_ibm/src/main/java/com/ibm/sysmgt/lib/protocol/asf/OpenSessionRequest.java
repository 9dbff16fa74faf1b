/*
 * Builds the 24-byte body of an ASF open-session request: a 4-byte console session ID followed by
 * three payload records for authentication, integrity and termination. The constructor only stores
 * the session ID. writeMessageData later lays out every field at fixed offsets from the caller's
 * start position. The offset constants chain from one another, so each record starts where the
 * previous one's 4-byte header and 4-byte data end.
 */
package com.ibm.sysmgt.lib.protocol.asf;

import com.ibm.sysmgt.lib.comm.rmcp.asf.ASFRequest;
import com.ibm.util.NetworkByteOrder;

public class OpenSessionRequest extends ASFRequest 
{
	
	protected static final int ASF_MSGTYPE_OPEN_SESSION_REQ  = 0x83;
	
	protected static final int AUTH_ALGORITHM_RAKP_HMAC_SHA1 = 1;
	protected static final int INT_ALGORITHM_HMAC_SHA1_96 = 1;
	
	public static final int ALGORITHM_PAYLOAD_TYPE_NONE = 0;
	public static final int ALGORITHM_PAYLOAD_TYPE_AUTH = 1;
	public static final int ALGORITHM_PAYLOAD_TYPE_INT = 2;

	
	protected static final int MGMG_CONSOLE_SESS_ID_SIZE = 4;
	protected static final int PAYLOAD_HDR_SIZE = 4;
	protected static final int PAYLOAD_DATA_SIZE = 4;
	protected static final int CMD_SIZE = 24;
	
	protected static final int OFFSET_MGMT_CONSOLE_SESS_ID	= 0;

	/**
	 * Worked out, the session ID is at 0 and the auth record at 4, with its algorithm at 8. The
	 * integrity record is at 12, with its algorithm at 16. The termination header is at 20 and
	 * ends at 24, which equals CMD_SIZE.
	 */
	protected static final int OFFSET_AUTHHDR_BASE = OFFSET_MGMT_CONSOLE_SESS_ID + MGMG_CONSOLE_SESS_ID_SIZE;
	protected static final int OFFSET_AUTHHDR_TYPE = OFFSET_AUTHHDR_BASE + 0;
	protected static final int OFFSET_AUTHHDR_RES = OFFSET_AUTHHDR_BASE + 1;
	protected static final int OFFSET_AUTHHDR_LEN = OFFSET_AUTHHDR_BASE + 2;
	protected static final int OFFSET_AUTHDATA_ALG = OFFSET_AUTHHDR_BASE + PAYLOAD_HDR_SIZE + 0;
		
	protected static final int OFFSET_INTHDR_BASE = OFFSET_AUTHHDR_BASE + PAYLOAD_HDR_SIZE + PAYLOAD_DATA_SIZE;
	protected static final int OFFSET_INTHDR_TYPE = OFFSET_INTHDR_BASE + 0;
	protected static final int OFFSET_INTHDR_RES = OFFSET_INTHDR_BASE + 1;
	protected static final int OFFSET_INTHDR_LEN= OFFSET_INTHDR_BASE + 2;
	protected static final int OFFSET_INTDATA_ALG = OFFSET_INTHDR_BASE + PAYLOAD_HDR_SIZE + 0;
	
	protected static final int OFFSET_TERHDR_BASE = OFFSET_INTHDR_BASE + PAYLOAD_HDR_SIZE + PAYLOAD_DATA_SIZE;
	protected static final int OFFSET_TERHDR_TYPE = OFFSET_TERHDR_BASE + 0;
	protected static final int OFFSET_TERHDR_RES = OFFSET_TERHDR_BASE + 1;
	protected static final int OFFSET_TERHDR_LEN= OFFSET_TERHDR_BASE + 2;

	
	long 	mgmtConsoleSessionId = 0;
	
	
	public OpenSessionRequest(long _mgmtConsoleSessionId)
	{
		super(ASF_MSGTYPE_OPEN_SESSION_REQ, true);
		mgmtConsoleSessionId = _mgmtConsoleSessionId;
	}
	
	public int getMessageDataLength()
	{
		return CMD_SIZE; 
	}
		
	/**
	 * buf must hold at least offset + 24 bytes. The four writes cover separate ranges, so their
	 * order does not matter. Bytes 9-11 and 17-19, after each algorithm byte, are left as they
	 * were.
	 */
	public void writeMessageData(byte[] buf, int offset)
	{
		setMgmtConsoleSessionID(buf, offset, mgmtConsoleSessionId);
		populateAuthAlgorithmPayload(buf, offset);
		populateIntegrityAlgorithmPayload(buf, offset);
		populateTerminationPayload(buf, offset);

	}
	
	protected void setMgmtConsoleSessionID(byte[] data, int offset, long id)
	{
		NetworkByteOrder.WriteULONG(data, id, offset + OFFSET_MGMT_CONSOLE_SESS_ID );
	}
	
	protected void populateAuthAlgorithmPayload(byte[] data, int offset)
	{
		NetworkByteOrder.WriteUCHAR(data, AUTH_ALGORITHM_RAKP_HMAC_SHA1,  offset + OFFSET_AUTHHDR_TYPE);
		NetworkByteOrder.WriteUCHAR(data, 0, offset + OFFSET_AUTHHDR_RES);
		// The length field is 8, covering this record's header and data.
		NetworkByteOrder.WriteUSHORT(data, PAYLOAD_HDR_SIZE + PAYLOAD_DATA_SIZE, offset + OFFSET_AUTHHDR_LEN);
		NetworkByteOrder.WriteUCHAR(data, AUTH_ALGORITHM_RAKP_HMAC_SHA1,  offset + OFFSET_AUTHDATA_ALG);

	}
	
	protected void populateIntegrityAlgorithmPayload(byte[] data, int offset)
	{
		// The type byte 2 has the same value as ALGORITHM_PAYLOAD_TYPE_INT.
		NetworkByteOrder.WriteUCHAR(data, 2,  offset + OFFSET_INTHDR_TYPE);
		NetworkByteOrder.WriteUCHAR(data, 0, offset + OFFSET_INTHDR_RES);
		NetworkByteOrder.WriteUSHORT(data, PAYLOAD_HDR_SIZE + PAYLOAD_DATA_SIZE, offset + OFFSET_INTHDR_LEN);
		NetworkByteOrder.WriteUCHAR(data, INT_ALGORITHM_HMAC_SHA1_96,  offset + OFFSET_INTDATA_ALG);

	}
	
	protected void populateTerminationPayload(byte[] data, int offset)
	{
		NetworkByteOrder.WriteUCHAR(data, 0,  offset + OFFSET_TERHDR_TYPE);
		NetworkByteOrder.WriteUCHAR(data, 0, offset + OFFSET_TERHDR_RES);
		// The termination record has only a header, so its length is 4.
		NetworkByteOrder.WriteUSHORT(data, PAYLOAD_HDR_SIZE, offset + OFFSET_TERHDR_LEN);
	}

}
