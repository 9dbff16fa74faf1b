package com.ibm.sysmgt.lib.protocol.dotcommand.libconfig;

import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPDataException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.util.debug.ASMLog;

/**
 * Handles the formatting of dotcommands pertaining to SNMP configuration.
 */
public class SNMPConfigFormatter extends CommandFormatter
{
	public static final short MAX_LENGTH_CONTACT_NAME = 47;
	public static final short MAX_LENGTH_SYS_LOCATION = 47;
	public static final short MAX_LENGTH_COMMUNITY_NAME = 15;
	public static final short MAX_LENGTH_V1_TRAP_ADDR = 63;
	public static final short MAX_LENGTH_V3_CONTEXT = 31;
	public static final short MAX_LENGTH_V3_PRIV_PWD = 31;
	public static final short MAX_LENGTH_V3_TRAP_ADDR = 63;
	public static final short MAX_LENGTH_HOST_NAME = 4;
	
	public static byte IP_FILLER[] = { 0, 0, 0, 0 };		// Returned when no address data is present.
	
	protected static final int OFFSET_COMMUNITY_INDEX = 5;
	protected static final int OFFSET_ADDR_INDEX = 6;
	
	/**
	 * sets the passed community index into the passed baseCmd
	 * @param	byte[] baseCmd to be modified
	 * @param	int communityIndex
	 * @return	byte[] baseCmd modified
	 */
	protected static byte[] setCommunityIndexInCmd(byte[] baseCmd, int communityIndex)
	{
		// Byte 11 holds the community index. The caller's array is modified in place and also
		// returned, so the result must not be a shared template. Only the low 8 bits of
		// communityIndex are kept.
		baseCmd[11] = (byte) communityIndex;
		
		return baseCmd;
	}
	
	/**
	 * sets the 2 passed indices into the passed baseCmd;
	 * the address index is stored incremented by one
	 * @param	byte[] baseCmd to be modified
	 * @param	int communityIndex
	 * @param	int addressIndex
	 * @return	byte[] baseCmd modified
	 */
	protected static byte[] setIndicesInCmd(
	byte[] baseCmd,
	int communityIndex,
	int addressIndex)
	{
		baseCmd[11] = (byte) communityIndex;
		// The address index is stored one higher than passed, because field 1 of a community is
		// its name: addressIndex 1 writes 2 (the first address) and 3 writes 4. Values are cast to
		// byte, so anything above 127 wraps negative.
		baseCmd[12] = (byte) (addressIndex + 1);
		
		return baseCmd;
	}

	/**
	 * set the indices for a protocol-version 3 command.
	 * 
	 * @param	baseCmd			base command byte array
	 * @param	messageIndex	SNMP protocol index
	 * @param	subOption		dotcommand suboption index
	 * @return	byte[]			dot-command with index values set
	 */
	protected static byte[] buildCommand(byte[] baseCmd, byte messageIndex,
			byte subOption)
	{
		// The result is two bytes longer than baseCmd and holds the message index and then the
		// suboption. For example, a base of length 10 gives a 12-byte command with the user index
		// at [10] and the suboption at [11]. baseCmd itself is left untouched.
		byte[] cmd = new byte[baseCmd.length + 2];
		
		// make the base command the first portion of the command array
		System.arraycopy(baseCmd, 0, cmd, 0, baseCmd.length);
		
		// append the index and the suboption
		cmd[cmd.length - 2] = messageIndex;
		cmd[cmd.length - 1] = subOption;
		
		return cmd;
	}

	////////////////////////////////////////////////////////////////
	// SNMP Traps Enabled
	////////////////////////////////////////////////////////////////
	
	public static byte[] getTrapsEnabledCmd()
	{
		return format(Commands.SPC_SNMP_TRAPSDISABLE);
	}
	
	public static byte[] getTrapsEnabledCmd(boolean bEnabled)
	{
		// The device field records "traps disabled", so the enabled flag is inverted when it is
		// sent.
		return format(Commands.SPC_SNMP_TRAPSDISABLE, !bEnabled);
	}
	
