/*
 * Runs commands through the local and RMI command targets and checks what comes back. It covers
 * the text that SimpleCommand prints, the refusal of a command whose input is unset, and output
 * fields copied back after a run on the server. startServer calls QuickStartServer.main once,
 * before any test, so the RMI target has a server to reach.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ibm.util.command.TargetableCommandImpl;
import com.ibm.util.command.UnsetInputPropertiesException;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** QuickStartClient's local and RMI halves, and the rules of TargetableCommandImpl.execute(). */
class QuickStartTest {

  static final String LOCAL = "com.ibm.util.command.local.LocalCommandTarget";
  static final String RMI = "com.ibm.util.command.rmi.RMICommandTarget";

  /**
   * isReadyToCallExecute stays false until input is set, which lets unsetInputIsRefused reach the
   * exception. output is the field that setOutputProperties copies back from the command the
   * target returns.
   */
  static class EchoCommand extends TargetableCommandImpl {
    String input;
    String output;
    public void reset() {}
    public boolean isReadyToCallExecute() { return input != null; }
    public void performExecute() { output = "echo " + input; }
  }

  @BeforeAll
  static void startServer() throws Exception {
    QuickStartServer.main(new String[0]);
  }

  /**
   * Captures what the command prints on its target. System.out is swapped for a buffer and
   * restored in finally even when execute throws, and trim drops the line ending.
   */
  static String printedBy(String targetName) throws Exception {
    PrintStream out = System.out;
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    System.setOut(new PrintStream(bytes, true));
    try {
      TargetableCommandImpl command = new SimpleCommand();
      command.setCommandTargetName(targetName);
      command.execute();
    } finally {
      System.setOut(out);
    }
    return bytes.toString().trim();
  }

  @Test
  void localTargetPrintsHelloWorld() throws Exception {
    assertEquals("Hello World", printedBy(LOCAL));
  }

  @Test
  void rmiTargetPrintsHelloWorld() throws Exception {
    assertEquals("Hello World", printedBy(RMI));
  }

  @Test
  void unsetInputIsRefused() {
    EchoCommand command = new EchoCommand();
    command.setCommandTargetName(LOCAL);
    assertThrows(UnsetInputPropertiesException.class, command::execute);
    // execute throws before the target is created or run, so performExecute never sets output.
    assertNull(command.output);
  }

  @Test
  void outputPropertiesComeBackFromRmiServer() throws Exception {
    EchoCommand command = new EchoCommand();
    command.input = "hi";
    command.setCommandTargetName(RMI);
    // output is set on the server's copy and reaches this object only through setOutputProperties,
    // which runs because hasOutputProperties defaults to true.
    command.execute();
    assertEquals("echo hi", command.output);
  }
}
