/*
 * Declares the contract for reading and writing PPP link settings: the authentication mode, the
 * enabled flag, the client and server IP addresses and the subnet mask. Each setter returns a
 * boolean, and each address setter accepts either a byte array or a String.
 */
package com.ibm.sysmgt.lib.libconfig.serial;

import com.ibm.sysmgt.lib.exception.SPException;

/**
 * @ibm-api
 */
public interface PPPConfigProviderInterface {

    /**
     * These byte codes pair with setAuthorizationProtocol and getAuthorizationProtocol.
     */
    public final static byte AUTH_MODE_PAP           = 1;
    public final static byte AUTH_MODE_CHAP          = 2;
    public final static byte AUTH_MODE_CHAP_THEN_PAP = 3;

    public boolean setAuthorizationProtocol(byte authenticationMode) throws SPException;

    public byte    getAuthorizationProtocol() throws SPException;

    public boolean setPPPEnabled( boolean enabled ) throws SPException;

    public boolean isPPPEnabled() throws SPException;

    public byte[]  getClientIPAddress() throws SPException;

    /**
     * The byte-array and String overloads set the same address; the interface leaves the accepted
     * text format to implementations.
     */
    public boolean setClientIPAddress( byte[] clientIPAddress ) throws SPException;

    public boolean setClientIPAddress( String clientIPAddress ) throws SPException;

    public byte[]  getServerIPAddress() throws SPException;

    public boolean setServerIPAddress( byte[] serverIPAddress ) throws SPException;

    public boolean setServerIPAddress( String serverIPAddress ) throws SPException;

    public byte[]  getSubnetMask() throws SPException;

    public boolean setSubnetMask( byte[] subnetMask) throws SPException;

    public boolean setSubnetMask( String subnetMask) throws SPException;
}
