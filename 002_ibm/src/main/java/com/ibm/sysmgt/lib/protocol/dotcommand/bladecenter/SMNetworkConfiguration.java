package com.ibm.sysmgt.lib.protocol.dotcommand.bladecenter;

import com.ibm.sysmgt.lib.bladecenter.SMNetworkConfigurationInterface;
import com.ibm.sysmgt.lib.bladecenter.SwitchModuleCapabilities;
import com.ibm.sysmgt.lib.bladecenter.SwitchModuleControlInterface;
import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.libconfig.network.IPConfig;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.util.debug.ASMLog;

import java.util.HashMap;

/**
 * Abstraction of SM_CONFIG_NETW_XX commands (see {@link com.ibm.sysmgt.lib.protocol.dotcommand.Commands Commands}
 * class for list of command).
 */

public class SMNetworkConfiguration implements SMNetworkConfigurationInterface
{
	protected final DCCommSession session;
	protected final DCBladeCenterFactory factory;
	protected SwitchModuleControlInterface smControl;
	
	/**
	 * Raw map keyed by Integer switch index, holding SwitchModuleCapabilities values.
	 */
	protected final HashMap capabilities = new HashMap();
	
	/**
	 * Number of commands in an IP configuration batch. The three INDEX constants give each
	 * command's slot in the batch arrays.
	 */
	protected static final int IPCONFIG_PARM_COUNT 		= 3;
	protected static final int IPCONFIG_CMD_INDEX_IP 	= 0;
	protected static final int IPCONFIG_CMD_INDEX_SUBNET_MASK = 1;
	protected static final int IPCONFIG_CMD_INDEX_GATEWAY = 2;
	
	/**
	 * @deprecated
	 * @param _session
	 */
	
	public SMNetworkConfiguration(DCCommSession _session)
	{
		// With this constructor factory and smControl are null, so any call that needs
		// capabilities fails with a NullPointerException.
		ASMLog.error.println("LIB - DC.BR -- SMNetworkConfiguration::SMNetworkConfiguration() deprecated constructor invoked.  Watch for NullPointerExceptions.");
		session = _session;
		factory = null;
		smControl = null;
	}
	
	public SMNetworkConfiguration(DCBladeCenterFactory _factory)
		throws SPException
	{
		factory = _factory;
		// The session and switch module control both come from the factory, so they always refer
		// to the same connection.
		session = (DCCommSession)factory.getSession();
		smControl = factory.getSwitchModuleControl();
	}
	
	public int getCurrentIPConfigMethod(int index) 
		throws SPException
	{
		SwitchModuleCapabilities cap = getCapabilitiesForSwitch(index);
			
		boolean bStatic	= cap.getCapability(21);
		boolean bDHCP 	= cap.getCapability(22);
		
		// Only when both static and DHCP are supported is the switch asked which method is active.
		// With a single capability the answer is implied: 1 for static, 2 for DHCP. With neither,
		// CmdUnsupportedException is thrown.
		if (bStatic & bDHCP)
		{
		byte[] cmd 	= CommandFormatter.format(false, Commands.SM_CONFIG_NETW_CURRENT_METHOD, new byte[] { (byte)index } );
		
		cmd = session.getBase().sendCommand(cmd);	
		if (CommandFormatter.validate(cmd))
		{
			return CommandFormatter.getData(cmd)[0];
		}
		else
		{
			CmdFailedException cfe = new CmdFailedException("Unreachable Statement reached.");
			cfe.printStackTrace(ASMLog.error);
			throw cfe;
		}
		}
		else if (bStatic)
			return 1;
		else if (bDHCP)
			return 2;
		else
			throw new CmdUnsupportedException("No supported NETW capabilities");
	}
	
