package com.ibm.sysmgt.lib.system.health;

import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.util.debug.ASMLog;

/**
 * Object representation of a health sensor.
 */
public abstract class Sensor {
	
	
	/** Constant used by sensors if a sensor reading is unknown */
	public static final double UNKNOWN_DBL = -99.99;
	/** Constant for normal sensor status */
	public static final int SENSOR_STATUS_NORMAL = 0x00000000;
	/** Constant for warning sensor status */
	public static final int SENSOR_STATUS_BAD = 0x00000001;
	/** Constant for warning sensor status */
	public static final int SENSOR_STATUS_WARNING = SENSOR_STATUS_BAD;
	/** Constant for critical sensor status */
	public static final int SENSOR_STATUS_CRITICAL = 0x00000002;
	/** Constant for unknown sensor status */
	public static final int SENSOR_STATUS_UNKNOWN = 0xffffffff;
	
	/** Constant for presence of an installed sensor */
	public static final int SENSOR_STATUS_PRESENCE_INSTALLED = 0x00000100;
	/** Constant for presence of a non-installed sensor */
	public static final int SENSOR_STATUS_PRESENCE_NOTINSTALLED = 0x00000200;
		

	/** Flag set if the sensor is offline */
	public static final int SENSOR_STATUS_OFFLINE = 0x00010000;
	/** Flag set if the sensor is stopped */
	public static final int SENSOR_STATUS_STOPPED = 0x00020000;


	/**
	 * The string type and index form the name key used by the Sensor(String, int) constructor.
	 */
	public static final String TYPE_UNKNOWN = "UNKNOWN";
	public static final int INDEX_UNKNOWN = 0;
	
	/** Constant location used by sensors if a sensor's actual location is unknown */
	public static final byte SENSOR_LOCATION_UNKNOWN = 0;
	/** Constant index used by sensors if a sensor's actual index is unknown */
	public static final int SENSOR_INDEX_UNKNOWN = 0;
	/** Constant type used by sensors if a sensor's actual type is unknown */
	public static final int SENSOR_TYPE_UNKNOWN = 0;
	/** Constant thresholds used by sensors if a sensor's actual thresholds are unknown */
	public static final Thresholds SENSOR_THRESHOLDS_UNKNOWN = new Thresholds();
	/** Constant reading used by sensors if a sensor's actual reading is unknown */
	public static final double SENSOR_READING_UNKNOWN = UNKNOWN_DBL;
	/** Constant unit of measure used by sensors if a sensor's actual unit of measure is unknown */
	public static final byte SENSOR_UNITS_UNKNOWN = 0;

	/**
	 * Defaults leave a sensor in the unknown state until a reading and thresholds are set, so
	 * getSensorStatus returns SENSOR_STATUS_UNKNOWN without them.
	 */
	protected String	type = "";
	protected byte 		location = SENSOR_LOCATION_UNKNOWN;
	protected int 		index = SENSOR_INDEX_UNKNOWN;
	protected int 		sensorType = SENSOR_TYPE_UNKNOWN;
	/**
	 * Every sensor without its own thresholds shares this one instance, so it must not be modified
	 * through a sensor.
	 */
	protected Thresholds	thresholds = SENSOR_THRESHOLDS_UNKNOWN;
	protected double 	currentReading = SENSOR_READING_UNKNOWN;
	protected double 	lastReading    = SENSOR_READING_UNKNOWN;
	protected boolean   isDynamic = false;
	protected byte 		unitsOfMeasure = SENSOR_UNITS_UNKNOWN;
	protected long 		lastUpdate = 0;
	/**
	 * Previous status, used for hysteresis between a warning threshold and its reset value.
	 */
	protected int 		lastState = SENSOR_STATUS_UNKNOWN;
	
	public Sensor(String _type, int _index) {
		type = _type;
		index = _index;
	}
	

    /**
     * Constructor which allows the setting of all appropriate fields,
     * including units of measure and the dynamic flag.
     */
    public Sensor(int type, byte location, int index, 
    		Thresholds thresholds, double currentReading, byte units, boolean dynamic) {
        // Thresholds must be set before the reading, because setCurrentReading evaluates status
        // against them.
        setSensorType(type);
        setSensorLocation(location);
        setIndex(index);
        setThresholds(thresholds);
        setCurrentReading(currentReading);
        setUnitsOfMeasure(units);
        
        // Assigned after setCurrentReading, so it plays no part in the initial status evaluation.
        this.isDynamic = dynamic;
    }
   
