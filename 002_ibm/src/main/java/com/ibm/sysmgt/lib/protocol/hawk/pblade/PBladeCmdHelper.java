/*
 * Sends Hawk requests through the inherited base and session objects and wraps the reply bytes in
 * response objects for PBlade hardware. The alert temperature and voltage calls send a new request
 * on each call. They parse the reply with the PBlade response classes, log it with printCmd, store
 * it with putCmdIntoTable and return it. The voltage list and threshold calls first look in
 * session.lastResponseCmds under a type byte key, and send a request only when nothing is stored
 * there. A DASD inquiry always throws CmdUnsupportedException.
 */
package com.ibm.sysmgt.lib.protocol.hawk.pblade;

import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.bladerunner.BladeRunnerCmdHelper;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.AlertTemperatureRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.AlertVoltageRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.MsgVoltageListRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.MsgVoltageThresholdRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertDASDResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertTemperatureResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertVoltageResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgVoltageListResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgVoltageThresholdResponse;
import com.ibm.sysmgt.lib.protocol.hawk.pblade.response.PBladeAlertTemperatureResponse;
import com.ibm.sysmgt.lib.protocol.hawk.pblade.response.PBladeAlertVoltageResponse;

public class PBladeCmdHelper extends BladeRunnerCmdHelper {

    public PBladeCmdHelper(HawkCommSession hawkSession) {
        super(hawkSession);
    }

    public AlertTemperatureResponse getAlertTemperatureResponse()
            throws SPException {

        AlertTemperatureRequest request = new AlertTemperatureRequest();
        byte[] response = base.sendCommand(request);

        // The PBlade subclass is built here rather than the common class, so the reply is read
        // with the PBlade byte layout; the caller still receives it through the wider
        // AlertTemperatureResponse type.
        PBladeAlertTemperatureResponse response_cmd =
                new PBladeAlertTemperatureResponse(response);

        response_cmd.printCmd();

        session.putCmdIntoTable(response_cmd);

        return response_cmd;
    }

    public AlertVoltageResponse getAlertVoltageResponse()
            throws SPException {

        AlertVoltageRequest request = new AlertVoltageRequest();
        byte[] response = base.sendCommand(request);

        // As with temperature, the PBlade voltage class is used. PBladeSystemBoardVoltageProvider
        // casts the returned value back to that class, so it must stay PBladeAlertVoltageResponse.
        PBladeAlertVoltageResponse response_cmd =
                new PBladeAlertVoltageResponse(response);

        response_cmd.printCmd();

        session.putCmdIntoTable(response_cmd);

        return response_cmd;
    }

    public MsgVoltageListResponse getMsgVoltageListResponse()
            throws SPException {

        // Looks for a previously stored voltage list under key byte -23. The cast assumes any
        // entry under that key is a MsgVoltageListResponse.
        MsgVoltageListResponse responseCmd = (MsgVoltageListResponse)
                                        session.lastResponseCmds.
                                        get(new Byte((byte) -23));
        // On a miss the processor is queried once and the reply is stored with putCmdIntoTable;
        // unlike the alert calls, this reply is not printed.
        if (responseCmd == null) {

            MsgVoltageListRequest request = new MsgVoltageListRequest();
            byte[] response = base.sendCommand(request);

            responseCmd = new MsgVoltageListResponse(response);

            session.putCmdIntoTable(responseCmd);
        }

        return responseCmd;
    }

    public MsgVoltageThresholdResponse getMsgVoltageThresholdResponse()
            throws SPException {

        // Same lookup as the voltage list, but under key byte -22 and cast to
        // MsgVoltageThresholdResponse.
        MsgVoltageThresholdResponse responseCmd = (MsgVoltageThresholdResponse)
                                        session.lastResponseCmds.
                                        get(new Byte((byte) -22));
        if (responseCmd == null) {

            MsgVoltageThresholdRequest request = new MsgVoltageThresholdRequest();
            byte[] response = base.sendCommand(request);

            responseCmd = new MsgVoltageThresholdResponse(response);

            session.putCmdIntoTable(responseCmd);
        }

        return responseCmd;
    }

    // DASD not supported on this hardware. Throw exception if called.
    public AlertDASDResponse getAlertDASDResponse() throws SPException {
        throw new CmdUnsupportedException
            ("DASD inquiry not supported on this hardware");

    }
}
