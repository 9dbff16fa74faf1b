/*
 * Builds Turquoise-specific response objects for two Hawk commands. Each request goes out through
 * the inherited base, and each parsed reply is handed to the session with putCmdIntoTable. The
 * voltage reply is requested anew on every call. The temperature threshold reply is first looked
 * up in the session's lastResponseCmds map and only requested when that lookup comes back null.
 * The providers that read session.cmdHelper get these Turquoise types, and they cast to them.
 */
package com.ibm.sysmgt.lib.protocol.hawk.turquoise;

import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.AlertVoltageRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.MsgTemperatureThresholdRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertVoltageResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgTemperatureThresholdResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkCmdHelper;
import com.ibm.sysmgt.lib.protocol.hawk.turquoise.response.TurquoiseAlertVoltageResponse;
import com.ibm.sysmgt.lib.protocol.hawk.turquoise.response.TurquoiseMsgTemperatureThresholdResponse;

public class TurquoiseCmdHelper extends HawkCmdHelper {


	//**************************************************************************//
	//               Constructor                                                //
	//**************************************************************************//

	public TurquoiseCmdHelper(HawkCommSession _session){

		super(_session);

	}

	//**************************************************************************//
	//               Public Methods                                             //
	//**************************************************************************//

	public AlertVoltageResponse getAlertVoltageResponse() throws SPException{

    	AlertVoltageRequest request = new AlertVoltageRequest();

    	// If the send fails, SPException is thrown here, before anything is parsed or handed to
    	// the session's table.
    	byte[] response          =  base.sendCommand(request);
    	TurquoiseAlertVoltageResponse responseCmd = new TurquoiseAlertVoltageResponse(response);
    	session.putCmdIntoTable(responseCmd);

    	return(AlertVoltageResponse) responseCmd;
    }

    //**************************************************************************//

	public MsgTemperatureThresholdResponse getMsgTemperatureThresholdResponse() throws SPException{

		// reuse the last threshold response (command code 0xE0) if one is cached
		TurquoiseMsgTemperatureThresholdResponse responseCmd = (TurquoiseMsgTemperatureThresholdResponse)
						session.lastResponseCmds.get(new Byte((byte) -32));

		// The cast above requires any entry stored under that key to be a Turquoise response. A
		// null entry means there is nothing to reuse, so the request is sent and the new reply is
		// passed to the session's table.
		if (responseCmd == null){

	    	MsgTemperatureThresholdRequest request = new MsgTemperatureThresholdRequest();

	    	byte[] response         = base.sendCommand(request);
	    	// If parsing fails, CmdInvalidException propagates from here and putCmdIntoTable is
	    	// never reached. Nothing new is stored, so the next call sends the request again.
	    	responseCmd = new TurquoiseMsgTemperatureThresholdResponse(response);
    	   	session.putCmdIntoTable(responseCmd);
		}

    	return (MsgTemperatureThresholdResponse) responseCmd;
    }
}
