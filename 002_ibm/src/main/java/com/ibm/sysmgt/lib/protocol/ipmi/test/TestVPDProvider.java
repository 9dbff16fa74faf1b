/*
 * Dumps vital product data from a target over an IPMI LAN session. main normalises the host, user
 * ID and password arguments, and the inherited connect logs on. useSession builds a VPDProvider on
 * an IPMICommSession over that base and prints each category of EEPromVPD records in turn, from
 * CPU through system management. Each category is fetched in its own try block, so an SPException
 * from one is logged at verbose level and the remaining categories are still read. disconnect runs
 * only if every step before it succeeded.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.test;

import com.ibm.sysmgt.lib.comm.ipmi.IPMICommSession;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.ipmi.common.system.vpd.VPDProvider;
import com.ibm.sysmgt.lib.system.component.EEPromVPD;
import com.ibm.util.debug.ASMLog;

public class TestVPDProvider extends TestSessionEstablish {
    protected TestVPDProvider(String[] args) {
        super(args);
    }

    /**
     * Needs connect to have run first because base is only assigned there; one IPMICommSession is
     * opened and reused for all fifteen category queries.
     */
    protected void useSession() throws SPException {
        final String logPrefix = "LIB - IPMI.TEST -- TestSDRProvider.useSession()";
        ASMLog.info.println(logPrefix + "entered.");
        // get the IPMI comm session
        
        IPMICommSession session = new IPMICommSession(base);
        ASMLog.verbose.println(logPrefix + " get the VPD Provider for this connection");
        VPDProvider vpdProvider = new VPDProvider(session);
        // The heading is printed before the query, so a failing category shows its heading with no
        // records on standard output, while the stack trace goes only to the verbose log.
        try {
            System.out.println("CPU VPD:");
            printVPD(vpdProvider.getCPUVPDData());
            } catch  (SPException spe) {
                 ASMLog.verbose.println("Caught Exception");
                 spe.printStackTrace(ASMLog.verbose);
            }
       
                
        try {
            System.out.println("DASD VPD:");
            printVPD(vpdProvider.getDASDVPDData());
            } catch  (SPException spe) {
                 ASMLog.verbose.println("Caught Exception");
                 spe.printStackTrace(ASMLog.verbose);
            }
       
        
        try {
            System.out.println("DIMM VPD:");
            printVPD(vpdProvider.getDIMMVPDData());
            }catch  (SPException spe) {
            ASMLog.verbose.println("Caught Exception");
            spe.printStackTrace(ASMLog.verbose);
       }
        
        try {
            System.out.println("Front Panel VPD:");
            printVPD(vpdProvider.getFPVPDData());
            }catch  (SPException spe) {
            ASMLog.verbose.println("Caught Exception");
            spe.printStackTrace(ASMLog.verbose);
       }
        
            try {
            System.out.println("IO Backplane VPD:");
            printVPD(vpdProvider.getIOBackplaneVPDData());
            }catch  (SPException spe) {
            ASMLog.verbose.println("Caught Exception");
            spe.printStackTrace(ASMLog.verbose);
       }
        
            try {
            System.out.println("IO Card VPD:");
            printVPD(vpdProvider.getIOCardVPDData());
            }catch  (SPException spe) {
            ASMLog.verbose.println("Caught Exception");
            spe.printStackTrace(ASMLog.verbose);
       }
        
            try {
            System.out.println("Midplane VPD:");
            printVPD(vpdProvider.getMidplaneVPD());
            }catch  (SPException spe) {
            ASMLog.verbose.println("Caught Exception");
            spe.printStackTrace(ASMLog.verbose);
       }
        
            try {
            System.out.println("PCI Planar VPD:");
            printVPD(vpdProvider.getPCIPlanarVPDData());
            }catch  (SPException spe) {
            ASMLog.verbose.println("Caught Exception");
            spe.printStackTrace(ASMLog.verbose);
       }
        
                
            try {
            System.out.println("Planar VPD:");
            printVPD(vpdProvider.getPlanarVPD());
            }catch  (SPException spe) {
            ASMLog.verbose.println("Caught Exception");
            spe.printStackTrace(ASMLog.verbose);
       }
        
                    try {
            System.out.println("PowerVPD VPD:");
            printVPD(vpdProvider.getPowerVPDData());
            }catch  (SPException spe) {
            ASMLog.verbose.println("Caught Exception");
            spe.printStackTrace(ASMLog.verbose);
       }
        
                    try {
            System.out.println("Proc Board VPD:");
            printVPD(vpdProvider.getProcBoardVPDData());
            }catch  (SPException spe) {
            ASMLog.verbose.println("Caught Exception");
            spe.printStackTrace(ASMLog.verbose);
       }
        
        try {
            System.out.println("Proc Mem Combo VPD:");
            printVPD(vpdProvider.getProcMemComboVPDData());
            }catch  (SPException spe) {
            ASMLog.verbose.println("Caught Exception");
            spe.printStackTrace(ASMLog.verbose);
       }
        
          try {
            System.out.println("Proc VPD:");
            printVPD(vpdProvider.getProcVPDData());
            }catch  (SPException spe) {
            ASMLog.verbose.println("Caught Exception");
            spe.printStackTrace(ASMLog.verbose);
       }
        
              try {
            System.out.println("PS VPD:");
            printVPD(vpdProvider.getPSVPDData());
            }catch  (SPException spe) {
            ASMLog.verbose.println("Caught Exception");
            spe.printStackTrace(ASMLog.verbose);
       }
              
              
                    try {
            System.out.println("Sys Mgt VPD:");
            printVPD(vpdProvider.getSysMgtVPDData());
            }catch  (SPException spe) {
            ASMLog.verbose.println("Caught Exception");
            spe.printStackTrace(ASMLog.verbose);
       }
              
    }
    /**
     * Prints each record through its toString with a separator after it. An empty array prints
     * nothing. A null array throws NullPointerException, which the per-category SPException
     * handlers do not catch, so it ends useSession and reaches the catch in main.
     */
    protected void printVPD(EEPromVPD[] vpd) {
        for(int i=0; i< vpd.length; i++) {
            System.out.println(vpd[i]);
            System.out.println("----------------------------------------");
        }
        
    }
    public static void main(String[] args) {
        final String logPrefix = "LIB - IPMI.TEST -- TestSensorProvider.main()";
        ASMLog.init();
        // Prints the argument count before normalisation, so it shows what was passed rather than
        // the three values used.
        System.out.println(args.length);
        
        // A lone host is padded with an empty user ID and password, e.g. {"h"} becomes {"h", "",
        // ""}; three arguments are kept as given.
        if (args.length == 1) {
            args = new String[] {args[0], "", ""};
        }
        // any other count than 1 or 3 falls back to the fixed test address
        if (args.length != 3) {
            args = new String[3];
            args[0]="203.0.113.20";
            args[1]="";
            args[2]="";
        }
        System.out.println("connecting to " + args[0]);
        
        ASMLog.verbose.println(logPrefix + " entered.");
        System.out.println(logPrefix + " Entered");
        // Declared as the base type; useSession dispatches to the override here, while connect and
        // disconnect come from TestSessionEstablish.
        TestSessionEstablish instance = new TestVPDProvider(args);
        try {
            instance.connect();
            System.out.println(logPrefix + " Connected");
            instance.useSession();
            System.out.println(logPrefix + " Test Code Executed");
            instance.disconnect();
            System.out.println(logPrefix + " Disconnected.");
        } catch (Exception e) {
            ASMLog.error.println(logPrefix + " caught " + e);
            System.out.println(logPrefix + " caught " + e);
            e.printStackTrace(System.out);
        }
        System.out.println(logPrefix + " exiting.");
        System.exit(0);
   }

}
