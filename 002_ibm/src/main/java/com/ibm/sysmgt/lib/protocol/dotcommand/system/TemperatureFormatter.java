package com.ibm.sysmgt.lib.protocol.dotcommand.system;

import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPCmdException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.util.IntelByteBuffer;

/**
 * Each reading has a builder that formats a request and a FromCmd method that rebuilds the same
 * unformatted command. The rebuilt command is used to check that a reply belongs to that request
 * before decoding it.
 */
public class TemperatureFormatter extends CommandFormatter
{

	/**
	 * This is the sentinel that every wrapper except the area readers returns on a
	 * DataInvalidException; a reply that fails validation throws from validate instead. Callers
	 * should compare against this field rather than its literal value, because the field is not
	 * final and can be reassigned.
	 */
	public static double UNKNOWN_DBL = -99.99;
	/**
	 * This is the index in each DASD_BASE threshold array that receives the DASD number. The
	 * int-taking methods write the number there before formatting or matching.
	 */
	public static final int DASD_BACKPLANE_OFFSET_IN_THRESHOLD_CMD = 5;
	
	
	/**
	 * Both checks happen before any data is read. A reply to a different command throws
	 * CmdMismatchException rather than being parsed, and a reply that fails validate throws from
	 * validate, so the DataInvalidException below is not reached. Each wrapper below catches only
	 * DataInvalidException, so a mismatch or a failed reply always reaches its caller.
	 */
	public static double getValueFromTemperatureReadCmd(byte [] result, byte [] cmd)
        throws SPCmdException, DataInvalidException
    {
        if (!sameCommand(cmd, result))
        {
        	throw new CmdMismatchException("Not the same cmd");
        }
        if (validate(result)) {
            byte[] dataBytes = getData(result);
            // reported in hundredths of a degree
            double val = IntelByteBuffer.ReadUSHORT(dataBytes, 0);
            // Floating-point division keeps the fraction, so a raw 2345 becomes 23.45. Any reading
            // from a reply that passed validation is at least 0, so it can never equal
            // UNKNOWN_DBL.
            return (val / 100);
        }
        else 
        {
        	throw new DataInvalidException();
        }
    }
	
	public static byte [] getCPUTempCmd( byte cpuNum)
	    throws DataInvalidException
	{
		return (format(addExt(Commands.SPC_TEMP_CPU_BASE, cpuNum)));
	}
	
	public static double getCPUTempFromCmd( byte [] cmd, byte cpuNum)
		throws SPCmdException
	{
		// The cpuNum must be the one used to build the request. A reply for another CPU fails the
		// command match and throws instead of returning a value.
		byte [] dotCmd = addExt(Commands.SPC_TEMP_CPU_BASE, cpuNum);
		try {
			return(getValueFromTemperatureReadCmd(cmd, dotCmd));
		} catch (DataInvalidException dix) {
			return UNKNOWN_DBL;
		}		
	}
	
	/* CPU temperature threshold commands                           */
    /* HARD THRESHOLD */
	public static byte [] getCPUTempHardThreshCmd(byte cpuNum)
	throws DataInvalidException
	{
		// The extension order is CPU number first, then the threshold selector. Selector 1 is
		// hard, 2 soft, 3 warn and 4 reset, as the section headers mark. The matching FromCmd
		// method must append in the same order.
		byte [] cmd = addExt(Commands.SPC_STAT_THRSH_TEMP_CPU, cpuNum);
		cmd = addExt(cmd, (byte)1);
		return (format(cmd));
	}
	
	public static double getCPUTempHardThreshFromCmd( byte [] cmd, byte cpuNum)
		throws SPCmdException
	{
		// Rebuilds exactly the bytes getCPUTempHardThreshCmd sent for this cpuNum, so only that
		// reply is accepted.
		byte [] dotCmd = addExt(Commands.SPC_STAT_THRSH_TEMP_CPU, cpuNum);
		dotCmd = addExt(dotCmd, (byte)1);
		try {
			return(getValueFromTemperatureReadCmd(cmd, dotCmd));
		} catch (DataInvalidException dix) {
			return UNKNOWN_DBL;
		}				
	}
	
	/* SOFT THRESHOLD */
	public static byte [] getCPUTempSoftThreshCmd(byte cpuNum)
	throws DataInvalidException
	{
		byte [] cmd = addExt(Commands.SPC_STAT_THRSH_TEMP_CPU, cpuNum);
		cmd = addExt(cmd, (byte)2);
		return (format(cmd));
	}
	
