package com.ibm.sysmgt.lib.protocol.dotcommand.system;

import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPCmdException;
import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.system.component.CPUProviderInterface;
import com.ibm.util.NetworkByteOrder;
import com.ibm.util.debug.ASMLog;

/**
 * This class provides access to statistic data about the CPU, including maximum installed and whether the specified CPU is installed.
 */
public class CPUProvider implements CPUProviderInterface
{

    /**
     * The dotcommand communication session over which commands will be sent
     */
    protected DCCommSession session = null;
    
    /**
     * Cached reply of the Get CPU/Mem Info command; stays null until the first call to
     * getCpuMemData and is never cleared, so later calls reuse the same bytes.
     */
    protected byte[] cpuMemData = null;

    /**
     * Constructor.
     *
     * @param _session the dotcommand communication session over which commands will be sent
     */
    public CPUProvider(DCCommSession _session)
    {
        session = _session;
    }
    
    /**
     * Sends the CPU/Mem command and returns the data
     *
     * @return byte[] containing data from Get CPU/Mem Info command.
     * @throws SPException if a communication error occurred.
     */
    protected byte[] getCpuMemData() throws SPException
    {
        // Only the first call talks to the service processor; every later caller gets the cached
        // array.
        if(cpuMemData != null)
        {
            return cpuMemData;
        }
        byte[] cmd = ComponentFormatter.getCPUMEMCmd();
        cmd = session.getBase().sendCommand(cmd);
        // The cache is set only after a send that did not throw, so a failed send is tried again
        // on the next call.
        cpuMemData = ComponentFormatter.getCPUMEMFromCmd(cmd);
        return cpuMemData;
    }
    
    /**
     * Maximum CPUs supported
     */
    protected int pMaxCPU = 0;

    /**
     * Returns the maximum CPUs supported
     *
     * @return the number of CPUs supported by the manageable system.
     * @throws SPException if a communication error occurred.
     */
    public int maxCPU() throws SPException
    {
        if (session.getSupportedCommands() == null)
        {
            throw new CmdUnsupportedException();
        }

        // Zero means not looked up yet, so a system that reports zero child entries is queried
        // again on each call.
        if (pMaxCPU == 0)
        {
            if (!session.getSupportedCommands().isSupportedSubCommand(Commands.SPC_STAT_VPD_CPU_BASE))
            {
                ASMLog.error.println("CPUProvider.maxCPU(): Unsupported command.");
                throw new CmdUnsupportedException();
            } else
            {
                // The CPU count is the number of child entries under the CPU VPD base command, not
                // a value from a command reply.
                pMaxCPU = session.getSupportedCommands().getNumberChildEntries(Commands.SPC_STAT_VPD_CPU_BASE);
            }
        }

        return pMaxCPU;
    }
    
    /**
     * Max number of VRMs supported
     */
    protected int pMaxVRM = 0;

    /**
     * Returns the maximum VRMs supported.
     *
     * @return the number of VRMs supported by the manageable system.
     * @throws SPException if a communication error occurred.
     */
    public int maxVRM() throws SPException
    {
    	if (session.getSupportedCommands() == null)
		{
			throw new CmdUnsupportedException();
		}
			
		// As in maxCPU, zero is the "not looked up" marker, so a zero count is never cached.
		if (pMaxVRM == 0)
		{	
			if ( !session.getSupportedCommands().isSupportedSubCommand(Commands.SPC_STAT_VPD_VRM_BASE))
			{
				ASMLog.error.println("CPUProvider.maxVRM(): Unsupported command.");
				throw new CmdUnsupportedException();
			}
			else 
			{	
				pMaxVRM = session.getSupportedCommands().getNumberChildEntries(Commands.SPC_STAT_VPD_VRM_BASE); 
			}
		}
        return pMaxVRM;
    }

    /**
     * Indicates if the CPUs are installed.
     *
     * @return   a boolean[] representing the installation status of CPUs. The array's size represents the number of CPUs available.
     * A <i>true</i> value for an array element indicates that a CPU is installed in that position and <i>false</i> indicates it is not installed.
     * @throws SPException if a communication error occurred.
     */
    public boolean[] installedCPU() throws SPException
    {
        // A count of zero or less means no CPU slots can be reported, and this is treated the same
        // as an unsupported command.
        if(maxCPU() <= 0)
        {
            throw new CmdUnsupportedException();
        }
        try {
        	// Above 8 only a warning is logged; the call still goes ahead.
        	if (maxCPU() > 8)
        	{	
        		ASMLog.error.println("CPUProvider.installedCPU() WARNING: max CPUs greater than 8.");
        	}
	        boolean[] results = new boolean[maxCPU()];

            byte[] cmd = ComponentFormatter.getCPUsInstalledCmd();
            cmd = session.getBase().sendCommand(cmd);

            // The returned array comes from the reply itself, so its length is set by
            // ComponentFormatter rather than by maxCPU().
            return ComponentFormatter.getCPUsInstalledFromCmd(cmd);
	    }
        catch(SPCommException comE)
        {
            ASMLog.error.println("CPUProvider.installedCPU() failed with exception = " + comE);
            throw comE;
        }
        catch(SPCmdException cmdE)
        {
            ASMLog.error.println("CPUProvider.installedCPU() failed with exception = " + cmdE);
            throw cmdE;
        }
    }
    
    /**
     * Indicates if the VRMs are installed or not
     *
     * @return a boolean[] representing the installation status VRMs. The array's size represents the number of VRMs available.
     * A <i>true</i> value for an array element indicate that a VRM is installed in that position and <i>false</i> indicates it is not installed.
     * @throws SPException if a communication error occurred.
     */        
    public boolean[] installedVRM() throws SPException
    {
        throw new CmdUnsupportedException();
    }

    /**
     * Returns Speed of CPU from Get CPU/Mem Info
     * @return the speed of the CPU(s).
     * @throws SPException if a communication error occurred.
     */
    public int cpuSpeed() throws SPException
    {
        try
        {
            byte[] cpuData = getCpuMemData();
            // Speed is the unsigned 16-bit big-endian value at bytes 2-3 of the CPU/Mem data; for
            // example, bytes 0x0B 0xB8 read as 3000.
            return NetworkByteOrder.ReadUSHORT(cpuData, 2);
        }
        catch(SPCommException comE)
        {
            ASMLog.error.println("CPUProvider.cpuSpeed() failed with exception = " + comE);
            throw comE;
        }
        catch(SPCmdException cmdE)
        {
            ASMLog.error.println("CPUProvider.cpuSpeed() failed with exception = " + cmdE);
            throw cmdE;
        }
    }

	/**
	 * Returns the number of installed CPUs from Get CPU/Mem Info
	 * 
	 * @return the number of CPUs installed in the manageable system. 
	 * @throws SPException
	 *             if a communication error occurred.
	 */
	 public int getInstalledCPUCount() throws SPException 
	 {
	     byte[] data = getCpuMemData();
		 // The installed count is the unsigned 16-bit big-endian value at bytes 0-1 of the same
		 // cached CPU/Mem data.
		 return NetworkByteOrder.ReadUSHORT(data, 0); 
	 } 
}