	public static boolean getTrapsEnabledFromCmd(byte[] cmd)
	throws CmdMismatchException, SPDataException
	{
		if (!sameCommand(Commands.SPC_SNMP_TRAPSDISABLE, cmd))
			throw new CmdMismatchException("Not an SNMP trap enabled/disabled dot command. ");
		
		// This is inverted to match the "disabled" meaning of the field, so a stored true is
		// reported as traps not enabled.
		return ! getBooleanDataFromSLIM(cmd);
	}
	
	
	////////////////////////////////////////////////////////////////
	// SNMP V1 Agent Enabled
	////////////////////////////////////////////////////////////////
	
	public static byte[] getAgentEnabledCmd()
	{
		return getV1AgentEnabledCmd();
	}
	
	public static byte[] getAgentEnabledCmd(boolean bEnabled)
	{
		return getV1AgentEnabledCmd(bEnabled);
	}
	
	public static boolean getAgentEnabledFromCmd(byte[] cmd)
	throws CmdMismatchException, SPDataException
	{
		return getV1AgentEnabledFromCmd(cmd);
	}

	/**
	 * gets the System Configuration, SNMP Config, SNMPv1 Config
	 * Agent Enabled Cmd
	 * @return byte[] The dot command to get the SNMP Agent enabled boolean data
	 */
	public static byte[] getV1AgentEnabledCmd()
	{
		return format(Commands.SPC_SNMPV1_ENABLED);
	}

	/**
	 * gets the System Configuration, SNMP Config, Agent Enabled Cmd
	 * @param bEnable boolean to enable (true) or disable (false) the SNMP v1 agent
	 * @return byte[] The dot command to enable/disable the SNMP Agent
	 */
	public static byte[] getV1AgentEnabledCmd(boolean bEnable)
	{
		return format(Commands.SPC_SNMPV1_ENABLED, bEnable);
	}
	
	/**
	 * @param cmd byte[]
	 * @throws CmdMismatchException
	 * @throws SPDataException
	 * @return boolean SNMP Agent enabled boolean data
	 */
	public static boolean getV1AgentEnabledFromCmd(byte[] cmd)
	throws CmdMismatchException, SPDataException
	{
		if ( !sameCommand(Commands.SPC_SNMPV1_ENABLED, cmd))
			throw new CmdMismatchException("Not an SNMPv1 agent enabled/disabled dot command. ");
		
		return getBooleanDataFromSLIM(cmd);
	}
	
	////////////////////////////////////////////////////////////////
	// SNMP V1 Contact Name - ASCII data type //
	////////////////////////////////////////////////////////////////
	
	public static byte[] getContactNameCmd()
	{
		return format(Commands.SPC_SNMP_SYSTEMCONTACT);
	}
	
	public static byte[] getContactNameCmd(String name)
	throws DataInvalidException
	{
		// A name longer than 47 characters is silently cut to its first 47 rather than rejected. A
		// null name throws NullPointerException.
		if (name.length() > MAX_LENGTH_CONTACT_NAME)
		{
			try
			{
				return format(true, Commands.SPC_SNMP_SYSTEMCONTACT, name.substring(0, MAX_LENGTH_CONTACT_NAME));
			}
			catch (java.io.UnsupportedEncodingException uee)
			{
				throw new DataInvalidException("Data string is \"" + name + "\"");
			}
		}
		else
		{
			try
			{
				return format(true, Commands.SPC_SNMP_SYSTEMCONTACT, name);
			}
			catch (java.io.UnsupportedEncodingException uee)
			{
				throw new DataInvalidException("Data string is \"" + name + "\"");
			}
		}
	}//-- SNMP Contact Name : ASCII Command
	
	public static String getContactNameFromCmd(byte[] cmd)
	throws SPException
	{
		if ( !sameCommand(Commands.SPC_SNMP_SYSTEMCONTACT, cmd))
			throw new CmdMismatchException("Not an SNMP contact name dot command. ");
		
		String s = getASCIIDataFromSLIM(cmd);
		return s;
	}
	
	////////////////////////////////////////////////////////////////
	// SNMP V1 system location - ASCII data type //
	////////////////////////////////////////////////////////////////
	
	public static byte[] getSystemLocationCmd()
	{
		return format(Commands.SPC_SNMP_SYSTEMLOCATION);
	}
	
