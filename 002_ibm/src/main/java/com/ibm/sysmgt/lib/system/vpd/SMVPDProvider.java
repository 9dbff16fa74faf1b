/*
 * Contract for firmware data, as a collection or one sized blob, and for hardware module data.
 */
package com.ibm.sysmgt.lib.system.vpd;

import com.ibm.sysmgt.lib.exception.SPException;

import java.util.Collection;

public interface SMVPDProvider {

	public Collection getFirmwareVPD( ) throws SPException;
	public FirmwareVPDBlob getFirmwareVPD(int blobSize) throws SPException;
	public ModuleVPD getHardwareVPD( ) throws SPException;

}
