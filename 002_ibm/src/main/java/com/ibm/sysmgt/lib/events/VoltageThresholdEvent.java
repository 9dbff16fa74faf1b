package com.ibm.sysmgt.lib.events;

/**
 * This defines an event where a voltage threshold has been exceeded.  
 * This event can be a normal or critical occurrence
 */
public class VoltageThresholdEvent extends ASMEvent {
	/*
	 * Class Members
	 */
	private double thresholdVoltage = 0.0;
	private double observedVoltage = 0.0;
	
   /**
     * Create a new VoltageThresholdEvent for the supplied Event
     * @param _rawEventData the raw data in the event detail
     * @param isCritical set true if the event is critical, false if normal
     * @param _evtSource the event source
     * @param _observedVoltage the observed voltage value
     * @param _thresholdVoltage the threshold voltage
     */
	public VoltageThresholdEvent(byte[] _rawEventData, boolean isCritical, byte _evtSource, 
                                        double _observedVoltage, double _thresholdVoltage) 
    {
		// Critical uses code 3 and normal uses 13, mirroring the temperature event's 2 and 12.
		super(_rawEventData, isCritical ? (byte) 3 : 
            (byte) 13, _evtSource);
		// Neither value is checked against the other.
		this.observedVoltage = _observedVoltage;
		this.thresholdVoltage = _thresholdVoltage;
	}

	/**
	 * This is the standard constructor that just accepts the raw data.
	 * @param _rawEventData the raw data in the event detail
	 * @param isCritical set true if the event is critical, false if normal
	 * @param _evtSource the event source
	 */
    public VoltageThresholdEvent(byte[] _rawEventData, boolean isCritical, byte _evtSource)
    {
        // Leaves both voltages at 0.0.
        super(_rawEventData, isCritical ? (byte) 3 : 
            (byte) 13, _evtSource);        
    }
    
    /**
     * Returns the current voltage for this event.
     * @return the voltage value
     */
    public double getObservedVoltage() 
    {
        return this.observedVoltage;
    }

    /**
     * Returns the threshold voltage for this event.
     * @return the threshold voltage value
     */
    public double getThresholdVoltage() 
    {
        return this.thresholdVoltage;
    }

    
}
