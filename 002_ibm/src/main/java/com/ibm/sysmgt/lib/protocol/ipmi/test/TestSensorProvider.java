/*
 * Command-line check of sensor reading over an IPMI LAN session. main normalises the arguments to
 * host, user ID and password, and the inherited connect logs on. useSession wraps the logged-on
 * LANBase in an IPMICommSession and an IPMISensorProvider, then prints the number, label and value
 * of every sensor from two separate getSensors calls. disconnect runs only when the earlier steps
 * succeed, and any exception is printed before the process exits with status 0.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.test;

import com.ibm.sysmgt.lib.comm.ipmi.IPMICommSession;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.ipmi.common.system.health.IPMISensorProvider;
import com.ibm.sysmgt.lib.system.health.GenericSensor;
import com.ibm.sysmgt.lib.system.health.SensorProviderInterface;
import com.ibm.util.debug.ASMLog;

import java.util.Collection;
import java.util.Iterator;

public class TestSensorProvider extends TestSessionEstablish {

    protected TestSensorProvider(String[] args) {
        super(args);
    }

    /**
     * Needs connect to have run first, because base is only assigned there.
     */
    protected void useSession() throws SPException {
        final String logPrefix = "LIB - IPMI.TEST -- TestSensorProvider.useSession()";
        ASMLog.info.println(logPrefix + " entered.");
        IPMICommSession session = new IPMICommSession(base);
        SensorProviderInterface prov = new IPMISensorProvider(session);
        Collection col = prov.getSensors();
        Iterator itr = col.iterator();
        
        while(itr.hasNext()){
        	// The collection is raw-typed, so this cast throws ClassCastException if the provider
        	// returns anything other than GenericSensor.
        	GenericSensor s = (GenericSensor)itr.next();
        	System.out.println("S.Num:" + s.getSensorNumber());
        	System.out.println("Label:" + s.getSensorLabel());
        	System.out.println("Value:" + s.getSensorValue());
        	System.out.println("------------------------------------");
        }
        // A second, independent getSensors call; the three separator lines mark where its output
        // starts so both passes can be compared.
        col = prov.getSensors();
        itr = col.iterator();
        System.out.println("------------------------------------");
        System.out.println("------------------------------------");
        System.out.println("------------------------------------");
        
        while(itr.hasNext()){
        	GenericSensor s = (GenericSensor)itr.next();
        	System.out.println("S.Num:" + s.getSensorNumber());
        	System.out.println("Label:" + s.getSensorLabel());
        	System.out.println("Value:" + s.getSensorValue());
        	System.out.println("------------------------------------");
        }
    }
    
    public static void main(String[] args) {
      final String logPrefix = "LIB - IPMI.TEST -- TestSensorProvider.main()";
      ASMLog.init();
      System.out.println(args.length);
      // A lone host argument is padded with an empty user ID and password, e.g. {"h"} becomes
      // {"h", "", ""}, which then passes the length check below.
      if (args.length == 1) {
        args = new String[] {args[0], "", ""};
      }
      // any other count than 1 or 3 falls back to the fixed test address
      if (args.length != 3) {
        args = new String[3];
        args[0]="203.0.113.10";
        args[1]="";
        args[2]="";
      }
      System.out.println("connecting to " + args[0]);
      
      ASMLog.verbose.println(logPrefix + " entered.");
      System.out.println(logPrefix + " Entered");
      TestSessionEstablish instance = new TestSensorProvider(args);
      // connect, useSession and disconnect run in that order; an exception from any of them skips
      // the rest, including disconnect.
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
    
    private String toString(byte[] ip){
    	String retval = "";
    	retval+= (0xFF & ip[0]) + ".";
    	retval+= (0xFF & ip[1]) + ".";
    	retval+= (0xFF & ip[2]) + ".";
    	retval+= (0xFF & ip[3]);
    	
    	return retval;
    	
    }
    

}
