package com.ibm.sysmgt.lib.protocol.dotcommand.libconfig;

import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.libconfig.network.NICConfig;
import com.ibm.sysmgt.lib.libconfig.network.WisemanNICConfig;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.util.debug.ASMLog;

/**
 * Network interface provider variant for Wiseman hardware. It supplies its own config type and
 * rejects burned-in MAC queries.
 */
public class WisemanNetworkInterfaceProvider extends NetworkInterfaceProvider
{
	/* ---------------------------------------------------------------- */
	/* --- Constructors, Initialization, and Cleaning commands. ------- */
	/* ---------------------------------------------------------------- */
	/**
	 * Constructor for WisemanNetworkInterfaceProvider.
	 * @param	session	-	DCCommSession object
	 * @param	index	-	Interface index
	**/
	public WisemanNetworkInterfaceProvider(DCCommSession session, int index)
	{
		super(session, index);
		ASMLog.verbose.println(
			"WisemanNetworkInterfaceProvider::WisemanNetworkInterfaceProvider()  Entered. ");
	}


	/**
	 * Returns the NIC configuration information for the specified interface
	 * @param	config	-	Instance for which nic config info is requested
	 * @return	NICConfig
	**/
	public NICConfig getNICConfig(NICConfig config)
		throws SPException
	{
		ASMLog.verbose.println(
			"WisemanNetworkInterfaceProvider.getNICConfig()  Entered. ");

		// The caller's config argument is ignored. A new WisemanNICConfig is always filled and
		// returned instead.
		return(super.getNICConfig(new WisemanNICConfig()));

	}

	/**
	 * Not supported; always throws CmdUnsupportedException
	 * @return	byte[]
	**/
	public byte[] getBurnedMACAddress() throws SPException
	{
		// Callers must catch this exception rather than expect null.
		throw new CmdUnsupportedException("WisemanNetworkInterfaceProvider.getBurnedMACAddress()");
	}

	
} // End Class
