/*
 * Reads the system UUID from a Hawk service processor: rUUID sends a read UUID request through the
 * session's command provider and hands the raw reply bytes to a response object that extracts the
 * UUID.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.system;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.comm.hawk.HawkCmdBase;
import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.MsgReadSystemUUIDRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgReadSystemUUIDResponse;
import com.ibm.sysmgt.lib.system.UUIDProviderInterface;

public class HawkUUIDProvider implements UUIDProviderInterface {


	protected HawkCmdBase base;
	protected HawkCommSession session;
	
	
	public HawkUUIDProvider(CommSession _session){
		session = (HawkCommSession)_session;
		base = (HawkCmdBase)session.getCommProvider();
	}
	
	/**
	 * Reads the system UUID. 
	 */
	public byte[] rUUID() throws SPException {
		// Each call sends a new request; nothing is cached, and an SPException from the send
		// propagates to the caller.
		byte[] resp_bytes = base.sendCommand(new MsgReadSystemUUIDRequest());
		MsgReadSystemUUIDResponse uuid_response = 
			new MsgReadSystemUUIDResponse(resp_bytes);
		return uuid_response.getSystemUUID();
	}

}