	public static double getCPUTempSoftThreshFromCmd( byte [] cmd, byte cpuNum)
		throws SPCmdException
	{
		// Rebuilds the soft-threshold command with the CPU number before selector 2, matching
		// getCPUTempSoftThreshCmd.
		byte [] dotCmd = addExt(Commands.SPC_STAT_THRSH_TEMP_CPU, cpuNum);
		dotCmd = addExt(dotCmd, (byte)2);
		try {
			return(getValueFromTemperatureReadCmd(cmd, dotCmd));
		} catch (DataInvalidException dix) {
			return UNKNOWN_DBL;
		}				
	}	
	
	
    /* WARN THRESHOLD */
	public static byte [] getCPUTempWarnThreshCmd(byte cpuNum)
	throws DataInvalidException
	{
		byte [] cmd = addExt(Commands.SPC_STAT_THRSH_TEMP_CPU, cpuNum);
		cmd = addExt(cmd, (byte)3);
		return (format(cmd));
	}
	
	public static double getCPUTempWarnThreshFromCmd( byte [] cmd, byte cpuNum)
		throws SPCmdException
	{
		// Rebuilds the warn-threshold command with the CPU number before selector 3, matching
		// getCPUTempWarnThreshCmd.
		byte [] dotCmd = addExt(Commands.SPC_STAT_THRSH_TEMP_CPU, cpuNum);
		dotCmd = addExt(dotCmd, (byte)3);
		try {
			return(getValueFromTemperatureReadCmd(cmd, dotCmd));
		} catch (DataInvalidException dix) {
			return UNKNOWN_DBL;
		} 				
	}	
	
	/* RESET THRESHOLD */
	public static byte [] getCPUTempResetThreshCmd(byte cpuNum)
	throws DataInvalidException
	{
		byte [] cmd = addExt(Commands.SPC_STAT_THRSH_TEMP_CPU, cpuNum);
		cmd = addExt(cmd, (byte)4);
		return (format(cmd));
	}
	
	public static double getCPUTempResetThreshFromCmd( byte [] cmd, byte cpuNum)
		throws SPCmdException
	{
		// Rebuilds the reset-threshold command with the CPU number before selector 4, matching
		// getCPUTempResetThreshCmd.
		byte [] dotCmd = addExt(Commands.SPC_STAT_THRSH_TEMP_CPU, cpuNum);
		dotCmd = addExt(dotCmd, (byte)4);
		try {
			return(getValueFromTemperatureReadCmd(cmd, dotCmd));
		} catch (DataInvalidException dix) {
			return UNKNOWN_DBL;
		} 				
	}	

	/**
     * Retrieves the DASD temperature command.
     * @param dasdNum DASD number
     * @return <code>byte[]</code> representing the command
     */
	public static byte [] getDASDTempCmd( byte dasdNum)
	    throws DataInvalidException
	{
		return (format(addExt(Commands.SPC_TEMP_DASD_BASE, dasdNum)));
	}
	
	/**
     * Retrieves DASD temperature from command result.
     * @param cmd <code>byte</code>[] representing the command
     * @param dasdNum DASD number
     * @return <code>double</code> DASD temperature
     */
	public static double getDASDTempFromCmd( byte [] cmd, byte dasdNum)
		throws SPCmdException
	{
		// The dasdNum must match the one used in getDASDTempCmd, or the reply is rejected as a
		// different command.
		byte [] dotCmd = addExt(Commands.SPC_TEMP_DASD_BASE, dasdNum);
		try {
			return(getValueFromTemperatureReadCmd(cmd, dotCmd));
		} catch (DataInvalidException dix) {
			return UNKNOWN_DBL;
		}	
	}
	/* DASD temperature threshold commands                          */
    /* HARD THRESHOLD */
	
	/**
     * Returns hard DASD threshold command. Does not include DASD number.
     * @return <code>byte[]</code> hard threshold command
     */
	public static byte [] getDASDTempHardThreshCmd()
	throws DataInvalidException
	{
		// The no-argument DASD form appends only the selector (1 for hard). Its reply must be
		// parsed with the no-argument FromCmd, not the int overload, because the two build
		// different commands.
		byte [] cmd = addExt(Commands.SPC_STAT_THRSH_TEMP_DASD, (byte)1);
		return (format(cmd));
	}
	
