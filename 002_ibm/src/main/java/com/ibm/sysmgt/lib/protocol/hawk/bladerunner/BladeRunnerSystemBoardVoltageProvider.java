package com.ibm.sysmgt.lib.protocol.hawk.bladerunner;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.bladerunner.response.BladeRunnerAlertVoltageResponse;
import com.ibm.sysmgt.lib.protocol.hawk.bladerunner.response.BladeRunnerMsgVoltageListResponse;
import com.ibm.sysmgt.lib.protocol.hawk.bladerunner.response.BladeRunnerMsgVoltageThresholdResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgBladeDescriptorResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkSystemBoardVoltageProvider;
import com.ibm.sysmgt.lib.system.health.SystemBoardVoltageProviderInterface;
import com.ibm.sysmgt.lib.system.health.VoltageThresholds;
import com.ibm.util.debug.ASMLog;

public class BladeRunnerSystemBoardVoltageProvider extends HawkSystemBoardVoltageProvider {

    /*
    special voltages are still grouped into one: 

    12          1.8V, 1.2V or 1.25V
    */


    public BladeRunnerSystemBoardVoltageProvider(CommSession _session) {
	super(_session);
    }


    /**
     * Throws rather than returning false when the system is off, so callers see the power-off
     * condition and not the generic initialization failure.
     */
    protected boolean initVoltageList() throws SPException {
	if (!isSystemPoweredOn()) { 
	    ASMLog.verbose.println("LIB - H8.SYS -- BladeRunnerSystemBoardVoltageProvider.initVoltageList() system is off, bailing out.");
	    throw powerOffUnavailableException; 
	}

	// The list and offsets are fetched only while initOK is false; later calls reuse the cached
	// voltList and volt_offsets.
	if (!initOK) {
	    try {
		voltList = (BladeRunnerMsgVoltageListResponse) session.cmdHelper.getMsgVoltageListResponse();
		
		// get the blade descriptor so we know the size of the blade 
		// used when considering which voltage value offset 
		// will give us the correct voltage value
		volt_offsets = getOffsetsList();
		
	    } catch (SPException spe) { 
		// we could not get the BladeRunner Msg Voltage List
		// log it and return false
		ASMLog.error.println(new StringBuffer().append("BladeRunnerSystemBoardVoltageProvider:initVoltageList() failed to initialize voltage list - caught exception " ).append(spe ).toString());

		// cannot fill the list - something went wrong!
		return false; 
	    }
	}

	return true;
    }

    // index 12 carries the CPU (VRM) voltage and is handled separately
    protected boolean isVRMIndex(int index) {
	switch (index) {
	  case 12: return true;  // 1.8/1.2/1.25V
	  default: return false; // index is not a special case
	}
    }


    protected int[] getOffsetsList() {

	int bladeWidth = 1; // set blade width default to single wide

	// get the blade width 
	try {
	    MsgBladeDescriptorResponse descriptor = 
		session.cmdHelper.getMsgBladeDescriptorResponse();

	    if (descriptor == null) {
		ASMLog.error.println("BladeRunnerSystemBoardVoltageProvider:getOffsetsList  Failed to get the blade descriptor...descriptor is NULL");
		throw new CmdFailedException();
	    }

	    bladeWidth = descriptor.getBladeWidth();

	} catch (SPException spe) {
	    ASMLog.error.println("BladeRunnerSystemBoardVoltageProvider:getOffsetsList  Failed to get the blade descriptor.");

	    // we couldn't get the blade width from the blade descriptor
	    // set to the default single wide
	    bladeWidth = 1;
	}

	// The offsets array matches the voltage list entry for entry; -1 marks an entry with no slot
	// in the output array, and the VRM index keeps its initial 0.
	int[] offsets = new int[voltList.getVoltageList().length];

	// BEWARE THE MAGIC VALUES BELOW!!!!!!!!!!!!!!!!!!!
	for (int i = 0; i < offsets.length; i++) {
	    // The reported nominal value is truncated to hundredths, so 1.25V becomes 125 and 12.0V
	    // becomes 1200; anything that truncates to a value not listed gets -1.
	    if (!isVRMIndex(i)) {
		
		// always cast because we are only checking with 2 decimals of precision
		int volt_int = (int) (voltList.getVoltageList(i)
				      * 100); // multiply by 100 to get 2 places
		
		switch (volt_int) {
		    case 125: offsets[i] = 12; break; // 1.25V
		    case 150:
			// Entries before index 6 map to the low output slots whatever the blade width; later
			// entries map only on a double-wide blade (width 2), otherwise they are dropped as -1.
			if (i < 6) offsets[i] = 6; // 1.5V
			else {
			    if (bladeWidth == 2)  offsets[i] = 40; // 1.5V
			    else offsets[i] = -1;
			}
			break;
		    case 180:
			if (bladeWidth == 2)  offsets[i] = 28; // 1.8V
			else offsets[i] = -1;
			break;
		    case 250:
			if (i < 6) offsets[i] = 5; // 2.5V
			else {
			    if (bladeWidth == 2)  offsets[i] = 27; // 2.5V
			    else offsets[i] = -1;
			}
			break;
		    case 330:
			if (i < 6) offsets[i] = 1; // 3.3V
			else {
			    if (bladeWidth == 2)  offsets[i] = 26; // 3.3V
			    else offsets[i] = -1;
			}
			break;
		    case 500:
			if (i < 6) offsets[i] = 0; // 5.0V
			else {
			    if (bladeWidth == 2)  offsets[i] = 25; // 5.0V
			    else offsets[i] = -1;
			}
			break;
		    case 1200:	
			if (i < 6) offsets[i] = 2; // 12.0V
			else {
			    if (bladeWidth == 2)  offsets[i] = 24; // 12.0V
			    else offsets[i] = -1;
			}
			break;
		    case 1800:  
			if (bladeWidth == 2)  offsets[i] = 23; // 18.0V
			else offsets[i] = -1;
			break;
		    default: offsets[i] = -1;
		}
	    }
	}

	return offsets;

    }

