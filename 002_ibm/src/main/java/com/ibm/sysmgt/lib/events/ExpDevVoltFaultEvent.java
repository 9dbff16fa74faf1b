/*
 * Records a fault location byte for an expansion device event, passing fixed codes 7 and 42 to
 * ASMEvent.
 */
package com.ibm.sysmgt.lib.events;

public class ExpDevVoltFaultEvent extends ASMEvent {
	
	//
	//	fault locations
	//
	public static final byte EVT_VOLTFAULT_5V = 0x00;
	public static final byte EVT_VOLTFAULT_12V_A = 0x01;
	public static final byte EVT_VOLTFAULT_12V_B = 0x02;
	public static final byte EVT_VOLTFAULT_12V_C = 0x03;
	public static final byte EVT_VOLTFAULT_12V_D = 0x04;
	
	//
	//	event data
	//
	protected byte evtFaultLoc;
	
	public ExpDevVoltFaultEvent(byte[] _rawEventData, byte _evtSource, byte _evtFaultLoc ) {
		super(_rawEventData, (byte) 7,
				(byte) 42, _evtSource);
		evtFaultLoc = _evtFaultLoc;
	}

	/**
	 * Compare with the EVT_VOLTFAULT constants; the constructor stores any byte unchecked.
	 */
	public byte getFaultLocation() {
		return evtFaultLoc;
	}
}
