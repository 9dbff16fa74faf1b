package com.ibm.sysmgt.lib.protocol.dotcommand.libconfig;

import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.SPCmdException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.util.debug.ASMLog;

import java.io.UnsupportedEncodingException;

/**
 * This class reformat the DC Commands and data for DNSConfig commands. The
 * commands formatted here are those in Commands.
 */

public class DNSConfigFormatter extends CommandFormatter
{

    /**
     * Starting result of the server address read; it is not returned for a reply that fails
     * validation, since validate throws. It is public and not final, so any caller can replace or
     * alter these shared four bytes for every later caller.
     */
    public static byte[] IP_FILLER = { 0x00, 0x00, 0x00, 0x00 };
    public static final short MAX_LENGTH_HOSTNAME = 63;

    public static byte[] getEnabledCmd()
    {
        return CommandFormatter.format(Commands.SPC_DNS_ENABLED);
    }


    public static byte[] getEnabledCmd(boolean bEnabled)
    {
        return CommandFormatter.format(Commands.SPC_DNS_ENABLED, bEnabled);
    }


    public static boolean getEnabledFromCmd(byte[] cmd) throws SPException
    {
        if (!CommandFormatter.sameCommand(Commands.SPC_DNS_ENABLED, cmd))
        {
            throw new CmdMismatchException("Not a DNS enabled cmd");
        }
        // A reply that fails validation throws from validate; it does not read as disabled.
        if (CommandFormatter.validate(cmd))
            return CommandFormatter.getBooleanDataFromSLIM(cmd);
        else
            return false;
    }


    public static byte[] getDNSServerAddrCmd(int index)
    {
        byte[] dotcmd = null;

        // Index is zero based, 0 to 2. Any other value leaves the command null, which is then
        // passed to format as is.
        switch (index)
        {
            case 0:
                dotcmd = Commands.SPC_DNS_IPADDR1;
            break;
            case 1:
                dotcmd = Commands.SPC_DNS_IPADDR2;
            break;
            case 2:
                dotcmd = Commands.SPC_DNS_IPADDR3;
            break;
            default:
                dotcmd = null;
        }

        return CommandFormatter.format(dotcmd);
    }


    public static byte[] getDNSServerAddrCmd(byte[] addr, int index)
    {
        byte[] dotcmd = null;

        // The same zero-based mapping as the query form. The provider converts its 1-based index
        // before calling.
        switch (index)
        {
            case 0:
                dotcmd = Commands.SPC_DNS_IPADDR1;
            break;
            case 1:
                dotcmd = Commands.SPC_DNS_IPADDR2;
            break;
            case 2:
                dotcmd = Commands.SPC_DNS_IPADDR3;
            break;
            default:
                dotcmd = null;
        }

        return CommandFormatter.format(true, dotcmd, addr);
    }


    public static byte[] getDNSServerAddrFromCmd(byte[] cmd) throws SPCmdException
    {
        if (!CommandFormatter.sameCommand(Commands.SPC_DNS_IPADDR1, cmd)
                && !CommandFormatter.sameCommand(Commands.SPC_DNS_IPADDR2, cmd)
                && !CommandFormatter.sameCommand(Commands.SPC_DNS_IPADDR3, cmd))
        {
            throw new CmdMismatchException("Not a DNS address cmd. ");
        }
        // The server address read never returns null for a valid command. An invalid reply throws
        // from validate, so the shared filler bytes are not returned for it.
        byte[] results = IP_FILLER;
        if (CommandFormatter.validate(cmd))
        {
            results = CommandFormatter.getData(cmd);

        }
        return results;
    }


    public static byte[] getDNSPairHostNameCmd(int index)
    {
        // Host table entries are addressed as base, then the entry index, then a sub-field.
        // Sub-field 1 selects the hostname and sub-field 2 the IP address. The index is cast to a
        // byte, so values above 127 wrap.
        byte[] dotcmd = CommandFormatter.addExt(Commands.SPC_DNS_HOST_TABLE_BASE, (byte) index);
        dotcmd = CommandFormatter.addExt(dotcmd, (byte) 1);

        return CommandFormatter.format(dotcmd);
    }


