/*
 * Builds a fixed request with an empty data array: length 1, type 0x54, response type 2 and the
 * read flag set.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.request;

import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;

public class MsgBladeDescriptorRequest
    extends HawkCmd
{
/**
 *  Constructor
 */
    public MsgBladeDescriptorRequest()
        {
        super();

        setCmdLength((byte) 1);
        setCmdType((byte) 0x54);
        setCmdData(new byte[0]);
        setResponseType((byte) 2);
        setIsReadFlag(true);
        }
}
