package com.ibm.sysmgt.lib.protocol.dotcommand.system;

import com.ibm.sysmgt.lib.comm.SPCmdBase;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.system.health.TemperatureThresholds;

/**
 * Thresholds are read through the inherited getThresholds using the command codes for the
 * expansion device.
 */
public class ExpDevTemperatureProvider extends SystemTemperatureProvider {

	public ExpDevTemperatureProvider(SPCmdBase _spComm) {
		super(_spComm);
	}

	/**
	 * Get the PCI area temperature thresholds.
	 */
	public TemperatureThresholds pciAreaTemperatureThresholds()
			throws SPException {
		return getThresholds(Commands.SPC_STAT_THRSH_TEMP_PCIAREA_THRES);
	}

	/**
	 * Get the memory area temperature thresholds. Not supported by this provider.
	 * 
	 * @exception CmdUnsupportedException
	 *                always thrown.
	 */
	public TemperatureThresholds memAreaTemperatureThresholds()
			throws SPException {
		throw new CmdUnsupportedException();
	}
}
