/*
 * Power supply event carrying a unit number, with fixed ASMEvent codes 2 and 10 in both
 * constructors.
 */
package com.ibm.sysmgt.lib.events;

/**
 * Redundant Power Supply Event.
 */
public class RedundantPowerSupplyFailureEvent extends ASMEvent {

    /** The unit number of the power supply */
    int unit = 0;
    
    public RedundantPowerSupplyFailureEvent(byte[] _rawEventData, byte _evtSource, int _unit ) {
	    super(_rawEventData, (byte) 2, 
	            (byte) 10, _evtSource);
        unit = _unit;
        
	}

    /**
     * Leaves the unit at 0 when no unit number is supplied.
     */
    public RedundantPowerSupplyFailureEvent(byte[] _rawEventData, byte _evtSource ) {
        super(_rawEventData, (byte) 2, 
                (byte) 10, _evtSource);
        unit = 0;
        
    }
}
