package com.ibm.sysmgt.lib.libconfig.network;

import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;

/**
 * Wiseman NIC config data.
 */
public class WisemanNICConfig extends NICConfig {

    /**
     * Adds no fields; all NIC data and defaults come from NICConfig.
     */
    public WisemanNICConfig() {
        super();
    }

    /**
     * Reading the BURNED-IN MAC address is not supported by Wiseman.
     *
     * @throws CmdUnsupportedException Always.
     */
    public byte[] burnedMAC() throws CmdUnsupportedException {
        // Callers that read every NICConfig field must catch CmdUnsupportedException for this
        // subclass rather than expect a byte array.
        throw new CmdUnsupportedException( "WisemanNICConfig.burnedMAC() Wiseman doesn't support reading the burned MAC. " );
    }

}
