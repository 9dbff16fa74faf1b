/*
 * Builds a request with length 1, empty data, response type 2 and read flag cleared; the type byte
 * is left as HawkCmd sets it.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.request;

import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;

public class MsgKernelRevisionRequest
    extends HawkCmd
{
/**
 *  Constructor
 */
    public MsgKernelRevisionRequest()
        {
        super();

        setCmdLength((byte) 0x1);
        setCmdData(new byte[0]);
        setResponseType((byte) 2);
        setIsReadFlag(false);
        }
}
