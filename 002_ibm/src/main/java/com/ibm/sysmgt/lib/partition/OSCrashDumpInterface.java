/*
 * Declares one setter taking a byte-array address and a short port.
 */
package com.ibm.sysmgt.lib.partition;

import com.ibm.sysmgt.lib.exception.SPException;

public interface 
	OSCrashDumpInterface
{
	public void setSocketInfo(byte[] ip, short port)
		throws SPException;
}
