package com.ibm.sysmgt.lib.protocol.dotcommand.system;

import com.ibm.sysmgt.lib.comm.SPCmdBase;
import com.ibm.sysmgt.lib.exception.CmdDeviceNotAvailableException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.protocol.dotcommand.SupportedCommands;
import com.ibm.sysmgt.lib.system.power.FuelGaugeProviderInterface;
import com.ibm.util.debug.ASMLog;

/**
 * Talks to the service processor through a dot-command session and caches the power supply status
 * and capacity after the first successful read.
 */
public class FuelGaugeProvider implements FuelGaugeProviderInterface {

	protected DCCommSession session = null;
	protected SPCmdBase spComm;

	/**
	 * Holds either the raw status from the formatter or, once formatted, the three-byte form
	 * {available bits, failed bits, capacity}.
	 */
	protected byte [] powerSupplyStatus = null; // used to keep track of the status data
	/**
	 * Set before the status command is sent and cleared again when the read fails, so a failed
	 * read is retried and later callers see the cached result.
	 */
	protected boolean  powerSupplyStatusChecked = false;

	/**
	 * Becomes false only when the status read reports the device not available; after that every
	 * status read throws CmdUnsupportedException.
	 */
	protected boolean powerSupplySupported = true; // init to the assumption that it is supported

	/**
	 * Zero means not yet known, so rPowerSupplyCapacity() keeps querying until a nonzero value is
	 * obtained.
	 */
	protected int powerSupplyCapacity = 0;

	// ------------------------------------------------------------
	//
	// Public Methods
	//
	// ------------------------------------------------------------

	public boolean wMaximumCurrentStatus()
	throws SPException {

		// The true flag selects the write form of the maximum current command; the read form uses
		// false.
		byte [] cmd = FuelGaugeFormatter.getMaximumCurrentStatusCmd(true);

		CommandFormatter.printCmdOn(ASMLog.verbose,cmd);
		cmd = session.getBase().sendCommand(cmd);
		CommandFormatter.printCmdOn(ASMLog.verbose,cmd);

		return CommandFormatter.validate(cmd);

	}

	/**
	 *	This library routine provides fuelgauge power state information.  The information is formatted in the
	 *	following three-byte format:
	 *
	 *		Byte 0 - list of available (fuelgauge "good") PS's
	 *		Byte 1 - list of failed (fuelgauge "not good") PS's
	 *		Byte 2 - number of PS's supported
	 *
	 *	<p>Each bit in bytes 0 & 1 maps to a power supply.  The result is read once and cached.
	 */
	public byte [] rPowerSupplyStatus()
	throws SPException {
		String logPrefix = "LIB - SVR -- FuelGaugeProvider.rPowerSupplyStatus() ";

		if ( powerSupplyStatusChecked) {
			if ( powerSupplySupported) {
				return powerSupplyStatus;
			}
			else {
				throw new CmdUnsupportedException();
			}
		}
		
		// Marked before sending so the nested rPowerSupplyCapacity() call below does not re-enter
		// this method.
		powerSupplyStatusChecked = true;

		byte [] cmd = FuelGaugeFormatter.getPowerSupplyStatusCmd();
		
		try {
		    cmd = session.getBase().sendCommand(cmd);
		    powerSupplyStatus = FuelGaugeFormatter.getPowerSupplyStatusFromCmd(cmd);
		    ASMLog.verbose.println(logPrefix + "got the status");
		}
		catch(CmdDeviceNotAvailableException e) {
		    powerSupplySupported = false;
		    throw new CmdUnsupportedException();
		}
		catch(SPException e) {
		    // A failed read is not cached, so the next call sends the status command again.
		    powerSupplyStatusChecked = false;
		    throw e;
		}
		
		int max;
		
		try {
		    // Capacity becomes byte 2 of the formatted status; when it cannot be found the status
		    // still returns, with 8 as the count.
		    max = rPowerSupplyCapacity();
		}
		catch(CmdUnsupportedException cue) {
		    // could not get capacity?  Just set it to eight
		    max = 8;
		    ASMLog.verbose.println(logPrefix + "cannot get PS capacity, setting to 8");
		    cue.printStackTrace(ASMLog.verbose);
		}

		// Only responses with at least two bytes are reformatted; a shorter or null status is
		// cached and returned as is.
		if ( powerSupplyStatus != null && powerSupplyStatus.length > 1) {
		    ASMLog.verbose.println(logPrefix + "formatting byte array");
		    byte [] rv = new byte[3];
		    rv[0] = powerSupplyStatus[0];
		    rv[1] = powerSupplyStatus[1];
		    // Capacity above 127 wraps to a negative byte, for example 200 becomes -56.
		    rv[2] = (byte)max;
		    powerSupplyStatus = rv;
		    return rv;
		}
		else {
		    ASMLog.verbose.println(logPrefix + "returning what we've got");
		    return powerSupplyStatus;
		}
	}

