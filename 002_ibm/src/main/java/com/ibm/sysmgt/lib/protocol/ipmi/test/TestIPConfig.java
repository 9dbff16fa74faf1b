/*
 * Connects to one management controller, walks its LAN channels and prints each channel's address,
 * netmask, gateway, configuration method and hostname. main normalises the command-line arguments
 * and builds the test instance. It then calls connect, useSession and disconnect in that order.
 * useSession relies on the connection that connect opened through the inherited base.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.test;

import com.ibm.sysmgt.lib.comm.ipmi.IPMICommSession;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.libconfig.network.IPConfigProviderInterface;
import com.ibm.sysmgt.lib.protocol.ipmi.common.libconfig.IPConfigProvider;
import com.ibm.util.IPFormatter;
import com.ibm.util.debug.ASMLog;

public class TestIPConfig extends TestSessionEstablish
{

	protected TestIPConfig( String[] args )
	{
		super(args);
	}
	


	protected void useSession() throws SPException
	{
		String METHODNAME = "LIB - IPMI.TEST -- TestIPConfig.useSession()"; 
		ASMLog.info.println(METHODNAME + " entered.");
		IPMICommSession session = new IPMICommSession(base);
		
		// Indexes start at 1, and the loop ends at the first index where getLanChannelNumber
		// returns -1, so if index 1 returns -1 nothing is printed. The provider is built from the
		// index i, not from the channel number that was returned.
		for( int i=1; session.getLanChannelNumber(i)!=-1; i++ )
		{
			IPConfigProviderInterface prov = new IPConfigProvider( i, session );
	
			System.out.println( "ip address[" + i + "]: " + IPFormatter.getStringForRawAddress( prov.getHostIPAddress() ) );
			System.out.println( "netmask[" + i + "]   : " + IPFormatter.getStringForRawAddress( prov.getNetMask() ) );
			System.out.println( "gateway[" + i + "]   : " + IPFormatter.getStringForRawAddress( prov.getGatewayIPAddress() ) );
			// config method 0 is static, anything else is reported as dhcp
			System.out.println( "ip config method[" + i + "]: " + ( prov.getIPConfigMethod() == 0 ? "static" : "dhcp" ) );
			System.out.println( "hostname[" + i + "]  : " + prov.getHostname() );
			// Prints the hostname a second time, read through the whole configuration object from
			// getIPConfig, followed by a blank line.
			System.out.println( prov.getIPConfig().getHostname() + "\n\n" );
		}
	}
	
	
	public static void main( String[] args )
	{
		String METHODNAME = "LIB - IPMI.TEST -- v.main()"; 
	
		ASMLog.init();

		System.out.println( args.length ); 
		// A single argument is padded with two empty strings; any count other than 1 or 3 is
		// replaced by the fixed address with empty second and third values.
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
		TestSessionEstablish instance = new TestIPConfig(args);
	
		try 
		{
			instance.connect();
			System.out.println(METHODNAME + " Connected");
			instance.useSession();
			System.out.println(METHODNAME + " Test Code Executed");
			// disconnect sits inside the try, so it runs only when connect and useSession both
			// succeed; the exit status is 0 either way.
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
