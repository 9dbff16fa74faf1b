package com.ibm.util.command;

/**
 * This exception should be thrown when a user tries to run a command for which
 * he is not authorized. It is a
 * subclass of CommandException so that the catch block can distinguish 
 * the exception types that have been thrown.
 *
*/

public class UnauthorizedAccessException extends com.ibm.util.command.CommandException  {

  /**
   * Catch this before CommandException, because a CommandException clause would also catch it.
   */
  public UnauthorizedAccessException() {
    super();
  }

  public UnauthorizedAccessException(String message) {
    super(message);
  }
}
