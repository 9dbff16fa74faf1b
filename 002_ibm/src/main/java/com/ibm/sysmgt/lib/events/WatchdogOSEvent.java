package com.ibm.sysmgt.lib.events;

/**
 * This class represents OS watchdog timer expiration.
 **/
public class WatchdogOSEvent extends ASMEvent {

    public WatchdogOSEvent(byte[] _rawEventData, byte _evtSource) {
        // The two byte values are fixed per event type; the OS watchdog uses 17 where the POST
        // watchdog uses 16.
        super(_rawEventData,
                (byte) 3,
                (byte) 17,
                _evtSource);
    }
}
