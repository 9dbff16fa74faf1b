package com.ibm.sysmgt.lib.bladecenter;

import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.NoMoreDataException;

import java.util.Arrays;

/**
* Stores the boot options for the Blade Server.
*/
public class BootOptions {

    /**
     * Codes 1 to 5 have no constant of their own, so addOption stores them as
     * BOOT_OPTION_UNKNOWN_DEVICE.
     */
    public static final int BOOT_OPTION_FLOPPY_DRIVE = 0;
    public static final int BOOT_OPTION_PXE = 6;
    public static final int BOOT_OPTION_NO_DEVICE = 7;
    public static final int BOOT_OPTION_HDD_1 = 8;
    public static final int BOOT_OPTION_HDD_2 = 9;
    public static final int BOOT_OPTION_HDD_3 = 10;
    public static final int BOOT_OPTION_HDD_4 = 11;
    public static final int BOOT_OPTION_CDROM = 12;
    /**
     * BOOT_OPTION_LSI is not among the accepted cases, so addOption also stores it as 254.
     */
    public static final int BOOT_OPTION_LSI = 204;
    public static final int BOOT_OPTION_UNKNOWN_DEVICE = 254;

    protected static final int MAX_NUMBER_OPTIONS = 4;
    /**
     * The next free position; it equals MAX_NUMBER_OPTIONS once the sequence is full.
     */
    protected int index = 0;
    /**
     * Sized through the overridable method, so a subclass can change the capacity.
     */
    protected int []options = new int[getMaximumSupportedOptions()];

    /**
     * Creates new BootOptions object.
     */
    public BootOptions() {
        // Unused positions hold NO_DEVICE (7), so a fresh object reads as 7, 7, 7, 7.
        Arrays.fill (options, BOOT_OPTION_NO_DEVICE);
    }

    /**
     * Retrieves max number of boot options that are supported.
     * Invoke this method before calling addOption() to know up to how
     * many options could be added.
     * @return max number of boot options that are supported.
     */
    public int getMaximumSupportedOptions() {
        return MAX_NUMBER_OPTIONS;
    }

    /**
     * Empties the current boot sequence.
     */
    public void clearOptions () {
        // A new array replaces the old one, so any array earlier returned by getOptions keeps the
        // old values.
        options = new int [getMaximumSupportedOptions()];
        Arrays.fill (options, BOOT_OPTION_NO_DEVICE);
        index = 0;
    }

    /**
     * Adds a boot option.
     * @param option one of:
     * <ul>
     * <li>BOOT_OPTION_FLOPPY_DRIVE</li>
     * <li>BOOT_OPTION_PXE</li>
     * <li>BOOT_OPTION_NO_DEVICE</li>
     * <li>BOOT_OPTION_HDD_1</li>
     * <li>BOOT_OPTION_HDD_2</li>
     * <li>BOOT_OPTION_HDD_3</li>
     * <li>BOOT_OPTION_HDD_4</li>
     * <li>BOOT_OPTION_CDROM  </li>
     * </ul>
     * Any other value will get converted to BOOT_OPTION_UNKNOWN_DEVICE.
     *
     * @throws NoMoreDataException if no more options could be added.
     */
    public void addOption(int option) throws NoMoreDataException, DataInvalidException {
        // A fifth add fails when capacity is 4; values are never overwritten.
        if (index == getMaximumSupportedOptions()) {
            throw new NoMoreDataException("No more options supported.");
        }
        switch ( option ) {
            case BOOT_OPTION_FLOPPY_DRIVE:
            case BOOT_OPTION_PXE:
            case BOOT_OPTION_NO_DEVICE:
            case BOOT_OPTION_HDD_1:
            case BOOT_OPTION_HDD_2:
            case BOOT_OPTION_HDD_3:
            case BOOT_OPTION_HDD_4:
            case BOOT_OPTION_CDROM:
                options [ index++ ] = option;
                break;

            // Any unrecognised value still takes a position, stored as 254, and
            // DataInvalidException is never thrown.
            default:
                options [ index++ ] = BOOT_OPTION_UNKNOWN_DEVICE;
                break;
        }
    }

    /**
     * Retrieves the Blade Boot Options.
     *
     * @return array of ints, which is made out of 4 boot options that indicate the order in which the blade will attempt to boot.
     * See individual fields for a list of possible values.
     * Valid sequences include any permutation of the following:<ul>
     * <li>boot sequence = 7, 7, 7, 7 : no boot device in 1, 2, 3, and 4</li>
     * <li>boot sequence = x, y, z, 7 : no boot device in 4: boot from one of the BOOT_OPTION_... in positions 1, or 2, or 3</li>
     * <li>no partial boot sequences: boot sequence must be: ((7/x), (7/y), (7/z), ( [7, x, y, z] ))</li></ul>
     */
    public int [] getOptions() {
        // The internal array itself is returned, so changes the caller makes to it alter this
        // object.
        return options;
    }
}
