/*
 * A power-supply provider built on HawkPSProvider in which PSInstalled and the protected
 * getAlertPowerInformationResponse both throw CmdUnsupportedException, while everything else is
 * inherited.
 */
package com.ibm.sysmgt.lib.protocol.hawk.bladerunner;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertPowerInformationResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkPSProvider;

public class BladeRunnerPSProvider extends HawkPSProvider {
    
    public BladeRunnerPSProvider(CommSession _session) {
        super(_session);
    }
    
    public boolean[] PSInstalled() throws SPException {
        throw new CmdUnsupportedException();
    }

    /**
     * Overriding this protected hook means any inherited code that calls it also gets
     * CmdUnsupportedException.
     */
    protected AlertPowerInformationResponse getAlertPowerInformationResponse() throws SPException {
        throw new CmdUnsupportedException();
    }
}
