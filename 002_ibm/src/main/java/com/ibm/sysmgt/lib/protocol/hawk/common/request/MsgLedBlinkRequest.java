/*
 * Builds a fixed request with an empty data array: length 3, type 0xEB, response type 1 and the
 * read flag set.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.request;

import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;

public class MsgLedBlinkRequest
    extends HawkCmd
{
/**
 * Constructor
 */
    public MsgLedBlinkRequest()
        {
        super();

        setCmdLength((byte) 3);
        setCmdType((byte) 0xEB);
        setCmdData(new byte[0]);
        setResponseType((byte) 1);
        setIsReadFlag(true); 
        }

}
