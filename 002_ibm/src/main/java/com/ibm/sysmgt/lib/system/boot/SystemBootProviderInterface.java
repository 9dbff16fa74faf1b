/*
 * Requests a reboot, either with shutdown or immediately, and reads or sets the PXE boot flag;
 * each call returns a boolean.
 */
package com.ibm.sysmgt.lib.system.boot;

import com.ibm.sysmgt.lib.exception.SPException;

public interface SystemBootProviderInterface {
    
    public boolean wSPRebootWithShutdown() throws SPException;
    public boolean wSPRebootNow() throws SPException;
    public boolean getPXEBootFlag() throws SPException;
    public boolean setPXEBootFlag(boolean enable) throws SPException;
}