	/**
     * Returns hard DASD threshold command. Includes DASD number.
     * @param dasdNum DASD number
     * @return <code>byte[]</code> hard threshold command
     */
    public static byte[] getDASDTempHardThreshCmd(int dasdNum) {
        byte[] cmd = Commands.SPC_STAT_THRSH_TEMP_DASD_BASE_HARD;
        // The int is narrowed to a byte, so only its low 8 bits survive. For example, 257 is sent
        // as 1, and a value above 127 reads back as negative in Java.
        cmd[DASD_BACKPLANE_OFFSET_IN_THRESHOLD_CMD] = (byte) dasdNum;
        return format(cmd);
    }

	/**
     * Retrieves DASD hard threshold. Does not include DASD number.
     * @param cmd <code>byte</code>[] representing the command
     * @return <code>double</code> the hard threshold
     */
	public static double getDASDTempHardThreshFromCmd( byte [] cmd)
		throws SPCmdException
	{
		// Must match getDASDTempHardThreshCmd() with no DASD number. A reply to the int overload's
		// command does not match here.
		byte [] dotCmd = addExt(Commands.SPC_STAT_THRSH_TEMP_DASD, (byte)1);
		try {
			return(getValueFromTemperatureReadCmd(cmd, dotCmd));
		} catch (DataInvalidException dix) {
			return UNKNOWN_DBL;
		}				
	}
	
	/**
     * Retrieves DASD hard threshold. Includes DASD number.
     * @param cmd <code>byte</code>[] representing the command
     * @param dasdNum DASD number
     * @return <code>double</code> the hard threshold
     */
    public static double getDASDTempHardThreshFromCmd(byte[] cmd, int dasdNum)
            throws SPCmdException {
        byte[] dotCmd = Commands.SPC_STAT_THRSH_TEMP_DASD_BASE_HARD;
        // This must write the same byte that getDASDTempHardThreshCmd(int) wrote for the same DASD
        // number, or sameCommand rejects the reply with CmdMismatchException.
        dotCmd[DASD_BACKPLANE_OFFSET_IN_THRESHOLD_CMD] = (byte) dasdNum;
        try {
            return getValueFromTemperatureReadCmd(cmd, dotCmd);
        } catch (DataInvalidException dix) {
            return UNKNOWN_DBL;
        }
    }
	
	/* SOFT THRESHOLD */
	
	/**
     * Returns soft DASD threshold command. Does not include DASD number.
     * @return <code>byte[]</code> soft threshold command
     */
	public static byte [] getDASDTempSoftThreshCmd()
	throws DataInvalidException
	{
		// Selector 2 marks the soft threshold. There is no DASD number in this form.
		byte [] cmd = addExt(Commands.SPC_STAT_THRSH_TEMP_DASD, (byte)2);
		return (format(cmd));
	}
	
	/**
     * Returns soft DASD threshold command. Includes DASD number.
     * @param dasdNum DASD number
     * @return <code>byte[]</code> soft threshold command
     */
    public static byte[] getDASDTempSoftThreshCmd(int dasdNum)
            throws DataInvalidException {
        byte[] cmd = Commands.SPC_STAT_THRSH_TEMP_DASD_BASE_SOFT;
        cmd[DASD_BACKPLANE_OFFSET_IN_THRESHOLD_CMD] = (byte) dasdNum;
        return format(cmd);
    }

	/**
     * Retrieves DASD soft threshhold command result, without DASD number.
     * @param cmd <code>byte</code>[] representing the command
     * @return <code>double</code> DASD soft threshold
     */
	public static double getDASDTempSoftThreshFromCmd( byte [] cmd)
		throws SPCmdException
	{
		// Pairs only with getDASDTempSoftThreshCmd() with no DASD number.
		byte [] dotCmd = addExt(Commands.SPC_STAT_THRSH_TEMP_DASD, (byte)2);
		try {
			return(getValueFromTemperatureReadCmd(cmd, dotCmd));
		} catch (DataInvalidException dix) {
			return UNKNOWN_DBL;
		}				
	}	
	
	/**
     * Retrieves DASD soft threshold command result, including DASD number.
     * @param cmd <code>byte</code>[] representing the command
     * @param dasdNum DASD number
     * @return <code>double</code> DASD soft threshold
     */
    public static double getDASDTempSoftThreshFromCmd(byte[] cmd, int dasdNum)
            throws SPCmdException {
        byte[] dotCmd = Commands.SPC_STAT_THRSH_TEMP_DASD_BASE_SOFT;
        // Uses the same index and narrowing as the soft request builder, so the expected command
        // matches what was sent.
        dotCmd[DASD_BACKPLANE_OFFSET_IN_THRESHOLD_CMD] = (byte) dasdNum;
        try {
            return getValueFromTemperatureReadCmd(cmd, dotCmd);
        } catch (DataInvalidException dix) {
            return UNKNOWN_DBL;
        }
    }

	
    /* WARN THRESHOLD */
	
