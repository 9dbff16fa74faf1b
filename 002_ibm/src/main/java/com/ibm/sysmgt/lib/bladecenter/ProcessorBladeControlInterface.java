package com.ibm.sysmgt.lib.bladecenter;

import com.ibm.sysmgt.lib.exception.SPException;

import java.util.Calendar;
import java.util.Map;

public interface ProcessorBladeControlInterface {
    //parked
    public static final int USB_MEDIA_PARKED = 0;
    /**
     * Shares the value 0 with USB_MEDIA_PARKED; an owner of 0 means parked, not blade 0.
     */
    public static final int KVM_PARKED = 0;

    //boot mode
    public static final byte BOOT_MODE_STANDARD = 0x20;
    /**
     * Bit 0x02 separates the OF_PROMPT modes: 0x20 versus 0x22, and 0x80 versus 0x82.
     */
    public static final byte BOOT_MODE_STANDARD_OF_PROMPT = 0x22;

    /**
     * Manufacturing modes have bit 0x80 set; bit 0x01 adds the verbose form, so 0x81 is
     * continue-boot verbose.
     */
    public static final byte BOOT_MODE_MANUFACTURING_CONTINUE_BOOT = (byte)0x80;
    public static final byte BOOT_MODE_MANUFACTURING_CONTINUE_BOOT_VERBOSE = (byte)0x81;
    public static final byte BOOT_MODE_MANUFACTURING_OF_PROMPT = (byte)0x82;
    public static final byte BOOT_MODE_MANUFACTURING_OF_PROMPT_VERBOSE = (byte)0x83;

    /**
     * Attempts to set the blade that will own the USB media interface.
     * The parked state is 0 <br>
     * Unless the following failure conditions occur, the blade will send a successful completion
     * code and continue execution of the command if the blade number in the <i>blade</i> parameter
     * is valid.<ul>
     * <li> The requesting blade does not have media ownership.
     * <li> The requesting blade is not installed in the requested blade slot.
     * <li> The desired blade is not installed.
     * <li> An incorrect or out of range blade number is specified in <i>bladeToOwnUSBMedia</i>
     * <li> The OWNED_BY_OTHER_BLADE error must be used to indicate if a different blade than the
     * one provided in the <i>blade</i> parameter is already established as media owner.
     * </ul>
     *
     * @param bladeToOwnUSBMedia blade number that will own the USB Media
     * @throws DestinationInvalidException if blade is not installed in the requested <i>slot</i>
     * @throws DataInvalidException if incorrect or out of range blade number in <i>blade</i>
     * @throws RequesterInvalidException if requesting blade does not own the USB media
     * @throws NotOwnedByRequesterException if desired blade is not installed
     * @throws OwnedByOtherException if different blade than the one provided in <i>blade</i>
     *         is already established as the media owner.
     */
    public boolean setUSBMediaOwner(int bladeToOwnUSBMedia) throws SPException;

    /**
     * Sets the USB media park state. If the blade does not own the USB media
     * interface, this command will return a failure completion code.
     *
     * @throws RequesterInvalidException if the blade does not own the USB media
     *        interface
     * @return true if successful
     */
    public boolean parkUSBMedia() throws SPException;

    /**
     * Attempts to retrieve the current owner of the USB media interface.
     * The parked state is 0<br>
     *
     * @return blade number of the owner of the USB Media
     */
    public int getUSBMediaOwner() throws SPException;

    /**
     * Gets the time when the USB media was assigned
     * @return time when the USB media was assigned
     */
    public Calendar getUSBMediaAssignTime() throws SPException;

    /**
     * Attempts to set the blade that will own the KVM interface.
     * The parked state is 0.<br>
     * Unless the following failure conditions occur, the blade will send a successful completion
     * code and continue execution of the command if the blade number in the <i>blade</i> parameter
     * is valid. Failure conditions include:<ul>
     * <li> The requesting blade does not have KVM ownership.
     * <li> The requesting blade is not installed in the requested blade slot.
     * <li> The desired blade is not installed.
     * <li> An incorrect or out of range blade number is specified in the <i>blade</i> parameter.
     * </ul>
     *
     * @param bladeToOwnKVM blade number for new owner of KVM
     * @throws DestinationInvalidException if blade is not installed in the requested <i>slot</i>
     * @throws DataInvalidException if incorrect or out of range blade number in the <i>blade</i>
     * @throws NotOwnedByRequesterException if desired blade is not installed
     * @throws RequesterInvalidException if requesting blade does not own the  KVM
     * @return false if the blade specified in the <i>blade</i> parameter already owns the KVM
     */
    public boolean setKVMOwner(int bladeToOwnKVM) throws SPException;

    /**
     * Sets the KVM park state. If the blade does not own the KVM
     * interface, this command will return a failure completion code.
     * @return true if successful
     * @throws RequesterInvalidException if the blade does not own the KVM
     */
    public boolean parkKVM() throws SPException;

    /**
     * Attempts to retrieve the current owner of the keyboard, video, and mouse
     * (KVM) interface.
     * The parked state is 0<br>
     *
     * @return blade number that owns the KVM
     */
    public int getKVMOwner() throws SPException;

