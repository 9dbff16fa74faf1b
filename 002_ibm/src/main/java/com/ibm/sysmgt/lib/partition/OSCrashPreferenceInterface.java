package com.ibm.sysmgt.lib.partition;

import com.ibm.sysmgt.lib.exception.SPException;

public interface 
	OSCrashPreferenceInterface
{
	/**
	 * Sets the OS crash dump information for the logical partition
	 * @param crashMode
	 * @param bootMode
	 * @throws SPException
	 */
	public void setCrashInfo(byte crashMode, byte bootMode)
		throws SPException;
}
