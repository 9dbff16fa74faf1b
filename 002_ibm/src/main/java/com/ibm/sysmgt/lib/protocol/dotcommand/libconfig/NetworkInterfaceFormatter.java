/*
 * Builds and parses commands for per-interface network settings: line type, data rate, duplex
 * mode, administered and burned-in MAC address, enabled state, routing bytes and MTU. Read
 * builders call format with false and an empty data array. Write builders call it with true and
 * the value, and both pass the interface index together with NET_INTERFACE_OFFSET_IN_SPC; the MTU
 * write instead assembles its command through getSubCommand. Parsers use the inherited
 * sameCommand, which masks the interface byte at position 9, so a reply for any interface matches
 * the base command before validate and decoding run. String setters first convert text to flag or
 * address bytes through NICConfig.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.libconfig;

import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.libconfig.network.NICConfig;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.util.debug.ASMLog;

/**
 * Formatter methods for 'libconfig.network.NICConfig'.
 */
public class NetworkInterfaceFormatter extends NetworkConfigFormatter 
{
    /** 
     * SPC_NET_LINETYPE
     */
    public static byte[] getLineTypeCmd(int index)
    {
        // false marks a read, and the empty array means no data is sent; the index selects which
        // interface is asked.
        return format(false, Commands.SPC_NET_LINETYPE, index, NET_INTERFACE_OFFSET_IN_SPC, new byte[0]);
    }

    /**
     * Gets the line type Flag
     * @param cmd the <b>SPC_NET_LINETYPE</b> which was received from service processor
     * @return The line type flag byte
     */
    public static byte getLineTypeFromCmd(byte[] cmd)
        throws SPException
    {
        // This resolves to NetworkConfigFormatter.sameCommand, which briefly overwrites cmd[9]
        // with 1 and then restores it. cmd must therefore be at least ten bytes long, or the swap
        // throws ArrayIndexOutOfBoundsException.
        if( !sameCommand(Commands.SPC_NET_LINETYPE, cmd) )
            throw new CmdMismatchException("Not a Commands.SPC_NET_LINETYPE command. ");
            
        if(validate(cmd)) {
            byte[] data = getData(cmd);
            // Only the first data byte is returned, as a signed byte; an empty data block would
            // throw ArrayIndexOutOfBoundsException here.
            return data[0];
        }
        else {
            // should be unreachable
            ASMLog.error.println("NetworkInterfaceFormatter.getLineTypeFromCmd() Unreachable return reached. ");
            // Zero is a fallback for a validate result of false, not a line type reported by the
            // reply.
            return 0;
        }
    
    }
    
    public static byte[] getLineTypeCmd(int index, byte lineType)
    {
        // The index is narrowed to a byte, which keeps only its low eight bits, so 257 is sent as
        // 1; the line type travels as a one-byte data block.
        return format(true, Commands.SPC_NET_LINETYPE, (byte)index, NET_INTERFACE_OFFSET_IN_SPC, 
            new byte[] {lineType});
    }
    
    public static byte[] getLineTypeCmd(int index, String lineType)
        throws SPException
    {
        // The mapping from text to flag is done in NICConfig.getLineTypeFlagForString; any
        // SPException it raises propagates before a command is built.
        return getLineTypeCmd(index, NICConfig.getLineTypeFlagForString(lineType));
    }
   
    /** 
     * SPC_NET_DATARATE
     */
    public static byte[] getDataRateCmd(int index)
    {
        return format(false, Commands.SPC_NET_DATARATE, index, NET_INTERFACE_OFFSET_IN_SPC, new byte[0]);
    }

    /**
     * Gets the data rate flag
     * @param cmd the <b>SPC_NET_DATARATE</b> which was received from service processor
     * @return The data rate
     */
    public static byte getDataRateFromCmd(byte[] cmd)
        throws SPException
    {
        if( !sameCommand(Commands.SPC_NET_DATARATE, cmd) )
            throw new CmdMismatchException("Not a Commands.SPC_NET_DATARATE command. ");
            
        if(validate(cmd)) {
            byte[] data = getData(cmd);
            // As with the line type, the data rate flag is the first data byte of the reply.
            return data[0];
        }
        else {
            // should be unreachable
            ASMLog.error.println("NetworkInterfaceFormatter.getDataRateFromCmd() Unreachable return reached. ");
            return 0;
        }
    
    }
    
    public static byte[] getDataRateCmd(int index, byte dataRate)
        throws SPException
    {
        // The rate flag is sent as a one-byte data block; here the index stays an int, unlike the
        // line-type writer.
        return format(true, Commands.SPC_NET_DATARATE, index, NET_INTERFACE_OFFSET_IN_SPC, 
            new byte[] {dataRate});
    }
    
