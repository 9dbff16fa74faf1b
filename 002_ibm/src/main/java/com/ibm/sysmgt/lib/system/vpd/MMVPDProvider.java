/*
 * Declares a source of hardware VPD as a ModuleVPD and of firmware VPD, either by id or as a
 * collection; each call may throw SPException.
 */
package com.ibm.sysmgt.lib.system.vpd;

import com.ibm.sysmgt.lib.exception.SPException;

import java.util.Collection;

public interface MMVPDProvider {
	public ModuleVPD getHardwareVPD() throws SPException;
	public FirmwareVPDBlob getFirmwareVPD(int id) throws SPException;	
	public Collection getFirmwareVPD() throws SPException;
}
