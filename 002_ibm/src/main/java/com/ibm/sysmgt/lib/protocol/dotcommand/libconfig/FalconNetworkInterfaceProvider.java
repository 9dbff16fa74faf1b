package com.ibm.sysmgt.lib.protocol.dotcommand.libconfig;

import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.libconfig.network.FalconNICConfig;
import com.ibm.sysmgt.lib.libconfig.network.NICConfig;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;

/**
 * Network interface provider for the Falcon.
 */
public class FalconNetworkInterfaceProvider extends NetworkInterfaceProvider {

	public FalconNetworkInterfaceProvider( DCCommSession _session ) {
		super( _session, 1 );
	}

	public FalconNetworkInterfaceProvider( DCCommSession _session, int typeOfAdapter  ) {
		super( _session, typeOfAdapter );
	}
	
	/**
	 * <p>The Falcon uses its own NIC config type; the passed in config is ignored.
	 *
	 */
	public NICConfig getNICConfig(NICConfig config)
		throws SPException {
		   // The config type is always a new FalconNICConfig, so the fields of the argument are
		   // never read.
		   return super.getNICConfig( new FalconNICConfig() );
	}

	/**
	 * The Falcon does not support setting the line type.
	 */
	public boolean setLineType(byte lineType)
		throws SPException {
			// Callers must expect CmdUnsupportedException, not a false return, on Falcon.
			throw new CmdUnsupportedException("Can't set linetype on a falcon. ");
	}

	/**
	 * The Falcon always reports line type 1.
	 */
	public byte getLineType()
		throws SPException {
			// Fixed value; the MP is never queried.
			return 0x01;
	}
	
	/**
	 * Falcons don't support the routing bytes command.
	 */
	public boolean setRoutingBytesEnabled(boolean bEnabled)
		throws SPException {
		throw new CmdUnsupportedException("Can't set routing bytes enabled on a falcon. ");
	}
	/**
	 * Falcons don't support the routing bytes command.
	 */
	public boolean getRoutingBytesEnabled()
		throws SPException {
		throw new CmdUnsupportedException("Falcon does not support routing bytes. ");
	}	
}
