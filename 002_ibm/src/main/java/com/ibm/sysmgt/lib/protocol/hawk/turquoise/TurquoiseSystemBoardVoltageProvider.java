/*
 * Reads Turquoise system board and VRM voltages from a freshly requested alert voltage reply. Both
 * methods rerun initVoltageList on every call and throw CmdFailedException when it reports false.
 * They then fetch readings through the session's command helper, which for Turquoise sends a new
 * request each time.
 */
package com.ibm.sysmgt.lib.protocol.hawk.turquoise;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkSystemBoardVoltageProvider;
import com.ibm.sysmgt.lib.protocol.hawk.turquoise.response.TurquoiseAlertVoltageResponse;
import com.ibm.sysmgt.lib.system.health.SystemBoardVoltageProviderInterface;

public class TurquoiseSystemBoardVoltageProvider extends HawkSystemBoardVoltageProvider{


	//**************************************************************************//
	//               Constructor                                                //
	//**************************************************************************//

	public TurquoiseSystemBoardVoltageProvider(CommSession _session){

		super(_session);

	}

	//**************************************************************************//
	//               Public interface methods                                   //
	//**************************************************************************//

    public double[] sbCurrentVoltage() throws SPException{

    	initOK = initVoltageList();

		if (!initOK)    throw new CmdFailedException("Provider failed to initialize correctly");

		double[] voltages = new double[SystemBoardVoltageProviderInterface.VOLT_STR.length];
		TurquoiseAlertVoltageResponse cur_voltages = (TurquoiseAlertVoltageResponse)session.cmdHelper.getAlertVoltageResponse();

		// The default is read once, before the loops, so every unsupported slot gets the same
		// value.
		double default_volt = getSBDefaultVoltageValue();

		for (int i=0; i<SystemBoardVoltageProviderInterface.VOLT_STR.length; i++)
			voltages[i] = default_volt;		// for unsupported voltages

		// Reading j is stored at position volt_offsets[j], and VRM readings are skipped. For
		// example, if volt_offsets[2] were 5, voltages[5] would get getVoltage(2), while every
		// slot no offset points at keeps the default.
		for(int j=0; j<volt_offsets.length; j++)

			if( !isVRMIndex(j) ) {
                voltages[volt_offsets[j]] = cur_voltages.getVoltage(j);
			}

		return voltages;
	}


	public double[] vrmCurrentVoltage() throws SPException{

		initOK = initVoltageList();

		if (!initOK)   throw new CmdFailedException("Provider failed to initialize correctly");

		// The result length comes from the voltage list's CPU monitor count, not from the reply.
		int numVrms = voltList.getNumCPUMonitors();
		TurquoiseAlertVoltageResponse cur_voltages = (TurquoiseAlertVoltageResponse)session.cmdHelper.getAlertVoltageResponse();

		// Only the first entry is filled, using reading 6 of the reply. Any further entries keep
		// Java's default of 0.0.
		double[] results = new double[numVrms];

		results[0] = cur_voltages.getVoltage(6);

        return results;
	}

}
