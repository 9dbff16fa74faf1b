/*
 * Drives HTTPServiceProcessorAccessor against one SP started from mm.sp, which the static field
 * keeps open for both tests. The first test's assertions depend on their order, because each power
 * command changes the state that the next read checks. The second test expects a wrong password to
 * make reads throw CommConnectionException and commands return false rather than throw.
 */
package com.ibm.sysmgt.lib;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.sysmgt.lib.exception.CommConnectionException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Power and SP control through the SP's web server (port 80 of the stand-in's loopback address). */
class HTTPServiceProcessorAccessorTest {
    static StandInSP mm;

    @BeforeAll
    static void start() throws Exception {
        mm = StandInSP.start("mm.sp", "127.0.0.22");
    }

    @AfterAll
    static void stop() {
        mm.close();
    }

    @Test
    void powerAndResetThroughTheWebPages() throws Exception {
        HTTPServiceProcessorAccessor web = new HTTPServiceProcessorAccessor("127.0.0.22", "USERID", "PASSW0RD");
        assertTrue(web.pingSP());
        assertTrue(web.isServerPoweredOn());
        assertTrue(web.sendServerPowerCmd(HTTPServiceProcessorAccessor.POWEROP_OFF));
        assertFalse(web.isServerPoweredOn());
        assertTrue(web.sendServerPowerCmd(HTTPServiceProcessorAccessor.POWEROP_RESTART));
        assertTrue(web.isServerPoweredOn());

        assertFalse(web.isBladePoweredOn(2));
        // The mask 1 << 1 has the value 2, with only bit 1 set. The two reads that follow, which
        // expect blades 2 and 1 both reported on, pin down how this mask maps onto slots.
        assertTrue(web.sendBladePowerCommand(HTTPServiceProcessorAccessor.POWEROP_ON, 1 << 1));
        assertTrue(web.isBladePoweredOn(2));
        assertTrue(web.isBladePoweredOn(1));
        // The test expects a read of a slot with no blade to raise a connection exception rather
        // than return false.
        assertThrows(CommConnectionException.class, () -> web.isBladePoweredOn(9), "no blade in slot 9");

        assertTrue(web.resetSP());
    }

    @Test
    void wrongPasswordGetsNothing() {
        HTTPServiceProcessorAccessor web = new HTTPServiceProcessorAccessor("127.0.0.22", "USERID", "passw0rd");
        assertThrows(CommConnectionException.class, web::isServerPoweredOn);
        assertFalse(web.sendServerPowerCmd(HTTPServiceProcessorAccessor.POWEROP_ON));
    }
}
