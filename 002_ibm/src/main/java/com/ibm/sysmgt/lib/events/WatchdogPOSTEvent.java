package com.ibm.sysmgt.lib.events;

/**
 * This class represents POST watchdog timer expiration.
 **/
public class WatchdogPOSTEvent extends ASMEvent {

    public WatchdogPOSTEvent(byte[] _rawEventData, byte _evtSource) {
        // Same fixed first byte as the OS watchdog event, with 16 marking the POST expiration.
        super(_rawEventData,
                (byte) 3,
                (byte) 16,
                _evtSource);
    }
}
