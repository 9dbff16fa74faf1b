/*
 * Holds a manufacture week and a full year.
 */
package com.ibm.sysmgt.lib.system.vpd;

public class ManufactureDate {
	public ManufactureDate(int _week, int _year)
	{
		week = _week;
		// Adds 2000 to the two-digit year, so 7 becomes 2007; the week is kept unchanged.
		year = _year + BIAS_YEAR;
	}
	
	public int getWeek()
	{
		return week;
	}
	
	public int getYear()
	{
		return year;
	}
	
	protected static int BIAS_YEAR = 2000;
	protected int week = 0;
	protected int year = 2000;
}
