package com.ibm.sysmgt.lib.protocol.hawk;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.sysmgt.lib.SPInterfaceFactory;
import com.ibm.sysmgt.lib.StandInSP;
import com.ibm.sysmgt.lib.comm.SysInterconnectFactory;
import com.ibm.sysmgt.lib.comm.dotcommand.DCSocketBase;
import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.libconfig.SvcProcIdProviderInterface;
import com.ibm.sysmgt.lib.protocol.hawk.avatar.AvatarHawkCmdInterfaceFactory;
import com.ibm.sysmgt.lib.protocol.hawk.avatar.response.AvatarAlertSMIResponse;
import com.ibm.sysmgt.lib.protocol.hawk.avatar.response.AvatarAlertVoltageFaultResponse;
import com.ibm.sysmgt.lib.protocol.hawk.bladerunner.BladeRunnerHawkCmdInterfaceFactory;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.MsgSetRealTimeClockRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.MsgSystemResetRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertCommunicationsResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertIOVoltageResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertSMIResponse;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.AlertVoltageFaultResponse;
import com.ibm.sysmgt.lib.system.SystemIdentifierInterface;
import com.ibm.sysmgt.lib.system.log.LogEntry;
import com.ibm.sysmgt.lib.system.log.SystemLogProviderInterface;
import com.ibm.util.StringHelper;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Hawk systems of two families through the factory the box id picks, reached over the SP stand-in's
 * RS485 bus: an Avatar (stubs/sp/hawk-avatar.hawk, behind falcon.sp) and a BladeRunner blade
 * (stubs/sp/hawk-blade1.hawk, slot 1 behind mm.sp).
 */
class HawkCmdInterfaceFactoryTest {
    /**
     * Shared by all tests: the avatar test clears the Avatar's log, renames it and cycles its
     * power, and these changes stay for avatarDASDStatus, which uses the same Falcon.
     */
    static StandInSP falcon, mm;

    @BeforeAll
    static void start() throws Exception {
        falcon = StandInSP.start("falcon.sp", "127.0.0.94");
        mm = StandInSP.start("mm.sp", "127.0.0.95");
    }

    @AfterAll
    static void stop() {
        falcon.close();
        mm.close();
    }

    @Test
    void avatar() throws Exception {
        DCSocketBase gateway = falcon.logon();
        SPInterfaceFactory f = SPInterfaceFactory.getSPInterfaceFactoryForCommProvider(
                SysInterconnectFactory.getSysInterconnectFactoryForCommProvider(gateway).getSysInterconnectBaseForIndex(1));
        assertInstanceOf(AvatarHawkCmdInterfaceFactory.class, f);
        assertEquals("8671", f.getSession().getMachineType());
        // The fourth CPU is not installed, and its temperature below reads -99.99 rather than a
        // real value.
        assertEquals("[true, true, true, false]", Arrays.toString(f.getCPUProvider(true).installedCPU()));
        assertEquals(2800, f.getCPUProvider(true).cpuSpeed());
        assertEquals("[42.0, 43.0, 44.0, -99.99]", Arrays.toString(f.getCPUTemperatureProvider(true).cpuCurrentTemperatures()));
        assertEquals(33.0, f.getSystemTemperatureProvider(true).cpuAreaTemperature());
        assertEquals(5.02, f.getSystemBoardVoltageProvider(true).sbCurrentVoltage(1));
        assertEquals(3150, f.getFanProvider(true).fanSpeedRPM(2));
        assertEquals("[true, true]", Arrays.toString(f.getPowerSupplyProvider(true).PSInstalled()));
        LogEntry[] log = f.getSystemLogProvider(true).getLogEntries();
        // The data file holds three entries, newest first; after clearLog further down the list is
        // empty.
        assertEquals(3, log.length);
        // a temperature entry names its sensors from the Avatar's own map and two areas (CPU 1, Ambient)
        assertEquals("Temperature over the warning threshold: CPU 1, Ambient.", log[0].getMessageString().trim());
        assertTrue(log[1].toString().endsWith("BIOS message: Boot from CD-ROM"), log[1].toString());
        // the first entry is the newest one however often it is asked for, not the next older one
        SystemLogProviderInterface logs = f.getSystemLogProvider(true);
        // Asking twice must return the same newest entry; a provider that advanced through the log
        // would fail the second assertion.
        assertEquals(log[0].getMessageString(), logs.getLogEntry().getMessageString());
        assertEquals(log[0].getMessageString(), logs.getLogEntry().getMessageString());
        assertTrue(f.getSystemLogProvider(true).clearLog());
        assertEquals(0, f.getSystemLogProvider(true).getLogEntries().length);

        SvcProcIdProviderInterface id = f.getSvcProcIdProvider(true);
        assertEquals("AVATAR-1", id.getTextId());
        assertTrue(id.setTextId("AVATAR-2"));
        assertEquals("AVATAR-2", id.getTextId());
        // The power change is visible at once through a different provider, the statistics one, in
        // both directions.
        assertTrue(f.getSystemPowerProvider(true).wSPPowerOffNow());
        assertFalse(f.getSystemStatisticsProvider(true).powerOn());
        assertTrue(f.getSystemPowerProvider(true).wSPPowerOnNow());
        assertTrue(f.getSystemStatisticsProvider(true).powerOn());

        // The Avatar factory refuses the system identifier provider, whereas the BladeRunner below
        // supports it.
        assertThrows(CmdUnsupportedException.class, () -> f.getSystemIdentifierInterface(true));
        assertThrows(DataInvalidException.class, () -> f.getCPUTemperatureProvider(true).cpuTemperatureThresholds(2));
        gateway.logoff();
    }

