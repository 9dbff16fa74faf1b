package com.ibm.sysmgt.lib.protocol.dotcommand.fwupdate;

import com.ibm.sysmgt.lib.exception.NoMoreDataException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.fwupdate.FWUpdateDataEvent;
import com.ibm.sysmgt.lib.fwupdate.FWUpdateEvent;
import com.ibm.sysmgt.lib.fwupdate.PollForStatusEvent;
import com.ibm.sysmgt.lib.fwupdate.RequestBufferEvent;
import com.ibm.sysmgt.lib.fwupdate.RequestPermissionEvent;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.protocol.dotcommand.libconfig.GeneralConfigProvider;
import com.ibm.util.debug.ASMLog;

import java.io.IOException;

/**
 * Eagle generation specific class for doing firmware updates.  Handles
 * flashing and activation of updated firmware.
 *
 */
public class EagleFileProvider extends AbstractProvider {

    /** Defines for flash status byte values returned by polling */
    public static final byte EAGLE_FLASH_STATUS_BUSY     = (byte)0xFF;
    public static final byte EAGLE_FLASH_STATUS_SUCCESS  = 0x00;
    public static final byte EAGLE_FLASH_STATUS_FINISHED = (byte)0xAA;

    /**
     * Ten seconds between polls and at most 30 polls, so flashing is given about five minutes
     * before polling gives up.
     */
    public static final int EAGLE_FLASH_STATUS_POLL_INTERVAL = 10000;
    public static final int EAGLE_FLASH_STATUS_MAX_POLL = 30;

    /** Schema offsets */
    public static final int OFFSET_OPERATION_STATUS = 0;
    /**
     * The poll percentage byte directly follows the operation status byte in the flash status
     * data.
     */
    public static final int OFFSET_POLL_PERCENTAGE = OFFSET_OPERATION_STATUS + 1;
    /**
     * Offsets for the completion data: the status count is at byte 1, and each block after it
     * starts with a type byte followed by a status byte.
     */
    public static final int OFFSET_STATUS_COUNT = 1;
    public static final int OFFSET_OP_STATUS_TYPE = 0;
    public static final int OFFSET_OP_STATUS_STATUS = OFFSET_OP_STATUS_TYPE + 1;

    /** Reference to calling firmware update handler */
    protected EagleFirmwareUpdate update = null;

    public EagleFileProvider(DCCommSession _session, EagleFirmwareUpdate _update) {
        super(_session, _update);
        update = _update;
    }

    /**
     * Performs firmware update, wrapping request in appropriate status events,
     * and processing the firmware update image one dot command at a time.
     */
    public void updateFW() {
        String tag = "EagleFileProvider.updateFW()";
        ASMLog.verbose.println(tag + " Entered. ");

        // The start event is sent before any dot command is read, so observers see it even when
        // the file is empty or the first read fails.
        observer.receiveEvent(new FWUpdateEvent(8, 65536));

        /** Used to store the command read from the firmware file */
        byte [] pkt = null;

        try {
            // The loop has no exit condition of its own; it ends only on an exception, and
            // NoMoreDataException marks the normal end of the file.
            while (true) {
                pkt = update.readNextDotCommand();

                // Flash commands get their own handlers for progress events; everything else falls
                // through to handleWorking() in file order.
                if (CommandFormatter.sameCommand(Commands.SPC_EAGLE_FLASH_WRITE_BYTE, pkt)) {
                    handleWriteByte(pkt);
                }
                else if (CommandFormatter.sameCommand(Commands.SPC_EAGLE_FLASH_ALLOCATE_RAM, pkt)) {
                    handleRequestBuffer(pkt);
                }
                else if (CommandFormatter.sameCommand(Commands.SPC_EAGLE_FLASH_REQUEST_PERMISSION, pkt)) {
                    handleRequestPermission(pkt);
                }
                else if (CommandFormatter.sameCommand(Commands.SPC_EAGLE_FLASH_BEGIN_FLASHING, pkt)) {
                    handleStartFlash(pkt);
                }
                else {
                    /**
                     * All other commands that are not special to the flash update routine are
                     * passed on to handleWorking().
                     */
                    handleWorking(pkt);
                }
            }
        }
        catch (IOException ioe) {
            ASMLog.error.println(tag + " caught " + ioe);
            // A read error ends the update as failed without polling, since the device may not
            // have received the whole image.
            observer.receiveEvent(new FWUpdateEvent(7, 65537));
        }
        catch (NoMoreDataException nmde) {
            ASMLog.info.println(tag + " Reached end of update file. ");
            /** File download has completed at this point, poll for completion and final status */
            if (pollForStatus()) {
                observer.receiveEvent(new FWUpdateEvent(7, 65536));
            }
            else {
                observer.receiveEvent(new FWUpdateEvent(7, 65537));
            }
            ASMLog.verbose.println(tag + " exiting! ");
        }
        catch (SPException spe) {
            // Any handler that rethrows SPException stops the remaining commands from being sent.
            ASMLog.error.println("EagleFileProvider.run() caught " + spe);
            observer.receiveEvent(new FWUpdateEvent(7, 65537));
        }
    }

