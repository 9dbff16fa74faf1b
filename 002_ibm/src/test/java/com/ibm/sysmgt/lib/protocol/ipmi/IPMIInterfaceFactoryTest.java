package com.ibm.sysmgt.lib.protocol.ipmi;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.sysmgt.lib.SPInterfaceFactory;
import com.ibm.sysmgt.lib.comm.ipmi.BmcStandIn;
import com.ibm.sysmgt.lib.comm.ipmi.IPMICommSession;
import com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest;
import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.comm.ipmi.LANBase;
import com.ibm.sysmgt.lib.exception.DestinationInvalidException;
import com.ibm.sysmgt.lib.libconfig.DialinConfig;
import com.ibm.sysmgt.lib.libconfig.DialinConfigProviderInterface;
import com.ibm.sysmgt.lib.libconfig.network.IPConfigProviderInterface;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetPEFConfigRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetSensorReadingResponse;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetSysBootOptionsRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetSysBootOptionsResponse;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.SetSysBootOptionsRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.system.health.IPMISensorProvider;
import com.ibm.sysmgt.lib.system.health.GenericSensor;
import com.ibm.sysmgt.lib.system.log.LogEntry;
import com.ibm.util.IPFormatter;
import com.ibm.util.StringHelper;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The factory's getters over a LAN session to ipmi_sim, values from stubs/ipmi. */
class IPMIInterfaceFactoryTest {
    static BmcStandIn bmc;
    static LANBase base;
    static SPInterfaceFactory factory;

    @BeforeAll
    static void start() throws Exception {
        bmc = new BmcStandIn();
        base = bmc.logon("admin", "secret");
        factory = SPInterfaceFactory.getSPInterfaceFactoryForCommProvider(base);
    }

    @AfterAll
    static void stop() throws Exception {
        try {
            base.logoff();
        } finally {
            bmc.close();
        }
    }

    /** UUID from the BMC's GUID; the SEL clock written and read back. */
    @Test
    void uuidAndClock() throws Exception {
        assertEquals("0x" + BmcStandIn.GUID, StringHelper.fromByteArray(factory.getUUIDProvider(false).rUUID()));
        Calendar c = new GregorianCalendar(2024, Calendar.JANUARY, 2, 3, 4, 5);
        assertTrue(factory.getTimeProvider(false).setTimeAndDate(c));
        long read = factory.getTimeProvider(false).getTimeAndDate().getTimeInMillis();
        assertTrue(Math.abs(read - c.getTimeInMillis()) < 5000, "read back " + read);
    }

    /** The SDRs' sensors with their readings judged against the SDR thresholds. */
    @Test
    void sensorsFromTheSdrs() throws Exception {
        assertEquals(3, ((IPMIInterfaceFactory) factory).getSDRProvider(false).getAllSDRSensorIdentities().size());
        Map<String, String> sensors = new TreeMap<>();
        for (Object o : factory.getSensorProviderInterface(false).getSensors()) {
            sensors.put(((GenericSensor) o).getSensorLabel(), ((GenericSensor) o).getSensorValue());
        }
        assertEquals("{CPU Temp=Normal, Intrusion=Normal, Planar 12V=Lower Critical}", sensors.toString());
        // threshold status 0x03: at or below both lower non-critical and lower critical, the more severe wins
        GetSensorReadingResponse low = new GetSensorReadingResponse(
            IPMIResponse.getInstance((byte) 0x20, (byte) 5, (byte) 0, (byte) 0x2d, (byte) 0, new byte[] {(byte) 175, 0x40, 0x03}, 0, 3));
        assertEquals("STATE_LOWER_CRITICAL", new IPMISensorProvider(new IPMICommSession(base)) {
            String key() { return getThresholdValueKey(null, low); }
        }.key());
    }

    /** The SEL's records decoded, then cleared. */
    @Test
    void systemEventLog() throws Exception {
        LogEntry[] entries = factory.getSystemLogProvider(false).getLogEntries();
        assertEquals(3, entries.length);
        assertTrue(entries[0].toString().contains("[Temperature]-[Threshold]-[Upper Critical Going High]"), entries[0].toString());
        assertTrue(entries[1].toString().contains("[General Chassis Intrusion]"), entries[1].toString());
        // a memory event whose event data 3 names the DIMM (event data 1 = 0x31: data 3 sensor-specific, offset 1)
        IPMIRequest addSel = new IPMIRequest((byte) 0x0a, (byte) 0, (byte) 0x44);
        addSel.setRequestData(new byte[] {0, 0, 2, 0, 0, 0, 0, 0x20, 0, 4, 0x0c, 4, 0x6f, 0x31, (byte) 0xff, 3}, 0, 16);
        assertEquals(0, base.sendRequest(addSel).getCompletionCode());
        LogEntry dimm = factory.getSystemLogProvider(false).getLogEntries()[3];
        assertTrue(dimm.toString().contains("DIMM 3: Uncorrectable ECC"), dimm.toString());
        assertTrue(factory.getSystemLogProvider(false).clearLog());
        LogEntry[] cleared = factory.getSystemLogProvider(false).getLogEntries();
        assertTrue(cleared == null || cleared.length == 0);
    }

