/*
 * Wraps one fuel gauge status byte with the raw event data, under fixed ASMEvent codes 7 and 43.
 */
package com.ibm.sysmgt.lib.events;

public class ExpDevFuelGaugeEvent extends ASMEvent {
	
	public static final byte EVT_FUELGAUGE_OVERCURRENT = 0x00;
	public static final byte EVT_FUELGAUGE_NOTREDUNDANT = 0x01;
	public static final byte EVT_FUELGAUGE_LOWFUEL = 0x02;
	
	//
	//	event data
	//
	protected byte evtFuelStatus;
	
	public ExpDevFuelGaugeEvent(byte[] _rawEventData, byte _evtSource, byte _evtFuelStatus ) {
		super(_rawEventData, (byte) 7,
				(byte) 43, _evtSource);
		evtFuelStatus = _evtFuelStatus;
	}

	/**
	 * Not range-checked; compare it against the EVT_FUELGAUGE constants.
	 */
	public byte getFuelStatus() {
		return evtFuelStatus;
	}
}
