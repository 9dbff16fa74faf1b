/*
 * A fuel-gauge provider that keeps HawkFuelGaugeProvider's other behavior but makes five
 * power-supply queries throw CmdUnsupportedException: the failed count, the failed flags, the raw
 * status, the installed flags and the available count. Callers must be ready for that exception
 * from each of these five methods.
 */
package com.ibm.sysmgt.lib.protocol.hawk.bladerunner;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkFuelGaugeProvider;

public class BladeRunnerFuelGaugeProvider extends HawkFuelGaugeProvider {
    public BladeRunnerFuelGaugeProvider(CommSession _session) {
        super(_session);
    }

    public int numberOfFailedPS() throws SPException {
        throw new CmdUnsupportedException();
    }

    public boolean[] getPSFailed() throws SPException {
        throw new CmdUnsupportedException();
    }

    public byte[] rPowerSupplyStatus() throws SPException {
        throw new CmdUnsupportedException();
    }
    
    public boolean[] getPSInstalled() throws SPException {
        throw new CmdUnsupportedException();
    }
    
    public int numberOfAvailablePS() throws SPException {
        throw new CmdUnsupportedException();
    }

}
