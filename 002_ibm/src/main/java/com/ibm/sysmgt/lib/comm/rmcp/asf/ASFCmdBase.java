package com.ibm.sysmgt.lib.comm.rmcp.asf;

import com.ibm.sysmgt.lib.comm.CommProvider;
import com.ibm.sysmgt.lib.comm.rmcp.DataConnection;
import com.ibm.sysmgt.lib.exception.SPException;

/**
 * ASF data path command interface.
 */
public interface ASFCmdBase extends CommProvider
{
	/**
	 * Opens the connection to the managed system.
	 * 
	 * @param connectionData  Data describing the ASF connection.
	 * @exception SPException  An error has occurred.
	 */
	public void openConnection(DataConnection connectionData) throws SPException;

	/**
	 * Closes the connection to the managed system.
	 * 
	 * @exception SPException  An error has occurred.
	 */
	public void closeConnection() throws SPException;
	/**
	 * Returns null when the request expects no response; throws on timeout.
	 */
	public ASFResponse sendCommand(ASFRequest request) throws SPException;

}
