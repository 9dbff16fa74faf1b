/*
 * Logs on through the inherited connect, then sets a password through the dial-in configuration
 * provider that IPMIInterfaceFactory returns for the logged-on LANBase. main follows the base
 * class sequence but returns without calling System.exit.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.test;

import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.libconfig.DialinConfigProviderInterface;
import com.ibm.sysmgt.lib.protocol.ipmi.IPMIInterfaceFactory;
import com.ibm.util.debug.ASMLog;

public class TestSetPassword extends TestSessionEstablish {

    public static void main(String[] args) {
        final String logPrefix = "LIB - IPMI.TEST -- TestSessionEstablish.main()";
        ASMLog.init();
        ASMLog.verbose.println(logPrefix + " entered.");
        System.out.println(logPrefix + " entered.");
        TestSessionEstablish instance = new TestSetPassword(args);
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
            if (null != instance) instance.disconnect();
        }
        System.out.println(logPrefix + " exiting.");
    }

    protected TestSetPassword(String[] args) {
        super(args);
    }

    /**
     * Needs at least four arguments: the first three feed connect, and the fourth is passed with
     * the value 1 to setPassword. With only three, args[3] throws ArrayIndexOutOfBoundsException,
     * which main does not catch, though its finally block still logs off.
     */
    protected void useSession() throws SPException {
        final String logPrefix = "LIB - IPMI.TEST -- TestSetPassword.useSession()";
        ASMLog.info.println(logPrefix + " entered.");
        IPMIInterfaceFactory factory = IPMIInterfaceFactory.getIPMIInterfaceFactory(base);
        DialinConfigProviderInterface provider = factory.getDialinConfigProvider(false);
        provider.setPassword(1, args[3]);
    }
}