	public static byte[] getSystemLocationCmd(String location)
	throws DataInvalidException
	{
		// A location longer than 47 characters is silently truncated to its first 47.
		if (location.length() > MAX_LENGTH_SYS_LOCATION)
		{
			try
			{
				return format(true,Commands.SPC_SNMP_SYSTEMLOCATION, location.substring(0, MAX_LENGTH_SYS_LOCATION));
			}
			catch (java.io.UnsupportedEncodingException uee)
			{
				throw new DataInvalidException("Data string is \"" + location + "\"");
			}
		}
		else
		{
			try
			{
				return format(true, Commands.SPC_SNMP_SYSTEMLOCATION, location);
			}
			catch (java.io.UnsupportedEncodingException uee)
			{
				throw new DataInvalidException("Data string is \"" + location + "\"");
			}
		}
	}//-- SNMP System Location
	
	public static String getSystemLocationFromCmd(byte[] cmd)
	throws SPException
	{
		if ( !sameCommand(Commands.SPC_SNMP_SYSTEMLOCATION, cmd))
			throw new CmdMismatchException("Not an SNMP system location dot command. ");
		
		String s = getASCIIDataFromSLIM(cmd);
		return s;
	}
	
	////////////////////////////////////////////////////////////////
	// SNMP V1 community
	////////////////////////////////////////////////////////////////
	
	public static byte[] getCommunityNameCmd(int SPSMessageIndex)
	{
		byte[] cmd = format(Commands.SPC_SNMP_CONFIG_1_NAME);
		return setCommunityIndexInCmd(cmd, SPSMessageIndex);
	}
	
	public static byte[] getCommunityNameCmd(int SPSMessageIndex, String commAddr)
	throws DataInvalidException
	{
		String communityAddress = commAddr;
		// A community name longer than 15 characters is truncated. The index is written after
		// formatting, so it lands in the finished command.
		if (commAddr.length() > MAX_LENGTH_COMMUNITY_NAME)
		{
			communityAddress = commAddr.substring(0, MAX_LENGTH_COMMUNITY_NAME);
		}
		try
		{
			byte[] cmd = format(true, Commands.SPC_SNMP_CONFIG_1_NAME, communityAddress);
			return setCommunityIndexInCmd(cmd, SPSMessageIndex);
		}
		catch (java.io.UnsupportedEncodingException uee)
		{
			throw new DataInvalidException (uee.toString());
		}
	}
	
	public static String getCommunityNameFromCmd(byte[] cmd)
	throws SPException
	{
		// Incoming responses carry their own community index, so byte 11 is forced to 1 before the
		// sameCommand check, letting any community match the template. This writes into the
		// caller's array, not a copy.
		cmd = setCommunityIndexInCmd(cmd, 1);
		if ( !sameCommand(Commands.SPC_SNMP_CONFIG_1_NAME, cmd))
		{
			ASMLog.error.println("SNMPConfigFormatter.geCommunityNameFromCmd(): CmdMismatchException.");
			throw new CmdMismatchException("Not an SNMP community name dot command. ");
		}
		
		return getASCIIDataFromSLIM(cmd);
	}
	
	////////////////////////////////////////////////////////////////
	// SNMP V1 trap address - ASCII
	////////////////////////////////////////////////////////////////
	
	public static byte[] getCommunityAddrCmd(int SPSMessageIndex, int community)
	{
		return setIndicesInCmd(format(Commands.SPC_SNMP_CONFIG_1_ADDR1), SPSMessageIndex, community);
	}
	
	public static byte[] getCommunityAddrCmd(int SPSMessageIndex, int community, byte[] inetAddr)
	throws DataInvalidException
	{
		return setIndicesInCmd(format(true, Commands.SPC_SNMP_CONFIG_1_ADDR1, inetAddr), SPSMessageIndex, community);
	}
	
	public static byte[] getCommunityAddrCmd(int SPSMessageIndex, int community, String stringAddr)
	throws DataInvalidException
	{
		String func = "SNMPConfigFormatter.getCommunityAddrCmd()";
		try
		{
			// The string form passes an extra false flag to format, unlike the other ASCII
			// setters.
			return setIndicesInCmd(format(true, false, Commands.SPC_SNMP_CONFIG_1_ADDR1, stringAddr), SPSMessageIndex, community);
		}
		catch (java.io.UnsupportedEncodingException uee)
		{
			throw new DataInvalidException(uee.toString());
		}
	}
	
