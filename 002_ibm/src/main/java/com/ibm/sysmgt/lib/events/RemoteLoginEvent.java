package com.ibm.sysmgt.lib.events;

/**
 * Remote login event.  This is a notification event that
 * indicates that a remote login has occurred.  This event does not have 
 * any detailed data and only indicates a login has occurred.
 */
public class RemoteLoginEvent extends ASMEvent
{
    /**
     * Create a new RemoteLoginEvent with the supplied raw event data
     * from a notification SP event.
     * @param _rawEventData the raw data in the event detail
     * @param _evtSource the event source
     */
    public RemoteLoginEvent(byte[] _rawEventData, byte _evtSource) 
    {
        // Codes 4 and 24 mark a remote login; no detail data is kept.
        super(_rawEventData, (byte) 4, 
            (byte) 24, _evtSource);
    }

}
