/*
 * Builds a fixed request with an empty data array: length 1, type 0xA1, response type 3 and the
 * read flag set.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.request;

import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;

public class AlertInformationRequest
    extends HawkCmd
{
/**
 * Constructor
 */
    public AlertInformationRequest()
        {
        super();

        setCmdLength((byte) 1);
        setCmdType((byte) 0xA1);
        setCmdData(new byte[0]);
        setResponseType((byte) 3);
        setIsReadFlag(true);
        }
}
