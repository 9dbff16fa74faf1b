/*
 * Command-line test that connects to a host through an ASF2Connection and an ASF2Base, then either
 * sends one power command or runs a ping loop before closing. The first argument is the host, the
 * optional second a hexadecimal operation code, and the optional third a decimal ping count.
 * openConnection must succeed before any command is sent. Host lookup, socket and command failures
 * are printed instead of propagated, and the run ends with System.exit(0).
 */
package com.ibm.sysmgt.lib.comm.rmcp.asf;

import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.asf.PowerRequest;
import com.ibm.util.debug.ASMLog;

import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class TestASF2Cmds {

	public static void main(String[] args) {
		if (args.length < 1) {
			System.out.println("TestASF2Cmds [hostname] <operation Code>");
			System.out.println("operation Code 10 = Reset");
			System.out.println("operation Code 11 = Power Up");
			System.out.println("operation Code 12 = Power Down");
			System.out.println("operation Code 13 = Power Cycle");
			System.out.println("operation Code 80 <ct> = Ping <ct>");
			System.exit(0);
		}
		
		String logPrefix = "LIB - ASF.TEST -- TestASF2.main()";
		ASMLog.init();
		
		ASFCmdBase cmdBase = null;
		ASF2Connection conn = null;
		// placeholder keys; supply the real 20-byte keys here
		byte[] userKey = new byte[20];
		byte[] kgKey = new byte[20];
		
		String testUser = null;
		int testUserRole = 0;
		boolean connected = false;
	
		ASMLog.verbose.println(logPrefix+" entered.");
		System.out.println(logPrefix + " entered.");

		try {
			 System.out.println("Test at destination: "+args[0]);
			 InetAddress dest =
				InetAddress.getByName(args[0]);
			 // The user name is null and the role is zero. The two key arrays are handed over as
			 // they are.
			 conn =
					 new ASF2Connection(dest, testUser, testUserRole,
                                        userKey, kgKey);
			 cmdBase = new ASF2Base();

			cmdBase.openConnection(conn);
			connected = true;	
			System.out.println("Connected to "+args[0]);
			
			if (args.length >= 2) {
				try {
					// The code is parsed as hex, so "80" gives 0x80 and selects the ping branch,
					// while "11" gives 0x11 and is passed to PowerRequest.
					int code = Integer.parseInt(args[1], 16);
					if (code == 0x80) {
						// ping
						int pct = 20;
						// The third argument is read as decimal and replaces the default of 20
						// pings.
						if (args.length >= 3)
							pct = Integer.parseInt(args[2], 10);
						// This cast holds because cmdBase was built as an ASF2Base above.
						doPing((ASF2Base)cmdBase,pct);
					} else {
						cmdBase.sendCommand( new PowerRequest(code) );		
						 System.out.println("Executed a Power Cmd "+Integer.toHexString(code));
					}
				
				} catch (NumberFormatException nfe) {
					// This also catches an unparsable ping count, because both parses sit in the
					// same try, and the connection is still closed afterwards.
					System.out.println("Invalid Power Operation Code "+args[1]);
				} catch (SPException spe) {
					System.out.println("Invalid Power Operation Code "+args[1]+"\n"+spe);
				}
			}
			
			// This line is reached only when opening succeeded. An openConnection failure jumps to
			// the outer handlers.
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
	public static void doPing(ASF2Base base, int count) throws SPException {
		
		// An SPException from ping ends the loop early and goes to the caller. An interrupted
		// sleep is swallowed, so the count still runs to the end.
		for (int i=0;i<count;i++) {
			System.out.println("Ping "+i+" status "+base.ping());
			try {
				Thread.sleep(500);
			} catch (Exception e) {};
		}

	}	

}
