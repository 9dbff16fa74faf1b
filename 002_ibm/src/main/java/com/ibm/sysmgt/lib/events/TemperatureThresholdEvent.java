package com.ibm.sysmgt.lib.events;

/**
 * This defines an event where a temperature threshold has been exceeded.  
 * This event can be a normal or critical occurrence
 */
public class TemperatureThresholdEvent extends ASMEvent {
	/*
	 * Class Members
	 */
	private double thresholdTemperature = 0.0;
	private double observedTemperature = 0.0;
	
   /**
     * Create a new TemperatureThresholdEvent for the supplied Event
     * @param _rawEventData the raw data in the event detail
     * @param isCritical set true if the event is critical, false if normal
     * @param _evtSource the event source
     * @param _observedTemperature the observed temperature value (in Celsius)
     * @param _thresholdTemperature the threshold temperature (in Celsius)
     */
	public TemperatureThresholdEvent(byte[] _rawEventData, boolean isCritical, byte _evtSource, 
                                        double _observedTemperature, double _thresholdTemperature) 
    {
		// The base constructor takes only one code here, which is 2 for critical and 12 for
		// normal.
		super(_rawEventData, 
               isCritical ? (byte) 2 : (byte) 12, 
               _evtSource);
		// Both values are in Celsius and are not compared or checked.
		this.observedTemperature = _observedTemperature;
		this.thresholdTemperature = _thresholdTemperature;
	}

	/**
	 * This is the standard constructor that just accepts the raw data.
	 * @param _rawEventData the raw data in the event detail
	 * @param isCritical set true if the event is critical, false if normal
	 * @param _evtSource the event source
	 */
    public TemperatureThresholdEvent(byte[] _rawEventData, boolean isCritical, byte _evtSource)
    {
        
        // Both temperatures stay 0.0, so 0.0 cannot be told apart from a real reading.
        super(_rawEventData, isCritical ? (byte) 2
                    : (byte) 12, _evtSource);
    }
    
    /**
     * Returns the current temperature for this event, in Celsius.
     * @return the temperature value
     */
    public double getObservedTemperature() 
    {
        return this.observedTemperature;
    }

    /**
     * Returns the threshold temperature for this event, in Celsius.
     * @return the threshold temperature value
     */
    public double getThresholdTemperature() 
    {
        return this.thresholdTemperature;
    }

    
}
