package com.ibm.sysmgt.lib.protocol.dotcommand.system;

import com.ibm.sysmgt.lib.exception.CmdDeviceNotAvailableException;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.SPCmdException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;

/**
 * <code>ComponentFormatter</code>
 *
 * Purpose:  This class builds the SP commands for the ComponentProvider.
 * It also parses the data returned from SP commands and translates it
 * into values mostly understandable by the user.
 *
 */
public class ComponentFormatter extends CommandFormatter
{
   /**
    * Sentinel of getFanSpeedPercentFromCmd for a response that fails validation, though validate
    * throws for such a response first. It is public and not final, so any caller can reassign it.
    */
   public static int UNKNOWN_INT = -99; 
   
    /**
     * <p>
     * Gets the Command byte array for CPU/Memory
     * </p>
     *
     * @return    Command byte array Command data byte array
     *
     * @throws SPException
     */
    public static byte[] getCPUMEMCmd()
        throws SPException
    {
        byte[] cmd;
        
        cmd = format(Commands.SPC_SP_ID_CPU_MEM);
        return cmd;
    }
    
    /**
     * Gets the CPU and Memory information from the data returned from an SP command.
     *
     * @param byte[] SP data
     *
     * @return byte[] response data
     *
     * @throws SPCmdException
     */
    public static byte[] getCPUMEMFromCmd(
        byte[] result)
        throws SPCmdException
    {

        byte[] resp = result;

        // The reply must echo this command before anything is parsed. A reply to a different
        // command raises CmdMismatchException instead of returning data.
        if (!sameCommand(Commands.SPC_SP_ID_CPU_MEM, resp))
        {
            throw new CmdMismatchException("Not a CPU/MEM cmd");
        }

        if (validate(resp))
        {
            return getData(resp);
        }
        else
        {
            return null;
        }
    }

    /**
     * <p>
     * Gets the Command byte array for getting all CPUs installed.
     * </p>
     *
     * @return    Command byte array Command data byte array
     *
     * @throws SPException
     */
    public static byte[] getCPUsInstalledCmd()
        throws SPException
    {
        byte[] cmd;
        
        cmd = format(Commands.SPC_SPI_CPUS_INSTALLED);
        return cmd;
    }
    
    /**
     * <p>
     * Gets the return value of the all installed CPU's command.
     * </p>
     *
     * @param byte[] command data byte array
     *
     * @return boolean[] array of booleans to indicate if a CPU is installed.
     *
     * @throws SPCmdException
     */
    public static boolean[] getCPUsInstalledFromCmd(
        byte[] result)
        throws SPCmdException
    {

        byte[] resp = result;
        int bitmask;
		int trunc;
		int xtrunc;
        boolean[] results;
        int i;
        
        if (!sameCommand(Commands.SPC_SPI_CPUS_INSTALLED, resp))
        {
            throw new CmdMismatchException("Not a CPUS Installed cmd");
        }

        if (validate(resp))
        {
        	resp = getData(resp);
        	// The first data byte is a CPU bitmask in which bit 0 is CPU 0. Assigning it to an int
        	// sign-extends it, but only the low 8 bits are ever examined.
        	bitmask = resp[0];
            results = new boolean[8];
        	        	
        	// Shifting right and then left clears bit 0, so the value differs from the original
        	// exactly when the low bit was set. For example, 0x05 gives true, false, true, false
        	// for slots 0 to 3.
        	for (i = 0; i < 8; i++) {
        		trunc = bitmask >>> 1;
				xtrunc = trunc << 1;
				
				if (xtrunc == bitmask) {
					results[i] = false;
				}
				else {
					results[i] = true;
				}
				bitmask = trunc;
        	}
            return results;
        }
        else
        {
            return null;
        }
    }

	
    /**
     * <p>
     * Gets the Command byte array for DASDs
     * </p>
     *
     * @return    Command byte array Command data byte array
     *
     * @throws SPException
     */
    public static byte[] getDASDsInstalledCmd()
        throws SPException
    {
        byte[] cmd;
        
        cmd = format(Commands.SPC_DASDS_INSTALLED);
        return cmd;
    }

    /**
     * <p>
     * Gets the Command byte array for DASD backplanes
     * </p>
     *
     * @return    Command byte array Command data byte array
     *
     * @throws SPException
     */
    public static byte[] getDASDBackplanesInstalledCmd()
            throws SPException
    {
        byte[] cmd;
        
        cmd = format(Commands.SPC_DASDS_INSTALLED);
        return cmd;
    }
    
