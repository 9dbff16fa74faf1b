/*
 * Builds a parameterless request whose constructor sets length 1, type 0xBA, an empty data array,
 * response type 2 and the read flag.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.request;

import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;

/*
 *
 * Provide Empty Constuctor.
 */

public class MsgIOVoltageThresholdRequest
    extends HawkCmd
{
/**
 *  Constructor
 */
    public MsgIOVoltageThresholdRequest()
        {
        super();

        setCmdLength((byte) 1);
        setCmdType((byte) 0xBA);
        setCmdData(new byte[0]);
        setResponseType((byte) 2);
        setIsReadFlag(true);
        }
}
