package com.ibm.util.command;

/**
 * The CommandTarget interface represents the “handler” for Command execution.
 * <p>
 * A CommandTarget encapsulates the details
 * of how to execute a Command. The rest of the code doesnt have to worry about
 * where to execute that Command - locally in-process, in a remote RMI server, or in the
 * server of an Enterprise JavaBeans container - the CommandTarget implementation
 * provides these details.
 * <p>
 * The client code for TargetableCommands gets the CommandTarget
 * for the command object using the getCommandTarget() method
 * and then calls executeCommand().
*/
public interface CommandTarget extends java.rmi.Remote {

   /**
    * Returns the executed command so its outputs can be copied back, or null when it has none, as
    * the EJB bean does.
    */
   TargetableCommand executeCommand(TargetableCommand command)
        throws java.rmi.RemoteException, CommandException;

}