    public static byte[] getDataRateCmd(int index, String dataRate)
        throws SPException
    {
        // NICConfig.getDataRateFlagForString converts the text; a failed conversion stops the call
        // before formatting.
        return getDataRateCmd(index, NICConfig.getDataRateFlagForString(dataRate));
    }
   
    /** 
     * SPC_NET_DUPLEX
     */
    public static byte[] getDuplexModeCmd(int index)
    {
        return format(false, Commands.SPC_NET_DUPLEX, index, NET_INTERFACE_OFFSET_IN_SPC, new byte[0]);
    }

    /**
     * Gets the duplex flag
     * @param cmd the <b>SPC_NET_DUPLEX</b> which was received from service processor
     * @return The duplex mode flag
     */
    public static byte getDuplexModeFromCmd(byte[] cmd)
        throws SPException
    {
        if( !sameCommand(Commands.SPC_NET_DUPLEX, cmd) )
            throw new CmdMismatchException("Not a Commands.SPC_NET_DUPLEX command. ");
            
        if(validate(cmd)) {
            byte[] data = getData(cmd);
            // The duplex flag is likewise the first data byte and needs a non-empty data block.
            return data[0];
        }
        else {
            // should be unreachable
            ASMLog.error.println("NetworkInterfaceFormatter.getDuplexModeFromCmd() Unreachable return reached. ");
            return 0;
        }
    
    }
    
    public static byte[] getDuplexModeCmd(int index, byte duplexMode)
        throws SPException
    {
        return format(true, Commands.SPC_NET_DUPLEX, index, NET_INTERFACE_OFFSET_IN_SPC, 
            new byte[] {duplexMode});
    }
    
    public static byte[] getDuplexModeCmd(int index, String duplexMode)
        throws SPException
    {
        // NICConfig.getDuplexModeFlagForString turns the text into the flag passed to the byte
        // overload.
        return getDuplexModeCmd(index, NICConfig.getDuplexModeFlagForString(duplexMode));
    }

    /** 
     * SPC_NET_MACADDR
     */
    public static byte[] getAdminMACAddressCmd(int index)
    {
        byte [] b = format(false, Commands.SPC_NET_MACADDR, index, NET_INTERFACE_OFFSET_IN_SPC, new byte[0]);
        // The built request is logged on the verbose channel before it is returned; among the
        // readers, only the administered MAC address path logs like this.
        printCmdOn(ASMLog.verbose, b);
        return b;
    }

    /**
     * Gets the administered MAC address
     * @param cmd the <b>SPC_NET_MACADDR</b> which was received from service processor
     * @return The administered MAC address
     */
    public static byte[] getAdminMACAddressFromCmd(byte[] cmd)
        throws SPException
    {
        // Logging comes before the type check, so a mismatched reply is still recorded.
        printCmdOn(ASMLog.verbose, cmd);
        if( !sameCommand(Commands.SPC_NET_MACADDR, cmd) )
            throw new CmdMismatchException("Not a Commands.SPC_NET_MACADDR command. ");
            
        if(validate(cmd)) {
            // The whole data block is returned as is, with whatever length the reply carries.
            return getData(cmd);
        }
        else {
            // should be unreachable
            ASMLog.error.println("NetworkInterfaceFormatter.getDuplexModeFromCmd() Unreachable return reached. ");
            return null;
        }
    
    }
    
    public static byte[] getAdminMACAddressCmd(int index, byte[] address)
        throws SPException
    {
        // The address bytes become the data block as given; their length is not checked here.
        return format(true, Commands.SPC_NET_MACADDR, index, NET_INTERFACE_OFFSET_IN_SPC, 
            address);
    }
    
    public static byte[] getAdminMACAddressCmd(int index, String address)
        throws SPException
    {
        // NICConfig.getMACAddressForString parses the text into the address bytes.
        return getAdminMACAddressCmd(index, NICConfig.getMACAddressForString(address));
    }

    /** 
     * SPC_NET_BURN_MAC
     */
    public static byte[] getBurnedMACAddressCmd(int index)
    {
        // The burned-in address has only a read builder and a parser here; no write builder exists
        // for it.
        return format(false, Commands.SPC_NET_BURN_MAC, index, NET_INTERFACE_OFFSET_IN_SPC, new byte[0]);
    }

    /**
     * Gets the burned MAC address
     * @param cmd the <b>SPC_NET_BURN_MAC</b> which was received from service processor
     * @return The burned MAC address
     */
    public static byte[] getBurnedMACAddressFromCmd(byte[] cmd)
        throws SPException
    {
        if( !sameCommand(Commands.SPC_NET_BURN_MAC, cmd) )
            throw new CmdMismatchException("Not a Commands.SPC_NET_MACADDR command. ");
            
        if(validate(cmd)) {
            return getData(cmd);
        }
        else {
            // should be unreachable
            ASMLog.error.println("NetworkInterfaceFormatter.getDuplexModeFromCmd() Unreachable return reached. ");
            return null;
        }
    
    }

