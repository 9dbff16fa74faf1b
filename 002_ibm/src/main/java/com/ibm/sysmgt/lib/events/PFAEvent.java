package com.ibm.sysmgt.lib.events;

/**
 * Predictive Failure Alert event.  This is a notification event that
 * indicates that something has an error in the system that could cause a 
 * component failure.  This event does not have any detail of the data in it.
 */
public class PFAEvent extends ASMEvent
{
    /**
     * Create a new PFAEvent with the supplied raw event data
     * from a notification SP event.
     * @param _rawEventData the raw data in the event detail
     * @param _evtSource the event source
     */
    public PFAEvent(byte[] _rawEventData, byte _evtSource) 
    {
        // This constructor uses codes 1 and 3 with the caller's source.
        super(_rawEventData, (byte) 1, (byte) 3, 
            _evtSource);
    }

    /** 
     * Create a simple PFAEvent
     * @param _rawEventData the raw data in the event detail
     */
    public PFAEvent(byte[] _rawEventData)
    {
        // Uses different codes (3 and 23) and a fixed source 0, so the two constructors produce
        // distinguishable events.
        super(_rawEventData, (byte) 3, (byte) 23, 
              (byte) 0);
    }
    

}
