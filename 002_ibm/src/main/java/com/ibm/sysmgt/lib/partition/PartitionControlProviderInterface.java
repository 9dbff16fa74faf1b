package com.ibm.sysmgt.lib.partition;

import com.ibm.sysmgt.lib.exception.SPException;

/**
 *  This interface is used to initiate or terminate a partition.
 */
public interface PartitionControlProviderInterface
{

	/**
	 * Power off the partition.
	 * @return	<code>true</code> if the command was successful.
	 * @throws SPException
	 */
	public boolean wPartitionPowerOff()
		throws SPException;
	
	/**
	 * powerdown the partition after waiting for shutdown (with timeout).
	 * @return	<code>true</code> if the command was successful.
	 * @throws SPException
	 */
	public boolean wPartitionShutdownPowerOff()
		throws SPException;
	
	/**
	 * power on and boot the partition
	 * @return	<code>true</code> if the command was successful.
	 * @throws SPException
	 */
	public boolean wPartitionPowerOnBoot()
		throws SPException;
	
	/**
	 * activate the partition
	 * @return	<code>true</code> if the command was successful.
	 * @throws SPException
	 */
	public boolean wPartitionActivate()
		throws SPException;
	
	/**
	 * enter partition standalone mode
	 * @return	<code>true</code> if the command was successful.
	 * @throws SPException
	 */
	public boolean wPartitionStandaloneEnter()
		throws SPException;
	
	/**
	 * exit the partition standalone mode
	 * @return	<code>true</code> if the command was successful.
	 * @throws SPException
	 */
	public boolean wPartitionStandaloneExit()
		throws SPException;

	/**
	 * enter partition standalone mode until reset
	 * @return	<code>true</code> if the command was successful.
	 * @throws SPException
	 */
	public boolean wPartitionStandaloneUntilReset()
		throws SPException;
	
}
