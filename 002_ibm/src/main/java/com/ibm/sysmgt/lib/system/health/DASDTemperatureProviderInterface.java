/*
 * Declares the DASD counterpart of the CPU provider: per-drive and all-drive status and
 * temperatures, plus thresholds as one TemperatureThresholds (no argument or by drive number) or
 * as an array from getAllDASDTemperatureThresholds; only the two default getters declare no
 * SPException.
 */
package com.ibm.sysmgt.lib.system.health;

import com.ibm.sysmgt.lib.exception.SPException;

public interface DASDTemperatureProviderInterface {
	  public int getDASDStatus(int DASDNumber) throws SPException;
	  public int[] getDASDStatus() throws SPException;

	  public double dasdCurrentTemperatures(int dasdnumber) throws SPException ;
	  public double[] dasdCurrentTemperatures() throws SPException ;
	
	  public double getDASDDefaultTemperatureValue();

	  public TemperatureThresholds dasdTemperatureThresholds(int dasdnumber) throws SPException;
	  public TemperatureThresholds dasdTemperatureThresholds() throws SPException ;
	  public double getDASDDefaultThresholdValue();
	  public TemperatureThresholds[] getAllDASDTemperatureThresholds() throws SPException;

}
