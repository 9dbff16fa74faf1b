package com.ibm.sysmgt.lib.events;

/**
 * Expansion device predictive failure event carrying a unit type and unit number.
 */
public class ExpDevPFAEvent extends ASMEvent {

	//
	//	event data
	//
	protected byte evtUnitType;
	protected byte unitNumber;

	
	/**
	 * Expansion Device Predictive Failure Analysis Event
	 * 
	 * @param _rawEventData
	 * 			  the raw data in the event detail
	 * @param _evtSource
	 * 			  the event source 
	 * @param _evtUnitType
	 * 			  the unit type
	 * @param _unitNumber
	 * 			  the unit number
	 */
	public ExpDevPFAEvent(byte[] _rawEventData, byte _evtSource, 
								byte _evtUnitType, byte _unitNumber )
	{
		// Type 40 under group 7 identifies the PFA variant.
		super(_rawEventData, (byte) 7, 
				(byte) 40, _evtSource);
		
		evtUnitType = _evtUnitType;
		unitNumber = _unitNumber;
	}


	/**
	 * Returns the unit number for this event.
	 * 
	 * @return the unit number
	 */
	public int getUnit() {
		// Sign-extended from byte, so numbers above 127 read back negative.
		return unitNumber;
	}
	
	public byte getUnitType() {
		return evtUnitType;
	}

}
