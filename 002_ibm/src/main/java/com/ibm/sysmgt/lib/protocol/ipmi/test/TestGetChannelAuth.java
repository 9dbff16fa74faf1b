/*
 * Logs on to an IPMI host over LAN with empty credentials, sends one Get Channel Authentication
 * Capabilities request, and prints the response. The steps run in a line: logon, sendRequest,
 * completion-code check, type check, printOn, logoff. An SPException or InstantiationException at
 * any step skips everything after it, logoff included, and is reported before a normal exit.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.test;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.comm.ipmi.LANBase;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetChannelAuthCapabilitiesRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetChannelAuthCapabilitiesResponse;
import com.ibm.util.debug.ASMLog;

public class TestGetChannelAuth
{
    public static void main(String[] args)
        {
            String logPrefix = "LIB - IPMI.TEST -- TestGetChannelAuth.main()";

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

                base.logon();

                // create a request.
                GetChannelAuthCapabilitiesRequest req =
                    new GetChannelAuthCapabilitiesRequest();
                // The response comes back as the general IPMIResponse type, so its concrete class
                // is checked below rather than assumed.
                IPMIResponse resp = base.sendRequest(req);

                ASMLog.verbose.println(logPrefix + " response received.");
                // This runs before the type check, so if it throws an SPException the handler
                // below takes over and both printOn and logoff are skipped.
                resp.cmdSpecificCompletionCodeToException();
                if (resp instanceof GetChannelAuthCapabilitiesResponse)
                {
                    ASMLog.info.println(logPrefix +
                        " received capabilities response.");
                    // The cast value is not used further; printOn below prints the response
                    // whichever class arrived, even a mismatched one.
                    GetChannelAuthCapabilitiesResponse cap =
                        (GetChannelAuthCapabilitiesResponse)resp;
                }
                else
                {
                    ASMLog.warning.println( logPrefix +
                        " received mis-matched response.");
                }
                resp.printOn(System.out);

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
            // The status is 0 whether or not an exception was caught above.
            System.exit(0);
        }

}
