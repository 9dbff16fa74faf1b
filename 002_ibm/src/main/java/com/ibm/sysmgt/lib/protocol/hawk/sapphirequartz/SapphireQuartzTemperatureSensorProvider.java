package com.ibm.sysmgt.lib.protocol.hawk.sapphirequartz;

import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkTemperatureSensorProvider;

/**
 * Maps generic temperature sensor indexes onto this platform's sensor positions.
 */
public class SapphireQuartzTemperatureSensorProvider extends HawkTemperatureSensorProvider {

	/**
	 * Constructs a SapphireQuartzTemperatureSensorProvider.
	 * 
	 * @param session
	 *            The comm session used by this provider.
	 */
	public SapphireQuartzTemperatureSensorProvider(HawkCommSession session) {
		super(session);
	}

	/**
	 * Returns the correct temperature sensor index of the System Temperature
	 * Sensor.
	 * 
	 * @param index
	 *            The index of the temperature sensor
	 * @return Returns the Temperature Sensor Index that corresponds to the
	 *         given index, or -1 if unsupported
	 */
	protected static int getTempSensorIndex(int index) {
		// Example: 4 maps to 1 and 5 maps to 2. Index 6 returns -2 and every other unlisted index
		// returns -1, so callers must tell the two negative results apart.
		switch (index) {
		case 0:
			return 0;
		case 4:
			return 1;
		case 5:
			return 2;
		case 6:
			return -2;
		default:
			return -1;
		}
	}

}
