package com.ibm.sysmgt.lib.events;

/**
 * System watchdog event generated in the watchdog loader mode.
 */
public class WatchdogLoaderEvent extends ASMEvent
{
    public WatchdogLoaderEvent(byte[] _rawEventData, byte _evtSource) 
    {
        // Codes 3 and 18 mark a watchdog loader event.
        super(_rawEventData, (byte) 3, (byte) 18, _evtSource);
    }

}
