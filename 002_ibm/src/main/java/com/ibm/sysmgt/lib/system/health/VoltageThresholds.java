/*
 * Holds eight voltage limits as doubles: a hard shutdown, soft shutdown, warning and warning reset
 * level on both the high and the low side. Each is read and written through a getter and setter
 * pair of the same name. The fields are not declared here, so they come from Thresholds, and
 * UNKNOWN_DBL marks a threshold whose value is not known.
 */
package com.ibm.sysmgt.lib.system.health;

public class VoltageThresholds extends Thresholds 
{
    /***********************************************************
     * attributes
     ***********************************************************/

    // a UNKNOWN_DBL value represents an unknown value for a double threshold
    public	final static double UNKNOWN_DBL = -99.99;
        
    /***********************************************************
     * Getter methods - used to get the values of the thresholds
     ***********************************************************/

	public double 
    highHardShutdown() {return highHardShutdown;}
		
	public double 
    highSoftShutdown() {return highSoftShutdown;}
		
	public double 
    highWarningReset() {return highWarningReset;}
		
	public double 
    highWarning() {return highWarning;}
		
	public double 
    lowHardShutdown() {return lowHardShutdown;}
		
	public double 
    lowSoftShutdown() {return lowSoftShutdown;}
		
	public double 
    lowWarningReset() {return lowWarningReset;}
		
	public double 
    lowWarning() {return lowWarning;}
		
    /***********************************************************
     * Setter methods - used for creating consolidated thresholds
     ***********************************************************/
		
	public void 
    highHardShutdown(double _highHardShutdown)
    	{highHardShutdown = _highHardShutdown;}
		
	/**
	 * Each setter stores the value as given. None checks that low limits sit below high ones, that
	 * a reset lies between warning and shutdown, or that the value is not UNKNOWN_DBL. Any
	 * ordering among the eight values when building consolidated thresholds is left to the caller.
	 */
	public void 
    highSoftShutdown(double _highSoftShutdown)
    	{highSoftShutdown = _highSoftShutdown;}
		
	public void 
    highWarningReset(double _highWarningReset)
    	{highWarningReset = _highWarningReset;}
		
	public void 
    highWarning(double _highWarning) {highWarning = _highWarning;}
		
	public void 
    lowHardShutdown(double _lowHardShutdown) 
    	{lowHardShutdown = _lowHardShutdown;}
		
	public void 
    lowSoftShutdown(double _lowSoftShutdown)
    	{lowSoftShutdown = _lowSoftShutdown;}
		
	public void 
    lowWarningReset(double _lowWarningReset)
    	{lowWarningReset = _lowWarningReset;}
		
	public void 
    lowWarning(double _lowWarning) 
    	{lowWarning = _lowWarning;}
}
