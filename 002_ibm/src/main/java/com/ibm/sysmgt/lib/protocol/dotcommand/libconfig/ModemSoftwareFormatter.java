/*
 * Builds and parses the byte-array commands for four service processor settings: dial-in enable,
 * port ownership on boot, dial-in tamper delay and the port-one session switch. Each setting has a
 * builder without a value for a read request, a builder with a value for a write, and a FromCmd
 * parser for the reply to a read. ModemSoftwareProvider sends these commands and passes read
 * replies back to the parsers. Each parser first checks with sameCommand that the reply carries
 * the expected command, then runs validate before decoding the data. All members are static and
 * the class keeps no state.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.libconfig;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;

public class ModemSoftwareFormatter
    extends CommandFormatter
{
    public ModemSoftwareFormatter()
    {
    }
    
    // SPC_DIAL_DIALIN_ENABLE
    
    public static byte[] getEnableDialinCmd()
    {
        // Sent without data, this asks for the current setting; isDialinEnabled sends it and hands
        // the reply to getEnableDialinFromCmd.
        return format(Commands.SPC_DIAL_DIALIN_ENABLE);
    }

    public static byte[] getEnableDialinCmd(boolean dialinEnabled)
    {
        // The boolean becomes the command's data, which makes this a write; the provider only
        // validates the reply and parses no value from it.
        return format(Commands.SPC_DIAL_DIALIN_ENABLE, dialinEnabled);
    }
    
    public static boolean getEnableDialinFromCmd(byte[] cmd)
        throws SPException
    {
        // The type check runs before validate, so a reply to another command fails with
        // CmdMismatchException instead of being decoded as this one.
        if( !sameCommand(Commands.SPC_DIAL_DIALIN_ENABLE, cmd) )
            throw new CmdMismatchException("Not a SPC_DIAL_DIALIN_ENABLE cmd. ");

        if(validate(cmd)) {
            return getBooleanDataFromSLIM(cmd);
        }
        else {
            // should be unreachable
            ASMLog.error.println("ModemSoftwareFormatter.getEnabledDialinFromCmd() Unreachable statement reached. ");
            // This false is only a fallback for a validate result of false; it does not mean the
            // reply reported dial-in as disabled.
            return false;
        }
    }
    
    // SPC_DIAL_SP_OWNS_COM

    public static byte[] getOwnedBySPOnBootCmd()
    {
        return format(Commands.SPC_DIAL_SP_OWNS_COM);
    }

    public static byte[] getOwnedBySPOnBootCmd(boolean ownedBySP)
    {
        // Same read and write pairing as dial-in enable, with the flag carried as boolean data.
        return format(Commands.SPC_DIAL_SP_OWNS_COM, ownedBySP);
    }
    
    public static boolean getOwnedBySPOnBootFromCmd(byte[] cmd)
        throws SPException
    {
        if( !sameCommand(Commands.SPC_DIAL_SP_OWNS_COM, cmd) )
            throw new CmdMismatchException("Not an SPC_DIAL_SP_OWNS_COM cmd. ");

        if(validate(cmd)) {
            return getBooleanDataFromSLIM(cmd);
        }
        else {
            // should be unreachable
            ASMLog.error.println("ModemSoftwareFormatter.getOwnedBySPOnBootFromCmd() Unreachable statement reached. ");
            return false;
        }
    }
    
    // SPC_DIAL_DIALSEC_DELAY
    public static byte[] getDialinTamperDelayCmd()
    {
        return format(Commands.SPC_DIAL_DIALSEC_DELAY);
    }

    public static byte[] getDialinTamperDelayCmd(int delay)
        throws DataInvalidException
    {
        // formatUChar packs the delay as a single unsigned byte and is the source of the declared
        // DataInvalidException.
        return formatUChar(Commands.SPC_DIAL_DIALSEC_DELAY, delay);
    }
    
        public static int getDialinTamperDelayFromCmd(byte[] cmd)
        throws SPException
    {
        if( !sameCommand(Commands.SPC_DIAL_DIALSEC_DELAY, cmd) )
            throw new CmdMismatchException("Not an SPC_DIAL_DIALSEC_DELAY cmd. ");

        if(validate(cmd)) {
            // The first data byte is read as unsigned, so the result lies between 0 and 255; a
            // data byte of 0xC8 gives 200, not the signed -56.
            return IntelByteBuffer.ReadUCHAR(getData(cmd), 0);
        }
        else {
            // should be unreachable
            ASMLog.error.println("ModemSoftwareFormatter.getDialinTamperDelayFromCmd() Unreachable statement reached. ");
            return 0;
        }
    }
    
    // SPC_DIAL_SP_COM_ENABLE
    public static byte[] getPortOneSessionOnCmd()
    {
        return format(Commands.SPC_DIAL_SP_COM_ENABLE);
    }
    
        public static boolean getPortOneSessionOnFromCmd(byte[] cmd)
        throws SPException
    {
        if( !sameCommand(Commands.SPC_DIAL_SP_COM_ENABLE, cmd) )
            throw new CmdMismatchException("not an SPC_DIAL_SP_COM_ENABLE cmd. ");

        // A CmdInvalidException raised while validating or decoding is rethrown as
        // CmdUnsupportedException, so callers see a rejected read of this setting as unsupported;
        // other SPExceptions pass through unchanged.
        try {
            if(validate(cmd)) {
                return getBooleanDataFromSLIM(cmd);
            }
        }
        catch(CmdInvalidException cie) {
            throw new CmdUnsupportedException("Reads of Port one session active are not allowed on this system. ");
        }
        // should be unreachable
        ASMLog.error.println("ModemSoftwareFormatter.getPortOneSessionActiveFromCmd() Unreachable statement reached. ");
        return false;
    }
    
    public static byte[] getPortOneSessionOnCmd(boolean bOn)
    {
        return format(Commands.SPC_DIAL_SP_COM_ENABLE, bOn);
    }

}
