package com.ibm.sysmgt.lib.protocol.dotcommand.libconfig;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.sysmgt.lib.SPInterfaceFactory;
import com.ibm.sysmgt.lib.StandInSP;
import com.ibm.sysmgt.lib.comm.dotcommand.DCSocketBase;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.libconfig.SSLConfigProviderInterface;
import com.ibm.sysmgt.lib.libconfig.event.EventForwardingConfigProviderInterface;
import com.ibm.sysmgt.lib.libconfig.event.EventForwardingEntry;
import com.ibm.sysmgt.lib.libconfig.event.EventForwardingStaticConfigProviderInterface;
import com.ibm.sysmgt.lib.libconfig.event.EventTriggerProviderInterface;
import com.ibm.sysmgt.lib.libconfig.network.DHCPConfig;
import com.ibm.sysmgt.lib.libconfig.network.DNSConfigProviderInterface;
import com.ibm.sysmgt.lib.libconfig.network.IPConfig;
import com.ibm.sysmgt.lib.libconfig.network.IPConfigProviderInterface;
import com.ibm.sysmgt.lib.libconfig.network.NICConfig;
import com.ibm.sysmgt.lib.libconfig.network.NetworkInterfaceProviderInterface;
import com.ibm.sysmgt.lib.libconfig.network.SNMPConfigProviderInterface;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;

import java.net.InetAddress;
import java.security.cert.X509Certificate;
import java.util.HexFormat;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Network configuration and event forwarding over dot commands, Falcon and MM, against the SP stand-in. */
class NetworkAndEventConfigTest {
    static StandInSP falcon, mm;

    @BeforeAll
    static void start() throws Exception {
        falcon = StandInSP.start("falcon.sp", "127.0.0.61");
        mm = StandInSP.start("mm.sp", "127.0.0.62");
    }

    @AfterAll
    static void stop() {
        falcon.close();
        mm.close();
    }

    static byte[] ip(String address) throws Exception {
        return InetAddress.getByName(address).getAddress();
    }

