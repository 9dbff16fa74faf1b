package com.ibm.util.command;

/**
 * The root interface for Commands. All CommandTargets can execute
 * a Command. The class java.lang.Runnable has a run() method that 
 * does the same thing. However, Command objects can also implement
 * additional patterns. For example, the CompensableCommand interface
 * lets you implement the “Command pattern with undo.” 
 * Commands are serializable so they can be used (without
 * code changes) with any CommandTarget.
 */
public interface Command extends java.io.Serializable {

  /**
   * True once the command may be executed. SimpleCommand always returns true because it has no
   * inputs.
   */
  boolean isReadyToCallExecute();

  /**
   * Returns the command to its initial state. Stateless commands may leave this empty.
   */
  void reset();

  /**
    * Every Command object must implement the execute() method. Of course,
    * many Commands are also instances of other Command interfaces, 
    * such as CompensableCommand.
    */
  void execute() throws com.ibm.util.command.CommandException;
}
