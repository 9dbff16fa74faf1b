/*
 * Holds firmware vital product data as a map that is filled once from a given map and is read-only
 * from then on. The constructor copies the entries and sets the lock. After that, put and remove
 * leave the contents unchanged, log a warning when warnings are enabled, and return the key's
 * current value. The constants give firmware type codes and the string keys for the image fields.
 */
package com.ibm.sysmgt.lib.system.vpd;

import com.ibm.util.debug.ASMLog;

import java.util.HashMap;
import java.util.Map;

public class FirmwareVPDBlob extends HashMap
{
    public static final int VAL_FW_TYPE_BOOT_ROM        = 0x00;
    public static final int VAL_FW_TYPE_MAIN_APPL       = 0x01;
    public static final int VAL_FW_TYPE_REMOTE_GRAPHICS = 0x02;
    public static final int VAL_FW_TYPE_MAIN_APPL_BAK   = 0x101;
    public static final int VAL_FW_TYPE_PS2_USB         = 0x20;
    public static final int VAL_FW_TYPE_PPC_USB         = 0x21;
    public static final int VAL_FW_TYPE_DIAGNOSTICS     = 0x30;
    
    /**
     * Code-level types are this base plus the level number, so level 3 is 0x10 + 3 = 0x13.
     */
    public static final int VAL_FW_TYPE_CODE_LEVEL_BASE = 0x10;
    public static final int VAL_FW_TYPE_CODE_LEVEL_1    = 0x11;
    public static final int VAL_FW_TYPE_CODE_LEVEL_2    = 0x12;
    public static final int VAL_FW_TYPE_CODE_LEVEL_3    = 0x13;
    public static final int VAL_FW_TYPE_CODE_LEVEL_4    = 0x14;
    public static final int VAL_FW_TYPE_CODE_LEVEL_5    = 0x15;
    public static final int VAL_FW_TYPE_CODE_LEVEL_6    = 0x16;
    
    public static final String KEY_FW_TYPE              = "KEY_FW_TYPE";
    public static final String KEY_IMAGE_BUILD_ID       = "KEY_IMAGE_BUILD_ID";
    public static final String KEY_IMAGE_FILENAME       = "KEY_IMAGE_FILENAME";
    public static final String KEY_IMAGE_TIMESTAMP      = "KEY_IMAGE_TIMESTAMP";
    public static final String KEY_IMAGE_REVISION       = "KEY_IMAGE_REVISION";
    public static final String KEY_IMAGE_VERSION        = "KEY_IMAGE_VERSION";
    
    
    // Once constructed the blob is read-only; put/remove only log a warning.
    protected final boolean bLocked;

    public FirmwareVPDBlob(Map map)
    {
        // The entries are copied before bLocked is assigned, so the lock cannot block the initial
        // fill.
        super(map);
        // The field is final and is set only here, so it stays true for the life of every
        // instance.
        bLocked = true;
    }

    public Object put(Object objKey, Object objValue)
    {
        if( !this.bLocked )
        {
            // Reads the prior value first so the caller gets what was replaced, or null if the key
            // was absent.
            Object obj = get(objKey); 
            super.put(objKey, objValue);
            return obj;
        } else
        {
            if( ASMLog.getWarningEnabled() )
            {
                StringBuffer stringbuffer = new StringBuffer(
                        "LIB - LIB.VPD -- FirmwareVPDBlob.put() someone tried to replace key: ");
                stringbuffer.append(objKey.toString());
                ASMLog.warning.println(stringbuffer.toString());
            }
            // Returns the unchanged current value, so to the caller a rejected put looks as if it
            // kept the old mapping.
            return get(objKey);
        }
    }

    public Object remove(Object objKey)
    {
        if( !this.bLocked )
        {
            return super.remove(objKey);
        } else
        {
            if( ASMLog.getWarningEnabled() )
            {
                StringBuffer stringbuffer = new StringBuffer(
                        "LIB - LIB.VPD -- FirmwareVPDBlob.put() someone tried to remove key: ");
                stringbuffer.append(objKey.toString());
                ASMLog.warning.println(stringbuffer.toString());
            }
            // Unlike HashMap.remove, the value returned here stays in the map.
            return get(objKey);
        }
    }

}
