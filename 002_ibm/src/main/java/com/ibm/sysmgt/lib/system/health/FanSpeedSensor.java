/*
 * Represents one fan speed reading as a Sensor with a location code, a complex number, units of
 * RPM or percent of maximum, and optional FanSpeedThresholds. Every constructor passes 0 as the
 * first Sensor argument and either the -99.99 no-reading value or a caller's reading; those
 * without a units argument assume RPM. getSensorStatus derives a status from lastReading on each
 * call and stores it with setSensorStatus, except that a 512 status already in lastState is
 * returned as is.
 */
package com.ibm.sysmgt.lib.system.health;

public class FanSpeedSensor 
    extends Sensor 
{

    //-----------------------------------------------------------
    // Fan Speed Sensor location measurements
    //-----------------------------------------------------------    
    public final static byte FAN_SPEED_SENSOR_LOCATION_SYSTEM       = 1;
    public final static byte FAN_SPEED_SENSOR_LOCATION_CPU          = 2;
    public final static byte FAN_SPEED_SENSOR_LOCATION_POWER_SUPPLY = 3;
    public final static byte FAN_SPEED_SENSOR_LOCATION_DASD         = 4;

    //-----------------------------------------------------------
    // Fan Speed Sensor unit measurements
    //-----------------------------------------------------------
    public final static byte FAN_SPEED_SENSOR_UNITS_RPM         = 1;
    public final static byte FAN_SPEED_SENSOR_UNITS_PERCENT_MAX = 2;
        
    /**
     * Used by every constructor lacking a units argument and by FanSensorProvider before any speed
     * read succeeds.
     */
    public final static byte FAN_SPEED_SENSOR_UNITS_DEFAULT     = FAN_SPEED_SENSOR_UNITS_RPM;

    //-----------------------------------------------------------    
    // Fan Speed Sensor complex numbers
    //-----------------------------------------------------------    
    public final static short FAN_SPEED_SENSOR_COMPLEX_UNKNOWN = 0x00;

    /**
     * Constructors that take no complexNum leave this at Java's default 0, which equals
     * FAN_SPEED_SENSOR_COMPLEX_UNKNOWN.
     */
    protected short complexNumber;
        
    /**
     * Passes the -99.99 reading that getHeuristicSensorStatus treats as unknown, so
     * getSensorStatus gives -1 while lastReading stays at that value.
     */
    public FanSpeedSensor( byte location, short complexNum, int index )
    {
        super( 0, location, index, 
            Sensor.SENSOR_THRESHOLDS_UNKNOWN, -99.99, 
            FanSpeedSensor.FAN_SPEED_SENSOR_UNITS_DEFAULT );
        // Reset to unknown first, then overwritten by the setter; each constructor taking
        // complexNum repeats this two-step pattern.
        complexNumber = FanSpeedSensor.FAN_SPEED_SENSOR_COMPLEX_UNKNOWN;
        setFanComplexNumber( complexNum );
    }

    public FanSpeedSensor( byte location, short complexNum, int index, 
        double currentReading )
    {
        super( 0, location, index,
            Sensor.SENSOR_THRESHOLDS_UNKNOWN, currentReading, 
            FanSpeedSensor.FAN_SPEED_SENSOR_UNITS_DEFAULT );
        complexNumber = FanSpeedSensor.FAN_SPEED_SENSOR_COMPLEX_UNKNOWN;
        setFanComplexNumber( complexNum );
    }
        
    public FanSpeedSensor( byte location, short complexNum, int index,
        FanSpeedThresholds spThresholds, double currentReading )
    {
        super( 0, location, index,
            spThresholds, currentReading, 
            FanSpeedSensor.FAN_SPEED_SENSOR_UNITS_DEFAULT );
        complexNumber = FanSpeedSensor.FAN_SPEED_SENSOR_COMPLEX_UNKNOWN;
        setFanComplexNumber( complexNum );
    }        

    public FanSpeedSensor( byte location, short complexNum, int index,
        double currentReading, byte units )
    {
        super( 0, location, index,
            Sensor.SENSOR_THRESHOLDS_UNKNOWN, currentReading, units );
        complexNumber = FanSpeedSensor.FAN_SPEED_SENSOR_COMPLEX_UNKNOWN;
        setFanComplexNumber( complexNum );
    }
        
    public FanSpeedSensor( byte location, short complexNum, int index,
        FanSpeedThresholds spThresholds, double currentReading, byte units )
    {
        super( 0, location, index,
            spThresholds, currentReading, units );
        complexNumber = FanSpeedSensor.FAN_SPEED_SENSOR_COMPLEX_UNKNOWN;
        setFanComplexNumber( complexNum );
    }        

    public FanSpeedSensor( byte location, int index )
    {
        super( 0, location, index,
            Sensor.SENSOR_THRESHOLDS_UNKNOWN, -99.99, 
            FanSpeedSensor.FAN_SPEED_SENSOR_UNITS_DEFAULT );
        complexNumber = FanSpeedSensor.FAN_SPEED_SENSOR_COMPLEX_UNKNOWN;
    }
        
    public FanSpeedSensor( byte location, int index, 
        double currentReading )
    {
        super( 0, location, index,
            Sensor.SENSOR_THRESHOLDS_UNKNOWN, currentReading, 
            FanSpeedSensor.FAN_SPEED_SENSOR_UNITS_DEFAULT );
    }
        
    public FanSpeedSensor( byte location, int index, 
        FanSpeedThresholds spThresholds, double currentReading )
    {
        super( 0, location, index,
            spThresholds, currentReading, 
            FanSpeedSensor.FAN_SPEED_SENSOR_UNITS_DEFAULT );
    }        
    
    public FanSpeedSensor( byte location, int index,
        double currentReading, byte units )
    {
        super( 0, location, index,
            Sensor.SENSOR_THRESHOLDS_UNKNOWN, currentReading, units );
    }

    public FanSpeedSensor( byte location, int index,
        FanSpeedThresholds spThresholds, double currentReading, byte units )
    {
        super( 0, location, index,
            spThresholds, currentReading, units );
    }        

    /**
     * Widens the stored short to int; FanSensorProvider sets it to the 1-based slot, so the third
     * fan gives 3.
     */
    public int getFanComplexNumber()
    {
        return( ( int ) this.complexNumber );
    }
    
    public void setFanComplexNumber( short complexNumber )
    {
        this.complexNumber = complexNumber;
    }

    // Derives the status from the last reading: positive speed is
    // functional, zero is stopped, negative is abnormal, -99.99 is unknown.
    private int getHeuristicSensorStatus()
    {
        int retVal = -1;
        // The exact double comparison matches only the -99.99 literal itself; a reading of -99.98
        // counts as negative and yields 65536.
        if( this.lastReading != -99.99 )
        {
            // For example 1500.0 gives 0, 0.0 gives 131072 and -5.0 gives 65536.
            if( 0.0d < this.lastReading )
            {
                retVal = 0;
            }
            else if( 0.0d == this.lastReading )
            {
                retVal = 131072;
            }
            else
            {
                retVal = 65536;
            }
        }
        else
        {
            retVal = -1;
        }

        return retVal;
    }
    
    /**
     * This overwrites any status set earlier, except the 512 that FanSensorProvider sets for
     * an uninstalled fan, which is kept and returned as is.
     */
    public int getSensorStatus()
    {
        // Checking before the heuristic keeps the uninstalled marker from being replaced by a
        // speed-based status such as 131072 for a zero reading.
        if( this.lastState == 512 )
        {
            return( 512 );
        }
        int status = getHeuristicSensorStatus();
        // Writes the computed status back through setSensorStatus each time; the status is
        // recomputed from lastReading on every call rather than cached.
        setSensorStatus( status );
        return( status );
    }        
}
