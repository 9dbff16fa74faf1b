/*
 * Drives power off, power on, shutdown and reboot on a falcon StandInSP, checking each step
 * through the statistics provider's powerOn. It then covers the scheduled power-on time, the PXE
 * flag, the watchdog timers and the identify light. All calls share one logon and factory, and
 * each step reads state left by the one before, so the order cannot be changed freely.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.system;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.sysmgt.lib.SPInterfaceFactory;
import com.ibm.sysmgt.lib.StandInSP;
import com.ibm.sysmgt.lib.comm.dotcommand.DCSocketBase;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.system.SystemIdentifierInterface;
import com.ibm.sysmgt.lib.system.SystemStatisticsProviderInterface;
import com.ibm.sysmgt.lib.system.WatchdogProviderInterface;
import com.ibm.sysmgt.lib.system.boot.SystemBootProviderInterface;
import com.ibm.sysmgt.lib.system.power.SystemPowerProviderInterface;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Power on/off, power-off delay, power on after a delay, restart, PXE flag, watchdogs and identify LED (Falcon stand-in). */
class SystemPowerProviderTest {
    static StandInSP falcon;

    @BeforeAll
    static void start() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC")); // the stand-ins' SP time zone (4.4.2), so SP times read as stored
        falcon = StandInSP.start("falcon.sp", "127.0.0.53");
    }

    @AfterAll
    static void stop() {
        falcon.close();
        TimeZone.setDefault(null);
    }

    @Test
    void powerBootWatchdogsAndLight() throws Exception {
        DCSocketBase base = falcon.logon();
        SPInterfaceFactory factory = falcon.factory(base);
        SystemStatisticsProviderInterface statistics = factory.getSystemStatisticsProvider(false);
        SystemPowerProviderInterface power = factory.getSystemPowerProvider(false);
        SystemBootProviderInterface boot = factory.getSystemBootProvider(false);
        assertTrue(statistics.powerOn());
        assertTrue(power.wSPPowerOffNow());
        assertFalse(statistics.powerOn());
        assertTrue(power.wSPPowerOnNow());
        assertTrue(statistics.powerOn());
        assertTrue(power.wSPPowerOffWithShutdown());
        assertFalse(statistics.powerOn());
        // A reboot issued from the powered-off state leaves the system on.
        assertTrue(boot.wSPRebootNow());
        assertTrue(statistics.powerOn());

        assertEquals(45, power.rSPPowerOffDelay());
        assertEquals("2005-06-16 07:00:00", String.format("%tF %<tT", power.rSPPowerOnTime()));
        // The expected time is built from the SP's own clock plus 90 minutes, not from the host
        // clock. Formatting drops milliseconds, so both sides are compared only to the second.
        Calendar due = factory.getTimeProvider(false).getTimeAndDate();
        due.add(Calendar.MINUTE, 90);
        assertTrue(power.wSPPowerOnWithDelay(90));
        assertEquals(String.format("%tF %<tT", due), String.format("%tF %<tT", power.rSPPowerOnTime()));

        assertFalse(boot.getPXEBootFlag());
        assertTrue(boot.setPXEBootFlag(true));
        assertTrue(boot.getPXEBootFlag());

        WatchdogProviderInterface watchdog = factory.getWatchdogProvider(false);
        assertEquals(300, watchdog.getPOSTWatchdogTimer());
        assertEquals(120, watchdog.getOSWatchdogTimer());
        assertEquals(120, watchdog.getLoaderWatchdogTimer());
        assertTrue(watchdog.setPOSTWatchdogTimer(600));
        // 600 seconds reads back as 20 intervals, that is 30 seconds each.
        assertEquals(20, watchdog.getPOSTWatchdogIntervals());
        assertTrue(watchdog.setOSWatchdogTimer(5));
        // A 5-second OS timer is accepted with true but stored as 10.
        assertEquals(10, watchdog.getOSWatchdogTimer(), "raised to the minimum");
        // The watchdog provider's power-off delay is the same value the power provider reports, so
        // 90 written here reads back through rSPPowerOffDelay.
        assertTrue(watchdog.setPowerOffDelay(90));
        assertEquals(90, power.rSPPowerOffDelay());
        // Writing the interval count directly as 256 throws instead of returning false.
        assertThrows(DataInvalidException.class, () -> watchdog.setPOSTWatchdogIntervals(256));

        SystemIdentifierInterface light = factory.getSystemIdentifierInterface(false);
        assertEquals(SystemIdentifierInterface.BLUE_LIGHT_STATE_OFF, light.getBlueLightState());
        assertTrue(light.setBlueLightState(SystemIdentifierInterface.BLUE_LIGHT_STATE_BLINKING));
        assertEquals(SystemIdentifierInterface.BLUE_LIGHT_STATE_BLINKING, light.getBlueLightState());
        base.logoff();
    }
}
