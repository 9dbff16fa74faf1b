/*
 * Exercises the serial, modem, PPP and dial-in providers and the general restart and reset calls
 * through factories built on logged-on sessions to StandInSP instances. Three instances are
 * started once for the class and shared by every test: two from the falcon profile and one from
 * the mm profile, each on its own loopback address. The tests that reset defaults or rewrite the
 * whole modem config use the separate falcon instance, so the values the other tests read from the
 * first one are not disturbed by them. Each test logs on at its start and logs off before
 * returning.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.libconfig;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.sysmgt.lib.SPInterfaceFactory;
import com.ibm.sysmgt.lib.StandInSP;
import com.ibm.sysmgt.lib.comm.dotcommand.DCSocketBase;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.libconfig.DialinConfig;
import com.ibm.sysmgt.lib.libconfig.DialinConfigProviderInterface;
import com.ibm.sysmgt.lib.libconfig.GeneralConfigProviderInterface;
import com.ibm.sysmgt.lib.libconfig.serial.ModemConfig;
import com.ibm.sysmgt.lib.libconfig.serial.ModemHardwareProviderInterface;
import com.ibm.sysmgt.lib.libconfig.serial.ModemSoftwareProviderInterface;
import com.ibm.sysmgt.lib.libconfig.serial.PPPConfigProviderInterface;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Serial port, modem, PPP and dial-in accounts; SP restart and reset to defaults, against the SP stand-in. */
class SerialUsersAndSPControlTest {
    static StandInSP falcon, mm, changed; // changed: a second Falcon for the tests that rewrite its settings

    @BeforeAll
    static void start() throws Exception {
        falcon = StandInSP.start("falcon.sp", "127.0.0.71");
        mm = StandInSP.start("mm.sp", "127.0.0.72");
        changed = StandInSP.start("falcon.sp", "127.0.0.73");
    }

    @AfterAll
    static void stop() {
        falcon.close();
        mm.close();
        changed.close();
    }

    @Test
    void modemAndPPPSettings() throws Exception {
        DCSocketBase base = falcon.logon();
        SPInterfaceFactory factory = falcon.factory(base);
        ModemHardwareProviderInterface modem = factory.getModemHardwareProvider(1, false);
        ModemConfig config = modem.getModemConfig();
        assertEquals(9600, config.getBaudRate());
        assertEquals("none", config.getParityString());
        assertEquals(100, config.getEscapeGuardTime());
        assertTrue(config.isPortEnabled());
        assertEquals("ATDT", config.getDialPrefixString());
        assertEquals("ATH0", config.getHangupString());
        // The init string is read back twice, from the provider's own getter and from a freshly
        // fetched ModemConfig, so the write is seen by both read paths.
        assertTrue(modem.setInitializationString("ATE1V1"));
        assertEquals("ATE1V1", modem.getInitializationString());
        assertEquals("ATE1V1", modem.getModemConfig().getInitializationString());

        ModemSoftwareProviderInterface software = factory.getModemSoftwareProvider(false);
        assertTrue(software.isDialinEnabled());
        assertEquals(30, software.getDialinTamperDelay());
        assertTrue(software.setDialinTamperDelay(60));
        assertEquals(60, software.getDialinTamperDelay());
        // At this point the SP does not report PPP, so the PPP provider throws rather than
        // returning false.
        assertThrows(CmdUnsupportedException.class, () -> factory.getPPPConfigProvider(false).isPPPEnabled());
        base.logoff();

        falcon.state().read("1.2 += be16:35 01 01"); // the SP now reports PPP
        // The change is read through a new logon and factory, not through the session that already
        // found PPP unsupported.
        DCSocketBase pppBase = falcon.logon();
        PPPConfigProviderInterface ppp = falcon.factory(pppBase).getPPPConfigProvider(false);
        assertTrue(ppp.isPPPEnabled());
        assertEquals(PPPConfigProviderInterface.AUTH_MODE_CHAP_THEN_PAP, ppp.getAuthorizationProtocol());
        // The address is compared as raw bytes, and values above 127 must be cast to byte to fit
        // in the array literal.
        assertArrayEquals(new byte[] {(byte) 192, 0, 2, (byte) 161}, ppp.getServerIPAddress());
        // The setter takes a dotted-quad string, while the getter returns the four bytes 192, 0,
        // 2, 166.
        assertTrue(ppp.setClientIPAddress("192.0.2.166"));
        assertArrayEquals(new byte[] {(byte) 192, 0, 2, (byte) 166}, ppp.getClientIPAddress());
        pppBase.logoff();
    }

