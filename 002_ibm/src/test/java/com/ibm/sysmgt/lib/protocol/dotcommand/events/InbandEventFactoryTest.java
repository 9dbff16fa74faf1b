package com.ibm.sysmgt.lib.protocol.dotcommand.events;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.sysmgt.lib.StandInSP;
import com.ibm.sysmgt.lib.comm.dotcommand.SPBase;
import com.ibm.sysmgt.lib.events.ASMEvent;
import com.ibm.sysmgt.lib.events.TemperatureThresholdEvent;
import com.ibm.util.StringHelper;

import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import standin.sp.DriverPort;

/**
 * In-band: InbandEventFactory, built by its caller on an SPBase, turns the SP's event triggers on
 * (InbandEventTrigger) and waits through SPDriverBase (ASMEventWaiter); an event the SP stand-in raises on
 * its driver port reaches the listener decoded by InbandEventFormatter.
 */
class InbandEventFactoryTest {

    @Test
    void anEventReachesTheListenerDecoded() throws Exception {
        try (StandInSP sp = StandInSP.start("falcon.sp", "127.0.0.103")) {
            // Set before the try and cleared in its finally block, so later tests do not pick up
            // this address.
            System.setProperty("standin.driver", "127.0.0.103");
            SPBase base = SPBase.getSPBaseForInstance(0);
            base.logon();
            InbandEventFactory factory = new InbandEventFactory(base);
            LinkedBlockingQueue<ASMEvent> received = new LinkedBlockingQueue<>();
            factory.addASMEventListener(received::add);
            try {
                // falcon.sp has the temperature, voltage and fan triggers (5.2.1, 5.2.2, 5.2.9), all off at start
                assertEquals("[2, 3, 5, 11]", Arrays.toString(factory.supportedMasks()));
                // Only the first four enabled masks are compared, since the array may be longer.
                // They match the supported list because the factory turned on triggers that were
                // off at start.
                assertEquals("[2, 3, 5, 11]", Arrays.toString(Arrays.copyOf(factory.enabledMasks(), 4)));

                DriverPort.of(sp.state()).event("5.2.1", "@11 '045.0' @33 '040.0'");
                // A null from poll after the timeout would pass the cast and fail on the next
                // line.
                TemperatureThresholdEvent t = (TemperatureThresholdEvent) received.poll(10, TimeUnit.SECONDS);
                assertEquals(45.0, t.getObservedTemperature());
                assertEquals(40.0, t.getThresholdTemperature());
                assertEquals("0x8A3B1C2D4E5F60718293A4B5C6D7E8F9", StringHelper.fromByteArray(t.getUUID()));

                // a reading that is no number: the event still comes, without values
                DriverPort.of(sp.state()).event("5.2.1", "@11 'hot!!' @33 '040.0'");
                t = (TemperatureThresholdEvent) received.poll(10, TimeUnit.SECONDS);
                // An unparsable reading leaves the value at 0.0; the event is still delivered.
                assertEquals(0.0, t.getObservedTemperature());
            } finally {
                // The factory is shut down before the session it was built on is logged off.
                factory.shutdown();
                base.logoff();
                System.clearProperty("standin.driver");
            }
        }
    }
}
