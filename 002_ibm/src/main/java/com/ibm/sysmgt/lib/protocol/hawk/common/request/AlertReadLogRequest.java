/*
 * Builds a fixed request with no data: length 1, type 0x90, response type 5, read flag cleared;
 * its type is the reply type MsgReadNextLogRequest expects.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.request;

import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;

public class AlertReadLogRequest
    extends HawkCmd
{
/**
 *  Empty Constructor
 */
    public AlertReadLogRequest()
        {
        super();

        setCmdLength((byte) 1);
        setCmdType((byte) 0x90);
        setCmdData(new byte[0]);
        setResponseType((byte) 5);
        setIsReadFlag(false);
        }

}
