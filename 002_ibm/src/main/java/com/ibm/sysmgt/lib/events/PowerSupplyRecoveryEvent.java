package com.ibm.sysmgt.lib.events;

/**
 * Power supply recovery event.  This is a notification event that
 * indicates that a power supply has become available in the system.
 */
public class PowerSupplyRecoveryEvent extends ASMEvent
{
    /** The unit number of the power supply that recovered */
    protected int unit = 0;
    
    /**
     * Create a new PowerSupplyRecoveryEvent with the supplied raw event data
     * from a notification SP event.
     * @param _rawEventData the raw data in the event detail
     * @param _evtSource the event source
     * @param _unit the unit number of the recovered component
     */
    public PowerSupplyRecoveryEvent(byte[] _rawEventData, byte _evtSource, int _unit) 
    {
        // Group 5 is shared with the other return-to-normal events; type 33 marks power supply
        // recovery.
        super(_rawEventData, (byte) 5, 
            (byte) 33, _evtSource);
        
        this.unit = _unit;
    }

    /**
     * Returns the unit number for this event.
     * @return the unit number
     */
    public int getUnit()
    {
        // Returns 0 if no unit was reported.
        return this.unit;
    }

}
