/*
 * Feeds a hand-built supported-command table to SupportedCommands through a proxy SPCmdBase. It
 * checks which commands count as supported and how many child entries each one reports. It also
 * checks the subset that lies under a prefix, with the prefix removed. read() answers the
 * library's single request with TABLE behind a fixed header. A fresh SupportedCommands is built
 * for each call, so the subset tests start from the whole table.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.sysmgt.lib.comm.SPCmdBase;
import java.lang.reflect.Proxy;
import org.junit.jupiter.api.Test;

/** The supported-command table (read 1.1) as the library reads it and the answers the providers rest on. */
class SupportedCommandsTest {

    /** Entries [L][cmd], L bit 0x80 = last byte is a count N of children 1..N; ends with L = 0. */
    static final byte[] TABLE = {
        0x02, 0x04, 0x01,                     // 4.1
        (byte) 0x83, 0x02, 0x03, 0x06,        // 2.3.1 .. 2.3.6 (fans)
        0x02, (byte) 0xFF, 0x0E,              // FF.E, sorts after 4.x as unsigned
        (byte) 0x84, 0x04, 0x01, 0x03, 0x0C,  // 4.1.3.1 .. 4.1.3.12 (alert entries)
        0x03, 0x16, 0x02, 0x03,               // redundant SP: 16.2.3
        0x04, 0x16, 0x02, 0x02, 0x05,         // 16.2.2.5
        0x00 };

    /**
     * Every call on the proxy, whatever the method, gets this one reply, and args[0] is taken as
     * the request packet.
     */
    static SupportedCommands read() throws Exception {
        SPCmdBase sp = (SPCmdBase) Proxy.newProxyInstance(SPCmdBase.class.getClassLoader(), new Class[] {SPCmdBase.class},
            (proxy, method, args) -> {
                byte[] req = (byte[]) args[0];
                // Fails the read if the library asks for anything other than the supported-command
                // table.
                assertArrayEquals(Commands.SPC_SUPPORTED_COMMANDS, CommandFormatter.getDotCmdFromSLIMPkt(req));
                // A 6-byte header, two more bytes set to 1, then TABLE; only byte 2 depends on the
                // table, holding its length.
                byte[] rsp = new byte[6 + 2 + TABLE.length];
                rsp[0] = 4;
                rsp[1] = 2;
                rsp[2] = (byte) TABLE.length;
                rsp[6] = 1;
                rsp[7] = 1;
                System.arraycopy(TABLE, 0, rsp, 8, TABLE.length);
                return rsp;
            });
        return SupportedCommands.getSupportedCommands(sp);
    }

    @Test
    void answersSupportedAndChildCounts() throws Exception {
        SupportedCommands cmds = read();
        assertTrue(cmds.isSupportedCommand(new byte[] {4, 1}));
        assertTrue(cmds.isSupportedCommand(new byte[] {(byte) 0xFF, 0x0E}));
        assertTrue(cmds.isSupportedCommand(new byte[] {2, 3, 1}));
        assertTrue(cmds.isSupportedCommand(new byte[] {2, 3, 6}));
        // The 0x83 entry gives 2.3 a count of 6, so 2.3.7 is one past it.
        assertFalse(cmds.isSupportedCommand(new byte[] {2, 3, 7}));
        assertFalse(cmds.isSupportedCommand(Commands.SPC_FAN_BASE), "a prefix alone is not a command");
        assertFalse(cmds.isSupportedCommand(new byte[] {4, 2}));
        assertFalse(cmds.isSupportedCommand(new byte[] {4, 1, 3, 1, 1}));

        // 6 is the last byte of the 0x83 entry for 2.3.
        assertEquals(6, cmds.getNumberChildEntries(Commands.SPC_FAN_BASE));
        // 12 is the trailing 0x0C of the 0x84 entry for 4.1.3.
        assertEquals(12, cmds.getNumberChildEntries(Commands.SPC_DIALOUT_BASE));
        // 4.1 has the single child 4.1.3, and is also a command in its own right.
        assertEquals(1, cmds.getNumberChildEntries(new byte[] {4, 1}));
        assertEquals(0, cmds.getNumberChildEntries(new byte[] {2, 3, 1}));
        // A command that is not in the table reports 0 children and throws nothing.
        assertEquals(0, cmds.getNumberChildEntries(new byte[] {9, 9}));

        assertTrue(cmds.isSupportedSubCommand(Commands.SPC_FAN_BASE));
        assertTrue(cmds.isSupportedSubCommand(new byte[] {4, 1}), "4.1 is a command and has children");
        assertFalse(cmds.isSupportedSubCommand(new byte[] {2, 3, 1}));
        // 7 starts no entry, so it is not a prefix of anything.
        assertFalse(cmds.isSupportedSubCommand(new byte[] {7}));
    }

    @Test
    void subsetUnderPrefixAsRedundantSessionUsesIt() throws Exception {
        SupportedCommands sub = SupportedCommands.getSupportedCommandsSubset(read(), Commands.MM_REDUNDANT_TARGET_PREFIX);
        assertTrue(sub.isSupportedCommand(new byte[] {3}));
        assertTrue(sub.isSupportedCommand(new byte[] {2, 5}));
        assertFalse(sub.isSupportedCommand(new byte[] {4, 1}));
        // Under the prefix, 2 has one child, 5.
        assertEquals(1, sub.getNumberChildEntries(new byte[] {2}));

        // A prefix with no entries under it gives an empty subset that answers false and 0,
        // without an error.
        SupportedCommands none = SupportedCommands.getSupportedCommandsSubset(read(), new byte[] {0x15, 1});
        assertFalse(none.isSupportedCommand(new byte[] {1}));
        assertEquals(0, none.getNumberChildEntries(new byte[] {1}));
    }
}