    /** Power off and on through Chassis Control, read back as the chassis power state; the PXE boot device. */
    @Test
    void powerAndPxeBoot() throws Exception {
        assertTrue(factory.getSystemPowerProvider(false).wSPPowerOffNow());
        assertFalse(factory.getSystemStatisticsProvider(false).powerOn());
        assertTrue(factory.getSystemPowerProvider(false).wSPPowerOnNow());
        assertTrue(factory.getSystemStatisticsProvider(false).powerOn());
        assertTrue(factory.getSystemBootProvider(false).setPXEBootFlag(true));
        // ipmi_sim keeps the boot device but not the boot-flags-valid bit, so getPXEBootFlag() reads false
        GetSysBootOptionsResponse flags = GetSysBootOptionsResponse.getInstance(base.sendRequest(new GetSysBootOptionsRequest((byte) 5)));
        assertTrue(flags.isForcePXEBootSet());
        assertEquals("pxe", bmc.data("chassis.dat", "boot"));
        // force boot from CD/DVD (device selector 0101b): the selector is not PXE although it has bit 2 set
        base.sendRequest(new SetSysBootOptionsRequest((byte) 5, new byte[] {(byte) 0x80, 0x14, 0, 0, 0}));
        assertEquals("cdrom", bmc.data("chassis.dat", "boot"));
        flags = GetSysBootOptionsResponse.getInstance(base.sendRequest(new GetSysBootOptionsRequest((byte) 5)));
        assertFalse(flags.isForcePXEBootSet());
    }

    /** IP settings and MAC from the LAN parameters (lan.dat); an address written and read back. */
    @Test
    void ipConfigurationAndMac() throws Exception {
        IPConfigProviderInterface ip = factory.getIPConfigProvider(1, false);
        assertEquals("192.0.2.20", IPFormatter.getStringForRawAddress(ip.getHostIPAddress()));
        assertEquals("255.255.255.0", IPFormatter.getStringForRawAddress(ip.getNetMask()));
        assertEquals("192.0.2.1", IPFormatter.getStringForRawAddress(ip.getGatewayIPAddress()));
        assertFalse(ip.isDHCPEnabled());
        assertArrayEquals(new byte[] {2, 0, 0x5e, 0x10, 0, 0x20}, factory.getNetworkInterfaceProvider(1, false).getAdminMACAddress());
        assertTrue(ip.setHostIPAddress("192.0.2.33"));
        assertEquals("192.0.2.33", IPFormatter.getStringForRawAddress(ip.getHostIPAddress()));
        assertThrows(DestinationInvalidException.class, () -> factory.getIPConfigProvider(2, false).getHostIPAddress(), "one LAN channel only");
    }

    /** The test alert's text goes to the PEF alert strings (ipmi_sim has no alert destinations to send it to). */
    @Test
    void testAlert() throws Exception {
        assertTrue(factory.getEventForwardingStaticConfigProvider(false).sendTestAlert("stand-in alert"));
        byte[] block = base.sendRequest(new GetPEFConfigRequest((byte) 13, (byte) 0, (byte) 1)).getResponseData();
        assertEquals("stand-in alert", new String(block, 3, 14, "US-ASCII"));
        assertEquals(0, factory.getEventForwardingConfigProvider(false).getStrategyEntryTable().length);
    }

    /** User names and access, a name and password written, then a logon with them. */
    @Test
    void usersAndPasswords() throws Exception {
        DialinConfigProviderInterface users = factory.getDialinConfigProvider(false);
        assertEquals("admin", users.getID(2));
        assertEquals("[supervisor]", users.getAuthorityLevels(2).toString());
        assertTrue(users.setID(3, "svc"));
        assertTrue(users.setPassword(3, "changed3"));
        assertEquals("svc", users.getID(3));
        bmc.logon("svc", "changed3").logoff();
        // a whole entry without dial-back
        DialinConfig entry = new DialinConfig(4);
        entry.setID("ops");
        entry.setPassword("changed4");
        entry.setAuthorityLevels(Set.of(DialinConfig.AUTH_LEVEL_OPERATOR));
        assertTrue(users.setDialinEntry(4, entry));
        assertEquals("ops", users.getID(4));
        assertEquals("[operator]", users.getAuthorityLevels(4).toString());
    }
}