	/**
	 * For each entry in the array, return whether or not that power supply is available.
	 * For this to work, rPowerSupplyStatus() and rPowerSupplyCapacity() must
	 * be implemented.
	 * @return A boolean[] for each possible power supply.  A value of true means
	 * the power supply is available.
	 */
	public boolean [] getPSInstalled()
	throws SPException {
	    // The loop reads one bit per supply from a single byte, so only the first eight supplies
	    // can be reported; a capacity above 8 runs the mask to zero, or to the sign bit, which
	    // then matches any byte with bit 7 set.
	    int max = rPowerSupplyCapacity();
	    byte mask = 0x01;
	    boolean [] results = new boolean[max]; 
	    byte [] data = rPowerSupplyStatus();
	    
	    for(int i=0; i<max; i++) {
		if((data[0] & mask) == mask)
		    results[i] = true;
		else
		    results[i] = false;
		
		// Bit i of byte 0 maps to supply i, for example byte 0 = 0x05 marks supplies 0 and 2
		// installed.
		mask <<= 1;
	    }
	    
	    return results;
	}
	
	/**
	 * For each entry in the array, return whether or not the corresponding
	 * power supply has failed.
	 * @return boolean[] each entry corresponds to a power supply.  A value
	 * of true means that power supply has failed.
	 */
	public boolean [] getPSFailed()
	throws SPException {
	    int max = rPowerSupplyCapacity();
	    byte mask = 0x01;
	    boolean [] results = new boolean[max]; 
	    byte [] data = rPowerSupplyStatus();
	    
	    for(int i=0; i<max; i++) {
		// Same bit layout as getPSInstalled(), but read from byte 1, the failed list.
		if((data[1] & mask) == mask)
		    results[i] = true;
		else
		    results[i] = false;
		
		mask <<= 1;
	    }
	    
	    return results;
	}
	
	/**
	 *	This library routine provides the voltage fault (non-fuelgauge/non-redundancy fault) status.
	 *	Only one voltage fault can be reported at a time.
	 *
	 *	<p>Returns the code for the fault.
	 */
	public byte rVoltageFaultStatus()
	throws SPException {

		byte [] cmd = FuelGaugeFormatter.getVoltageFaultStatusCmd();
		CommandFormatter.printCmdOn(ASMLog.verbose,cmd);
		cmd = session.getBase().sendCommand(cmd);
		CommandFormatter.printCmdOn(ASMLog.verbose,cmd);

		return FuelGaugeFormatter.getVoltageFaultStatusFromCmd(cmd);

	}

	/**
	 *	This library routine provides redundancy status to see if the power subsystem has redundancy.
	 *
  	 *	@return	boolean true if redundant
	 */
	public boolean rRedundancyStatus()
	throws SPException {

		byte [] cmd = FuelGaugeFormatter.getRedundancyStatusCmd();
		CommandFormatter.printCmdOn(ASMLog.verbose,cmd);
		cmd = session.getBase().sendCommand(cmd);
		CommandFormatter.printCmdOn(ASMLog.verbose,cmd);

		return FuelGaugeFormatter.getRedundancyStatusFromCmd(cmd);

	}

	/**
	 *	This library routine reads the maximum current status.
	 */
	public double [] rMaximumCurrentStatus()
	throws SPException {
		byte [] cmd = FuelGaugeFormatter.getMaximumCurrentStatusCmd(false);
		CommandFormatter.printCmdOn(ASMLog.verbose,cmd);
		cmd = session.getBase().sendCommand(cmd);
		CommandFormatter.printCmdOn(ASMLog.verbose,cmd);

		return FuelGaugeFormatter.getMaximumCurrentStatusFromCmd(cmd);
	}

