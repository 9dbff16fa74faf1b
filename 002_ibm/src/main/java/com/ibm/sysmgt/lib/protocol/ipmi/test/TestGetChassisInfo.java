/*
 * Connects through TestSessionEstablish and reports whether the target's power is on, read from a
 * system statistics provider that IPMIInterfaceFactory builds for the connected base. main builds
 * the instance and calls connect and then useSession. It ends by returning rather than calling
 * System.exit.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.test;

import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.ipmi.IPMIInterfaceFactory;
import com.ibm.sysmgt.lib.system.SystemStatisticsProviderInterface;
import com.ibm.util.debug.ASMLog;

public class TestGetChassisInfo extends	TestSessionEstablish
{
    /**
     * Main entry point for this simple test application.
     */
    public static void main(String[] args)
        {
            String logPrefix = "LIB - IPMI.TEST -- " +
                "TestSessionEstablish.main()";
            //init the Logging class.
            ASMLog.init();

            ASMLog.verbose.println(logPrefix + " entered.");
            System.out.println(logPrefix + " entered.");

            // The arguments go to the harness constructor unchanged, with none of the padding some
            // other tests do.
            TestSessionEstablish instance = new TestGetChassisInfo(args);
            // Only SPException and InstantiationException are caught; any other exception leaves
            // main and skips the exiting message.
            try
            {
                instance.connect();
                instance.useSession();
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
        } // main()

    protected
        TestGetChassisInfo(String [] args)
        {
            super(args);
        }

    /**
     * This routine is the only part of TestGetChassisInfo that must be
     * cahnged to use this routine to try out different methods of the
     * library.
     */
    protected void
        useSession()
        throws SPException
        {
            String logPrefix = "LIB - IPMI.TEST -- " +
                "TestGetChassisInfo.useSession()";
            ASMLog.info.println(logPrefix + " entered.");

            // The factory is tied to the inherited base connection, which must already be
            // connected, so this runs after connect.
            IPMIInterfaceFactory factory =
                IPMIInterfaceFactory.getIPMIInterfaceFactory(base);
            SystemStatisticsProviderInterface stat =
                factory.getSystemStatisticsProvider(false);

            // The power state comes from the provider, and the same line goes to the log and the
            // console.
            boolean bOn = stat.powerOn();
            
            ASMLog.verbose.println( logPrefix + " power on = " + bOn );
            System.out.println( logPrefix + " power on = " + bOn );
        }
}