    /** NIC, IP, DHCP, DNS, LDAP, SNMP, SLP on the Falcon; two interfaces, SNMP, SLP and the SSL certificate on the MM. */
    @Test
    void networkConfiguration() throws Exception {
        DCSocketBase base = falcon.logon();
        SPInterfaceFactory factory = falcon.factory(base);
        NetworkInterfaceProviderInterface nic = factory.getNetworkInterfaceProvider(1, false);
        NICConfig card = nic.getNICConfig();
        assertTrue(card.bEnabled());
        assertEquals(NICConfig.DUPLEX_MODE_AUTO, card.duplexMode());
        assertArrayEquals(HexFormat.of().parseHex("00096b9e1200"), card.burnedMAC());
        assertEquals(1500, card.getMTU());
        card.dataRate(NICConfig.DATA_RATE_ETHERNET_100M);
        card.setMTU(1492);
        assertTrue(nic.setNICConfig(card, true));
        assertEquals(NICConfig.DATA_RATE_ETHERNET_100M, nic.getNICConfig().dataRate());
        assertEquals(1492, nic.getNICConfig().getMTU());
        // Interface 1 is the Falcon's only one, so index 2 fails when the provider is requested,
        // not when it is first used.
        assertThrows(DataInvalidException.class, () -> factory.getNetworkInterfaceProvider(2, false), "a Falcon has one interface");

        IPConfigProviderInterface ipConfig = factory.getIPConfigProvider(1, false);
        IPConfig config = ipConfig.getIPConfig();
        // getIPConfig returns the configured static settings; the DHCP-leased address appears only
        // in getActiveIPConfig below.
        assertArrayEquals(ip("192.0.2.61"), config.getHostIPAddress());
        assertArrayEquals(ip("255.255.255.0"), config.getNetMask());
        assertEquals("falcon-sp", config.getHostname());
        assertEquals(IPConfig.IP_CONFIG_METHOD_DHCP_THEN_STATIC, config.getMethod());
        config.setHostname("falcon-2");
        assertTrue(ipConfig.setIPConfig(config));
        assertEquals("falcon-2", ipConfig.getHostname());
        assertArrayEquals(ip("198.51.100.61"), ipConfig.getActiveIPConfig().getHostIPAddress(), "DHCP gave an address");

        DHCPConfig lease = factory.getDHCPConfigProvider(false).getDHCPConfig();
        assertEquals("falcon-dhcp", lease.getHostname());
        assertEquals("example.com", lease.getDomainName());
        assertArrayEquals(ip("198.51.100.2"), lease.getDHCPServerAddr());
        assertArrayEquals(ip("198.51.100.4"), lease.getDNSServerAddr(1));
        // The suggested host name equals the hostname written through setIPConfig above, so this
        // assertion depends on that write having run first.
        assertEquals("falcon-2", factory.getDHCPConfigProvider(false).getSPSuggestedHostName());
        // Switching DHCP off moves the method from DHCP_THEN_STATIC to STATIC, which the next line
        // reads through the IP provider rather than the DHCP one.
        assertTrue(factory.getDHCPConfigProvider(false).setEnableStatus(false));
        assertEquals(IPConfig.IP_CONFIG_METHOD_STATIC, ipConfig.getIPConfigMethod());

        DNSConfigProviderInterface dns = factory.getDNSConfigProvider(false);
        assertTrue(dns.getEnabled());
        // getDNSServerAddr(int) counts servers from 1, but the no-argument array counts from 0, so
        // server 2 written below is read back at index [1].
        assertArrayEquals(ip("192.0.2.53"), dns.getDNSServerAddr(1));
        assertEquals("mail", dns.getDNSPairs()[0].getHostname());
        assertTrue(dns.setDNSServerAddr(2, "192.0.2.54"));
        assertArrayEquals(ip("192.0.2.54"), dns.getDNSServerAddr()[1]);

        // The map is raw, so the port must come back as an Integer: assertEquals compares with
        // equals, and a Short or Long 389 would not match the boxed int.
        Map ldap = ipConfig.getProtocolProperties(IPConfigProviderInterface.VAL_PROTO_TYPE_LDAP);
        assertEquals("ldap.example.com", ldap.get(IPConfigProviderInterface.KEY_LDAP_SERVER_HOSTNAME_1));
        assertEquals(389, ldap.get(IPConfigProviderInterface.KEY_LDAP_SERVER_PORT_1));
        assertArrayEquals(new Number[] {IPConfigProviderInterface.VAL_USER_AUTH_METHOD_LOCAL, IPConfigProviderInterface.VAL_USER_AUTH_METHOD_LDAP},
                (Number[]) ldap.get(IPConfigProviderInterface.KEY_LDAP_USER_AUTH_METHOD));
        // KEY_PROTO_TYPE selects LDAP, and only the second server's name and port are passed, so
        // the write is checked only for those two keys.
        ipConfig.setProtocolProperties(Map.of(IPConfigProviderInterface.KEY_PROTO_TYPE, IPConfigProviderInterface.VAL_PROTO_TYPE_LDAP,
                IPConfigProviderInterface.KEY_LDAP_SERVER_HOSTNAME_2, "ldap2.example.com", IPConfigProviderInterface.KEY_LDAP_SERVER_PORT_2, 636));
        ldap = ipConfig.getProtocolProperties(IPConfigProviderInterface.VAL_PROTO_TYPE_LDAP);
        assertEquals("ldap2.example.com", ldap.get(IPConfigProviderInterface.KEY_LDAP_SERVER_HOSTNAME_2));
        assertEquals(636, ldap.get(IPConfigProviderInterface.KEY_LDAP_SERVER_PORT_2));

        SNMPConfigProviderInterface snmp = factory.getSNMPConfigProvider(false);
        assertEquals("Jane Admin", snmp.getContactName());
        // The Falcon has three community slots; an unused one reads as an empty string, not null.
        assertArrayEquals(new String[] {"public", "private", ""}, snmp.getCommunityNames());
        // Community 1, host 1; the same address is the first entry of getCommunityHostnames(1) in
        // a later test.
        assertArrayEquals(ip("192.0.2.10"), snmp.getCommunityAddr(1, 1));
        assertTrue(snmp.setSystemLocation("Lab rack 5"));
        assertEquals("Lab rack 5", snmp.getSystemLocation());
        // The SLP attribute string ends with the machine type from the data file: 8674 here, 8677
        // for the MM below.
        assertTrue(factory.getSLPAttributeListProvider(false).getSLPAttributeListString().endsWith("(machine-type=8674)"));
        base.logoff();

        DCSocketBase mmBase = mm.logon();
        SPInterfaceFactory mmFactory = mm.factory(mmBase);
        // The MM accepts interface 2 where the Falcon threw, and hands out an MM-specific provider
        // class for it.
        assertInstanceOf(MMNetworkInterfaceProvider.class, mmFactory.getNetworkInterfaceProvider(2, false));
        assertTrue(mmFactory.getNetworkInterfaceProvider(2, false).getNICConfig().bEnabled());
        assertEquals("mm-int", mmFactory.getIPConfigProvider(2, false).getIPConfig().getHostname());
        assertEquals("Chassis admin", mmFactory.getSNMPConfigProvider(false).getContactName());
        assertTrue(mmFactory.getSLPAttributeListProvider(false).getSLPAttributeListString().endsWith("(machine-type=8677)"));
        SSLConfigProviderInterface ssl = mmFactory.getSSLConfigProvider(false);
        assertEquals(1, ssl.getCertificateType());
        // The cast is needed because getSelfSignedCertificate is not declared as X509Certificate;
        // getName gives the subject in comma-separated form with no spaces.
        X509Certificate certificate = (X509Certificate) ssl.getSelfSignedCertificate();
        assertEquals("CN=ExampleCorp,O=ExampleCorp,C=US", certificate.getSubjectX500Principal().getName());
        // Regenerating the certificate is checked only for success; the new subject is not read
        // back.
        assertTrue(ssl.generateSelfSignedCertificate());
        mmBase.logoff();
    }

