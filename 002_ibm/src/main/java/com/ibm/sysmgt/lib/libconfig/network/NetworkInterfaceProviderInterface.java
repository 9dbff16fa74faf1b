package com.ibm.sysmgt.lib.libconfig.network;

import com.ibm.sysmgt.lib.exception.SPException;

/**
 * Interface to network interface provider.
 *
 * @ibm-api
 */
public interface NetworkInterfaceProviderInterface {

    /**
     * Get the network configuration information from the BMC.
     *
     * @return      Network configuration information.
     *
     * @exception   com.ibm.sysmgt.lib.exception.SPException
     */
    public NICConfig getNICConfig() throws SPException;


    /**
     * Get the network configuration information, based on the given configuration.
     *
     * @param       p Network configuration.
     * @exception   com.ibm.sysmgt.lib.exception.SPException
     */
    public NICConfig getNICConfig( NICConfig p ) throws SPException;


    /**
     * Write the NIC configuration information to the BMC.
     *
     * @param       nicConfig Network configuration.
     * @exception   com.ibm.sysmgt.lib.exception.SPException
     */
    public boolean setNICConfig( NICConfig nicConfig, boolean reboot ) throws SPException;


    /**
     * Get the type of link.
     *
     * @return      Link type.
     *
     * @exception   SPException
     */
    public byte getLineType() throws SPException;


    /**
     * Set the type of link.
     *
     * @param       lineType Line type.
     * @exception   com.ibm.sysmgt.lib.exception.SPException
     */
    public boolean setLineType( byte lineType ) throws SPException;


    /**
     * String form of setLineType; how the text maps to a line type byte is left to the
     * implementation, and text it does not accept may be reported through SPException.
     */
    public boolean setLineType( String lineType ) throws SPException;


    /**
     * Get the data rate
     *
     * @return   Data rate
     *
     * @exception   com.ibm.sysmgt.lib.exception.SPException
     */
    public byte getDataRate() throws SPException;


    /**
     * Set the data rate.
     *
     * @param       dataRate Data rate.
     * @exception   com.ibm.sysmgt.lib.exception.SPException
     */
    public boolean setDataRate( byte dataRate ) throws SPException;


    /**
     * String form of setDataRate; the accepted spellings and the byte they map to are fixed by the
     * implementation, not by this interface.
     */
    public boolean setDataRate( String dataRate ) throws SPException;


    /**
     * Get the duplex mode.
     *
     * @return   Duplex mode.
     *
     * @exception   com.ibm.sysmgt.lib.exception.SPException
     */
    public byte getDuplexMode() throws SPException;


    /**
     * Set the duplex mode.
     *
     * @param       mode Duplex mode.
     * @exception   com.ibm.sysmgt.lib.exception.SPException
     */
    public boolean setDuplexMode( byte mode ) throws SPException;


    /**
    * Set the duplex mode.
    *
    * @param       mode Duplex mode.
    * @exception   com.ibm.sysmgt.lib.exception.SPException
    */
   public boolean setDuplexMode( String mode ) throws SPException;


    /**
     * Get true if interface is enabled.
     *
     * @return     True if interface enabled.
     * @exception   com.ibm.sysmgt.lib.exception.SPException
     */
    public boolean getInterfaceEnabled() throws SPException;


    /**
     * Set interface to enabled.
     *
     * @exception   com.ibm.sysmgt.lib.exception.SPException
     */
    public boolean setInterfaceEnabled( boolean enabled ) throws SPException;


    /**
     * Get the MAC address as <code>byte[]</code>.
     *
     * @return      The MAC address as <code>byte[]</code>.
     * @exception   com.ibm.sysmgt.lib.exception.SPException
     */
    public byte[] getAdminMACAddress() throws SPException;


    /**
     * Set the MAC address from <code>byte[]</code>.
     *
     * @param       addr MAC address.
     * @exception   com.ibm.sysmgt.lib.exception.SPException
     */
    public boolean setAdminMACAddress( byte[] addr ) throws SPException;


    /**
     * Set the MAC address form <code>String</code>.
     *
     * @param       addr MAC address.
     * @exception   com.ibm.sysmgt.lib.exception.SPException
     */
    public boolean setAdminMACAddress( String addr ) throws SPException;


    /**
     * Get the BURNED-IN MAC address.
     *
     * @return      The burned-in MAC address as a <code>byte[]</code>.
     * @exception   com.ibm.sysmgt.lib.exception.SPException
     */
    public byte[] getBurnedMACAddress() throws SPException;


    /**
     * Returns <code>true</code> if IP routing is enabled, <code>false</code> if not.
     *
     * @exception   com.ibm.sysmgt.lib.exception.SPException
     */
    public boolean getRoutingBytesEnabled() throws SPException;


    /**
     * Set the IP routing for the interface to be enabled or disabled.
     *
     * @param       enableRouting Set routing enabled if <code>true</code>.
     * @exception   com.ibm.sysmgt.lib.exception.SPException
     */
    public boolean setRoutingBytesEnabled( boolean enableRouting ) throws SPException;


    /**
     * Set the interface MTU
     *
     *@param mtu MTU in bytes
     *@exception   com.ibm.sysmgt.lib.exception.SPException
     */
    public boolean setMTU( int mtu ) throws SPException ;
}
