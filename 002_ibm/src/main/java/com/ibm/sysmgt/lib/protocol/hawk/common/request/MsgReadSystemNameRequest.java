/*
 * Builds a fixed request with empty data: length 1, type 0x14, response type 2, read flag set;
 * MsgBladeNameReadRequest reuses this and changes only the type.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.request;

import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;

public class MsgReadSystemNameRequest
    extends HawkCmd
{
/**
 *  Constructor
 */
    public MsgReadSystemNameRequest()
        {
        super();

        setCmdLength((byte) 1);
        setCmdType((byte) 0x14);
        setCmdData(new byte[0]);
        setResponseType((byte) 2);
        setIsReadFlag(true);
        }
}