    /**
     * Simply routes flash request permission commands and logs status.
     *
     * @param pkt
     *            The dot command that already exists when the method is called.
     * @exception SPException
     */
    protected void handleRequestPermission(byte[] pkt) throws SPException {
        String tag = "EagleFlashProvider.handleRequestPermission()";
        ASMLog.info.println(tag + " Entered. ");

        /** Notify observers that we are requesting flash permission for the target */
        observer.receiveEvent(new RequestPermissionEvent(65538, update.getTargetType()));

        try {
            // The reply replaces pkt; validate() throws SPException on a bad reply, and that
            // exception is reported and then rethrown.
            pkt = session.getBase().sendCommand(pkt);
            CommandFormatter.validate(pkt);
            observer.receiveEvent(new RequestPermissionEvent(65536, update.getTargetType()));
        } catch (SPException spe) {
            ASMLog.error.println(tag + " caught " + spe);
            observer.receiveEvent(new RequestPermissionEvent(65537, update.getTargetType()));
            throw spe;
        }
    }

    /**
     * Simply routes request buffer command, and logs status of the command.
     *
     * @param pkt
     *            The dot command that already exists when the method is called.
     * @exception SPException
     */
    protected void handleRequestBuffer(byte[] pkt) throws SPException {
        String tag = "EagleFlashProvider.handleRequestBuffer()";
        ASMLog.info.println(tag + " Entered! ");

        observer.receiveEvent(new RequestBufferEvent(
            65538, update.getImageFileSize()));

        try {
            // The buffer events carry the image size that sniff() has collected while the file was
            // read.
            pkt = session.getBase().sendCommand(pkt);
            CommandFormatter.validate(pkt);
            observer.receiveEvent(new RequestBufferEvent(
                65536, update.getImageFileSize()));
        } catch (SPException spe) {
            ASMLog.error.println(tag + " caught " + spe);
            observer.receiveEvent(new RequestBufferEvent(
                65537, update.getImageFileSize()));
            throw spe;
        }
    }

    /**
     * Simply routes write byte commands and logs status of the command.
     *
     * @param pkt
     *            The dot command that already exists when the method is called.
     * @exception SPException
     */
    protected void handleWriteByte(byte[] pkt) throws SPException {
        String tag = "EagleFileProvider.handleWriteByte()";

        // The byte count is taken before sending because pkt is replaced by the reply.
        int bytesTransferred = CommandFormatter.getDataLength(pkt);

        observer.receiveEvent(new FWUpdateDataEvent(11,
            65538, bytesTransferred));

        try {
            pkt = session.getBase().sendCommand(pkt);
            CommandFormatter.validate(pkt);
            observer.receiveEvent(new FWUpdateDataEvent(
                11, 65536,
                bytesTransferred));
        } catch (SPException spe) {
            ASMLog.error.println(tag + " caught " + spe);
            observer.receiveEvent(new FWUpdateDataEvent(
                11, 65537,
                bytesTransferred));
            throw spe;
        }
    }

   /**
     * Tells MP to begin programming the flash. If MP has received all the
     * correct info, it will return success.
     *
     * @param pkt
     *            The dot command that already exists when the method is called.
     * @exception SPException
     */
    protected void handleStartFlash(byte[] pkt) throws SPException {
        String tag = "EagleFileProvider.handleStartFlash()";
        observer.receiveEvent(new FWUpdateEvent(
            12, 65538));

        try {
            pkt = session.getBase().sendCommand(pkt);
            CommandFormatter.validate(pkt);
            observer.receiveEvent(new FWUpdateEvent(
                12, 65536));
        } catch (SPException spe) {
            ASMLog.error.println(tag + " caught " + spe);
            observer.receiveEvent(new FWUpdateEvent(
                12, 65537));
            throw spe;
        }
    }

