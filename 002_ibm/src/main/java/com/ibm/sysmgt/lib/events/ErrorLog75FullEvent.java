package com.ibm.sysmgt.lib.events;

/**
 * Represents an error log 75 % full event.
 */
public class ErrorLog75FullEvent extends ASMEvent
{
    /**
     * Create a new ErrorLog75FullEvent with the supplied raw event data
     * from a notification SP event.
     * @param _rawEventData the raw data in the event detail
     * @param _evtSource the event source
     */
    public ErrorLog75FullEvent(byte[] _rawEventData, byte _evtSource) 
    {
        // Fixed codes 2 and 15 identify the 75 percent full event; no percentage field is kept,
        // unlike ErrorLogFullEvent.
        super(_rawEventData, (byte) 2, 
            (byte) 15, _evtSource);
    }

}
