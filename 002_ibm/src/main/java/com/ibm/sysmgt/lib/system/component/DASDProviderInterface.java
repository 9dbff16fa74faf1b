/*
 * Reports the DASD bus count, which SCSI IDs are in use on a given bus, and per-drive installed,
 * failed and expected flags as boolean arrays.
 */
package com.ibm.sysmgt.lib.system.component;

import com.ibm.sysmgt.lib.exception.SPException;

public interface DASDProviderInterface {	
	public int busCount() throws SPException;
	
	public boolean[] scsiIDUsed(int bus) throws SPException;
	
	public boolean[] dasdsInstalled() throws SPException;
	
	public boolean[] dasdsFailed() throws SPException;
	
	public boolean[] dasdsExpected() throws SPException;
	
}
