/*
 * Connects to one management controller, reads its system event log and prints each entry with its
 * position. main normalises the arguments, then calls connect, useSession and disconnect in order.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.test;

import com.ibm.sysmgt.lib.comm.ipmi.IPMICommSession;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.ipmi.common.system.log.SystemLogProvider;
import com.ibm.sysmgt.lib.system.log.LogEntry;
import com.ibm.sysmgt.lib.system.log.SystemLogProviderInterface;
import com.ibm.util.debug.ASMLog;

public class TestSELConfig extends TestSessionEstablish
{

	protected TestSELConfig( String[] args )
	{
		super(args);
	}
	


	protected void useSession() throws SPException
	{
		String METHODNAME = "LIB - IPMI.TEST -- TestSELConfig.useSession()"; 

		ASMLog.info.println(METHODNAME + " entered.");
		IPMICommSession session = new IPMICommSession(base);
		SystemLogProviderInterface prov = new SystemLogProvider( session );
		
		// Entries are printed through their own toString and numbered from 0; an empty array
		// prints nothing.
		LogEntry[] entries = prov.getLogEntries();
		for( int i=0; i<entries.length; i++ )
		{
			System.out.println( "Entry " + i + ": " + entries[i] );
		}    
	}
	
	
	public static void main( String[] args )
	{
		String METHODNAME = "LIB - IPMI.TEST -- TestSELConfig.main()";  

		ASMLog.init();

		System.out.println( args.length ); 
		// A single argument becomes the address, followed by two empty strings.
		if( args.length == 1 )
		{
			args = new String[]{ args[0], "", "" };
		}
		// any other count than 1 or 3 falls back to the fixed test address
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
		TestSessionEstablish instance = new TestSELConfig(args);
	
		try 
		{
			instance.connect();
			System.out.println(METHODNAME + " Connected");
			instance.useSession();
			System.out.println(METHODNAME + " Test Code Executed");
			// disconnect is reached only when connect and useSession succeed; the exit status is 0
			// either way.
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
	
	/**
	 * Formats the first four bytes as a dotted decimal address. Masking with 0xFF turns a signed
	 * byte such as -64 into 192, so every octet prints as 0 to 255. Arrays shorter than four bytes
	 * throw ArrayIndexOutOfBoundsException, and extra bytes are ignored.
	 */
	private String toString( byte[] addr )
	{
		String retval = "";

		retval = (retval + (0x0FF & addr[0]) + "." );
		retval = (retval + (0x0FF & addr[1]) + "." );
		retval = (retval + (0x0FF & addr[2]) + "." );
		retval = (retval + (0x0FF & addr[3]) );

		return retval;
	}
}
