/*
 * Contract for a fan data source: a count of possible fans, per-fan speed as a percentage or in
 * RPM, and per-slot flags for installed, running and expected; most calls can throw SPException.
 */
package com.ibm.sysmgt.lib.system.component;

import com.ibm.sysmgt.lib.exception.SPException;

public interface FanProviderInterface
{
    int numberOfFansPossible() throws SPException;

    int []fanSpeedPercentage() throws SPException;
    int fanSpeedPercentage(int fan) throws SPException;

    boolean [] fansInstalled() throws SPException;
    boolean [] fansRunning() throws SPException;
    boolean [] fansExpected() throws SPException;

    int getDefaultFanSpeedValue();

    int []fanSpeedRPM() throws SPException;
    int fanSpeedRPM(int fanSlot) throws SPException;
}
