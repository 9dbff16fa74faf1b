package com.ibm.sysmgt.lib.partition;

import com.ibm.util.UUID;

/**
 *  Represents a partitionable complex
 */
public interface 
	PartitionableComplexInterface
{
	/**
	 * Gets a PD Array representation of this complex for the given partition 
	 * @param partitionUUID identifies the local partition
	 * @return PD Array representation
	 */
	public byte[] toPDArray(UUID partitionUUID);
	
	/**
	 * Gets the UUID for this complex
	 * @return the UUID
	 */
	public UUID getUUID();
	
	/**
	 * Gets the number of chassis in this complex
	 * @return the count
	 */
	public byte getChassisCount();
	
	/**
	 * Gets the number of CEC's in this complex
	 * @return the count
	 */
	public byte getCECCount();

	/**
	 * Gets the CRC16 of the PD Array representation of this object
	 * @return the CRC16
	 */
	public short getCRC16();
	
	/**
	 * Sets the CRC16 of the PD Array representation of this object
	 * @param crc the new crc
	 */
	public void setCRC16(short crc);
	
	/**
	 * Gets the number of chassis in the given partition
	 * @param partitionUUID identifies the local partition
	 * @return the count
	 */
	public byte getPartitionChassisCount(UUID partitionUUID);
	
	/**
	 * Gets the number of CEC's in the given partition
	 * @param partitionUUID identifies the local partition
	 * @return the count
	 */
	public byte getPartitionCECCount(UUID partitionUUID);
	
	/** 
	 * Gets the number of I/O boxes in the given partition
	 * @param partitionUUID identifies the local partition
	 * @return the count
	 */
	public byte getPartitionIOBoxCount(UUID partitionUUID);
	
	/**
	 * Get the RouteTable for routes consolidated in this source Chassis/CEC for the specified partition
	 * @param partitionUUID identifies the local partition
	 * @param sourceUUID search for routes terminating at this UUID
	 * @return the routing table
	 */
	public MultiSPRouteTable getRouteTable(UUID partitionUUID, UUID sourceUUID);

	/**
	 * Gets the id of the first element in the Break sequence
	 * @param partitionUUID identifies the local partition
	 * @return the linkid
	 */
	public Byte findFirst(UUID partitionUUID);

	/**
	 * Retrieves the include RIO-G attribute
	 * @return true iff include RIO-G links
	 */
	public boolean includeRIOGLinks();

	/**
	 * Retrieves the include IO Box RIO-G attribute
	 * @return true iff include IO Box RIO-G links
	 */	
	public boolean includeIOBoxRIOGLinks();

	/**
	* Retrieves the include Scalability Port Links attribute
	* @return	true iff include scalability port links
	*/
	public boolean includeScalabilityPortLinks();

	/**
	* Retrieves the include IPC enabled Scalability Port Links attribute
	* @return	true iff include IPC enabled scalability port links
	*/
	public boolean includeIPCScalabilityPortLinks();

	/**
	* Retrieves the promote partition external Scalability Port Links attribute
	* @return	true iff partition external scalability port links are promoted
	*/
	public boolean promotePartitionExternalScalabilityPortLinks();
}
