/*
 * Creates an RMI registry on port 1099 inside this JVM and binds a command receiver to it as
 * RMICommandReceiver.
 */
import com.ibm.util.command.rmi.RMICommandReceiverImpl;

public class QuickStartServer {
  public static void main(String[] args) throws Exception {
    java.rmi.registry.LocateRegistry.createRegistry(1099);

    java.rmi.Naming.rebind("RMICommandReceiver", new RMICommandReceiverImpl());

    System.out.println("RMICommandReceiver server ready and waiting");
  }
}