	/**
     * Returns DASD warn threshold command. Does not include DASD number.
     * @return <code>byte[]</code> warn threshold command
     */
	public static byte [] getDASDTempWarnThreshCmd()
	throws DataInvalidException
	{
		// Selector 3 marks the warn threshold. There is no DASD number in this form.
		byte [] cmd = addExt(Commands.SPC_STAT_THRSH_TEMP_DASD, (byte)3);
		return (format(cmd));
	}
	
	/**
     * Returns DASD warn threshold command. Includes DASD number.
     * @param dasdNum DASD number
     * @return <code>byte[]</code> warn threshold command
     */
    public static byte[] getDASDTempWarnThreshCmd(int dasdNum) {
        byte[] cmd = Commands.SPC_STAT_THRSH_TEMP_DASD_BASE_WARN;
        cmd[DASD_BACKPLANE_OFFSET_IN_THRESHOLD_CMD] = (byte) dasdNum;
        return format(cmd);
    }

	/**
     * Retrieves DASD warn threshold command result, without DASD number.
     * @param cmd <code>byte</code>[] representing the command
     * @return <code>double</code> DASD warn threshold
     */
	public static double getDASDTempWarnThreshFromCmd( byte [] cmd)
		throws SPCmdException
	{
		// Pairs only with getDASDTempWarnThreshCmd() with no DASD number.
		byte [] dotCmd = addExt(Commands.SPC_STAT_THRSH_TEMP_DASD, (byte)3);
		try {
			return(getValueFromTemperatureReadCmd(cmd, dotCmd));
		} catch (DataInvalidException dix) {
			return UNKNOWN_DBL;
		} 				
	}
	
	/**
     * Retrieves DASD warn threshold command result, including DASD number.
     * @param cmd <code>byte</code>[] representing the command
     * @param dasdNum DASD number
     * @return <code>double</code> DASD warn threshold
     */
    public static double getDASDTempWarnThreshFromCmd(byte[] cmd, int dasdNum)
            throws SPCmdException {
        byte[] dotCmd = Commands.SPC_STAT_THRSH_TEMP_DASD_BASE_WARN;
        // Uses the same index and narrowing as the warn request builder, so the expected command
        // matches what was sent.
        dotCmd[DASD_BACKPLANE_OFFSET_IN_THRESHOLD_CMD] = (byte) dasdNum;
        try {
            return getValueFromTemperatureReadCmd(cmd, dotCmd);
        } catch (DataInvalidException dix) {
            return UNKNOWN_DBL;
        }
    }

	
	/* RESET THRESHOLD */
	
	/**
     * Returns DASD reset threshold command. Does not include DASD number.
     * @return <code>byte[]</code> reset threshold command
     */
	public static byte [] getDASDTempResetThreshCmd()
	throws DataInvalidException
	{
		// Selector 4 marks the reset threshold. There is no DASD number in this form.
		byte [] cmd = addExt(Commands.SPC_STAT_THRSH_TEMP_DASD, (byte)4);
		return (format(cmd));
	}

    /**
     * Returns DASD reset threshold command. Includes DASD number.
     * @param dasdNum DASD number
     * @return <code>byte[]</code> reset threshold command
     */
    public static byte[] getDASDTempResetThreshCmd(int dasdNum) {
        byte[] cmd = Commands.SPC_STAT_THRSH_TEMP_DASD_BASE_RESET;
        cmd[DASD_BACKPLANE_OFFSET_IN_THRESHOLD_CMD] = (byte) dasdNum;
        return format(cmd);
    }

	/**
     * Retrieves DASD reset threshold. Does not include DASD number.
     * @param cmd <code>byte</code>[] reset threshold command
     * @return <code>double</code> the reset threshold
     */
	public static double getDASDTempResetThreshFromCmd( byte [] cmd)
		throws SPCmdException
	{
		// Pairs only with getDASDTempResetThreshCmd() with no DASD number.
		byte [] dotCmd = addExt(Commands.SPC_STAT_THRSH_TEMP_DASD, (byte)4);
		try {
			return(getValueFromTemperatureReadCmd(cmd, dotCmd));
		} catch (DataInvalidException dix) {
			return UNKNOWN_DBL;
		} 				
	}	
	
