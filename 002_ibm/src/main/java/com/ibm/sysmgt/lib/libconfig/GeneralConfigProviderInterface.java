package com.ibm.sysmgt.lib.libconfig;

import com.ibm.sysmgt.lib.exception.SPException;

/**
 * The provider handles MP-wide actions: reset, restoring factory defaults, failover and the host
 * OS type.
 */
public interface GeneralConfigProviderInterface {

	/**
	 * These are the values passed to getHostOS and setHostOS.
	 */
	public final static byte OTHER_HOSTOS = 1;
	public final static byte LINUX_HOSTOS = 2;


	/**
	 * Restarts the MP through an MP reset.
	 * @return true if successful, false if not
	 */
	public boolean restartMP()
	throws SPException;

	/**
	 * Reset all of the configuration values of the MP to their
	 * factory defaults.
	 */
	public void resetToDefaultConfig()
	throws SPException;

	/**
	 * Gets the current setting of failover disabled time, through a call to
	 * the provider object.
	 * @return the current setting of failover disabled time
	 */
	public int getFailoverDisabledInterval()
	throws SPException;
	/**
	 * Sets the current setting of failover disabled time, through a call to
	 * the provider object.
	 * @param disabledInterval the failover disabled time to set
	 */
	public void setFailoverDisabledInterval(int disabledInterval)
	throws SPException;

	/**
	 * Forces a failover, through a call to the provider object.
	 */
	public void forceFailover()
	throws SPException;

	/**
	 * Gets the host operating system type of the server.
	 * @return a byte containing the host OS type
	 */
	public byte getHostOS()
	throws SPException;

	/**
	 * Sets the host operating system type of the server.
	 * @param val a byte containing the host OS type
	 */
	public void setHostOS(byte val)
	throws SPException;

}
