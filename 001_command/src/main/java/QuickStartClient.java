/*
 * Runs one SimpleCommand twice, changing its target class name between execute() calls so that it
 * runs first in-process and then through the RMI target.
 */
import com.ibm.util.command.TargetableCommandImpl;

public class QuickStartClient {

  public static void main(String[] args) throws Exception {

    TargetableCommandImpl command = new SimpleCommand();

    String commandTargetName = "com.ibm.util.command.local.LocalCommandTarget";
    command.setCommandTargetName(commandTargetName);
    command.execute();

    commandTargetName = 
        "com.ibm.util.command.rmi.RMICommandTarget";
    command.setCommandTargetName(commandTargetName);
    command.execute();

  }
}
