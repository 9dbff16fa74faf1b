package com.ibm.sysmgt.lib.events.polling;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.ibm.sysmgt.lib.events.ASMEvent;
import com.ibm.sysmgt.lib.events.ASMEventQueueElement;
import com.ibm.sysmgt.lib.events.NormalFanEvent;
import com.ibm.sysmgt.lib.protocol.dotcommand.events.ASMEventCaster;
import com.ibm.util.QueueException;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class ASMEventPollerTest {

    @Test
    void generatorsArePolledAtTheGivenIntervalUntilTheyStop() throws Exception {
        LinkedBlockingQueue<ASMEvent> received = new LinkedBlockingQueue<>();
        ASMEventCaster caster = new ASMEventCaster(null);
        caster.addASMEventListener(received::add);
        byte[] uuid = new byte[16];
        EventGenerator fan = new EventGenerator(caster) {
            int index = 0;

            public void test() {
                try {
                    eventQ.enqueue(new ASMEventQueueElement(new NormalFanEvent(index++, uuid), eventCaster, uuid));
                }
                catch (QueueException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
        EventGenerator stopped = new EventGenerator(caster) {
            public void test() {
            }
        };
        stopped.bContinue = false;
        // 50 ms instead of the 30 s default: two polls within seconds show the interval is used
        ASMEventPoller poller = ASMEventPoller.instance(50);
        poller.addPollingEventGenerator(stopped);
        poller.addPollingEventGenerator(fan);
        try {
            assertEquals(0, ((NormalFanEvent) received.poll(5, TimeUnit.SECONDS)).getIndex());
            assertEquals(1, ((NormalFanEvent) received.poll(5, TimeUnit.SECONDS)).getIndex());
            assertFalse(poller.removePollingEventGenerator(stopped), "a generator that stopped polling is dropped");
        }
        finally {
            poller.shutdown();
            caster.shutdown();
        }
    }
}
