package com.ibm.sysmgt.lib.comm;

import com.ibm.sysmgt.lib.exception.SPException;

/**
 *
 *  Provides a handle for the App Server into
 *  the DRA network. An object that implements
 *  this class provides the outer most layer
 *  of functionality for the DRA.
 *  Use the returned "CommProvider" or subclass
 *  object to logon, else no further communication
 *  can be achieved.
 *
 *  Once logged on, "testConnection" reports
 *  whether the connection is operational.
 *
 */
public interface CommProvider
{
	/**
	 * Transport flags occupy single bits from 0x100 to 0x1000, so one int can OR several of them
	 * together. For example, NETWORK | REDUNDANT = 0x1100. Interface fields are implicitly public,
	 * static and final.
	 */
	static final int CONN_PROP_TRANSPORT_NETWORK = 0x100;
	static final int CONN_PROP_TRANSPORT_INBAND = 0x200;	
	static final int CONN_PROP_TRANSPORT_RS485 = 0x400;
	static final int CONN_PROP_TRANSPORT_INTERNAL = 0x800;
	static final int CONN_PROP_TRANSPORT_REDUNDANT = 0x1000;
	/**
	 * This flag uses bit 0, which is outside the transport bits, so it can be combined with any
	 * transport flag.
	 */
	static final int CONN_PROP_SESSIONBASED = 0x01;
	
	/**
	 * This mask covers the top byte. As a signed int it is negative (-16777216), so test it with &
	 * rather than a comparison.
	 */
	static final int CONN_PROP_FREEBITS = 0xFF000000;
	
	/**
	 * Tells the layer to perform any actions required to start communications with the Service Processor
	 *
	 * @throws SPException
	 */
	void logon() throws SPException;


	/**
	 * Tells the layer to perform any actions required to end communications with the Service Processor
	 *
	 * @throws SPException
	 */
	void logoff() throws SPException;

	/**
	 * Informs the layer to test whether it has a connection to the Service Processor
	 *
	 * @return True if the connection is operational, false otherwise
	 */
	boolean testConnection();
	
	/**
	 * Get the Family of the managed System Hardware
	 *
	 * @return byte value of the hardware family
	 */
	byte getManagementHardwareFamily();

	/**
	 * Adds the client to the object - supports multiple active clients
	 *
	 * @param _client Client that is using the Service Processor Link
	 * @return True on success, false otherwise
	 */
	boolean addClient( SPCommClient _client );

	/**
	 * Removes the corresponding client from the Service Processor Data Exchange
	 * @param _client Client that is currently associated with the Service Processor Link
	 * @return True if removed, false otherwise
	 */
	boolean removeClient( SPCommClient _client );
	
	/**
	 * Returns a stack of all underlying CommProvider objects
	 */
	int[] getConnectionStack();
}
