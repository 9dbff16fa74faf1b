/*
 * Connects to one management controller, reads every sensor identity from its sensor data records
 * and prints how many there are. main uses the command-line arguments as given, with no padding or
 * fallback address. It runs connect, useSession and disconnect in order inside a single try.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.test;

import com.ibm.sysmgt.lib.comm.ipmi.IPMICommSession;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.ipmi.common.system.health.SDRProvider;
import com.ibm.util.debug.ASMLog;

import java.util.Vector;

public class TestSDRProvider extends TestSessionEstablish
{

	protected TestSDRProvider(String[] args)
	{
		super(args);
	}

	protected void useSession()
	throws SPException
	{
		String METHODNAME = "LIB - IPMI.TEST -- TestSDRProvider.useSession()";
		ASMLog.info.println(METHODNAME + "entered.");
		IPMICommSession session = new IPMICommSession(base);

		//First - get the SDR provider for this connection
		ASMLog.verbose.println(METHODNAME + " get the SDR Provider for this connection");
		// The provider is bound to a session built over the inherited base, which main has opened
		// with connect before this call.
		SDRProvider sdrProvider = new SDRProvider(session);

		//Second - get the SDR entries from the SDR Provider
		ASMLog.verbose.println(METHODNAME + " get the SDR entries from the SDR Provider");
		// Only the size of the returned Vector is reported; the entries themselves are not
		// printed.
		Vector v = sdrProvider.getAllSDRSensorIdentities();
		System.out.println("Number of Sensor Entries=" + v.size());

		//print the results
		ASMLog.verbose.println(METHODNAME + " received " + v.size() + " SDR entries from the SDR Provider");
	}

	public static void main(String[] args)
	{
		String METHODNAME = "LIB - IPMI.TEST -- TestSDRProvider.main()";
		ASMLog.init();
		ASMLog.verbose.println(METHODNAME + " entered");
		System.out.println(METHODNAME + " Entered");

		TestSessionEstablish instance = new TestSDRProvider(args);

		try
		{
			instance.connect();
			System.out.println(METHODNAME + " Connected");
			instance.useSession();
			System.out.println(METHODNAME + " Test Code Executed");
			// disconnect is reached only if connect and useSession both succeed; the process exits
			// with status 0 regardless.
			instance.disconnect();
			System.out.println(METHODNAME + " Disconnected.");
		}
		catch(Exception e)
		{
			ASMLog.error.println(METHODNAME + " caught " + e);
			System.out.println(METHODNAME + " caught " + e);
			e.printStackTrace(System.out);
		}
		
		System.out.println(METHODNAME + " exiting now.");
		System.exit(0);
		return;
	}
}
