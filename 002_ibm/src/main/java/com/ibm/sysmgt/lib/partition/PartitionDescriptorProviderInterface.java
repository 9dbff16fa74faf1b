package com.ibm.sysmgt.lib.partition;

import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.partition.PartitionDescriptor;
import com.ibm.util.UUID;

/**
 * This interface is used to read/write partition configurations
 */
public interface PartitionDescriptorProviderInterface 
	extends PartitionManagementInterface
{
	/** 
	 * Query the partition parameter of the SP
	 * @return	PartitionDescriptor object
	 * @throws SPException
	 */
	public PartitionDescriptor read()
		throws SPException;

	/**
	 * Write the partition configuration to the SP
	 * @param p the PartitionableComplexInterface to write
	 * @param partitionUUID identifies the local partition
	 * @param impliedUUID the UUID of the implied chassis/CEC
	 * @return	<code>true</code> if the command was successful.
	 * @throws SPException
	 * @see com.ibm.sysmgt.lib.partition.PartitionableComplexInterface
	 */
	public boolean write(PartitionableComplexInterface p, UUID partitionUUID, UUID impliedUUID)
		throws SPException;

	/**
	 * Delete the current active partition configuration of the SP
	 * @return	<code>true</code> if the command was successful.
	 * @throws SPException
	 */
	public boolean delete()
		throws SPException;
}
