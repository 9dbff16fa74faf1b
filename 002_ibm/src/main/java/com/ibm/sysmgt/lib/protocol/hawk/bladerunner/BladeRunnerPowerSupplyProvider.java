/*
 * A power-supply provider that inherits HawkPSProvider and overrides only PSInstalled, which
 * throws CmdUnsupportedException; getPowerSupplyProvider in the BladeRunner factory returns this
 * class.
 */
package com.ibm.sysmgt.lib.protocol.hawk.bladerunner;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkPSProvider;

public class BladeRunnerPowerSupplyProvider extends HawkPSProvider {
    
    public BladeRunnerPowerSupplyProvider(CommSession _session) {
        super(_session);
    }
    
    public boolean[] PSInstalled() throws SPException {
        throw new CmdUnsupportedException();
    }
}
