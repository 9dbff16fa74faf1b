package com.ibm.sysmgt.lib.system.health;

import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;

/**
 * TemperatureThreshold is a data class to encapsulate all of the defined
 * temperature thresholds for a device.  Thresholds are set and
 * retrieved by the TemperatureSensorProvider class.
 */
public class TemperatureThresholds extends Thresholds
{
	/**
	 * Value indicating the threshold could not be retrieved
	 */
	public static final double UNKNOWN_THRESHOLD =-99.99;

	/**
	 * Current hard threshold, for systems with both high & low.
	 */
	protected double hardShutdown =-99.99;

	/**
	 * Current soft threshold, for systems with both high & low.
	 */
	protected double softShutdown =-99.99;

	/**
	 * Current warning threshold, for systems with both high & low.
	 */
	protected double warning =-99.99;

	/**
	 * Current warning reset threshold, for systems with both high & low.
	 */
	protected double warningReset =-99.99;

	/**
	 * Prints only the high values, as hard, soft, warning, reset.
	 */
	public String toString()
	{
		StringBuffer buff = new StringBuffer();
		buff.append(highHardShutdown);
		buff.append(",");
		buff.append(highSoftShutdown);
		buff.append(",");
		buff.append(highWarning);
		buff.append(",");
		buff.append(highWarningReset);
		return(buff.toString());
	}

	/**
	 * Sets current hard threshold, for systems with both high & low.
	 */
	public void hardShutdown(double _hardShutdown) { hardShutdown=_hardShutdown;highHardShutdown=_hardShutdown; }

	/**
	 * Sets current soft threshold, for systems with both high & low.
	 */
	public void softShutdown(double _softShutdown) { softShutdown=_softShutdown;highSoftShutdown=_softShutdown; }

	/**
	 * Sets current warning threshold, for systems with both high & low.
	 */
	public void warning(double _warning) { warning=_warning;highWarning=_warning; }

	/**
	 * Sets current warning reset threshold, for systems with both high & low.
	 */
	public void warningReset(double _warningReset) { warningReset=_warningReset;highWarningReset=_warningReset; }

	/**
	 * Gets current hard threshold, for systems with both high & low.
	 */
	public double hardShutdown() { return(highHardShutdown); }

	/**
	 * Gets current soft threshold, for systems with both high & low.
	 */
	public double softShutdown() { return(highSoftShutdown); }

	/**
	 * Gets current warning threshold, for systems with both high & low.
	 */
	public double warning() { return(highWarning); }

	/**
	 * Gets current warning reset threshold, for systems with both high & low.
	 */
	public double warningReset() { return(highWarningReset); }

	/**
	 * Every low threshold getter and setter throws CmdUnsupportedException, because temperature
	 * has only high thresholds.
	 */
	public double getLowHardShutdown()
		throws SPException
	{
		throw new CmdUnsupportedException("Temperature sensors have no lower thresholds");
	}

	public double getLowSoftShutdown()
		throws SPException
	{
		throw new CmdUnsupportedException("Temperature sensors have no lower thresholds");
	}

	public double getLowWarningReset()
		throws SPException
	{
		throw new CmdUnsupportedException("Temperature sensors have no lower thresholds");
	}

	public double getLowWarning()
		throws SPException
	{
		throw new CmdUnsupportedException("Temperature sensors have no lower thresholds");
	}

	public void setLowWarningReset( double _lowWarningReset )
		throws SPException
	{
		throw new CmdUnsupportedException("Temperature sensors have no lower thresholds");
	}

	public void setLowHardShutdown( double _lowHardShutdown )
		throws SPException
	{
		throw new CmdUnsupportedException("Temperature sensors have no lower thresholds");
	}

	public void setLowSoftShutdown( double _lowSoftShutdown )
		throws SPException
	{
		throw new CmdUnsupportedException("Temperature sensors have no lower thresholds");
	}

	public void setLowWarning( double _lowWarning )
		throws SPException
	{
		throw new CmdUnsupportedException("Temperature sensors have no lower thresholds");
	}
}