	/**
	 * This library routine reads the average current status for the power supplies.
	 */
	public double [] rAverageCurrentStatus() throws SPException {
		
		byte [] cmd = FuelGaugeFormatter.getAverageCurrentStatusCmd();
		CommandFormatter.printCmdOn(ASMLog.verbose,cmd);
		cmd = session.getBase().sendCommand(cmd);
		CommandFormatter.printCmdOn(ASMLog.verbose,cmd);
		
		return FuelGaugeFormatter.getAverageCurrentStatusFromCmd(cmd);
	}

	/**
	 *	Determines how many PS are not faulty.
	 *
	 *	<p><b>Note:</b>This method will throw <code>DataInvalidException</code> if no power
	 *	supply status data is available.
	 */
	public int numberOfAvailablePS()
	throws SPException {

		// Loads the cache on first use; if the status read throws, the exception propagates from
		// here.
		if ( ! powerSupplyStatusChecked) {
			rPowerSupplyStatus();
		}
		
		if ( null==powerSupplyStatus) {
			throw new DataInvalidException();
		}

		return FuelGaugeFormatter.getNumberAvailablePSFromPowerSupplyStatusData(powerSupplyStatus);

	}

	/**
	 *	Determines how many PS are faulty.
	 *
	 *	<p><b>Note:</b>This method will throw <code>DataInvalidException</code> if no power
	 *	supply status data is available.
	 */
	public int numberOfFailedPS()
	throws SPException {

		if ( ! powerSupplyStatusChecked) {
			rPowerSupplyStatus();
		}

		if ( null==powerSupplyStatus) {
			throw new DataInvalidException();
		}

		return FuelGaugeFormatter.getNumberFailedPSFromPowerSupplyStatusData(powerSupplyStatus);

	}

	/**
	 *	This library routine provides the system low fuel threshold value.
 	 */
	public int rLowFuelThreshold()
	throws SPException {

		byte [] cmd = FuelGaugeFormatter.getLowFuelThresholdCmd();
		cmd = session.getBase().sendCommand(cmd);

		return FuelGaugeFormatter.getLowFuelThresholdFromCmd(cmd);

	}

	public int rPowerSupplyCapacity()
	throws SPException {
	    String logPrefix = "LIB - SVR -- FuelGaugeProvider.rPowerSupplyCapacity() ";

		// Status is read first, which itself asks for the capacity, so the first call usually
		// fills powerSupplyCapacity through that nested call.
		if ( ! powerSupplyStatusChecked) {
			rPowerSupplyStatus();
		}

		if ( 0==powerSupplyCapacity) {

		    ASMLog.verbose.println(logPrefix + "entered");
		    
			// The dot command is tried first; the count of PS VPD entries among the supported
			// commands is the fallback.
			try {
			    ASMLog.verbose.println(logPrefix + " first try");
	    		powerSupplyCapacity = getPowerSupplyCapacityByDotCmd();
	    		return powerSupplyCapacity;
			} catch (CmdUnsupportedException cue) {
			    cue.printStackTrace(ASMLog.verbose);
				try {
				    ASMLog.verbose.println(logPrefix + " second try");
		    		powerSupplyCapacity = getPowerSupplyCapacityBySupportedVPDRead();
		    		return powerSupplyCapacity;
				} catch (CmdUnsupportedException cue2) {
				    cue2.printStackTrace(ASMLog.verbose);
					// Both sources failed; capacity stays zero, so the next call tries both again.
					throw new CmdUnsupportedException("Can not determine capacity. ");
				}
			}

		}
		return powerSupplyCapacity;
	}

	/**
	 *	This library routine provides the number of power supplies required for the system to operate
	 *	fully.
	 */
	public int rPowerSuppliesRequired()
	throws SPException {

		byte [] cmd = FuelGaugeFormatter.getPowerSupplyRequiredCmd();
		cmd = session.getBase().sendCommand(cmd);

		return FuelGaugeFormatter.getPowerSupplyRequiredFromCmd(cmd);

	}

