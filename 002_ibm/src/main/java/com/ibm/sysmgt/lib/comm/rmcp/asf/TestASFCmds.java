/*
 * Command-line test that connects to a host through an ASFConnection, built from the address
 * alone, and an ASFBase, then sends one power command or runs a ping loop before closing. The
 * arguments are the host, an optional hex operation code and an optional decimal ping count. Host
 * lookup, socket and command failures are printed rather than propagated, and the run ends with
 * System.exit(0).
 */
package com.ibm.sysmgt.lib.comm.rmcp.asf;

import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.asf.PowerRequest;
import com.ibm.util.debug.ASMLog;

import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class TestASFCmds {

	public static void main(String[] args) {
		if (args.length < 1) {
			System.out.println("TestASFCmds [hostname] <operation Code>");
			System.out.println("operation Code 10 = Reset");
			System.out.println("operation Code 11 = Power Up");
			System.out.println("operation Code 12 = Power Down");
			System.out.println("operation Code 13 = Power Cycle");
			System.out.println("operation Code 80 <ct> = Ping <ct>");
			System.exit(0);
		}
		
		String logPrefix = "LIB - ASF.TEST -- TestASF.main()";
		ASMLog.init();
		
		ASFCmdBase cmdBase = null;
		ASFConnection conn = null;
		boolean connected = false;
	
		ASMLog.verbose.println(logPrefix+" entered.");
		System.out.println(logPrefix + " entered.");

		try {
			 System.out.println("Test at destination: "+args[0]);
			 InetAddress dest =
				InetAddress.getByName(args[0]);
			 conn =
					 new ASFConnection(dest);
			 cmdBase = new ASFBase();

			cmdBase.openConnection(conn);
			connected = true;	
			
			System.out.println("Connected to "+args[0]);
			if (args.length >= 2) {
				try {
					// The code is read in hex, so "10" becomes 0x10 and goes to PowerRequest,
					// while "80" equals 0x80 and takes the ping branch.
					int code = Integer.parseInt(args[1], 16);
					if (code == 0x80) {
						// ping
						int pct = 20;
						if (args.length >= 3)
							pct = Integer.parseInt(args[2], 10);
						// This cast is valid because cmdBase was created as an ASFBase.
						doPing((ASFBase)cmdBase,pct);
					} else {
						cmdBase.sendCommand( new PowerRequest(code) );		
						 System.out.println("Executed a Power Cmd "+Integer.toHexString(code));
					}
				
				} catch (NumberFormatException nfe) {
					// A bad ping count also lands here. Either way, the program falls through to
					// closeConnection.
					System.out.println("Invalid Power Operation Code "+args[1]);
				} catch (SPException spe) {
					System.out.println("Invalid Power Operation Code "+args[1]+"\n"+spe);
				}
			}
			// Runs only after a successful openConnection, since its failures skip straight to the
			// outer catches.
			cmdBase.closeConnection();
			connected = false;
			System.out.println("Connection Closed");
		} catch (UnknownHostException uhe) {
			System.out.println(uhe);
		} catch (SocketException se) {
			System.out.println(se);
		} catch (SPException spe) {
			System.out.println("\n\n" + spe);
		}finally {
			if (connected) {
				connected = false;
			}
		}
		ASMLog.verbose.println(logPrefix + " exiting.");
		System.out.println(logPrefix + " exiting.");
		
		System.exit(0);
	}

	/**
	 * Pings the target count times, half a second apart.
	 *
	 * @param base
	 * @param count
	 * @throws SPException
	 */
	public static void doPing(ASFBase base, int count) throws SPException {
		
		// A failing ping throws out of the loop to the caller, so the remaining pings are skipped.
		for (int i=0;i<count;i++) {
			System.out.println("Ping "+i+" status "+base.ping());
			try {
				Thread.sleep(500);
			} catch (Exception e) {};
		}

	}	

}
