/*
 * Connects to an IPMI target through the TestSessionEstablish harness and prints its dial-in
 * settings: how many entries are supported, and the ID and authority levels at indices 1 to 4.
 * main turns the arguments into host, userid and password, builds the instance, and calls connect,
 * useSession and disconnect in that order. useSession reads the inherited base field, so it runs
 * only after connect has returned.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.test;

import com.ibm.sysmgt.lib.comm.ipmi.IPMICommSession;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.libconfig.DialinConfigProviderInterface;
import com.ibm.sysmgt.lib.protocol.ipmi.common.libconfig.DialinConfigProvider;
import com.ibm.util.debug.ASMLog;

public class TestDialinConfig extends TestSessionEstablish {

    protected TestDialinConfig(String[] args) {
        super(args);
    }

    protected void useSession() throws SPException {
        String logPrefix = "LIB - IPMI.TEST -- TestGetGUID.useSession()";
        ASMLog.info.println(logPrefix + " entered.");

        // Create a comm session and plug it in
        IPMICommSession session = new IPMICommSession(base);
        DialinConfigProviderInterface DialConfigProv = new DialinConfigProvider(session);
        System.out.println("Max num supported: " + DialConfigProv.getNumberSupported());

        // The four indices are fixed and are queried whatever count getNumberSupported printed
        // above.
        System.out.println("User id 1: " + DialConfigProv.getID(1));
        System.out.println("access 1:  " + DialConfigProv.getAuthorityLevels(1).toString());
        System.out.println("User id 2: " + DialConfigProv.getID(2));
        System.out.println("access 2:  " + DialConfigProv.getAuthorityLevels(2).toString());
        System.out.println("User id 3: " + DialConfigProv.getID(3));
        System.out.println("access 3:  " + DialConfigProv.getAuthorityLevels(3).toString());
        System.out.println("User id 4: " + DialConfigProv.getID(4));
        System.out.println("access 4:  " + DialConfigProv.getAuthorityLevels(4).toString());
    }

    public static void main(String[] args) {
        String logPrefix = "LIB - IPMI.TEST -- TestDialinConfig.main()";

        //this needs to be called immediately an any code that uses ASMLog
        //  to cause the log to be initialized.
        ASMLog.init();


        System.out.println(args.length);


        // fill in empty userid and password when not given
        if (args.length == 1)
        {
            args = new String[] {args[0], "", ""};
        }


        if (args.length == 2)
        {
            args = new String[] {args[0], args[1], ""};
        }

        // With zero or more than three arguments, every given argument is dropped and a fixed
        // default host with empty credentials is used.
        if (args.length != 3) {
            args = new String[3];
            args[0] = "203.0.113.30";
            args[1] = "";
            args[2] = "";
        }

        System.out.println("connecting to " + args[0]);

        ASMLog.verbose.println(logPrefix + " entered.");
        System.out.println(logPrefix + " Entered");
        TestSessionEstablish instance = new TestDialinConfig(args);

        // An exception from connect or useSession skips disconnect. It is logged and its stack
        // trace printed, and the status is still 0.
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
