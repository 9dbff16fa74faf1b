/*
 * Builds a fixed request with no command data: length 1, type 0xA3, response type 3 and the read
 * flag set.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.request;

import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;

public class AlertPowerInformationRequest
    extends HawkCmd
{

/**
 * Constructor
 */
    public AlertPowerInformationRequest()
        {
        super();

        setCmdLength((byte) 1);
        setCmdType((byte) 0xA3);
        setCmdData(new byte[0]);
        setResponseType((byte) 3);
        setIsReadFlag(true);
        } 
}
