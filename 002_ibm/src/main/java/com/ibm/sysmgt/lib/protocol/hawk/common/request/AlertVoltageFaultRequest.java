/*
 * Builds a fixed request with empty data: length 1, type 0xA7, response type 3, with the read flag
 * cleared.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.request;

import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;

public class AlertVoltageFaultRequest
    extends HawkCmd
{

/**
 *  Constructor
 */
    public AlertVoltageFaultRequest()
        {
        super();

        setCmdLength((byte) 1);
        setCmdType((byte) 0xA7);
        setCmdData(new byte[0]);
        setResponseType((byte) 3);
        setIsReadFlag(false);
        }
}
