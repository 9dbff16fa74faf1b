/*
 * Builds a fixed request with no command data: length 1, type 0xC1, response type 3 and the read
 * flag set.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.request;

import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;

public class MsgCPUInformationRequest
    extends HawkCmd
{
/**
 *  Constructor
 */
    public MsgCPUInformationRequest()
        {
        super();

        setCmdLength((byte) 0x1);
        setCmdType((byte) 0xC1);
        setCmdData(new byte[0]);
        setResponseType((byte) 3);
        setIsReadFlag(true);
        }
}
