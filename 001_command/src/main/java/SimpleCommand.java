import com.ibm.util.command.TargetableCommandImpl;

/**
   * This is a Command class, used in the QuickStart example. The 
   * execute() method will print the message "Hello World" on the
   * console of the Java VM running the command so you can visually
   * verify that the command is running on the location
   * specified by the command target. 
 
  * In your own system, this Command class will likely reference some
  * entities. Therefore you may need to decide on a case-by-case
  * basis whether to put the command class on the server where the
  * entities are located, or on the thin client where it will be
  * visible to end users. The CommandTarget classes let you decide
  * where you want the command class to be primarily executed, so
  * that you can change it depending on your application's needs.
  */ 

public class SimpleCommand extends TargetableCommandImpl {

  public SimpleCommand() {
    // With no output properties, the EJB target returns null rather than sending the executed
    // command back.
    hasOutputProperties = false;
  }

  /**
   * Nothing to clear, since this command holds no state.
   */
  public void reset() {
  }

  /**
   * This prints in whichever VM the target ran the command.
   */
  public void performExecute() throws Exception {
    System.out.println("Hello World");
  }


  public boolean isReadyToCallExecute() {
    return true;  // this command doesn't have input properties.
  }
}
