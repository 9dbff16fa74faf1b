/*
 * Stress test for concurrent use of one IPMI LAN connection. main logs a single LANBase on with
 * empty credentials and starts THREADS threads. Each thread holds its own system statistics
 * provider for that shared base and polls powerOn in a tight loop. main then waits ten minutes,
 * logs off and exits the process, which also stops the polling threads.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.test;

import com.ibm.sysmgt.lib.comm.ipmi.LANBase;
import com.ibm.sysmgt.lib.exception.DataLengthMiscompareException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.ipmi.IPMIInterfaceFactory;
import com.ibm.sysmgt.lib.system.SystemStatisticsProviderInterface;
import com.ibm.util.debug.ASMLog;

public class TestSynchronizedComm implements Runnable {

  public static int THREADS = 10;

  /**
   * Only incremented in the constructor, which main calls one after another on its own thread, so
   * the log prefixes are numbered 0 to THREADS - 1.
   */
  protected static int instanceCount = 0;
  SystemStatisticsProviderInterface stat;
  protected LANBase base;
  String logPrefix;

  protected TestSynchronizedComm(LANBase _base) throws SPException {
    base = _base;
    logPrefix = "LIB - IPMI.TEST -- TestSynchronizedComm(" + instanceCount + ")";
    instanceCount++;
    ASMLog.info.println(logPrefix + " entered.");
    IPMIInterfaceFactory factory = IPMIInterfaceFactory.getIPMIInterfaceFactory(base);
    stat = factory.getSystemStatisticsProvider(false);
  }

  public static void main(String[] args) {
    final String logPrefix = "LIB - IPMI.TEST -- TestSynchronizedComm.main()";
    ASMLog.init();
    LANBase base = null;
    ASMLog.verbose.println(logPrefix + " entered.");
    System.out.println(logPrefix + " entered.");
    try {
      if (args.length < 1) {
        ASMLog.error.println(logPrefix + " three arguments required:  ip address, userid, password.");
        System.out.println(logPrefix + " three arguments required:  ip address, userid, password.");
        throw new DataLengthMiscompareException("wrong number of arguments");
      }
      base = new LANBase();
      base.setHostname(args[0]);
      base.setUserid("");
      base.setPassword("");
      base.logon();
      // The post-increment test runs the body THREADS times: with 10, i passes the check at values
      // 0 to 9 and stops when 10 < 10 fails.
      for (int i = 0; i++ < THREADS;) {
        new Thread(new TestSynchronizedComm(base)).start();
      }
      Object o = new Object();
      synchronized (o) {
        try {
          // 600000 ms is ten minutes; an interrupt ends the wait early and falls through to
          // logoff.
          o.wait(600000);
        } catch (InterruptedException ie) {
        }
      }
    } catch (SPException spe) {
      ASMLog.warning.println(logPrefix + " caught " + spe);
      System.out.println(logPrefix + " caught " + spe);
    } catch (InstantiationException ie) {
      ASMLog.error.println(logPrefix + " caught " + ie);
      System.out.println(logPrefix + " caught " + ie);
    } finally {
      try {
        if (null != base) {
          base.logoff();
        }
      } catch (SPException spe) {
      }
    }
    System.out.println(logPrefix + " exiting.");
    System.exit(0);
  }

  public void run() {
    try {
      // Loops until powerOn throws SPException, the only way a thread ends short of System.exit.
      while (true) {
        boolean bOn = stat.powerOn();
        ASMLog.verbose.println(logPrefix + " power on = " + bOn);
        System.out.println(logPrefix + " power on = " + bOn);
      }
    } catch (SPException spe) {
      ASMLog.error.println(logPrefix + " caught " + spe);
    }
  }
}
