/*
 * Builds and parses per-interface network settings commands: DHCP or IP config method, IP address,
 * netmask, gateway and hostname. Each setting has a query builder taking only the interface
 * number, a set builder that adds a payload through format(true, ...), and a FromCmd parser that
 * validates the reply before extracting its data. Every command is addressed through
 * getSubCommand, which extends the network base command with the interface number and the first
 * byte of the setting's extension.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.libconfig;

import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.util.debug.ASMLog;

import java.io.UnsupportedEncodingException;

public class IPConfigFormatter extends CommandFormatter
{
    public static byte[] getDHCPEnabledCmd(int networkInterface)
    {
        return format(getSubCommand(networkInterface, Commands.SPC_IP_DHCP_EXT));
    }

    public static byte[] getDHCPEnabledCmd(int networkInterface, boolean enabled)
    {
        // Same sub-command as getIPConfigStateCmd; here the boolean overload of format encodes the
        // flag.
        return format(getSubCommand(networkInterface, Commands.SPC_IP_DHCP_EXT), enabled);
    }

    public static byte[] getIPConfigStateCmd(int networkInterface, byte state)
    {
        // Shares the DHCP extension but sends a raw state byte, so values other than on and off
        // can be set; getIPConfigStatusFromCmd accepts 0, 1 and 2.
        return format(true, getSubCommand(networkInterface, Commands.SPC_IP_DHCP_EXT),
            new byte[] { state });
    }
    
    public static boolean getDHCPEnabledFromCmd(byte[] cmd)
        throws SPException
    {
        CommandFormatter.validate(cmd);
        // The reply payload is read as a boolean by the SLIM helper after validation.
        return CommandFormatter.getBooleanDataFromSLIM(cmd);
    }

    public static byte getIPConfigStatusFromCmd(byte[] cmd)
        throws SPException
    {
        CommandFormatter.validate(cmd);
        
        byte[] data = CommandFormatter.getData(cmd);
        
        // A null payload skips the switch and ends in the exception below; for example a reply
        // byte of 3 is logged and rejected, while 0, 1 or 2 is returned unchanged.
        if (data != null)
        {
            // only the IP config methods 0, 1 and 2 are valid
            switch (data[0])
            {
                case 0: return 0;
                
                case 1: return 1;
            
                case 2: return 2;
                
                default:  ASMLog.error.println(
                    "IPConfigFormatter.getIPConfigStatusFromCmd() " +
                    "Incorrect IP Config Method read from SP (" + data[0] + ")") ;
                    throw new DataInvalidException(
                    "Incorrect IP Config Method read from SP (" + data[0] + ")") ;
            }
        }
        
        ASMLog.error.println(
            "IPConfigFormatter.getIPConfigStatusFromCmd() " +
            "Null IP Config Method read from SP") ;
        throw new DataInvalidException("Null IP Config Method read from SP") ;
    }

    public static byte[] getHostIPAddressCmd(int networkInterface)
    {
        return format(getSubCommand(networkInterface, Commands.SPC_IP_IPADDR_EXT));
    }

    public static byte[] getHostIPAddressCmd(int networkInterface, byte[] ipAddress)
    {
        // The address bytes become the payload as given; their length is not checked here.
        return format(true, getSubCommand(networkInterface, Commands.SPC_IP_IPADDR_EXT), ipAddress);
    }

    public static byte[] getHostIPAddressFromCmd(byte[] cmd)
        throws SPException
    {
        CommandFormatter.validate(cmd);
        // Returns the raw payload bytes with no length check, and the netmask and gateway parsers
        // below do the same.
        return CommandFormatter.getData(cmd);
    }

    public static byte[] getNetMaskCmd(int networkInterface)
    {
        return format(getSubCommand(networkInterface, Commands.SPC_IP_HOST_SUBNETMASK_EXT));
    }

    public static byte[] getNetMaskCmd(int networkInterface, byte[] netMask)
    {
        return format(true, getSubCommand(networkInterface, Commands.SPC_IP_HOST_SUBNETMASK_EXT),
        	netMask);
    }

    public static byte[] getNetMaskFromCmd(byte[] cmd)
        throws SPException
    {
        CommandFormatter.validate(cmd);
        return CommandFormatter.getData(cmd);
    }

    public static byte[] getGatewayIPAddressCmd(int networkInterface)
    {
        return format(getSubCommand(networkInterface, Commands.SPC_IP_GATEWAY_EXT));
    }

    public static byte[] getGatewayIPAddressCmd(int networkInterface, byte[] gatewayIPAddress)
    {
        return format(true, getSubCommand(networkInterface, Commands.SPC_IP_GATEWAY_EXT),
        	gatewayIPAddress);
    }

    public static byte[] getGatewayIPAddressFromCmd(byte[] cmd)
        throws SPException
    {
        CommandFormatter.validate(cmd);
        return CommandFormatter.getData(cmd);
    }

    public static byte[] getHostnameCmd(int networkInterface)
    {
        return format(getSubCommand(networkInterface, Commands.SPC_IP_HOSTNAME_EXT));
    }

    public static byte[] getHostnameCmd(int networkInterface, String hostname)
        throws DataInvalidException
    {
        try
        {
            // The string overload of format can throw UnsupportedEncodingException, which is
            // rethrown as DataInvalidException.
            return format(true, getSubCommand(networkInterface, Commands.SPC_IP_HOSTNAME_EXT), hostname);    
        }
        catch (UnsupportedEncodingException uee)
        {
            throw new DataInvalidException("Invalid hostname string.");
        }        
    }

    public static String getHostnameFromCmd(byte[] cmd)
        throws SPException
    {
        CommandFormatter.validate(cmd);
        // The hostname payload is decoded as ASCII by the SLIM helper.
        return CommandFormatter.getASCIIDataFromSLIM(cmd);
    }
    
    private static byte[] getSubCommand(int networkInterface, byte[] extension)
    {
        // The cast keeps only the low eight bits, so for example interface 256 is addressed as 0;
        // only extension[0] is used, so any later extension bytes are dropped.
        byte[] base = CommandFormatter.addExt(Commands.SPC_NET_BASE, (byte)networkInterface );
        return CommandFormatter.addExt(base, extension[0]);
    }
}
