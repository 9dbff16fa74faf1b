/*
 * Builds a fixed request with no data: length 1, type 0x1C, response type 1, read flag cleared.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.request;

import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;

public class MsgClearLogRequest
    extends HawkCmd
{
/**
 *  Constructor
 */
    public MsgClearLogRequest()
        {
        super();

        setCmdLength((byte) 1);
        setCmdType((byte) 0x1C);
        setCmdData(new byte[0]);
        setResponseType((byte) 1);
        setIsReadFlag(false);
        }
}
