/*
 * A Sensor for voltages, built from a type string and index passed straight to Sensor.
 */
package com.ibm.sysmgt.lib.system.health;

public class Voltage extends Sensor
{
	/**
	 * The two constants are ready-made type strings. The constructor accepts any string.
	 */
	public static final String VOLTAGE_TYPE_SYSTEM_BOARD = "systemboard";
	
	public static final String VOLTAGE_TYPE_POWER_SUPPLY = "powersupply";
	
	public Voltage(String _type, int _index)
	{
		super(_type, _index);
	}
}
