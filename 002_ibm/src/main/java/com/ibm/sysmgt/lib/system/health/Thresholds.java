package com.ibm.sysmgt.lib.system.health;

import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;

/**
 * Thresholds is a data class to encapsulate all of the defined
 * thresholds for a device.  Thresholds are set and
 * retrieved by the TemperatureSensorProvider class.
 */
public class Thresholds
{
    /**
     * Value indicating the threshold could not be retrieved
     */
    public static final double UNKNOWN_THRESHOLD = -99.99;

	/**
	 * Value indicating the threshold exists, but failed to be
	 * retrieved.  The caller must re-query the provider.
	 */
	public static final double FAILED_THRESHOLD = -55.55;

    /**
     * Value indicating that threshold is disabled
     */
    public static final double DISABLED_THRESHOLD = -327.68;

    /**
     * Threshold that, when surpassed, indicates an non-recoverable shutdown.
     */
    protected double highHardShutdown = Thresholds.UNKNOWN_THRESHOLD;

    /**
     * Threshold that, when surpassed, indicates an error which can cause
     * data damage or loss.
     */
    protected double highSoftShutdown = Thresholds.UNKNOWN_THRESHOLD;

    /**
     * Threshold that, when NOT surpassed,  previously 
     * issued thresholds are reset.
     */
    protected double highWarningReset = Thresholds.UNKNOWN_THRESHOLD;

    /**
     * Threshold that, when surpassed, indicates a non-error condition.
     */
    protected double highWarning = Thresholds.UNKNOWN_THRESHOLD;

    /**
     * Threshold that, when surpassed, indicates an non-recoverable shutdown.
     */
    protected double lowHardShutdown = Thresholds.UNKNOWN_THRESHOLD;

    /**
     * Threshold that, when surpassed, indicates an error which can cause
     * data damage or loss.
     */
    protected double lowSoftShutdown = Thresholds.UNKNOWN_THRESHOLD;

    /**
     * Threshold that, when NOT surpassed,  previously 
     * issued thresholds are reset.
     */
    protected double lowWarningReset = Thresholds.UNKNOWN_THRESHOLD;

    /**
     * Threshold that, when surpassed, indicates a non-error condition.
     */
    protected double lowWarning = Thresholds.UNKNOWN_THRESHOLD;

    /**
     * Selector codes for each threshold, counting from 0x01 for low warning reset up to 0x08 for
     * high hard shutdown.
     */
    public static final byte HIGH_HARD_SHUTDOWN = 0x08;
    public static final byte HIGH_SOFT_SHUTDOWN = 0x07;
    public static final byte HIGH_WARNING = 0x06;
    public static final byte HIGH_WARNING_RESET = 0x05;
    public static final byte LOW_HARD_SHUTDOWN = 0x04;
    public static final byte LOW_SOFT_SHUTDOWN = 0x03;
    public static final byte LOW_WARNING = 0x02;
    public static final byte LOW_WARNING_RESET = 0x01;

    /**
     * Prints low and high pairs as (low,high) for hard, soft, warning, then reset.
     */
    public String toString()
    {
        StringBuffer buff = new StringBuffer();
        buff.append("(");
        buff.append(lowHardShutdown);
        buff.append(",");
        buff.append(highHardShutdown);
        buff.append(")");
        buff.append(",");
        buff.append("(");
        buff.append(lowSoftShutdown);
        buff.append(",");
        buff.append(highSoftShutdown);
        buff.append(")");
        buff.append(",");
        buff.append("(");
        buff.append(lowWarning);
        buff.append(",");
        buff.append(highWarning);
        buff.append(")");
        buff.append(",");
        buff.append("(");
        buff.append(lowWarningReset);
        buff.append(",");
        buff.append(highWarningReset);
        buff.append(")");
        return (buff.toString());
    }

    /**
     * Each getter throws rather than returns a marker value; see checkThresholdValidity.
     */
    public double getHighHardShutdown()
            throws SPException
    {
        checkThresholdValidity(highHardShutdown);
        return (highHardShutdown);
    }

