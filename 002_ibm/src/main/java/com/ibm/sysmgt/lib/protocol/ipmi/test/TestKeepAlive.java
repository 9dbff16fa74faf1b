/*
 * Holds one session open for several minutes with keep-alive turned on and reads the power state
 * at fixed intervals. After connect, main enables keep-alive on the inherited base. It then calls
 * useSession ITERATIONS times, sleeping after each call, and disconnects in finally whether or not
 * an exception was caught.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.test;

import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.ipmi.IPMIInterfaceFactory;
import com.ibm.sysmgt.lib.system.SystemStatisticsProviderInterface;
import com.ibm.util.debug.ASMLog;

public class TestKeepAlive extends TestSessionEstablish
{
	/**
	 * Milliseconds to sleep after each query; 180000 ms is three minutes.
	 */
	static public int SLEEP_INTERVAL = 180000;
	static public int ITERATIONS = 5;

	public static void main(String[] args) 
	{
		String METHODNAME = "LIB - IPMI.TEST -- TestKeepAlive.main()"; 

		ASMLog.init();
		ASMLog.verbose.println(METHODNAME + " entered.");
		System.out.println(METHODNAME + " entered.");
		TestSessionEstablish instance = new TestKeepAlive(args);
		
		try 
		{
			instance.connect();
			
			instance.base.setKeepAliveEnabled(true);
			
			int i=0;
			// The post-increment makes the body run exactly ITERATIONS times: with 5, the check
			// passes for i = 0 to 4, giving five queries and five sleeps, about fifteen minutes in
			// all.
			while( i++ < ITERATIONS )
			{
				instance.useSession();
				try
				{
					ASMLog.verbose.println(METHODNAME + " sleeping (ms) = " + SLEEP_INTERVAL);
					System.out.println(METHODNAME + " sleeping (ms) = " + SLEEP_INTERVAL);
					// An interrupted sleep is ignored and the loop goes on to the next query.
					Thread.sleep(SLEEP_INTERVAL);
				}
				catch (InterruptedException ie){}
			}
		} 
		catch (SPException spe) 
		{
			ASMLog.warning.println(METHODNAME + " caught " + spe);
			spe.printStackTrace(ASMLog.verbose);
			System.out.println(METHODNAME + " caught " + spe);
		} catch (InstantiationException ie) 
		{
			ASMLog.error.println(METHODNAME + " caught " + ie);
			System.out.println(METHODNAME + " caught " + ie);
		} 
		finally
		{
			instance.disconnect();
		}
		
		System.out.println(METHODNAME + " exiting.");
		System.exit(0);
		return;
	}	

	protected TestKeepAlive(String[] args) 
	{
		super(args);
	}


	protected void useSession() throws SPException 
	{
		String METHODNAME = "LIB - IPMI.TEST -- TestKeepAlive.useSession()"; 
		ASMLog.info.println(METHODNAME + " entered.");

		// A fresh factory and statistics provider are built on every call, so each iteration asks
		// for the power state anew over the same base.
		IPMIInterfaceFactory factory = IPMIInterfaceFactory.getIPMIInterfaceFactory(super.base);
		SystemStatisticsProviderInterface stat = factory.getSystemStatisticsProvider(false);
		
		boolean bOn = stat.powerOn();
		
		ASMLog.verbose.println(METHODNAME + " power on = " + bOn);
		System.out.println(METHODNAME + " power on = " + bOn);
		return;
	}
}