	public static byte[] getCommunityAddrFromCmdForASCII(byte[] cmd)
	throws SPException
	{
		String func = "SNMPConfigFormatter.getCommunityAddrFromCmdForASCII()";
		
		// Both index bytes are forced to 1 so a reply for any community and address slot matches
		// the template. With (1, 1), byte 12 becomes 2, because setIndicesInCmd stores the address
		// index plus one. The caller's array is modified in place.
		cmd = setIndicesInCmd(cmd, 1, 1);
		if ( !sameCommand(Commands.SPC_SNMP_CONFIG_1_ADDR1, cmd))
			throw new CmdMismatchException("not an SNMP Community, address cmd");
		
		if (validate(cmd))
		{
			byte[] data = getData(cmd);
			// A reply with zero or one data bytes is treated as "no address configured", and the
			// shared IP_FILLER array is returned. Callers must not modify that array.
			if (data.length == 0 || data.length == 1)
			{
				ASMLog.verbose.println(func + " returning the filler byte array. ");
				return IP_FILLER;
			}
			else
			{
				try
				{
					String addr = getASCIIDataFromSLIM(cmd);
					java.net.InetAddress inet = java.net.InetAddress.getByName(addr);
					// A numeric address reads back unchanged from getHostAddress, so its raw bytes
					// are returned. Any other string is treated as a hostname and yields null, as
					// does a name that does not resolve. Non-numeric strings may trigger a DNS
					// lookup.
					if (addr.equalsIgnoreCase(inet.getHostAddress()))
						return inet.getAddress();
					else
					{
						ASMLog.verbose.println(func + " let's hope this is a hostname \"" + addr + "\"");
						return null;
					}
				}
				catch (java.net.UnknownHostException uhe)
				{
					ASMLog.verbose.println(func + uhe);
					return null;
				}
			}	// -- else data is valid
		}
		// A reply that fails validation throws from validate, so it does not reach this return.
		return null;
	}
	
	public static byte[] getCommunityAddrFromCmd(byte[] cmd)
	throws SPException
	{
		// The indices are normalised the same way as in getCommunityAddrFromCmdForASCII so the
		// comparison ignores which slot the reply came from.
		cmd = setIndicesInCmd(cmd, 1, 1);
		if ( !sameCommand(Commands.SPC_SNMP_CONFIG_1_ADDR1, cmd))
			throw new CmdMismatchException("not an SNMP Community, address cmd");
		
		if (validate(cmd))
		{
			cmd = getData(cmd);
			// An empty data section yields the shared IP_FILLER array. Otherwise the raw data
			// bytes are returned as they are, with no length check against 4.
			if (cmd.length == 0)
                return IP_FILLER;
            else
                return cmd;
		}
		return null;
	}
	
	public static byte[] getCommunityHostnameCmd(int SPSMessageIndex, int community)
	throws DataInvalidException
	{
		return getCommunityAddrCmd(SPSMessageIndex, community);
	}
	
	public static byte[] getCommunityHostnameCmd(int SPSMessageIndex, int community, String stringAddr)
	throws DataInvalidException
	{
		return getCommunityAddrCmd(SPSMessageIndex, community, stringAddr);
	}
	
	public static String getCommunityHostnameFromCmd(byte[] cmd)
	throws SPException
	{
		String func = "SNMPConfigFormatter.getCommunityHostnameFromCmd()";
		
		cmd = setIndicesInCmd(cmd, 1, 1);
		if ( !sameCommand(Commands.SPC_SNMP_CONFIG_1_ADDR1, cmd))
			throw new CmdMismatchException("not an SNMP Community, address cmd");
		
		// A failed validation throws from validate, so the log line below is not reached.
		if (!validate(cmd))
		{
			ASMLog.error.println("SNMPConfigFormatter.getCommunityHostnameFromCmd() unreachable statement reached. ");
		}
		byte[] data = getData(cmd);
		String hostname = "";
		// Empty data gives an empty string, never null.
		if (data.length != 0)
			hostname = getASCIIDataFromSLIM(cmd);
		return hostname;
	}
	
	////////////////////////////////////////////////////////////////
	// SNMP V3 Agent Enabled
	////////////////////////////////////////////////////////////////
	
