/*
 * Takes every setting from the system-name read request and only replaces the type byte with 0x53.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.request;

public class MsgBladeNameReadRequest
    extends MsgReadSystemNameRequest
{
/**
 *  Constructor
 */
    public MsgBladeNameReadRequest()
        {
        super();

        setCmdType((byte) 0x53);
        }
}
