package com.ibm.sysmgt.lib.protocol.hawk.sapphirequartz;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkCPUProvider;

/**
 * Sapphire/Quartz CPU provider; it keeps the inherited Hawk behaviour except for CPU speed, which
 * it refuses.
 */
public class SapphireQuartzCPUProvider extends HawkCPUProvider
{/**
 * Constructs a SapphireQuartzCPUProvider.
 *
 * @param _session The comm session used by this provider.
 */
public SapphireQuartzCPUProvider(CommSession _session)
{
	super(_session);
}
/**
 * CPU speed is not supported on Sapphire/Quartz.
 *
 */
public int cpuSpeed() throws SPException
{
	// Always throws, so callers must treat CmdUnsupportedException as "no speed reading" rather
	// than as a communication failure.
	throw new CmdUnsupportedException("CPU Speed unsupported on Sapphire/Quartz");
}
}