    /** The alert table, static settings and SMTP, triggers and the test alert; the MM's strategies and entry. */
    @Test
    void eventForwarding() throws Exception {
        DCSocketBase base = falcon.logon();
        SPInterfaceFactory factory = falcon.factory(base);
        EventForwardingConfigProviderInterface table = factory.getEventForwardingConfigProvider(false);
        EventForwardingEntry[] entries = table.getStrategyEntryTable();
        // The array is 0-based, while getStrategyEntry below counts entries from 1, so entries[1]
        // is entry 2.
        assertEquals(2, entries.length);
        assertEquals(EventForwardingEntry.STRATEGY_MGMT_SOFTWARE_LAN, entries[0].getStrategy());
        assertEquals("192.0.2.100", entries[0].getIPAddress());
        assertEquals("Director", entries[0].getDescription());
        assertTrue(entries[0].isEnabled());
        assertFalse(entries[0].hasCriticalEventsOnly());
        EventForwardingEntry mail = entries[1];
        assertEquals("admin@example.com", mail.getEmailAddress());
        assertTrue(mail.hasCriticalEventsOnly());
        assertFalse(mail.isEnabled());
        mail.setStatus(EventForwardingEntry.STATUS_ENABLED);
        mail.setEmailAddress("ops@example.com");
        mail.setDescription("Ops mail");
        mail.setCriticalEventsOnly(false);
        assertTrue(table.updateTableEntry(mail));
        mail = table.getStrategyEntry(2);
        assertEquals("ops@example.com", mail.getEmailAddress());
        assertEquals("Ops mail", mail.getDescription());
        assertTrue(mail.isEnabled());
        assertFalse(mail.hasCriticalEventsOnly());
        // An index one past the two entries throws DataInvalidException rather than returning
        // null.
        assertThrows(DataInvalidException.class, () -> table.getStrategyEntry(3), "the table has two entries");

        EventForwardingStaticConfigProviderInterface settings = factory.getEventForwardingStaticConfigProvider(false);
        assertEquals(3, settings.getNumberRetryAttempts());
        assertEquals(30, settings.getTableRetryDelay());
        assertEquals(10, settings.getEntryImplementationDelay());
        assertEquals("mail.example.com", settings.getSMTPServerAddress());
        assertTrue(settings.getSendLogAsAttachment());
        assertTrue(settings.setNumberRetryAttempts(5));
        assertEquals(5, settings.getNumberRetryAttempts());
        assertTrue(settings.setSMTPServerAddress("smtp.example.com"));
        assertEquals("smtp.example.com", settings.getSMTPServerAddress());
        assertTrue(settings.setSendLogAsAttachment(false));
        assertFalse(settings.getSendLogAsAttachment());
        // Only the success of stopSending is checked; the settings read before it are not re-read.
        assertTrue(settings.stopSending());

        EventTriggerProviderInterface triggers = factory.getEventTriggerProvider(false);
        // The enabled event codes are read before and after the test alert; the same list
        // afterwards shows that sending the alert leaves the triggers as they were.
        assertArrayEquals(new byte[] {2, 3, 6, 20}, triggers.getEnabledEvents(true));
        assertTrue(settings.sendTestAlert("Alert path test"));
        // The test alert becomes the newest system log entry, which getLogEntry returns.
        assertEquals("Alert path test", factory.getSystemLogProvider(false).getLogEntry().getMessageString());
        assertArrayEquals(new byte[] {2, 3, 6, 20}, triggers.getEnabledEvents(true), "the application trigger is off again");
        // The provider is built directly on the factory's session, without the factory, and must
        // reach the same log as the factory-made one.
        assertTrue(new EventForwardingStaticConfigProvider(factory.getSession()).sendTestAlert("Session alert"));
        assertEquals("Session alert", factory.getSystemLogProvider(false).getLogEntry().getMessageString());
        base.logoff();

        DCSocketBase mmBase = mm.logon();
        EventForwardingConfigProviderInterface mmTable = mm.factory(mmBase).getEventForwardingConfigProvider(false);
        // The MM reports its own strategy set; entry 1 holds an e-mail strategy from mm.sp.
        assertArrayEquals(new byte[] {4, 5, 8}, mmTable.getSupportedStrategies());
        assertEquals("mm-admin@example.com", mmTable.getStrategyEntry(1).getEmailAddress());
        mmBase.logoff();
    }