    public static byte[] getDNSPairHostNameCmd(String hostname, int index)
    {
        byte[] dotcmd = CommandFormatter.addExt(Commands.SPC_DNS_HOST_TABLE_BASE, (byte) index);
        dotcmd = CommandFormatter.addExt(dotcmd, (byte) 1);

        try
        {
            // The encoding failure is logged and turned into a null return, so callers get no
            // exception for it.
            dotcmd = CommandFormatter.format(true, dotcmd, hostname);
        } catch (UnsupportedEncodingException uee)
        {
            ASMLog.error.println("DNSConfigFormatter::getDNSPairHostNameCmd failed with exception " + uee);
            dotcmd = null;
        }

        return dotcmd;
    }


    public static String getDNSPairHostNameFromCmd(byte[] cmd) throws SPException
    {
        boolean sameCmd = false;
        // The provider uses entry indexes 1 to 4 here. A reply for any of those four hostname
        // commands is accepted. The loop runs through all four even after a match.
        for (int i = 1; i <= 4; i++)
        {
            byte[] dotcmd = CommandFormatter.addExt(Commands.SPC_DNS_HOST_TABLE_BASE, (byte) i);
            dotcmd = CommandFormatter.addExt(dotcmd, (byte) 1);
            if (CommandFormatter.sameCommand(dotcmd, cmd))
            {
                ASMLog.info.println("DNSConfigFormatter::getDNSPairHostNameFromCmd: sameCommand=true");
                sameCmd = true;
            }
        }
        if (!sameCmd)
        {
            throw new CmdMismatchException("Not a DNS address cmd. ");
        }
        // A reply that fails validation throws from validate; it does not yield an empty string.
        String results = new String();
        if (CommandFormatter.validate(cmd))
        {
            results = CommandFormatter.getASCIIDataFromSLIM(cmd);
        }
        return results;
    }


    public static byte[] getDNSPairIPAddrCmd(int index)
    {
        byte[] dotcmd = CommandFormatter.addExt(Commands.SPC_DNS_HOST_TABLE_BASE, (byte) index);
        dotcmd = CommandFormatter.addExt(dotcmd, (byte) 2);
        return CommandFormatter.format(dotcmd);
    }


    public static byte[] getDNSPairIPAddrCmd(byte[] ipaddr, int index)
    {
        byte[] dotcmd = CommandFormatter.addExt(Commands.SPC_DNS_HOST_TABLE_BASE, (byte) index);
        dotcmd = CommandFormatter.addExt(dotcmd, (byte) 2);
        return CommandFormatter.format(true, dotcmd, ipaddr);
    }


    public static byte[] getDNSPairIPAddrFromCmd(byte[] cmd) throws SPCmdException
    {
        boolean sameCmd = false;
        // This accepts the IP address sub-field for entries 1 to 4, matching the hostname check
        // above.
        for (int i = 1; i <= 4; i++)
        {
            byte[] dotcmd = CommandFormatter.addExt(Commands.SPC_DNS_HOST_TABLE_BASE, (byte) i);
            dotcmd = CommandFormatter.addExt(dotcmd, (byte) 2);
            if (CommandFormatter.sameCommand(dotcmd, cmd))
            {
                ASMLog.info.println("DNSConfigFormatter::getDNSPairIPAddrFromCmd: sameCommand=true");
                sameCmd = true;
            }
        }
        if (!sameCmd)
        {
            throw new CmdMismatchException("Not a DNS address cmd. ");
        }
        // As in the server address read, a failed validation throws from validate, so null is not
        // returned for it.
        byte[] results = null;
        if (CommandFormatter.validate(cmd))
        {
            results = CommandFormatter.getData(cmd);
        }
        return results;
    }

}