	public int getPendingIPConfigMethod(int index)
		throws SPException
	{
		SwitchModuleCapabilities cap = getCapabilitiesForSwitch(index);
			
		boolean bStatic	= cap.getCapability(21);
		boolean bDHCP 	= cap.getCapability(22);
		
		// Same capability rule as the current method: the pending method is read from the switch
		// only when both bits are set, otherwise it is implied as 1 (static) or 2 (DHCP).
		if (bStatic & bDHCP)
		{
			byte[] cmd 	= CommandFormatter.format(false, Commands.SM_CONFIG_NETW_PENDING_METHOD, new byte[] { (byte)index } );
			
			cmd = session.getBase().sendCommand(cmd);	
			if (CommandFormatter.validate(cmd)){
				return CommandFormatter.getData(cmd)[0];
			}
			else {
				CmdFailedException cfe = new CmdFailedException("Unreachable Statement reached.");
				cfe.printStackTrace(ASMLog.error);
				throw cfe;
			}
		}
		else if (bStatic)
			return 1;
		else if (bDHCP)
			return 2;
		else
			throw new CmdUnsupportedException("No supported NETW capabilities");
	}
	
	public boolean setPendingIPConfigMethod(int index, int method)
		throws SPException
	{
		validateIPMethodParm(index, method);
		// Payload is two bytes: the switch index, then the method code.
		byte[] data = new byte[2];
		data[0] = (byte)index;
		data[1] = (byte)method;
		byte[] cmd 	= CommandFormatter.format(true, Commands.SM_CONFIG_NETW_PENDING_METHOD, data);
	
		cmd = session.getBase().sendCommand(cmd);
		return CommandFormatter.validate(cmd);
	}
	
	/**
	 * Get the current IP configuration for specified switch module.
	 */
	
	public IPConfig getCurrentIPConfiguration(int index)
		throws SPException
	{
		// First, build translated commands based on specified index.
		byte[][] cmd 	= getCurrentIPConfigCmd(index);		
		
		int i = 0;
		
		// sendCommand fills exc with one entry per command, in the same order as cmd. A non-null
		// entry means that command failed to be sent.
		SPCommException[] exc = new SPCommException[IPCONFIG_PARM_COUNT];
		session.getBase().sendCommand(cmd, exc);
		IPConfig config = new IPConfig();
		// Any failed send aborts the whole read, so a partially filled IPConfig is never returned.
		for (i = 0; i < IPCONFIG_PARM_COUNT; i++){
			if (exc[i] != null) {
                                if (ASMLog.getInfoEnabled())
                                {
                                            StringBuffer sb = new StringBuffer("LIB - DC.BR -- SMNetworkConfiguration.getCurrentIPConfiguration() Failed Command = ").append(i).append(" with exception = ").append(exc[i].toString());
                                            ASMLog.info.println(sb);
                                }
				throw exc[i];
			}
		}

	       	// Validate and add IP address to IPConfig
		try {
			// cmd now holds the replies, since sendCommand writes them back into the array. A
			// reply that does not validate throws from validate and is rethrown below.
			if (CommandFormatter.validate(cmd[IPCONFIG_CMD_INDEX_IP]))
				config.setHostIPAddress(CommandFormatter.getData(cmd[IPCONFIG_CMD_INDEX_IP]));
		} catch (SPException spe){  
			if (ASMLog.getWarningEnabled()){
				StringBuffer sb = new StringBuffer("LIB - DC.BR -- SMNetworkConfiguration.getCurrentIPConfiguration() Failed to read current IP address ");
				sb.append(" with exception = ").append(spe.toString());
				ASMLog.warning.println(sb);
			}
			throw spe;
		}

		// Validate and add Subnet Mask to IPConfig
		try {
			if (CommandFormatter.validate(cmd[IPCONFIG_CMD_INDEX_SUBNET_MASK]))
				config.setNetMask(CommandFormatter.getData(cmd[IPCONFIG_CMD_INDEX_SUBNET_MASK]));
		} catch (SPException spe){  
			if (ASMLog.getWarningEnabled()){
				StringBuffer sb = new StringBuffer("LIB - DC.BR -- SMNetworkConfiguration.getCurrentIPConfiguration() Failed to read subnet mask ");
				sb.append(" with exception = ").append(spe.toString());
				ASMLog.warning.println(sb);
			}
			throw spe;
		}
		
		// Validate and add Gateway address to IPConfig
		try {
			if (CommandFormatter.validate(cmd[IPCONFIG_CMD_INDEX_GATEWAY]))
				config.setGatewayIPAddress(CommandFormatter.getData(cmd[IPCONFIG_CMD_INDEX_GATEWAY]));
		} catch (SPException spe){
			if (ASMLog.getWarningEnabled()){
				StringBuffer sb = new StringBuffer("LIB - DC.BR -- SMNetworkConfiguration.getCurrentIPConfiguration() Failed to read current gateway");
				sb.append(" with exception =  ").append(spe.toString());
				ASMLog.warning.println(sb);
			}
			throw spe;
		}

		// Finally, read and set the method
		try {
			// The method is read last, by a separate command that first checks the cached
			// capabilities.
			config.setMethod((byte)getCurrentIPConfigMethod(index));
		} catch (SPException spe){
			if (ASMLog.getWarningEnabled()){
				StringBuffer sb = new StringBuffer("LIB - DC.BR -- SMNetworkConfiguration.getCurrentIPConfiguration() Failed to read config method");
				sb.append(" with exception =  ").append(spe.toString());
				ASMLog.warning.println(sb);
			}
			throw spe;
		}
		
		return config;		
	}
	
