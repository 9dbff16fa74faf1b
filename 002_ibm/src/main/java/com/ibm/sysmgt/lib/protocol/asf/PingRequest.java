/*
 * Builds the ASF ping request by handing message type 0x80 to ASFRequest.
 */
package com.ibm.sysmgt.lib.protocol.asf;

import com.ibm.sysmgt.lib.comm.rmcp.asf.ASFRequest;

public class PingRequest extends ASFRequest 
{
	protected static final int ASF_MSGTYPE_PING = 0x80;
	
	public PingRequest()
	{
		super(ASF_MSGTYPE_PING,true);
	}
}
