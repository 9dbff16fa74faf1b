package com.ibm.sysmgt.lib.events;

/**
 * Expansion device temperature threshold event; the caller supplies the type, so one class serves
 * several threshold types.
 */
public class ExpDevTempThreshEvent extends ASMEvent {
	//
	//	temp area types
	//
	public static final byte EVT_TEMP_AMBIENT = 0x00;
	public static final byte EVT_TEMP_PCI = 0x01;
	public static final byte EVT_TEMP_PLANAR = 0x02;
	
	//
	//	event data
	//
	protected byte evtThreshold;
	protected byte evtTempArea;
	protected byte evtSide;
	
	/**
	 * Create a new ExpDevTempThreshEvent with the supplied raw event data
	 * from a notification SP event.  This constructor is for non-side
	 * temp events.
	 * @param _rawEventData the raw data in the event detail
	 * @param _type the event type
	 * @param _evtSource the event source
	 * @param _evtThreshold the threshold type
	 * @param _evtTempArea what temp area is being reported
	 */
	public ExpDevTempThreshEvent(byte[] _rawEventData, byte _type, byte _evtSource, 
									byte _evtThreshold, byte _evtTempArea ) {
		
		// Unlike the other expansion events, the type code comes from the caller, not a constant.
		super(_rawEventData, (byte) 7, _type, _evtSource);
		
		evtThreshold = _evtThreshold;
		evtTempArea = _evtTempArea;
		// Side is 0 for non-side events, so 0 cannot be told apart from an explicit side 0.
		evtSide = 0;
	}

	/**
	 * Create a new ExpDevTempThreshEvent with the supplied raw event data
	 * from a notification SP event.  This is just like the non-side constructor
	 * with the addition of the _evtSide param to tell the side to put with 
	 * temp area.
	 * @param _rawEventData the raw data in the event detail
	 * @param _type the event type
	 * @param _evtSource the event source
	 * @param _evtThreshold the threshold type
	 * @param _evtTempArea what temp area is being reported
	 * @param _evtSide the side to use with temp area
	 */
	public ExpDevTempThreshEvent(byte[] _rawEventData, byte _type, byte _evtSource, 
									byte _evtThreshold, byte _evtTempArea, byte _evtSide ) {
		
		// Same group 7 and caller-chosen type as the non-side constructor.
		super(_rawEventData, (byte) 7, _type, _evtSource);
		
		evtThreshold = _evtThreshold;
		evtTempArea = _evtTempArea;
		evtSide = _evtSide;
	}

    /**
     * Returns the threshold type value for this event.
     * @return the threshold type
     */
    public byte getThresholdType()
    {
            return this.evtThreshold;
    }

    /**
     * Get the temp area that is being reported on.
     * @return the temp area
     */
    public byte getTempArea() {
    		// Expected to match an EVT_TEMP constant, but any byte is accepted.
    		return evtTempArea;
    }
    
    /**
     * Get the side the temp area is on
     * @return the side
     */
    public byte getSide() {
    	// Returns 0 when the non-side constructor was used.
    	return evtSide;
    }

}