	/**
	 * Get the pending IP configuration for specified switch module.
	 */
	
	public IPConfig getPendingIPConfiguration(int index)
		throws SPException
	{
		// First, build translated commands based on specified index.
		byte[][] cmd 	= getPendingIPConfigCmd(index);		
		SPCommException[] exc = new SPCommException[IPCONFIG_PARM_COUNT];
		session.getBase().sendCommand(cmd, exc);
		IPConfig config = new IPConfig();
		for (int i = 0; i < IPCONFIG_PARM_COUNT; i++){
			if (exc[i] != null) {
                                if (ASMLog.getInfoEnabled())
                                {
                                            StringBuffer sb = new StringBuffer("LIB - DC.BR -- SMNetworkConfiguration.getPendingIPConfiguration() Failed Command = ").append(i).append(" with exception = ").append(exc[i].toString());
                                            ASMLog.info.println(sb);
                                }
				throw exc[i];
			}
		}
	
		// Validate and add IP address to IPConfig
		try {
			if (CommandFormatter.validate(cmd[IPCONFIG_CMD_INDEX_IP]))
				config.setHostIPAddress(CommandFormatter.getData(cmd[IPCONFIG_CMD_INDEX_IP]));
		} catch (SPException spe){
			if (ASMLog.getWarningEnabled()){
				StringBuffer sb = new StringBuffer("LIB - DC.BR -- SMNetworkConfiguration.getPendingIPConfiguration() Failed to read Pending IP address ");
				sb.append(" with exception = ").append(spe.toString());
				ASMLog.warning.println(sb);
			}
			throw spe;
		}
	
		// Validate and add Subnet Mask to IPConfig
		try {
			if (CommandFormatter.validate(cmd[IPCONFIG_CMD_INDEX_SUBNET_MASK]))
				config.setNetMask(CommandFormatter.getData(cmd[IPCONFIG_CMD_INDEX_SUBNET_MASK]));
		} catch (SPException spe){
			if (ASMLog.getWarningEnabled()){
				StringBuffer sb = new StringBuffer("LIB - DC.BR -- SMNetworkConfiguration.getPendingIPConfiguration() Failed to read subnet mask ");
				sb.append(" with exception = ").append(spe.toString());
				ASMLog.warning.println(sb);
			}
			throw spe;
		}
	
		// Validate and add Gateway address to IPConfig
		try {
			if (CommandFormatter.validate(cmd[IPCONFIG_CMD_INDEX_GATEWAY]))
				config.setGatewayIPAddress(CommandFormatter.getData(cmd[IPCONFIG_CMD_INDEX_GATEWAY]));
		} catch (SPException spe){
			if (ASMLog.getWarningEnabled()){
				StringBuffer sb = new StringBuffer("LIB - DC.BR -- SMNetworkConfiguration.getPendingIPConfiguration() Failed to read Pending gateway");
				sb.append(" with exception =  ").append(spe.toString());
				ASMLog.warning.println(sb);
			}
			throw spe;
		}
	
		// Finally, read and set the method
		try {
			config.setMethod((byte)getPendingIPConfigMethod(index));
		} catch (SPException spe){
			if (ASMLog.getWarningEnabled()){
				StringBuffer sb = new StringBuffer("LIB - DC.BR -- SMNetworkConfiguration.getPendingIPConfiguration() Failed to read config method");
				sb.append(" with exception =  ").append(spe.toString());
				ASMLog.warning.println(sb);
			}
			throw spe;
		}
	
		return config;		
	}
	
