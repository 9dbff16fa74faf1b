/*
 * Reads blade temperatures from the session's alert temperature and temperature threshold replies;
 * ambient temperature is not offered, and the BEM value and thresholds come from fixed places in
 * those replies.
 */
package com.ibm.sysmgt.lib.protocol.hawk.bladerunner;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.bladerunner.response.BladeRunnerAlertTemperatureResponse;
import com.ibm.sysmgt.lib.protocol.hawk.bladerunner.response.BladeRunnerMsgTemperatureThresholdResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkSystemTemperatureProvider;
import com.ibm.sysmgt.lib.system.health.TemperatureThresholds;

public class BladeRunnerSystemTemperatureProvider extends HawkSystemTemperatureProvider {

    public BladeRunnerSystemTemperatureProvider(CommSession _session) {
	super(_session);
    }

    /**
     * Always throws, so callers must treat ambient temperature as unsupported on this blade.
     */
    public  double systemAmbientTemperature() throws SPException {
	throw new CmdUnsupportedException();
    }

    public double BEMTemperature() throws SPException {
	BladeRunnerAlertTemperatureResponse resp = 
	    (BladeRunnerAlertTemperatureResponse)session.cmdHelper.getAlertTemperatureResponse();
	byte temp = resp.getBEMTemp();
	// A reading of 0 is reported as unsupported rather than returned; any other byte, negative
	// ones included, is widened to a double as is.
	if (temp == 0) {
	    throw new CmdUnsupportedException();
	} else {
	    return temp;
	}
    }

    public TemperatureThresholds BEMTemperatureThresholds() throws SPException {
	BladeRunnerMsgTemperatureThresholdResponse resp  = 
	    (BladeRunnerMsgTemperatureThresholdResponse) session.cmdHelper.getMsgTemperatureThresholdResponse();

	// the BEM threshold is at the second index
	return resp.getThreshold(1);
    }

}
