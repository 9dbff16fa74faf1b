/*
 * Builds a fixed request with empty data, length 2 and type 0xB1, that records 0xAC as the
 * expected reply type, with response type 4.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.request;

import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;

public class MsgI2CtestRequest
    extends HawkCmd
{
/**
 *  Constructor
 */
    public MsgI2CtestRequest()
        {
        super();

        setCmdLength((byte) 2);
        setCmdType((byte) 0xB1);
        setCmdData(new byte[0]);
        setExpectedCmdType((byte) 0xAC);
        setResponseType((byte) 4);
        setIsReadFlag(false);
        }
}
