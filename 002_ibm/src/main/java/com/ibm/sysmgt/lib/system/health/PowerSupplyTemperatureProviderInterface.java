package com.ibm.sysmgt.lib.system.health;

import com.ibm.sysmgt.lib.exception.SPException;

/**
 * Supplies power supply temperatures to the health code; implementations report failures as
 * SPException.
 */
public interface PowerSupplyTemperatureProviderInterface {
	/* Method return all valid ps temperatures
     * @return double[] 
     * @exception SPException
     */    
    public double[] psCurrentTemperatures() throws SPException;

    /* Method return the ps temperature for a specific ps
     * @return double 
     * @exception SPException
     */    
    public double psCurrentTemperatures(int psNumber) throws SPException;

	/**
	 * Value used when a supply's temperature cannot be read.
	 */
	public double getPSDefaultTemperatureValue();
	
	/**
	 * Threshold value used when no supply threshold is available.
	 */
	public double getPSDefaultThresholdValue();

}
