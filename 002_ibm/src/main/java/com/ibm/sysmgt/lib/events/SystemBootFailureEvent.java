package com.ibm.sysmgt.lib.events;

/**
 * System boot failure event.  This is a notification event that
 * indicates that the system has failed to boot.
 */
public class SystemBootFailureEvent extends ASMEvent
{
    /**
     * Create a new SystemBootFailureEvent with the supplied raw event data
     * from a notification SP event.
     * @param _rawEventData the raw data in the event detail
     * @param _evtSource the event source
     */
    public SystemBootFailureEvent(byte[] _rawEventData, byte _evtSource) 
    {
        // Codes 3 and 22 mark a boot failure.
        super(_rawEventData, (byte) 3, 
            (byte) 22, _evtSource);
    }

}
