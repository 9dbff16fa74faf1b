package com.ibm.sysmgt.lib.bladecenter;

import com.ibm.sysmgt.lib.exception.SPException;

public interface ProcessorBladePolicyInterface {
	// CoD State Codes
	public static final byte COD_STATE_NON_COD = 0x20;
	/**
	 * The CoD states step by 0x20: 0x20 is non-CoD, 0x40 is disabled and 0x60 is enabled.
	 */
	public static final byte COD_STATE_DISABLED = 0x40;
	public static final byte COD_STATE_ENABLED = 0x60;
	
    /**
     * Get the current state of local Power Control policy for the blade identified by the
     *        <i>blade</i> parameter.
     * This parameter enables or disables a local user to power off the blade server
     *        from the blade server panel.
     *
     * @param slot processor blade number that receives the request <br>
     *        If the blade is not installed at the specified <i>slot</i>, the <i>MM</i>
     *        returns a DestinationInvalid exception <br>
     * @throws DestinationInvalidException if <i>Blade</i> was not found or invalid
     */
    public boolean getLocalPowerControlEnabled(int slot) throws SPException;

    /**
     * Sets the state of the local Power Control policy for the blade identified by the
     *        <i>blade</i> parameter.
     * This parameter enables or disables a local user to power off the blade server
     *        from the blade server panel.
     * <p>
     * When called from the MM, requires Blades Control Privilege for the target Processor blade<br>
     *
     * @param slot processor blade number that receives the request <br>
     *        If the blade is not installed at the specified <i>blade</i>, the <i>MM</i>
     *        returns a DestinationInvalid exception<br>
     * @param powerControl local power control policy<br>
     *  true - local power control policy = allowed<br>
     *  false - local power control policy = not allowed<br>
     * @throws DestinationInvalidException if <i>MM</i> doesn't know the
     *         <i>Blade</i>.
     * @throws RequesterInvalidException if the request doesn't match the blade
     *         address that it is running on.  ( only applies if caller is the blade)
     * @throws ProhibitedException if processor does not support CoD
     * @return true if successful
     */
    public boolean setLocalPowerControlEnabled(int slot, boolean powerControl) throws SPException;
    
    /**
     * Sets the state of the local Power Control policy *for this Processor Blade*.
     * 
     * @See Above: setLocalPowerControlEnabled(..);
     * @throws DestinationInvalidException if <i>Blade</i> was not found or invalid
     */
    public boolean setLocalPowerControlEnabled(boolean powerControl) throws SPException;   

    /**
     * Gets the state of the local USB Control policy for the blade identified by the
     *        <i>blade</i> parameter.
     * This parameter enables or disables a local user to take the USB media from the
     *        blade.
     *
     * @param slot processor blade number that receives the request <br>
     *        If the blade is not installed at the specified <i>blade</i>, the <i>MM</i>
     *        returns a DestinationInvalid exception <br>
     * @throws DestinationInvalidException if <i>Blade</i> was not found or invalid
     */
    public boolean getLocalUSBControlEnabled(int slot) throws SPException;

    /**
     * Sets the state of the local USB Control policy for the blade identified by the
     *        <i>blade</i> parameter.
     * This parameter enables or disables a local user to take the USB media from the
     *        blade. <br>
     * <p>
     * When called from the MM, requires Blades Control Privilege for the target Processor blade<br>
     *
     * @param slot processor blade number that receives the request <br>
     *        If the blade is not installed at the specified <i>blade</i>, the <i>MM</i>
     *        returns a DestinationInvalid exception <br>
     * @param usbControl Local USB Control policy
     * true - local USB control policy = allowed<br>
     * false - local USB control policy = not allowed<br>
     * @throws DestinationInvalidException if <i>MM</i> doesn't know the
     *         <i>Blade</i>.
     * @throws RequesterInvalidException if the request doesn't match the
     *         blade based on slot passed in, or when called from MM, caller lacks Blades Control
     *         Privilege for target blade.
     * @throws ProhibitedException if processor does not support CoD
     * @return true if successful
     */
    public boolean setLocalUSBControlEnabled(int slot,  boolean usbControl) throws SPException;

    /**
     * Sets the state of the local USB Control policy *for this Processor Blade*.
     * 
     * @See Above: setLocalUSBControlEnabled(..);
     * @throws DestinationInvalidException if <i>Blade</i> was not found or invalid
     */
    public boolean setLocalUSBControlEnabled(boolean usbControl) throws SPException;
    
