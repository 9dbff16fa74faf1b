package com.ibm.sysmgt.lib.bladecenter;

import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.libconfig.network.IPConfig;

/**
 *  Switch Module (SM) Network Configuration
 */
public interface SMNetworkConfigurationInterface {
    /**
     * Codes for getCurrentIPConfigMethod and the pending method calls; they start at 1, so 0 is
     * not a method.
     */
    public static final int IP_CONFIG_METHOD_STATIC = 1;
    public static final int IP_CONFIG_METHOD_DHCP = 2;
    public static final int IP_CONFIG_METHOD_BOOTP = 3;

    /**
     * Retrieves the current active IP network configuration. <br>
     *
     * @param slot Switch Module (SM) slot number to send the request to. If the
     *        SM is not installed at the specified <i>slot</i>, a
     *        DestinationInvalid exception is returned.
     *        <p>
     * @return IPConfig info currently configured.
     * @throws DestinationInvalidException if the required SM is not installed
     * @throws DataInvalidException if the returned results were not
     *         well-formed.
     */
    public IPConfig getCurrentIPConfiguration(int slot) throws SPException;

    /**
     * Retrieves the Current active IP configuration policy used by the Switch
     * Module (SM). <br>
     *
     * @param slot Switch Module (SM) slot number to send request to. If the SM
     *        is not installed at the specified <i>slot</i>, a
     *        DestinationInvalid exception is returned.
     * @return IP configuration policy method.
     * @throws DestinationInvalidException if the required SM is not installed.
     * @throws DataInvalidException if the returned results were not
     *         well-formed.
     */
    public int getCurrentIPConfigMethod(int slot) throws SPException;

    /**
     * Retrieves the pending network configuration settings, so these can be
     * changed using the setter methods below of this interface. Changes to
     * these settings become active on the next MM reboot, or power cycling of
     * the SM.<br>
     *
     * @param slot Switch Module (SM) slot number to send request to. If the SM
     *        is not installed at the specified <i>slot</i>, a
     *        DestinationInvalid exception is returned.
     * @return pending IPConfig configured in the SM. The pending IPConfig information
     *         is the set of enabled network configuration information values
     *         that contain the current values in the pending configuration
     *         parameters of the blade server switch module
     *
     * @throws DestinationInvalidException if the required SM is not installed
     * @throws DataInvalidException if the returned results were not
     *         well-formed.
     */
    public IPConfig getPendingIPConfiguration(int slot) throws SPException;

    /**
     * Retrieves the future SM IP config method, which becomes active on the
     * next MM reboot, or power cycling of the SM.<br>
     *
     * @param slot Switch Module (SM) slot number to send request to.  If the SM
     *        is not installed at the specified <i>slot</i>, a
     *        DestinationInvalid exception is returned.
     * @return IP configuration policy method.
     * @throws DestinationInvalidException if the required SM is not installed.
     * @throws DataInvalidException if the returned results were not
     *         well-formed.
     */
    public int getPendingIPConfigMethod(int slot) throws SPException;

    /**
     * Sets all pending network settings in a SM so they can be applied later.
     * These settings become active on the next MM reboot, or power cycling of
     * the SM.<br>
     *
     * @param slot Switch Module (SM) slot number to send request to. If the SM
     *        is not installed at the specified <i>slot</i>, a
     *        DestinationInvalid exception is returned.
     * @param networkInfo configuration information values
     * @return true if pending configuration successfully set
     * @throws DestinationInvalidException if the required SM is not installed
     */
    public boolean setPendingIPConfiguration(int slot, IPConfig networkInfo) throws SPException;

    /**
     * Sets the SM pending IP address to be one of the IP addresses which becomes active on the next
     * reboot.
     *
     * @param slot Switch Module (SM) slot number to send request to. If the SM
     *        is not installed at the specified <i>slot</i>, a
     *        DestinationInvalid exception is returned.
     * @return true if the request was successfully set.
     * @throws DestinationInvalidException if the required SM is not installed
     */
    public boolean setPendingIPAddress(int slot, byte []networkIPAddress) throws SPException;

    /**
     * Sets the SM pending gateway to be one of the gateway addresses which becomes active on the next
     * reboot.
     *
     * @param slot Switch Module (SM) slot number to send request to. If the SM
     *        is not installed at the specified <i>slot</i>, a
     *        DestinationInvalid exception is returned.
     * @return true if the request was successfully set.
     * @throws DestinationInvalidException if the required SM is not installed
     */
    public boolean setPendingGateway(int slot, byte []gatewayIPAddress) throws SPException;

    /**
     * Sets the SM pending subnet mask to be one of the subnet mask addresses which becomes active on the next
     * reboot.
     *
     * @param slot Switch Module (SM) slot number to send request to. If the SM
     *        is not installed at the specified <i>slot</i>, a
     *        DestinationInvalid exception is returned.
     * @return true if the request was successfully set.
     * @throws DestinationInvalidException if the required SM is not installed
     */
    public boolean setPendingSubnetMask(int slot, byte []subnetMaskIPAddress) throws SPException;

    /**
     * Sets the SM pending IP configuration policy method to be applied on the
     * next reboot.
     *
     * @param slot Switch Module (SM) slot number to send request to. If the SM
     *        is not installed at the specified <i>slot</i>, a
     *        DestinationInvalid exception is returned.
     * @return true - pending IP config policy method successfully set.
     * @throws DestinationInvalidException if the required SM is not installed
     * @throws DataInvalidException if the data sent inn <i>pendingConfig</i> parameter is not valid or well formed.
     */
    public boolean setPendingIPConfigMethod(int slot, int pendingConfig) throws SPException;

    /**
     * Sets the pending IP configuration enabled flag for specific SM.
     *
     * @param slot Switch Module (SM) slot number to send request to. If the SM
     *        is not installed at the specified <i>slot</i>, a
     *        DestinationInvalid exception is returned.
     * @return true if the request was accepted.
     * @throws DestinationInvalidException if the SM is not installed, or the
     *         request is invalid
     */
    public boolean setPendingIPConfigEnabled(int slot, boolean enabled) throws SPException;

}
