package com.ibm.sysmgt.lib.events.polling;

import com.ibm.sysmgt.lib.protocol.dotcommand.events.ASMEventCaster;
import com.ibm.util.SelfProcessingQueue;

/**
 * This abstract class serves as the default implementation, as well
 * as being a convenient base class to ensure that all EventGenerators
 * implement the PollingEventGenerator interface against which the
 * ASMEventPoller has been coded.
 **/
public abstract class EventGenerator implements PollingEventGenerator {

    /**
     * Subclasses clear this to have the poller drop them on its next pass.
     */
    protected boolean bContinue = true;

    protected ASMEventCaster eventCaster = null;

    protected SelfProcessingQueue eventQ = null;

    public EventGenerator(ASMEventCaster _eventCaster) {
        eventCaster = _eventCaster;
        // The queue is taken from the first caster only; a later setASMEventCaster changes the
        // caster put on events but not the queue they go into.
        eventQ = eventCaster.getEventQueue();
    }

    public boolean shouldPoll() {
        return bContinue;
    }
    
    
    public void setASMEventCaster(ASMEventCaster _caster) {
        eventCaster = _caster;
    }
}
