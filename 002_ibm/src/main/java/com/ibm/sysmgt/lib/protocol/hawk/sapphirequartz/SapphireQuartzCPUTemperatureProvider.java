/*
 * Lazily fills the installed-CPU data and maximum CPU count that this temperature provider needs,
 * by asking a SapphireQuartzCPUProvider on the same session; a flag caches success.
 */
package com.ibm.sysmgt.lib.protocol.hawk.sapphirequartz;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkCPUTemperatureProvider;
import com.ibm.util.debug.ASMLog;

public class SapphireQuartzCPUTemperatureProvider extends HawkCPUTemperatureProvider {
/**
 * Constructs an SapphireQuartzCPUTemperatureProvider.
 *
 * @param _session The comm session used by this provider.
 */
public SapphireQuartzCPUTemperatureProvider(CommSession _session)
{
	super( _session );
}

/**
 * Initializes the CPUProvider information.
 *
 */
protected boolean initCPUProviderInfo() 
{
	// The flag is set only after both values proved valid, so later calls skip the query.
	if (cpuProviderInit)
		return true;
	try {
		SapphireQuartzCPUProvider cpuProvider = new SapphireQuartzCPUProvider(session);
		installedCpus    = cpuProvider.installedCPU();
		maxNumCpus      = cpuProvider.maxCPU();
		cpuProvider = null;
	}
	catch (SPException spe){
		ASMLog.error.println("HawkCPUTemperatureProvider:initCPUProviderInfo() caught exception "+spe);
	}
	// After a caught SPException the fields keep their earlier values; a null list or negative
	// count leaves the flag false, so the next call retries.
	if (installedCpus == null || maxNumCpus < 0)
		cpuProviderInit = false;
	else
		cpuProviderInit = true;
	return cpuProviderInit;
}

}
