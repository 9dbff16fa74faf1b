/*
 * Builds the ASF close-session request by handing message type 0x84 to the ASFRequest constructor.
 */
package com.ibm.sysmgt.lib.protocol.asf;

import com.ibm.sysmgt.lib.comm.rmcp.asf.ASFRequest;

public class CloseSessionRequest extends ASFRequest 
{
	public CloseSessionRequest()
	{
		super(ASF_MSGTYPE_CLOSE_SESSION_REQ,true);
	}
	
	protected static final int ASF_MSGTYPE_CLOSE_SESSION_REQ  = 0x84;
}
