package com.ibm.sysmgt.lib.protocol.dotcommand.fwupdate;

import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.util.debug.ASMLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Eagle generation specific firmware update image.  Determines the
 * flash target from the dot commands in the update file.
 *
 * @see FirmwareUpdate
 */
public class EagleFirmwareUpdate extends FirmwareUpdate {

    /** Represents the internal (interface-specific) target type */
    protected int targetType = 0;
    /** Represents the target type as interpreted by the device producing the update file */
    protected byte rawTargetType = -1;

   /** Firmware flash hardware destinations. */
    public static final byte FLASH_DEST_SP_EAGLE        = (byte)0x5E;
    public static final byte FLASH_DEST_SP_EAGLE_MAIN   = (byte)0x5C;
    public static final byte FLASH_DEST_SP_EAGLE_BOOT   = (byte)0x5B;
    public static final byte FLASH_DEST_SP_EAGLE_VNC    = (byte)0x55;
    public static final byte FLASH_DEST_COMP_RGR2       = (byte)0xB0;
    public static final byte FLASH_DEST_BIOS_I32        = (byte)0xB1;
    public static final byte FLASH_DEST_BIOS_I64        = (byte)0xB2;
    public static final byte FLASH_DEST_BIOS_NUMA       = (byte)0xB3;
    public static final byte FLASH_DEST_DIAG_ORIG       = (byte)0xD0;
    public static final byte FLASH_DEST_SEC_RH          = (byte)0x40;
    public static final byte FLASH_DEST_I2C_PB          = (byte)0x10;
    public static final byte FLASH_DEST_I2C_SPI         = (byte)0x15;
    public static final byte FLASH_DEST_I2C_FP          = (byte)0x1F;
    public static final byte FLASH_DEST_LOOK_PB         = (byte)0x82;
    public static final byte FLASH_DEST_LOOK_DMC        = (byte)0x4E;

    /**
     * Prepares update file for flashing.
     *
     * @param _file
     *            File reference to update image file.
     * @throws FileNotFoundException
     */
    public EagleFirmwareUpdate (File _file) throws FileNotFoundException, IOException, SPException {
        // The super constructor runs first, so the file is set before initialize() scans it.
        super(_file);
        initialize();
    }

    /**
     * Public getter for internal targetType value
     * @return int
     */
    public int getTargetType() {
        return targetType;
    }

    /**
     * Public getter for raw targetType value as represented in firmware image file
     * @return byte
     */
    public byte getRawTargetType() {
        return rawTargetType;
    }

    /* (non-Javadoc)
     * @see com.ibm.sysmgt.lib.protocol.dotcommand.fwupdate.FirmwareUpdate#sniff()
     */
    protected void sniff(byte [] cmd) {
        // Called for each dot command in the file; it adds up the image size and records the
        // target from the permission command.
        String tag = "EagleFirmwareUpdate.sniff()";
        if (CommandFormatter.sameCommand(Commands.SPC_EAGLE_FLASH_WRITE_BYTE, cmd)) {
            updateImageByteCount(CommandFormatter.getDataLength(cmd));
        }
        else if (CommandFormatter.sameCommand(Commands.SPC_EAGLE_FLASH_REQUEST_PERMISSION, cmd)) {
            // The first data byte of the permission command names the flash destination. A later
            // permission command overwrites an earlier one.
            rawTargetType = CommandFormatter.getData(cmd)[0];
            ASMLog.verbose.println(tag + " Raw target type = " + rawTargetType);
            targetType = getTargetTypeFromPermissionData(rawTargetType);
        }
    }

    /**
     * Retrieves the FirmwareUpdateInterface structure target type from the Eagle flash permission
     * structure.
     *
     * @param type
     *            Type defined within the Eagle flash permission structure
     * @return Target type as defined internal to the FirmwareUpdateInterface structures.
     */
    public static int getTargetTypeFromPermissionData(byte type) {
        int targetType = 0;

        // Several raw destinations share one internal type: the three BIOS kinds all map to 3, and
        // RGR2 and SP main both map to 1. A raw value not listed here maps to 0.
        switch(type) {
            case FLASH_DEST_BIOS_I32:
                targetType = 3;
                break;
            case FLASH_DEST_BIOS_I64:
                targetType = 3;
                break;
            case FLASH_DEST_BIOS_NUMA:
                targetType = 3;
                break;
            case FLASH_DEST_COMP_RGR2:
                targetType = 1;
                break;
            case FLASH_DEST_DIAG_ORIG:
                targetType = 4;
                break;
            case FLASH_DEST_I2C_PB:
                targetType = 8;
                break;
            case FLASH_DEST_I2C_FP:
                targetType = 9;
                break;
            case FLASH_DEST_LOOK_DMC:
                targetType = 7;
                break;
            case FLASH_DEST_SP_EAGLE_BOOT:
                targetType = 2;
                break;
            case FLASH_DEST_SP_EAGLE_MAIN:
                targetType = 1;
                break;
            case FLASH_DEST_SP_EAGLE_VNC:
                targetType = 5;
                break;
            case FLASH_DEST_LOOK_PB:
                targetType = 6;
                break;
        }
        return targetType;
    }
}
