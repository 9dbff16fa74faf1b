package com.ibm.sysmgt.lib.protocol.dotcommand.libconfig;

import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;

/**
 * SNMP provider variant for Wiseman. Community addresses are raw bytes, and hostname (DNS) and
 * SNMPv3 operations always throw CmdUnsupportedException.
 */
public class WisemanSNMPConfigProvider extends SNMPConfigProvider
{

	/**
	 *	Constructor
	 *	@param	session	-	DCCommSession object
	**/
	public WisemanSNMPConfigProvider(DCCommSession session)
	{
		super(session);
	}

	/**
	 * The address is sent as raw bytes, and the return value is whether the reply validates.
	 */
	public boolean setCommunityAddr(int communityNum, int addrNum, byte[] value)
		throws SPException
	{
		byte[] cmd = SNMPConfigFormatter.getCommunityAddrCmd(communityNum, addrNum, value);
		cmd = session.getBase().sendCommand(cmd);
		return(CommandFormatter.validate(cmd));
	}

	public byte[] getCommunityAddr(int communityNum, int addrNum)
		throws SPException
	{
		byte[] cmd = SNMPConfigFormatter.getCommunityAddrCmd(communityNum, addrNum);
		cmd = session.getBase().sendCommand(cmd);
		// The reply is parsed without a validate call, so any failure must surface from the
		// parser.
		return(SNMPConfigFormatter.getCommunityAddrFromCmd(cmd));
	}

	/**
	 *	Gets the SNMP community hostnames.
	 *	@param	rec	-	Community record
	 *	@return	array	-	Array of Hostnames
	**/
	public String[] getCommunityHostnames(int rec)
		throws SPException
	{
		// All hostname calls throw, so callers must use the byte-address methods for community
		// targets.
		throw new CmdUnsupportedException("Wiseman does not support DNS");
	}

	/**
	 *	Gets a particular SNMP community hostname.
	 *	@param	rec	-	Community record
	 *	@param	index	-	0 to MAX_HOSTNAMES - 1
	 *	@return	String	-	Hostname
	**/
	public String getCommunityHostname(int rec, int index)
		throws SPException
	{
		throw new CmdUnsupportedException("Wiseman does not support DNS");
	}

	/**
	 *	Sets the SNMP community hostnames.
	 *	@param	rec			-	Community record
	 *	@param	hostnames	-	Hostnames
	 *	@return	boolean	-	true	=	success
	**/
	public boolean setCommunityHostnames(int rec, String[] hostnames)
		throws SPException
	{
		throw new CmdUnsupportedException("Wiseman does not support DNS");
	}

	/**
	 *	Sets a particular Community hostname
	 *	@param	rec		-	Community record
	 *	@param	index	-	0 to MAX_HOSTNAMES - 1
	 *	@param	hostname	-	Hostname to assign
	 *	@return	boolean	-	true	=	success
	**/
	public boolean setCommunityHostname(int rec, int index, String hostname)
		throws SPException
	{
		throw new CmdUnsupportedException("Wiseman does not support DNS");
	}
		
    /**
	 *  Determines if the SNMP V3 User is enabled
     *  @return  boolean  -  true - The User is enabled.
     *                       false - The User is not enabled.
	**/
	public boolean isV3AgentEnabled() 
		throws SPException 
	{
		// Every SNMPv3 getter and setter below throws, including this status query, rather than
		// reporting false.
		throw new CmdUnsupportedException("Wiseman does not support SNMPv3");
	}

    /**
	 *  Enables/Disables the SNMP V3 User for valid SNMPv3 contexts.
     *  @param  enabled  -  true enables the V3 User
	**/
	public void setV3AgentStatus(boolean enabled)
		throws SPException
	{
		throw new CmdUnsupportedException("Wiseman does not support SNMPv3");
	}

	/**
	 *	Returns the specified SNMPv3 User Context
	 *	@param	index  -  User Context number
	 *	@return	String  -  SNMPv3 User Context
	**/
	public String getUserContext(int index)
		throws SPException
	{
		throw new CmdUnsupportedException("Wiseman does not support SNMPv3");
	}

	/**
	 *	Sets the SNMPv3 User Context
	 *	@param	index  -  User Context number
	 *	@param	context  -  SNMPv3 User Context
	**/
	public void setUserContext(int index, String context)
		throws SPException
	{
		throw new CmdUnsupportedException("Wiseman does not support SNMPv3");
	}

	/**
	 *	Returns the current SNMPv3 User authentication protocol
	 *	@param	index  -  User Context number
	 *	@return	byte  -  SNMPv3 authentication protocol
	**/
	public byte getUserAuthenticationProtocol(int index)
		throws SPException
	{
		throw new CmdUnsupportedException("Wiseman does not support SNMPv3");
	}

	/**
	 *	Sets the SNMPv3 User authentication protocol
	 *	@param	index  -  User Context number
     *  @param  authProt - User context authentication protocol
	**/
	public void setUserAuthenticationProtocol(int index, byte authProt)
		throws SPException
	{
		throw new CmdUnsupportedException("Wiseman does not support SNMPv3");
	}

	/**
	 *	Returns the current SNMPv3 User privacy protocol
	 *	@param	index  -  User Context number
	 *	@return	byte  -  SNMPv3 privacy protocol
	**/
	public byte getUserPrivacyProtocol(int index)
		throws SPException
	{
		throw new CmdUnsupportedException("Wiseman does not support SNMPv3");
	}

	/**
	 *	Sets the SNMPv3 User privacy protocol
	 *	@param	index  -  User Context number
     *  @param  privProt - User context privacy protocol
	**/
	public void setUserPrivacyProtocol(int index, byte privProt)
		throws SPException
	{
		throw new CmdUnsupportedException("Wiseman does not support SNMPv3");
	}

	/**
	 *	Sets the SNMPv3 User privacy password
	 *	@param	index  -  User Context number
     *  @param  password - User context privacy password
	**/
	public void setUserPrivacyPassword(int index, String password)
		throws SPException
	{
		throw new CmdUnsupportedException("Wiseman does not support SNMPv3");
	}

	/**
	 *	Returns the SNMPv3 User trap address
	 *	@param	index  -  User Context number
     *  @return String - User context trap address
	**/
	public String getUserTrapAddress(int index)
		throws SPException
	{
		throw new CmdUnsupportedException("Wiseman does not support SNMPv3");
	}

	/**
	 *	Sets the SNMPv3 User trap address
	 *	@param	index  -  User Context number
     *  @param  address - User context trap address
	**/
	public void setUserTrapAddress(int index, String address)
		throws SPException
	{
		throw new CmdUnsupportedException("Wiseman does not support SNMPv3");
	}

} // End Class
