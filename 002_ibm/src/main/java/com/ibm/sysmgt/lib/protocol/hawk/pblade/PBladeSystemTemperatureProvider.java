/*
 * Keeps the BladeRunner temperature readings for PBlade but throws CmdUnsupportedException for the
 * BEM temperature and its thresholds.
 */
package com.ibm.sysmgt.lib.protocol.hawk.pblade;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.bladerunner.BladeRunnerSystemTemperatureProvider;
import com.ibm.sysmgt.lib.system.health.TemperatureThresholds;

public class PBladeSystemTemperatureProvider
extends BladeRunnerSystemTemperatureProvider{

    public PBladeSystemTemperatureProvider(CommSession session){
        super(session);
    }

	public double BEMTemperature()throws SPException{

		// No value is ever returned, so callers must catch CmdUnsupportedException rather than
		// test for a sentinel.
		throw new CmdUnsupportedException();
	}

	public TemperatureThresholds BEMTemperatureThresholds()throws SPException{

		throw new CmdUnsupportedException();
	}
}
