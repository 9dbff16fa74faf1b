/*
 * Declares alert access for a Hawk connection: fetching one alert's bytes, reaching the
 * broadcaster and reader objects, and shutting them down.
 */
package com.ibm.sysmgt.lib.comm.hawk;

import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkAlertBroadcaster;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkAlertReader;

public interface HawkAlertBase
{
    byte[] getOneAlert() throws SPCommException;

    HawkAlertBroadcaster getAlertQueue();

    HawkAlertReader getAlertReader();

    void shutdown();
}
