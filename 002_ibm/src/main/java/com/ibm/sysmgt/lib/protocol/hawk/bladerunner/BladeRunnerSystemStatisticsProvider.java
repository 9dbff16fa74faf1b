/*
 * Answers a blade's power and state queries: power comes from the blade descriptor reply, and the
 * current-state query is not offered.
 */
package com.ibm.sysmgt.lib.protocol.hawk.bladerunner;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgBladeDescriptorResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkSystemStatisticsProvider;

public class BladeRunnerSystemStatisticsProvider extends HawkSystemStatisticsProvider {

    public BladeRunnerSystemStatisticsProvider(CommSession _session) {
	super(_session);
    }


    public boolean powerOn() throws SPException {
        MsgBladeDescriptorResponse power_state = 
	   session.cmdHelper.getMsgBladeDescriptorResponse();
	// Only a power state of exactly 1 counts as on; any other value returns false, and the voltage
	// provider refuses to read voltages in that case.
	if (power_state.getPowerState() == 1) {
	    return true;
	} else {
	    return false;
	}
    }

    public byte currentState() throws SPException {
	throw new CmdUnsupportedException();
    }

}
