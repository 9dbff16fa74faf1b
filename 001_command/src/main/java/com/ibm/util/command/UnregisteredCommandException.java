package com.ibm.util.command;

/**
 * This Exception is thrown if a Command is sent to a Receiver that does not 
 * support this command. 
 * <p>
 * This is a subclass of CommandException so that the catch block can
 * distinguish 
 * the exception types that have been thrown.
*/

public class UnregisteredCommandException extends com.ibm.util.command.CommandException  {

  /**
   * Carries only a message, so getException() returns null.
   */
  public UnregisteredCommandException() {
    super();
  }

  public UnregisteredCommandException(String message) {
    super(message);
  }
}
