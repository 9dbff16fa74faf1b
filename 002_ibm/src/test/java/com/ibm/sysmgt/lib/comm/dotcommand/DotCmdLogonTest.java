/*
 * Covers dot-command logon to StandInSP over plain TCP, over TLS and through the older SPBaseIP
 * client, and what the session learns after logon. It runs against falcon.sp and mm.sp instances
 * shared by the whole class. The tests log on through their own bases and log off at the end; one
 * of them expects a command sent after logoff to throw CommSessionStateException. Other tests
 * check that a wrong password is refused and written to the warning log, that the redundant
 * management module answers through RedundantSPBase while falcon has none, and that after
 * setRS485SessionActive the same base can redo its logon step by step.
 */
package com.ibm.sysmgt.lib.comm.dotcommand;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.sysmgt.lib.SPInterfaceFactory;
import com.ibm.sysmgt.lib.StandInSP;
import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.comm.IP.SPBaseIP;
import com.ibm.sysmgt.lib.exception.CommAccessException;
import com.ibm.sysmgt.lib.exception.CommResourceException;
import com.ibm.sysmgt.lib.exception.CommSessionStateException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.util.debug.ASMLog;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Logon over TCP 6090 / TLS 6091, the session, logoff, the redundant SP and the SLP ping, against the SP stand-in. */
class DotCmdLogonTest {
    static StandInSP falcon, mm;

    @BeforeAll
    static void start() throws Exception {
        falcon = StandInSP.start("falcon.sp", "127.0.0.21");
        mm = StandInSP.start("mm.sp", "127.0.0.23");
    }

    @AfterAll
    static void stop() {
        falcon.close();
        mm.close();
    }

    @Test
    void sessionOfALoggedOnSP() throws Exception {
        DCSocketBase base = falcon.logon();
        SPInterfaceFactory factory = falcon.factory(base);
        DCCommSession session = (DCCommSession) factory.getSession();
        assertEquals(DCCommSession.SP_TYPE_DOTCMD_FALCON, session.getConnectedSPType());
        assertTrue(session.getSupportedCommands().isSupportedCommand(Commands.SPC_VECTORED_SYS_SUMMARY));
        // getNumberChildEntries counts the table entries one level below the fan base command, so
        // three entries stand for three fans.
        assertEquals(3, session.getSupportedCommands().getNumberChildEntries(Commands.SPC_FAN_BASE));
        assertTrue(session.hasCapability((short) 108), "a capability listed after the modem phone number");
        assertEquals("8674", session.getMachineType());
        assertEquals("42X", session.getMachineTypeModel().getModel());
        assertInstanceOf(DCCommSession.class, CommSession.getSessionForCommProvider(base));
        // The socket base's buffer size is 4096; the older SPBaseIP client further down is
        // expected to report 2048.
        assertEquals(4096, base.bufferSize());
        base.logoff();
        // After logoff the base is expected to refuse to send a command rather than reconnect.
        assertThrows(CommSessionStateException.class, () -> base.sendCommand(CommandFormatter.format(Commands.SPC_SP_ID_TEXT)));
    }

    @Test
    void wrongPasswordIsRefusedAndLogged(@TempDir Path logDir) throws Exception {
        // This config, which ASMLog.init reads from logDir, logs only at warning level and above
        // and sends those lines to asm.log in the same temp dir.
        Files.writeString(logDir.resolve("asmlog.cfg"), "asmloglevel=warning\nasmwarninglogfile=asm.log\n");
        ASMLog.init(logDir.toString());
        try {
            assertThrows(CommAccessException.class, () -> new DCSocketBase(falcon.address, "USERID", "passw0rd").logon());
        } finally {
            // cleanupLog runs in finally, so logging is shut down even when the assertion fails,
            // and before asm.log is read below.
            ASMLog.cleanupLog();
        }
        assertTrue(Files.readString(logDir.resolve("asm.log")).contains("DCSocketBase.stateLogon() Caught"));
    }

    @Test
    void tlsPingAndTheOlderClientLogOnToo() throws Exception {
        // StandInSP.trustAll supplies a TLS context that accepts the SP's self-signed key, which a
        // default context would reject.
        DCSSLSocketBase tls = new DCSSLSocketBase(falcon.address, "USERID", "PASSW0RD", StandInSP.trustAll());
        tls.logon();
        assertEquals(DCCommSession.SP_TYPE_DOTCMD_FALCON, ((DCCommSession) falcon.factory(tls).getSession()).getConnectedSPType());
        tls.logoff();

        PingSocketBase ping = new PingSocketBase();
        ping.setDestination(falcon.address);
        ping.setUserid("USERID");
        ping.setPassword("PASSW0RD");
        // The ping's answer is expected to equal the SLP value held in the SP's state, and the
        // same credentials must not be reported as denied.
        assertEquals(falcon.state().slp(), ping.ping());
        assertFalse(ping.accessDenied());

        SPBaseIP old = new SPBaseIP(falcon.address, "USERID", "PASSW0RD");
        DCCommSession session = (DCCommSession) SPInterfaceFactory.getSPInterfaceFactoryForCommProvider(old).getSession();
        assertEquals("8674", session.getMachineType());
        assertEquals(2048, old.bufferSize());
        old.removeClient(null);
    }

    @Test
    void redundantMMAnswersUnderThePrefix() throws Exception {
        DCSocketBase base = mm.logon();
        DCCommSession session = (DCCommSession) mm.factory(base).getSession();
        assertEquals(DCCommSession.SP_TYPE_DOTCMD_MANAGEMENT_MODULE, session.getConnectedSPType());
        assertEquals("8677", session.getMachineType());

        RedundantSPBase redundant = new RedundantSPBase(session);
        DCCommSession other = (DCCommSession) CommSession.getSessionForCommProvider(redundant);
        assertInstanceOf(RedundantSPSession.class, other);
        assertTrue(other.getSupportedCommands().isSupportedCommand(Commands.SPC_SP_ID_TEXT));
        // The redundant module has its own command table: the ID text command is in it, but host
        // UUID is not.
        assertFalse(other.getSupportedCommands().isSupportedCommand(Commands.SPC_HOST_UUID));
        byte[] id = redundant.sendCommand(CommandFormatter.format(Commands.SPC_SP_ID_TEXT));
        assertEquals("MM00096B9E5678", CommandFormatter.getASCIIDataFromSLIM(id));
        base.logoff();

        DCSocketBase falconBase = falcon.logon();
        DCCommSession falconSession = (DCCommSession) falcon.factory(falconBase).getSession();
        // falcon's session has no redundant SP, so building a RedundantSPBase on it is expected to
        // throw CommResourceException.
        assertThrows(CommResourceException.class, () -> new RedundantSPBase(falconSession));
        falconBase.logoff();
    }

    @Test
    void logoffWhileAGatewayAllowsAStepwiseLogon() throws Exception {
        DCSocketBase base = falcon.logon();
        // An RS485 session is marked active before logoff, and the test expects the same base to
        // be reusable for the stepwise logon below.
        base.setRS485SessionActive();
        base.logoff();
        // The steps run in this order: open the destination, send the user id, send the password,
        // then connect. A command is only sent once connect has returned.
        base.openDestination(falcon.address);
        base.sendUserid("USERID");
        base.sendPassword("PASSW0RD");
        base.connect();
        assertEquals("SN#23A0001", CommandFormatter.getASCIIDataFromSLIM(base.sendCommand(CommandFormatter.format(Commands.SPC_SP_ID_TEXT))));
        base.logoff();
    }
}
