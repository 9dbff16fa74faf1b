/*
 * Builds a fixed request with no command data: length 1, type 0x18, response type 2 and the read
 * flag set.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.request;

import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;

public class MsgReadSerialNumberRequest
    extends HawkCmd
{
/**
 *  Constructor
 */
    public MsgReadSerialNumberRequest()
        {
        super();

        setCmdLength((byte) 1);
        setCmdType((byte) 0x18);
        setCmdData(new byte[0]);
        setResponseType((byte) 2);
        setIsReadFlag(true);
        }
}
