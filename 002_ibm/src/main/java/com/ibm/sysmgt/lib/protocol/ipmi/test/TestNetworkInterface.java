/*
 * Connects to one management controller and prints the MAC address of each LAN channel it reports.
 * main normalises the arguments and then calls connect, useSession and disconnect in order.
 * useSession builds its session over the inherited base opened by connect.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.test;

import com.ibm.sysmgt.lib.comm.ipmi.IPMICommSession;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.libconfig.network.NetworkInterfaceProviderInterface;
import com.ibm.sysmgt.lib.protocol.ipmi.common.libconfig.NetworkInterfaceProvider;
import com.ibm.util.IPFormatter;
import com.ibm.util.debug.ASMLog;

public class TestNetworkInterface extends TestSessionEstablish
{

	protected TestNetworkInterface( String[] args )
	{
		super(args);
	}
	


	protected void useSession() throws SPException
	{
		String METHODNAME = "LIB - IPMI.TEST -- TestNetworkInterface.useSession()"; 

		ASMLog.info.println(METHODNAME + " entered.");
		IPMICommSession session = new IPMICommSession(base);
		

		// Indexes start at 1 and stop at the first one whose channel number comes back as -1, so
		// if index 1 returns -1 there is no output.
		for( int i=1; session.getLanChannelNumber(i)!=-1; i++ )
		{
			NetworkInterfaceProviderInterface prov = new NetworkInterfaceProvider( i, session );
	
			// The provider is keyed by the index i, and IPFormatter turns the raw MAC bytes into
			// text.
			System.out.println( "MAC address[" + i + "]: " + IPFormatter.getStringForMAC( prov.getAdminMACAddress() ) );
		}
	
	}
	
	
	public static void main( String[] args )
	{
		String METHODNAME = "LIB - IPMI.TEST -- v.main()";  

		ASMLog.init();

		System.out.println( args.length ); 
		// A single argument is padded with two empty strings; any count other than 1 or 3 falls
		// back to the fixed address with empty second and third values.
		if( args.length == 1 )
		{
			args = new String[]{ args[0], "", "" };
		}
		if( args.length != 3 )
		{
			args = new String[3]; 
			args[0] = "203.0.113.30";
			args[1] = "";
			args[2] = "";
		}
		
		System.out.println("connecting to " + args[0]);
		ASMLog.verbose.println(METHODNAME + " entered.");
		System.out.println(METHODNAME + " Entered");
		TestSessionEstablish instance = new TestNetworkInterface(args);
	
		try 
		{
			instance.connect();
			System.out.println(METHODNAME + " Connected");
			instance.useSession();
			System.out.println(METHODNAME + " Test Code Executed");
			// disconnect is reached only if connect and useSession succeed; the process exits with
			// 0 even after a caught exception.
			instance.disconnect();
			System.out.println(METHODNAME + " Disconnected.");
		} 
		catch ( Exception e ) 
		{
			ASMLog.error.println(METHODNAME + " caught " + e);
			System.out.println(METHODNAME + " caught " + e);
			e.printStackTrace(System.out);
		} 
		System.out.println(METHODNAME + " exiting.");
		System.exit(0);
		return;
	}
	

}
