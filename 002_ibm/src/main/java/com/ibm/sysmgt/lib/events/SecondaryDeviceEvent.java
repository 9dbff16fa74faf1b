package com.ibm.sysmgt.lib.events;

/**
 * Secondary device event format indicated by the SP.  This special type of event is a pass-through
 * from a non-SP device.
 */
public class SecondaryDeviceEvent extends ASMEvent
{
    /**
     * Create a new SecondaryDeviceEvent with the supplied raw event data
     * from a notification SP event.
     * @param _rawEventData the raw data in the event detail
     * @param _evtSource the event source
     */
    public SecondaryDeviceEvent(byte[] _rawEventData, byte _evtSource) 
    {
        // Codes 0 and 0 are used because the event passes through from a non-SP device.
        super(_rawEventData, (byte) 0, (byte) 0, _evtSource);
    }

}
