/*
 * Builds request frames for system status and VPD queries and decodes the replies that come back.
 * Most queries have a pair of methods: a builder that formats the command code with the inherited
 * format, and a parser that first checks with sameCommand that the reply carries the same command,
 * throwing CmdMismatchException if not, then runs validate and takes the data part with getData.
 * When validate returns false, the numeric parsers return the UNKNOWN sentinels and the power
 * parser returns false. The chassis and midplane VPD builders also send an offset and a read
 * length.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.system;

import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.SPCmdException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;

public class SystemStatisticsFormatter extends CommandFormatter
{
    /**
     * Sentinels for a reply that fails validation, though validate throws for such a reply first.
     * A real reading of -99 cannot be told apart from them.
     */
    public static int UNKNOWN_INT = -99;
    public static byte UNKNOWN_BYTE = -99;
    
    public static byte[] getPowerStatusCmd() throws SPException
    {
        return format(Commands.SPC_POWER_STATUS);
    }

    public static boolean getPowerStatusFromCmd(byte[] cmd) throws SPCmdException
    {
        if (!sameCommand(Commands.SPC_POWER_STATUS,cmd))
        {
            throw new CmdMismatchException("Not a Power Status cmd");
        }
        if (validate(cmd))
        {
            cmd = getData(cmd);
            // Only a first data byte of 0x00 means off; any other value, such as 0x01 or 0x80, is
            // reported as on.
            if (cmd[0]==0x00)
            {
                return false;
            }
            return true;
        }
        // A reply for which validate returns false also gives false, so it reads the same as power
        // off.
        return false;
    }
    
    public static byte[] getRebootCountCmd() throws SPException
    {
        return format(Commands.SPC_STAT_SYSTEM_REBOOTS);
    }
    public static int getRebootCountFromCmd(byte[] cmd) throws SPCmdException
    {
        if (!sameCommand(Commands.SPC_STAT_SYSTEM_REBOOTS,cmd))
        {
            throw new CmdMismatchException("Not a Reboot Count cmd");
        }
        if (validate(cmd))
        {
            cmd = getData(cmd);
            // The reboot count is read as a USHORT from data offset 0.
            return IntelByteBuffer.ReadUSHORT(cmd, 0);
        }
        return UNKNOWN_INT;
    }

    public static byte[] getSystemUptimeCmd() throws SPException
    {
        return format(Commands.SPC_STAT_SYSTEM_SECONDS);
    }
    
    public static int getUptimeHoursFromCmd(byte[] cmd) throws SPCmdException
    {
        int seconds = getUptimeSecondsFromCmd(cmd);
        // The sentinel is passed through unchanged so that it is not divided into a misleading
        // hour count.
        if (seconds==UNKNOWN_INT)
            return UNKNOWN_INT;
        // The division truncates toward zero, so partial hours are dropped: 7199 seconds gives
        // 1.9997 and then 1 hour, and 3599 seconds gives 0.
        int hours = (int)(((float)(seconds)/(float)3600));
        return hours;
    }

    public static int getUptimeSecondsFromCmd(byte[] cmd) throws SPCmdException
    {
        if (!sameCommand(Commands.SPC_STAT_SYSTEM_SECONDS,cmd))
        {
            throw new CmdMismatchException("Not a System Seconds cmd");
        }
        if (CommandFormatter.validate(cmd))
        {
            cmd = getData(cmd);
            // The seconds counter is read as a ULONG from data offset 0 and narrowed to int.
            return (int)IntelByteBuffer.ReadULONG(cmd, 0);
        }
        return UNKNOWN_INT;
	}

    public static byte[] getSystemStateCmd() throws SPException
    {
        return format(Commands.SPC_SYSTEM_STATE);
    }

    public static byte getSystemStateFromCmd(byte[] cmd) throws SPCmdException
    {
        if (!sameCommand(Commands.SPC_SYSTEM_STATE,cmd))
        {
            throw new CmdMismatchException("Not a System State cmd");
        }
        if (validate(cmd))
        {
            cmd = getData(cmd);
            // The raw first data byte is returned; the state codes are not decoded here.
            return cmd[0];
        }
        return UNKNOWN_BYTE;
    }
    
    public static byte[] getPostBIOSVPDCmd() throws SPException
    {
        return format(Commands.SPC_STAT_VPD_POSTBIOS);
    }
    
    public static byte[] getPostBIOSVPDFromCmd(byte[] cmd) throws SPCmdException
    {
        if (!sameCommand(Commands.SPC_STAT_VPD_POSTBIOS,cmd))
        {
            throw new CmdMismatchException("Not a Post BIOS VPD cmd");
        }
        if (validate(cmd))
        {
            return getData(cmd);
        }
        else
        {
        	// Not reached: validate throws when the reply fails, so no data is returned for it.
        	ASMLog.error.println("LIB - DC.SYS -- SystemStatisticsFormatter.getPostBIOSVPDFromCmd() " +
				 "unreachable statement. ");
			throw new CmdFailedException("Unreachable statement reached.");            
        }
    }

    public static byte[] getChassisVPDCmd(int offset, int readlength) throws SPException
    {
    	// The payload is four bytes, each value low byte first: offset 0x0123 and length 64 give
    	// 23 01 40 00. Only the low 16 bits of offset and readlength are sent.
    	return format(false, 
			      Commands.SPC_STAT_VPD_PLANAR, 
			      new byte []
			      {
				  (byte)(offset&0xFF),
				  (byte)(offset>>8&0xFF),
				  (byte)(readlength&0xFF),
				  (byte)(readlength>>8&0xFF)
			      },
			      4);
    }

    public static byte[] getChassisVPDFromCmd(byte[] cmd) throws SPCmdException
    {
        if (!sameCommand(Commands.SPC_STAT_VPD_PLANAR,cmd))
        {
            throw new CmdMismatchException("Not a System Planar/Chassis VPD cmd");
        }
        // The validation result is ignored; a reply that fails throws from validate first.
        validate(cmd);
        // getData runs whatever validate returned, because its result is not checked here.
        return getData(cmd);
    }

    public static byte[] getMidplaneVPDCmd(int offset, int readlength) throws SPException
    {
    	// This uses the same four-byte offset and length layout as the chassis VPD request, but
    	// with the midplane command code.
    	return format(false, 
    			      Commands.SPC_STAT_VPD_MIDPLANE, 
    			      new byte []
    			      {
    				  (byte)(offset&0xFF),
    				  (byte)(offset>>8&0xFF),
    				  (byte)(readlength&0xFF),
    				  (byte)(readlength>>8&0xFF)
    			      },
    			      4);
    }

    public static byte[] getMidplaneVPDFromCmd(byte[] cmd) throws SPCmdException
    {
        if (!sameCommand(Commands.SPC_STAT_VPD_MIDPLANE,cmd))
        {
            throw new CmdMismatchException("Not a Midplane VPD cmd");
        }
        // As with chassis VPD, the validate result is ignored; a reply that fails throws.
        validate(cmd); 
        return getData(cmd);
    }

    

    public static byte[] getUUIDCmd() throws SPException
    {
        return format(Commands.SPC_HOST_UUID);
    }
    
    public static byte[] getUUIDFromCmd(byte[] cmd) throws SPCmdException
    {
        if (!sameCommand(Commands.SPC_HOST_UUID,cmd))
        {
            throw new CmdMismatchException("Not a UUID cmd");
        }
        if (validate(cmd))
        {
            // The data part is returned as received, with no parsing or formatting of the UUID
            // bytes.
            return getData(cmd);
        }
        // Not reached: validate throws on a failed reply, so null is not returned.
        return null;
    }
}
