package com.ibm.sysmgt.lib.events;

/**
 * Expansion Device Fan Event.
 */
public class ExpDevFanEvent extends ASMEvent {

	/** Event Data */
	protected byte evtFanStatus;
	protected byte unitNumber;



	/**
	 * Create a new ExpDevFanEvent with the supplied raw event data from a
	 * notification SP event.
	 * 
	 * @param _rawEventData
	 *            the raw data in the event detail
	 * @param _evtSource
	 *            the event source
	 * @param _evtFanStatus
	 * 			  the status of the fan
	 * @param _unitNumber
	 * 			  the unit number of the fan
	 */
	public ExpDevFanEvent(byte[] _rawEventData, byte _evtSource,
			byte _evtFanStatus, byte _unitNumber) {
		// Expansion device events share the first code 7; 39 marks the fan variant.
		super(_rawEventData, (byte) 7,
				(byte) 39, _evtSource);

		evtFanStatus = _evtFanStatus;
		unitNumber = _unitNumber;

	}

	/**
	 * Returns the unit number for this event.
	 * 
	 * @return the unit number
	 */
	public int getUnit() {
		// The byte is widened to int with sign extension, so a unit byte of 0xFF comes back as -1.
		return unitNumber;
	}
	
	/**
	 * Raw status byte, returned without decoding.
	 */
	public byte getUnitStatus() {
		return evtFanStatus;
	}


}
