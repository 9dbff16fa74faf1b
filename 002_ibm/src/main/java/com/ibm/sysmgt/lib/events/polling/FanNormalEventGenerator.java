package com.ibm.sysmgt.lib.events.polling;

import com.ibm.sysmgt.lib.SPInterfaceFactory;
import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.events.ASMEventQueueElement;
import com.ibm.sysmgt.lib.events.NormalFanEvent;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.events.ASMEventCaster;
import com.ibm.sysmgt.lib.system.component.FanProviderInterface;
import com.ibm.util.QueueException;
import com.ibm.util.debug.ASMLog;

public class FanNormalEventGenerator extends EventGenerator {

    /**
     * Fan index passed to the provider for every speed reading.
     */
    protected int index = -1;

    protected FanProviderInterface provider = null;

    protected byte[] uuid = null;

    public FanNormalEventGenerator(int _index, CommSession session,
            ASMEventCaster _eventCaster) {
        super(_eventCaster);
        index = _index;
        provider = SPInterfaceFactory.getSPInterfaceFactoryForCmdBase(
                session.getBase()).getFanProvider(true);
        try {
            uuid = session.getUUID();
        } catch (SPException spe) {
            uuid = null;
        }
    }

    /**
     * This generator reports a single recovery: after one normal event, or on any error, it stops
     * polling.
     */
    public void test() {
        try {
            int speed = provider.fanSpeedPercentage(index);
            //
            // We have some fan speed.  Is it a default value?
            //
            if (provider.getDefaultFanSpeedValue() == speed) {
                return;
            }

            //
            // Not a default value.  Is it 0?  If so, do not send a
            // normal event. This normal event should appear only in the
            // case of faulty fan speed when it once was below the threshold
            // and then recovers to normal.
            //
            if (0 == speed) {
                return;
            }

            eventQ.enqueue(new ASMEventQueueElement(
                    new NormalFanEvent(index, uuid),
                    eventCaster, uuid));
            // A normal event is sent only once; after that the poller removes this generator.
            bContinue = false;
        } catch (SPException spe) {
            ASMLog.error.println("FanNormalEventGenerator.test() Caught " + spe);
            //
            // On any exception, we'll want to exit.
            //
            bContinue = false;
        } catch (QueueException e) {
            ASMLog.error.println("FanNormalEventGenerator.test() Caught " + e);
            bContinue = false;
        }
    }
}
