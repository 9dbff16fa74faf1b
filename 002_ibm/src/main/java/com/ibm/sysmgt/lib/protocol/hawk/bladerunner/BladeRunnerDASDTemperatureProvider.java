/*
 * Inherits all DASD temperature behavior from HawkDASDTemperatureProvider, but overrides the setup
 * hook so that the inherited maxNumDASDs is 0.
 */
package com.ibm.sysmgt.lib.protocol.hawk.bladerunner;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkDASDTemperatureProvider;

public class BladeRunnerDASDTemperatureProvider extends HawkDASDTemperatureProvider {

    public BladeRunnerDASDTemperatureProvider(CommSession _session) {
        super(_session);
    }
    
    /**
     * initDASDProviderInfo implementation
     */
    protected void initDASDProviderInfo() {
        maxNumDASDs = 0;
    }
}
