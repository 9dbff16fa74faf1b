/*
 * Maps a sensor index to its slot: only 0 and 1 map, each to itself, and every other index gives
 * -1.
 */
package com.ibm.sysmgt.lib.protocol.hawk.bladerunner;

import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkTemperatureSensorProvider;

public class BladeRunnerTemperatureSensorProvider extends HawkTemperatureSensorProvider {

    public BladeRunnerTemperatureSensorProvider(HawkCommSession session) {
        super(session);
    }

    protected static int getTempSensorIndex(int index) {
        switch (index) {
            case 0: return 0;
            case 1: return 1;
            default: return -1;
        }
    }

}
