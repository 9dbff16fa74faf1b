package com.ibm.sysmgt.lib.protocol.hawk.common.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;

/**
 * This Hawk Cmd response is the same format as the System Name response.
 */
public class MsgBladeNameResponse extends MsgReadSystemNameResponse {
	public MsgBladeNameResponse(byte[] cmdBytes) throws CmdInvalidException { 
		super(cmdBytes);
	}
}
