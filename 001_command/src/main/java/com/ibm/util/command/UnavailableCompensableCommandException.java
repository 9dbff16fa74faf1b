package com.ibm.util.command;

/**
 * This exception should be thrown when a command has failed, 
 * when it should be compensated but the CompensableCommand.getCompensatingCommand()
 * method returns null. This indicates that the command cant be undone.
 * <p>
 * This is a subclass of CommandException so that the catch 
 * block can distinguish 
 * the exception types that have been thrown.
*/

public class UnavailableCompensableCommandException extends com.ibm.util.command.CommandException  {

  /**
   * Signals that getCompensatingCommand() returned null, so the failed command's effects cannot be
   * undone.
   */
  public UnavailableCompensableCommandException() {
    super();
  }

  public UnavailableCompensableCommandException(String message) {
    super(message);
  }
}