    public double getHighSoftShutdown()
            throws SPException
    {
        checkThresholdValidity(highSoftShutdown);
        return (highSoftShutdown);
    }

    public double getHighWarningReset()
            throws SPException
    {
        checkThresholdValidity(highWarningReset);
        return (highWarningReset);
    }

    public double getHighWarning()
            throws SPException
    {
        checkThresholdValidity(highWarning);
        return (highWarning);
    }

    public double getLowHardShutdown()
            throws SPException
    {
        checkThresholdValidity(lowHardShutdown);
        return (lowHardShutdown);
    }

    public double getLowSoftShutdown()
            throws SPException
    {
        checkThresholdValidity(lowSoftShutdown);
        return (lowSoftShutdown);
    }

    public double getLowWarningReset()
            throws SPException
    {
        checkThresholdValidity(lowWarningReset);
        return (lowWarningReset);
    }

    public double getLowWarning()
            throws SPException
    {
        checkThresholdValidity(lowWarning);
        return (lowWarning);
    }

    /**
     * Setters store any value, markers included, with no check.
     */
    public void setHighHardShutdown(double _highHardShutdown)
            throws SPException
    {
        highHardShutdown = _highHardShutdown;
    }

    public void setHighSoftShutdown(double _highSoftShutdown)
            throws SPException
    {
        highSoftShutdown = _highSoftShutdown;
    }

    public void setHighWarningReset(double _highWarningReset)
            throws SPException
    {
        highWarningReset = _highWarningReset;
    }

    public void setHighWarning(double _highWarning)
            throws SPException
    {
        highWarning = _highWarning;
    }

    public void setLowHardShutdown(double _lowHardShutdown)
            throws SPException
    {
        lowHardShutdown = _lowHardShutdown;
    }

    public void setLowSoftShutdown(double _lowSoftShutdown)
            throws SPException
    {
        lowSoftShutdown = _lowSoftShutdown;
    }

    public void setLowWarningReset(double _lowWarningReset)
            throws SPException
    {
        lowWarningReset = _lowWarningReset;
    }

    public void setLowWarning(double _lowWarning)
            throws SPException
    {
        lowWarning = _lowWarning;
    }

    /**
     * True only when all eight thresholds still hold UNKNOWN_THRESHOLD; one known value makes this
     * false.
     */
    public boolean isUnknown()
    {
        if (highHardShutdown == Thresholds.UNKNOWN_THRESHOLD &&
                lowHardShutdown == Thresholds.UNKNOWN_THRESHOLD &&
                highSoftShutdown == Thresholds.UNKNOWN_THRESHOLD &&
                lowSoftShutdown == Thresholds.UNKNOWN_THRESHOLD &&
                highWarningReset == Thresholds.UNKNOWN_THRESHOLD &&
                lowWarningReset == Thresholds.UNKNOWN_THRESHOLD &&
                highWarning == Thresholds.UNKNOWN_THRESHOLD &&
                lowWarning == Thresholds.UNKNOWN_THRESHOLD)
        {
            return (true);
        }
        else
        {
            return (false);
        }
    }

    /**
     * Maps each marker value to its own exception: unknown gives CmdUnsupportedException, failed
     * gives CmdFailedException (query again), disabled gives DataInvalidException. Any other value
     * returns true.
     */
    protected boolean checkThresholdValidity(double threshold)
        throws SPException
     {
         if (threshold == Thresholds.UNKNOWN_THRESHOLD)
         {
             throw new CmdUnsupportedException("Threshold not supported");
         }

         if (threshold == Thresholds.FAILED_THRESHOLD)
         {
             throw new CmdFailedException ("Threshold not retrieved from mgmt hw.  Must re-query!");
         }

         if (threshold == Thresholds.DISABLED_THRESHOLD)
         {
             throw new DataInvalidException ("Threshold is disabled");
         }

         return(true);
     }
}