    /** The Avatar's two DASDs have their own alert bits (4 and 5); the base class read one bit and failed on the second DASD. */
    @Test
    void avatarDASDStatus() throws Exception {
        DCSocketBase gateway = falcon.logon();
        SPInterfaceFactory f = SPInterfaceFactory.getSPInterfaceFactoryForCommProvider(
                SysInterconnectFactory.getSysInterconnectFactoryForCommProvider(gateway).getSysInterconnectBaseForIndex(1));
        // One status per DASD from its own alert bit: the first reads 0 and the second reads 1.
        assertEquals("[0, 1]", Arrays.toString(f.getDASDTemperatureProvider(true).getDASDStatus()));
        gateway.logoff();
    }

    @Test
    void bladeRunner() throws Exception {
        DCSocketBase gateway = mm.logon();
        SPInterfaceFactory f = SPInterfaceFactory.getSPInterfaceFactoryForCommProvider(
                SysInterconnectFactory.getSysInterconnectFactoryForCommProvider(gateway).getSysInterconnectBaseForSlot(1));
        assertInstanceOf(BladeRunnerHawkCmdInterfaceFactory.class, f);
        // fromByteArray renders the 16 UUID bytes as "0x" followed by upper-case hex.
        assertEquals("0x7C3D4E5F60718293A4B5C6D7E8F9A0B1", StringHelper.fromByteArray(f.getUUIDProvider(true).rUUID()));
        assertEquals(32.0, f.getSystemTemperatureProvider(true).BEMTemperature());
        assertEquals(1.39, f.getSystemBoardVoltageProvider(true).vrmCurrentVoltage(1));
        SvcProcIdProviderInterface id = f.getSvcProcIdProvider(true);
        assertEquals("BLADE-1", id.getTextId());
        assertTrue(id.setTextId("WEB-1"));
        assertEquals("WEB-1", id.getTextId());
        SystemIdentifierInterface led = f.getSystemIdentifierInterface(true);
        // Light state 2 is written and read back through the same interface.
        assertTrue(led.setBlueLightState(2));
        assertEquals(2, led.getBlueLightState());
        gateway.logoff();
    }

