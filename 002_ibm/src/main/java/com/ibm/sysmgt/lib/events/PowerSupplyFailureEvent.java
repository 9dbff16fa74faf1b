package com.ibm.sysmgt.lib.events;

/**
 * Power supply failure event.  This is a notification
 * that indicates that a single power supply has failed.
 */
public class PowerSupplyFailureEvent extends ASMEvent
{
    /** Value for when a power supply index is not known */
    public static final int UNKNOWN_UNIT = -1;
    
    /** The unit index (0 if not used) */
    private int unit = 0;
    
    /**
     * Create a new PowerSupplyFailureEvent with the supplied raw event data
     * from a notification SP event.
     * @param _rawEventData the raw data in the event detail
     * @param _evtSource the event source
     * @param _unit the unit index
     */
    public PowerSupplyFailureEvent(byte[] _rawEventData, byte _evtSource, int _unit) 
    {
        // Codes 1 and 6 mark a single power supply failure.
        super(_rawEventData, (byte) 1, 
            (byte) 6, _evtSource);
        
        // UNKNOWN_UNIT (-1) marks an unknown supply; 0 means the index is unused, and neither is
        // checked here.
        this.unit = _unit;
    }

    /**
     * Return the unit index associated with this event.  Use the UNKNOWN_UNIT
     * constant to determine if the value is unknown or the index exists.
     * @return the unit index
     */
    public int getUnit() 
    {
        return this.unit;
    }

}
