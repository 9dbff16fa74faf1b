package com.ibm.sysmgt.lib.libconfig.network;

public class IPConfig
{
	// IPConfig Value Fields
	protected byte[] hostIPAddress;
	protected byte[] netMask;
	protected byte[] gatewayIPAddress;
	protected String hostname;
	protected byte method;
	
	// IP config method flags
	public static final byte IP_CONFIG_METHOD_OPTION_COUNT = 3;
	public static final byte IP_CONFIG_METHOD_STATIC = 0;
	public static final byte IP_CONFIG_METHOD_DHCP = 1;
	public static final byte IP_CONFIG_METHOD_DHCP_THEN_STATIC = 2;
	/**
	 * Marker for no method; the method field itself starts at 0, which is STATIC, not this value.
	 */
	public static final byte IP_CONFIG_METHOD_NULL = -1;
	

	public IPConfig()
	{
	}

	public byte[] getHostIPAddress()
	{
		return hostIPAddress;
	}

	public void setHostIPAddress(byte[] hostIPAddress)
	{
		this.hostIPAddress = hostIPAddress;
	}

	public byte[] getNetMask()
	{
		return netMask;
	}

	public void setNetMask(byte[] netMask)
	{
		this.netMask = netMask;
	}

	public byte[] getGatewayIPAddress()
	{
		return gatewayIPAddress;
	}

	public void setGatewayIPAddress(byte[] gatewayIPAddress)
	{
		this.gatewayIPAddress = gatewayIPAddress;
	}

	/** 
	  * Get the hostname for this IP configuration.
	 */
	public String getHostname()
	{
		return hostname;
	}
	
	/** 
	  * Set the hostname for this IP Configuration.
	 */
	public void setHostname(String hostname)
	{
		this.hostname = hostname;
	}

	/**
	 * Get the method to configure the IP address, i.e. static, DHCP.
	 * @return Method to used for determining the IP address.
	 */
	public byte getMethod()
	{
		return method;
	}

	/**
	 * Set the method to configure the IP address, i.e. static, DHCP.
	 */
	public void setMethod(byte method)
	{
		this.method = method;
	}
	
	public String IPToString(byte[] ipAddress)
	{
		if (ipAddress == null || ipAddress.length != 4)
		{
			return new String ("0.0.0.0");
		}
		else
		{
			// Masking with 0xFF undoes Java's signed bytes, so (byte)0xC0 prints as 192 rather
			// than -64.
			return (new String ( 
							(((short)ipAddress[0] & 0xFF) + "." + 
							((short)ipAddress[1] & 0xFF) + "." + 
							((short)ipAddress[2] & 0xFF) + "." + 
							((short)ipAddress[3] & 0xFF))));
		}
	}
}