	/**
	 *	This library routine provides the maximum power possible with all available power supply
	 *	resources.
	 */
	public int rMaxPowerPossible()
	throws SPException {

		byte [] cmd = FuelGaugeFormatter.getMaxAvailablePowerCmd();
		cmd = session.getBase().sendCommand(cmd);

		return FuelGaugeFormatter.getMaxAvailablePowerFromCmd(cmd);

	}

	/**
	 *	This library routine determines if the system is currently in a low fuel state.
	 *
 	 *	@return	boolean true if in low fuel condition
	 */
	public boolean rInLowFuelState()
	throws SPException {

		byte [] cmd = FuelGaugeFormatter.getInLowFuelStateCmd();
		cmd = session.getBase().sendCommand(cmd);

		return FuelGaugeFormatter.getInLowFuelStateFromCmd(cmd);

	}

	/**
	 *	This library routine determines if the system has encountered an over current state.
	 *
 	 *	@return	boolean true if the system encountered an over current state
	 */
	public boolean rInOverCurrentState()
	throws SPException {

		byte [] cmd = FuelGaugeFormatter.getInOverCurrentStateCmd();
		cmd = session.getBase().sendCommand(cmd);

		return FuelGaugeFormatter.getInOverCurrentStateFromCmd(cmd);

	}

	/**
	 *	This library routine reads the redundant power supply status.
	 */
	public boolean rRedundantPowerSupplyStatus()
	throws SPException {

		byte [] cmd = FuelGaugeFormatter.getRedundantPowerSupplyStatus();
		cmd = session.getBase().sendCommand(cmd);

		return FuelGaugeFormatter.getRedundantPowerSupplyStatusFromCmd(cmd);

	}

	/**
	 *	This library routine reads the redundancy monitoring setting.
	 */
	public boolean rMonitorRedundancy()
	throws SPException {

		byte [] cmd = FuelGaugeFormatter.getMonitorRedundancyCmd();
		cmd = session.getBase().sendCommand(cmd);

		return FuelGaugeFormatter.getMonitorRedundancyFromCmd(cmd);

	}

	/**
	 *	This library routine sets the redundancy monitoring setting.
	 * 
	 * 	@param enable redundancy monitoring flag
	 *	@return true if the response was valid
	 */
	public boolean wMonitorRedundancy(boolean enable)
	throws SPException {

		byte [] cmd = FuelGaugeFormatter.getMonitorRedundancyCmd(
			enable);
		boolean valid;
		cmd = session.getBase().sendCommand(cmd);
		valid= CommandFormatter.validate(cmd);
		
		return valid;
	}

	// ------------------------------------------------------------
	//
	// Protected Methods
	//
	// ------------------------------------------------------------

	/**
	 *	Tries to get the power supply capacity by a dot command.
	 *
	 *	<p>Throws CmdUnsupportedException if not supported.
	 */
	protected int getPowerSupplyCapacityByDotCmd()
	throws SPException {

		return FuelGaugeFormatter.getPowerSupplyCapacityFromCmd(
			session.getBase().sendCommand(FuelGaugeFormatter.getPowerSupplyCapacityCmd()));

	}

	/**
	 *	Returns the number of PS VPD entries among the supported commands.  If the system
	 *	does not support any PS vpd commands, <code>CmdUnsupportedException</code> is thrown.
	 */
	protected int getPowerSupplyCapacityBySupportedVPDRead()
	throws SPException {

		int max = 0;
		SupportedCommands cmds = session.getSupportedCommands();

		if (cmds.isSupportedSubCommand(Commands.SPC_STAT_VPD_PS_BASE)) {
			// The number of child VPD entries under the PS base command is taken as the number of
			// possible supplies.
			max = cmds.getNumberChildEntries(Commands.SPC_STAT_VPD_PS_BASE);
		} else {
			ASMLog.warning.println("PowerSupplyProvider.numberOfPSPossible(): Unsupported command.");
			throw new CmdUnsupportedException();
		}
		return max;
	}

	// ------------------------------------------------------------
	//
	// Constructors
	//
	// ------------------------------------------------------------

	public FuelGaugeProvider(SPCmdBase _spComm) {
		session = new DCCommSession(_spComm);
	}

    /**
     * Only this constructor sets spComm; the other leaves it null.
     */
    public FuelGaugeProvider(DCCommSession _session) {
        session = _session;
        spComm = session.getBase();
    }

}
