package com.ibm.sysmgt.lib.system.health;

import java.util.Collection;

/**
 * Gives access to a set of sensors and to localized strings for them.
 */
public interface SensorProviderInterface {
	
	/** This method returns a collection of 
	 * sensor objects, one for each sensor
	 */
	public Collection getSensors();

	/**This method is used for getting a localized string from a resource file 
	 * using the associated key.
	 */
	public String getStringForKey(String key);

	/**This method is used for getting a localized string containing values from a 
	 * resource file using the associated key. The values can be inserted in the strings
	 * by using {0}, {1}, ..{n} corresponding to the Object[] elements. 
	 */
	public String getStringForKeyAndValues(String key, Object[] values);

}
