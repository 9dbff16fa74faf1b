/*
 * Logs on to an IPMI host over LAN with empty userid and password, sends one Get Channel Info
 * request, prints the response, and logs off. Each step depends on the one before. A caught
 * SPException or InstantiationException ends the sequence early, skipping logoff, and is printed
 * before the program exits with status 0.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.test;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.comm.ipmi.LANBase;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetChannelInfoRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetChannelInfoResponse;
import com.ibm.util.debug.ASMLog;

public class TestGetChannelInfo
{
    public static void main(String[] args)
        {
            String logPrefix = "LIB - IPMI.TEST -- TestGetChannelInfo.main()";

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
                GetChannelInfoRequest req =
                    new GetChannelInfoRequest();
                // The returned IPMIResponse is checked below for the expected subclass instead of
                // being cast blindly.
                IPMIResponse resp = base.sendRequest(req);

                ASMLog.verbose.println(logPrefix + " response received.");
                // The completion code is checked before anything is printed; if this throws an
                // SPException, the response is never printed and logoff is skipped.
                resp.cmdSpecificCompletionCodeToException();
                if (resp instanceof GetChannelInfoResponse)
                {
                    ASMLog.info.println(logPrefix +
                        " received GetChannelInfo response.");
                    // The cast only confirms the expected class; printOn below prints whatever
                    // response was received, matching or not.
                    GetChannelInfoResponse cap =
                        (GetChannelInfoResponse)resp;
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
