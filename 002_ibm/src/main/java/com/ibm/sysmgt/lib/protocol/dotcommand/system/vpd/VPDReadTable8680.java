/*
 * Builds the 8680 command table from the default entries, drops blocks 0x10, 0x11 and 0x20 so
 * their command lookups return null while their data entries remain, and reads block 0xf0 with the
 * CPU EEPROM command.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.system.vpd;

import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;

class VPDReadTable8680 extends VPDReadTable
{
    protected void initCmdTable()
    {
        byte[][] cmd = null;
        Integer key = null;

        super.initCmdTable();

        cmdTable.remove(new Integer(0x10));
        cmdTable.remove(new Integer(0x11));
        cmdTable.remove(new Integer(0x20));
        cmdTable.remove(new Integer(0xf0));

        // 0xf0 is read from the CPU EEPROM
        key = new Integer(0xf0);
        cmd = new byte[][] { Commands.SPC_STAT_VPD_CPUEEPROM_BASE};
        cmdTable.put(key, cmd);
    }

    protected void initDataTable()
    {
        super.initDataTable();
    }
}