    protected boolean isSystemPoweredOn() throws SPException {
	BladeRunnerSystemStatisticsProvider sysStatProv = new BladeRunnerSystemStatisticsProvider(session);
	return sysStatProv.powerOn();
    }

    public double[] sbCurrentVoltage() throws SPException {
	// The result of initVoltageList is stored in initOK, so a successful call skips refetching on
	// the next one.
	if ((initOK = initVoltageList()) == false) {
	    throw new CmdFailedException("Provider failed to initialize correctly");
	}
	double[] voltages = new double[SystemBoardVoltageProviderInterface.VOLT_STR.length];
	BladeRunnerAlertVoltageResponse cur_voltages = (BladeRunnerAlertVoltageResponse)session.cmdHelper.getAlertVoltageResponse();

	// get the default blade voltage
	double default_volt = getSBDefaultVoltageValue();

	// initialize the entire array with the default value
	for (int i = 0; i < SystemBoardVoltageProviderInterface.VOLT_STR.length; i++) {
	    // Every slot starts at the default value, so slots that no entry maps to never stay at 0.
	    voltages[i] = default_volt;
	}

	for (int j = 0; j < volt_offsets.length; j++) {
	    if (!isVRMIndex(j) && (volt_offsets[j] != -1)) {
		// Entry j of the alert response is written to output slot volt_offsets[j]; every mapped
		// offset must be below VOLT_STR.length.
		voltages[volt_offsets[j]] = cur_voltages.getVoltage(j);
	    }
	}

	return voltages;
    }

    public VoltageThresholds[] sbVoltageThresholds() throws SPException {
	if ((initOK = initVoltageList()) == false) {
	    throw new CmdFailedException("Provider failed to initialize correctly");
	}
	VoltageThresholds[] thresholds = new VoltageThresholds[SystemBoardVoltageProviderInterface.VOLT_STR.length];

	BladeRunnerMsgVoltageThresholdResponse threshold_response = (BladeRunnerMsgVoltageThresholdResponse)session.cmdHelper.getMsgVoltageThresholdResponse();

	// Unlike the voltages, unmapped threshold slots are left null.
	for (int j = 0; j < volt_offsets.length; j++) {
	    if (!isVRMIndex(j) && (volt_offsets[j] != -1)) {
		thresholds[volt_offsets[j]] = threshold_response.getThreshold(j);
	    }
	}

	return thresholds;
    }

    public double[] vrmCurrentVoltage() throws SPException {

	if ((initOK = initVoltageList()) == false) { 
	    throw new CmdFailedException("Provider failed to initialize correctly"); 
	}

	int numVrms = voltList.getNumCPUMonitors();

	BladeRunnerAlertVoltageResponse cur_voltages = (BladeRunnerAlertVoltageResponse)session.cmdHelper.getAlertVoltageResponse();
	double[] results = new double[numVrms];

	// get the CPU voltage
	results[0] = cur_voltages.getVoltage(12);

	return results;
    }

} // end class BladeRunnerSystemBoardVoltageProvider