	/**
     * Retrieves DASD reset threshold. Includes DASD number.
     * @param cmd <code>byte</code>[] reset threshold command
     * @param dasdNum DASD number
     * @return <code>double</code> the reset threshold
     */
    public static double getDASDTempResetThreshFromCmd(byte[] cmd, int dasdNum)
            throws SPCmdException {
        byte[] dotCmd = Commands.SPC_STAT_THRSH_TEMP_DASD_BASE_RESET;
        // Uses the same index and narrowing as the reset request builder, so the expected command
        // matches what was sent.
        dotCmd[DASD_BACKPLANE_OFFSET_IN_THRESHOLD_CMD] = (byte) dasdNum;
        try {
            return getValueFromTemperatureReadCmd(cmd, dotCmd);
        } catch (DataInvalidException dix) {
            return UNKNOWN_DBL;
        }
    }

	public static byte [] getPSTempCmd( byte psNum)
	throws DataInvalidException
	{
		return (format(addExt(Commands.SPC_TEMP_POWER_BASE, psNum)));
	}
	
	public static double getPSTempFromCmd( byte [] cmd, byte psNum)
		throws SPCmdException
	{
		// The psNum must match the one used in getPSTempCmd, or the reply is rejected as a
		// different command.
		byte [] dotCmd = addExt(Commands.SPC_TEMP_POWER_BASE, psNum);
		try {
			return(getValueFromTemperatureReadCmd(cmd, dotCmd));
		} catch (DataInvalidException dix) {
			return UNKNOWN_DBL;
		} 				
		
	}
	
	/**************** get ambient temp commands **********************/
	public static byte [] getAmbientTempCmd()
	throws DataInvalidException
	{
		return (format(Commands.SPC_TEMP_AMBIENT));
	}
	
	public static double getAmbientTempFromCmd( byte [] cmd)
		throws SPCmdException
	{
		try {
			// The base command is compared directly because no extension was added when building
			// the request.
			return(getValueFromTemperatureReadCmd(cmd, Commands.SPC_TEMP_AMBIENT));
		} catch (DataInvalidException dix) {
			return UNKNOWN_DBL;
		} 		
	}
	
	/* AMBIENT TEMPERATURE THRESHOLD COMMANDS                          */
	public static byte [] getAmbientTempHardThreshCmd()
	throws DataInvalidException
	{
		// Ambient thresholds use the same selector scheme: 1 hard, 2 soft, 3 warn, 4 reset.
		byte [] cmd = addExt(Commands.SPC_STAT_THRSH_TEMP_AMBIENT, (byte)1);
		return (format(cmd));
	}
	
	public static double getAmbientTempHardThreshFromCmd(byte [] cmd)
	throws SPCmdException
	{
		byte [] dotCmd = addExt(Commands.SPC_STAT_THRSH_TEMP_AMBIENT, (byte)1);
		try {
			return(getValueFromTemperatureReadCmd(cmd, dotCmd));	
		} catch (DataInvalidException dix) {
			return UNKNOWN_DBL;
		}	
	}
	/* SOFT THRESHOLD FOR AMBIENT TEMP */
	
	public static byte [] getAmbientTempSoftThreshCmd()
	throws DataInvalidException
	{
		byte [] cmd = addExt(Commands.SPC_STAT_THRSH_TEMP_AMBIENT, (byte)2);
		return (format(cmd));
	}
	
	public static double getAmbientTempSoftThreshFromCmd(byte [] cmd)
	throws SPCmdException
	{
		byte [] dotCmd = addExt(Commands.SPC_STAT_THRSH_TEMP_AMBIENT, (byte)2);
		try {
			return(getValueFromTemperatureReadCmd(cmd, dotCmd));
		} catch (DataInvalidException dix) {
			return UNKNOWN_DBL;
		}
	}
	/* WARN THRSHOLD FOR AMBIENT TEMP */
	
	public static byte [] getAmbientTempWarnThreshCmd()
	throws DataInvalidException
	{
		byte [] cmd = addExt(Commands.SPC_STAT_THRSH_TEMP_AMBIENT, (byte)3);
		return (format(cmd));
	}
	
	public static double getAmbientTempWarnThreshFromCmd(byte [] cmd)
	throws SPCmdException
	{
		byte [] dotCmd = addExt(Commands.SPC_STAT_THRSH_TEMP_AMBIENT, (byte)3);
		try {
			return(getValueFromTemperatureReadCmd(cmd, dotCmd));
		} catch (DataInvalidException dix) {
			return UNKNOWN_DBL;
		}		
	}
	/* RESET THRESHOLD FOR AMBIENT TEMP */
	
