/*
 * Runs command objects that arrive over RMI and reports every failure as a CommandException. A
 * command without output properties yields null instead of itself, so the caller gets the command
 * back only when it has outputs to read.
 */
package com.ibm.util.command.rmi;

import com.ibm.util.command.CommandException;
import com.ibm.util.command.TargetableCommand;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * RMICommandReceiverImpl is the RMI implementation of RMICommandReceiver that
 * receives command objects and executes them.
 */
public class RMICommandReceiverImpl extends UnicastRemoteObject implements
		RMICommandReceiver {


	/**
	 * @throws RemoteException
	 */
	public RMICommandReceiverImpl() throws RemoteException {
		super();
	}

	/**
	 * @see com.ibm.util.command.rmi.RMICommandReceiver#executeCommand(com.ibm.util.command.TargetableCommand)
	 */
	public TargetableCommand executeCommand(TargetableCommand command)
			throws RemoteException, CommandException {
		try {
			command.performExecute();
		} catch (CommandException e) {
			e.printStackTrace();
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			// When the command throws a RemoteException, its detail cause, if set, becomes the
			// CommandException's cause, so the caller sees the underlying failure rather than the
			// RMI wrapper.
			if (e instanceof RemoteException) {
				RemoteException remoteException = (RemoteException) e;
				if (remoteException.detail != null) {
					throw new CommandException(remoteException.detail);
				}
			}
			throw new CommandException(e);
		}
		if (command.hasOutputProperties()) {
			return command;
		} else {
			return null;
		}
	}

}
