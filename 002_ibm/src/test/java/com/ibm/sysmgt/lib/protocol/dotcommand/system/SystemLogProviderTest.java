/*
 * Reads, extends and clears the SP event log and reads the component and component-activity logs,
 * once on a falcon StandInSP and once on an mm one, both started for the whole class. Log times
 * are compared as formatted strings in the JVM default zone, which start() sets before any
 * instance starts and stop() resets afterwards. Order matters in the falcon test: the alert is
 * posted and read back before clearLog empties the log.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.system;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.sysmgt.lib.SPInterfaceFactory;
import com.ibm.sysmgt.lib.StandInSP;
import com.ibm.sysmgt.lib.comm.dotcommand.DCSocketBase;
import com.ibm.sysmgt.lib.exception.UninitializedLogException;
import com.ibm.sysmgt.lib.protocol.dotcommand.bladecenter.BladeCenterComponentLogEntry;
import com.ibm.sysmgt.lib.protocol.dotcommand.bladecenter.BladeCenterLogEntry;
import com.ibm.sysmgt.lib.protocol.dotcommand.libconfig.EventForwardingStaticConfigProvider;
import com.ibm.sysmgt.lib.system.component.ComponentActivityLogEntry;
import com.ibm.sysmgt.lib.system.component.ComponentLogEntry;
import com.ibm.sysmgt.lib.system.component.ComponentLogProvider;
import com.ibm.sysmgt.lib.system.log.LogEntry;
import com.ibm.sysmgt.lib.system.log.SystemLogProviderInterface;

import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The SP event log (read, post an application alert, clear), log-full monitoring and the component logs, Falcon and MM. */
class SystemLogProviderTest {
    static StandInSP falcon, mm;

    @BeforeAll
    static void start() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC")); // the stand-ins' SP time zone (4.4.2), so SP times read as stored
        falcon = StandInSP.start("falcon.sp", "127.0.0.51");
        mm = StandInSP.start("mm.sp", "127.0.0.52");
    }

    @AfterAll
    static void stop() {
        falcon.close();
        mm.close();
        // Passing null restores the JVM's startup default zone, so later test classes are not left
        // in UTC.
        TimeZone.setDefault(null);
    }

    @Test
    void falconEventLogAlertAndComponentLogs() throws Exception {
        DCSocketBase base = falcon.logon();
        SPInterfaceFactory factory = falcon.factory(base);
        SystemLogProviderInterface log = factory.getSystemLogProvider(false);
        LogEntry[] entries = log.getLogEntries();
        assertEquals(3, entries.length);
        assertEquals("Remote login: USERID", entries[0].getMessageString());
        assertEquals(LogEntry.SRC_SERVPROC, entries[0].getLoggingSource());
        assertEquals(LogEntry.SEV_WARNING, entries[0].getSeverity());
        // In the format string, %<tT reuses the previous argument, so one Calendar yields date and
        // time as yyyy-mm-dd hh:mm:ss.
        assertEquals("2005-06-15 09:45:16", String.format("%tF %<tT", entries[0].getTime()));
        assertEquals("System power on", entries[1].getMessageString());
        assertEquals("CPU 1 failed BIST - Code 00019501", entries[2].getMessageString());
        assertEquals(LogEntry.SEV_ERROR, entries[2].getSeverity());
        // After getLogEntries has read every entry, a further rNextLogEntries call throws
        // UninitializedLogException rather than returning an empty vector.
        assertThrows(UninitializedLogException.class, () -> log.rNextLogEntries(new Vector()), "read past the end");

        EventForwardingStaticConfigProvider alerts = (EventForwardingStaticConfigProvider) factory.getEventForwardingStaticConfigProvider(false);
        // GregorianCalendar counts months from 0, so month 5 is June and the alert time reads back
        // as 2005-06-15 10:31:05.
        assertTrue(alerts.postApplicationAlert("MGMT APP", LogEntry.SEV_INFORMATIONAL, "Backup done", new GregorianCalendar(2005, 5, 15, 10, 31, 5)));
        // getLogEntry returns the alert just posted, with the application name as its logging
        // source instead of SRC_SERVPROC.
        LogEntry posted = log.getLogEntry();
        assertEquals("MGMT APP", posted.getLoggingSource());
        assertEquals("Backup done", posted.getMessageString());
        assertEquals("2005-06-15 10:31:05", String.format("%tF %<tT", posted.getTime()));

        assertTrue(log.getMonitorEventLog());
        log.setMonitorEventLog(false);
        assertFalse(log.getMonitorEventLog());
        assertTrue(log.clearLog());
        assertEquals(0, log.getLogEntries().length);

        ComponentLogProvider components = factory.getComponentLogProvider(false);
        ComponentLogEntry[] parts = components.getComponentLogEntries();
        // FRU numbers come padded, so they are trimmed before comparing. The manufacturer id is
        // compared with its pad space kept.
        assertEquals(Arrays.asList("24P0960", "25R8889"), Arrays.stream(parts).map(p -> p.getFruNumber().trim()).toList());
        assertEquals("YK10CP000006", parts[0].getSerialNumber());
        assertEquals("IBM ", parts[0].getManufacturerId());
        ComponentActivityLogEntry[] activity = components.getComponentActivityLogEntries();
        assertEquals(1, activity.length);
        assertEquals("24P0960", activity[0].getEntry().getFruNumber().trim());
        assertEquals(1, activity[0].getEvent().getAction());
        assertEquals(1, activity[0].getEvent().getSlot());
        // The activity timestamp is a Calendar formatted the same way, so it also depends on the
        // UTC default set in start().
        assertEquals("2005-06-15 08:00:30", String.format("%tF %<tT", activity[0].getEvent().getTimeStamp()));
        base.logoff();
    }

    @Test
    void mmEventLogAndComponentLogs() throws Exception {
        DCSocketBase base = mm.logon();
        SPInterfaceFactory factory = mm.factory(base);
        SystemLogProviderInterface log = factory.getSystemLogProvider(false);
        BladeCenterLogEntry entry = null;
        // The loop scans every entry and keeps the last one with this message. Entries on this SP
        // are BladeCenterLogEntry, which adds a nature and a name.
        for (LogEntry e : log.getLogEntries()) if ("Blade 2 powered off.".equals(e.getMessageString())) entry = (BladeCenterLogEntry) e;
        assertEquals(LogEntry.SRC_SERVPROC, entry.getLoggingSource());
        assertEquals(LogEntry.SEV_WARNING, entry.getSeverity());
        assertEquals("STATE", entry.getNature());
        assertEquals("MM00096B9E1234", entry.getName());
        // For MM entries only the date is compared, not the time of day.
        assertEquals("2005-06-15", String.format("%tF", entry.getTime()));
        assertTrue(log.clearLog());
        assertEquals(0, log.getLogEntries().length);

        ComponentLogProvider components = factory.getComponentLogProvider(false);
        BladeCenterComponentLogEntry part = (BladeCenterComponentLogEntry) components.getComponentLogEntries()[0];
        assertEquals("13N0382", part.getFruNumber().trim());
        assertEquals("884321X", part.getMachineType());
        ComponentActivityLogEntry activity = components.getComponentActivityLogEntries()[0];
        assertEquals(2, activity.getEvent().getSlot());
        assertEquals("2005-06-15", String.format("%tF", activity.getEvent().getTimeStamp()));
        base.logoff();
    }
}
