/*
 * Builds a parameterless request whose constructor sets length 1, type 0xA4, an empty data array,
 * response type 3 and the read flag.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.request;

import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;

/*
 *
 * Provide empty constructor.
 */

public class AlertTemperatureRequest
    extends HawkCmd
{
/**
 *  Constructor
 */
    public AlertTemperatureRequest()
        {
        super();

        setCmdLength((byte) 1);
        setCmdType((byte) 0xA4);
        setCmdData(new byte[0]);
        setResponseType((byte) 3);
        setIsReadFlag(true);
        }
}
