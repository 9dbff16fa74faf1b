/*
 * Builds a fixed request with no data, type 0x10, response type 5 and read flag cleared, expecting
 * replies of type 0x90, the type AlertReadLogRequest sends.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.request;

import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;

/*
 * This command reads the NEXT log entry.
 *
 */
public class MsgReadNextLogRequest
    extends HawkCmd
{
/**
 * Constructor
 */
    public MsgReadNextLogRequest()
        {
        super();

        setCmdLength((byte) 0x1);
        setCmdType((byte) 0x10);
        setExpectedCmdType((byte) 0x90);
        setCmdData(new byte[0]);
        setResponseType((byte) 5);
        setIsReadFlag(false);
        }

}
