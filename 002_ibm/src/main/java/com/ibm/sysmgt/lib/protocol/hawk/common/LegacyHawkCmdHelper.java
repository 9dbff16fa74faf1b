package com.ibm.sysmgt.lib.protocol.hawk.common;

import com.ibm.sysmgt.lib.protocol.hawk.common.request.MsgSystemInformationRequest;

public class LegacyHawkCmdHelper {

	private LegacyHawkCmdHelper() {
	}	

	/**
	 * Copies every field into a MsgSystemInformationRequest. The expected type is copied last
	 * because setCmdType overwrites it.
	 */
	public final static HawkCmd buildDownLevelCompatibleCmd(HawkCmd cmd) {

		// copy the state of the given command into a generic request object
		HawkCmd cmdReq = new MsgSystemInformationRequest();
		
		cmdReq.setCmdLength(cmd.getCmdLength());
		cmdReq.setCmdType(cmd.getCmdType());
		cmdReq.setCmdData(cmd.getCmdData()); //copies data from cmd bytes
		cmdReq.setResponseType(cmd.getResponseType());
		cmdReq.setIsReadFlag(cmd.getIsReadFlag());
		cmdReq.setExpectedCmdType(cmd.getExpectedCmdType());
		
		return cmdReq;
	}
}
