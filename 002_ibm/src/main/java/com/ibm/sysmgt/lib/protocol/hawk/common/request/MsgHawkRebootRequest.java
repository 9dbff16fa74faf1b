/*
 * Builds a fixed request with an empty data array: length 1, type 0xB0, response type 1, read flag
 * cleared.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.request;

import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;

public class MsgHawkRebootRequest
    extends HawkCmd
{
/**
 *  Constructor
 */
    public MsgHawkRebootRequest()
        {
        super();
        setCmdLength((byte) 1);
        setCmdType((byte) 0xB0);
        setCmdData(new byte[0]); 
        setResponseType((byte) 1);
        setIsReadFlag(false);
        }
}