	/**
	 * Gets the System Configuration, SNMP Config, SNMPv3 Config
	 * Agent Enabled Cmd
	 * @return byte[] The dot command to get the SNMPv3 Agent enabled boolean data
	 */
	public static byte[] getV3AgentEnabledCmd()
	{
		return format(Commands.SPC_SNMPV3_ENABLED);
	}
	
	/**
	 * Gets the System Configuration, SNMP Config, Agent Enabled Cmd
	 * @param bEnable boolean to enable (true) or disable (false) the SNMP v3 agent
	 * @return byte[] The dot command to enable/disable the SNMP Agent
	 */
	public static byte[] getV3AgentEnabledCmd(boolean bEnable)
	{
		return format(Commands.SPC_SNMPV3_ENABLED, bEnable);
	}
	
	/**
	 * @param cmd byte[]
	 * @throws SPException
	 * @return boolean SNMP Agent enabled boolean data
	 */
	public static boolean getV3AgentEnabledFromCmd(byte[] cmd)
	throws SPException
	{
		if ( !sameCommand(Commands.SPC_SNMPV3_ENABLED, cmd))
			throw new CmdMismatchException("Not an SNMPv3 agent enabled/disabled dot command. ");
		
		// The result of validate is ignored here; an invalid reply throws from validate first.
		validate(cmd);
		return getBooleanDataFromSLIM(cmd);
	}
	
	////////////////////////////////////////////////////////////////
	// SNMP V3 User Context
	////////////////////////////////////////////////////////////////

	public static byte[] getUserContextCmd(int userIndex)
	{
		// Suboption 2 selects the context field in the per-user SNMPv3 command, and the user index
		// is cast to byte.
		byte[] cmd = buildCommand(Commands.SPC_SNMPV3_USER_CONFIG_BASE,
			(byte)userIndex, (byte)2);
		return format(cmd);
	}
	
	public static byte[] getUserContextCmd(int userIndex, String context)
	throws DataInvalidException
	{
		byte[] cmd = buildCommand(Commands.SPC_SNMPV3_USER_CONFIG_BASE,
			(byte)userIndex, (byte)2);
		
		String truncatedContext = context;
		// A context longer than 31 characters is truncated, while the password and trap address
		// setters reject over-long input.
		if (context.length() > MAX_LENGTH_V3_CONTEXT)
			truncatedContext = context.substring(0,MAX_LENGTH_V3_CONTEXT);
		
		try {
			return format(true, cmd, truncatedContext);
		}
		catch (java.io.UnsupportedEncodingException uex) {
			throw new DataInvalidException (uex.toString());
		}
	}
	
	public static String getUserContextFromCmd(byte[] cmd, int userIndex)
	throws SPException
	{
		byte[] matchCmd = buildCommand(Commands.SPC_SNMPV3_USER_CONFIG_BASE,
			(byte)userIndex, (byte)2);
		
		if ( !sameCommand(matchCmd, cmd)) {
			throw new CmdMismatchException("Not SNMPv3 user " + userIndex + " context dotcommand.");
		}
		validate(cmd);
		String s = getASCIIDataFromSLIM(cmd);
		return s;
	}
	
	////////////////////////////////////////////////////////////////
	// SNMP V3 User Authentication Protocol
	////////////////////////////////////////////////////////////////
	
	public static byte[] getUserAuthenticationProtocolCmd(int userIndex)
	{
		byte[] cmd = buildCommand(Commands.SPC_SNMPV3_USER_CONFIG_BASE,
			(byte)userIndex, (byte)3);
			
		return format(cmd);
	}
	
	public static byte[] getUserAuthenticationProtocolCmd(int userIndex, byte authProt)
	{
		byte[] cmd = buildCommand(Commands.SPC_SNMPV3_USER_CONFIG_BASE,
			(byte)userIndex,(byte)3);
		return format(true, cmd, new byte[]{authProt});
	}
	
