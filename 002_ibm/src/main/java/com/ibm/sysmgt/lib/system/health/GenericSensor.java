/*
 * Holds a sensor's identity and display keys and turns them into localized text through a
 * SensorStringMapper. Construction fixes the provider, number and mapper; callers then set a label
 * key and a value key, with optional insertion arrays, and getSensorLabel and getSensorValue ask
 * the mapper for plain or formatted strings depending on whether those arrays are set. Static
 * helpers derive an identifier from the number and print the keys for debugging.
 */
package com.ibm.sysmgt.lib.system.health;

import java.io.PrintStream;

public class GenericSensor
{
    /**
     * Marks a sensor built without a number; every such sensor gets -1, so their identifiers from
     * getUniqueSensorIdentifier are identical.
     */
    public static final int DEFAULT_SENSOR_NUMBER = -1;
    protected double sensorReading;
    protected byte sensorState;
    protected String sensorLabelKey;
    protected Object[] labelInsertionValues;
    protected String sensorValueKey; 
    protected Object[] valueInsertionValues;
    /**
     * The number, provider and mapper are final and fixed at construction, while the keys and
     * insertion arrays stay changeable through the setters.
     */
    protected final int sensorNumber; 
    protected final SensorProviderInterface sensorProvider;
    protected final SensorStringMapper sensorStringMapper;

    public GenericSensor(
        SensorProviderInterface _sensorProvider,
        int _sensorNumber,
        SensorStringMapper _mapper)
    {
        sensorProvider = _sensorProvider;
        sensorNumber = _sensorNumber;
        sensorStringMapper = _mapper;
    }
    
    public GenericSensor(
        SensorProviderInterface _sensorProvider,
        int _sensorNumber)
    {
            // Each constructor lacking a mapper creates its own SensorStringMapper, so sensors
            // built this way do not share one.
            this( _sensorProvider,
                _sensorNumber,
                new SensorStringMapper());
    }

    public GenericSensor(
        SensorProviderInterface _sensorProvider)
    {
       this( _sensorProvider,
          GenericSensor.DEFAULT_SENSOR_NUMBER,
          new SensorStringMapper());
    }

    public GenericSensor(
        SensorProviderInterface _sensorProvider,
        SensorStringMapper _mapper)
    {
       this( _sensorProvider,
          GenericSensor.DEFAULT_SENSOR_NUMBER,
          _mapper);
    }
        
    /**
     * Sets the value insertion objects useful 
     * when constructing an appropriate localized value string.
     */
    public final void setValueInsertionValues(
        Object [] _valueInsertionValues)
    {
        valueInsertionValues = _valueInsertionValues;
    }

    /**
      * Sets the message key for the sensor's current value.
      */
    public final void setSensorValueKey(
        String _sensorValueKey)
    {
        sensorValueKey = _sensorValueKey;
    }

    public String getSensorValue()
    {
        // A null array selects the plain lookup; any non-null array, even an empty one, goes
        // through the formatted lookup. Values pass 1 to the mapper, where labels pass 2.
        if (null == valueInsertionValues)
        {
            return sensorStringMapper.getStringForKey( 
                sensorValueKey, 1);
        }
        return sensorStringMapper.getFormattedStringForKey( 
            sensorValueKey, valueInsertionValues, 1);            
        
    }
        
    /**
     * Sets the label key for this sensor.
     */
    public final void setSensorLabelKey(
        String _sensorLabelKey)
    {
        sensorLabelKey = _sensorLabelKey;
    }

    /**
     * Sets the value insertion objects useful 
     * when constructing an appropriate localized label string.
     */
    public final void setLabelInsertionValues(
        Object [] _labelInsertionValues)
    {
        labelInsertionValues = _labelInsertionValues;
    }

    /**
     * Return the sensor's number.
     *
     * @return the sensor's number.
     */
    public final int getSensorNumber()
    {
        return sensorNumber;
    }
        
     /*
     * Returns a brief descriptive localized string for this sensor.
     */
    public final String getSensorLabel()
    {
        // Mirrors getSensorValue with the label key and label insertion values, but is final, so
        // subclasses cannot change how labels are built.
        if (null == labelInsertionValues)
        {
            return sensorStringMapper.getStringForKey( 
                sensorLabelKey, 2);
        }
        return sensorStringMapper.getFormattedStringForKey( 
            sensorLabelKey, labelInsertionValues,2);            
    }
        
    public final static String getUniqueSensorIdentifier(
        GenericSensor sensor)
    {
        StringBuffer retval = new StringBuffer();
        // The identifier is just the decimal sensor number, so sensor 7 gives "7"; keys and
        // provider play no part.
        retval.append(sensor.sensorNumber);
        return retval.toString();
    }

    public final static void printOn(
        PrintStream out,
        GenericSensor sensor)
    {
        out.println("GenericSensor:");
        out.print("\tLabel Key: \"");
        out.print(sensor.sensorLabelKey);
        out.println("\"");
        out.print("\tValue Key: \"");
        out.print(sensor.sensorValueKey);
        out.println("\"");
        // Only value insertion values are listed, one per line after two tabs and followed by a
        // blank line; label insertion values are not printed, and null keys print as null.
        out.print("\tInsertionValues:");
        if (null == sensor.valueInsertionValues)
        {
            out.println();
        }
        else
        {
            Object [] tmp = sensor.valueInsertionValues;
            for (int i = 0, length = tmp.length;
                i < length;
                ++i)
            {
                out.print("\t\t");
                out.println(tmp[i]);
            }
            out.println();
        }
    }
}
