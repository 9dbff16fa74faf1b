package com.ibm.sysmgt.lib.events.polling;

import com.ibm.sysmgt.lib.protocol.dotcommand.events.ASMEventCaster;

/**
 * The ASMEventPoller requires that each polled event class implement the 
 * same "instanceof"-able interface
 **/
public interface PollingEventGenerator {
    /**
     * Called by the poller once per interval, and only while shouldPoll() returns true.
     */
    public void test();
    /**
     * Returning false makes the poller remove this generator for good.
     */
    public boolean shouldPoll();
    public void setASMEventCaster(ASMEventCaster _v);
}