	public static byte getUserAuthenticationProtocolFromCmd(byte[] cmd, int userIndex)
	throws SPException
	{
		// The template is rebuilt with the same user index, so a reply for a different user is
		// reported as a mismatch.
		byte[] matchCmd = buildCommand(Commands.SPC_SNMPV3_USER_CONFIG_BASE,
			(byte)userIndex, (byte)3);
			
		if ( !sameCommand(matchCmd, cmd)) {
			throw new CmdMismatchException("Not SNMPv3 user " + userIndex + " authentication protocol dotcommand.");
		}
		validate(cmd);
		byte[] data = getData(cmd);
		// An empty or null data section throws, rather than returning a default protocol byte.
		if (data != null && 1 <= data.length) {
			return data[0];
		}
		throw new DataInvalidException("no SNMPv3 user authentication protocol data byte returned");
	}

	////////////////////////////////////////////////////////////////
	// SNMP V3 User Privacy Protocol
	////////////////////////////////////////////////////////////////
	
	public static byte[] getUserPrivacyProtocolCmd(int userIndex)
	{
		byte[] cmd = buildCommand(Commands.SPC_SNMPV3_USER_CONFIG_BASE,
			(byte)userIndex, (byte)5);
			
		return format(cmd);
	}
	
	public static byte[] getUserPrivacyProtocolCmd(int userIndex, byte privProt)
	{
		byte[] cmd = buildCommand(Commands.SPC_SNMPV3_USER_CONFIG_BASE,
			 (byte)userIndex,(byte)5);
		return format(true, cmd, new byte[]{privProt});
	}
	
	public static byte getUserPrivacyProtocolFromCmd(byte[] cmd, int userIndex)
	throws SPException
	{
		byte[] matchCmd = buildCommand(Commands.SPC_SNMPV3_USER_CONFIG_BASE,
			(byte)userIndex, (byte)5);
			
		if ( !sameCommand(matchCmd, cmd)) {
			throw new CmdMismatchException("Not SNMPv3 user " + userIndex + " privacy protocol dotcommand.");
		}
		validate(cmd);
		byte[] data = getData(cmd);
		if (data != null && 1 <= data.length) {
			return data[0];
		}
		throw new DataInvalidException("no SNMPv3 user privacy protocol data byte returned");
	}

	
	////////////////////////////////////////////////////////////////
	// SNMP V3 User Privacy Password
	////////////////////////////////////////////////////////////////
	
	public static byte[] getUserPrivacyPasswordCmd(int userIndex, String password)
	throws DataInvalidException
	{
		byte[] cmd = buildCommand(Commands.SPC_SNMPV3_USER_CONFIG_BASE,
			(byte)userIndex, (byte)6);
		
		// A password over 31 characters is rejected instead of truncated. A null password skips
		// this check and goes straight to format.
		if (password != null && password.length() > MAX_LENGTH_V3_PRIV_PWD)
			throw new DataInvalidException("password too long");
		
		try{return format(true, cmd, password);}
		catch (java.io.UnsupportedEncodingException uex){throw new DataInvalidException(uex.toString());}
	}
	
	////////////////////////////////////////////////////////////////
	// SNMP V3 Trap Address
	////////////////////////////////////////////////////////////////
	
	public static byte[] getUserTrapAddressCmd(int userIndex)
	{
		byte[] cmd = buildCommand(Commands.SPC_SNMPV3_USER_CONFIG_BASE, (byte)userIndex,(byte)8);
		return format(cmd);
	}
	
	public static byte[] getUserTrapAddressCmd(int userIndex, String address)
	throws DataInvalidException
	{
		byte[] cmd = buildCommand(Commands.SPC_SNMPV3_USER_CONFIG_BASE, (byte)userIndex, (byte)8);
        
		// A trap address over 63 characters is rejected. A null address skips this check.
		if (address != null && address.length() > MAX_LENGTH_V3_TRAP_ADDR)
			throw new DataInvalidException("address too long");
		
		try {
			return format(true, cmd, address);
		}
		catch (java.io.UnsupportedEncodingException uex) {
			throw new DataInvalidException(uex.toString());
		}
	}
	
	public static String getUserTrapAddressFromCmd(byte[] cmd, int userIndex)
	throws SPException
	{
		byte[] matchCmd = buildCommand(Commands.SPC_SNMPV3_USER_CONFIG_BASE,
			(byte)userIndex, (byte)8);
			
		if ( !sameCommand(matchCmd, cmd)) {
			throw new CmdMismatchException("Not SNMPv3 user " + userIndex + " trap address dotcommand.");
		}
		validate(cmd);
		String s = getASCIIDataFromSLIM(cmd);
		return s;
	}
}
