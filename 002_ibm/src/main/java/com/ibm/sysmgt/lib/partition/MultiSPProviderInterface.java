package com.ibm.sysmgt.lib.partition;

import com.ibm.sysmgt.lib.exception.SPException;

/**
 * This interface is used to manipulate chassis as a unified entity.
 */
public interface MultiSPProviderInterface 
	extends PartitionManagementInterface	
{
	/**
	 * Gets the partition ID
	 * @return	partition ID setting of the local host.
	 * @throws SPException
	 */
	public byte rID()
		throws SPException;
	
	/**
	 * Sets the partition ID
	 * @param id the partition ID
	 * @return	<code>true</code> iff the command was successful
	 * @throws SPException
	 */
	public boolean wID(byte id)
		throws SPException;

	/**
	 * deleteLocalActivePartitionConfiguration
	 * Delete the current active partition configuration for the local partition
	 * @return	<code>true</code> iff the command was successful
	 * @throws SPException
	 */
	public boolean deleteLocalActivePartitionConfiguration()
		throws SPException;

}
