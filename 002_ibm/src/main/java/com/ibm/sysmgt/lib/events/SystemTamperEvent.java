package com.ibm.sysmgt.lib.events;

/**
 * System tamper event.  This is a notification event that
 * indicates that the system has been tampered with.
 */
public class SystemTamperEvent extends ASMEvent
{
    /**
     * Create a new SystemTamperEvent with the supplied raw event data
     * from a notification SP event.
     * @param _rawEventData the raw data in the event detail
     * @param _evtSource the event source
     */
    public SystemTamperEvent(byte[] _rawEventData, byte _evtSource) 
    {
        // Codes 1 and 4 mark a tamper event.
        super(_rawEventData, (byte) 1, 
            (byte) 4, _evtSource);    
    }

}
