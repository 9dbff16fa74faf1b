package com.ibm.sysmgt.lib.protocol.hawk.sapphirequartz;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.exception.CmdDeviceNotAvailableException;
import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.ComponentNotInstalledException;
import com.ibm.sysmgt.lib.exception.SPCmdException;
import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertVoltageResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkSystemBoardVoltageProvider;
import com.ibm.sysmgt.lib.protocol.hawk.sapphirequartz.response.SapphireQuartzMsgVoltageListResponse;
import com.ibm.util.debug.ASMLog;

/**
 * Board voltage provider in which the CPU VRMs are voltage sensors 5 and 6.
 */
public class SapphireQuartzSystemBoardVoltageProvider extends HawkSystemBoardVoltageProvider {

/**
 * Create a  SapphireQuartzSystemBoardVoltageProvider which extends from HawkSystemBoardVoltageProvider.
 */
public SapphireQuartzSystemBoardVoltageProvider(CommSession _session) {
	super(_session);
}

/**
 * Returns the current voltage of the voltage regulator module specified by the
 * index parameter.
 *
 * @return Returns the current voltage.  The returned value always has the same
 * 	units as <TT>vrmCurrentVoltage()</TT>.
 */
public double vrmCurrentVoltage(int index) throws SPException {
	// Voltage list initialization is rechecked on every call, and a failure ends the call before
	// any reading is taken.
	initOK = initVoltageList();
	if(!initOK)
		throw new CmdFailedException("Provider failed to initialize correctly");
    double retVal = getVRMDefaultVoltageValue();

	try {
		// The index is 1-based: index 1 reads results[0]. Values up to getNumCPUMonitors are
		// looked up, and a larger index returns the default voltage.
		if (index <= voltList.getNumCPUMonitors())
			retVal = vrmCurrentVoltage()[index-1];

	}
	catch (ComponentNotInstalledException inst) {
	    // A component that is absent or unavailable yields the default voltage instead of an
	    // error.
	    retVal = getVRMDefaultVoltageValue();
	}
	catch (CmdDeviceNotAvailableException cdnae) {
	    retVal = getVRMDefaultVoltageValue();
	}
	catch (SPCommException comE) {
    	ASMLog.error.println("SapphireQuartzSystemBoardVoltageProvider.vrmCurrentVoltage(int index)  failed with exception = " + comE);
    	// Communication and command errors are logged and rethrown to the caller.
    	throw comE;
    }
    catch (SPCmdException cmdE) {
    	ASMLog.error.println("SapphireQuartzSystemBoardVoltageProvider.vrmCurrentVoltage(int index)  failed with exception = " + cmdE);
    	throw cmdE;
    }
    return retVal;
}

/**
 * Returns the current voltages of all the voltage regulator modules.
 *
 * @return Returns the current voltages.
 */
 // Voltage sensors 5 and 6 are the CPU VRMs

public double[] vrmCurrentVoltage() throws SPException {
	initOK = initVoltageList();
	if(!initOK)
		throw new CmdFailedException("Provider failed to initialize correctly");

	int numVrms = voltList.getNumCPUMonitors();
	AlertVoltageResponse curVoltages = null;
	double [] results = null;

	curVoltages = session.cmdHelper.getAlertVoltageResponse();
	// The array is sized by the monitor count, but only slots 0 and 1 are filled, from sensors 5
	// and 6. A count below 2 throws ArrayIndexOutOfBoundsException, and any slots past 1 stay 0.0.
	results = new double[numVrms];

	SapphireQuartzMsgVoltageListResponse sqVoltList = (SapphireQuartzMsgVoltageListResponse) voltList;
	results[0] = curVoltages.getVoltage(5);
	SapphireQuartzMsgVoltageListResponse sqVoltList1 = (SapphireQuartzMsgVoltageListResponse) voltList;
	results[1] = curVoltages.getVoltage(6);

	return results;
}
/**
 * Marks sensors 5 and 6 as VRM inputs, matching the readings taken above.
 */
protected boolean isVRMIndex(int index) {
	switch (index) {
		case 5:
		case 6:
			return true;
		default:
			return false;
	}
}
}
