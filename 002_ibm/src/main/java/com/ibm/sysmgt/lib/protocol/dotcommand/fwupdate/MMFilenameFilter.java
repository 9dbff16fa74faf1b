package com.ibm.sysmgt.lib.protocol.dotcommand.fwupdate;

import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.util.debug.ASMLog;

import java.io.File;

/**
 * Provide file filter to parse list of files in repo where firmware update
 * files are stored.
 */
public class MMFilenameFilter extends EagleFilenameFilter {

    // file families
    public static final String FILE_EXTENSION_MM = "PKT";
    public static final String FILENAME_TARGET_KEY_PS2_TO_USB = "EZ";
    public static final String FILENAME_TARGET_ALT_PS2_TO_USB = "DUALPS2.PKT";
    public static final String FILENAME_TARGET_KEY_POWERPC_TO_USB = "PI";
    public static final String FILENAME_TARGET_ALT_POWERPC_TO_USB = "REMOTEKM.PKT";
    public static final byte FILENAME_FAMILY_UNKNOWN = 0;
    public static final byte FILENAME_FAMILY_EAGLE = 1;
    public static final byte FILENAME_FAMILY_USB = 2;

    protected byte fileFamily = FILENAME_FAMILY_UNKNOWN;

    
    /**
     * Constructor - which chipset is it targeted for.
     * @param _session communication session needed to get chipset details.
     * @param _type FirmwareUpdate.type_value as constant.
     */
    public MMFilenameFilter(DCCommSession _session, int _type) {
        super(_session, _type);
        fileExtension = FILE_EXTENSION_MM;
        // Uses the type field that the superclass constructor set, so the superclass must run
        // first.
        fileFamily = getFilenameFamilyForTargetType(type);
        // The family and the target key are worked out separately, so a new type must be added to
        // both.
        targetKey = getTargetKeyForTargetType(session, type);
    }

    
    /**
     * Class method to determine filename/file family.
     * Must keep in sync with accept method.
     * @param type FWUpdate.type_value as constant.
     * @return how to filter files for this type.
     */
    public static byte getFilenameFamilyForTargetType(int type) {
        byte family = FILENAME_FAMILY_UNKNOWN;

        // determine filter type
        switch (type) {
            case FirmwareUpdate.FW_TYPE_SP_MAIN_ROM :
            case FirmwareUpdate.FW_TYPE_SP_BOOT_ROM :
            case FirmwareUpdate.FW_TYPE_VNC :
                family = FILENAME_FAMILY_EAGLE;
                break;
            case FirmwareUpdate.FW_TYPE_USB :
                family = FILENAME_FAMILY_USB;
                break;
            default :
                break;
        }
        return family;
    }

    /**
     * Match all mm files associated with
     * this object and designated target type.
     * @param directory directory containing the file.
     * @param filename the filename.
     * @return true if file matches target.
     */
    public boolean accept(File directory, String filename) {
        boolean acceptVal = false;

        // determine filter type
        switch (fileFamily) {
            case FILENAME_FAMILY_EAGLE :
                // Eagle family files are matched by the parent filter, using the PKT extension set
                // in the constructor.
                acceptVal = super.accept(directory, filename);
                break;
            case FILENAME_FAMILY_USB :
                // USB files must match a USB target name and also end in the PKT extension.
                acceptVal =
                    matchUSBTarget(filename)
                        && filename.toUpperCase().endsWith(
                            fileExtension.toUpperCase());
                break;
            // Unknown types accept nothing.
            default :
                break;
        }
        ASMLog.verbose.println(
            "MMFilenameFilter.accept(): returning " + acceptVal);
        return acceptVal;
    }

    /**
     * Match the filename against the known USB target keys and names.
     * @param filename used for initial filter on file type.
     * @return true match found
     */
    private boolean matchUSBTarget(String filename) {
        boolean retVal = false;
        // A key is compared at characters 6 and 7 of the name, ignoring case; a name shorter than
        // 8 characters fails that test and can still match one of the two fixed names.
        retVal = filename.regionMatches(true, 6, FILENAME_TARGET_KEY_PS2_TO_USB, 0, 2)
            || filename.regionMatches(true, 6, FILENAME_TARGET_KEY_POWERPC_TO_USB, 0, 2)
            || filename.equalsIgnoreCase(FILENAME_TARGET_ALT_PS2_TO_USB)
            || filename.equalsIgnoreCase(FILENAME_TARGET_ALT_POWERPC_TO_USB);
        return retVal;
    }
}
