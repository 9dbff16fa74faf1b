/*
 * Connects through TestSessionEstablish, reads the target's UUID with a UUIDProvider over a comm
 * session on the inherited base, and prints it as text. main runs connect, useSession and
 * disconnect in that order. Any exception skips the remaining steps and is printed with its stack
 * trace, and the program still exits with status 0.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.test;

import com.ibm.sysmgt.lib.comm.ipmi.IPMICommSession;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.ipmi.common.system.UUIDProvider;
import com.ibm.sysmgt.lib.system.UUIDProviderInterface;
import com.ibm.util.StringHelper;
import com.ibm.util.debug.ASMLog;

public class TestGetGUID extends	TestSessionEstablish
{

    protected
        TestGetGUID(String [] args)
        {
            super(args);
        }

    protected void
        useSession()
        throws SPException
        {
            String logPrefix = "LIB - IPMI.TEST -- " +
                "TestGetGUID.useSession()";
            ASMLog.info.println(logPrefix + " entered.");

            // Create a comm session and plug it in
            IPMICommSession session = new IPMICommSession(base);
            UUIDProviderInterface uuidProv = new UUIDProvider(session);
            // The UUID comes back as raw bytes, and StringHelper.fromByteArray turns it into text
            // for printing.
            byte[] uuid = uuidProv.rUUID();
            System.out.println("\nTarget UUID: " + StringHelper.fromByteArray(uuid) + "\n");
        }

    public static void main(String[] args)
        {
            String logPrefix = "LIB - IPMI.TEST -- " +
                "TestGetGUID.main()";

            //this needs to be called immediately an any code that uses ASMLog
            //  to cause the log to be initialized.
            ASMLog.init();

            ASMLog.verbose.println(logPrefix + " entered.");
            System.out.println(logPrefix + " Entered");
            // The command-line arguments go to the harness constructor unchanged.
            TestSessionEstablish instance = new TestGetGUID(args);

            try
            {
                instance.connect();

                System.out.println(logPrefix + " Connected");

                instance.useSession();

                System.out.println(logPrefix + " Test Code Executed");
                instance.disconnect();
                System.out.println(logPrefix + " Disconnected.");
            }
            catch (Exception e)
            {
                ASMLog.error.println(logPrefix + " caught " + e);
                System.out.println(logPrefix + " caught " + e);
                e.printStackTrace(System.out);
            }

            System.out.println(logPrefix + " exiting.");

            System.exit(0);
        }

}
