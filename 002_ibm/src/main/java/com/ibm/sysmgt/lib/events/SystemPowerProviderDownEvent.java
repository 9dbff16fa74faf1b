package com.ibm.sysmgt.lib.events;

/**
 * This event indicates that the system power provider has gone down.
 */
public class SystemPowerProviderDownEvent extends ASMEvent {

    /** No delay information available */
    public static final int UNKNOWN_DELAY = -1;
    
    /** value to indicate the time since the provider went down */
    private int delayInSeconds = 0;
    
    /**
     * Create a new SystemPowerProviderDownEvent with the supplied raw event data.
     * @param _rawEventData the raw data in the event detail
     * @param _src the event source
     * @param _delayInSeconds the delay in seconds since the provider went down
     */
    public SystemPowerProviderDownEvent(byte[] _rawEventData, byte _src, int _delayInSeconds) {
        // Codes 3 and 20; the matching up event uses 3 and 21.
        super(_rawEventData, (byte) 3, (byte) 20, _src);
        // Stored as given; UNKNOWN_DELAY (-1) marks no delay information.
        this.delayInSeconds = _delayInSeconds;
    }
    
    /**
     * Returns the number of seconds since the system power provider has failed.
     * @return the number of seconds, or UNKNOWN_DELAY if not known
     */
    public int getDelayInSeconds() {
        return this.delayInSeconds;
    }
}