	public static byte [] getAmbientTempResetThreshCmd()
	throws DataInvalidException
	{
		byte [] cmd = addExt(Commands.SPC_STAT_THRSH_TEMP_AMBIENT, (byte)4);
		return (format(cmd));
	}
	
	public static double getAmbientTempResetThreshFromCmd(byte [] cmd)
	throws SPCmdException
	{
		byte [] dotCmd = addExt(Commands.SPC_STAT_THRSH_TEMP_AMBIENT, (byte)4);
		try {
			return(getValueFromTemperatureReadCmd(cmd, dotCmd));
		} catch (DataInvalidException dix) {
			return UNKNOWN_DBL;
		}		
	}
	
	
	/**************** get center temp commands **********************/
	public static byte [] getCenterTempCmd()
	throws DataInvalidException
	{
		return (format(Commands.SPC_TEMP_PLANAR_CENTER));
	}
	
	public static double getCenterTempFromCmd( byte [] cmd)
		throws SPCmdException
	{
		try {
			return(getValueFromTemperatureReadCmd(cmd, Commands.SPC_TEMP_PLANAR_CENTER));
		} catch (DataInvalidException dix) {
			return UNKNOWN_DBL;
		} 		
	}
	/* HARD THRESHOLD FOR CENTER TEMP */
	
	public static byte [] getCenterTempHardThreshCmd()
	throws DataInvalidException
	{
		// Center thresholds use the same selector scheme: 1 hard, 2 soft, 3 warn, 4 reset.
		byte [] cmd = addExt(Commands.SPC_STAT_THRSH_TEMP_CNTR, (byte)1);
		return (format(cmd));
	}
	
	public static double getCenterTempHardThreshFromCmd(byte [] cmd)
	throws SPCmdException
	{
		byte [] dotCmd = addExt(Commands.SPC_STAT_THRSH_TEMP_CNTR, (byte)1);
		try {
			return(getValueFromTemperatureReadCmd(cmd, dotCmd));
		} catch (DataInvalidException dix) {
			return UNKNOWN_DBL;
		}
	}
	
	/* SOFT THRESHOLD FOR CENTER TEMP */
	
	public static byte [] getCenterTempSoftThreshCmd()
	throws DataInvalidException
	{
		byte [] cmd = addExt(Commands.SPC_STAT_THRSH_TEMP_CNTR, (byte)2);
		return (format(cmd));
	}
	
	public static double getCenterTempSoftThreshFromCmd(byte [] cmd)
	throws SPCmdException
	{
		byte [] dotCmd = addExt(Commands.SPC_STAT_THRSH_TEMP_CNTR, (byte)2);
		try {
			return(getValueFromTemperatureReadCmd(cmd, dotCmd));
		} catch (DataInvalidException dix) {
			return UNKNOWN_DBL;
		}
	}
	
	/* WARN THRESHOLD FOR CENTER TEMP */
	
	public static byte [] getCenterTempWarnThreshCmd()
	throws DataInvalidException
	{
		byte [] cmd = addExt(Commands.SPC_STAT_THRSH_TEMP_CNTR, (byte)3);
		return (format(cmd));
	}
	
	public static double getCenterTempWarnThreshFromCmd(byte [] cmd)
	throws SPCmdException
	{
		byte [] dotCmd = addExt(Commands.SPC_STAT_THRSH_TEMP_CNTR, (byte)3);
		try {
			return(getValueFromTemperatureReadCmd(cmd, dotCmd));
		} catch (DataInvalidException dix) {
			return UNKNOWN_DBL;
		}
	}
	
	/* RESET THRESHOLD FOR CENTER TEMP */
	
	public static byte [] getCenterTempResetThreshCmd()
	throws DataInvalidException
	{
		byte [] cmd = addExt(Commands.SPC_STAT_THRSH_TEMP_CNTR, (byte)4);
		return (format(cmd));
	}
	
	public static double getCenterTempResetThreshFromCmd(byte [] cmd)
	throws SPCmdException
	{
		byte [] dotCmd = addExt(Commands.SPC_STAT_THRSH_TEMP_CNTR, (byte)4);
		try {
			return(getValueFromTemperatureReadCmd(cmd, dotCmd));
		} catch (DataInvalidException dix) {
			return UNKNOWN_DBL;
		}
	}
	
	
	/**************** get service processor (ASM) temp commands **********************/
	public static byte [] getSPTempCmd()
	throws DataInvalidException
	{
		return (format(Commands.SPC_TEMP_PLANAR_WISEMAN));
	}
	