    /**
     * After MP receives the entire file, it will begin flashing to the destination flash
     * chips that were requested during the update process. That process takes some time.
     * This method then gets the MP to tell us the status of the operation, it does continue
     * to poll for status until it either completes successfully, completes unsuccessfully,
     * or poll count exceeds the poll maximum.
     *
     * @return boolean indicating a complete, successful update is indicated
     */
    protected boolean pollForStatus() {
        String tag = "EagleFileProvider.pollForStatus()";
        boolean bContinue = true;
        byte[] result = null;
        int percentComplete = 0;
        int pollCount = 0;

        observer.receiveEvent(new PollForStatusEvent(65538));

        // The post-increment lets pollCount pass MAX_POLL only when every poll has run, so the
        // later check tells a timeout apart from an early break.
        while (pollCount++ < EAGLE_FLASH_STATUS_MAX_POLL) {
            try {
                result = CommandFormatter.format(Commands.SPC_EAGLE_FLASH_FLASH_STATUS);
                result = session.getBase().sendCommand(result);
                CommandFormatter.validate(result);

                /** Skip over dot command header */
                result = CommandFormatter.getData(result);

                // BUSY falls through to the progress report; FINISHED or SUCCESS returns a result;
                // any other status value ends polling as a failure.
                if (EAGLE_FLASH_STATUS_BUSY != result[OFFSET_OPERATION_STATUS]) {
                    /**
                     * Any non-busy status ends the loop.
                     */
                    if (EAGLE_FLASH_STATUS_FINISHED == result[OFFSET_OPERATION_STATUS] || EAGLE_FLASH_STATUS_SUCCESS == result[OFFSET_OPERATION_STATUS]) {
                        return handleFlashComplete(result);
                    }
                    else {
                        ASMLog.warning.println(tag + " received unknown operation status code of " +
                            result[OFFSET_OPERATION_STATUS]);
                        break;
                    }
                }

                handlePollPercent(result);

            } catch (SPException spe) {
                ASMLog.error.println(tag + " Caught " + spe);
                // A failed status command ends polling at once without a retry.
                break;
            }

            try {
                // An interrupt is only logged, and polling goes on with the next attempt.
                Thread.sleep(EAGLE_FLASH_STATUS_POLL_INTERVAL);
            } catch (InterruptedException ie) {
                ASMLog.warning.println(tag + " caught " + ie);
            }
        }

        // This is true only after all 30 polls have run; a break leaves pollCount at or below the
        // maximum.
        if (pollCount > EAGLE_FLASH_STATUS_MAX_POLL) {
            ASMLog.warning.println(tag + " Time to give up polling. ");
        }
        observer.receiveEvent(new PollForStatusEvent(65539));
        return false;
    }

    /**
     * Sends progress update for flash status.
     *
     * @param result
     *            Returned data from MP.
     */
    protected void handlePollPercent(byte[] result) {
        // The byte is sign-extended, so a value above 127 would show as a negative percentage.
        int percentComplete = result[OFFSET_POLL_PERCENTAGE];
        observer.receiveEvent(new PollForStatusEvent(65540,
            percentComplete));
    }

    /**
     * Updates poll status as success or failure
     *
     * @param result
     *            Returned data from MP.
     * @return boolean value indicating whether our target was successfully
     *         flashed ('true'), or there was an error ('false').
     */
    protected boolean handleFlashComplete(byte[] result) {
        String tag = "EagleFileProvider.handleFlashComplete()";
        // Blocks start at index 2, after the status byte at 0 and the count at 1.
        int i = OFFSET_STATUS_COUNT + 1;
        byte targetType = update.getRawTargetType();

        /**
         * Loop through returned data looking for schema data block containing
         * our target type and operation status.
         */
        for (; i < result.length; i += result[i + 1] + 2) {
            if (result[i] == targetType) {
                break;
            }
        }

        /** Gotta have the status */
        if (i >= result.length) {
            ASMLog.warning.println(tag +
                " Failed to find status for target type: " + targetType);
            observer.receiveEvent(new FWUpdateEvent(
                7, 65539));
            return false;
        }

        /** Success or failure in a nutshell! */
        if (result[i + 1] == 0) {
            ASMLog.info.println(tag + " Success!");
            observer.receiveEvent(new FWUpdateEvent(
                7, 65536));
            return true;
        }

        ASMLog.error.println(tag + " Failed!");
        observer.receiveEvent(new FWUpdateEvent(
            7, 65537));
        return false;
   }

    /**
     * Restarts the MP and reports the status of the restart.
     *
     */
    protected void handleRestart() {
        // handleRestart() is not called anywhere in this class.
        observer.receiveEvent(new FWUpdateEvent(4, 65538));

        GeneralConfigProvider gcp = new GeneralConfigProvider(session);
        try {
            gcp.restartMP();
            observer.receiveEvent(new FWUpdateEvent(4, 65536));
        }
        catch (SPException spe) {
            ASMLog.error.println("EagleFileProvider.handleRestart() Caught " + spe);
            observer.receiveEvent(new FWUpdateEvent(4, 65537));
        }
    }

    /**
     * Whether update type requires SP restart or not.
     *
     * @param rawTargetType
     * @return boolean indicating whether restart of that targettype requires
     *         restart after successful update.
     */
    protected static boolean updateRequiresSPRestart(byte rawTargetType) {
        boolean bRestartRequired = false;

        // Only the three service processor images need a restart; every other target returns
        // false.
        switch (rawTargetType) {
            case EagleFirmwareUpdate.FLASH_DEST_SP_EAGLE_VNC:
            case EagleFirmwareUpdate.FLASH_DEST_SP_EAGLE_BOOT:
            case EagleFirmwareUpdate.FLASH_DEST_SP_EAGLE_MAIN:
                bRestartRequired = true;
                break;
        }

        return bRestartRequired;
    }
}
