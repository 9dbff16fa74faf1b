/*
 * Reinterprets an already-read ASFResponse as a close-session reply; the constructor throws
 * CmdMismatchException unless the message type is 0x44.
 */
package com.ibm.sysmgt.lib.protocol.asf;

import com.ibm.sysmgt.lib.comm.rmcp.asf.ASFResponse;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.util.NetworkByteOrder;

public class CloseSessionResponse extends ASFResponse 
{
	protected static final int ASF_MSGTYPE_CLOSE_SESSION_RESP  = 0x44;
	protected static final int OFFSET_STATUS_CODE	= 0;
	
	public CloseSessionResponse(ASFResponse response)
		throws CmdMismatchException 
	{
		super(response);
		if (this.getASFMessageType()!= ASF_MSGTYPE_CLOSE_SESSION_RESP)
			throw new CmdMismatchException("ASFMessageType = "+ASF_MSGTYPE_CLOSE_SESSION_RESP+ " Expected.  "+ this.getASFMessageType());
	}
	
	public int getStatusCode()
	{
		// The status is the unsigned byte at the base class's offset, read as 0 to 255.
		int id = NetworkByteOrder.ReadUCHAR(data, offset+ OFFSET_STATUS_CODE);
		
		return id;
	}

}
