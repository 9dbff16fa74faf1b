/*
 * Couples one IP address, as raw bytes, with one hostname; the constructor and setters keep the
 * caller's array and string as given, unchecked, so later changes to that array show through the
 * getter.
 */
package com.ibm.sysmgt.lib.libconfig.network;

public class DNSPair
{
	// *****************************************
	// Protected Fields
	// *****************************************
	protected byte[] ipAddr;
	protected String hostname;


	// *****************************************
	// Methods
	// *****************************************
	public DNSPair(byte[] _ipAddr, String _hostname)
	{
		ipAddr = _ipAddr;
		hostname = _hostname;
	}


	public byte[] getIPAddr()
	{
		
		return ipAddr;
	}


	public void setIPAddr(byte[] _ipAddr)
	{
		
		ipAddr = _ipAddr;
	}


	public String getHostname()
	{
		
		return hostname;
	}


	public void setHostname(String _hostname)
	{
		
		hostname = _hostname;
	}





}
