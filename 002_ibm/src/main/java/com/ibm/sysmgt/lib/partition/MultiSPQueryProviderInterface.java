package com.ibm.sysmgt.lib.partition;

import com.ibm.sysmgt.lib.exception.SPException;

/**
 * This interface is used to query partition modes and state
 */
public interface
	MultiSPQueryProviderInterface
{
	/**
	 * primary
	 * Query for Primary Mode, return true iff in Primary Mode
	 * @throws SPException
	 * @return	true iff in Primary Mode
	 */
	public boolean primary()
		throws SPException;

	/**
	 * secondary
	 * Query for Secondary Mode, return true iff in Secondary Mode
	 * @throws SPException
	 * @return	<code>true</code> iff the Secondary Mode
	 */
	public boolean secondary()
		throws SPException;

	/**
	 * standalone
	 * Query for Standalone Mode, return true iff in Standalone Mode
	 * @throws SPException
	 * @return	<code>true</code> iff in Standalone Mode
	 */
	public boolean standalone()
		throws SPException;

	/**
	 * getPartitionState
	 * @return	the Partition State
	 * @throws SPException
	 */
	public byte getPartitionState()
		throws SPException;

	/**
	 * getPartitionMode
	 * @return	the Partition Mode
	 * @throws SPException
	 */
	public byte getPartitionMode()
		throws SPException;

}
