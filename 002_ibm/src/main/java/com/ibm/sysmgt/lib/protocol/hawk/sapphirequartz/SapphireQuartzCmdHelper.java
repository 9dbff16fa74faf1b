package com.ibm.sysmgt.lib.protocol.hawk.sapphirequartz;

import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.AlertFanInformationRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.AlertTemperatureRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.MsgCPUInformationRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.MsgTemperatureThresholdRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.MsgVoltageListRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertFanInformationResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertTemperatureResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgCPUInformationResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgTemperatureThresholdResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgVoltageListResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkCmdHelper;
import com.ibm.sysmgt.lib.protocol.hawk.sapphirequartz.response.SapphireQuartzAlertFanInformationResponse;
import com.ibm.sysmgt.lib.protocol.hawk.sapphirequartz.response.SapphireQuartzAlertTemperatureResponse;
import com.ibm.sysmgt.lib.protocol.hawk.sapphirequartz.response.SapphireQuartzMsgCPUInformationResponse;
import com.ibm.sysmgt.lib.protocol.hawk.sapphirequartz.response.SapphireQuartzMsgTemperatureThresholdResponse;
import com.ibm.sysmgt.lib.protocol.hawk.sapphirequartz.response.SapphireQuartzMsgVoltageListResponse;

/**
 * Command helper whose request/response pairs are parsed with Sapphire/Quartz response classes
 * instead of the common Hawk ones.
 */
public class SapphireQuartzCmdHelper extends HawkCmdHelper {
/**
 * Creates a SapphireQuartzCmdHelper.
 *
 * @param hawkSession The comm session used.
 */
public SapphireQuartzCmdHelper(HawkCommSession hawkSession)
{
	super(hawkSession);
}
/**
 * Sends a Send a Alert Temperature request to the SPs.
 *
 * @return Returns the response for Send a Alert Temperature request.
 */
public AlertTemperatureResponse getAlertTemperatureResponse() throws SPException{
	// Each method follows the same order: send the common request, wrap the raw bytes in the
	// platform-specific response, store it in the session table, and return it.
	AlertTemperatureRequest request = new AlertTemperatureRequest();
	byte[] response = base.sendCommand(request);
	SapphireQuartzAlertTemperatureResponse responseCmd = new SapphireQuartzAlertTemperatureResponse(response);
	// Stored in the session table before returning, so the latest response of this type is kept by
	// the session.
	session.putCmdIntoTable (responseCmd);
	return responseCmd;
}
/**
 * Sends a Send a MsgVoltageList request to the SPs.
 *
 * @return Returns the response for Send a MsgVoltageList request.
 */
public MsgVoltageListResponse getMsgVoltageListResponse() throws SPException{
	MsgVoltageListRequest request = new MsgVoltageListRequest();
	byte[] response = base.sendCommand(request);
	SapphireQuartzMsgVoltageListResponse responseCmd = new SapphireQuartzMsgVoltageListResponse(response);
	session.putCmdIntoTable (responseCmd);
	return responseCmd;
}
/**
 * Sends a Send a Alert Fan Information request to the SPs.
 *
 * @return Returns the response for Send a Alert Fan Information request.
 */
public AlertFanInformationResponse getAlertFanInformationResponse() throws SPException{
	AlertFanInformationRequest fanInfoRequest = new AlertFanInformationRequest();
	byte [] response = base.sendCommand(fanInfoRequest);
	SapphireQuartzAlertFanInformationResponse fanInfoResponse = new SapphireQuartzAlertFanInformationResponse(response);
	session.putCmdIntoTable (fanInfoResponse);
	return fanInfoResponse;
}
/**
 * Sends a Send a MsgTemperatureThreshold request to the SPs.
 *
 * @return Returns the response for Send a MsgTemperatureThreshold request.
 */
public MsgTemperatureThresholdResponse getMsgTemperatureThresholdResponse() throws SPException{
	MsgTemperatureThresholdRequest request = new MsgTemperatureThresholdRequest();
	byte[] response = base.sendCommand(request);
	SapphireQuartzMsgTemperatureThresholdResponse responseCmd = new SapphireQuartzMsgTemperatureThresholdResponse(response);
	session.putCmdIntoTable (responseCmd);
	return responseCmd;
}
/**
 * Sends a Send a MsgCPUInformation request to the SPs.
 *
 * @return Returns the response for Send a MsgCPUInformation request.
 */
public MsgCPUInformationResponse getMsgCPUInformationResponse() throws SPException{
	MsgCPUInformationRequest cpuinfoRequest = new MsgCPUInformationRequest();
	byte [] response = base.sendCommand(cpuinfoRequest);
	SapphireQuartzMsgCPUInformationResponse cpuInfoResponse = new SapphireQuartzMsgCPUInformationResponse(response);
	session.putCmdIntoTable (cpuInfoResponse);
	return cpuInfoResponse;
}
}
