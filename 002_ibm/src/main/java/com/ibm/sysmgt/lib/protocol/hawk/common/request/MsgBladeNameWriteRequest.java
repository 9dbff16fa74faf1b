/*
 * Reuses the parent's name-write setup for the given name, then swaps in type 0x53 and response
 * type 1; printCmd logs length, type and the stored name to the verbose log.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.request;

import com.ibm.util.debug.ASMLog;

public class MsgBladeNameWriteRequest
    extends MsgWriteSystemNameRequest
{

    public MsgBladeNameWriteRequest(String blade_name)
        {
        super(blade_name);
        setCmdType((byte) 0x53);
        setResponseType((byte) 1);
        }

    public void printCmd()
    	{
		ASMLog.verbose.println("Cmd Length:  " + getCmdLength());
		ASMLog.verbose.println("Cmd Type ID: " + getCmdType());
		ASMLog.verbose.println("Blade Name:  " + getSystemName());
    	}
}
