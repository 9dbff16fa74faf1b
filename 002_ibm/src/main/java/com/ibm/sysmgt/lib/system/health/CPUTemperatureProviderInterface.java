/*
 * Declares how callers read CPU health: a status and current temperature for one CPU by number or
 * for all CPUs as arrays, overtemperature thresholds likewise, and default temperature and
 * threshold values, which alone declare no SPException.
 */
package com.ibm.sysmgt.lib.system.health;

import com.ibm.sysmgt.lib.exception.SPException;

public interface CPUTemperatureProviderInterface {
	public int getCPUStatus(int CPUNumber) throws SPException;
	public int[] getCPUStatus() throws SPException;

	public double cpuCurrentTemperatures(int cpunumber) throws SPException ;
	public double[] cpuCurrentTemperatures() throws SPException ;
	
	public double getCPUDefaultTemperatureValue() ;

	// OVERTEMPERATURE THRESHOLDS
	public TemperatureThresholds cpuTemperatureThresholds(int cpunumber) throws SPException;
	public TemperatureThresholds[] cpuTemperatureThresholds() throws SPException;
	public double getCPUDefaultThresholdValue();
}
