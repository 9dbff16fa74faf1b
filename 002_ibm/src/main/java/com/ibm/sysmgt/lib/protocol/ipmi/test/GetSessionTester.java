/*
 * Opens and then closes an IPMI LAN session on the host named by the first command-line argument,
 * with nothing sent in between, so logon and logoff are exercised alone. Logging is set up before
 * anything else; failures from the library or from building the LANBase are printed to the log and
 * the console, and the program still ends normally.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.test;

import com.ibm.sysmgt.lib.comm.ipmi.LANBase;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.util.debug.ASMLog;

public class GetSessionTester {
    public static void main(String[] args)
        {
            String logPrefix = "LIB - IPMI.TEST -- " +
                "GetSessionTester.main()";

            // initialize logging.
            ASMLog.init();

            // log entry...
            ASMLog.verbose.println(logPrefix + " entered." );
            System.out.println(logPrefix + " entered.");

            // check out the number of arguments sent.
            if (args.length < 1)
            {
                // log the problem and exit.
                ASMLog.error.println(logPrefix +
                    " three arguments required:  ip address, userid, password.");
                System.out.println(logPrefix +
                    " three arguments required:  ip address, userid, password.");
                System.exit( -1);
            }

            try
            {
                LANBase base = new LANBase();
                base.setHostname(args[0]);
                base.setUserid("");
                base.setPassword("");

                // Logoff runs only if logon returns; if logon throws, the SPException handler
                // reports it and logoff is skipped.
                base.logon();

                base.logoff();
            }
            catch (SPException spe)
            {
                // print out what happened.
                ASMLog.warning.println(logPrefix + " caught " + spe);
                System.out.println(logPrefix + " caught " + spe);
            }
            catch (InstantiationException ie)
            {
                ASMLog.error.println(logPrefix + " caught " + ie);
                System.out.println(logPrefix + " caught " + ie);
            }

            System.out.println(logPrefix + " exiting.");
            // The status is 0 even after a caught exception, because both handlers fall through to
            // here.
            System.exit(0);
        }

}
