package com.ibm.sysmgt.lib.events;

/**
 * This event indicates that the system power provider has come up.
 */
public class SystemPowerProviderUpEvent extends ASMEvent {


    /**
     * Create a new SystemPowerProviderUpEvent with the supplied raw event data.
     * @param _rawEventData the raw data in the event detail
     * @param _src the event source
     */
    public SystemPowerProviderUpEvent(byte[] _rawEventData, byte _src) {
        // Codes 3 and 21 pair with SystemPowerProviderDownEvent's 3 and 20.
        super(_rawEventData, (byte) 3, (byte) 21, _src);
    }

}
