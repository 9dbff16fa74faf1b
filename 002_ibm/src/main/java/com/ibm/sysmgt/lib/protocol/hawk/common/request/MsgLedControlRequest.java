/*
 * Wraps caller-supplied data bytes in a request of type 0xED, and getCmdFromBytes reads length and
 * type back from a raw array.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.request;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;

public class MsgLedControlRequest
    extends HawkCmd
{
/**
 * Construtor
 */
    public MsgLedControlRequest(byte[] cmd_data)
        {
        super();

        // Length counts two bytes plus the data, so 3 data bytes give 5; a null array throws
        // NullPointerException here.
        setCmdLength((byte) ( 2 + cmd_data.length ));
        setCmdType((byte) 0xED);
        setCmdData(cmd_data);
        setIsReadFlag(true);
        setResponseType((byte) 3);
        }

    public String toString()
        {
        return "MsgLEDControlRequest";
        }

    public void getCmdFromBytes( byte[] cmd )
        throws CmdInvalidException
        {
        // cmd must hold at least two bytes; anything after them is dropped and the data becomes an
        // empty array.
        setCmdLength(cmd[0]);
        setCmdType(cmd[1]);

        setCmdData(new byte[0]);
        }
}
