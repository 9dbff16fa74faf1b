/*
 * Adds DHCP-supplied settings to the inherited IPConfig fields: a domain name, a DHCP server
 * address and three DNS server slots, stored and returned by reference without checks.
 */
package com.ibm.sysmgt.lib.libconfig.network;

public class DHCPConfig extends IPConfig 
{
	// *****************************************
	// Protected Fields
	// *****************************************
	protected String domainName;
	protected byte[] dhcpServerAddr;
	/**
	 * Three slots, each null until set; an index outside 0 to 2 throws
	 * ArrayIndexOutOfBoundsException in both DNS accessors.
	 */
	protected byte[][] dnsServerAddrs = new byte[3][];

	// *****************************************
	// Methods
	// *****************************************
	public String getDomainName()
	{
		
		return domainName;
	}

	
	public void setDomainName(String _domainName)
	{
		
		domainName = _domainName;
	}


	public byte[] getDHCPServerAddr()
	{
		
		return dhcpServerAddr;
	}

	
	public void setDHCPServerAddr(byte[] _dhcpServerAddr)
	{
		
		dhcpServerAddr = _dhcpServerAddr;
	}


	public byte[] getDNSServerAddr(int index)
	{
		
		return dnsServerAddrs[index];
	}

	
	public void setDNSServerAddr(byte[] _dnsServerAddr, int index)
	{
		
		dnsServerAddrs[index] = _dnsServerAddr;
	}






}
