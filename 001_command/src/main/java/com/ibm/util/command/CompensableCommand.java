package com.ibm.util.command;

/**
 * The CompensableCommand interface is used for commands whose effects
 * may need to be undone. It allows the state to be set back to where
 * it was before the command ran.
 * <p>
 * A return value of null from the getCompensatingCommand() method
 * indicates that it is not possible to undo this command. When a
 * compensating command is returned, it can be executed like any
 * other command.
 * <p>
 * It's up to the implementation to store and restore the state
 * that the command changes.
 */
public interface CompensableCommand extends Command {

   /**
    * This method translates this command's state into a second
    * "backup" command's state so that the backup command can be run
    * to restore the state back to before this command ran.
    */
  Command getCompensatingCommand() throws CommandException;
}
