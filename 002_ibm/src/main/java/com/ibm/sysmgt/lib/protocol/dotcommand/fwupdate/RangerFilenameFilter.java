package com.ibm.sysmgt.lib.protocol.dotcommand.fwupdate;

import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.util.debug.ASMLog;

import java.io.File;

/**
 * Provide file filter to parse list of files in repo where firmware update
 * files are stored.
 */
public class RangerFilenameFilter extends FWUpdateFilenameFilter {

    // file families
    public static final String FILENAME_TARGET_KEY_MAIN_ROM = "MN";
    public static final String FILENAME_TARGET_KEY_BOOT_ROM = "BR";
    // extension
    public static String FILE_EXTENSION_RANGER_COMPRESSED = "PKC";
    public static String FILE_EXTENSION_RANGER_UNCOMPRESSED = "PKT";

    /**
     * Constructor - which chipset is it targeted for.
     * @param _session used to get chipset details.
     * @param _type FirmwareUpdate.type_value as constant.
     */
    public RangerFilenameFilter(DCCommSession _session, int _type) {
        super(_session, _type);
        switch (type) {
            case FirmwareUpdate.FW_TYPE_SP_MAIN_ROM:
                targetKey = FILENAME_TARGET_KEY_MAIN_ROM;
                // Only the main ROM type sets an extension here; for other types the inherited
                // value is kept.
                fileExtension = FILE_EXTENSION_RANGER_UNCOMPRESSED;
                break;
            case FirmwareUpdate.FW_TYPE_SP_BOOT_ROM:
                targetKey = FILENAME_TARGET_KEY_BOOT_ROM;
                break;
            default:
                break;
        }
    }

    public static boolean isBootRomFWUpdateFile(String filename) {
        // Boot ROM files have the key at characters 4 and 5 and may end in either the compressed
        // or the uncompressed extension.
        boolean isBR =
            filename.regionMatches(true, 4,
                FILENAME_TARGET_KEY_BOOT_ROM, 0, 2)
                && (filename.toUpperCase().endsWith(
                    FILE_EXTENSION_RANGER_COMPRESSED.toUpperCase())
                    || filename.toUpperCase().endsWith(
                        FILE_EXTENSION_RANGER_UNCOMPRESSED.toUpperCase()));
        return isBR;
    }

    public static boolean isMainAppFWUpdateFile(String filename) {
        // Main ROM files are accepted only with the uncompressed extension.
        boolean isBR =
            filename.regionMatches(true, 4,
                FILENAME_TARGET_KEY_MAIN_ROM, 0, 2)
                && filename.toUpperCase().endsWith(
                    FILE_EXTENSION_RANGER_UNCOMPRESSED.toUpperCase());
        return isBR;
    }

    /**
     * Match all ranger compressed and uncompressed files associated with
     * this object and designated target type.
     * @param directory directory containing the file.
     * @param filename the filename.
     * @return true if file matches target.
     */
    public boolean accept(File directory, String filename) {
        boolean acceptVal = false;
        // Types other than main or boot ROM leave targetKey as the superclass set it; if that is
        // null, this line throws.
        if (targetKey.equalsIgnoreCase(FILENAME_TARGET_KEY_BOOT_ROM)) {
            acceptVal = isBootRomFWUpdateFile(filename);
        } else if (targetKey.equalsIgnoreCase(FILENAME_TARGET_KEY_MAIN_ROM)) {
            acceptVal = isMainAppFWUpdateFile(filename);
        }
        ASMLog.verbose.println(
            "RangerFilenameFilter.accept(): returning " + acceptVal);
        return acceptVal;
    }
}
