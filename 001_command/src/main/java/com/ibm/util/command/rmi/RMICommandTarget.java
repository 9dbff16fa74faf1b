/*
 * Forwards commands to a receiver looked up by the name "RMICommandReceiver" in the registry on
 * the local host. It connects on first use and reuses that reference afterwards.
 */
package com.ibm.util.command.rmi;

import com.ibm.util.command.CommandException;
import com.ibm.util.command.CommandTarget;
import com.ibm.util.command.TargetableCommand;

import java.io.Serializable;
import java.rmi.Naming;
import java.rmi.RemoteException;

/**
 * RMICommandTarget is the RMI implementation of CommandTarget.
 */
public class RMICommandTarget implements CommandTarget, Serializable {

	/**
	 * Stays null until a lookup succeeds, so each executeCommand call retries the lookup for as
	 * long as it keeps failing.
	 */
	protected RMICommandReceiver rmiCommandReceiver;

	/**
	 * Creates an instance of RMICommandReceiver if necessary, then invokes
	 * RMICommandReceiver.executeCommand(command)
	 * 
	 * @see com.ibm.util.command.CommandTarget#executeCommand(com.ibm.util.command.TargetableCommand)
	 */
	public TargetableCommand executeCommand(TargetableCommand command)
			throws RemoteException, CommandException {
		try {
			// A failed lookup surfaces as IllegalStateException, which the generic catch below
			// wraps in a CommandException.
			if (rmiCommandReceiver == null) {
				initializeRMICommandReceiver();
			}
			return rmiCommandReceiver.executeCommand(command);
		} catch (CommandException e) {
			throw e;
		} catch (Exception e) {
			throw new CommandException(e);
		}
	}

	protected void initializeRMICommandReceiver() {
		try {
			rmiCommandReceiver = (RMICommandReceiver) Naming
					.lookup("RMICommandReceiver");
		} catch (Throwable t) {
			t.printStackTrace();
			throw new IllegalStateException("Initialization of RMICommandReceiver failed.  Is the RMICommandReceiver server running?");
		}
	}

}
