/*
 * Answers the fuel-gauge power interface over IPMI by refusing every operation: the constructor
 * keeps nothing from the session it is given, and each read or write method, along with the
 * power-supply counts and the installed and failed arrays, throws CmdUnsupportedException at once
 * instead of returning a value. No data ever comes from this provider, so code that uses it must
 * handle that exception on every call.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.system.power;

import com.ibm.sysmgt.lib.comm.ipmi.IPMICommSession;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.system.power.FuelGaugeProviderInterface;

public class FuelGaugeProvider implements FuelGaugeProviderInterface
{
    /**
     * Constructor.
     */
    public FuelGaugeProvider(IPMICommSession _session)
    {
    }

    public int numberOfAvailablePS()
        throws SPException
    {
        // Throws before doing any work, so callers never receive a count; every method below
        // behaves the same way.
        throw new CmdUnsupportedException();
    }

    public int numberOfFailedPS()
        throws SPException
    {
        throw new CmdUnsupportedException();
    }

    public byte rVoltageFaultStatus()
        throws SPException
    {
        throw new CmdUnsupportedException();
    }

    public byte[] rPowerSupplyStatus()
        throws SPException
    {
        throw new CmdUnsupportedException();
    }

    public boolean[] getPSInstalled()
        throws SPException
    {
        throw new CmdUnsupportedException();
    }

    public boolean[] getPSFailed()
        throws SPException
    {
        throw new CmdUnsupportedException();
    }

    public boolean rRedundancyStatus()
        throws SPException
    {
        throw new CmdUnsupportedException();
    }

    public double[] rMaximumCurrentStatus()
        throws SPException
    {
        throw new CmdUnsupportedException();
    }

    /**
     * Takes no argument, and like the reads it fails with CmdUnsupportedException without writing
     * anything.
     */
    public boolean wMaximumCurrentStatus()
        throws SPException
    {
        throw new CmdUnsupportedException();
    }

    public double[] rAverageCurrentStatus()
        throws SPException
    {
        throw new CmdUnsupportedException();
    }

    public int rMaxPowerPossible()
        throws SPException
    {
        throw new CmdUnsupportedException();
    }

    public int rLowFuelThreshold()
        throws SPException
    {
        throw new CmdUnsupportedException();
    }

    public int rPowerSupplyCapacity()
        throws SPException
    {
        throw new CmdUnsupportedException();
    }

    public int rPowerSuppliesRequired()
        throws SPException
    {
        throw new CmdUnsupportedException();
    }

    public boolean rMonitorRedundancy()
        throws SPException
    {
        throw new CmdUnsupportedException();
    }

    public boolean rInLowFuelState()
        throws SPException
    {
        throw new CmdUnsupportedException();
    }

    public boolean rInOverCurrentState()
        throws SPException
    {
        throw new CmdUnsupportedException();
    }

    public boolean rRedundantPowerSupplyStatus()
        throws SPException
    {
        throw new CmdUnsupportedException();
    }

    public boolean wMonitorRedundancy(boolean enable)
        throws SPException
    {
        // The enable flag is ignored; monitoring is neither switched on nor off before the
        // exception is thrown.
        throw new CmdUnsupportedException();
    }

} // End class
