/*
 * Builds a parameterless request whose constructor sets length 1, type 0xA6, empty data, response
 * type 3 and the read flag.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.request;

import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;

/*
 *
 * Provide Empty Consturctor.
 */

public class AlertVoltageRequest
    extends HawkCmd
{
/**
 *  Constructor
 */
    public AlertVoltageRequest()
        {
        super();

        setCmdLength((byte) 1);
        setCmdType((byte) 0xA6);
        setCmdData(new byte[0]);
        setResponseType((byte) 3);
        setIsReadFlag(true);
        }
}
