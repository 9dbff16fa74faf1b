package com.ibm.sysmgt.lib.protocol.dotcommand.partition;

import com.ibm.sysmgt.lib.comm.MachineTypeModel;
import com.ibm.sysmgt.lib.comm.SPCmdBase;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.exception.SPMultiSPCmdFailedException;
import com.ibm.sysmgt.lib.partition.PartitionControlProviderInterface;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.util.debug.ASMLog;

/**
 * Provides the multi-node specific partition control commands.
 * Hermes machines use their own command variants.
 * 
 */
public class PartitionControlProvider implements PartitionControlProviderInterface {
	private SPCmdBase spComm;
	private DCCommSession session;
	
	/**
	* Creates a new instance of PartitionControlProvider.
	* 
	* @param session The communications session object used to communicate with this PartitionControlProvider object.
	* 
	* @see DCCommSession
	*/	
	public PartitionControlProvider(DCCommSession session) {
		spComm = session.getBase();
		this.session = session;
	}

	/**
	* Returns the machine type of the server.
	*/	
	private String getMachineType() throws SPException {
		// May throw SPException if the machine type cannot be read; isHermes absorbs this.
		return session.getMachineTypeModel().getType();
	}
	
	/**
	* Test whether or not the server is a Hermes.
	* 
	* @return true if the machine is a Hermes, false otherwise or if the machine type cannot be read.
	*/	
	private boolean isHermes() {
		boolean isHermes = false;
		try {
			final String machineType = getMachineType();
			if (machineType.equals(MachineTypeModel.XS_8872) || machineType.equals(MachineTypeModel.XS_8874)) {
				isHermes = true;
			}
		} catch (SPException spe) {
			// treated as not Hermes
		}
		ASMLog.verbose.println("PartitionControlProvider - isHermes = " + isHermes);
		return isHermes;
	}
	
    /**
     * Command to power off the partition.
     */
	public boolean wPartitionPowerOff() throws SPMultiSPCmdFailedException, SPException {
		byte[] cmd = null;
		
		if (isHermes()) {
			cmd = MultiNodePartitionFormatter.getHermesPartitionControlPowerOffCmd();
		} else {
			cmd = MultiNodePartitionFormatter.getPartitionControlPowerOffCmd();
		}
		
		CommandFormatter.printCmdOn(ASMLog.verbose, cmd);
		cmd = spComm.sendCommand(cmd);
		CommandFormatter.printCmdOn(ASMLog.verbose, cmd);
		
		// The reply must be parsed with the status parser that matches the command variant that
		// was sent.
		if (isHermes()) {
			return MultiNodePartitionFormatter.getHermesPartitionControlStatusFromCmd(cmd);
		} else {
			return MultiNodePartitionFormatter.getPartitionControlStatusFromCmd(cmd);
		}
	}

    /**
     * Command to shutdown and then power off the partition.
     */
	public boolean wPartitionShutdownPowerOff() throws SPMultiSPCmdFailedException, SPException {
		byte[] cmd = null;
		
		if (isHermes()) {
			cmd =  MultiNodePartitionFormatter.getHermesPartitionControlShutdownPowerOffCmd();
		} else {
			cmd =  MultiNodePartitionFormatter.getPartitionControlShutdownPowerOffCmd();
		}
		
		CommandFormatter.printCmdOn(ASMLog.verbose, cmd);
		cmd = spComm.sendCommand(cmd);
		CommandFormatter.printCmdOn(ASMLog.verbose, cmd);
		
		if (isHermes()) {
			return MultiNodePartitionFormatter.getHermesPartitionControlStatusFromCmd(cmd);
		} else {			
			return MultiNodePartitionFormatter.getPartitionControlStatusFromCmd(cmd);
		}
	}

