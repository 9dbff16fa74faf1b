package com.ibm.sysmgt.lib.protocol.dotcommand;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.sysmgt.lib.SPInterfaceFactory;
import com.ibm.sysmgt.lib.StandInSP;
import com.ibm.sysmgt.lib.comm.dotcommand.DCSocketBase;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.libconfig.SvcProcIdProviderInterface;
import com.ibm.sysmgt.lib.libconfig.TimeProviderInterface;
import com.ibm.sysmgt.lib.system.SystemStatisticsProviderInterface;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HexFormat;
import java.util.TimeZone;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** SP identity, clock, time zone, DST, statistics and UUID through the factory's getters, against the SP stand-in. */
class SPIdentityAndClockTest {
    StandInSP sp;

    /**
     * A fresh SP for each test, because the tests change its state.
     */
    @BeforeEach
    void start() throws Exception {
        sp = StandInSP.start("falcon.sp", "127.0.0.31");
    }

    @AfterEach
    void stop() {
        sp.close();
    }

    @Test
    void identityClockStatisticsAndUUID() throws Exception {
        DCSocketBase base = sp.logon();
        SPInterfaceFactory factory = sp.factory(base);

        SvcProcIdProviderInterface id = factory.getSvcProcIdProvider(false);
        assertEquals("SN#23A0001", id.getTextId());
        assertEquals("ASSET-0815", id.getAssetTag());
        assertEquals("4711", id.getNumericId());
        // The set is confirmed by reading the value back, not only by the true return.
        assertTrue(id.setTextId("RACK7-SP"));
        assertEquals("RACK7-SP", id.getTextId());
        assertThrows(CmdUnsupportedException.class, id::getDirectorName, "no director id on this SP");

        TimeProviderInterface time = factory.getTimeProvider(false);
        // The SP's clock as falcon.sp sets it; nothing has written it yet in this test.
        Calendar clock = time.getTimeAndDate();
        assertEquals(2005, clock.get(Calendar.YEAR));
        assertEquals(Calendar.JUNE, clock.get(Calendar.MONTH));
        assertEquals(15, clock.get(Calendar.DAY_OF_MONTH));
        assertEquals(10, clock.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, clock.get(Calendar.MINUTE));
        assertEquals(0.0, time.getSPGMTOffset());
        assertTrue(time.getSPDSTAdjust());
        // The write must show in the next read, not only in the return value.
        assertTrue(time.setSPDSTAdjust(false));
        assertFalse(time.getSPDSTAdjust());

        SystemStatisticsProviderInterface stats = factory.getSystemStatisticsProvider(false);
        assertTrue(stats.powerOn());
        assertEquals(17, stats.restartCount());
        assertEquals(2, stats.powerOnHours());
        assertEquals(4, stats.currentState());

        assertArrayEquals(HexFormat.of().parseHex("8a3b1c2d4e5f60718293a4b5c6d7e8f9"), factory.getUUIDProvider(false).rUUID());
        base.logoff();
    }

    /** The clock is written in the caller's zone and read back as the same instant; offsets out of range are refused. */
    @Test
    void clockKeepsTheSPTimeZone() throws Exception {
        DCSocketBase base = sp.logon();
        TimeProviderInterface time = sp.factory(base).getTimeProvider(false);
        // clear() zeroes the milliseconds, so set holds whole seconds only.
        Calendar set = new GregorianCalendar(TimeZone.getTimeZone("GMT+05:30"));
        set.clear();
        set.set(2026, Calendar.MARCH, 1, 8, 15, 30);
        assertTrue(time.setTimeAndDate(set));
        // The offset is hours and minutes written as 5.30 for 5 h 30 min, not 5.5. The SP takes it
        // from the zone of the calendar that was set.
        assertEquals(5.30, time.getSPGMTOffset(), 1e-9);
        // Compared in whole seconds, since that is all the SP's clock keeps.
        assertEquals(set.getTimeInMillis() / 1000, time.getTimeAndDate().getTimeInMillis() / 1000);

        assertThrows(DataInvalidException.class, () -> time.setSPGMTOffset(99));
        // The refused offset leaves the earlier one in place.
        assertEquals(5.30, time.getSPGMTOffset(), 1e-9);
        base.logoff();
    }
}