	public static double getSPTempFromCmd( byte [] cmd)
		throws SPCmdException
	{
		try {
			return(getValueFromTemperatureReadCmd(cmd, Commands.SPC_TEMP_PLANAR_WISEMAN));
		} catch (DataInvalidException dix) {
			return UNKNOWN_DBL;
		} 		
	}
	/* HARD THRESHOLD FOR SERVICE PROCESSOR TEMPERATURE */
	
	
	public static byte [] getSPTempHardThreshCmd()
	throws DataInvalidException
	{
		// Service processor thresholds use the same selector scheme: 1 hard, 2 soft, 3 warn, 4
		// reset.
		byte [] cmd = addExt(Commands.SPC_STAT_THRSH_TEMP_ASM, (byte)1);
		return (format(cmd));
	}
	
	public static double getSPTempHardThreshFromCmd(byte [] cmd)
	throws SPCmdException
	{
		byte [] dotCmd = addExt(Commands.SPC_STAT_THRSH_TEMP_ASM, (byte)1);
		try {
			return(getValueFromTemperatureReadCmd(cmd, dotCmd));
		} catch (DataInvalidException dix) {
			return UNKNOWN_DBL;
		}
	}
	
	/* SOFT THRESHOLD FOR SERVICE PROCESSOR TEMPERATURE */
	
	public static byte [] getSPTempSoftThreshCmd()
	throws DataInvalidException
	{
		byte [] cmd = addExt(Commands.SPC_STAT_THRSH_TEMP_ASM, (byte)2);
		return (format(cmd));
	}
	
	public static double getSPTempSoftThreshFromCmd(byte [] cmd)
	throws SPCmdException
	{
		byte [] dotCmd = addExt(Commands.SPC_STAT_THRSH_TEMP_ASM, (byte)2);
		try {	
			return(getValueFromTemperatureReadCmd(cmd, dotCmd));
		} catch (DataInvalidException dix) {
			return UNKNOWN_DBL;
		}
	}
	
	/* WARN THRESHOLD FOR SERVICE PROCESSOR TEMPERATURE */
	
	public static byte [] getSPTempWarnThreshCmd()
	throws DataInvalidException
	{
		byte [] cmd = addExt(Commands.SPC_STAT_THRSH_TEMP_ASM, (byte)3);
		return (format(cmd));
	}
	
	public static double getSPTempWarnThreshFromCmd(byte [] cmd)
	throws SPCmdException
	{
		byte [] dotCmd = addExt(Commands.SPC_STAT_THRSH_TEMP_ASM, (byte)3);
		try {
			return(getValueFromTemperatureReadCmd(cmd, dotCmd));
		} catch (DataInvalidException dix) {
			return UNKNOWN_DBL;
		}
	}
	
	/* RESET THRESHOLD FOR SERVICE PROCESSOR TEMPERATURE */
	
	public static byte [] getSPTempResetThreshCmd()
	throws DataInvalidException
	{
		byte [] cmd = addExt(Commands.SPC_STAT_THRSH_TEMP_ASM, (byte)4);
		return (format(cmd));
	}
	
	public static double getSPTempResetThreshFromCmd(byte [] cmd)
	throws SPCmdException
	{
		byte [] dotCmd = addExt(Commands.SPC_STAT_THRSH_TEMP_ASM, (byte)4);
		try {
			return(getValueFromTemperatureReadCmd(cmd, dotCmd));
		} catch (DataInvalidException dix) {
			return UNKNOWN_DBL;
		}
	}
	/************* CPU area temperature command ********************/
	public static byte [] getCPUAreaTemperatureCmd()
	{
		return (format(Commands.SPC_TEMP_PLANAR_CPU_AREA));
	}
	
	/**
	 * Unlike the other readers, this does not catch DataInvalidException. An invalid reply throws
	 * to the caller instead of yielding UNKNOWN_DBL.
	 */
	public static double getCPUAreaTemperatureFromCmd ( byte [] results )
		throws SPException
	{
		return (getValueFromTemperatureReadCmd(results, Commands.SPC_TEMP_PLANAR_CPU_AREA));
	}
	
	public static byte [] getPCIAreaTemperatureCmd()
	{
		return (format(Commands.SPC_TEMP_PLANAR_PCI_AREA));
	}
	