    /**
     * Command to power on and boot the partition.
     */
	public boolean wPartitionPowerOnBoot() throws SPMultiSPCmdFailedException, SPException {
		byte[] cmd = null;
		
		if (isHermes()) {
			cmd = MultiNodePartitionFormatter.getHermesPartitionControlPowerOnBootCmd();
		} else {
			cmd = MultiNodePartitionFormatter.getPartitionControlPowerOnBootCmd();
		}
		
		CommandFormatter.printCmdOn(ASMLog.verbose, cmd);
		cmd = spComm.sendCommand(cmd);
		CommandFormatter.printCmdOn(ASMLog.verbose, cmd);
		
		if (isHermes()) {
			return MultiNodePartitionFormatter.getHermesPartitionControlStatusFromCmd(cmd);
	 	} else {
	 		return MultiNodePartitionFormatter.getPartitionControlStatusFromCmd(cmd);
	 	}
	}

    /**
     * Command to activate the partition.
     */
	public boolean wPartitionActivate() throws SPMultiSPCmdFailedException, SPException {
		byte[] cmd = null;
		
		if (isHermes()) {
			cmd = MultiNodePartitionFormatter.getHermesPartitionControlActivateCmd();
		} else {
			cmd = MultiNodePartitionFormatter.getPartitionControlActivateCmd();
		}
		
		CommandFormatter.printCmdOn(ASMLog.verbose, cmd);
		cmd = spComm.sendCommand(cmd);
		CommandFormatter.printCmdOn(ASMLog.verbose, cmd);
		
		if (isHermes()) {
			return MultiNodePartitionFormatter.getHermesPartitionControlStatusFromCmd(cmd);
	 	} else {
	 		return MultiNodePartitionFormatter.getPartitionControlStatusFromCmd(cmd);
	 	}
	}

    /**
     * Command to set standalone mode for the partition.
     */
	public boolean wPartitionStandaloneEnter() throws SPMultiSPCmdFailedException, SPException {
		byte[] cmd = null;
		
		if (isHermes()) {
			cmd =  MultiNodePartitionFormatter.getHermesPartitionControlStandaloneEnterCmd();
		} else {
			cmd =  MultiNodePartitionFormatter.getPartitionControlStandaloneEnterCmd();
		}
		
		CommandFormatter.printCmdOn(ASMLog.verbose, cmd);
		cmd = spComm.sendCommand(cmd);
		CommandFormatter.printCmdOn(ASMLog.verbose, cmd);
		
		if (isHermes()) {
			return MultiNodePartitionFormatter.getHermesPartitionControlStatusFromCmd(cmd);
	 	} else {
	 		return MultiNodePartitionFormatter.getPartitionControlStatusFromCmd(cmd);
	 	}
	}

    /**
     * Command to exit standalone mode for the partition.
     */
	public boolean wPartitionStandaloneExit() throws SPMultiSPCmdFailedException, SPException {
		byte[] cmd = null;
		
		if (isHermes()) {
			cmd = MultiNodePartitionFormatter.getHermesPartitionControlStandaloneExitCmd();
		} else {
			cmd = MultiNodePartitionFormatter.getPartitionControlStandaloneExitCmd();
		}
		
		CommandFormatter.printCmdOn(ASMLog.verbose, cmd);
		cmd = spComm.sendCommand(cmd);
		CommandFormatter.printCmdOn(ASMLog.verbose, cmd);
		
		if (isHermes()) {
			return MultiNodePartitionFormatter.getHermesPartitionControlStatusFromCmd(cmd);
	 	} else {
	 		return MultiNodePartitionFormatter.getPartitionControlStatusFromCmd(cmd);
	 	}
	}
	
    /**
     * Command to set standalone mode until reset for the partition.
     */
	public boolean wPartitionStandaloneUntilReset() throws SPMultiSPCmdFailedException, SPException {
		byte[] cmd =  MultiNodePartitionFormatter.getPartitionControlStandaloneUntilResetCmd();
		CommandFormatter.printCmdOn(ASMLog.verbose, cmd);
		cmd = spComm.sendCommand(cmd);
		CommandFormatter.printCmdOn(ASMLog.verbose, cmd);
		return MultiNodePartitionFormatter.getPartitionControlStatusFromCmd(cmd);
	}

}
