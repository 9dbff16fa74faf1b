package com.ibm.util.command.rmi;

import com.ibm.util.command.CommandException;
import com.ibm.util.command.TargetableCommand;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * RMICommandReceiver is the RMI interface that receives command objects and
 * executes them.
 */
public interface RMICommandReceiver extends Remote {

	/**
	 * Executes the command. If the command has output properties, returns the
	 * command object to make them available to the caller.
	 */
	public TargetableCommand executeCommand(TargetableCommand command)
			throws RemoteException, CommandException;
}
