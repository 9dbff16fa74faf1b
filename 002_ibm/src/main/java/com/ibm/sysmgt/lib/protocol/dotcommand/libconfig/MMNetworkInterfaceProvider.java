/*
 * Adds no behaviour of its own; the constructor passes the session and index straight to
 * FalconNetworkInterfaceProvider.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.libconfig;

import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;

public class MMNetworkInterfaceProvider extends FalconNetworkInterfaceProvider {

	public MMNetworkInterfaceProvider(DCCommSession _session, int _index) {
		
		super(_session, _index);
	}
}
