package com.ibm.util.command;

/**
 * A TargetableCommand is a Command that is handed to a CommandTarget
 * for execution. The CommandTarget concentrates on the location of
 * execution instead of the specific details of any one command class;
 * the command itself does its work in performExecute().
 * It is expected most Commands will be written using the class
 * TargetableCommandImpl, which already contains the implementation.
 * <p>
 * <b>Location of execution</b>
 * <p>
 * The CommandTarget defines where the command will be executed.
 * For example, LocalCommandTarget runs it in-process, while
 * RMICommandTarget sends it to an RMI server.
 * Remote execution for commands requires the commands and their
 * parameters, return values, and exception objects to be
 * serializable.
 * <p>
 * If hasOutputProperties() returns true, the executed command is
 * returned from the target so that its output properties can be
 * taken over with setOutputProperties().
 */
public interface TargetableCommand extends Command {

  com.ibm.util.command.CommandTarget getCommandTarget();

  void setCommandTarget(com.ibm.util.command.CommandTarget commandTarget);

  String getCommandTargetName();

  /**
   * QuickStartClient passes fully qualified names of target classes here.
   */
  void setCommandTargetName(String s);

  /**
   * Does the real work. The target calls this, possibly in another VM on a serialized copy.
   */
  void performExecute() throws Exception;

  boolean hasOutputProperties();

  /**
   * Copies outputs from the command a target returned into this instance, since changes made to a
   * remote copy never reach the original.
   */
  void setOutputProperties(TargetableCommand outputProperties);

}