	/**
	 * Set the pending IP configuration for specified switch module.
	 */
	
	public boolean setPendingIPConfiguration(int index, IPConfig config)
		throws SPException
	{ 
		int method = config.getMethod();
	
		// First, try to set the method; fall back to static if it is rejected
		try {
			setPendingIPConfigMethod(index, method);
		} catch (DataInvalidException die){ 
	 		method = 1;
		} catch (CmdInvalidException cie){
	 		method = 1;
		}
	
		// Next, if the method is static, set the pending address
		// parameters...
		if (1 == method){
			byte[][] cmd 	= new byte[IPCONFIG_PARM_COUNT][];
			cmd[IPCONFIG_CMD_INDEX_IP]			= getPendingIPCmd(index, config.getHostIPAddress());
			cmd[IPCONFIG_CMD_INDEX_SUBNET_MASK]		= getPendingSubnetMaskCmd(index, config.getNetMask());
			cmd[IPCONFIG_CMD_INDEX_GATEWAY]	 	= getPendingGatewayCmd(index, config.getGatewayIPAddress());
	
			SPCommException exc[] = new SPCommException[IPCONFIG_PARM_COUNT];
			session.getBase().sendCommand(cmd, exc);
			// A transport error for any command is rethrown first. Otherwise each reply is
			// validated in order, and the first failure aborts the loop.
			for (int i = 0; i < IPCONFIG_PARM_COUNT; i++){
				try {
					if (exc[i] != null) {
						throw exc[i];
					}
	                 		CommandFormatter.validate(cmd[i]);
				} catch (SPCommException spce){
					if (ASMLog.getWarningEnabled()) {
	                            	StringBuffer sb = new StringBuffer("LIB - DC.BR -- SMNetworkConfiguration.setPendingIPConfiguration() Failed Command ");
		                        sb.append(i).append(" with exception ").append(spce.toString());
					ASMLog.warning.println(sb);
	                        	}
					throw spce;
		                } catch (SPException spe) {
					if (ASMLog.getVerboseEnabled()) {
						StringBuffer sb = new StringBuffer("LIB - DC.BR -- SMNetworkConfiguration.setPendingIPConfiguration() Failed Command ");
						sb.append(i).append(" with exception ").append(spe.toString());
						ASMLog.verbose.println(sb);
					}
					throw spe;
				}
			}
		}
	
		return true;
	}
	
	/**
	* Validate and set the IPV4 address.
	* @param index which switch 
	* @param addr A 4-byte IP address.
	* @return true if successful.
	* @throw DataInvalidException
	* @throw SPException
	*/
	
	public boolean setPendingIPAddress(int index, byte[] addr)
		throws SPException
	{
		byte[] cmd = getPendingIPCmd(index, addr);
		cmd = session.getBase().sendCommand(cmd);	
		return CommandFormatter.validate(cmd);
	}

	/**
	* Validate and set the IPV4 Gateway address.
	* @param index which switch 
	* @param addr A 4-byte IP address.
	* @return true if successful.
	* @throw DataInvalidException
	* @throw SPException
	*/
	
	public boolean setPendingGateway(int index, byte[] addr)
		throws SPException
	{
		byte[] cmd = getPendingGatewayCmd(index, addr);
		cmd = session.getBase().sendCommand(cmd);	
		return CommandFormatter.validate(cmd);
	}
	
	/**
	 * Validate and set the IPV4 subnet mask.
	 * @param index which switch 
	 * @param mask A 4-byte subnet mask.
	 * @return true if successful.
	 * @throw DataInvalidException
	 * @throw SPException
	 */
	
	public boolean setPendingSubnetMask(int index, byte[] mask)
		throws SPException
	{
                byte[] cmd = getPendingSubnetMaskCmd(index, mask);
		cmd = session.getBase().sendCommand(cmd);	
		return CommandFormatter.validate(cmd);
	}
	
	/**
	 * Enables or disables applying the pending IP settings.
	 * @param index which switch 
	 * @param bEnabled true to apply pending settings.
	 * @return true if successful.
	 * @throw SPException
	 */
	
