/*
 * Sends one alert datagram over the loopback address and checks that the singleton event factory
 * decodes it for a registered listener. The listener is added before sending, and a blocking queue
 * carries the decoded event from the delivering thread back to the test, which waits up to ten
 * seconds for it.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.events;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.sysmgt.lib.events.ASMEvent;
import com.ibm.sysmgt.lib.events.EventDetail;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.HexFormat;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class ASMIPEventFactoryTest {

    @Test
    void alertSentToPort13991IsDecodedForTheListener() throws Exception {
        LinkedBlockingQueue<ASMEvent> received = new LinkedBlockingQueue<>();
        ASMIPEventFactory.getInstance().addASMEventListener(received::add);
        // The same 32-hex-digit value fills both UUID fields, so the decoded source UUID is
        // exactly its 16 bytes.
        String source = "0123456789ABCDEF0123456789ABCDEF";
        // event code 33, condition 1 (failed), cable id 5 in the first byte of the extended data
        String param = ASMEventParam.buildASMEvent("0000", "0001", ASMEventParam.getCurrentTimeStamp(),
                ASMEventParam.getNextSequenceNum(), SendASMEvents.DEFAULT_EVENT_CODE.substring(2) + "33",
                source, source, "05" + SendASMEvents.DEFAULT_EXTENDED_DATA.substring(2));
        try (DatagramSocket ds = new DatagramSocket()) {
            SendASMEvents.send(param, ds, InetAddress.getLoopbackAddress());
        }

        ASMEvent event = received.poll(10, TimeUnit.SECONDS);
        assertEquals("RIO_PING", event.eventKey());
        assertEquals(ASMEvent.EVT_CONDITION_FAILED, event.eventCondition());
        assertArrayEquals(HexFormat.of().parseHex(source), event.getSourceUUID());
        EventDetail port = (EventDetail) event.eventDetails().nextElement();
        assertEquals("event.asm.port", port.key());
        assertEquals(5, port.value());
        // The cable id written as the first extended-data byte shows up twice: as the port detail
        // and at offset 60 of the raw detail data.
        assertEquals(5, event.detailData()[60]);
    }
}
