/*
 * Sends an immediate power-on command to the managed system over one connection. main connects,
 * calls useSession and disconnects in finally whether or not an exception was caught. It returns
 * without calling System.exit.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.test;

import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.ipmi.IPMIInterfaceFactory;
import com.ibm.sysmgt.lib.system.power.SystemPowerProviderInterface;
import com.ibm.util.debug.ASMLog;

public class TestPowerOn extends TestSessionEstablish
{

	public static void main(String[] args) 
	{
		String METHODNAME = "LIB - IPMI.TEST -- TestSessionEstablish.main()"; 

			ASMLog.init();
		ASMLog.verbose.println(METHODNAME + " entered.");
		System.out.println(METHODNAME + " entered.");
		TestSessionEstablish instance = new TestPowerOn(args);
		
		try 
		{
			instance.connect();
			instance.useSession();
		} 
		catch (SPException spe) 
		{
			// SPException is logged as a warning and InstantiationException as an error; neither
			// keeps the finally block from disconnecting.
			ASMLog.warning.println(METHODNAME + " caught " + spe);
			System.out.println(METHODNAME + " caught " + spe);
		} catch (InstantiationException ie) 
		{
			ASMLog.error.println(METHODNAME + " caught " + ie);
			System.out.println(METHODNAME + " caught " + ie);
		} 
		finally
		{
			if (null != instance)
			{
				instance.disconnect();
			}
		}
		System.out.println(METHODNAME + " exiting.");
	}	

	protected TestPowerOn(String[] args) 
	{
		super(args);
	}


	protected void useSession() throws SPException 
	{
		String METHODNAME = "LIB - IPMI.TEST -- TestPowerOn.useSession()"; 
		ASMLog.info.println(METHODNAME + " entered.");

		IPMIInterfaceFactory factory = IPMIInterfaceFactory.getIPMIInterfaceFactory(super.base);
		SystemPowerProviderInterface pwr = factory.getSystemPowerProvider(false);
		// No power state is read before or after; the only output confirms that the command call
		// returned.
		pwr.wSPPowerOnNow();
		ASMLog.info.println(METHODNAME + " sent power on command.");
		System.out.println(METHODNAME + " sent power on command.");
		return;
	}	
}
