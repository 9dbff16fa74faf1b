/*
 * Reports per-CPU temperatures and the CPU temperature thresholds for Avatar systems. Before
 * reading temperatures, initCPUProviderInfo learns which CPU slots are installed and how many
 * slots exist from an AvatarCPUProvider, and it does this only once per instance. Each call to
 * cpuCurrentTemperatures then fetches a new alert temperature response and fills one entry per
 * slot, using a default value for empty slots.
 */
package com.ibm.sysmgt.lib.protocol.hawk.avatar;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.avatar.response.AvatarAlertTemperatureResponse;
import com.ibm.sysmgt.lib.protocol.hawk.avatar.response.AvatarMsgTemperatureThresholdResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkCPUTemperatureProvider;
import com.ibm.sysmgt.lib.system.health.TemperatureThresholds;
import com.ibm.util.debug.ASMLog;

/**
 * Provider for Avatar CPU Temperature
 */
public class AvatarCPUTemperatureProvider extends HawkCPUTemperatureProvider
{
/**
 * Constructor for AvatarCPUTemperatureProvider
 * @param session a CommSession
 */
public AvatarCPUTemperatureProvider(CommSession session)
    {
    super(session);
    }

/** 
 * initCPUProviderInfo
 * @return true if initialized, false if not (and writes message to ASMLog.error)
 */
protected boolean initCPUProviderInfo()
    {
    // Once initialization has succeeded, the CPU provider is never queried again, so a CPU change
    // after that is not seen by this instance.
    if ( cpuProviderInit == true )
        return true;
    else try {
            AvatarCPUProvider cpu_provider = new AvatarCPUProvider(session);
            installedCpus = cpu_provider.installedCPU();
            maxNumCpus = cpu_provider.maxCPU();
            cpu_provider = null;
            }
         catch( SPException spe )
            {
            ASMLog.error.println("HawkCPUTemperatureProvider:initCPUProviderInfo() caught exception " + spe);
            }
        
    // Success is judged by the fields, not by whether an exception was caught. If installedCpus is
    // still null, the result stays false and the next call tries again.
    if ( (installedCpus != null) && (maxNumCpus >= 0) )
        cpuProviderInit = true;
    else
        cpuProviderInit = false;

    return cpuProviderInit;
    }


/**
 * cpuCurrentTemperatures 
 * @return array of cpu current temperature
 * @throws SPException if hardware command failed
 */
public double[] cpuCurrentTemperatures() throws SPException
{
    if ( initCPUProviderInfo() == false )
        throw new CmdFailedException("CPU Provider did not initialize correctly.");
    AvatarAlertTemperatureResponse temp_response = (AvatarAlertTemperatureResponse)session.cmdHelper.getAlertTemperatureResponse();
    
    // The loop reads installedCpus[0] through installedCpus[maxNumCpus-1], so installedCpus must
    // hold at least maxNumCpus entries.
    double[] temp_array = new double[maxNumCpus];
    for (int i=0; i< maxNumCpus; i++)
        {
        if (installedCpus[i] == true)
            {
            // The mask keeps the low 16 bits of the widened reading. For example, a reading of -1
            // becomes 65535.
            temp_array[i] = (0xFFFF & temp_response.getCPUTemp(i));
            ASMLog.verbose.println("AvatarCPUTemperatureProvider.cpuCurrentTemperatures()  "+
                                   "temp from response: " + temp_response.getCPUTemp(i) +
                                   "    temp put in array: " + temp_array[i]);
            }
        else // cpu not installed
            {
            temp_array[i] = getCPUDefaultTemperatureValue();
            }
        }

    return temp_array;
}

/**
 * cpuTemperatureThresholds returns cpu temperature thresholds
 * @param cpuNum cpu index
 * @return TemperatureThreshold 
 * @throws SPException if hardware command failed
 */
public TemperatureThresholds cpuTemperatureThresholds(int cpuNum) throws SPException
{
    // Only CPU number 1 is accepted, because every CPU shares one threshold set. Any other number
    // throws DataInvalidException.
    if(cpuNum != 1)
    {
        throw new DataInvalidException("Invalid CPU number.");
    }
    AvatarMsgTemperatureThresholdResponse thresholds_cmd = 
        (AvatarMsgTemperatureThresholdResponse)session.cmdHelper.getMsgTemperatureThresholdResponse();
    // 2, cpu
    return thresholds_cmd.getThreshold(2);
}

}
