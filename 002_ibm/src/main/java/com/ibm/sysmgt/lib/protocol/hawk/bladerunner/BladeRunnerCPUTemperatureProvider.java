/*
 * Adds nothing of its own: the constructor passes the session to HawkCPUTemperatureProvider, which
 * supplies all behavior.
 */
package com.ibm.sysmgt.lib.protocol.hawk.bladerunner;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkCPUTemperatureProvider;

public class BladeRunnerCPUTemperatureProvider extends HawkCPUTemperatureProvider {
    
    public BladeRunnerCPUTemperatureProvider(CommSession _session) {
        super(_session);
    }
}
