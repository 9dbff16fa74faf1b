/*
 * Gives one shared handle to the native IPMIDriverBase library, which is loaded when the first
 * instance is built and implements the three native methods.
 */
package com.ibm.sysmgt.lib.comm.ipmi;

import com.ibm.sysmgt.lib.exception.CommResourceException;

public class IPMIDriverBase
{
	protected static IPMIDriverBase ipmiDriverBaseInstance = null;

	protected IPMIDriverBase() throws CommResourceException
	{
		try
		{
			System.loadLibrary("IPMIDriverBase");
		}
		catch (UnsatisfiedLinkError ule)
		{
			throw new CommResourceException("Failed to load library IPMIDriverBase");
		}
	}

	/**
	 * Creates the instance lazily; if loading fails nothing is stored, so a later call tries
	 * again.
	 */
	public static IPMIDriverBase getInstance() throws CommResourceException
	{
		if (ipmiDriverBaseInstance == null)
		{
			ipmiDriverBaseInstance = new IPMIDriverBase();
		}
		return ipmiDriverBaseInstance;
	}

	public native int nDriverStatus();
	
	public native boolean nSendCommand(byte[] data, int length, boolean checkFirst);

	public native boolean nDoGracefulShutdown();
}
