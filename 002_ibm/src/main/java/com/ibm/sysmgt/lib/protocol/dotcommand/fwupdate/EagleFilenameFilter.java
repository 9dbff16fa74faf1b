package com.ibm.sysmgt.lib.protocol.dotcommand.fwupdate;

import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;

/**
 * Eagle generation specific filename filter for locating firmware update
 * files.
 *
 * @see FilenameFilter
 */
public class EagleFilenameFilter extends FWUpdateFilenameFilter {

    /** Static values (key target files looked for) */
    public static final String FILE_EXTENSION_EAGLE = "PKT";
    public static final String FILENAME_TARGET_KEY_BOOT_ROM = "BR";
    public static final String FILENAME_TARGET_KEY_MAIN_ROM = "MN";
    public static final String FILENAME_TARGET_KEY_POWER_BACKPLANE = "PB";
    public static final String FILENAME_TARGET_KEY_VNC = "RG";
    public static final String FILENAME_TARGET_KEY_FRONT_PANEL = "FP";

    public EagleFilenameFilter(DCCommSession _session, int _type) {
        super(_session, _type);
        fileExtension = FILE_EXTENSION_EAGLE;
        // type is set by the super constructor, so it is ready when the key is looked up here.
        targetKey = getTargetKeyForTargetType(session, type);
    }

    /**
     * Returns type-specific target key for any supported target.
     *
     * @param session
     *            The DCCommSession to use.
     * @param type
     *            The target type to retrieve target key for.
     * @return The target key for the target type, or an empty string if
     *         the type is not supported.
     */
    public static String getTargetKeyForTargetType(DCCommSession session,
            int type) {
        String targetKey = "";

        // Only types 1, 2 and 5 have keys, and they match the internal types used for MAIN, BOOT
        // and VNC.
        switch (type) {
        case 1:
            targetKey = FILENAME_TARGET_KEY_MAIN_ROM;
            break;
        case 2:
            targetKey = FILENAME_TARGET_KEY_BOOT_ROM;
            break;
        case 5:
            targetKey = FILENAME_TARGET_KEY_VNC;
            break;
        // Unsupported types get an empty key; see accept() for how it is matched.
        default:
            break;
        }
        return targetKey;
    }
}