    @Test
    void dialinAccounts() throws Exception {
        DCSocketBase base = falcon.logon();
        DialinConfigProviderInterface dialin = falcon.factory(base).getDialinConfigProvider(false);
        assertEquals(3, dialin.getNumberSupported());
        // The entries array is indexed from 0. Below, setDialinEntry, getDialinEntry and
        // getPassword take 3 for the same third account, so the provider numbers accounts from 1.
        DialinConfig[] entries = dialin.getDialinEntries();
        assertEquals("USERID", entries[0].getID());
        assertEquals(Set.of("supervisor"), entries[0].getAuthorityLevels());
        assertEquals(Set.of("operator"), entries[1].getAuthorityLevels());
        assertTrue(entries[1].isDialBackEnabled());
        assertEquals("5550142", entries[1].getDialbackNumber());
        Calendar login = entries[1].getLastLoginTime();
        assertEquals(2024, login.get(Calendar.YEAR));
        assertEquals(Calendar.JUNE, login.get(Calendar.MONTH)); // mid-month noon: the same month in every time zone
        // The third account starts out unused, which makes it the one this test can overwrite.
        assertEquals(DialinConfig.ACCOUNT_ACCOUNT_NOT_IN_USE, entries[2].getAccountBitMask());

        DialinConfig guest = entries[2];
        guest.setID("GUEST");
        guest.setPassword("gu3st");
        guest.setAuthorityLevels(new HashSet<>(Set.of("readonly")));
        assertTrue(dialin.setDialinEntry(3, guest));
        DialinConfig back = dialin.getDialinEntry(3);
        assertEquals("GUEST", back.getID());
        assertEquals(Set.of("readonly"), back.getAuthorityLevels());
        assertFalse(back.isDialBackEnabled());
        assertEquals("gu3st", dialin.getPassword(3));
        base.logoff();
    }

    @Test
    void serialMistakesAreRefused() throws Exception {
        DCSocketBase base = falcon.logon();
        SPInterfaceFactory factory = falcon.factory(base);
        // Port 2 and account 4 lie beyond what this SP has (three accounts per
        // getNumberSupported). Both are refused as invalid data rather than as unsupported
        // commands.
        assertThrows(DataInvalidException.class, () -> factory.getModemHardwareProvider(2, false).getModemConfig(), "no COM port 2");
        assertThrows(DataInvalidException.class, () -> factory.getDialinConfigProvider(false).getID(4), "no account 4");
        base.logoff();

        DCSocketBase mmBase = mm.logon();
        // On the mm instance the modem query throws CmdUnsupportedException instead, so callers
        // have to tell an unsupported command apart from a bad index.
        assertThrows(CmdUnsupportedException.class, () -> mm.factory(mmBase).getModemHardwareProvider(1, false).getModemConfig());
        mmBase.logoff();
    }

    @Test
    void restartAndResetToDefaults() throws Exception {
        DCSocketBase base = changed.logon();
        SPInterfaceFactory factory = changed.factory(base);
        GeneralConfigProviderInterface general = factory.getGeneralConfigProvider(false);
        // The reset after restartMP still works on the same session and factory. Its effect shows
        // as the init string going back to ATZ.
        assertTrue(general.restartMP());
        general.resetToDefaultConfig();
        assertEquals("ATZ", factory.getModemHardwareProvider(1, false).getInitializationString());
        base.logoff();

        DCSocketBase mmBase = mm.logon();
        GeneralConfigProviderInterface mmGeneral = mm.factory(mmBase).getGeneralConfigProvider(false);
        assertTrue(mmGeneral.restartMP(), "the MM offers only the restart without failover");
        assertThrows(CmdUnsupportedException.class, mmGeneral::resetToDefaultConfig);
        mmBase.logoff();
    }

    @Test
    void wholeModemConfigIsWrittenBack() throws Exception {
        DCSocketBase base = changed.logon();
        ModemHardwareProviderInterface modem = changed.factory(base).getModemHardwareProvider(1, false);
        ModemConfig config = modem.getModemConfig();
        config.setBaudRate(19200);
        config.setHangupString("ATH");
        // The config read from the SP is changed in place and written whole with setModemConfig.
        // It is then read again to check that both edited fields came back.
        assertTrue(modem.setModemConfig(config));
        ModemConfig back = modem.getModemConfig();
        assertEquals(19200, back.getBaudRate());
        assertEquals("ATH", back.getHangupString());
        base.logoff();
    }
}
