/*
 * Builds the 8686 table: the default entries, except that block 0xf0 is read with the CPU EEPROM
 * command instead of the CPU base command; the data table is unchanged.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.system.vpd;

import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;

class VPDReadTable8686 extends VPDReadTable
{
    protected void initCmdTable()
    {
        byte[][] cmd = null;
        Integer key = null;

        super.initCmdTable();

        // 0xf0 is read from the CPU EEPROM
        cmdTable.remove(new Integer(0xf0));
        key = new Integer(0xf0);
        cmd = new byte[][] { Commands.SPC_STAT_VPD_CPUEEPROM_BASE};
        cmdTable.put(key, cmd);
    }

    protected void initDataTable()
    {
        super.initDataTable();
    }
}
