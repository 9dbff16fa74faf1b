/*
 * Reports hard-disk temperature readings, alert status and thresholds by querying the alert
 * temperature and temperature threshold responses through the session's command helper. The
 * constructor binds the session, then calls the overridable initDASDProviderInfo, which fixes
 * maxNumDASDs, and every array method sizes its result from that count. Each query fetches a fresh
 * response rather than keeping one. A reading of exactly 0.0 is replaced by a -99.99 default.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.system;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.comm.hawk.HawkCmdBase;
import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.exception.CmdDeviceNotAvailableException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.common.UtilityFormatter;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertTemperatureResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgTemperatureThresholdResponse;
import com.ibm.sysmgt.lib.system.health.DASDTemperatureProviderInterface;
import com.ibm.sysmgt.lib.system.health.TemperatureThresholds;

/**
 * 
 * General, base class used to get the DASD temperature data from the Hawk system.
 *
 */
public class HawkDASDTemperatureProvider
	implements DASDTemperatureProviderInterface {


	protected HawkCmdBase	base			= null;
	protected HawkCommSession	session			= null;
	/**
	 * Stays -1 only until the constructor calls initDASDProviderInfo. A subclass can override that
	 * method to report a different number of drives.
	 */
	protected int		maxNumDASDs		= -1;

	/**
	 * Class constructor
	 */
	public HawkDASDTemperatureProvider(CommSession _session) {
		session = (HawkCommSession) _session;
		base = (HawkCmdBase) session.getCommProvider();
		initDASDProviderInfo();
	}

	/**
	 * Sets the number of DASDs reported by this provider.
	 */
	protected void initDASDProviderInfo() {
		maxNumDASDs = 1;
	}

	public double[] dasdCurrentTemperatures() throws SPException {
		AlertTemperatureResponse temp_response =
			session.cmdHelper.getAlertTemperatureResponse();
		double[] temp_array = new double[maxNumDASDs];

		for (int i = 0; i < maxNumDASDs; i++) {
			// A zero reading is treated as no sensor present. For example, a response of 0.0 for
			// drive 0 becomes -99.99 from getDASDDefaultTemperatureValue.
			if (0.0 == (temp_array[i] = temp_response.getDASDTemp(i))) {
				temp_array[i] = getDASDDefaultTemperatureValue();
			}
		}

		return temp_array;
	}

	public double dasdCurrentTemperatures(int dasdNum) throws SPException { 
		// Drive numbers are 1-based. With the default of one drive, only dasdNum 1 passes, and it
		// reads temps[0].
		if (dasdNum < 1 || dasdNum > maxNumDASDs) {
			throw new DataInvalidException("Invalid DASD number.");
		}
		else {
			double[] temps = dasdCurrentTemperatures();
			return temps[dasdNum-1];
		}
	}

	public int[] getDASDStatus() throws SPException {
		int statusBitmask;
		boolean dStatus[];
		int status[];

		AlertTemperatureResponse atr = session.cmdHelper.getAlertTemperatureResponse();

		// Any of the three alert levels for area 0 sets a drive's flag, so status 1 means some
		// alert is active, not which one.
		statusBitmask = (atr.getAreaHardShutdown(0) |
				atr.getAreaSoftShutdown(0) |
				atr.getAreaWarning(0));
		dStatus = UtilityFormatter.convertIntToBooleanArray(statusBitmask, 4);

		// DASD flags start at bit 3 of the combined alert mask
		status = new int [maxNumDASDs];
		for (int i=0; i<maxNumDASDs; i++) {
			if (dStatus[3 + i]) {
				status[i] = 1;
			}
			else {
				status[i] = 0;
			}
		}
		return status;
	}

	public int getDASDStatus(int index) throws SPException {
		int status[] = getDASDStatus();
		// Index is 1-based, so index 1 returns status[0]. The whole status array is rebuilt from a
		// fresh response on each call.
		return status[index-1];
	}

	public TemperatureThresholds dasdTemperatureThresholds() throws SPException {
		// defaults to the first DASD
		return dasdTemperatureThresholds(1);
	}

	public TemperatureThresholds dasdTemperatureThresholds(int index) throws SPException {
		// Zero drives is reported as a missing device before the index is checked. Only drive 1
		// has thresholds, read as threshold entry 1.
		if (maxNumDASDs == 0) {
			throw new CmdDeviceNotAvailableException("No DASDs");
		}
		if (index != 1 || maxNumDASDs < 1) {
			throw new DataInvalidException("Invalid DASD number.");
		}
		else {
			MsgTemperatureThresholdResponse thresholds_cmd = 
				session.cmdHelper.getMsgTemperatureThresholdResponse();
			return thresholds_cmd.getThreshold(1);
		}
	}

	public TemperatureThresholds[] getAllDASDTemperatureThresholds() throws SPException {
		// Holds a single entry whatever maxNumDASDs is, because only drive 1's thresholds are
		// readable.
		TemperatureThresholds[] thresholds_array  = new TemperatureThresholds[1];
		thresholds_array[0] = dasdTemperatureThresholds();
		
		return thresholds_array;
	}

	/* For cases where I can't determine if a temperature sensor is there, this
	   value will return a default value. */
	public double getDASDDefaultTemperatureValue() {
	    return -99.99;
	}

	/* If the sensor is there but there is no threshold, return this value. */
	public double getDASDDefaultThresholdValue() {
	    return -99.99;
	}

}
