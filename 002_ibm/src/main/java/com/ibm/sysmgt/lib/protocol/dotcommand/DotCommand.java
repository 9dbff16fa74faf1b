/*
 * Holds one parsed command's bytes; callers read only its length.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand;

public class DotCommand {

    private byte[] cmd;

    public DotCommand(byte[] _cmd) {
        cmd = _cmd;
    }

    public int length() {
        return cmd.length;
    }
}
