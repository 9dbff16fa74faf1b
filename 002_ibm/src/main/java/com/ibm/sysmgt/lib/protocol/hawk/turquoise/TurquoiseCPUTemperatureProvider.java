/*
 * Supplies CPU temperature thresholds for a Turquoise system, which this provider treats as having
 * a single CPU. It reads the threshold reply through the session's command helper, so it relies on
 * that helper handing back a Turquoise threshold response.
 */
package com.ibm.sysmgt.lib.protocol.hawk.turquoise;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkCPUTemperatureProvider;
import com.ibm.sysmgt.lib.protocol.hawk.turquoise.response.TurquoiseMsgTemperatureThresholdResponse;
import com.ibm.sysmgt.lib.system.health.TemperatureThresholds;

public class TurquoiseCPUTemperatureProvider extends HawkCPUTemperatureProvider{


	//**************************************************************************//
	//               Constructor                                                //
	//**************************************************************************//


	public TurquoiseCPUTemperatureProvider(CommSession _session){

		super(_session);

	}

	//**************************************************************************//
	//               Public interface methods                                   //
	//**************************************************************************//

	public TemperatureThresholds cpuTemperatureThresholds(int cpuNum) throws SPException{

		// Only CPU 1 is accepted. Passing 0, 2 or any other number is rejected with
		// DataInvalidException before any command is sent.
		if(cpuNum != 1) {
			throw new DataInvalidException("Invalid CPU number.");
	    }

		// The helper may return a reply it already holds instead of asking the service processor
		// again. The cast needs the session's helper to produce the Turquoise subtype, which
		// TurquoiseCmdHelper does.
		TurquoiseMsgTemperatureThresholdResponse thresholds_cmd = (TurquoiseMsgTemperatureThresholdResponse)
															session.cmdHelper.getMsgTemperatureThresholdResponse();

		return thresholds_cmd.getThreshold(TurquoiseMsgTemperatureThresholdResponse.CPU_AREA_THRESHOLD);
	}

}
