package com.ibm.sysmgt.lib.partition;

import com.ibm.sysmgt.lib.exception.SPException;

/**
 * This interface is used to add/delete entries in the route table
 */
public interface MultiSPRoutingProviderInterface 
	extends PartitionManagementInterface	
{
	/**
	 * Queries the route table.
	 * @return	a MultiSPRouteTable object if successful.
	 * @throws SPException
	 */
	public MultiSPRouteTable getRouteTable()
		throws SPException;
	
	/**
	 * Sets the route table.
	 * @param rt the route table to set
	 * @return	<code>true</code> iff the command was successful
	 * @throws SPException
	 */
	public boolean setRouteTable(MultiSPRouteTable rt)
		throws SPException;

	/**
	 * Clear the route table.
	 * @return	<code>true</code> if the command was successful
	 * @throws SPException
	 */
	public boolean deleteRouteTable()
		throws SPException;
}
