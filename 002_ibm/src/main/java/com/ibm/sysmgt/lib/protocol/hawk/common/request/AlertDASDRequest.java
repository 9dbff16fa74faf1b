/*
 * Builds a fixed request with no command data: length byte 1, type 0xA5, response type 3 and the
 * read flag set, all in the constructor.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.request;

import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;

/*
 *
 * Provide Empty Consturctor.
 */

public class AlertDASDRequest
    extends HawkCmd
{
/**
 *  Constructor
 */
    public AlertDASDRequest()
        {
        super();

        setCmdLength((byte) 1);
        setCmdType((byte) 0xA5);
        setCmdData(new byte[0]);
        setResponseType((byte) 3);
        setIsReadFlag(true);
        }
}
