package com.ibm.sysmgt.lib.events;

/**
 * Excessive error log entries event.  This is a notification event that
 * indicates that the event log is nearing full and further events may be lost.
 */
public class ErrorLogFullEvent extends ASMEvent
{
    /** The percent full of the error log */
    private int percentFull = 0;

    /**
     * Create a new ErrorLogFullEvent with the supplied raw event data
     * from a notification SP event.
     * @param _rawEventData the raw data in the event detail
     * @param _evtSource the event source
     * @param _percentFull the percent full of the error log
     */
    public ErrorLogFullEvent(byte[] _rawEventData, byte _evtSource, int _percentFull) 
    {
        // Shares the first code 2 with ErrorLog75FullEvent but uses type 14, so the two stay
        // distinguishable.
        super(_rawEventData, (byte) 2, 
            (byte) 14, _evtSource);
        
        // Not range checked; values outside 0 to 100 are stored as given.
        this.percentFull = _percentFull;
    }

    /**
     * Return the percentage full of the error log.
     * @return the percentage
     */
    public int getPercentFull() 
    {
        return this.percentFull;
    }


}