    /**
     * Constructor which allows the setting of all appropriate fields,
     * including units of measure; the sensor is not dynamic.
     */
    public Sensor(int type,
    		byte location,
    		int index, 
            Thresholds thresholds,
            double currentReading,
            byte units) {
    	
    	this(type, location, index, 
    			thresholds, currentReading, units, false);    	 
    }
    
    /**
     * Constructor setting type, location and index; thresholds, reading
     * and units of measure are unknown.
     */
    public Sensor(
            int type,
            byte location,
            int index) {
        this(type, location, index, SENSOR_THRESHOLDS_UNKNOWN, SENSOR_READING_UNKNOWN, SENSOR_UNITS_UNKNOWN);
    }
	/**
	 * Sets the sensor location.
	 * @param location  The physical location of the sensor.
	 */
	public void setSensorLocation(byte location)
	{
		this.location = location;
	}	

	/**
	 * Returns the sensor location.
	 * @return The location of the sensor.
	 */
	public byte getSensorLocation()
	{
		return location;
	}	

    /**
     * Returns the sensor type.
     */
    public String getType() {
        return type;
    }
    
	/**
	 * Sets the sensor type.
	 */
	public void setSensorType(int type)
	{
		this.sensorType = type;
	}
	
    /**
     * Returns the sensor type.
     */
    public int getSensorType() {
        return sensorType;
    }
    
	/**
	 * Sets the index.
	 */
	public void setIndex(int index)
	{
		this.index = index;
	}	

	/* ***************************************************
	*	Getter Methods
	*****************************************************/
	/**
	 * Returns the index in an integer format.  Normally invoked as the parameter in a name string.
	 * @return The index of the device as an integer.
	 */
	public int getIndex()
	{
		return this.index;
	}


	/**
	 * Sets the current reading and its timestamp.
	 * This method also updates the sensor status accordingly.
	 * @param currentReading The current reading of the sensor.
	 */
	public void setCurrentReading(double currentReading)
	{
		// Store reading and timestamp
		lastReading = currentReading;
		// Records when the value was stored, including the unknown marker, and then recomputes
		// lastState.
		lastUpdate = System.currentTimeMillis();
		// Update status
		setSensorStatus(getSensorStatus());
	}
	
	/**
	 * Returns the current reading.
	 * @return The current reading of the sensor.
	 */
	public double getCurrentReading()
	{
		// May return UNKNOWN_DBL (-99.99). Use getLastReading when an exception is wanted instead.
		return lastReading;
	}
	
	/**
	 * Returns the current reading.
	 * @return The current reading of the sensor.
	 * @exception DataInvalidException Thrown if the sensor reading is unknown.
	 */
	public double getLastReading()
	throws DataInvalidException
	{
		// An exact comparison works because the unknown marker is always stored as this same
		// constant, never computed. A genuine reading of -99.99 is treated as unknown.
		if(SENSOR_READING_UNKNOWN == lastReading)
		{
			throw new DataInvalidException("Sensor Reading Unknown");
		}
		else
		{
			return lastReading;
		}
	}

	/**
	 * Sets the status thresholds.
	 * @param thresholds The status thresholds of the sensor.
	 */
	public void setThresholds(Thresholds thresholds)
	{
		this.thresholds = thresholds;
	}
	
	/**
	 * Returns the status thresholds.
	 * @return The status thresholds of the sensor.
	 */
	public Thresholds getThresholds()
	{
		return thresholds;
	}
	
	/**
	 * Sets the units of measure.
	 * @param units The units defined for the sensor.
	 */
	public void setUnitsOfMeasure(byte units)
	{
		unitsOfMeasure = units;
	}	

	/** Returns the units of measure. */
	public byte getUnitsOfMeasure()
	{
		return unitsOfMeasure;
	}

