/*
 * Reads and writes watchdog timers for the POST, OS and loader phases, the interval counts for
 * POST and loader, and a power-off delay. It also reports the minimum and maximum allowed for each
 * timer and for the delay. Each setter returns a boolean result.
 */
package com.ibm.sysmgt.lib.system;

import com.ibm.sysmgt.lib.exception.SPException;

public interface WatchdogProviderInterface {
	public int getPOSTWatchdogTimer() throws SPException;
	public boolean setPOSTWatchdogTimer(int timer) throws SPException;
	public int getPOSTWatchdogIntervals() throws SPException;
	public boolean setPOSTWatchdogIntervals(int intervals) throws SPException;
	public int getOSWatchdogTimer() throws SPException;
	public boolean setOSWatchdogTimer(int timer) throws SPException;
	public int getLoaderWatchdogTimer() throws SPException;
	public boolean setLoaderWatchdogTimer(int timer) throws SPException; 
	public int getLoaderWatchdogIntervals() throws SPException;
	public boolean setLoaderWatchdogIntervals(int intervals) throws SPException;
	public int getPowerOffDelay() throws SPException;
	public boolean setPowerOffDelay(int delay) throws SPException;
	/**
	 * Bounds cover only the three timers and the power-off delay; the interval settings have no
	 * min or max getters here.
	 */
	public int getMinPOSTTimer() throws SPException;
	public int getMaxPOSTTimer() throws SPException;
	public int getMinOSTimer() throws SPException;
	public int getMaxOSTimer() throws SPException;
	public int getMinLoaderTimer() throws SPException;
	public int getMaxLoaderTimer() throws SPException;
	public int getMinPowerOffDelay() throws SPException;
	public int getMaxPowerOffDelay() throws SPException;
}
