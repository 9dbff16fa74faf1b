package com.ibm.sysmgt.lib.comm.rmcp.asf;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.sysmgt.lib.comm.ipmi.BmcStandIn;
import com.ibm.sysmgt.lib.exception.CommConnectionException;
import com.ibm.sysmgt.lib.protocol.asf.PowerRequest;

import java.net.InetAddress;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** ASF 1.0 on 623 and ASF 2.0 RSP/RAKP sessions on 664, as TestASFCmds and TestASF2Cmds use them, against the front. */
class ASFBaseTest {
    /**
     * Both fields are set in start() and shared by every test.
     */
    static BmcStandIn bmc;
    static InetAddress address;

    @BeforeAll
    static void start() throws Exception {
        bmc = new BmcStandIn();
        address = InetAddress.getByName(BmcStandIn.ADDRESS);
    }

    @AfterAll
    static void stop() throws Exception {
        bmc.close();
    }

    @Test
    void asfPowerDown() throws Exception {
        ASFBase base = new ASFBase();
        base.openConnection(new ASFConnection(address));
        // A ping before the command shows that the connection answers at all, so a failure after
        // it points at the power command.
        assertTrue(base.ping());
        base.sendCommand(new PowerRequest(PowerRequest.POWER_DOWN_REQ_MSGTYPE));
        base.closeConnection();
        assertEquals("0", bmc.data("chassis.dat", "power"));
    }

    /** The message tag counts past 127 without wrapping onto the reserved values: each request still gets its answer. */
    @Test
    void asfTagCountsPast127() throws Exception {
        ASFBase base = new ASFBase();
        base.openConnection(new ASFConnection(address));
        // With 130 pings the tag passes 127. Ping 128 and the ones after it would go unanswered if
        // the counter wrapped onto a reserved value.
        for (int i = 1; i <= 130; i++) {
            assertTrue(base.ping(), "ping " + i);
        }
        base.closeConnection();
    }

    @Test
    void asf2SessionPowerUp() throws Exception {
        ASF2Base base = new ASF2Base();
        // The two 20-byte key arrays match the keys the front holds, so the RAKP exchange
        // succeeds. The wrong-key test changes only the first byte of the first array.
        base.openConnection(new ASF2Connection(address, null, 0, new byte[20], new byte[20]));
        base.sendCommand(new PowerRequest(PowerRequest.POWER_DOWN_REQ_MSGTYPE));
        // Read while the session is still open, so the command took effect before closeConnection.
        assertEquals("0", bmc.data("chassis.dat", "power"));
        base.sendCommand(new PowerRequest(PowerRequest.POWER_UP_REQ_MSGTYPE));
        assertTrue(base.ping());
        base.closeConnection();
        // The last power request inside the session decides the value left in chassis.dat.
        assertEquals("1", bmc.data("chassis.dat", "power"));
    }

    @Test
    void asf2WrongKeyIsRefused() throws Exception {
        byte[] ku = new byte[20];
        // One changed byte is enough to make the keys differ from the ones the front holds.
        ku[0] = 1;
        ASF2Base base = new ASF2Base();
        CommConnectionException e = assertThrows(CommConnectionException.class,
            () -> base.openConnection(new ASF2Connection(address, null, 0, ku, new byte[20])));
        // The refusal must surface at the RAKP2 step, and the exception message names that step.
        assertTrue(e.getMessage().contains("RAKP2"), e.getMessage());
    }
}
