/*
 * Reaches an SP, a Hawk device and a BMC in-band through SPBase and InbandAccess. The system
 * properties standin.driver and standin.ipmi.driver decide where each driver connects. Each test
 * sets them inside its own try-with-resources, and the @AfterEach clears both so that no choice
 * leaks into the next test. The Hawk and IPMI tests point the other driver at an address with
 * nothing behind it, so that InbandAccess.getCommSessionForIndex(0) ends on the session kind the
 * test then casts to.
 */
package com.ibm.sysmgt.lib.comm;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.sysmgt.lib.SPInterfaceFactory;
import com.ibm.sysmgt.lib.StandInSP;
import com.ibm.sysmgt.lib.comm.dotcommand.SPBase;
import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.comm.ipmi.BmcStandIn;
import com.ibm.sysmgt.lib.comm.ipmi.IPMICommSession;
import com.ibm.sysmgt.lib.exception.DestinationInvalidException;
import com.ibm.sysmgt.lib.libconfig.SvcProcIdProviderInterface;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.protocol.hawk.HawkCmdInterfaceFactory;
import com.ibm.sysmgt.lib.protocol.hawk.avatar.AvatarHawkCmdInterfaceFactory;
import com.ibm.sysmgt.lib.protocol.ipmi.IPMIInterfaceFactory;
import com.ibm.sysmgt.lib.system.log.LogEntry;

import java.net.InetAddress;
import java.nio.file.Path;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.sp.DriverPort;
import standin.sp.HawkDevice;

/**
 * In-band access through the local device-driver stand-ins (stubs/driver, built by the stubs module and
 * loaded from java.library.path). The system property standin.driver points SPDriverBase and HawkDriverBase
 * at a stand-in's driver port, standin.ipmi.driver points IPMIDriverBase at ipmi_sim's system-interface
 * channel; 127.0.0.109 has neither.
 */
class InbandAccessTest {

    @AfterEach
    void forget() {
        // The properties are JVM-wide, so they are cleared after every test, including one that
        // failed.
        System.clearProperty("standin.driver");
        System.clearProperty("standin.ipmi.driver");
    }

    @Test
    void dotCommandSP() throws Exception {
        try (StandInSP sp = StandInSP.start("falcon.sp", "127.0.0.101")) {
            System.setProperty("standin.driver", "127.0.0.101");
            // Instance 0 is the only one the test expects to exist; asking for instance 1 is
            // expected to throw, as checked below.
            SPBase base = SPBase.getSPBaseForInstance(0);
            base.logon();
            SPInterfaceFactory f = SPInterfaceFactory.getSPInterfaceFactoryForCommProvider(base);
            assertEquals(DCCommSession.SP_TYPE_DOTCMD_FALCON, ((DCCommSession) f.getSession()).getConnectedSPType());
            SvcProcIdProviderInterface id = f.getSvcProcIdProvider(true);
            assertEquals("SN#23A0001", id.getTextId());
            assertTrue(id.setTextId("SN#INBAND"));
            assertEquals("SN#INBAND", id.getTextId());
            assertThrows(DestinationInvalidException.class, () -> SPBase.getSPBaseForInstance(1));
            base.logoff();
        }
    }

    @Test
    void hawkWhenNeitherSPNorBMCAnswers() throws Exception {
        try (DriverPort hawk = new DriverPort(InetAddress.getByName("127.0.0.102"), null,
                new HawkDevice(Path.of("../stubs/sp/hawk-avatar.hawk")))) {
            System.setProperty("standin.driver", "127.0.0.102");
            // The IPMI driver is sent where neither driver port listens, so only the Hawk device
            // can answer index 0.
            System.setProperty("standin.ipmi.driver", "127.0.0.109");
            // With no SP answering, index 0 is expected to yield a HawkCommSession; any other kind
            // fails this cast.
            HawkCommSession session = (HawkCommSession) InbandAccess.getCommSessionForIndex(0);
            SPInterfaceFactory f = HawkCmdInterfaceFactory.getHawkCmdFactoryInstance(session);
            assertInstanceOf(AvatarHawkCmdInterfaceFactory.class, f);
            SvcProcIdProviderInterface id = f.getSvcProcIdProvider(true);
            assertEquals("AVATAR-1", id.getTextId());
            assertTrue(id.setTextId("AVATAR-9"));
            assertEquals("AVATAR-9", id.getTextId());
            // a long response (read log 0x10 -> 0x90), collected by polling the alerts
            assertEquals(3, f.getSystemLogProvider(true).getLogEntries().length);
        }
    }

    @Test
    void ipmiWhenNoSPAnswers() throws Exception {
        try (BmcStandIn bmc = new BmcStandIn()) {
            // The SP driver is sent where nothing answers, so the session for index 0 has to come
            // from the IPMI side.
            System.setProperty("standin.driver", "127.0.0.109");
            System.setProperty("standin.ipmi.driver", "127.0.0.29"); // ipmi_sim's serial channel (stubs/ipmi/lan.conf)
            IPMICommSession session = (IPMICommSession) InbandAccess.getCommSessionForIndex(0);
            // The IPMI factory is built from the session's provider, not from the session itself.
            SPInterfaceFactory f = IPMIInterfaceFactory.getIPMIInterfaceFactory(session.getProvider());
            LogEntry[] sel = f.getSystemLogProvider(false).getLogEntries();
            assertEquals(3, sel.length);
            assertTrue(sel[0].toString().contains("[Temperature]-[Threshold]-[Upper Critical Going High]"), sel[0].toString());
            Calendar c = new GregorianCalendar(2024, Calendar.MARCH, 4, 5, 6, 7);
            assertTrue(f.getTimeProvider(false).setTimeAndDate(c));
            long read = f.getTimeProvider(false).getTimeAndDate().getTimeInMillis();
            // The check allows up to 5000 ms of difference between the time that was set and the
            // time read back, because the clock keeps running between the two calls.
            assertTrue(Math.abs(read - c.getTimeInMillis()) < 5000, "read back " + read);
        }
    }
}
