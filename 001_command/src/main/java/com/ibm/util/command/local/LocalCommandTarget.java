package com.ibm.util.command.local;

import com.ibm.util.command.CommandException;
import com.ibm.util.command.CommandTarget;
import com.ibm.util.command.TargetableCommand;

import java.io.Serializable;

/**
 * LocalCommandTarget is a local implementation of CommandTarget that works in
 * conjunction with LocalCommandInvoker, a local implementation of
 * CommandInvoker.
 */
public class LocalCommandTarget implements CommandTarget, Serializable {

	/**
	 * @see CommandTarget#executeCommand(com.ibm.util.command.TargetableCommand)
	 */
	public TargetableCommand executeCommand(TargetableCommand command) throws CommandException {
		try {
			command.performExecute();
			// The command is always returned, even when it has no output properties.
			return command;
		} catch (CommandException e) {
			// CommandException is rethrown as is so it is not wrapped twice; only other exceptions
			// get wrapped.
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw new CommandException(e);
		}
	}

}
