package com.ibm.sysmgt.lib.events;

/**
 * Expansion device power supply event carrying a status and unit number.
 */
public class ExpDevPowerEvent extends ASMEvent {

	//
	//	event data
	//
	protected byte evtPSStatus;
	protected byte unitNumber;

	
	/**
	 * Expansion Device PSU Event
	 * 
	 * @param _rawEventData
	 * 			  the raw data in the event detail
	 * @param _evtSource
	 * 			  the event source 
	 * @param _evtPSStatus
	 * 			  the status of the PSU
	 * @param _unitNumber
	 * 			  the unit number of the PSU
	 */
	public ExpDevPowerEvent(byte[] _rawEventData, byte _evtSource, byte _evtPSStatus,
					byte _unitNumber)
	{
		// Type 41 under group 7 identifies the power supply variant.
		super(_rawEventData, (byte) 7, 
				(byte) 41, _evtSource);
		
		evtPSStatus = _evtPSStatus;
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
	
	public byte getUnitStatus() {
		return evtPSStatus;
	}
}
