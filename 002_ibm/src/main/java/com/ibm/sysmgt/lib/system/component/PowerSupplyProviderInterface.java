/*
 * Contract for power supply data: a count of possible supplies, per-slot installed flags, and
 * whether redundancy is active.
 */
package com.ibm.sysmgt.lib.system.component;

import com.ibm.sysmgt.lib.exception.SPException;

public interface PowerSupplyProviderInterface
{
    int numberOfPSPossible() throws SPException;

    boolean [] PSInstalled() throws SPException;

    boolean redundantPSActive() throws SPException;
}
