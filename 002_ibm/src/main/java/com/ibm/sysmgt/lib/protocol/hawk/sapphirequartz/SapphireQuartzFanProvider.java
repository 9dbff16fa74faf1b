package com.ibm.sysmgt.lib.protocol.hawk.sapphirequartz;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkFanProvider;

public class SapphireQuartzFanProvider extends HawkFanProvider {
/**
 * Constructs a SapphireQuartzFanProvider.
 *
 * @param session The comm session used by this provider.
 */
public SapphireQuartzFanProvider(CommSession session)
{
	super(session);
}
}