    /** DNSConfigProvider's array setters wrote nothing; the Falcon's SNMP host list started at the community name. */
    @Test
    void listSettersWriteEveryEntryAndSNMPHostNamesAreTheTrapHosts() throws Exception {
        DCSocketBase base = falcon.logon();
        SPInterfaceFactory factory = falcon.factory(base);
        DNSConfigProviderInterface dns = factory.getDNSConfigProvider(false);
        assertTrue(dns.setHostname(new String[] {"mail", "www", "ftp", "ntp"}));
        assertArrayEquals(new String[] {"mail", "www", "ftp", "ntp"}, dns.getHostname());
        byte[][] addresses = {ip("192.0.2.25"), ip("192.0.2.80"), ip("192.0.2.21"), ip("192.0.2.123")};
        // Same check for the address list: all four four-byte addresses must come back in order.
        assertTrue(dns.setIPAddr(addresses));
        assertArrayEquals(addresses, dns.getIPAddr());

        SNMPConfigProviderInterface snmp = factory.getSNMPConfigProvider(false);
        // Community 1's host list starts with its trap host address, not with the community name,
        // and its unused third slot is empty.
        assertArrayEquals(new String[] {"192.0.2.10", "nms.example.com", ""}, snmp.getCommunityHostnames(1));
        assertTrue(snmp.setCommunityHostnames(2, new String[] {"trap1.example.com", "192.0.2.12", ""}));
        // Writing community 2's hosts leaves its name as it was.
        assertEquals("private", snmp.getCommunityName(2));
        assertArrayEquals(new String[] {"trap1.example.com", "192.0.2.12", ""}, snmp.getCommunityHostnames(2));
        base.logoff();
    }

    /** SP type 9 (an MM with SSL command mode) got no IP config provider and the Falcon's log providers. */
    @Test
    void anMMWithSSLIsServedAsAnMM() throws Exception {
        try (StandInSP ssl = StandInSP.start("mm.sp", "127.0.0.63")) {
            // The capability is added before logon, so it is already there when the session is set
            // up and the SP type is decided.
            ssl.state().read("1.2 += be16:26 01 01"); // capability 26: SSL command mode
            DCSocketBase base = ssl.logon();
            SPInterfaceFactory factory = ssl.factory(base);
            assertEquals(DCCommSession.SP_TYPE_DOTCMD_MANAGEMENT_MODULE_SSL, factory.getSession().getConnectedSPType());
            // The host address is mm.sp's configured one, read through the MM provider chosen for
            // this SP type.
            assertArrayEquals(ip("192.0.2.62"), factory.getIPConfigProvider(1, false).getIPConfig().getHostIPAddress());
            assertNotNull(factory.getSystemLogProvider(false).getLogEntry(), "the MM event log (3.4.6)");
            // Both logs must be served by the MM's providers: the event log yields an entry and
            // the component log is not empty.
            assertTrue(factory.getComponentLogProvider(false).getComponentLogEntries().length > 0, "the MM component log");
            base.logoff();
        }
    }

    /** A Raptor without Ethernet kept its last strategy (7) only until the comprehensive director command replaced it. */
    @Test
    void theComprehensiveDirectorCommandReplacesOnlyStrategy3() throws Exception {
        try (StandInSP raptor = StandInSP.start("falcon.sp", "127.0.0.64")) {
            // The state is changed before logon so the session sees a Raptor from the start.
            raptor.state().read("1.2 += be16:17 01 01  be16:35 01 01"); // Raptor class, PPP, no Ethernet (0)
            raptor.state().read("5.2.128 = 00");
            DCSocketBase base = raptor.logon();
            SPInterfaceFactory factory = raptor.factory(base);
            assertEquals(DCCommSession.SP_TYPE_DOTCMD_RAPTOR, factory.getSession().getConnectedSPType());
            // The expected list has strategy 7 and no 3, matching what the test name says about
            // the comprehensive director command.
            assertArrayEquals(new byte[] {0, 1, 2, 6, 7}, factory.getEventForwardingConfigProvider(false).getSupportedStrategies());
            base.logoff();
        }
    }
}