    /** 
     * SPC_NET_ENABLED
     */
    public static byte[] getInterfaceEnabledCmd(int index)
    {
        return format(false, Commands.SPC_NET_ENABLED, index, NET_INTERFACE_OFFSET_IN_SPC, new byte[0]);
    }

    /**
     * Gets the interface status 
     * @param cmd the <b>SPC_NET_ENABLED</b> which was received from service processor
     * @return True if enabled
     */
    public static boolean getInterfaceEnabledFromCmd(byte[] cmd)
        throws SPException
    {
        if( !sameCommand(Commands.SPC_NET_ENABLED, cmd) )
            throw new CmdMismatchException("Not a Commands.SPC_NET_ENABLED command. ");
            
        if(validate(cmd)) {
            // The enabled state is decoded as boolean data with no inversion, unlike the routing
            // flag below.
            return getBooleanDataFromSLIM(cmd);
        }
        else {
            // should be unreachable
            ASMLog.error.println("NetworkInterfaceFormatter.getInterfaceEnabledFromCmd() Unreachable return reached. ");
            return false;
        }
    
    }
    
    public static byte[] getInterfaceEnabledCmd(int index, boolean bEnabled)
    {
        return format(true, Commands.SPC_NET_ENABLED, index, NET_INTERFACE_OFFSET_IN_SPC, bEnabled);
    }


    /** 
     * SPC_NET_ROUTING
     */
    public static byte[] getRoutingBytesEnabledCmd(int index)
    {
        return format(false, Commands.SPC_NET_ROUTING, index, NET_INTERFACE_OFFSET_IN_SPC, new byte[0]);
    }

    /**
     * Gets the routing bytes status; the service processor stores the inverted value
     * @param cmd the <b>SPC_NET_ROUTING</b> which was received from service processor
     * @return True if routing bytes are enabled
     */
    public static boolean getRoutingBytesEnabledFromCmd(byte[] cmd)
        throws SPException
    {
        if( !sameCommand(Commands.SPC_NET_ROUTING, cmd) )
            throw new CmdMismatchException("Not a Commands.SPC_NET_ROUTING command. ");
            
        if(validate(cmd)) {
            // The reply holds the inverse of the returned value, so a reply carrying false yields
            // true.
            return !getBooleanDataFromSLIM(cmd);
        }
        else {
            // should be unreachable
            ASMLog.error.println("NetworkInterfaceFormatter.getRoutingBytesEnabledFromCmd() Unreachable return reached. ");
            return false;
        }
    
    }
    
    public static byte[] getRoutingBytesEnabledCmd(int index, boolean bEnabled)
    {
        // The flag is inverted before sending to match the parser: enabling routing bytes writes
        // false, and reading that back through getRoutingBytesEnabledFromCmd gives true again.
        return format(true, Commands.SPC_NET_ROUTING, index, NET_INTERFACE_OFFSET_IN_SPC, !bEnabled);
    }


    /** 
     * SPC_NET_NETWORK_MTU
     */
    public static byte[] getMTUCmd(int index)
    {
        return format(false, Commands.SPC_NET_NETWORK_MTU, index, NET_INTERFACE_OFFSET_IN_SPC, new byte[0]);
    }

    public static int getMTUFromCmd(byte[] cmd)
        throws SPException
    {
        if( !sameCommand(Commands.SPC_NET_NETWORK_MTU, cmd) )
            throw new CmdMismatchException("Not a Commands.SPC_NET_NETWORK_MTU cmd. ");

        if(validate(cmd)) {
            // The MTU is decoded as an integer through getIntDataFromSLIM rather than taken from a
            // single byte.
            return getIntDataFromSLIM(cmd);
        }
        else {
            // should be unreachable
            ASMLog.error.println("NetworkInterfaceFormatter.getMTUFromCmd() Unreachable return reached. ");
            return 0;
        }
    
    }
    
    public static byte[] getMTUCmd(int index, int mtu)
    {
        // Unlike the other writers, this command is assembled by getSubCommand: SPC_NET_BASE is
        // extended with the index as a byte, then with only the first byte of
        // SPC_IP_NETWORK_MTU_EXT. formatULong then attaches mtu, for example 1500, as an unsigned
        // long value.
        return formatULong(getSubCommand(index, Commands.SPC_IP_NETWORK_MTU_EXT), mtu);
    }
}
