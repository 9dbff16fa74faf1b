package com.ibm.sysmgt.lib.protocol.hawk.common.system;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.comm.hawk.HawkCmdBase;
import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertTemperatureResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgTemperatureThresholdResponse;
import com.ibm.sysmgt.lib.system.health.CPUTemperatureProviderInterface;
import com.ibm.sysmgt.lib.system.health.TemperatureThresholds;
import com.ibm.util.debug.ASMLog;

/**
 * Reports CPU temperatures and status, using HawkCPUProvider once to learn which CPU slots are
 * populated and how many there can be.
 */
public class HawkCPUTemperatureProvider implements CPUTemperatureProviderInterface
{
	/**
	 * The protected instance variable <code>base</code> is a
	 * communications protocol helper object. When a CPU/System object makes a request
	 * for CPU information through the CPU or System Provider Interfaces, an object
	 * capable of dealing with the specific protocol of the communications device is
	 * required. Since, this CPUProvider works only with devices that speak the Hawk
	 * protocol, the base object is of type <code>HawkCmdBase</code>.
	 */
	protected HawkCmdBase base = null;
	/**
	 * The protected instance variable <code>session</code> is a protocol-specific
	 * session. Like the base object, we cannot make the assumption that the session
	 * passed to us is of type <code>CommSession</code>, but must assume that it is
	 * a Hawk protocol session. In this case, we choose to narrow it down to an
	 * <code>HawkCommSession</code> type.
	 */
	protected HawkCommSession session = null;
	/**
	 * Filled by initCPUProviderInfo(); stays null if the CPU query failed.
	 */
	protected boolean[] installedCpus = null;
	/**
	 * -1 marks that the maximum CPU count has not been read yet.
	 */
	protected int maxNumCpus = -1;
	/**
	 * Once true, the installed-CPU snapshot is never refreshed, so later CPU changes are not seen
	 * by this object.
	 */
	protected boolean cpuProviderInit = false;

//---------------------------------------------------------------------------//
	/**
	 * Constructs a CPUProvider object that provides access to the information
	 * requested by CPU and System objects. Within the <code>session</code>,
	 * there is also a reference to the communications protocol helper <code>base</code>
	 * that will be responsible for processing the request.
	 *
	 * @param _session
	 *            A Hawk protocol session
	 */
	public HawkCPUTemperatureProvider(CommSession _session) {
		session = (HawkCommSession)_session;
		base = (HawkCmdBase)session.getCommProvider();
		// Initialisation failure is not fatal here; each reading method retries it and throws if
		// it still fails.
		initCPUProviderInfo();
	}

//---------------------------------------------------------------------------//
	protected boolean initCPUProviderInfo() {
		// Only a successful initialisation is remembered, so a failed one is retried on the next
		// call.
		if (cpuProviderInit) {
			return true;
		}
		//this section uses the Hawk CPU provider object to get
		//some info about the current CPU configuration
        try {
    	    HawkCPUProvider cpu_provider = new HawkCPUProvider(session);
    	    installedCpus = cpu_provider.installedCPU();
    	    if (ASMLog.getVerboseEnabled() && (installedCpus != null) ) {
                ASMLog.verbose.print("HawkCPUTemperatureProvider.initCPUProviderInfo()  installed CPUs: ");
                for (int i=0; i<installedCpus.length; i++) {
                    ASMLog.verbose.print(installedCpus[i]+",");
                }
                ASMLog.verbose.print("\n");
            }
    	    // installedCPU() already called maxCPU(), so this succeeds whenever the line above
    	    // did.
    	    maxNumCpus = cpu_provider.maxCPU();
    	    cpu_provider = null;
        } catch (SPException spe) {
        	ASMLog.warning.println("HawkCPUTemperatureProvider:initCPUProviderInfo() caught");
        	spe.printStackTrace(ASMLog.warning);
        }
        if (installedCpus == null) {
            ASMLog.warning.println("HawkCPUTemperatureProvider.initCPUProviderInfo() failed, installedCpus == null");
            cpuProviderInit = false;
        } else if (maxNumCpus < 0) {
        	ASMLog.warning.println("HawkCPUTemperatureProvider.initCPUProviderInfo() failed, maxNumCpus < 0");
        	cpuProviderInit = false;
        } else {
            cpuProviderInit = true;
        }
	    return cpuProviderInit;
	}

//---------------------------------------------------------------------------//
	/**
	 * Returns the default threshold value in degrees Celsius.
	 *
	 *  @return the default threshold value
	 */
	public double getCPUDefaultThresholdValue() {
        return -99.99;
	}

//---------------------------------------------------------------------------//
	/**
	 * Returns the current temperature reading in degrees Celsius. The array
	 * is constructed such that index 0 corresponds to CPU 1. If some CPU is not
	 * installed, it will return the value of <code>getCPUDefaultTemperatureValue()</code>
	 * If this CPU reading differs from the default of -99.99, then the CPU is
	 * installed.
	 * @return The current temperature of each CPU
	 */
	public double[] cpuCurrentTemperatures() throws SPException {
	    if (!initCPUProviderInfo()){
			throw new CmdFailedException("CPU Provider did not initialize correctly.");
		}
	    AlertTemperatureResponse temp_response = session.cmdHelper.getAlertTemperatureResponse();
	    // One entry per possible CPU slot, index 0 being CPU 1. This assumes installedCpus has at
	    // least maxNumCpus entries, which holds since both come from the same maxCPU() value.
	    double[] temp_array = new double[maxNumCpus];
	    for (int i=0; i<maxNumCpus; i++) {
            if (installedCpus[i]) {
                // The reading is masked to its low 16 bits, so it is treated as unsigned and is
                // never negative.
                temp_array[i] = ( ((int)temp_response.getCPUTemp(i))&0xFFFF);
                if (ASMLog.getVerboseEnabled()) {
                    ASMLog.verbose.println("HawkCPUTemperatureProvider.cpuCurrentTemperatures()  CPU "+(i+1)+" temp from response: "+temp_response.getCPUTemp(i));
                    ASMLog.verbose.println("HawkCPUTemperatureProvider.cpuCurrentTemperatures()  temp put in array: "+temp_array[i]);
                }
            } else {
                // Missing CPUs get the -99.99 sentinel, which callers use to tell an empty slot
                // from a reading.
                temp_array[i] = getCPUDefaultTemperatureValue();
                if (ASMLog.getVerboseEnabled()) {
                    ASMLog.verbose.println("HawkCPUTemperatureProvider.cpuCurrentTemperatures()  CPU "+(i+1)+" not installed.");
                }
            }
        }
	    return temp_array;
	}

//---------------------------------------------------------------------------//
	/**
	 * Returns the current temperature of the specified CPU in degrees
	 * Celsius. If the CPU is not installed, it will return the value of
	 * <code>getCPUDefaultTemperatureValue()</code>. If this CPU reading differs from the
	 * default of -99.99, then the CPU is installed.
	 * @param cpuNum
	 *            the CPU number (1 based)
	 * @return The current temperature of the specified CPU
	 * @throws DataInvalidException If an invalid CPU number was specified.
	 */
	public double cpuCurrentTemperatures(int cpuNum) throws SPException{
	    if (!initCPUProviderInfo()){
			throw new CmdFailedException("CPU Provider did not initialize correctly.");
		}
		// cpuNum is 1 based; 0 or anything above the maximum CPU count is rejected.
		if ( (cpuNum < 1) || (cpuNum > maxNumCpus) ) {
		    throw new DataInvalidException("Invalid CPU number.");
		} else {
		    if (installedCpus[cpuNum-1]) {
		        // This reads every CPU and sends a new temperature command just to pick one entry.
		        return cpuCurrentTemperatures()[cpuNum-1];
		    }
		}
		return getCPUDefaultTemperatureValue();
	}

//---------------------------------------------------------------------------//
	/**
	 * Returns the status of all CPUs. The status is determined by comparing
	 * the reading to the warning threshold: 0 if below it, 1 if the reading
	 * is not below it and is not the default temperature value, and -1 if the
	 * reading is the default temperature value (CPU not installed). The array
	 * is constructed such that index 0 corresponds to CPU 1.
	 *
	 * @return Status of the specified cpus
	 */
	public int[] getCPUStatus() throws SPException {
	    if (!initCPUProviderInfo()){
			throw new CmdFailedException("CPU Provider did not initialize correctly.");
		}
	    // The same single threshold set applies to every CPU.
	    TemperatureThresholds threshold = cpuTemperatureThresholds()[0];
	    double[] temps = cpuCurrentTemperatures();
	    int[] status = new int[maxNumCpus];
	    for (int i=0; i<maxNumCpus; i++) {
	        //first check whether the reading is in the normal range
	        if ( (temps[i] >=0) && (temps[i] < threshold.warning()) ) {
	            status[i] = 0;
	        } else if (temps[i] != getCPUDefaultTemperatureValue()) {
                //if it is not in the defined range, but is not the default
                //then it must be in warning/critical state.
                status[i] = 1;
	        } else {
	            // Reaching here means the reading equals the -99.99 sentinel, i.e. the CPU is not
	            // installed.
	            status[i] = -1;
	        }
	    }
	    return status;
	}

//---------------------------------------------------------------------------//
	/**
	 * Returns an array of the temperature thresholds for each
	 * configured CPU. The array is constructed such that index
	 * 0 corresponds to CPU 1. Only one set of thresholds is
	 * available, so this array will have only one element.
	 *
	 * @return List of thresholds
	 */
	public TemperatureThresholds[] cpuTemperatureThresholds() throws SPException {
	    // Only threshold set 1 exists, so the array always has exactly one element.
	    TemperatureThresholds[] thresholds_array = new TemperatureThresholds[1];
	    thresholds_array[0] = cpuTemperatureThresholds(1);
	    return thresholds_array;
	}

//---------------------------------------------------------------------------//
	/**
	 * Returns the specified CPU temperature thresholds.
	 *
	 * @param cpuNum
	 *            The CPU number
	 * @return The thresholds
	 * @throws DataInvalidException If an invalid CPU number is specified
	 */
	public TemperatureThresholds cpuTemperatureThresholds(int cpuNum) throws SPException {
        // Any number other than 1 is rejected, since only one threshold set is available.
        if (cpuNum != 1){
			throw new DataInvalidException("Invalid CPU number.");
		}
		MsgTemperatureThresholdResponse thresholds_cmd = session.cmdHelper.getMsgTemperatureThresholdResponse();
		// The first threshold in the cached response is used for all CPUs.
		return thresholds_cmd.getThreshold(0);
	}
	
//---------------------------------------------------------------------------//
	/**
	 * Returns the default temperature value in degrees Celsius, used
	 * for CPUs that are not installed.
	 *
	 *  @return the default temperature
	 */
	public double getCPUDefaultTemperatureValue(){
        return -99.99;
	}
	
//---------------------------------------------------------------------------//

    /**
     * getCPUStatus(int) Returns the status of a single CPU.
     * If a sensor is not installed then -1 is returned.
     * 
     * @param   index  The CPU number (1 based)
     * @return  The status of the specified CPU
     */
    
    public int getCPUStatus(int index) throws SPException {
        // index is 1 based; out-of-range values raise ArrayIndexOutOfBoundsException instead of
        // DataInvalidException, and all CPUs are read to return one status.
        return (getCPUStatus()[index-1]);
    }

//---------------------------------------------------------------------------//
}
