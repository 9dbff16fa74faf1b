package com.ibm.sysmgt.lib.events.polling;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.ibm.sysmgt.lib.StandInSP;
import com.ibm.sysmgt.lib.comm.dotcommand.DCSocketBase;
import com.ibm.sysmgt.lib.events.ASMEvent;
import com.ibm.sysmgt.lib.events.ASMEventQueueElement;
import com.ibm.sysmgt.lib.events.FuelGaugeProviderEvent;
import com.ibm.sysmgt.lib.events.NormalFanEvent;
import com.ibm.sysmgt.lib.events.PowerSupplyFailureEvent;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.protocol.dotcommand.events.ASMEventCaster;
import com.ibm.util.QueueException;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class ASMEventPollerTest {

    @Test
    void generatorsArePolledAtTheGivenIntervalUntilTheyStop() throws Exception {
        // Each cast event goes into a blocking queue, so the test can wait for it with a timeout
        // instead of sleeping.
        LinkedBlockingQueue<ASMEvent> received = new LinkedBlockingQueue<>();
        ASMEventCaster caster = new ASMEventCaster(null);
        caster.addASMEventListener(received::add);
        byte[] uuid = new byte[16];
        EventGenerator fan = new EventGenerator(caster) {
            // Counts the polls, so the first event carries 0 and the second carries 1.
            int index = 0;

            public void test() {
                try {
                    // Enqueues one fan event for each poll. The QueueException is wrapped because
                    // this test() declares no checked exceptions.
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
        // Cleared before the generator is added, so the poller finds it already stopped.
        stopped.bContinue = false;
        // 50 ms instead of the 30 s default: two polls within seconds show the interval is used
        ASMEventPoller poller = ASMEventPoller.instance(50);
        poller.addPollingEventGenerator(stopped);
        poller.addPollingEventGenerator(fan);
        try {
            // If no event arrives within 5 s, poll returns null and getIndex throws, which fails
            // the test.
            assertEquals(0, ((NormalFanEvent) received.poll(5, TimeUnit.SECONDS)).getIndex());
            assertEquals(1, ((NormalFanEvent) received.poll(5, TimeUnit.SECONDS)).getIndex());
            // Returns false because the poller has already dropped the stopped generator, so there
            // is nothing left to remove.
            assertFalse(poller.removePollingEventGenerator(stopped), "a generator that stopped polling is dropped");
        }
        finally {
            // Shut down in finally so that the poller and caster threads stop even when an
            // assertion fails.
            poller.shutdown();
            caster.shutdown();
        }
    }

    @Test
    void fuelGaugeEventsFollowEachPollsReadings() throws Exception {
        try (StandInSP sp = StandInSP.start("falcon.sp", "127.0.0.111")) {
            DCSocketBase base = sp.logon();
            LinkedBlockingQueue<ASMEvent> received = new LinkedBlockingQueue<>();
            ASMEventCaster caster = new ASMEventCaster(null);
            caster.addASMEventListener(received::add);
            ASMEventPoller poller = ASMEventPoller.instance(50);
            // The generator reads the SP's power-supply data through this session on every poll.
            poller.addPollingEventGenerator(new FuelGaugeProviderEventGenerator((DCCommSession) sp.factory(base).getSession(), caster));
            try {
                // first poll, falcon.sp 15.5.1 = 07 04: supplies 0-2 added, supply 3 (1 based) failed
                for (int i = 0; i < 3; i++) received.poll(10, TimeUnit.SECONDS);
                // The 04 in 15.5.1 is bit 2, which is supply 3 counted from 1.
                assertEquals(3, ((PowerSupplyFailureEvent) received.poll(10, TimeUnit.SECONDS)).getUnit());
                // Both writes are made while holding the lock on poller.generators, so a poll that
                // takes that lock sees both changes or neither.
                synchronized (poller.generators) { // between two polls: supply 2 fails, redundancy is lost
                    // 04 becomes 06: bit 1 is added, which is supply 2 counted from 1, while
                    // supply 3 stays failed.
                    sp.state().read("15.5.1 = 07 06");
                    sp.state().read("15.5.5 = 00");
                }
                // Only the new failure is reported; supply 3 is not reported again.
                assertEquals(2, ((PowerSupplyFailureEvent) received.poll(10, TimeUnit.SECONDS)).getUnit());
                FuelGaugeProviderEvent gauge = (FuelGaugeProviderEvent) received.poll(10, TimeUnit.SECONDS);
                assertEquals(1, gauge.getEventFlags());
                assertFalse(gauge.isRedundant());
                // 6 is binary 110, bits 1 and 2: supplies 2 and 3 counted from 1, the same mask as
                // the second byte of 15.5.1.
                assertEquals(6, gauge.getFailedPowerSupplies());
            }
            finally {
                poller.shutdown();
                caster.shutdown();
                base.logoff();
            }
        }
    }
}
