package com.ibm.sysmgt.lib.events;

/**
 * DASD failure event.  This is a notification event that
 * indicates that a DASD or hard drive failure has happened in the system.
 */
public class DASDFailureEvent extends ASMEvent
{
    /** Value for when a back plane index is not known */
    public static final int UNKNOWN_INDEX = -1;
    
    /** The back plane index (0 if not used) */
    private int backPlane = 0;
    
    /** The unit index (0 if not used) */
    private int unit = 0;
    
    /**
     * Create a new DASDFailureEvent with the supplied raw event data
     * from a notification SP event.
     * @param _rawEventData the raw data in the event detail
     * @param _evtSource the event source
     * @param _backPlane the back plane index
     * @param _unit the unit index
     */
    public DASDFailureEvent(byte[] _rawEventData, byte _evtSource, int _backPlane, int _unit) 
    {
        // The two byte literals are this event's fixed category and type codes; every
        // DASDFailureEvent carries the same pair whatever the raw data holds.
        super(_rawEventData, (byte) 1, 
            (byte) 7, _evtSource);
        
        // Stored as given with no range check, so a caller may pass UNKNOWN_INDEX (-1) or 0 and it
        // is kept unchanged.
        this.backPlane = _backPlane;
        this.unit = _unit;
    }

    /**
     * Return the back plane index associated with this event.  Use the UNKNOWN_INDEX
     * constant to determine if the value is unknown or the index exists.
     * @return the back plane index
     */
    public int getBackPlane() 
    {
        // May be UNKNOWN_INDEX (-1); callers must compare before using it as an index.
        return this.backPlane;
    }

    /**
     * Return the unit index associated with this event.  Use the UNKNOWN_INDEX
     * constant to determine if the value is unknown or the index exists.
     * @return the unit index
     */
    public int getUnit() 
    {
        return this.unit;
    }

}
