package com.ibm.sysmgt.lib.protocol.dotcommand.system;

import com.ibm.sysmgt.lib.exception.CmdDeviceNotAvailableException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.system.health.CPUTemperatureProviderInterface;
import com.ibm.sysmgt.lib.system.health.TemperatureThresholds;
import com.ibm.util.debug.ASMLog;

/**
 * This class will gets the CPU's threshold value and current temperature 
 */
public class CPUTemperatureProvider implements CPUTemperatureProviderInterface
{
    /**
     * DCCommSession over which commands will be sent
     */
    protected DCCommSession session;
    /**
     * Total number of CPUs supported by this system. 
     */
    private int numCpus = 0;
    /**
     * Constructs the CPUTemperatureProvider
     * @param _session
     */
    public CPUTemperatureProvider(DCCommSession _session)
    {
        session = _session;
    }
    /**
     * @inheritDoc 
     */
    public double[] cpuCurrentTemperatures() throws SPException
    {
        // cpuIdx is the 0-based array slot and cpuNum the 1-based CPU number sent in the command;
        // they always differ by one.
        int cpuIdx      = 0;
        int cpuIdxMax   = getNumCpuTemps();
        double temps[]  = new double[cpuIdxMax];
        byte   cpuNum   = 1;
       
        while(cpuIdx < cpuIdxMax)
        {
            byte[]  cmd;
            double  temp = 0.0;
            
            try 
            {
                cmd = TemperatureFormatter.getCPUTempCmd(cpuNum); 
            	cmd = session.getBase().sendCommand(cmd);	
                temp = TemperatureFormatter.getCPUTempFromCmd(cmd, cpuNum);
            }
            catch (CmdDeviceNotAvailableException dna)
            {
                /** if a specific CPU is not installed, set to the default value
                 *  this is ok since the user can check the status of the CPU
                 *  using the getCPUStatus() method. If the CPU is uninstalled,
                 *  just ignore the data
                 */
                temp = getCPUDefaultTemperatureValue();
            }
            
            // Every slot gets a value, so the array length always equals getNumCpuTemps(), with
            // -99.99 for a CPU that is not available.
            temps[cpuIdx++] = temp;
            cpuNum++;
        }

        return temps;
    }
    /**
     * @inheritDoc 
     */
    public double cpuCurrentTemperatures(int cpuNum) throws SPException
    {
	    double temp = 0.0;
    	// CPU numbers are 1-based, from 1 to getNumCpuTemps() inclusive.
    	if (cpuNum < 1 || cpuNum > getNumCpuTemps())
    	{
    		throw new DataInvalidException("Invalid CPU number.");
    	}

        try
        { 
      	    // The number is narrowed to a byte for the command; the range check above keeps it
      	    // within the reported CPU count.
      	    byte cpu = (byte)cpuNum;
            byte[] cmd = TemperatureFormatter.getCPUTempCmd(cpu); 
        	cmd = session.getBase().sendCommand(cmd);	
    	    temp = TemperatureFormatter.getCPUTempFromCmd(cmd, cpu);
        }
        catch (CmdDeviceNotAvailableException dna)
        {
            /** if a specific CPU is not installed, set to the default value
             *  this is ok since the user can check the status of the CPU
             *  using the getCPUStatus() method. If the CPU is uninstalled,
             *  just ignore the data
             */
            temp = getCPUDefaultTemperatureValue();
        }
        
        return temp;
    }
    /**
     * @inheritDoc 
     */
    public TemperatureThresholds[] cpuTemperatureThresholds() throws SPException
    {
        int cpuIdx      = 0;
        int cpuIdxMax   = getNumCpuTemps();
        // One entry per CPU; a CPU whose thresholds are unsupported or unavailable gets a default
        // TemperatureThresholds instead of failing the whole array.
        TemperatureThresholds cpuThr[] = new TemperatureThresholds[cpuIdxMax];
        byte cpuNum = 1;
        
        while(cpuIdx < cpuIdxMax)
        {

            try
            {
                cpuThr[cpuIdx] = cpuTemperatureThresholds(cpuNum);
            }
            catch(CmdUnsupportedException cue)
            {
                cpuThr[cpuIdx] = new TemperatureThresholds();
            }
            catch(CmdDeviceNotAvailableException cdnae)
            {
                cpuThr[cpuIdx] = new TemperatureThresholds();
            }

            cpuIdx++;
            cpuNum++;
        }

        return cpuThr;
    }   
    /**
     * @inheritDoc 
     */
    public TemperatureThresholds cpuTemperatureThresholds(int cpuNum) throws SPException
    {
    	if (cpuNum < 1 || cpuNum > getNumCpuTemps())
    	{
    		throw new DataInvalidException("Invalid CPU number.");
    	}

        TemperatureThresholds cpuThr = new TemperatureThresholds();
        
        byte cpu = (byte)cpuNum;
        // Set to false once any one threshold read succeeds; only when all four reads are
        // unsupported does the method throw.
        boolean  allThresholdsUnsupported = true; 
        byte []  cmd;
        double   thresh = 0.0;

        // Each threshold is read on its own so that one unsupported threshold becomes -99.99
        // without losing the others. Any other SPException is passed on at once.
        try
        {
            cmd = TemperatureFormatter.getCPUTempHardThreshCmd(cpu);
            cmd = session.getBase().sendCommand(cmd);
            thresh = TemperatureFormatter.getCPUTempHardThreshFromCmd(cmd, cpu);
            cpuThr.hardShutdown(thresh);
            allThresholdsUnsupported = false;
            
        }
        catch(CmdUnsupportedException cue)
        {
            ASMLog.warning.println("CPUTemperatureProvider.cpuTemperatureThresholds(): CPU Hard Shutdown Threshold unsupported.");
            cpuThr.hardShutdown(-99.99);
        }
        
        try
        {
            cmd = TemperatureFormatter.getCPUTempSoftThreshCmd(cpu);
            cmd = session.getBase().sendCommand(cmd); 
            thresh = TemperatureFormatter.getCPUTempSoftThreshFromCmd(cmd, cpu);
            cpuThr.softShutdown(thresh);
            allThresholdsUnsupported = false;
        }
        catch(CmdUnsupportedException cue)
        {
            ASMLog.warning.println("CPUTemperatureProvider.cpuTemperatureThresholds(): CPU Soft Shutdown Threshold unsupported.");
            cpuThr.softShutdown(-99.99);
        }

        try
        {
            cmd = TemperatureFormatter.getCPUTempWarnThreshCmd(cpu);
            cmd = session.getBase().sendCommand(cmd);
            thresh = TemperatureFormatter.getCPUTempWarnThreshFromCmd(cmd, cpu);
            cpuThr.warning(thresh);
            allThresholdsUnsupported = false;
        }
        catch(CmdUnsupportedException cue)
        {
            ASMLog.warning.println("CPUTemperatureProvider.cpuTemperatureThresholds(): CPU Warning Threshold unsupported.");
            cpuThr.warning(-99.99);
        }
        try
        {
            cmd = TemperatureFormatter.getCPUTempResetThreshCmd(cpu);
            cmd = session.getBase().sendCommand(cmd);
            thresh = TemperatureFormatter.getCPUTempResetThreshFromCmd(cmd, cpu);
            cpuThr.warningReset(thresh);
            allThresholdsUnsupported = false;
        }
        catch(CmdUnsupportedException cue)
        {
            ASMLog.warning.println("CPUTemperatureProvider.cpuTemperatureThresholds(): CPU Warning Reset Threshold unsupported.");
            cpuThr.warningReset(-99.99);
        }

        // Thrown as CmdUnsupportedException so the array form of this method can catch it and put
        // in a default entry.
        if(allThresholdsUnsupported)
        {
            ASMLog.error.println("CPUTemperatureProvider.cpuTemperatureThresholds(): ALL CPU thresholds unsupported.");
            throw new CmdUnsupportedException("No CPU threshold supported");
        }

        return cpuThr;
    }
    /**
     * RETURNS THE DEFAULT VALUE ASSIGNED BY THE PROVIDER TO A CPU JUST INSTALLED.
     * WHEN A NEW CPU IS INSTALLED IN THE SYSTEM, THERE ARE NO TEMPERATURE AND THRESHOLD VALUES TO GET
     * SO, THE PROVIDER SET THESE VALUES IN ORDER TO INDICATE TO THE USER THAT A NEW CPU WAS INSTALLED
     */
    public double getCPUDefaultTemperatureValue()
    {
        // -99.99 marks a reading that is not available; getCPUStatus compares against this exact
        // value to report UNKNOWN.
        return -99.99;
    }
    /**
     * RETURNS THE DEFAULT VALUE ASSIGNED BY THE PROVIDER TO A CPU JUST INSTALLED.
     * WHEN A NEW CPU IS INSTALLED IN THE SYSTEM, THERE ARE NO TEMPERATURE AND THRESHOLD VALUES TO GET
     * SO, THE PROVIDER SET THESE VALUES IN ORDER TO INDICATE TO THE USER THAT A NEW CPU WAS INSTALLED
     */
    public double getCPUDefaultThresholdValue()
    {
        return -99.99;
    }
    /**
     * Returns the number of CPUs that the CPUTemperatureProvider might return a threshold
     * and/or temperature value for.
     * @return an integer value indicating the number of CPUs that the 
     * CPUTemperatureProvider can return temperature and threshold values for.
     */
    protected int getNumCpuTemps() throws CmdUnsupportedException
    {
        // Zero means not looked up yet, so a zero count is looked up again on each call.
        if (numCpus != 0)
            return numCpus;

        if (session.getSupportedCommands().isSupportedSubCommand(Commands.SPC_TEMP_CPU_BASE))
        {
        	// The count comes from the child entries under the CPU temperature base command.
        	numCpus = session.getSupportedCommands().getNumberChildEntries(Commands.SPC_TEMP_CPU_BASE);
            return numCpus;
		} else 
		{                    
			ASMLog.error.println(new StringBuffer().append(this).append(".getNumCpuTemps(): Unsupported command.").toString());
			throw new CmdUnsupportedException();
        }
    }
	/**
	 * @inheritDoc
	 */
	public int[] getCPUStatus() throws SPException
	{
		int max = getNumCpuTemps();
		
		int[] status = new int[max];
			
		for (int i = 0; i < max; i++)
		{	
			try
			{
				// Status indexes are 1-based, so slot i holds CPU i + 1.
				status[i] = getCPUStatus(i + 1);
			}
			catch(SPException spe)
			{	
			    //In case they can't communicate with one CPU, 
				//so they will be able to see the states of the other ones
			    status[i] = -1;
			}
		}
		
		return status;
	}
	    
