package com.ibm.sysmgt.lib.system.power;

import com.ibm.sysmgt.lib.exception.SPException;

import java.util.Calendar;

/**
 * Interface SystemPowerProviderInterface.
 * <P>
 * Provides access to system power attributes and functions
 *
 */
public interface SystemPowerProviderInterface
{
    // Delay before the system powers off
    public int rSPPowerOffDelay()
      throws SPException;
      
    // The time when the system will power on 
    public Calendar rSPPowerOnTime()
      throws SPException;

    // The time when the system will power on 
    public boolean wSPPowerOnTime(Calendar time)
      throws SPException;

    // The date when the system will power on 
    public boolean wSPPowerOnDate(Calendar time)
      throws SPException;

    // Clear the time when the system will power on 
    public boolean clearSPPowerOnTime ()
      throws SPException;

    // Power off with a shutdown
    public boolean wSPPowerOffWithShutdown()
      throws SPException;

    // Power off immediately, without waiting for shutdown
    public boolean wSPPowerOffNow()
      throws SPException;

    /**
     * The name suggests powering on with the CPU held; the return value is a boolean result and
     * failures throw SPException.
     */
    public boolean wSPPowerOnHoldCPU()
      throws SPException;

    public boolean wSPPowerOnNow()
      throws SPException;

    /**
     * The unit of bootDelay is not defined here. Compare it with rSPPowerOffDelay before choosing
     * values.
     */
    public boolean wSPPowerOnWithDelay(int bootDelay)
      throws SPException;
}
