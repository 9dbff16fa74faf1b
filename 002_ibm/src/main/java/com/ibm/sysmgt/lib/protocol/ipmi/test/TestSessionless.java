/*
 * Reads the target's UUID over a sessionless IPMI LAN connection. connect opens a LANBase to the
 * single host argument without credentials. useSession wraps it in an IPMICommSession and a
 * UUIDProvider and prints the UUID bytes through StringHelper.fromByteArray, and disconnect logs
 * off. main runs useSession only when connect reports success.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.test;

import com.ibm.sysmgt.lib.comm.ipmi.IPMICommSession;
import com.ibm.sysmgt.lib.comm.ipmi.LANBase;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.ipmi.common.system.UUIDProvider;
import com.ibm.sysmgt.lib.system.UUIDProviderInterface;
import com.ibm.util.StringHelper;
import com.ibm.util.debug.ASMLog;

public class TestSessionless {

  protected String[] args;

  protected LANBase base;

  protected TestSessionless(String[] _args) {
    args = _args;
  }

  public static void main(String[] args) {
    final String logPrefix = "LIB - IPMI.TEST -- TestSessionless.main()";
    ASMLog.init();
    ASMLog.verbose.println(logPrefix + " entered.");
    System.out.println(logPrefix + " entered.");
    TestSessionless instance = new TestSessionless(args);
    try {
      if (instance.connect()) {
        instance.useSession();
      } // if
    } catch (SPException spe) {
      ASMLog.warning.println(logPrefix + " caught " + spe);
      System.out.println(logPrefix + " caught " + spe);
    } catch (InstantiationException ie) {
      ASMLog.error.println(logPrefix + " caught " + ie);
      System.out.println(logPrefix + " caught " + ie);
    } finally {
      if (null != instance)
        instance.disconnect();
    }
    System.out.println(logPrefix + " exiting.");
    System.exit(0);
  }

  protected boolean connect() throws SPException, InstantiationException {
    final String logPrefix = "LIB - IPMI.TEST -- TestSessionless.connect()";
    // Exactly one argument is accepted; any other count returns false without touching base, so
    // main skips useSession and disconnect finds base null.
    if (args.length != 1) {
      ASMLog.error.println(logPrefix + " Usage Error.  Only expecting 1 param.");
      System.out.println("Usage Error--> TestSessionless [IP]");
      return false;
    } // if
    System.out.println("Attempting Sessionless Connection to " + args[0]);
    // Unlike TestSessionEstablish, no user ID or password is set; the host goes to the constructor
    // and openSessionlessConnection replaces logon.
    base = new LANBase(args[0]);
    base.openSessionlessConnection();
    return true;
    
    
  } // method

  protected void disconnect() {
    try {
      // Discards SPException from logoff so the finally block in main still reaches the exit.
      if (null != base) {
        base.logoff();
      } // if
    } catch (SPException spe) {
    } // catch
  } // method

  protected void useSession() throws SPException {
    final String logPrefix = "LIB - IPMI.TEST -- TestSessionless.useSession()";
    ASMLog.info.println(logPrefix + " entered.");

    IPMICommSession session = new IPMICommSession(base);
    UUIDProviderInterface uuidProv = new UUIDProvider(session);

    byte[] uuid = uuidProv.rUUID();
    System.out.println("\nTarget UUID: " + StringHelper.fromByteArray(uuid) + "\n");

  }
}
