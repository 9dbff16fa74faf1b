package com.ibm.sysmgt.lib.protocol.hawk.common.response;

/**
 * Placeholder for a specific log entry in the Hawk System's log; parsing does nothing.
 */

public class HawkLogEntry {

	public HawkLogEntry(byte [] log_bytes) {
	}

	public void parseLogEntry(byte [] log_bytes) {
		
	}
}
