/*
 * Builds a fixed request with an empty data array: length 1, type 0x15, response type 2 and the
 * read flag set.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.request;

import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;

public class MsgReadNumericIDRequest
    extends HawkCmd
{
/**
 *  Constructor
 */
    public MsgReadNumericIDRequest()
        {
        super();

        setCmdLength((byte) 1);
        setCmdType((byte) 0x15);
        setCmdData(new byte[0]);
        setResponseType((byte) 2);
        setIsReadFlag(true);
        }
}
