package com.ibm.util.command;

/**
 *
 * This Exception should be thrown from the Command.execute() method.
 * The CommandException can be used to wrap the (potentially complex)
 * exception that ultimately caused the command to fail. It can be
 * retrieved with the getException() method.
 * <p>
 * Methods wishing to detect the type of exception thrown should 
 * call getException() on the CommandException they caught.
 * If necessary,
 * they should separately write code to un-wrap the exception. For
 * example:
 *
 * <pre>
 * try {
 *     aCommand.execute();
 * } catch (CommandException e) {
 *     Throwable ee = e.getException();
 *     if (ee is of type ABC) {
 *         // do something...
 *     } else if (ee is of type XYZ) {
 *         // do something else...
 *     }
 * }
 * </pre>
 */
public class CommandException extends Exception  {

  /**
   * Set only by the Throwable constructor, and null for the message and no-argument forms.
   */
  protected Throwable throwable;

  public CommandException() {
    super();
  }

  public CommandException(String message) {
    super(message);
  }

  /**
   * The cause is kept in its own field rather than passed to super, so getMessage() and getCause()
   * stay null. Read it through getException().
   */
  public CommandException(Throwable throwable) {
    super();
    this.throwable = throwable;
  }

  public Throwable getException() {
    return throwable;
  }
}
