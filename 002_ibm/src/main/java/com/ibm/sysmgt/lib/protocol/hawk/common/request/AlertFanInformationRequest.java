/*
 * Builds a fixed request with an empty data array, type 0xA2, response type 3 and the read flag
 * set, but with length byte 2 where most siblings use 1.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.request;

import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;

public class AlertFanInformationRequest
    extends HawkCmd
{
/**
 * Constructor
 */
    public AlertFanInformationRequest()
        {
        super();

        setCmdLength((byte) 0x2);
        setCmdType((byte) 0xA2);
        setCmdData(new byte[0]);
        setResponseType((byte) 3);
        setIsReadFlag(true);
        }

}
