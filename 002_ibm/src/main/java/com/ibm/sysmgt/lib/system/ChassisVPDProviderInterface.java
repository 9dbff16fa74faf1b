/*
 * Supplies the chassis machine model and serial number, either together as a ChassisVPD or one
 * field at a time.
 */
package com.ibm.sysmgt.lib.system;

import com.ibm.sysmgt.lib.exception.SPException;

public interface ChassisVPDProviderInterface {
	public ChassisVPD getChassisVPD()			throws SPException;
	public String machineModel()				throws SPException;
	public String serialNumber()				throws SPException;
}
