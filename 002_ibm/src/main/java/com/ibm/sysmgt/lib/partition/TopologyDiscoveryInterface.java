package com.ibm.sysmgt.lib.partition;

import com.ibm.sysmgt.lib.exception.SPException;

public interface TopologyDiscoveryInterface {

	/**
	 * Default ping timeout used until setPingTimeout changes it.
	 */
	public final static int DEFAULT_PING_TIMEOUT = 30000;

	/**
	 * @param linkPortId RIO-G link port to ping.
	 * **/
	public void pingRIOGAsynch (int linkPortId) throws SPException;

	/**
	 * @param linkPortId RIO-G link port to ping.
	 * @return PingResponse if a response was received; null otherwise.
	 * **/
	public PingResponse pingRIOG (int linkPortId) throws SPException;

	/**
	 * @param linkPortId RIO link port to ping.
	 * **/
	public void pingRIOAsynch (int linkPortId) throws SPException;

	/**
	 * @param linkPortId RIO link port to ping.
	 * @return PingResponse if a response was received; null otherwise.
	 * **/
	public PingResponse pingRIO (int linkPortId) throws SPException;

	/**
	 * The units are those of DEFAULT_PING_TIMEOUT, which is 30000.
	 */
	public void setPingTimeout (int timeout);

	public int getPingTimeout ();

}
