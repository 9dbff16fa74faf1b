/*
 * Connects through the TestSessionEstablish harness and prints the event-forwarding settings: the
 * indices that can be changed, and the size of the strategy entry table. main pads or replaces the
 * arguments, builds the instance, and runs connect, useSession and disconnect in order. The
 * provider works over a comm session wrapped around the inherited base connection, so useSession
 * must come after connect.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.test;

import com.ibm.sysmgt.lib.comm.ipmi.IPMICommSession;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.libconfig.event.EventForwardingConfigProviderInterface;
import com.ibm.sysmgt.lib.libconfig.event.EventForwardingEntry;
import com.ibm.sysmgt.lib.protocol.ipmi.common.libconfig.EventForwardingConfigProvider;
import com.ibm.util.debug.ASMLog;

public class TestEventForwardingConfig extends TestSessionEstablish {
    protected TestEventForwardingConfig(String[] args) {
        super(args);
    }

    protected void useSession() throws SPException {
        String logPrefix = "LIB - IPMI.TEST -- " +
            "TestEventForwardingConfig.useSession()";
        ASMLog.info.println(logPrefix + " entered.");

        // Create a comm session and plug it in
        IPMICommSession session = new IPMICommSession(base);
        EventForwardingConfigProviderInterface prov = 
            new EventForwardingConfigProvider(session);
        
        int[] editable = prov.getChangeableIndices();
        // Element 0 is printed first and the loop adds the rest with separators, so this needs at
        // least one entry. An empty array throws, and main's catch-all reports it.
        System.out.print("editable entries are: " + editable[0]);
        for (int j = 1; j < editable.length; j++)
        {
            System.out.print(", ");
            System.out.print(editable[j]);
        }
        System.out.println();

        // Only the table length is reported; the entries themselves are not examined.
        EventForwardingEntry[] entries = prov.getStrategyEntryTable();

        System.out.println("strategyEntryTable size=" + entries.length);

    } // end of useSession()

   public static void main(String[] args) {
        String logPrefix = "LIB - IPMI.TEST -- v.main()";

        //this needs to be called immediately an any code that uses ASMLog
        //  to cause the log to be initialized.
        ASMLog.init();

        System.out.println(args.length);

        // fill in empty userid and password when not given
        if (args.length == 1)
        {
            args = new String[] {args[0], "", ""};
        }

        if (args.length != 3) {
            args = new String[3];
            args[0] = "203.0.113.14";
            args[1] = "USERID";
            args[2] = "<password>";
        }

        System.out.println("connecting to " + args[0]);

        ASMLog.verbose.println(logPrefix + " entered.");
        System.out.println(logPrefix + " Entered");
        TestSessionEstablish instance = new TestEventForwardingConfig(args);

        // A failure in connect or useSession skips disconnect; the exception is logged with its
        // stack trace and the status is still 0.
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
