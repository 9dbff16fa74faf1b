package com.ibm.util.command;

/**
 * The base class for TargetableCommands. A subclass writes
 * performExecute(), isReadyToCallExecute() and reset(); execute()
 * hands the command to its CommandTarget, which runs performExecute()
 * wherever it is located.
 * <p>
 * The CommandTarget is named by its class name and created on first
 * use. Setting a new name drops the old CommandTarget, so the same
 * command object can be run on one target and then on another.
 * <p>
 * If hasOutputProperties is true, the command returned by the target
 * is handed to setOutputProperties(), which takes over the fields
 * that the subclasses declare.
 */
public abstract class TargetableCommandImpl implements TargetableCommand {

  protected boolean hasOutputProperties = true;

  protected String commandTargetName;

  /**
   * Transient, so the target is not serialized with the command; after deserialization
   * getCommandTarget() builds it again from commandTargetName.
   */
  protected transient CommandTarget commandTarget;

  public CommandTarget getCommandTarget() {
    if (commandTarget == null && commandTargetName != null) {
      try {
        // The named class needs a no-argument constructor this class can reach; any failure to
        // load or construct it is reported as IllegalStateException.
        commandTarget = (CommandTarget) Class.forName(commandTargetName)
            .getDeclaredConstructor().newInstance();
      } catch (Exception e) {
        throw new IllegalStateException("Cannot create the CommandTarget " + commandTargetName);
      }
    }
    // Null when neither a target nor a name has been set.
    return commandTarget;
  }

  public void setCommandTarget(CommandTarget commandTarget) {
    this.commandTarget = commandTarget;
    // The name is kept in step with the object, so a target re-created from the name is of the
    // same class.
    commandTargetName = commandTarget == null ? null : commandTarget.getClass().getName();
  }

  public String getCommandTargetName() {
    return commandTargetName;
  }

  public void setCommandTargetName(String s) {
    commandTargetName = s;
    // Dropping the object makes the next getCommandTarget() build the newly named class.
    commandTarget = null;
  }

  public boolean hasOutputProperties() {
    return hasOutputProperties;
  }

  /**
   * Copies the fields that the subclasses declare from the given
   * command, the one returned by the CommandTarget, into this one.
   */
  public void setOutputProperties(TargetableCommand outputProperties) {
    // When the target hands back this very object there is nothing to copy.
    if (outputProperties == null || outputProperties == this) {
      return;
    }
    try {
      // Stops before TargetableCommandImpl, so the target name and hasOutputProperties are never
      // overwritten; outputProperties must be of this command's class or Field.get throws
      // IllegalArgumentException.
      for (Class c = getClass(); c != TargetableCommandImpl.class; c = c.getSuperclass()) {
        java.lang.reflect.Field[] fields = c.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
          int modifiers = fields[i].getModifiers();
          // Static fields are shared by all instances and are left alone; transient fields are
          // copied too.
          if (!java.lang.reflect.Modifier.isStatic(modifiers)
              && !java.lang.reflect.Modifier.isFinal(modifiers)) {
            fields[i].setAccessible(true);
            fields[i].set(this, fields[i].get(outputProperties));
          }
        }
      }
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e.getMessage());
    }
  }

  /**
   * Runs the command on its CommandTarget.
   *
   * @throws UnsetInputPropertiesException if isReadyToCallExecute() is false
   */
  public void execute() throws CommandException {
    // Checked before the target is created, so an unready command never loads the target class.
    if (!isReadyToCallExecute()) {
      throw new UnsetInputPropertiesException();
    }
    try {
      TargetableCommand result = getCommandTarget().executeCommand(this);
      if (hasOutputProperties()) {
        setOutputProperties(result);
      }
    } catch (java.rmi.RemoteException e) {
      throw new CommandException(e);
    }
  }
}