    /** An SMI or voltage fault alert names the sources whose bits are set, not every source below the highest one. */
    @Test
    void alertNamesOnlyTheSetBits() throws Exception {
        // The third byte 0x02 has only bit 1 set, so exactly one source, CPU 2, is named; the
        // Avatar and common classes word the same bit differently.
        assertEquals("Internal error (IERR) on CPU 2",
                new AvatarAlertSMIResponse(new byte[] {2, (byte) 0xAE, 0x02}).getAlertDescriptor().getDescriptorString());
        assertEquals("SMI error on CPU 2",
                new AlertSMIResponse(new byte[] {2, (byte) 0xAE, 0x02}).getAlertDescriptor().getDescriptorString());
        // For the Avatar, bit 2 (0x04) is the 12 V channel A fault; for the common class, bit 1
        // (0x02) is over current.
        assertEquals("12 V channel A fault",
                new AvatarAlertVoltageFaultResponse(new byte[] {2, (byte) 0xA7, 0x04}).getAlertDescriptor().getDescriptorString());
        assertEquals("Over current",
                new AlertVoltageFaultResponse(new byte[] {2, (byte) 0xA7, 0x02}).getAlertDescriptor().getDescriptorString());
    }

    /**
     * A communications alert (0xAC) parses when its command-completed bit (0x40) is set and is invalid when it is clear;
     * an I/O voltage alert (0xB6) shorter than its length byte says is invalid.
     */
    @Test
    void alertRepliesParseOrAreInvalid() throws Exception {
        // The third byte 0x40 is the command-completed bit; the fourth byte 0x05 has two bits set,
        // matching 2 failed devices, and the fifth is the failing command id 0x12.
        AlertCommunicationsResponse comm = new AlertCommunicationsResponse(new byte[] {5, (byte) 0xAC, 0x40, 0x05, 0x12});
        assertEquals(2, comm.getNumFailedDevices());
        assertEquals(0x12, comm.getErrorCommandID());
        // 0xC0 is 0x40 plus 0x80, so it still parses, and getErrorDetails returns the whole byte.
        assertEquals(0xC0, new AlertCommunicationsResponse(new byte[] {5, (byte) 0xAC, (byte) 0xC0, 0, 0}).getErrorDetails());
        // Third byte 0: the completed bit is clear, so the constructor throws.
        assertThrows(CmdInvalidException.class, () -> new AlertCommunicationsResponse(new byte[] {5, (byte) 0xAC, 0, 0, 0}));
        // The length byte says 9, but only four bytes are given.
        assertThrows(CmdInvalidException.class, () -> new AlertIOVoltageResponse(new byte[] {9, (byte) 0xB6, 0x01, 0x00}));
    }

    /** Setting the clock sends the seconds since midnight of 1 January 1990: 2000-01-01 00:00 is 315532800 (0x12CEA600). */
    @Test
    void setRealTimeClockCountsFromMidnight() {
        Calendar c = Calendar.getInstance();
        // clear zeroes every field, so the time is midnight with no milliseconds; 1990 to 2000 is
        // 3652 days (two leap years), and 3652 × 86400 = 315532800.
        c.clear();
        c.set(2000, Calendar.JANUARY, 1);
        assertEquals("0x12CEA600", StringHelper.fromByteArray(new MsgSetRealTimeClockRequest(c).flattenCommandData()));
    }

    /** A system reset keeps its NMI-only (0) or 1-0x7F minute delay; only a delay above 0x80 becomes 0x7F. */
    @Test
    void systemResetKeepsItsDelay() throws Exception {
        MsgSystemResetRequest reset = new MsgSystemResetRequest();
        // NMI_ONLY reads back as 0 and is kept, not raised to a minimum delay.
        reset.setPowerOffDelay(MsgSystemResetRequest.NMI_ONLY);
        assertEquals(0, reset.getPowerOffDelay());
        reset.setPowerOffDelay((byte) 5);
        // A delay of 5 flattens to the single byte 0x05.
        assertEquals("0x05", StringHelper.fromByteArray(reset.flattenCommandData()));
        // (byte) 0x90 is -112 as a signed Java byte, yet the expected result is 0x7F, so the delay
        // is capped as the unsigned value 144.
        reset.setPowerOffDelay((byte) 0x90);
        assertEquals(0x7f, reset.getPowerOffDelay());
    }
}
