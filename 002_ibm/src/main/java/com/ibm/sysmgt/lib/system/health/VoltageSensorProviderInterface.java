package com.ibm.sysmgt.lib.system.health;

import com.ibm.sysmgt.lib.exception.SPException;

import java.util.Vector;

/**
 * This is the Vector-based contract for per-sensor voltage queries. Locations are 1 for the system
 * board, 2 for VRMs and 3 for power supplies, and slot is 1..n for VRMs and 0 otherwise.
 */
public interface VoltageSensorProviderInterface {
	
	  /**
	   * @return a collection of <code>VoltageSensor</code> objects representing
	   * the system's voltage sensors.
	   */
	  public Vector getVoltageSensors() throws SPException;
	  
	  /**
	   * @param location - 1 = System board, 2 = VRMs, 3 = power supply
	   * @return a collection of <code>VoltageSensor</code> objects for voltage
	   * sensors at the specified location.
	   */
	  public Vector getVoltageSensors(byte location) throws SPException;
	  
	  /**
	   * @param _voltageSensor 
	   * @return an <code>VoltageThresholds</code> object describing the current  
	   * thresholds.
	   */
	  public VoltageThresholds getThresholds(VoltageSensor _voltageSensor) throws SPException;

	  
	  /**
	   * @param location - 1 = System board, 2 = VRMs, 3 = power supply
	   * @param type - type of voltage sensor
	   * <br> 0 = 5V
	   * <br> 1 = 3.3V
	   * @param slot - 1..n for VRMs, else 0
	   * @return an <code>VoltageThresholds</code> object describing the current  
	   * thresholds.
	   */
	  public VoltageThresholds getThresholds(byte location, int type, int slot) throws SPException;
	  
	  /**
	   * @param _voltageSensor
	   * @return the current voltage
	   */
	  public double getCurrentReading(VoltageSensor _voltageSensor) throws SPException;

	  /**
	   * @param location - 1 = System board, 2 = VRMs, 3 = power supply
	   * @param type - type of voltage sensor
	   * <br> 0 = 5V
	   * <br> 1 = 3.3V
	   * @param slot - 1..n for VRMs, else 0
	   * @return the current voltage
	   */
	  public double getCurrentReading(byte location, int type, int slot) throws SPException;
	  
	  /**
	   * @param _voltageSensors
	   * @return new/refreshed voltageSensors
	   */
	  public Vector refreshReadings(Vector _voltageSensors) throws SPException;

}
