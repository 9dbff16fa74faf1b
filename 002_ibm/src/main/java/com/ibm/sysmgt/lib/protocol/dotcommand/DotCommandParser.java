/*
 * Splits a packed byte array into DotCommand objects. Each entry is a key byte, whose low five
 * bits give the body length and whose top bit marks a ranged entry, followed by that many body
 * bytes.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand;

import java.util.Vector;

public class DotCommandParser {

    static public byte LENGTH_MASK = 31;
    static public byte RANGE_SHIFT = 7;
    
    
    static public DotCommand[] parse(byte[] cmd) {
        Vector dotCommands = new Vector();

        byte key;
        int numBytes = cmd.length;
        int length = 0;
        int range = 0;
        int rangeMax = 0;

        for (int idx = 0; idx < numBytes; ) {

            key = cmd[idx++];

            length = key & LENGTH_MASK;               // specifies length of DotCmd
            byte cmdBytes[] = new byte[length];

            // see if range is specified:  (non-ranged = 0,  ranged = 1)
            range = (key & 0xFF) >>> RANGE_SHIFT;

            // Example: key 0x83 with body 0A 0B 04 gives length 3 and range 1. The last byte is a
            // count, so four commands result: 0A 0B 00 through 0A 0B 03.
            if (range == 1) {
                // ranged
                System.arraycopy(cmd, idx, cmdBytes, 0, length - 1);
                rangeMax = cmd[idx + length - 1];
                for (int i=0; i<rangeMax; i++) {
                    cmdBytes[length-1] = (byte) i;
                    // Cloning is required because cmdBytes is reused and overwritten on every loop
                    // pass.
                    dotCommands.add(new DotCommand(cmdBytes.clone()));
                }
            }
            else {
                // non-ranged
                System.arraycopy(cmd, idx, cmdBytes, 0, length);
                dotCommands.add(new DotCommand(cmdBytes));
            }
            idx += length;
        }

        return (DotCommand[]) dotCommands.toArray(new DotCommand[0]);
    }

}
