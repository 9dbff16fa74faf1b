package com.ibm.util.command;

/**
 * This interface defines how you control the CommandTarget where a 
 * TargetableCommand will be sent. 
 * It provides the opportunity to
 * change the CommandTarget at runtime.
*/
public interface TargetPolicy {
  
  /**
   * Given a targetable command, this method determines the Command Target 
   * where this command should run.
   */
  CommandTarget getCommandTarget(TargetableCommand command);
}
