package com.ibm.sysmgt.lib.protocol.hawk.sapphirequartz;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkSystemTemperatureProvider;

public class SapphireQuartzSystemTemperatureProvider extends HawkSystemTemperatureProvider
{
/**
 * Constructs a SapphireQuartzSystemTemperatureProvider.
 *
 * @param session The comm session used by this provider.
 */
public SapphireQuartzSystemTemperatureProvider(CommSession session)
{
	super(session);
}
}
