package com.ibm.sysmgt.lib.protocol.dotcommand.system;

import com.ibm.sysmgt.lib.comm.SPCmdBase;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPCmdException;
import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.protocol.dotcommand.SupportedCommands;
import com.ibm.sysmgt.lib.system.component.PowerSupplyProviderInterface;
import com.ibm.util.debug.ASMLog;

public class PowerSupplyProvider implements PowerSupplyProviderInterface {

	private SPCmdBase spComm 			= null;
	private SupportedCommands cmds 		= null;
	/**
	 * Zero means not yet read; the count is cached on the first nonzero result.
	 */
	private int pMaxPS					= 0;

	public PowerSupplyProvider(DCCommSession session) {
		this.spComm = session.getBase();
		this.cmds = session.getSupportedCommands();
	}

	/**
	 * Return the number of power supply possible
	 * 
	 */
	public int numberOfPSPossible()
	throws SPException {

		// Without supported command data the supply count cannot be found.
		if (cmds == null) {
			throw new CmdUnsupportedException();
		}

		if (pMaxPS == 0) {

			if (cmds.isSupportedSubCommand(Commands.SPC_STAT_VPD_PS_BASE)) {
				pMaxPS = cmds.getNumberChildEntries(Commands.SPC_STAT_VPD_PS_BASE);
			} else {
				ASMLog.error.println("PowerSupplyProvider.numberOfPSPossible(): Unsupported command.");
				throw new CmdUnsupportedException();
			}

		}

		return pMaxPS;

	}

	/**
	 *	Returns whether each PS is installed.
	 */
	public boolean [] PSInstalled()
	throws SPException {

		boolean [] results = new boolean [numberOfPSPossible()];

		// Initialize all supplies as not installed
		for (int x=0; x<numberOfPSPossible(); x++) { results[x]=false; }

		if (numberOfPSPossible()==0) { return results; }

		// The first supply is always reported installed when at least one is possible, without
		// querying it.
		results[0] = true;	// there is always at least one

		if (numberOfPSPossible()==1) { return results; }

		// If there is more than one, the second is assumed to be the redundant one.

		try {
			// Only the second supply is checked, through the redundancy status; supplies past
			// index 1 always stay false.
			if (redundantPSActive())
				results[1] = true;
		} catch (CmdUnsupportedException cmdE) {
			// Redundant PS status is not available on this system
			ASMLog.error.println("PowerSupplyProvider.PSInstalled(): Cannot tell if redundant PS is active.");
		}

		return results;

	}

	/**
	 * Returns whether a redundant Power Supply is active and installed (only really makes
	 * sense for systems with two power supplies)
	 * 
	 * Note:  Throws CmdUnsupportedException if the command is not supported.
	 * 
	 * @return true if a redundant Power Supply is active (implies one is installed).
	 * @throws SPException
	 */
	public boolean redundantPSActive() throws SPException {

		try {

			byte[] cmd = ComponentFormatter.getPSRedundantCmd();
			
			cmd = spComm.sendCommand(cmd);
	
			return ComponentFormatter.getPSRedundantFromCmd(cmd);

		} catch (SPCommException comE) {
			
			ASMLog.error.println("PowerSupplyProvider.redundantPSActive() failed with exception = " + comE);
			
			throw comE;
			
		} catch (SPCmdException cmdE) {
			
			ASMLog.error.println("PowerSupplyProvider.redundantPSActive() failed with exception = " + cmdE);
			
			throw cmdE;
			
		}
	}
}
