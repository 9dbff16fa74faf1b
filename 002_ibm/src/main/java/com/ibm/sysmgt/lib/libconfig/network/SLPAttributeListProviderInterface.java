package com.ibm.sysmgt.lib.libconfig.network;

import com.ibm.sysmgt.lib.exception.SPException;

/**
 * Interface to SLP attribute list provider.
 *
 * @ibm-api
 */
public interface SLPAttributeListProviderInterface {

    /**
     * Get SLP attribute list.
     *
     * @return String containing comma separated name value pairs.
     * @exception   com.ibm.sysmgt.lib.exception.SPException
     */
    public String getSLPAttributeListString() throws SPException;
}