	/**
	 * Returns the status of the sensor, based on current reading and thresholds.
	 * @return The status of the sensor as an integer.
	 */
	public int getSensorStatus()
	{
		int status = SENSOR_STATUS_UNKNOWN;
		// With unknown thresholds or reading, nothing is evaluated and the status stays
		// SENSOR_STATUS_UNKNOWN.
		if(!thresholds.isUnknown() && lastReading != SENSOR_READING_UNKNOWN)
		{
			ASMLog.verbose.println("Sensor.getSensorStatus() entered, last reading = "
																  +lastReading);

			double threshValue = SENSOR_READING_UNKNOWN;
			boolean bFoundThreshValues = false;
			try
			{
				// High side is checked first: warning reset, then warning, then soft shutdown,
				// falling back to hard shutdown. Each later level is read only if the previous one
				// was missing or was met.
				threshValue = thresholds.getHighWarningReset();
				bFoundThreshValues = true;
			}
			catch(SPException spx)
			{
				ASMLog.verbose.println("Sensor.getSensorStatus() couldn't read high warning reset threshold");
			}
			if(threshValue != SENSOR_READING_UNKNOWN)
			{
                // If the reading is at or above the warning threshold reset, it's bad
                if(lastReading >= threshValue)
                {
                	ASMLog.verbose.println("Sensor.getSensorStatus() reading >= high warning reset threshold="
																						+threshValue);
                    status = SENSOR_STATUS_BAD;
                }
			}
			
            // If we didn't find the status yet keep looking, or check the next level for bad status
			if(threshValue == SENSOR_READING_UNKNOWN || lastReading >= threshValue)
			{
				threshValue = SENSOR_READING_UNKNOWN;
				try
				{
					threshValue = thresholds.getHighWarning();
					bFoundThreshValues = true;
				}
				catch(SPException spx)
				{
					ASMLog.verbose.println("Sensor.getSensorStatus() couldn't read high warning threshold");
				}
				if(threshValue != SENSOR_READING_UNKNOWN)
				{
					// If the reading is at or above the warning threshold, it's bad
					if(lastReading >= threshValue)
					{
						ASMLog.verbose.println("Sensor.getSensorStatus() reading >= high warning threshold="
																							+threshValue);
						// Example: warning reset 60, warning 65, reading 66 gives bad. A reading
						// of 62 with a previous bad state stays bad (hysteresis).
						status = SENSOR_STATUS_BAD;
					}
					else
					{
                        // Reading lies between the warning reset and the warning threshold: it stays
                        // normal unless the sensor was already in a non-normal state.
						if(status == SENSOR_STATUS_BAD
						   &&
						   (lastState == SENSOR_STATUS_NORMAL || lastState == SENSOR_STATUS_UNKNOWN))
						{
							ASMLog.verbose.println("Sensor.getSensorStatus() found normal status between high warning and high warning reset");
							// Between reset and warning, a sensor that was normal or unknown is
							// reported normal rather than bad.
							status = SENSOR_STATUS_NORMAL;
						}
					}
				}
			}
			
            // If we didn't find the status yet keep looking, or check the next level for critical status
			if(threshValue == SENSOR_READING_UNKNOWN || lastReading >= threshValue)
			{
				threshValue = SENSOR_READING_UNKNOWN;
				try
				{
					threshValue = thresholds.getHighSoftShutdown();
					bFoundThreshValues = true;
				}
				catch(SPException spx)
				{
					ASMLog.verbose.println("Sensor.getSensorStatus() couldn't read high soft shutdown threshold");
					try
					{
						threshValue = thresholds.getHighHardShutdown();
						bFoundThreshValues = true;
					}
					catch(SPException spx2)
					{
						ASMLog.verbose.println("Sensor.getSensorStatus() couldn't read high hard shutdown threshold");
					}
				}
				if(threshValue != SENSOR_READING_UNKNOWN)
				{
					// If the reading is at or above the cutoff threshold, it's critical
					if(lastReading >= threshValue)
					{
						ASMLog.verbose.println("Sensor.getSensorStatus() reading >= high cutoff threshold="
																							+threshValue);
						// At or above the cutoff, critical overrides any warning status.
						status = SENSOR_STATUS_CRITICAL;
					}
				}
			}

            // Could we determine something with just the high-ends?
            if(status != SENSOR_STATUS_UNKNOWN)
			{
	        	// A high-side result short-circuits the low-side checks, so a reading cannot be
	        	// flagged on both sides.
	        	setSensorStatus(status);
	            return status;
			}		

            threshValue = SENSOR_READING_UNKNOWN;
			try
			{
				// Low side mirrors the high side with <= comparisons, e.g. reset 3.0, warning 2.8,
				// reading 2.9 is normal unless the sensor was already non-normal.
				threshValue = thresholds.getLowWarningReset();
				bFoundThreshValues = true;
			}
			catch(SPException spx)
			{
				ASMLog.verbose.println("Sensor.getSensorStatus() couldn't read low warning reset threshold");
			}
			if(threshValue != SENSOR_READING_UNKNOWN)
			{
                // If the reading is at or below the warning threshold reset, it's bad
                if(lastReading <= threshValue)
                {
                	ASMLog.verbose.println("Sensor.getSensorStatus() reading <= low warning reset threshold="
																						+threshValue);
                    status = SENSOR_STATUS_BAD;
                }
			}
			
            // If we didn't find the status yet keep looking, or check the next level for bad status
			if(threshValue == SENSOR_READING_UNKNOWN || lastReading <= threshValue)
			{
				threshValue = SENSOR_READING_UNKNOWN;
				try
				{
					threshValue = thresholds.getLowWarning();
					bFoundThreshValues = true;
				}
				catch(SPException spx)
				{
					ASMLog.verbose.println("Sensor.getSensorStatus() couldn't read low warning threshold");
				}
				if(threshValue != SENSOR_READING_UNKNOWN)
				{
					// If the reading is at or below the warning threshold, it's bad
					if(lastReading <= threshValue)
					{
						ASMLog.verbose.println("Sensor.getSensorStatus() reading <= low warning threshold="
																							+threshValue);
						status = SENSOR_STATUS_BAD;
					}
					else
					{
                        // Reading lies between the warning reset and the warning threshold: it stays
                        // normal unless the sensor was already in a non-normal state.
						if(status == SENSOR_STATUS_BAD
						   &&
						   (lastState == SENSOR_STATUS_NORMAL || lastState == SENSOR_STATUS_UNKNOWN))
						{
							ASMLog.verbose.println("Sensor.getSensorStatus() found normal status between low warning and low warning reset");
							status = SENSOR_STATUS_NORMAL;
						}
					}
				}
			}
			
            // If we didn't find the status yet keep looking, or check the next level for critical status
			if(threshValue == SENSOR_READING_UNKNOWN || lastReading <= threshValue)
			{
				threshValue = SENSOR_READING_UNKNOWN;
				try
				{
					threshValue = thresholds.getLowSoftShutdown();
					bFoundThreshValues = true;
				}
				catch(SPException spx)
				{
					ASMLog.verbose.println("Sensor.getSensorStatus() couldn't read low soft shutdown threshold");
					try
					{
						threshValue = thresholds.getLowHardShutdown();
						bFoundThreshValues = true;
					}
					catch(SPException spx2)
					{
						ASMLog.verbose.println("Sensor.getSensorStatus() couldn't read low hard shutdown threshold");
					}
				}
				if(threshValue != SENSOR_READING_UNKNOWN)
				{
					// If the reading is at or below the cutoff threshold, it's critical
					if(lastReading <= threshValue)
					{
						ASMLog.verbose.println("Sensor.getSensorStatus() reading <= low cutoff threshold="
																							+threshValue);
						status = SENSOR_STATUS_CRITICAL;
					}
				}
			}
			// Normal is reported only when at least one threshold could be read. A threshold equal
			// to the unknown marker still counts as found, yet is never compared.
			if(status == SENSOR_STATUS_UNKNOWN)
			{
                // Only report normal status if thresholds were available for a real reading
				if(bFoundThreshValues)
				{
					ASMLog.verbose.println("Sensor.getSensorStatus() found normal status");
					status = SENSOR_STATUS_NORMAL;
				}
			}
		}
		if(ASMLog.getWarningEnabled())
		{
			if(status == SENSOR_STATUS_UNKNOWN)
			{
				ASMLog.warning.println("Sensor.getSensorStatus() couldn't determine status");
			}
		}
    	// Every path stores the computed status so the next call's hysteresis sees it.
    	setSensorStatus(status);
        return status;
    }
	
	/**
	 * Method for setting status.
	 * @param state The status flag
	 */
    protected void setSensorStatus(int state)
    {
    	// Records the status only; unlike the reading, it is not timestamped.
    	lastState = state;
    }
    
	/**
	 * Returns the time stamp on the status of the sensor
	 * @return the System.currentTimeMillis() when the current reading was set
	 */
    public long getLastUpdateTimestamp()
    {
    	return lastUpdate;
    }
    
    public boolean isDynamic()
    {
    	return this.isDynamic;
    }

	/**
	 * Prints out a string representation of the device attributes.
	 * @return A string representation of the device object.
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer( "LIB - SYS.HEALTH -- Sensor:  type = " );
		sb.append( getSensorType() );
		sb.append( ", location = " );
		sb.append( getSensorLocation() );
		sb.append( ", index = " );
		sb.append( getIndex() );
		sb.append( ", last reading = " );
		sb.append( lastReading );
		sb.append( ", units = " );
		sb.append( getUnitsOfMeasure() );
		return sb.toString();
	}

}
