/*
 * Declares the lookups a temperature sensor provider must offer: sensor lists and single sensors
 * by area or device category, and thresholds and current readings fetched either from a
 * TemperatureSensor or from a type byte with two ids. Every method can throw SPException, so
 * callers handle a failed query at each call.
 */
package com.ibm.sysmgt.lib.system.health;

import com.ibm.sysmgt.lib.exception.SPException;

import java.util.Vector;

public interface TemperatureSensorProviderInterface
{
	public Vector getTemperatureSensors() throws SPException;

	public Vector getTemperatureSensors( byte type )throws SPException;
	/**
	 * Takes the same two values as the next overload in reverse order, so a call with an int and a
	 * byte picks an overload by argument order.
	 */
	public TemperatureSensor getTemperatureSensor( int tempSensorNum, byte type  )throws SPException;
	public TemperatureSensor getTemperatureSensor( byte type, int tempSensorNum  )throws SPException;

	public Vector getCPUTemperatureSensors() throws SPException;
	public TemperatureSensor getCPUTemperatureSensor( int cpu  )throws SPException;

	public Vector getPSTemperatureSensors() throws SPException;
	public TemperatureSensor getPSTemperatureSensor( int ps  )throws SPException;

	public Vector getDASDTemperatureSensors() throws SPException;
	public TemperatureSensor getDASDTemperatureSensor( int dasd  )throws SPException;
	
	public TemperatureSensor getSystemAmbientTemperatureSensor() throws SPException;

	public Vector getPlanarTemperatureSensors() throws SPException;

	public TemperatureSensor getCenterTemperatureSensor() throws SPException;

	public TemperatureSensor getMgmtHwTemperatureSensor() throws SPException;

	public TemperatureSensor getCPUAreaTemperatureSensor()  throws SPException;

	public TemperatureSensor getPCIAreaTemperatureSensor()  throws SPException;

	public TemperatureSensor getIOAreaTemperatureSensor()  throws SPException;

	public TemperatureSensor getMemoryAreaTemperatureSensor()  throws SPException;

	public TemperatureThresholds getThresholds( TemperatureSensor tempSensor  )throws SPException;

	/**
	 * Fetches thresholds by type byte and two ids, without needing a TemperatureSensor object
	 * first.
	 */
	public TemperatureThresholds getThresholds( byte type, int everonId,int coreId   )throws SPException;

	public double getCurrentReading( TemperatureSensor tempSensor  )throws SPException;

	public double getCurrentReading( byte type, int everonId,int coreId   )throws SPException;

	/**
	 * Takes a Vector of sensors and returns a Vector; whether the passed sensors are changed
	 * depends on the implementation.
	 */
	public Vector refreshReadings( Vector tempSensors  )throws SPException;
}
