/*
 * Wraps individual Hawk requests for a blade. Each method builds a request, sends it through the
 * inherited base, wraps the raw reply in a blade-specific or common response class, and passes
 * that response to the session's putCmdIntoTable. The two alert methods,
 * getMsgBladeDescriptorResponse and getMsgLedBlinkResponse send a new request on every call. The
 * temperature-threshold, voltage-list and voltage-threshold methods first look in the session's
 * lastResponseCmds map and send a request only when no entry is found under their key.
 */
package com.ibm.sysmgt.lib.protocol.hawk.bladerunner;

import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.bladerunner.response.BladeRunnerAlertTemperatureResponse;
import com.ibm.sysmgt.lib.protocol.hawk.bladerunner.response.BladeRunnerAlertVoltageResponse;
import com.ibm.sysmgt.lib.protocol.hawk.bladerunner.response.BladeRunnerMsgTemperatureThresholdResponse;
import com.ibm.sysmgt.lib.protocol.hawk.bladerunner.response.BladeRunnerMsgVoltageListResponse;
import com.ibm.sysmgt.lib.protocol.hawk.bladerunner.response.BladeRunnerMsgVoltageThresholdResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.AlertTemperatureRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.AlertVoltageRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.MsgBladeDescriptorRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.MsgLedBlinkRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.MsgTemperatureThresholdRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.MsgVoltageListRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.MsgVoltageThresholdRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertTemperatureResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertVoltageResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgBladeDescriptorResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgLedBlinkResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgTemperatureThresholdResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgVoltageListResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgVoltageThresholdResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkCmdHelper;

public class BladeRunnerCmdHelper extends HawkCmdHelper {
    
    //================================
    
    public BladeRunnerCmdHelper(HawkCommSession hawkSession) {
        super(hawkSession);
    }

    //================================
    // SPECIFIC HAWK COMMAND HELPER METHODS
    //================================

    /**
     * getAlertTemperatureResponse implementation
     */
    public AlertTemperatureResponse getAlertTemperatureResponse() throws SPException {
        
        // There is no lookup in lastResponseCmds here, so each call sends a new request.
        final AlertTemperatureRequest request = new AlertTemperatureRequest();
            
        // sendCommand returns the raw reply bytes, and the response constructor parses them.
        final byte[] response = base.sendCommand(request);
            
        final BladeRunnerAlertTemperatureResponse responseCmd = new BladeRunnerAlertTemperatureResponse(response);
            
        session.putCmdIntoTable(responseCmd);
        return responseCmd;
    }

    /**
     * getMsgTemperatureThresholdResponse implementation
     */
    public MsgTemperatureThresholdResponse getMsgTemperatureThresholdResponse() throws SPException {
        
        // Looks up the entry stored under Byte -32. If such an entry exists, the cast below
        // requires it to be a BladeRunnerMsgTemperatureThresholdResponse, or a ClassCastException
        // is thrown.
        final Object cmd = session.lastResponseCmds.get(new Byte((byte)-32));

        BladeRunnerMsgTemperatureThresholdResponse responseCmd = 
            (BladeRunnerMsgTemperatureThresholdResponse) cmd;

        // Only a missing entry triggers a request; a stored response is returned as it is, with no
        // check of its age.
        if(responseCmd == null) 
        {
            final MsgTemperatureThresholdRequest request = new MsgTemperatureThresholdRequest();
            
            final byte[] response = base.sendCommand(request);
            
            responseCmd = new BladeRunnerMsgTemperatureThresholdResponse(response);
            
            session.putCmdIntoTable(responseCmd);
        }
        return responseCmd;    
    }

    /**
     * Always sends a request. getTextId in BladeRunnerSvcProcIdProvider calls this through the
     * session's cmdHelper, which the BladeRunner factory sets to this class.
     */
    public MsgBladeDescriptorResponse getMsgBladeDescriptorResponse() throws SPException {
            
        final MsgBladeDescriptorRequest request = new MsgBladeDescriptorRequest();
        final byte[] resp_bytes = base.sendCommand( request );
            
        // Uses the common response class, unlike the blade-specific classes that the alert and
        // threshold methods use.
        MsgBladeDescriptorResponse responseCmd = new MsgBladeDescriptorResponse(resp_bytes);
            
        session.putCmdIntoTable(responseCmd);
        return responseCmd;
    }

    /**
     * getMsgVoltageListResponse implementation
     */
    public MsgVoltageListResponse getMsgVoltageListResponse() throws SPException {

        // Follows the same lookup-first pattern as the temperature threshold, keyed by Byte -23; a
        // stored entry must be a BladeRunnerMsgVoltageListResponse.
        final Object cmd = session.lastResponseCmds.get(
                                                        new Byte((byte)-23));
        BladeRunnerMsgVoltageListResponse responseCmd = 
            (BladeRunnerMsgVoltageListResponse) cmd;
        
        if(responseCmd == null) 
        {
            final MsgVoltageListRequest request = new MsgVoltageListRequest();
            
            final byte[] response = base.sendCommand(request);
            
            responseCmd = new BladeRunnerMsgVoltageListResponse(response);
            
            session.putCmdIntoTable(responseCmd);
        }
        return responseCmd;    
    }

    /**
     * getMsgVoltageThresholdResponse implementation
     */
    public MsgVoltageThresholdResponse getMsgVoltageThresholdResponse() throws SPException {

        // Keyed by Byte -22; the cast carries the same type requirement, here for
        // BladeRunnerMsgVoltageThresholdResponse.
        final Object cmd = session.lastResponseCmds.get(new Byte((byte)-22));

        BladeRunnerMsgVoltageThresholdResponse responseCmd = (BladeRunnerMsgVoltageThresholdResponse)cmd;

        if(responseCmd == null) 
        {
            final MsgVoltageThresholdRequest request = new MsgVoltageThresholdRequest();
            
            final byte[] response = base.sendCommand(request);
            
            responseCmd = new BladeRunnerMsgVoltageThresholdResponse(response);
            
            session.putCmdIntoTable(responseCmd);
        }
        return responseCmd;    
    }

    /**
     * getAlertVoltageResponse implementation
     */
    public AlertVoltageResponse getAlertVoltageResponse() throws SPException {
        
        // Like the temperature alert, this request is always sent fresh; the factory's alert map
        // also names BladeRunnerAlertVoltageResponse for id 0xA6.
        final AlertVoltageRequest request = new AlertVoltageRequest();
            
        final byte[] response = base.sendCommand(request);
            
        final BladeRunnerAlertVoltageResponse responseCmd = new BladeRunnerAlertVoltageResponse(response);
            
        session.putCmdIntoTable(responseCmd);
        return responseCmd;
    }

    /**
     * Sends the request with no arguments and returns the parsed reply without looking in
     * lastResponseCmds.
     */
    public MsgLedBlinkResponse getMsgLedBlinkResponse() throws SPException {
            
        final MsgLedBlinkRequest request = new MsgLedBlinkRequest();
        final byte[] resp_bytes = base.sendCommand( request );
            
        MsgLedBlinkResponse responseCmd = new MsgLedBlinkResponse(resp_bytes);
            
        session.putCmdIntoTable(responseCmd);
        return responseCmd;
    }
}
