/*
 * Builds a parameterless request whose constructor sets length 1, type 0xB9, an empty data array,
 * response type 2 and the read flag.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.request;

import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;

/*
 *
 * Provide Empty Constructor
 */

public class MsgIOVoltageListRequest
    extends HawkCmd
{
/**
 *  Constructor
 */
    public MsgIOVoltageListRequest()
        {
        super();

        setCmdLength((byte) 0x1);
        setCmdType((byte) 0xB9);
        setCmdData(new byte[0]);
        setResponseType((byte) 2);
        setIsReadFlag(true);
        }
}