        /**
         * Gets the time when the KVM was assigned
         * @return time when the KVM was assigned
         */
        public Calendar getKVMAssignTime() throws SPException;

    /**
     * Sets the boot sequence for the specified Blade Server.
     *
     * @param slot blade number to send the command to.
     *        If the blade is not installed at the specified <i>blade</i>,
     *        the  <i>MM</i> returns a DestinationInvalid exception  <br>
     * @param bootOptions the boot sequence that the  <i>Blade</i> will attempt
     * @throws RequesterInvalidException if the request doesn't match the blade
     *        address that it is running on
     * @throws DestinationInvalidException if the  <i>MM</i> doesn't know the
     *         blade
     * @throws DataInvalidException if invalid boot sequence specified in <i>bootOption</i>
     * @throws NoMoreDataException if the set boot device attempt to add more
     *         devices to the boot sequence that there are (MAX_NUMBER_OF_BOOT_OPTIONS)
     * @return true
     */
    public boolean setBootOptions(int slot, BootOptions bootOptions) throws SPException;

    /**
     * Gets the Processor Blade Boot Options.
     *
     * @param slot processor blade number that receives the request <br>
     *        If the blade is not installed at the specified <i>blade</i>, the <i>MM</i>
     *        returns a DestinationInvalid exception <br>
     * @return BootOptions holding 4 boot options that indicate the order
     *        in which the blade will attempt to boot.
     * See individual fields for a list of possible values.
     * <br>Valid sequences include any permutation of the following:<ul>
     * <li>boot sequence = 7, 7, 7, 7 : no boot device in 1, 2, 3, and 4
     * <li>boot sequence = x, y, z, 7 : no boot device in 4: boot from one of the BOOT_OPTION_... in positions 1, or 2, or 3
     * <li>no partial boot sequences: boot sequence must be: ((7/x), (7/y), (7/z), ( [7, x, y, z] ))
     * </ul><br>
     * <b>If no specified boot option exists, default to select the last boot option.</b>
     * @throws DataInvalidException if returned results were not valid/understood.
     * @throws DestinationInvalidException if the  <i>MM</i> doesn't know the  <i>Blade</i>
     */
    public BootOptions getBootOptions(int slot) throws SPException;

    /**
     * Clears any set boot options.<br>
     * <b>If no specified boot option exists, default to select the last boot option.</b>
     *
     * @param slot processor blade number that receives the request <br>
     *        If the blade is not installed at the specified <i>blade</i>,
     *        the <i>MM</i> returns a DestinationInvalid exception  <br>
     * @return true if successful
     * @throws DestinationInvalidException if the <i>MM</i> doesn't know the
     *        <i>Blade</i>
     * @throws ProhibitedException      if the Blade Server is running BladeLight, or due to policy decision.
     */
    public boolean clearBootOptions(int slot) throws SPException;

    /**
     * Sets the Blade Server boot mode.
     *
     * @param slot blade number that receives the request
     *         If the blade is not installed at the specified <i>blade</i>,
     *         the <i>MM</i> returns a DestinationInvalid exception  <br>
     * @param bootMode one of:
     * <ul>
     * <li>BOOT_MODE_STANDARD </li>
     * <li>BOOT_MODE_STANDARD_OF_PROMPT     </li>
     * <li>BOOT_MODE_MANUFACTURING_CONTINUE_BOOT     </li>
     * <li>BOOT_MODE_MANUFACTURING_CONTINUE_BOOT_VERBOSE </li>
     * <li>BOOT_MODE_MANUFACTURING_OF_PROMPT  </li>
     * <li>BOOT_MODE_MANUFACTURING_OF_PROMPT_VERBOSE  </li>
     * </ul>
     * @return true if successful
     * @throws ProhibitedException      if the Blade Server is running BladeLight, or due to policy decision.
     * @throws DestinationInvalidException if the <i>MM</i> doesn't know the
     *        <i>Blade</i>
     * @throws DataInvalidException if an invalid boot mode is specified in <i>bootMode</i>.
     * @throws RequesterInvalidException if request is not from the Blade Server
     *         specified in <i>slot</i>.
     */
    public boolean setBootMode(int slot, byte bootMode) throws SPException;

    /**
     * Retrieves additional getter functions for Processor Blade consumable item properties.
     * This is a catch-all function to allow retrieval of additional properties.
     *
     * @param slot blade number that receives the request <br>
     *        If the blade is not installed at the specified <i>blade</i>, the <i>MM</i>
     *        returns a DestinationInvalid exception <br>
     * @return map with the property type keys, and corresponding property
     *        values.
     * <ul>
     * <li>power - cards power state; ON/OFF; int</li>
     * <li>kvmParked - whether the current card blade slot is parked on contact board; true/false; boolean</li>
     * <li>usbParked - whether the current card blade slot is parked on contact board; true/false; boolean</li>
     * </ul>
     * @throws DataInvalidException if returned results were not valid/understood.
     * @throws DestinationInvalidException if the <i>MM</i> doesn't know the
     *        <i>Blade</i>
     */
    public Map getProperties(int slot) throws SPException;
}
