package com.ibm.sysmgt.lib.events;

/**
 * This event represents an event that came from an SP application.
 */
public class SystemAppEvent extends ASMEvent
{
    /** The event severity for application events  */
    protected short evtSeverity = (short)0xFFFF;
    
    /**
     * Create a new SystemAppEvent with the supplied raw event data.
     * @param _rawEventData the raw data in the event detail
     * @param _evtSource the event source 
     * @param _evtSeverity the event severity
     */
    public SystemAppEvent(byte[] _rawEventData, byte _evtSource, short _evtSeverity) 
    {
        // Codes 3 and 19 mark an SP application event.
        super(_rawEventData, (byte) 3, 
            (byte) 19, _evtSource);

        // Replaces the default 0xFFFF, which stays in place only if this constructor is bypassed.
        this.evtSeverity = _evtSeverity;
    }

    /**
     * Return the severity of the event.
     * @return the severity value
     */
    public short getSeverity() 
    {
        return this.evtSeverity;
    }
    
}
