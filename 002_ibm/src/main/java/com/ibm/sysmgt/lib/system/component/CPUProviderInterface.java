/*
 * Reports CPU and VRM slot counts, which slots are populated (as boolean arrays), CPU speed and
 * the installed CPU count.
 */
package com.ibm.sysmgt.lib.system.component;

import com.ibm.sysmgt.lib.exception.SPException;

public interface CPUProviderInterface {
	public int maxCPU() throws SPException;
	public int maxVRM() throws SPException;
	public boolean[] installedCPU() throws SPException;
	public boolean[] installedVRM() throws SPException;
	public int cpuSpeed() throws SPException;
	public int getInstalledCPUCount() throws SPException;
}
