package com.ibm.util.command;

/**
 * This exception should be thrown when a user tries to run a command 
 * without having set all the necessary input properties.
 * <p>
 * This is a subclass of CommandException so that the catch block can
 * distinguish 
 * the exception types that have been thrown.
 */

public class UnsetInputPropertiesException extends com.ibm.util.command.CommandException  {

  /**
   * Matches isReadyToCallExecute() returning false. No cause is wrapped, so getException() returns
   * null.
   */
  public UnsetInputPropertiesException() {
    super();
  }

  public UnsetInputPropertiesException(String message) {
    super(message);
  }
}
