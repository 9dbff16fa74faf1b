/*
 * Keeps BladeRunner's command-helper behaviour for McCarran but parses CPU information and
 * temperature replies with McCarran response classes, and adds I/O voltage list, threshold and
 * alert queries. Each query sends a request through base.sendCommand, wraps the reply bytes in a
 * response object and hands that object to session.putCmdIntoTable. The list and threshold queries
 * first look in session.lastResponseCmds and go to the hardware only when nothing is stored under
 * their key. The other queries always send a fresh request.
 */
package com.ibm.sysmgt.lib.protocol.hawk.mccarran;

import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.bladerunner.BladeRunnerCmdHelper;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.AlertIOVoltageRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.AlertTemperatureRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.MsgCPUInformationRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.MsgIOVoltageListRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.MsgIOVoltageThresholdRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertIOVoltageResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertTemperatureResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgCPUInformationResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgIOVoltageListResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgIOVoltageThresholdResponse;
import com.ibm.sysmgt.lib.protocol.hawk.mccarran.response.McCarranAlertTemperatureResponse;
import com.ibm.sysmgt.lib.protocol.hawk.mccarran.response.McCarranMsgCPUInformationResponse;

public class McCarranCmdHelper extends BladeRunnerCmdHelper {

    public McCarranCmdHelper(HawkCommSession hawkSession) {
        super(hawkSession);
    }

    /**
     * The declared return type is the base response, but the object is a
     * McCarranMsgCPUInformationResponse, so callers get McCarran parsing without knowing it.
     */
    @Override
    public MsgCPUInformationResponse getMsgCPUInformationResponse() throws SPException {
        MsgCPUInformationRequest cpuinfoRequest = new MsgCPUInformationRequest();
        byte[] response = base.sendCommand(cpuinfoRequest);
        McCarranMsgCPUInformationResponse cpuinfoResponse = new McCarranMsgCPUInformationResponse(response);
        session.putCmdIntoTable(cpuinfoResponse);
        return cpuinfoResponse;
    }

    @Override
    public AlertTemperatureResponse getAlertTemperatureResponse()
            throws SPException {
        AlertTemperatureRequest request = new AlertTemperatureRequest();

        byte[] response = base.sendCommand(request);

        McCarranAlertTemperatureResponse responseCmd = new McCarranAlertTemperatureResponse(
                response);
        session.putCmdIntoTable(responseCmd);
        return responseCmd;
    }

    /**
     * An entry stored under key -71 is reused without a new request; if that entry is of another
     * type, the cast throws ClassCastException.
     */
    public MsgIOVoltageListResponse getMsgIOVoltageListResponse()
            throws SPException {
        // Try to use what is in hash table
        MsgIOVoltageListResponse response_cmd = (MsgIOVoltageListResponse) session.lastResponseCmds
                .get(new Byte((byte) -71));
        // If not there, then ask
        if (response_cmd == null) {
            MsgIOVoltageListRequest request = new MsgIOVoltageListRequest();

            byte[] response = base.sendCommand(request);

            response_cmd = new MsgIOVoltageListResponse(response);
            session.putCmdIntoTable(response_cmd);
        }
        // Prints the response whether it came from the table or from the hardware.
        response_cmd.printCmd();
        return response_cmd;
    }

    /**
     * Uses the same lookup-then-request pattern as the voltage list, keyed by -70.
     */
    public MsgIOVoltageThresholdResponse getMsgIOVoltageThresholdResponse()
            throws SPException {
        // Try to use what is in hash table
        MsgIOVoltageThresholdResponse response_cmd = (MsgIOVoltageThresholdResponse) session.lastResponseCmds
                .get(new Byte((byte) -70));

        // If not there, then ask
        if (response_cmd == null) {
            MsgIOVoltageThresholdRequest request = new MsgIOVoltageThresholdRequest();
            byte[] response = base.sendCommand(request);
            response_cmd = new MsgIOVoltageThresholdResponse(response);
            session.putCmdIntoTable(response_cmd);
        }
        response_cmd.printCmd();
        return response_cmd;
    }

    /**
     * There is no cache lookup, so every call queries the hardware and stores the new response in
     * the session table.
     */
    public AlertIOVoltageResponse getAlertIOVoltageResponse()
            throws SPException {
        // Ask for the latest info
        AlertIOVoltageRequest request = new AlertIOVoltageRequest();

        byte[] response = base.sendCommand(request);

        AlertIOVoltageResponse response_cmd = new AlertIOVoltageResponse(
                response);
        response_cmd.printCmd();
        session.putCmdIntoTable(response_cmd);
        return response_cmd;
    }

}
