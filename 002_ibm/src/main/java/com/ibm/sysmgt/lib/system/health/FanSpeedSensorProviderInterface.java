package com.ibm.sysmgt.lib.system.health;

import com.ibm.sysmgt.lib.exception.SPException;

import java.util.Vector;

/**
 * Lookup and refresh operations for fan speed sensors, addressed either by sensor object or by
 * location and sequence number.
 */
public interface FanSpeedSensorProviderInterface 
{
    //-----------------------------------------------------------------
    // getFanSpeedSensors()
    //-----------------------------------------------------------------    
    // Returns all of the fan sensors on the system. 
    //-----------------------------------------------------------------    
    // Parameters: none
    // Returns   : Vector of Fan Speed Sensors
    //-----------------------------------------------------------------    
    public Vector getFanSpeedSensors()
        throws SPException;

    //-----------------------------------------------------------------
    // getFanSpeedSensor( int sequence )
    //-----------------------------------------------------------------    
    // Returns the sensor associated with the sequence number passed
    // in.
    //-----------------------------------------------------------------
    // Parameters: 
    //     sequence -- sequence number for the sensor
    // Returns   :
    //     FanSpeedSensor
    //-----------------------------------------------------------------    
    public FanSpeedSensor getFanSpeedSensor( int sequence )
        throws SPException;

    //-----------------------------------------------------------------
    // getThresholds( FanSpeedSensor sensor )
    //-----------------------------------------------------------------    
    // Returns the FanSpeedThresholds for the sensor passed in.
    //-----------------------------------------------------------------
    // Parameters: 
    //     sensor -- an existing FanSpeedSensor
    // Returns   : 
    //     FanSpeedThresholds 
    //-----------------------------------------------------------------
    public FanSpeedThresholds getThresholds( FanSpeedSensor sensor )
        throws SPException;

    //-----------------------------------------------------------------
    // getThresholds( byte location, int sequence )
    //-----------------------------------------------------------------    
    // Returns the FanSpeedThresholds for the sensor associated with the 
    // passed in location and sequence number.
    //-----------------------------------------------------------------
    // Parameters: 
    //     location -- the location of the target sensor
    //     sequence -- the sequence number of the target sensor
    // Returns   : 
    //     FanSpeedThresholds
    //-----------------------------------------------------------------    
    public FanSpeedThresholds getThresholds( byte location, int sequence )
        throws SPException;

    //-----------------------------------------------------------------
    // getCurrentReading( FanSpeedSensor sensor )
    //-----------------------------------------------------------------    
    // Returns the current reading of the sensor passed in. 
    //-----------------------------------------------------------------
    // Parameters:
    //     sensor -- the target sensor
    // Returns: 
    //     a double describing the current reading of this sensor
    //-----------------------------------------------------------------    
    public double getCurrentReading( FanSpeedSensor sensor )
        throws SPException;

    //-----------------------------------------------------------------
    // getCurrentReading( byte location, int sequence )
    //-----------------------------------------------------------------    
    // Returns the current reading of the sensor specified by location 
    // and sequence. Convenience method for getting just a sensor reading.
    //-----------------------------------------------------------------
    // Parameters:
    //     location -- specifies the location of the sensor
    //     sequence -- specifies the sequence of the sensor
    // Returns: 
    //     a double describing the current reading of the sensor at 
    //     the specified location and sequence
    //-----------------------------------------------------------------    
    public double getCurrentReading( byte location, int sequence )
        throws SPException;
    
    //-----------------------------------------------------------------
    // refreshReadings( Vector sensorList )
    //-----------------------------------------------------------------    
    // Refreshes the sensors in the passed in vector. This is a convenience
    // method for refreshing a list of sensors.
    //-----------------------------------------------------------------
    // Parameters:
    //     sensorList -- a list of sensors to be updated
    // Returns: 
    //     a vector containing the list of sensors passed in now updated
    //     with the current sensor readings
    //-----------------------------------------------------------------    
    public Vector refreshReadings( Vector sensorList )
        throws SPException;
}
