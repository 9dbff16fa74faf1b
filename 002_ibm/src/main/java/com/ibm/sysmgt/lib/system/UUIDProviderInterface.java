/*
 * Supplies the system UUID as a raw byte array.
 */
package com.ibm.sysmgt.lib.system;

import com.ibm.sysmgt.lib.exception.SPException;

public interface UUIDProviderInterface {
	/**
	 * Get UUID
	 */
	public byte[] rUUID() throws SPException;
}
