/*
 * Adds Hawk command sending to CommProvider: one request returns its response bytes, and a batch
 * reports per-command failures through an array.
 */
package com.ibm.sysmgt.lib.comm.hawk;

import com.ibm.sysmgt.lib.comm.CommProvider;
import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;

public interface HawkCmdBase extends CommProvider
{
    byte[] sendCommand(HawkCmd cmd) throws SPCommException;

    byte[][] sendCommand(HawkCmd[] commands, SPCommException[] exc);
}
