/*
 * Builds a parameterless request whose constructor sets length 1, type 0xB6, an empty data array,
 * response type 3 and the read flag.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.request;

import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;

/*
 *
 * Provide Constructor for empty command.
 */

public class AlertIOVoltageRequest
    extends HawkCmd
{
/**
 *  Constructor
 */
    public AlertIOVoltageRequest()
        {
        super();

        setCmdLength((byte) 1);
        setCmdType((byte) 0xB6);
        setCmdData(new byte[0]);
        setResponseType((byte) 3);
        setIsReadFlag(true);
        }
}