	/**
	 * @inheritDoc
	 */
	public int getCPUStatus(int index) throws SPException
	{
		try 
		{
			byte[] cmd;
			double thresh = 0;
			double current = 0;
			
			// The warning threshold is read before the current temperature; any failure in either
			// read gives -1 (UNKNOWN).
			cmd = TemperatureFormatter.getCPUTempWarnThreshCmd((byte)index);
			cmd = session.getBase().sendCommand(cmd);
			thresh = TemperatureFormatter.getCPUTempWarnThreshFromCmd(cmd, (byte)index);
			
			cmd = TemperatureFormatter.getCPUTempCmd((byte)index); 
			cmd = session.getBase().sendCommand(cmd); 
			current = TemperatureFormatter.getCPUTempFromCmd(cmd, (byte)index);
			
			// OK needs a positive reading at or below the warning threshold. A reading equal to
			// the -99.99 marker is UNKNOWN, and anything else, including zero, is WARNING.
			if((0.0 < current) && (current <= thresh)) 
			{
			    return 0; //OK
			}
			else if (getCPUDefaultTemperatureValue() == current)
			{
			    return -1; //UNKNOWN
			}
			else 
			{
				return 1; //WARNING
			}
		}
		catch(SPException spe)
		{
			ASMLog.warning.println(new StringBuffer().append(this).append(" Caught ")
					.append(spe).append(" while getting status for CPU ").append(index).toString());
			return -1;
		}
	}

    public String toString()
    {
        return new String("CPUTemperatureProvider");
    }
}
