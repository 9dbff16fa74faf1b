/*
 * Sends an immediate power-off to the managed system and reports the power state before and after
 * the command. main connects, runs useSession and disconnects in finally whether or not an
 * exception was caught. It returns without calling System.exit.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.test;

import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.ipmi.IPMIInterfaceFactory;
import com.ibm.sysmgt.lib.system.SystemStatisticsProviderInterface;
import com.ibm.sysmgt.lib.system.power.SystemPowerProviderInterface;
import com.ibm.util.debug.ASMLog;

public class TestPowerOff extends TestSessionEstablish
{

	public static void main(String[] args) 
	{
		String METHODNAME = "LIB - IPMI.TEST -- TestSessionEstablish.main()"; 

		ASMLog.init();
		ASMLog.verbose.println(METHODNAME + " entered.");
		System.out.println(METHODNAME + " entered.");
		TestSessionEstablish instance = new TestPowerOff(args);
		
		try 
		{
			instance.connect();
			instance.useSession();
		} 
		catch (SPException spe) 
		{
			// SPException from connect or useSession is logged as a warning without a stack trace,
			// and InstantiationException as an error; both fall through to the finally block.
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

	protected TestPowerOff(String[] args) 
	{
		super(args);
	}


	protected void useSession() throws SPException 
	{
		String METHODNAME = "LIB - IPMI.TEST -- TestPowerOn.useSession()"; 
		ASMLog.info.println(METHODNAME + " entered.");

		IPMIInterfaceFactory factory = IPMIInterfaceFactory.getIPMIInterfaceFactory(super.base);
		// Both providers come from one factory over the inherited base, so the state reads and the
		// power command go through the same connection.
		SystemPowerProviderInterface pwr = factory.getSystemPowerProvider(false);
		SystemStatisticsProviderInterface stat = factory.getSystemStatisticsProvider(false);
		boolean bOn = stat.powerOn();
		ASMLog.verbose.println(METHODNAME + " power on before sending command = " + bOn);
		System.out.println(METHODNAME + " power on before sending command = " + bOn);

		ASMLog.verbose.println(METHODNAME + " have provider, sending power off command.");
		pwr.wSPPowerOffNow();
		ASMLog.info.println(METHODNAME + " sent power off command.");
		System.out.println(METHODNAME + " sent power off command.");
		// Reads the state again straight after the command returns, with no wait in between.
		bOn = stat.powerOn();
		ASMLog.verbose.println(METHODNAME + " power on after sending command = " + bOn);
		System.out.println(METHODNAME + " power on after sending command = " + bOn);
		return;
	}	
}