	/**
	 * An invalid reply throws here too, with no UNKNOWN_DBL fallback.
	 */
	public static double getPCIAreaTemperatureFromCmd ( byte [] results )
		throws SPException
	{
		return (getValueFromTemperatureReadCmd(results, Commands.SPC_TEMP_PLANAR_PCI_AREA));
	}
	
	/****************** AREA TEMP THRESHOLDS ********************/
	/* PCI AREA THRESHOLDS */
	public static byte [] getPCIAreaTempHardThreshCmd()
	throws DataInvalidException
	{
		// PCI area thresholds use the same selector scheme: 1 hard, 2 soft, 3 warn, 4 reset.
		byte [] cmd = addExt(Commands.SPC_STAT_THRSH_TEMP_PCIAREA, (byte)1);
		return (format(cmd));
	}
	
	public static double getPCIAreaTempHardThreshFromCmd(byte [] cmd)
	throws SPCmdException
	{
		byte [] dotCmd = addExt(Commands.SPC_STAT_THRSH_TEMP_PCIAREA, (byte)1);
		try {				
			return(getValueFromTemperatureReadCmd(cmd, dotCmd));
		} catch (DataInvalidException dix) {
			return UNKNOWN_DBL;
		}
	}
	
	/* SOFT THRESHOLD FOR PCI AREA */
	
	public static byte [] getPCIAreaTempSoftThreshCmd()
	throws DataInvalidException
	{
		byte [] cmd = addExt(Commands.SPC_STAT_THRSH_TEMP_PCIAREA, (byte)2);
		return (format(cmd));
	}
	
	public static double getPCIAreaTempSoftThreshFromCmd(byte [] cmd)
	throws SPCmdException
	{
		byte [] dotCmd = addExt(Commands.SPC_STAT_THRSH_TEMP_PCIAREA, (byte)2);
		try {
			return(getValueFromTemperatureReadCmd(cmd, dotCmd));
		} catch (DataInvalidException dix) {
			return UNKNOWN_DBL;
		}
	}
	
	/* WARN THRESHOLD FOR PCI AREA */
	
	public static byte [] getPCIAreaTempWarnThreshCmd()
	throws DataInvalidException
	{
		byte [] cmd = addExt(Commands.SPC_STAT_THRSH_TEMP_PCIAREA, (byte)3);
		return (format(cmd));
	}
	
	public static double getPCIAreaTempWarnThreshFromCmd(byte [] cmd)
	throws SPCmdException
	{
		byte [] dotCmd = addExt(Commands.SPC_STAT_THRSH_TEMP_PCIAREA, (byte)3);
		try {
			return(getValueFromTemperatureReadCmd(cmd, dotCmd));
		} catch (DataInvalidException dix) {
			return UNKNOWN_DBL;
		}
	}
	
	/* RESET THRESHOLD FOR PCI AREA */
	
	public static byte [] getPCIAreaTempResetThreshCmd()
	throws DataInvalidException
	{
		byte [] cmd = addExt(Commands.SPC_STAT_THRSH_TEMP_PCIAREA, (byte)4);
		return (format(cmd));
	}
	
	public static double getPCIAreaTempResetThreshFromCmd(byte [] cmd)
	throws SPCmdException
	{
		byte [] dotCmd = addExt(Commands.SPC_STAT_THRSH_TEMP_PCIAREA, (byte)4);
		try {
			return(getValueFromTemperatureReadCmd(cmd, dotCmd));
		} catch (DataInvalidException dix) {
			return UNKNOWN_DBL;
		}
	}
	
	/************* I/O area temperature command ********************/
	public static byte [] getIOAreaTemperatureCmd()
	{
		return (format(Commands.SPC_TEMP_PLANAR_IO_AREA));
	}
	
	/**
	 * An invalid reply throws with no UNKNOWN_DBL fallback, as with the other area readers.
	 */
	public static double getIOAreaTemperatureFromCmd ( byte [] results )
		throws SPException
	{
		return (getValueFromTemperatureReadCmd(results, Commands.SPC_TEMP_PLANAR_IO_AREA));
	}
	
	/************* MEM area temperature command ********************/
	public static byte [] getMemAreaTemperatureCmd()
	{
		return (format(Commands.SPC_TEMP_PLANAR_MEM_AREA));
	}
	
	/**
	 * An invalid reply throws with no UNKNOWN_DBL fallback, as with the other area readers.
	 */
	public static double getMemAreaTemperatureFromCmd ( byte [] results )
		throws SPException
	{
		return (getValueFromTemperatureReadCmd(results, Commands.SPC_TEMP_PLANAR_MEM_AREA));
	}
}
