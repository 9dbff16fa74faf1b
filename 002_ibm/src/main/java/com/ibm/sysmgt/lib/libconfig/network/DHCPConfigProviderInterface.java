/*
 * Contract for a source of DHCP state: it switches DHCP on or off, hands out a whole DHCPConfig,
 * and exposes the same values field by field; every call declares SPException.
 */
package com.ibm.sysmgt.lib.libconfig.network;

import com.ibm.sysmgt.lib.exception.SPException;

public interface DHCPConfigProviderInterface
{
	///////////////////////////////////////////////////////////////////
	// DHCPConfig
	///////////////////////////////////////////////////////////////////
	public boolean getEnableStatus() throws SPException;
	public boolean setEnableStatus(boolean enable) throws SPException;
	public DHCPConfig getDHCPConfig() throws SPException;
	public String getSPSuggestedHostName() throws SPException;
	public String getDomainName() throws SPException;
	public byte[] getDHCPServerAddr() throws SPException;
	public byte[] getHostIPAddress() throws SPException;
	public byte[] getNetMask() throws SPException;
	public byte[] getGatewayIPAddress() throws SPException;
	public String getHostname() throws SPException;
	public byte[] getDNSServerAddr(int index) throws SPException;
	/**
	 * Array overload of the indexed getter above, giving all DNS server addresses in one call.
	 */
	public byte[][] getDNSServerAddr() throws SPException;

}
