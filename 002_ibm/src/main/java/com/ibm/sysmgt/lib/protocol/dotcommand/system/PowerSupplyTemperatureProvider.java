/*
 * Reads power-supply temperatures from a service processor over a dot-command session. The number
 * of supplies is looked up once in the session's supported-command table and cached in numPSs.
 * Each reading builds a per-supply command with TemperatureFormatter, sends it through the session
 * base and parses the reply. When a supply reports it is not available, the default value is used
 * instead; other SPExceptions reach the caller.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.system;

import com.ibm.sysmgt.lib.exception.CmdDeviceNotAvailableException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.system.health.PowerSupplyTemperatureProviderInterface;
import com.ibm.util.debug.ASMLog;

public class PowerSupplyTemperatureProvider
	implements PowerSupplyTemperatureProviderInterface
{
	protected DCCommSession session;
	/**
	 * Cached supply count, where zero means it has not been looked up yet. A table that reports
	 * zero children is therefore queried again on every call.
	 */
	private int					numPSs = 0;

	public PowerSupplyTemperatureProvider(DCCommSession _session)
	{
		session = _session;
	}
   
	/**
	 * Returns one temperature per supply, with index 0 holding supply 1. For example, with three
	 * supplies it sends commands for supply numbers 1, 2 and 3.
	 */
	public double[] psCurrentTemperatures() throws SPException 
	{
		int psIdx = 0;
		int psIdxMax = getNumPSTemps();
		double temps[] = new double[ psIdxMax ];
		// psNum counts supplies from 1 while psIdx fills the array from 0, so the two always
		// differ by one.
		for (byte psNum = 0x01; psIdx < psIdxMax; ) 
		{
			byte cmd[] = null;
			double temp = 0;
			try 
			{
				cmd = TemperatureFormatter.getPSTempCmd(psNum);
				cmd = session.getBase().sendCommand(cmd);
				temp = TemperatureFormatter.getPSTempFromCmd(cmd, psNum);
			} 
			catch (CmdDeviceNotAvailableException dna) 
			{
				// A supply that is not available gets the default value rather than failing the
				// whole array.
				temp = getPSDefaultTemperatureValue();
			}
			temps[psIdx++] = temp;
			psNum++;
		}
		return temps;
	}

	public double psCurrentTemperatures(int psNum) throws SPException 
	{
		// Supply numbers start at 1. With two supplies only 1 and 2 pass, while 0 or 3 throw
		// DataInvalidException.
		if (psNum < 0x01 || psNum > getNumPSTemps())
		{
			throw new DataInvalidException("Invalid Power Supply number.");
		}
		byte ps;
		double temp = 0;
		try 
		{
			ps = (byte) psNum;
			byte cmd[] = TemperatureFormatter.getPSTempCmd(ps);
			cmd = session.getBase().sendCommand(cmd);
			temp = TemperatureFormatter.getPSTempFromCmd(cmd, ps);
		} 
		catch (CmdDeviceNotAvailableException dna) 
		{
			temp = getPSDefaultTemperatureValue();
		}
		return temp;
	}
	
	public double getPSDefaultTemperatureValue() 
	{
		return -99.99;
	}

	public double getPSDefaultThresholdValue() 
	{
		return -99.99;
	}

	/**
	 * Logs the error and throws CmdUnsupportedException when the session does not list the base
	 * power temperature command.
	 */
	protected int getNumPSTemps() throws CmdUnsupportedException 
	{
		if (numPSs != 0)
		{
			return numPSs;
		}
		if (session.getSupportedCommands().isSupportedSubCommand(Commands.SPC_TEMP_POWER_BASE)) 
		{
			numPSs = session.getSupportedCommands().getNumberChildEntries(Commands.SPC_TEMP_POWER_BASE);
			return numPSs;
		}
		ASMLog.error.println("PowerSupplyTemperatureProvider.getNumPSTemps(): Unsupported command.");
		throw new CmdUnsupportedException();
	}
}
