package com.ibm.sysmgt.lib.events;

/**
 * Single fan failure event.  This is a notification event that
 * indicates that a fan in the system has failed.
 */
public class SingleFanFailureEvent extends ASMEvent
{
    /**
     * Create a new SingleFanFailureEvent with the supplied raw event data
     * from a notification SP event.
     * @param _rawEventData the raw data in the event detail
     * @param _evtSource the event source
     */
    public SingleFanFailureEvent(byte[] _rawEventData, byte _evtSource) 
    {
        // Codes 2 and 11 mark a single fan failure; no fan index is kept.
        super(_rawEventData, (byte) 2, 
            (byte) 11, _evtSource);
    }

}