	public boolean setPendingIPConfigEnabled(int index, boolean bEnabled)
		throws SPException
	{
		// The flag is encoded together with the index by the BladeCenter formatter rather than by
		// CommandFormatter.
		byte[] cmd = BladeCenterCommandFormatter.format(Commands.SM_CONFIG_NETW_PENDING_APPLY, index, bEnabled);
		cmd = session.getBase().sendCommand(cmd);	
		return CommandFormatter.validate(cmd);
	}
	
	/**
	 * Check if both static and DHCP methods are supported, so the pending method can be chosen.
	 * @param index which switch 
	 * @return <tt>true</tt> if both static and DHCP IP's are supported
	 * @throws SPException
	 */
	
	protected boolean pendingIPMethodSupported(int index)
		throws SPException
	{
		SwitchModuleCapabilities cap = getCapabilitiesForSwitch(index);
			
		boolean bStatic	= cap.getCapability(21);
		boolean bDHCP 	= cap.getCapability(22);
		
		// A non-short-circuit AND, so the result is true only if both bits are set.
		return (bStatic & bDHCP);
	}
	
	/**
	 * Lookup the capabilities for the specified index from our HashMap.
	 * If this index does not exist then get the caps from the switch module
	 * control and cache them for later.
	 * @param index which switch to check for capabilities
	 * @return the capabilities of the switch.
	 */
	
	protected SwitchModuleCapabilities getCapabilitiesForSwitch(int index)
		throws SPException
	{
		Integer key = new Integer(index);
		
		// Capabilities are cached per switch index for the life of this object and are never
		// refreshed. The first lookup for an index queries smControl, which is null if the
		// deprecated constructor was used.
		if (capabilities.containsKey(key))
			return (SwitchModuleCapabilities)capabilities.get(key);
		else if (ASMLog.getVerboseEnabled()) {
			StringBuffer sb = new StringBuffer("LIB - DC.BC -- SMNetworkConfiguration.getCapabilitiesForSwitch(").append(index).append(") need to initialize capabilities.");
			ASMLog.verbose.println(sb);
		}
		
		// If we get here, then the caps for the specified index do not exist... so ask
		// the switch module control for them.
		SwitchModuleCapabilities caps = smControl.getCapabilities(index);
		
		
		if (ASMLog.getInfoEnabled()) {
			StringBuffer sb = new StringBuffer("LIB - DC.BC -- SMNetworkConfiguration.getCapabilitiesForSwitch(").append(index).append(") successfully initialized capabilities.");
			ASMLog.info.println(sb);
		}
		capabilities.put(key, (Object)caps);
		return caps;		
	}
	
	/**
	* Validate the method parameter, either DHCP (2) or static (1); BOOTP (3) is not supported.
	* @param index which switch
	* @param value integer representation of IP method.
	* @throw SPException
	*/
	
	protected void validateIPMethodParm(int index, int value)
		throws SPException
	{
		
		// Method codes: 1 is static (capability bit 21), 2 is DHCP (capability bit 22), 3 is BOOTP
		// and is always rejected. Any other value gives DataInvalidException.
		switch (value){
		case 1:
			if (!getCapabilitiesForSwitch(index).getCapability(21))
				throw new CmdUnsupportedException("Static IP assignment is not supported");
			break;
		case 2:
			// Code 2 checks the DHCP bit, although the exception message names static.
			if (!getCapabilitiesForSwitch(index).getCapability(22))
				throw new CmdUnsupportedException("Static IP assignment is not supported");
			break;
		case 3:
			throw new CmdUnsupportedException("no cap bit for BOOTP yet");
		default:
			throw new DataInvalidException(value + " is not a valid IP_METHOD_XX value. ");
		}
	}

	/**
	 * Build the command that will set the pending IP address.
	 * @param addr The IP address byte-array
	 * @return byte[] the formatted command.
	 */
	
	protected static byte[] getPendingIPCmd(int index, byte[] addr)
		throws DataInvalidException
	{
		// An IPv4 value must be exactly 4 bytes, because getInetData copies exactly four bytes.
		if (addr.length != 4)
			throw new DataInvalidException("Address is not the correct length");
			
		return CommandFormatter.format(true, Commands.SM_CONFIG_NETW_PENDING_IP, getInetData(index, addr));
	}
	