    /**
     * Gets the number of DASD backplanes from the data returned from an SP command
     * 
     *
     * @param byte[] SP data
     *
     * @return int number of backplanes (two data bytes each)
     *
     * @throws SPCmdException
     */
    public static int getDASDBackplanesInstalledFromCmd(
        byte[] result)
        throws SPCmdException
    {

        byte[] resp = result;

        if (!sameCommand(Commands.SPC_DASDS_INSTALLED, resp))
        {
            throw new CmdMismatchException("Not a DASDS Installed cmd");
        }

        if (validate(resp))
        {
            // This allocation is immediately replaced by getData's array. The count depends only
            // on the length of the returned data.
            byte[] allDasds = new byte[16];
            allDasds = getData(resp);
            ASMLog.verbose.println("No of bytes returned from allDASDdata = " + allDasds.length );
            // Each backplane takes two data bytes, so 6 data bytes give 3 backplanes. An odd
            // trailing byte is dropped by the integer division.
            return allDasds.length/2;
        }
        else
        {
            return 0;
        }
    }    

    
    /**
     * <p>
     * Gets the SCSI IDs in use on the given DASD backplane from the data
     * returned from an SP command.
     * </p>
     *
     * @param result command data byte array
     * @param index one-based backplane index
     *
     * @return boolean[] array of booleans to indicate if a SCSI ID is used
     *
     * @throws SPCmdException
     */
    public static boolean[] getDASDsInstalledFromCmd(
            byte[] result, int index)
            throws SPCmdException
        {
            byte[] resp = result;
            int bitmask;
    		int trunc;
    		int xtrunc;
            boolean[] results;
            int i;
            
            if (!sameCommand(Commands.SPC_DASDS_INSTALLED, resp))
            {
                throw new CmdMismatchException("Not a DASDS Installed cmd");
            }

            if (validate(resp))
            {
                byte[] allDasds = new byte[16];
                allDasds = getData(resp);
                
                results = new boolean[16];
                
                // This loop logs up to the first 16 bytes of allDasds that are present.
                for (i = 0; i < 16; i++) {
                    if (i < allDasds.length)
                        ASMLog.verbose.println(i + ":" + allDasds[i]);
                    results[i] = false;
                }
                
                // The index is one-based and each backplane occupies a 2-byte field. Index 3 reads
                // bytes 4 and 5.
                i = (index - 1) * 2;
                // The field is read with IntelByteBuffer, so it is little-endian. Bit 0 of the
                // result maps to SCSI ID 0 and bit 15 to SCSI ID 15.
                bitmask = IntelByteBuffer.ReadUSHORT(allDasds, i);
                ASMLog.verbose.println("bitmask = " + bitmask);
                       
                for (i = 0; i < 16; i++) {
                    trunc = bitmask >>> 1;
                    xtrunc = trunc << 1;
                    
                    // Only set bits are written here. Clear bits keep the false assigned by the
                    // loop above.
                    if (xtrunc != bitmask) {
                        results[i] = true;
                    }
                    
                    bitmask = trunc;
                }
                return results;
            }
            else
            {
                return null;
            }
        }	

    
	
    /**
     * <p>
     * Gets the Command byte array for Fan
     * </p>
     *
     * @return    Command byte array Command data byte array
     *
     * @throws SPException
     */
    public static byte[] getFanCmd(int index)
        throws SPException
    {
        byte[] cmd;

        // The fan index is appended to the base command as a single byte, so values above 127 wrap
        // to negative bytes.
        cmd = addExt(Commands.SPC_FAN_BASE, (byte)index);
        cmd = format(cmd);
        return cmd;
    }
    
    /**
     * Gets the Fan speed percentage from the data returned from an SP command
     * 
     *
     * @param byte[] SP data
     *
     * @return int script code indicating percent speed
     *
     * @throws SPCmdException
     */
    public static int getFanSpeedPercentFromCmd(
        byte[] result, int index)
        throws SPCmdException
    {

        byte[] resp = result;
        byte[] dotcmd;

        // The expected command is rebuilt with the same index so that a reply for a different fan
        // is rejected as a mismatch.
        dotcmd = addExt(Commands.SPC_FAN_BASE, (byte)index);
        
        if (!sameCommand(dotcmd, resp))
        {
            throw new CmdMismatchException("Not a Fan speed percentage cmd");
        }

        try {
            if (validate(resp))
            {
                resp = getData(resp);
                // The byte is sign-extended, so raw values of 0x80 and above come back negative.
                // For example, 0xFF becomes -1.
                return (int) resp[0] ;
            }
            else
            {
                return UNKNOWN_INT;
            }
        } 
        catch (CmdDeviceNotAvailableException cdnae) {
            ASMLog.warning.println("ComponentFormatter.getFanSpeedPercentageFromCmd() " +
                    "Treating Device Not Available like an offline fan " +
                    "for index = " +
                    index + 
                    "");
            // Device Not Available returns 0xFF as a positive int (255), unlike a 0xFF data byte,
            // which would return -1.
            return 0xFF;
        }
    }

