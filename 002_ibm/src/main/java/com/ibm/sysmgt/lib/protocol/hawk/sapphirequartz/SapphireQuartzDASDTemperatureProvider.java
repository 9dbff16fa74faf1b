package com.ibm.sysmgt.lib.protocol.hawk.sapphirequartz;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.common.UtilityFormatter;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkDASDTemperatureProvider;
import com.ibm.sysmgt.lib.protocol.hawk.sapphirequartz.response.SapphireQuartzAlertTemperatureResponse;
import com.ibm.sysmgt.lib.protocol.hawk.sapphirequartz.response.SapphireQuartzMsgTemperatureThresholdResponse;
import com.ibm.sysmgt.lib.system.health.TemperatureThresholds;

/**
 * DASD temperature provider with a fixed count of three drives and a single low/high threshold
 * pair shared by all drives.
 */
public class SapphireQuartzDASDTemperatureProvider extends HawkDASDTemperatureProvider
{
	/**
	 * Slot positions in the array returned by getAllDASDTemperatureThresholds: low at slot 0, high
	 * at slot 1.
	 */
	public static final int SAPPHIRE_QUARTZ_DASD_TEMP_THRESHOLD_COUNT = 2;
	public static final int SAPPHIRE_QUARTZ_DASD_LOW_TEMP_THRESHOLD   = 0;
	public static final int SAPPHIRE_QUARTZ_DASD_HIGH_TEMP_THRESHOLD  = 1;
/**
 * Creates an SapphireQuartzDASDTemperatureProvider.
 *
 * @param _session The comm session used.
 */
public SapphireQuartzDASDTemperatureProvider(CommSession _session)
{
	super(_session);
}
/**
 * Initializes the DASD Provider information.
 *
 */
protected void initDASDProviderInfo() 
{
	// The count is hard-coded rather than queried from the SP; the status loop below relies on it
	// being at most 3, since it reads bits 3 to 3+maxNumDASDs-1 of a 6-bit array.
	maxNumDASDs         = 3;
}
/**
 * Retrieves a double array containing current temperature of all the DASDs.
 *
 * @return Returns an array containing current temperature information.
 */
public double[] dasdCurrentTemperatures() throws SPException
{	
	// Each call sends a fresh temperature alert request; nothing is cached between calls.
	SapphireQuartzAlertTemperatureResponse tempResponse = (SapphireQuartzAlertTemperatureResponse)session.cmdHelper.getAlertTemperatureResponse();
	double[] tempArray = new double[maxNumDASDs];
	for (int i = 0; i < maxNumDASDs; i++) {
		// a reading of 0.0 is replaced by the default value
		if( 0.0 == (tempArray[i] = tempResponse.getDASDTemp(i) ) )
		{
			tempArray[i] = getDASDDefaultTemperatureValue();
		}
	}
	return tempArray;
}
/**
 * Retrieves the integer array containing status information for the DASD's
 *
 * @return Returns an array containing DASD status information.
 */
public int[] getDASDStatus() throws SPException
{
	SapphireQuartzAlertTemperatureResponse atr = (SapphireQuartzAlertTemperatureResponse)session.cmdHelper.getAlertTemperatureResponse();
	// Hard shutdown, soft shutdown and warning for area 0 are merged, so a set status bit means
	// "in any alert state" without saying which.
	int statusBitmask = atr.getAreaHardShutdown(0) | atr.getAreaSoftShutdown(0) | atr.getAreaWarning(0);

	// 6 status bits; the DASD bits start at bit 3
	boolean [] dStatus = UtilityFormatter.convertIntToBooleanArray(statusBitmask, 6);
	int[] status = new int[maxNumDASDs];
	for (int i=0; i<maxNumDASDs ; i++) {
		// DASD i maps to bit 3+i, so with 3 drives bits 3, 4 and 5 are read; a fourth drive would
		// index past the 6-element array.
		if (dStatus[3+i])
			status[i]=1;
		else
			status[i]=0;
	}
	return (status);
}
/**
 * Retrieves the temperature thresholds information for the DASD's
 *
 * @return Returns a temperature threshold.
 */
public TemperatureThresholds dasdTemperatureThresholds() throws SPException
{
	// The no-argument form returns only the high threshold.
	return getHighDasdTemperatureThresholds(); 
}
/**
 * Retrieves the High or Low threshold of the DASD.
 *
 * @param index Which threshold to return: 1 for low, 2 for high.
 * @return Returns a temperature threshold
 */
public TemperatureThresholds dasdTemperatureThresholds(int index) throws SPException
{
	SapphireQuartzMsgTemperatureThresholdResponse thresholdsCmd = (SapphireQuartzMsgTemperatureThresholdResponse)session.cmdHelper.getMsgTemperatureThresholdResponse();
	// Index 1 selects the low threshold and 2 the high one, passed straight through to
	// getThreshold; these are not the 0/1 array slots declared above.
	switch (index)
	{
		case 1:
			return thresholdsCmd.getThreshold(1);
		case 2:
			return thresholdsCmd.getThreshold(2);
		default:
			// Any other index, including 0, is rejected, but only after the threshold request has
			// already been sent.
			throw new CmdUnsupportedException("SapphireQuartzDASDTemperatureProvider.dasdTemperatureThresholds(int index): MUST Specify High or Low thresholds"); 
	}
}
/**
 * Retrieves the high threshold information for the DASDs.
 *
 * @return Returns a temperature threshold.
 */
public TemperatureThresholds getHighDasdTemperatureThresholds() throws SPException
{
	SapphireQuartzMsgTemperatureThresholdResponse thresholdsCmd = (SapphireQuartzMsgTemperatureThresholdResponse)session.cmdHelper.getMsgTemperatureThresholdResponse();
	return thresholdsCmd.getThreshold(2); 
}
/**
 * Retrieves the low threshold information for the DASDs.
 *
 * @return Returns a temperature threshold.
 */
public TemperatureThresholds getLowDasdTemperatureThresholds() throws SPException
{
	SapphireQuartzMsgTemperatureThresholdResponse thresholdsCmd = (SapphireQuartzMsgTemperatureThresholdResponse)session.cmdHelper.getMsgTemperatureThresholdResponse();
	return thresholdsCmd.getThreshold(1); 
}
/**
 * Retrieves the temperature thresholds information for the DASD's
 *
 * @return Returns a TemperatureThresholds array, containing all the low/high thresholds
 */
public TemperatureThresholds[] getAllDASDTemperatureThresholds() throws SPException
{
	// Sends the threshold request twice, once for each index.
	TemperatureThresholds[] thresholdsArray = new TemperatureThresholds[SAPPHIRE_QUARTZ_DASD_TEMP_THRESHOLD_COUNT];
	thresholdsArray[SAPPHIRE_QUARTZ_DASD_LOW_TEMP_THRESHOLD] = dasdTemperatureThresholds(1);
	thresholdsArray[SAPPHIRE_QUARTZ_DASD_HIGH_TEMP_THRESHOLD] = dasdTemperatureThresholds(2);
	return thresholdsArray;
}
}
