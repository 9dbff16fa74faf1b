package com.ibm.sysmgt.lib.events;

/**
 * VRM Failure event.  This is a notification event that
 * indicates that a VRM has failed.
 */
public class VRMFailureEvent extends ASMEvent
{
    /**
     * Create a new VRMFailureEvent with the supplied raw event data
     * from a notification SP event.
     * @param _rawEventData the raw data in the event detail
     * @param _evtSource the event source
     */
    public VRMFailureEvent(byte[] _rawEventData, byte _evtSource) 
    {
        // Codes 1 and 8 mark a VRM failure.
        super(_rawEventData, (byte) 1, 
            (byte) 8, _evtSource);
    }

}