    /**
     * Returns whether a fan is installed for the byte array returned
     * from the command.
     * @param result
     * @param index
     * @return true if the fan is installed otherwise false
     * @throws SPCmdException
     */
    public static boolean getFanInstalledFromCmd(
            byte[] result, int index)
           throws SPCmdException
    {
        byte[] resp = result;
        byte[] dotcmd;

        dotcmd = addExt(Commands.SPC_FAN_BASE, (byte)index);
        
        if (!sameCommand(dotcmd, resp))
        {
            throw new CmdMismatchException("Not a Fan installed cmd");
        }

        try {
            if (validate(resp))
            {
                resp = getData(resp);
                if((resp[0] & 0xFF) <= 100)
                    return true;
                else
                    return false;
            }
            else
            {
                return false;
            }
        } 
        catch (CmdDeviceNotAvailableException cdnae) {
            ASMLog.warning.println("ComponentFormatter.getFanInstalledFromCmd() Caught " +
                    cdnae +
                    ".  Treating it like a 0xFF sensor value.");
            return false;
        }
    }
    
    /**
     * <p>
     * Returns whether a fan is currently running in the system 
     * (ie. speed is <= 100 % but > 0 % ) based on <result> byte array.
     * </p>
     * 
     * @param result
     * @param index
     * @return true if the fan is currently running in the system, otherwise false.
     * @throws SPCmdException
     */
    public static boolean getFanRunningFromCmd(
            byte[] result, int index)
           throws SPCmdException
    {
        byte[] resp = result;
        byte[] dotcmd;

        dotcmd = addExt(Commands.SPC_FAN_BASE, (byte)index);
        
        if (!sameCommand(dotcmd, resp))
        {
            throw new CmdMismatchException("Not a Fan installed cmd");
        }

        try {
            if (validate(resp))
            {
                resp = getData(resp);
                // The lower bound of 1 excludes both a stopped fan (0) and negative sign-extended
                // bytes.
                if((resp[0] >= 1) && (resp[0] <= 100))
                    return true;
                else
                    return false;
            }
            else
            {
                return false;
            }
        } 
        catch (CmdDeviceNotAvailableException cdnae) {
            ASMLog.warning.println("ComponentFormatter.getFanRunningFromCmd() " +
                    "Treating \"Device Not Available\" like an offline fan state " +
                    "for index = " +
                    index + 
                    "");
            return false;            
        }
    }
    
    /**
     * <p>
     * Gets the Command byte array for Redundant Power Supply
     * </p>
     *
     * @return    Command byte array Command data byte array
     *
     * @throws SPException
     */
    public static byte[] getPSRedundantCmd()
        throws SPException
    {
        byte[] cmd;
        
        cmd = format(Commands.SPC_RPS_ACTIVE);
        return cmd;
    }
    
    /**
     * <p>
     * Gets the return value of the redundant power supply command.
     * </p>
     *
     * @param byte[] command data byte array
     *
     * @return boolean value indicating whether the power supply 
     * is redundant.
     *
     * @throws SPCmdException
     */
    public static boolean getPSRedundantFromCmd(
        byte[] result)
        throws SPCmdException
    {

        byte[] resp = result;

        if (!sameCommand(Commands.SPC_RPS_ACTIVE, resp))
        {
            throw new CmdMismatchException("Not a Redundant PS cmd");
        }

        if (validate(resp))
        {
            resp = getData(resp);
            // Any nonzero first data byte means the supply is redundant. A response that fails
            // validation throws from validate.
            if (resp[0] == 0x0)
                return false;
            else
                return true;
        }
        else
        {
            return false;
        }
    }
    
    /**
     * <p>
     * Gets the Command byte array for Memory vpd
     * </p>
     *
     * @return    Command byte array Command data byte array
     *
     * @throws SPException
     */
    public static byte[] getDIMMVPDCmd(int index)
        throws SPException
    {
        byte[] cmd, data;

        // A fixed 4-byte parameter block is sent with the DIMM VPD request.
        data = new byte[4];
        data[0] = 0x0;
        data[1] = 0x0;
        data[2] = 0x7F;
        data[3] = 0x0;         
        
        cmd = addExt(Commands.SPC_STAT_VPD_DIMM_BASE, (byte)index);
        cmd = format(false, cmd, data);
        return cmd;
    }
    
    /**
     * Gets the Memory deviceid info from the data returned from an SP command.
     * 
     *
     * @param byte[] SP data
     *
     * @return byte[] response data
     *
     * @throws SPCmdException
     */
    public static byte[] getDIMMVPDFromCmd(
        byte[] result, int index)
        throws SPCmdException
    {

        byte[] resp = result;
    
        // Unlike the other parsers, this one does no sameCommand check, so a reply to any command
        // is accepted. The index parameter is unused.
        if (validate(resp))
        {
            return getData(resp);
        }
        else
        {
            return null;
        }
    }    

}
