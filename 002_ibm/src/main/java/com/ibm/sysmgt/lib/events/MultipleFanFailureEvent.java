package com.ibm.sysmgt.lib.events;

/**
 * Multiple fan failure event.  This is a notification event that
 * indicates that multiple fans have failed in the system.
 */
public class MultipleFanFailureEvent extends ASMEvent
{
    /** Indicates that we do not know the number of fans in the event */
    public static final int UNKNOWN_COUNT = -1;
    
    /** The number of fans that have failed */
    private int numberOfFailures = 0;
    
    /**
     * Create a new MultipleFanFailureEvent with the supplied raw event data
     * from a notification SP event.
     * @param _rawEventData the raw data in the event detail
     * @param _evtSource the event source
     * @param _numberOfFailures the number of fans that have failed
     */
    public MultipleFanFailureEvent(byte[] _rawEventData, byte _evtSource, int _numberOfFailures) 
    {
        // Codes 1 and 5 mark multiple fan failure; the count is kept separately.
        super(_rawEventData, (byte) 1, 
            (byte) 5, _evtSource);
        
        // Stored as given; UNKNOWN_COUNT (-1) marks an unknown count and is not checked here.
        this.numberOfFailures = _numberOfFailures;
    }

    /**
     * Return the number of fans that have failed.
     * @return the number of fan failures, use the UNKNOWN_COUNT constant to see if this value is present.
     */
    public int getNumberOfFailures() 
    {
        return this.numberOfFailures;
    }

}
