package com.ibm.sysmgt.lib.protocol.dotcommand.libconfig;

import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;

/**
 * Base class for all formatters in the <b>network</b> libconfig area.
 */
public class NetworkConfigFormatter extends CommandFormatter
{
    /**
     * Used by the subclasses as the offset of the interface index passed to format.
     */
    public static final int NET_INTERFACE_OFFSET_IN_SPC = 3;

    /**
     * Appends the interface number, then only the first byte of extension, to SPC_NET_BASE;
     * extension must hold at least one byte or this throws.
     */
    protected static byte[] getSubCommand(int networkInterface, byte[] extension)
    {
        byte[] b = addExt(Commands.SPC_NET_BASE, (byte)networkInterface);
        b = addExt(b, extension[0]);
        return b;
    }
    
    /**
     * Byte 9 holds the interface number; it is set to 1 so the comparison matches the known
     * command. The caller's array is changed until swapInterfaceIn runs.
     */
    protected static byte swapInterfaceOut(byte[] command)
    {
        byte interfaceNumber = command[9];
        command[9] = (byte)1;
        return interfaceNumber;
    }
    
    protected static void swapInterfaceIn(byte[] command, byte in)
    {
        command[9] = in;
    }
    
    /**
     * Requires variant to have at least 10 bytes. If CommandFormatter.sameCommand throws, byte 9
     * is not restored.
     */
    public static boolean sameCommand(byte[] known, byte[] variant)
    {
        // temporarily replace the interface number so the comparison ignores it
        byte interfaceNumber = swapInterfaceOut(variant);
        
        boolean bSameCmd = CommandFormatter.sameCommand(known, variant);
        
        // restore the original interface number
        swapInterfaceIn(variant, interfaceNumber);
        
        return bSameCmd;
        
    }
}
