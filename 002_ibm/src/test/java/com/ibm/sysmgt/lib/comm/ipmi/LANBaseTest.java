package com.ibm.sysmgt.lib.comm.ipmi;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.sysmgt.lib.comm.rmcp.ipmi.IPMILanPacket;
import com.ibm.sysmgt.lib.comm.rmcp.ipmi.IPMIPresencePinger;
import com.ibm.sysmgt.lib.exception.CommAccessException;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetDeviceIDRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetDeviceIDResponse;
import com.ibm.sysmgt.lib.protocol.ipmi.common.system.UUIDProvider;
import com.ibm.util.StringHelper;

import java.net.InetAddress;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** IPMI 1.5 over LAN against ipmi_sim behind the front (BmcStandIn): session, sessionless use, presence ping. */
class LANBaseTest {
    static BmcStandIn bmc;

    @BeforeAll
    static void start() throws Exception {
        bmc = new BmcStandIn();
    }

    @AfterAll
    static void stop() throws Exception {
        bmc.close();
    }

    @Test
    void logonRequestAndLogoff() throws Exception {
        LANBase base = bmc.logon("admin", "secret");
        IPMIResponse resp = base.sendRequest(new GetDeviceIDRequest());
        GetDeviceIDResponse id = GetDeviceIDResponse.getInstance(resp);
        assertEquals(1, id.getProductID());
        // Get Device ID is an App request (NetFn 6), so the reply carries NetFn 7; getInstance
        // must copy this and the rsAddr from resp instead of filling in its own values.
        assertEquals(7, id.getNetFn(), "the typed response keeps the reply's NetFn");
        assertEquals(resp.getRsAddr(), id.getRsAddr());
        assertEquals(1, new IPMICommSession(base).getLanChannelNumber(1));
        assertTrue(base.testConnection());
        // Closes the session so that later tests on the shared BMC start without it.
        base.logoff();
    }

    @Test
    void sessionlessConnectionReadsTheGuid() throws Exception {
        // The one-argument constructor gives no user or password, so what follows runs outside any
        // session.
        LANBase base = new LANBase(BmcStandIn.ADDRESS);
        base.openSessionlessConnection();
        // The expected text is GUID with 0x in front, so the bytes must come back in the order
        // lan.conf gives them, with no byte swapping.
        assertEquals("0x" + BmcStandIn.GUID, StringHelper.fromByteArray(new UUIDProvider(new IPMICommSession(base)).rUUID()));
        base.logoff();
    }

    @Test
    void presencePingIsAcknowledged() throws Exception {
        // The same kind of RMCP presence ping on UDP 623 that BmcStandIn uses to decide that the
        // BMC is up.
        assertTrue(IPMIPresencePinger.staticPing(InetAddress.getByName(BmcStandIn.ADDRESS), true));
    }

    @Test
    void unknownUserIsRefused() {
        // logon throws before it returns a LANBase, so there is no session to log off.
        assertThrows(CommAccessException.class, () -> bmc.logon("nobody", "secret"));
    }

    /**
     * The Activate Session reply is outside the session's numbering: the first reply in the session carries the
     * initial outbound number (ipmi_sim) or the next one (a BMC that counts the Activate reply); then a window of 8.
     */
    @Test
    void sessionSequenceNumbers() {
        IPMISession session = activated();
        assertTrue(session.validateSessionMatch(packet(0x1234, 1)));
        // Sequence number 1 was accepted just above, so the same number again is refused.
        assertFalse(session.validateSessionMatch(packet(0x1234, 1)), "a repeat");
        // Sequence number 2 would fit the window, so only the session ID refuses this packet. The
        // later 3 is still accepted, so the refused packet did not move the count.
        assertFalse(session.validateSessionMatch(packet(0x4321, 2)), "another session");
        assertTrue(session.validateSessionMatch(packet(0x1234, 3)), "one lost");
        // 12 is 9 ahead of the last accepted number, 3, which is past the window of 8.
        assertFalse(session.validateSessionMatch(packet(0x1234, 12)), "past the window");
        // Uses a fresh session because the first one has already moved past 2. This is the case of
        // a BMC whose first reply carries the next number.
        assertTrue(activated().validateSessionMatch(packet(0x1234, 2)));
    }

    /**
     * The state must be ACTIVATING while the Activate reply (sequence number 1) is checked, and it
     * must be AUTHENTICATED only afterwards. Setting the state in the other order would count that
     * reply inside the session's numbering.
     */
    static IPMISession activated() {
        IPMISession session = new IPMISession();
        session.setSessionID(0x1234);
        session.setSessionState(IPMISession.SESSION_STATE_ACTIVATING);
        assertTrue(session.validateSessionMatch(packet(0x1234, 1)), "the Activate Session reply");
        session.setSessionState(IPMISession.SESSION_STATE_AUTHENTICATED);
        return session;
    }

    /**
     * Only the session ID and the sequence number matter to validateSessionMatch here; the Get
     * Device ID request only fills the packet.
     */
    static IPMILanPacket packet(long sessionID, long seq) {
        IPMILanPacket p = new IPMILanPacket(new GetDeviceIDRequest(), true);
        p.setSessionID(sessionID);
        p.setSessionSeqNum(seq);
        return p;
    }
}
