package com.ibm.sysmgt.lib.partition;

/**
 * Basic interface for partition configuration management.
 */
public interface PartitionManagementInterface
{
	/**
	 * Selects whether a call acts on the current partition configuration (0) or on the candidate
	 * one (1).
	 */
	public static final byte CURRENT_PARTITION		= 0;
	public static final byte CANDIDATE_PARTITION	= 1;

}