	/**
	 * Build the command that will set the pending Subnet Mask.
	 * @param addr The subnet mask byte-array
	 * @return byte[] the formatted command.
	 */
	
	protected static byte[] getPendingSubnetMaskCmd(int index, byte[] addr)
		throws DataInvalidException
	{
		if (addr.length != 4)
			throw new DataInvalidException("Address is not the correct length");
	
                return CommandFormatter.format(true, Commands.SM_CONFIG_NETW_PENDING_SUBNETMASK, getInetData(index, addr));
	}
	
	/**
	 * Build the command that will set the pending Gateway Address.
	 * @param addr The gateway address byte-array
	 * @return byte[] the formatted command.
	 */
	
	protected static byte[] getPendingGatewayCmd(int index, byte[] addr)
		throws DataInvalidException
	{
		if (addr.length != 4)
			throw new DataInvalidException("Address is not the correct length");
	
		return CommandFormatter.format(true, Commands.SM_CONFIG_NETW_PENDING_GATEWAY, getInetData(index, addr));
	}
	
	/**
	* Get all pending IP configuration commands.
	* @return byte[][] Get an array of commands translated based on thier
	*		function seperation.
	*/
	
	protected static byte[][] getPendingIPConfigCmd(int index)
	{
		byte[][] 	cmd = new byte[IPCONFIG_PARM_COUNT][];
		int			i=0;
		
		// NOTE: index is an extra data byte Be sure to use the false parameter
		cmd[i++]	= CommandFormatter.format(false, Commands.SM_CONFIG_NETW_PENDING_IP, new byte[] { (byte)index } );
		cmd[i++]	= CommandFormatter.format(false, Commands.SM_CONFIG_NETW_PENDING_SUBNETMASK, new byte[] { (byte)index } );
		cmd[i++]	= CommandFormatter.format(false, Commands.SM_CONFIG_NETW_PENDING_GATEWAY, new byte[] { (byte)index } );
		
		return cmd;
	}
	
	/**
	 * Get all IP configuration commands.
	 * @return byte[][] Get an array of commands translated based on function seperation.
	 */
	
	protected static byte[][] getCurrentIPConfigCmd(int i)
	{
		byte[][] cmd = new byte[IPCONFIG_PARM_COUNT][];
		int x = 0;
			
		cmd[x++] = CommandFormatter.format(false, Commands.SM_CONFIG_NETW_CURRENT_IP, new byte[] { (byte)i } );
		cmd[x++] = CommandFormatter.format(false, Commands.SM_CONFIG_NETW_CURRENT_SUBNETMASK, new byte[] { (byte)i } );
		cmd[x++] = CommandFormatter.format(false, Commands.SM_CONFIG_NETW_CURRENT_GATEWAY, new byte[] { (byte)i } );
		
		return cmd;
		}
	
	/**
	* Build the command that sets the specified 'pending' Method (DHCP or Static).
	*  @return byte[] the command formatted for translation.
	* @param index Which switch.
	* @param method The method as specified in the SM_CONFIG_NETW_PENDING_METHOD command.
	*/
	
	protected static byte[] getPendingMethodCmd(int index, int method)
		throws DataInvalidException
	{
		// This builds the same two-byte payload as setPendingIPConfigMethod, using a different
		// format overload.
		return CommandFormatter.format(Commands.SM_CONFIG_NETW_PENDING_METHOD, new byte[] { (byte)index, (byte)method }, 2);
	}
	
	/**
	 * @param index
	 * @param addr Get the byte[] for a 4-byte array.
	 * @return byte[] 5 bytes of data, index followed by the 4 address bytes.
	 */
	
	protected static byte[] getInetData(int index, byte[] addr){
		
		int i;
		// Index byte followed by the 4 address bytes.
		byte[] data = new byte[5];
		
		// Fill the address bytes from the end, then the index.
		i = data.length -1;
		data[i--]	= addr[3];
		data[i--]	= addr[2];
		data[i--]	= addr[1];
		data[i--]	= addr[0];
		data[i]		= (byte)index;
		
		return data;
	}

}
