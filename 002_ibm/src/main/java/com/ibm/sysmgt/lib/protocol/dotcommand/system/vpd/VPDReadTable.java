/*
 * Maps VPD block ids to the command bytes that read each block and to an accompanying data array,
 * with the table chosen by the session's machine type. getVPDReadTableForSession reads the type
 * string and builds a VPDReadTable or one of its subclasses. The constructor fills both Hashtables
 * through the overridable initCmdTable and initDataTable, so a subclass reshapes the tables by
 * overriding those two methods. Callers then look up a block id with getCmdForBlockId and
 * getDataForBlockId, which return null for ids that are not in the table.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.system.vpd;

import com.ibm.sysmgt.lib.comm.MachineTypeModel;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.util.debug.ASMLog;

import java.util.Hashtable;

public class VPDReadTable 
{
    /**
     * Block id (Integer) to an array of command byte arrays; stays null in a subclass whose
     * initCmdTable does not create it, as in VPDReadTableEmpty.
     */
    protected Hashtable cmdTable = null;
    /**
     * Block id (Integer) to data arrays; in this class every key holds the same array object, so
     * changing its contents through one lookup changes it for every id.
     */
    protected Hashtable dataTable = null;

    /**
     * Only 8686 and 8680 get their own tables. Every other listed type, and any unlisted type,
     * reaches the final return and gets the default table; the listed branches differ only in the
     * info message they log. For example, type 8654 logs its message and drops out of the chain to
     * the default.
     */
    public static VPDReadTable getVPDReadTableForSession(DCCommSession session) throws SPException
    {

        // Get Machine Type
        String type = session.getMachineTypeModel().getType();

        if (MachineTypeModel.XS_8686.equals(type))
        {
            ASMLog.info.println("Got to Crusader... Returning 8686 table. ");
            return new VPDReadTable8686();
        }
        // The 8654, 8645, 8664, and 8656/8658 vpd tables are the same as the default
        else if (MachineTypeModel.XS_8654.equals(type)) // Spiderweb 
        {
            ASMLog.info.println("Got to Spiderweb... Returning Default table. ");
            // Look up table defaults to this type
        }
        else if (MachineTypeModel.XS_8645.equals(type)) // topaz 
        {
            ASMLog.info.println("Got to topaz... Returning Default table. ");
            // Look up table defaults to this type
        }
        else if (MachineTypeModel.XS_8664.equals(type)) // Teton 
        {
            ASMLog.info.println("Got to Teton... Returning Default table. ");
            // Look up table defaults to this type
        }
        else if (MachineTypeModel.XS_8656.equals(type) || // omaha
                 MachineTypeModel.XS_8658.equals(type))   // illinois
        {
            ASMLog.info.println("Got to Omaha/Illinois... Returning Default table. ");
            // Look up table defaults to this type
        }
        else if (MachineTypeModel.XS_8675.equals(type)) // Tangledweb 
        {
            ASMLog.info.println("Got to Tangledweb... Returning Default table. ");
            // Look up table defaults to this type
        }
        else if (MachineTypeModel.XS_8682.equals(type)) // Assault 
        {
            ASMLog.info.println("Got to Assault... Returning Default table. ");
            // Look up table defaults to this type
        }
        else if (MachineTypeModel.XS_8674.equals(type) ||
                 MachineTypeModel.XS_6851.equals(type))
        {
            ASMLog.info.println("Got to Emerald... Returning Default table. ");
            // Look up table defaults to this type
        }
        else if (MachineTypeModel.XS_8665.equals(type) ||
                 MachineTypeModel.XS_8666.equals(type))
        {
            ASMLog.info.println("Got to Mohawk... Returning Default table. ");
            // Look up table defaults to this type
        }
        else if (MachineTypeModel.XS_8646.equals(type))
        {
            ASMLog.info.println("Got to Jade... Returning Default table. ");
            // Look up table defaults to this type
        }
        else if (MachineTypeModel.XS_8668.equals(type))
        {
            ASMLog.info.println("Got to Sapphire... Returning Default table. ");
            // Look up table defaults to this type
        }
        else if (MachineTypeModel.XS_8669.equals(type))
        {
            ASMLog.info.println("Got to Quartz... Returning Default table. ");
            // Look up table defaults to this type
        }
        else if (MachineTypeModel.XS_8687.equals(type))
        {
            ASMLog.info.println("Got to Vigil... Returning Default table. ");
            // Look up table defaults to this type
        }
        else if (MachineTypeModel.XS_8667.equals(type))
        {
            ASMLog.info.println("Got to Onyx... Returning Default table. ");
            // Look up table defaults to this type
        }
        else if (MachineTypeModel.XS_8681.equals(type)) // Comanche 
        {
            ASMLog.info.println("Got to Comanche... Returning Default table. ");
            // Look up table defaults to this type
        }
        else if (MachineTypeModel.XS_8680.equals(type)) // Osceola
        {
            ASMLog.info.println("Got to Osceola... Returning 8680 table. ");
            return new VPDReadTable8680();
        }
        else if (MachineTypeModel.XS_8660.equals(type)) // Kiowa
        {
            // Like the branches above, this one returns nothing itself, so 8660 also ends with the
            // default table.
            ASMLog.info.println("Got to Kiowa... Returning 8660 table. "); 
            // Look up table defaults to this type
        }
        else if (MachineTypeModel.XS_8684.equals(type))
        {
            ASMLog.info.println("Got to Lookout... Returning 8684 table. ");
            // Look up table defaults to this type
        }
        else
            ASMLog.warning.println("machine type \"" + type + "\" not found returning default table. "); 

        // Reached by every type except 8686 and 8680.
        return new VPDReadTable();
    }

    /**
     * The returned table has no entries, and its getters return null for any block id.
     */
    public static VPDReadTable getEmptyTable()
    {
        return new VPDReadTableEmpty();
    }

    /**
     * The init methods are called from this constructor, so a subclass override runs before that
     * subclass's own field initializers and must not rely on its own fields.
     */
    protected VPDReadTable()
    {
        initCmdTable();
        initDataTable();

        String ct, dt;

        // The null checks cover subclasses such as VPDReadTableEmpty that never create the tables;
        // the default class logs sizes of 16 and 16.
        if (cmdTable != null)
            ct = Integer.toString(cmdTable.size());
        else
            ct = "null";

        if (dataTable != null)
            dt = Integer.toString(dataTable.size());
        else
            dt = "null";

        ASMLog.info.println("VPDReadTable.VPDReadTable(): command table size=" + ct  + ", data table size=" + dt + ".");
    }

    protected void initCmdTable()
    {
        // Sixteen block ids are entered, within the initial capacity of 25. Each value is a new
        // one-element outer array that holds a single command constant.
        cmdTable = new Hashtable(25);
        byte[][] cmd = null;
        Integer key = null;

        // Maps each VPD block id to the command that reads it
        key = new Integer(0x10);
        cmd = new byte[][] { Commands.SPC_STAT_VPD_CPUCARD_BASE };
        cmdTable.put(key, cmd);

        key = new Integer(0x11);
        cmd = new byte[][] { Commands.SPC_STAT_VPD_CPUCARD_BASE };
        cmdTable.put(key, cmd);

        key = new Integer(0x20);
        cmd = new byte[][] { Commands.SPC_STAT_VPD_MEMCARD_BASE };
        cmdTable.put(key, cmd);

        key = new Integer(0x25);
        cmd = new byte[][] { Commands.SPC_STAT_VPD_CACHECOHER_BASE };
        cmdTable.put(key, cmd);

        key = new Integer(0x40);
        cmd = new byte[][] { Commands.SPC_STAT_VPD_CPUMEZZ_BASE };
        cmdTable.put(key, cmd);

        key = new Integer(0x60);
        cmd = new byte[][] { Commands.SPC_STAT_VPD_FRONTPANEL_BASE };
        cmdTable.put(key, cmd);

        key = new Integer(0x70);
        cmd = new byte[][] { Commands.SPC_STAT_VPD_DASD_BASE };
        cmdTable.put(key, cmd);

        // 0x7000, 0x8000 and 0x8100 map to the same commands as 0x70, 0x80 and 0x81, and 0x10 and
        // 0x11 share the CPU card command.
        key = new Integer(0x7000);
        cmd = new byte[][] { Commands.SPC_STAT_VPD_DASD_BASE };
        cmdTable.put(key, cmd);

        key = new Integer(0x80);
        cmd = new byte[][] { Commands.SPC_STAT_VPD_PS_BASE };
        cmdTable.put(key, cmd);

        key = new Integer(0x8000);
        cmd = new byte[][] { Commands.SPC_STAT_VPD_PS_BASE };
        cmdTable.put(key, cmd);

        key = new Integer(0x81);
        cmd = new byte[][] { Commands.SPC_STAT_VPD_POWER_BACKPLANE };
        cmdTable.put(key, cmd);

        key = new Integer(0x8100);
        cmd = new byte[][] { Commands.SPC_STAT_VPD_POWER_BACKPLANE };
        cmdTable.put(key, cmd);

        key = new Integer(0xE0);
        cmd = new byte[][] { Commands.SPC_STAT_VPD_PCI_PLANAR };
        cmdTable.put(key, cmd);

        // 0xF0 is the CPU Module EEPROM
        key = new Integer(0xF0);
        cmd = new byte[][] { Commands.SPC_STAT_VPD_CPU_BASE };
        cmdTable.put(key, cmd);
        
        // 0xB5 is DMC Data
        key = new Integer(0xB5);
        cmd = new byte[][] { Commands.SPC_STAT_VPD_DMC };
        cmdTable.put(key, cmd);

        // 0xA0 is S-SLOT 1 Data
        key = new Integer(0xA0);
        cmd = new byte[][] { Commands.SPC_STAT_VPD_SYSSLOT_ONE };
        cmdTable.put(key, cmd);
    }

    protected void initDataTable()
    {
        dataTable = new Hashtable(25);
        // Built once and stored under all sixteen keys, so every lookup returns this same object;
        // its bytes are passed on as they are.
        byte[][] data = { { (byte) 0x00, (byte) 0x00, (byte) 0x46, (byte) 0x00 } };
        Integer key = null;

        // The keys match the command table's sixteen ids one for one, so each id with a default
        // command also has data.
        key = new Integer(0x10);
        dataTable.put(key, data);
        key = new Integer(0x11);
        dataTable.put(key, data);
        key = new Integer(0x20);
        dataTable.put(key, data);
        key = new Integer(0x25);
        dataTable.put(key, data);
        key = new Integer(0x40);
        dataTable.put(key, data);
        key = new Integer(0x60);
        dataTable.put(key, data);
        key = new Integer(0x70);
        dataTable.put(key, data);
        key = new Integer(0x7000);
        dataTable.put(key, data);
        key = new Integer(0x80);
        dataTable.put(key, data);
        key = new Integer(0x8000);
        dataTable.put(key, data);
        key = new Integer(0x81);
        dataTable.put(key, data);
        key = new Integer(0x8100);
        dataTable.put(key, data);
        key = new Integer(0xE0);
        dataTable.put(key, data);
        key = new Integer(0xF0);
        dataTable.put(key, data);
        key = new Integer(0xB5);
        dataTable.put(key, data);
        key = new Integer(0xA0);
        dataTable.put(key, data);
    }

    /**
     * Hashtable matches keys by Integer value, so any int equal to a key finds its entry. Ids that
     * were never entered, or were removed by a subclass, return null. If cmdTable is null this
     * throws NullPointerException unless the method is overridden, as VPDReadTableEmpty does.
     */
    public byte[][] getCmdForBlockId(int blockId)
    {
        return (byte [][])cmdTable.get(new Integer(blockId));
    }

    /**
     * Same lookup against dataTable; it returns null for ids that were never entered.
     */
    public byte[][] getDataForBlockId(int blockId)
    {
        return (byte [][])dataTable.get(new Integer(blockId));
    }

}
