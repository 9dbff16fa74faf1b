package com.ibm.sysmgt.lib.protocol.hawk.avatar;

import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.avatar.response.AvatarAlertFanInformationResponse;
import com.ibm.sysmgt.lib.protocol.hawk.avatar.response.AvatarAlertTemperatureResponse;
import com.ibm.sysmgt.lib.protocol.hawk.avatar.response.AvatarAlertVoltageResponse;
import com.ibm.sysmgt.lib.protocol.hawk.avatar.response.AvatarMsgCPUInformationResponse;
import com.ibm.sysmgt.lib.protocol.hawk.avatar.response.AvatarMsgTemperatureThresholdResponse;
import com.ibm.sysmgt.lib.protocol.hawk.avatar.response.AvatarMsgVoltageListResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.AlertFanInformationRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.AlertTemperatureRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.AlertVoltageRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.MsgCPUInformationRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.MsgTemperatureThresholdRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.MsgVoltageListRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertFanInformationResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertTemperatureResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertVoltageResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgCPUInformationResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgTemperatureThresholdResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgVoltageListResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkCmdHelper;

/** 
 * Command helper for sending and receiving 
 * Hawk commands.
 */
public class AvatarCmdHelper extends HawkCmdHelper
{

/**
 * Every command sent through this helper goes over the given Hawk session's base connection.
 */
public AvatarCmdHelper(HawkCommSession hawkSession)
{
    super(hawkSession);
}

/**
 * getMsgCPUInformationResponse 
 * @return MsgCPUInformationResponseCmd
 * @throws SPException if hardware command failed
 */
public MsgCPUInformationResponse getMsgCPUInformationResponse() throws SPException 
{
    // Send command and wait for response
    byte [] response;
    // CPU information is always fetched fresh and is never read from the session cache.
    MsgCPUInformationRequest cpuinfo_request;
    AvatarMsgCPUInformationResponse cpuinfo_response;

    cpuinfo_request = new MsgCPUInformationRequest();
    response = base.sendCommand(cpuinfo_request);
    cpuinfo_response = new AvatarMsgCPUInformationResponse(response);
    // Each response is stored in the session table, where later cached lookups can find it.
    session.putCmdIntoTable( cpuinfo_response );
    return cpuinfo_response;
}

/**
 * getMsgVoltageListResponse returns voltage list
 * @return AvatarMsgVoltageListResponse
 * @throws SPException if hardware command failed
 */
public MsgVoltageListResponse getMsgVoltageListResponse() throws SPException 
{
    // Use the cached response if there is one, otherwise send command and wait for response
    AvatarMsgVoltageListResponse responseCmd = (AvatarMsgVoltageListResponse) 
            session.lastResponseCmds.get( new Byte((byte) -23));
    
    // The voltage list is static, so a cached response under command code -23 is reused and no
    // command is sent.
    if(responseCmd == null)
    {

        byte [] response;
        MsgVoltageListRequest request;
    
        request = new MsgVoltageListRequest();
        response = base.sendCommand(request);
        responseCmd = new AvatarMsgVoltageListResponse(response);
        session.putCmdIntoTable( responseCmd );
    }  
      
    return responseCmd;
}


/**
 * getAlertTemperatureResponse
 * @return AvatarAlertTemperatureResponse
 * @throws SPException if hardware command failed
 */
public AlertTemperatureResponse getAlertTemperatureResponse() throws SPException 
{
    // Send command and wait for response
    byte [] response;
    // Temperatures change, so this always sends a new request and does not consult the cache.
    AvatarAlertTemperatureResponse responseCmd;
    AlertTemperatureRequest request;

    request = new AlertTemperatureRequest();
    response = base.sendCommand(request);
    responseCmd = new AvatarAlertTemperatureResponse(response);
    session.putCmdIntoTable( responseCmd );
    return responseCmd;
}

/**
 * getMsgTemperatureThresholdResponse
 * @return AvatarMsgTemperatureThresholdResponse
 * @throws SPException if hardware command failed
 */
public MsgTemperatureThresholdResponse getMsgTemperatureThresholdResponse() throws SPException 
{
    // Use the cached response if there is one, otherwise send command and wait for response
    AvatarMsgTemperatureThresholdResponse responseCmd = (AvatarMsgTemperatureThresholdResponse) 
            session.lastResponseCmds.get( new Byte((byte) -32));
    // Thresholds are cached under code -32 and are sent for only when that entry is missing.
    if(responseCmd == null)
    {

        byte [] response;
        MsgTemperatureThresholdRequest request;
    
        request = new MsgTemperatureThresholdRequest();
        response = base.sendCommand(request);
        responseCmd = new AvatarMsgTemperatureThresholdResponse(response);
        session.putCmdIntoTable( responseCmd );
    }  
      
    return responseCmd;
}

/**
 * getAlertFanInformationResponse
 * @return AvatarAlertFanInformationResponse
 * @throws SPException if hardware command failed
 */
public AlertFanInformationResponse getAlertFanInformationResponse() throws SPException 
{
    // Send command and wait for response
    byte [] response;
    // Fan readings are always requested fresh.
    AlertFanInformationRequest faninfo_request;
    AvatarAlertFanInformationResponse faninfo_response;

    faninfo_request = new AlertFanInformationRequest();
    response = base.sendCommand(faninfo_request);
    faninfo_response = new AvatarAlertFanInformationResponse(response);
    session.putCmdIntoTable( faninfo_response );
    return faninfo_response;
}

/**
 * getAlertVoltageResponse
 * @return AvatarAlertVoltageResponse
 * @throws SPException if hardware command failed
 */
public AlertVoltageResponse getAlertVoltageResponse() throws SPException 
{
    // Send command and wait for response
    byte [] response;
    // Voltage readings are always requested fresh, unlike the cached voltage list.
    AvatarAlertVoltageResponse responseCmd;
    AlertVoltageRequest request;

    request = new AlertVoltageRequest();
    response = base.sendCommand(request);
    responseCmd = new AvatarAlertVoltageResponse(response);
    session.putCmdIntoTable( responseCmd );

    return responseCmd;
}

}