    /**
     * Gets the state of the local KVM Control policy for the blade identified by the
     *        <i>blade</i> parameter.
     * This parameter enables or disables a local user to take control of the KVM
     *        system as well as the USB media.
     *
     * @param slot processor blade number that receives the request <br>
     *        If the blade is not installed at the specified <i>blade</i>, the <i>MM</i>
     *        returns a DestinationInvalid exception <br>
     * @throws DestinationInvalidException if <i>Blade</i> was not found or invalid
     */
    public boolean getLocalKVMControlEnabled(int slot) throws SPException;

    /**
     * Sets the state of the local KVM Control policy for the blade server identified by the
     *        <i>blade</i> parameter.
     * This parameter enables or disables a local user to take control of the KVM
     *        system as well as the USB media.
     * <p>
     * When called from the MM, requires Blades Control Privilege for the target Processor blade<br>
     *
     * @param slot processor blade number that receives the request <br>
     *        If the blade is not installed at the specified <i>blade</i>, the <i>MM</i>
     *        returns a DestinationInvalid exception <br>
     * @param kvmControl Local KVM Control policy
     * true - local KVM control policy = allowed<br>
     * false - local KVM control policy = not allowed<br>
     * @throws DestinationInvalidException if <i>MM</i> doesn't know the
     *         <i>Blade</i>.
     * @throws RequesterInvalidException if the request doesn't match the blade
     *         address that it is running on OR when called from MM, caller lacks Blades Control
     *         Privilege for target blade.
     * @throws ProhibitedException if processor does not support CoD
     * @return true if successful
     */
    public boolean setLocalKVMControlEnabled(int slot, boolean kvmControl) throws SPException;

    /**
     * Sets the state of the local KVM Control policy *for this Processor Blade*.
     * 
     * @See Above: setLocalKVMControlEnabled(..);
     * @throws DestinationInvalidException if <i>Blade</i> was not found or invalid
     */
    public boolean setLocalKVMControlEnabled(boolean kvmControl) throws SPException;
      
    /**
     * Retrieves the current state of the blade's Wake on LAN policy.
     * The Wake on LAN policy controls whether the blade can be powered on via the WOL feature.
     *
     * @param slot processor blade number that receives the request <br>
     *        If the blade is not installed at the specified <i>blade</i>, the <i>MM</i>
     *        returns a DestinationInvalid exception <br>
     * @throws DestinationInvalidException if <i>Blade</i> was not found or invalid
     */
    public boolean getWOLEnabled(int slot) throws SPException;

    /**
     * Sets the state of the blade's Wake on LAN policy identified by the
     *        <i>blade</i> parameter.
     * This parameter enables or disables WOL
     * 
     * @param slot processor blade number that receives the request <br>
     *        If the blade is not installed at the specified <i>blade</i>, the <i>MM</i>
     *        returns a DestinationInvalid exception <br>
     * @param wolEnabled Wake on LAN policy
     *  true - Wake on LAN allowed<br>
     *  false - Wake on LAN not allowed<br>
     * @throws DestinationInvalidException if <i>MM</i> doesn't know the
     *         <i>Blade</i>.
     * @return true if successful
     */
    public boolean setWOLEnabled(int slot, boolean wolEnabled) throws SPException;

    /**
     * Sets the state of blade's Wake on LAN policy.
     * This parameter enables or disables WOL
     * 
     * @See Above: setWOLEnabled(..);
     * @throws DestinationInvalidException if <i>Blade</i> was not found or invalid
     */
    public boolean setWOLEnabled(boolean wolEnabled) throws SPException;   
    
    /**
     * Retrieves the Capacity on Demand software license status of the blade
     * 
     * @param slot processor blade number that receives the request <br>
     *        If the blade is not installed at the specified <i>blade</i>, the <i>MM</i>
     *        returns a DestinationInvalid exception <br>
     * @return possible values:
     * <ul>
     * <li>COD_STATE_NON_COD</li>
     * <li>COD_STATE_DISABLED</li>
     * <li>COD_STATE_ENABLED</li>
     * </ul><br>
     * 
     * @throws ProhibitedException if processor does not support CoD
     * @throws DestinationInvalidException if <i>Blade</i> was not found or invalid
     * @throws ComponentNotInstalledException when the slot is not reported as having the feature
     */
    public byte getCapacityOnDemandState(int slot)
        throws SPException;    
}
