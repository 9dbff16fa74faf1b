/*
 * Builds a fixed request with no command data: length 1, type 0xF1, response type 2 and the read
 * flag set.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.request;

import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;

public class MsgApplicationRevisionRequest
    extends HawkCmd
{
/**
 *  Constructor
 */
    public MsgApplicationRevisionRequest()
        {
        super();

        setCmdLength((byte) 1);
        setCmdType((byte) 0xF1);
        setCmdData(new byte[0]);
        setResponseType((byte) 2);
        setIsReadFlag(true);
        }
}
