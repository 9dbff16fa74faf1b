package com.ibm.sysmgt.lib.events;

/**
 * Expansion device voltage threshold event; as with the temperature variant, the caller supplies
 * the type code.
 */
public class ExpDevVoltThreshEvent extends ASMEvent {

	//
	//	voltage types
	//
	public final static byte EVT_VOLTAGE_PCI_5V_STANDBY = 0x00;
	public final static byte EVT_VOLTAGE_PCI_3V_STANDBY = 0x01;
	public final static byte EVT_VOLTAGE_PCI_3V_4SLOTS = 0x02;
	public final static byte EVT_VOLTAGE_PCI_5V_4SLOTS = 0x03;
	public final static byte EVT_VOLTAGE_2V = 0x04;
	public final static byte EVT_VOLTAGE_PCI_3V_2SLOTS = 0x05;
	public final static byte EVT_VOLTAGE_PCI_5V_2SLOTS	= 0x06;
	public final static byte EVT_VOLTAGE_12V = 0x07;
	public final static byte EVT_VOLTAGE_N12V = 0x08;
	public final static byte EVT_VOLTAGE_1V = 0x09;
	
	
	//
	//	event data
	//
	protected byte evtThreshold;
	protected byte evtVoltage;
	protected byte evtSide;

	
	/**
	 * Create a new ExpDevVoltThreshEvent with the supplied raw event data
	 * from a notification SP event.  This constructor is for non-side
	 * voltage events.
	 * @param _rawEventData the raw data in the event detail
	 * @param _type the event type
	 * @param _evtSource the event source
	 * @param _evtThreshold the threshold type
	 * @param _evtVoltage what voltage is being reported
	 */
	public ExpDevVoltThreshEvent(byte[] _rawEventData, byte _type, byte _evtSource, 
									byte _evtThreshold, byte _evtVoltage ) {
		
		// The type is passed through from the caller, so this class can report different threshold
		// types with the same group 7.
		super(_rawEventData, (byte) 7, _type, _evtSource);
		
		evtThreshold = _evtThreshold;
		evtVoltage = _evtVoltage;
		// Side defaults to 0 for non-side events, so 0 cannot be told apart from an explicit side
		// 0.
		evtSide = 0;
	}

	/**
	 * Create a new ExpDevVoltThreshEvent with the supplied raw event data
	 * from a notification SP event.  This is just like the non-side constructor
	 * with the addition of the _evtSide param to tell the side to put with 
	 * the voltage.
	 * @param _rawEventData the raw data in the event detail
	 * @param _type the event type
	 * @param _evtSource the event source
	 * @param _evtThreshold the threshold type
	 * @param _evtVoltage what voltage is being reported
	 * @param _evtSide the side to use with voltage
	 */
	public ExpDevVoltThreshEvent(byte[] _rawEventData, byte _type, byte _evtSource, 
									byte _evtThreshold, byte _evtVoltage, byte _evtSide ) {
		
		// Identical to the non-side constructor apart from the stored side.
		super(_rawEventData, (byte) 7, _type, _evtSource);
		
		evtThreshold = _evtThreshold;
		evtVoltage = _evtVoltage;
		evtSide = _evtSide;
	}


    /**
     * Returns the threshold type value for this event.
     * @return the threshold type
     */
    public byte getThresholdType()
    {
            // Raw threshold byte, not decoded here.
            return this.evtThreshold;
    }

    /**
     * Get the voltage area that is being reported on.
     * @return the voltage type
     */
    public byte getVoltageType() {
    		// Expected to match one of the EVT_VOLTAGE constants, but no check is made.
    		return evtVoltage;
    }
    
    /**
     * Get the side the voltage area is on
     * @return the side
     */
    public byte getSide() {
    	// Returns 0 when the non-side constructor was used.
    	return evtSide;
    }
	
}
