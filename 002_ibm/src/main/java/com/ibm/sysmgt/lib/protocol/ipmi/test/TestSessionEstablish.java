/*
 * Base for the IPMI LAN tests. connect logs a LANBase on with the host, user ID and password taken
 * from the first three arguments. useSession is an empty hook that subclasses override to exercise
 * the session, and disconnect logs off. main runs the three in that order and logs off in finally
 * even when connect or useSession fails.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.test;

import com.ibm.sysmgt.lib.comm.ipmi.LANBase;
import com.ibm.sysmgt.lib.exception.DataLengthMiscompareException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.util.debug.ASMLog;

public class TestSessionEstablish {

  protected String[] args;

  protected LANBase base;

  protected TestSessionEstablish(String[] _args) {
    args = _args;
  }

  public static void main(String[] args) {
    final String logPrefix = "LIB - IPMI.TEST -- TestSessionEstablish.main()";
    ASMLog.init();
    ASMLog.verbose.println(logPrefix + " entered.");
    System.out.println(logPrefix + " entered.");
    TestSessionEstablish instance = new TestSessionEstablish(args);
    try {
      instance.connect();
      instance.useSession();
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

  protected void connect() throws SPException, InstantiationException {
    final String logPrefix = "LIB - IPMI.TEST -- TestSessionEstablish.connect()";
    // With fewer than three arguments this throws before base is created, so disconnect then has
    // nothing to log off.
    if (args.length < 3) {
      ASMLog.error.println(logPrefix + " three arguments required:  ip address, userid, password.");
      System.out.println(logPrefix + " three arguments required:  ip address, userid, password.");
      throw new DataLengthMiscompareException("wrong number of arguments");
    }
    // the password is masked rather than echoed
    System.out.println(args[0] + ", " + args[1] + ", " + "********");
    base = new LANBase();
    base.setHostname(args[0]);
    if (1 < args.length) {
      base.setUserid(args[1]);
    } // if
    if (2 < args.length) {
      base.setPassword(args[2]);
    } // if
    base.logon();
  } // method

  /**
   * Skips logoff when base was never assigned and discards any SPException from it, so the finally
   * block in main cannot throw from here.
   */
  protected void disconnect() {
    try {
      if (null != base) {
        base.logoff();
      } // if
    } catch (SPException spe) {
    } // catch
  } // method

  protected void useSession() throws SPException {
  }
}
