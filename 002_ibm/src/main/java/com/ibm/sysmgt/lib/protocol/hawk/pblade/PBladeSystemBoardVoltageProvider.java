/*
 * Reports system-board voltages for PBlade hardware. sbCurrentVoltage initializes the voltage list
 * and fetches an alert voltage response through the session's helper. It fills an array sized to
 * VOLT_STR with the default value, then copies in each reading whose volt_offsets entry names a
 * slot. The power state is read from a BladeRunner statistics provider.
 */
package com.ibm.sysmgt.lib.protocol.hawk.pblade;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.bladerunner.BladeRunnerSystemStatisticsProvider;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkSystemBoardVoltageProvider;
import com.ibm.sysmgt.lib.protocol.hawk.pblade.response.PBladeAlertVoltageResponse;
import com.ibm.sysmgt.lib.system.health.SystemBoardVoltageProviderInterface;

public class PBladeSystemBoardVoltageProvider
extends HawkSystemBoardVoltageProvider{

    public PBladeSystemBoardVoltageProvider(CommSession session){
        super(session);
    }

    protected boolean isSystemPoweredOn()throws SPException{
    
        BladeRunnerSystemStatisticsProvider sysStatProv = 
        	new BladeRunnerSystemStatisticsProvider(session);
        
        // A new statistics provider is built on each call, so the power state comes from whatever
        // that provider reports at that moment.
        return sysStatProv.powerOn(); 
    }
    
    public double[] sbCurrentVoltage()throws SPException{
        // Initialization is repeated on each call. A false result throws CmdFailedException before
        // any voltage command is sent.
        initOK = initVoltageList();
        if (initOK == false) {
            throw new CmdFailedException
            ("Provider failed to initialize correctly");
        }

        double []voltages = 
            new double[SystemBoardVoltageProviderInterface.VOLT_STR.length];

        // The cast needs the session's helper to return a PBladeAlertVoltageResponse, as
        // PBladeCmdHelper does; any other response type would raise ClassCastException.
        PBladeAlertVoltageResponse cur_voltages = 
            (PBladeAlertVoltageResponse)
            session.cmdHelper.getAlertVoltageResponse();

        double default_volt = getSBDefaultVoltageValue();
        // Slots that get no reading below keep this default value.
        for(int i=0;i<SystemBoardVoltageProviderInterface.VOLT_STR.length;i++){

            voltages[i] = default_volt;
        }

        /** 
         * Overwrite default values with real values that 
         * we collected.
         */
        for(int j=0;j<volt_offsets.length;j++){

            // volt_offsets maps reading j to an output slot, and -1 drops the reading. For
            // example, with offsets {2, -1}, reading 0 goes to voltages[2] and reading 1 is
            // discarded.
            if(!isVRMIndex(j) && volt_offsets[j] != -1){

                voltages[volt_offsets[j]] = cur_voltages.getVoltage(j);
            }
        }

        return voltages;
    }

    /**
     * Returns false for every index, so only the -1 offset check filters readings.
     */
    protected boolean isVRMIndex(int index){

        return false;
    }

}
