/*
 * Builds an ASF power-control request whose message type is one of four codes, 0x10 to 0x13, for
 * reset, power up, power down and power cycle.
 */
package com.ibm.sysmgt.lib.protocol.asf;

import com.ibm.sysmgt.lib.comm.rmcp.asf.ASFRequest;
import com.ibm.sysmgt.lib.exception.CmdInvalidException;

public class PowerRequest extends ASFRequest
{
    public static final int RESET_REQ_MSGTYPE = 0x10;
    public static final int POWER_UP_REQ_MSGTYPE = 0x11;
    public static final int POWER_DOWN_REQ_MSGTYPE = 0x12;
    public static final int POWER_CYCLE_MSGTYPE = 0x13;

    public PowerRequest(int powerCmd) throws CmdInvalidException
    {
        super(powerCmd, false);

        // The base constructor runs first, as Java requires, so a bad code such as 0x14 reaches it
        // before this check throws CmdInvalidException.
        if( !((powerCmd == RESET_REQ_MSGTYPE) ||
                (powerCmd == POWER_UP_REQ_MSGTYPE )||
                (powerCmd == POWER_DOWN_REQ_MSGTYPE)||
                (powerCmd== POWER_CYCLE_MSGTYPE)) )
            throw new CmdInvalidException("LIB - PROT.ASF -- PowerReq.PowerReq Invalid Cmd "+powerCmd);

    }
}
