/*
 * Reinterprets an ASFResponse as an open-session reply and requires message type 0x43. It reads
 * three fields at fixed offsets from the base class's offset: an unsigned status byte at 0, the
 * console session ID at 4 and the client session ID at 8.
 */
package com.ibm.sysmgt.lib.protocol.asf;

import com.ibm.sysmgt.lib.comm.rmcp.asf.ASFResponse;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.util.NetworkByteOrder;

public class OpenSessionResponse extends ASFResponse 
{
	protected static final int ASF_MSGTYPE_OPEN_SESSION_RESP  = 0x43;
	protected static final int OFFSET_STATUS_CODE	= 0;
	/**
	 * The IDs fill bytes 4-7 and 8-11, so bytes 1-3 after the status are not read.
	 */
	protected static final int OFFSET_MGMT_CONSOLE_SESS_ID = 4;
	protected static final int OFFSET_CLIENT_SESS_ID = 8;
	
	public OpenSessionResponse(ASFResponse response)
		throws CmdMismatchException 
	{
		super(response);
		if (this.getASFMessageType()!= ASF_MSGTYPE_OPEN_SESSION_RESP)
			throw new CmdMismatchException("ASFMessageType = "+ASF_MSGTYPE_OPEN_SESSION_RESP+ " Expected.  "+ this.getASFMessageType());
	}
	
	public int getStatusCode()
	{
		int id = NetworkByteOrder.ReadUCHAR(data, offset+ OFFSET_STATUS_CODE);
		
		return id;
	}

	public long getMgmtConsoleSessionID()
	{
		long id = NetworkByteOrder.ReadULONG(data, offset+ OFFSET_MGMT_CONSOLE_SESS_ID);
		
		return id;
	}

	public long getClientSessionID()
	{
		long id = NetworkByteOrder.ReadULONG(data, offset+ OFFSET_CLIENT_SESS_ID);
		
		return id;
	}
}
