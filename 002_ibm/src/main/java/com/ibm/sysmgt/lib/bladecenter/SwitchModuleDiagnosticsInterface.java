/*
 * Declares diagnostics for a switchId: POST results as raw bytes, and a boolean ping.
 */
package com.ibm.sysmgt.lib.bladecenter;

import com.ibm.sysmgt.lib.exception.SPException;

public interface SwitchModuleDiagnosticsInterface {
	//POST Results
	public byte[] getPOSTResults(int switchId) throws SPException;
	
	//ping
	public boolean pingSwitchModule(int switchId) throws SPException;
}
