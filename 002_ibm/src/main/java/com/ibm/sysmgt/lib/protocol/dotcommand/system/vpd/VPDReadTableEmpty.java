/*
 * Builds a table with no entries: both init methods leave the tables null, and both getters return
 * null without touching them.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.system.vpd;

class VPDReadTableEmpty extends VPDReadTable
{
    protected void initCmdTable()
    {
        // Intentionally Empty
    }

    protected void initDataTable()
    {
        // Intentionally Empty
    }

    public byte[][] getCmdForBlockId(int blockId)
    {
        return null;
    }

    public byte[][] getDataForBlockId(int blockId)
    {
        return null;
    }
}
