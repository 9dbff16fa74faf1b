package com.ibm.sysmgt.lib.system.status;

import com.ibm.sysmgt.lib.MonitoredEntityStatus;
import com.ibm.sysmgt.lib.SPInterfaceFactory;
import com.ibm.sysmgt.lib.StatusProvider;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.system.health.CPUTemperatureProviderInterface;
import com.ibm.sysmgt.lib.system.health.DASDTemperatureProviderInterface;
import com.ibm.sysmgt.lib.system.health.SystemTemperatureProviderInterface;
import com.ibm.sysmgt.lib.system.health.TemperatureThresholds;
import com.ibm.util.debug.ASMLog;

import java.util.Vector;

/**
 * Adds temperature statuses for CPUs, DASD and several system areas. Each area is queried on its
 * own, so a failure in one area does not stop the others.
 */
public class TemperatureStatusProvider implements StatusProvider
{

    //======================================================================
    //
    // Class Members
    //
    //======================================================================

    /** Supporting Entity: system ambient (inlet) air */
    protected static final byte[] SYS_AMBIENT_PFA_CODE = {
	(byte) 0x00,
	(byte) 0x01,
	(byte) 0xD5,
	(byte) 0x00
    };
    /**
     * Used instead of the PFA code for the same area when the reading is at or above soft
     * shutdown.
     */
    protected static final byte[] SYS_AMBIENT_CUTOFF_CODE = { 
	(byte) 0x00,
	(byte) 0x01,
	(byte) 0xC4,
	(byte) 0x80
    };

    /** Supporting Entity: cluster/exterior management hardware */
    protected static final byte[] MANAGEMENT_HW_PFA_CODE = {
	(byte) 0x00,
	(byte) 0x01,
	(byte) 0xD4,
	(byte) 0x00
    };
    protected static final byte[] MANAGEMENT_HW_CUTOFF_CODE = { 
	(byte) 0x00,
	(byte) 0x01,
	(byte) 0xC5,
	(byte) 0x00
    };

    /** Supporting Entity: PCI I/O Area */
    protected static final byte[] PCI_AREA_PFA_CODE = {
        (byte) 0x06,
        (byte) 0x01,
        (byte) 0xC4,
        (byte) 0x01
    };
    protected static final byte[] PCI_AREA_CUTOFF_CODE = { 
        (byte) 0x06,
        (byte) 0x01,
        (byte) 0xC4,
        (byte) 0x81
    };

    /** Supporting Entity: centercard */
    protected static final byte[] CENTERCARD_PFA_CODE = {
        (byte) 0x06,
        (byte) 0x01,
        (byte) 0xD5,
        (byte) 0x00
    };
    protected static final byte[] CENTERCARD_CUTOFF_CODE = { 
        (byte) 0x06,
        (byte) 0x01,
        (byte) 0xC4,
        (byte) 0x80
    };

    /** Supporting Entity: BEM */
    protected static final byte[] BEM_PFA_CODE = {
        (byte) 0x06,
        (byte) 0x21,
        (byte) 0xD4,
        (byte) 0x81
    };
    protected static final byte[] BEM_CUTOFF_CODE = { 
        (byte) 0x06,
        (byte) 0x21,
        (byte) 0xC4,
        (byte) 0x81
    };

    /** Supporting Entity: mem area */
    protected static final byte[] MEM_AREA_PFA_CODE = {
        (byte) 0x05,
        (byte) 0x01,
        (byte) 0xD4,
        (byte) 0x00
    };
    protected static final byte[] MEM_AREA_CUTOFF_CODE = { 
        (byte) 0x05,
        (byte) 0x01,
        (byte) 0xC4,
        (byte) 0x80
    };




    //======================================================================
    //
    // Constructors
    //
    //======================================================================

    public
    TemperatureStatusProvider (SPInterfaceFactory _factory)
    {
        factory = _factory;
    }

    //======================================================================
    //
    // Implementation of StatusProvider Interface
    //
    //======================================================================

    /**
     * Interface StatusProvider
     **/
    public void
    addStatus (Vector status)
    {
        // The order of these calls sets the order of entries in the status vector.
        addCPUTemperatureStatus (status);
        addDASDTemperatureStatus (status);
        addSystemAmbientTemperatureStatus (status);
        addCenterCardTemperatureStatus (status);
        addManagementProcessorTemperatureStatus (status);
        addPCIAreaTemperatureStatus (status);
        addBEMTemperatureStatus (status);
        addMemAreaTemperatureStatus (status);
    }
    
    /**
     * For each CPU reported, get the current temperature and compare
     * it to the thresholds. If a threshold is crossed the status is
     * not fine; otherwise the status is fine.
     **/
    protected void
    addCPUTemperatureStatus (Vector status)
    {
        // retrieve information on CPU temperature. cpuTemp will
        // be the temperature of the cpu sensor, for all public CPUs
        // that have that sensor (usually all). cpuTemp[x] == -99.99
        // if that sensor can't be read.

        CPUTemperatureProviderInterface cpuTempProv = 
            factory.getCPUTemperatureProvider (true);

        // Throughout this class, -99.99 marks a reading or threshold that could not be read. It is
        // compared with exact double equality.
        double[]           cpuTemps  = null;
        TemperatureThresholds[] cpuThresh = null;
        
        try
        {
            cpuTemps  = cpuTempProv.cpuCurrentTemperatures();
            cpuThresh = cpuTempProv.cpuTemperatureThresholds();

            // cpuThresh and cpuTemps aren't necessarily the same
            // length. If they aren't, go through the temps and make
            // a one to one threshold to temp assignment.

            if(cpuTemps.length != cpuThresh.length)
            {
                // When the counts differ, every CPU gets the value returned by
                // cpuTemperatureThresholds(1), instead of an entry from the returned array by
                // index. This keeps cpuThresh[i] valid for every temperature.
                cpuThresh = new TemperatureThresholds[cpuTemps.length];
                for(int i=0; i<cpuTemps.length;i++)
                {
                    cpuThresh[i] = cpuTempProv.cpuTemperatureThresholds(1);
                }
            }
        }
        catch (SPException spe)
        {
            ASMLog.error.println
                ("LIB - SYS -- " +
                 "TemperatureStatusProvider.addCPUTemperatureStatus() "
                 + "failed to query status, caught");

            // If any query fails, no CPU statuses are added at all.
            spe.printStackTrace(ASMLog.error);
            return;
        }
        
        // walk the arrays, adding status for each, continuing on error.

        for (int i = 0; i < cpuTemps.length; i++)
        {
            try
            {
                // A CPU with an unreadable temperature or unreadable thresholds throws; the
                // exception is logged, and the remaining CPUs are still added.
                status.addElement
                    (getCPUTempStatusForSlot (i, cpuTemps[i], cpuThresh[i]));
            }
            catch (DataInvalidException die)
            {
                ASMLog.warning.println 
                    ("LIB - SYS -- TemperatureStatusProvider."
                     + "addCPUTemperatureStatus(): status invalid for CPU "
                     + (i+1) + ": " + die);
            }
        }
    }
    
    //======================================================================
    //
    // Protected Methods
    //
    //======================================================================

    /**
     * returns the temperature status for the given CPU slot. Throws if
     * the temperature or both thresholds are invalid.
     **/
    protected MonitoredEntityStatus
        getCPUTempStatusForSlot (int slotNum, double temp,
                                 TemperatureThresholds thresh)
        throws DataInvalidException
    {
        byte[]  scratch   = null;
        int     condition = 0;

        if (temp == -99.99)
        {
            throw new DataInvalidException (
                           "TemperatureStatusProvider.getCPUTempStatusForSlot: "
                           + "Temperature invalid");
        }
            
        // Only one threshold needs to be valid. An invalid one is skipped in the comparisons below
        // rather than treated as 0.
        if (thresh.softShutdown() == -99.99 && thresh.warning() == -99.99)
        {
            throw new DataInvalidException (
                           "TemperatureStatusProvider.getCPUTempStatusForSlot: "
                           + "Thresholds invalid");
        }

        // compare the temperature against whichever thresholds are valid.

        if (thresh.softShutdown() != -99.99 && temp >= thresh.softShutdown())
        {
            // cpu soft shutdown temperature exceeded.
            condition = 1;
            // 129 + slotNum becomes a byte with the high bit set: slot 0 gives 129, which is -127
            // as a byte. Slots of 127 and above wrap around.
            scratch = new byte[] 
            { 
                (byte) 0x04,
                (byte) 0x21,
                (byte) 0xC4,
                (byte) (129 + slotNum)
            };
            
        }
        else if (thresh.warning() != -99.99 && temp >= thresh.warning())
        {
            // cpu warning temperature exceeded. 

            condition = 1;
            // The warning case and the normal case use the same code and differ only in condition,
            // so a normal reading clears an earlier warning.
            scratch = new byte[] 
            { 
                (byte) 0x04,
                (byte) 0x21,
                (byte) 0xD5,
                (byte) (slotNum + 1)
            };

        }
        else
        {
            // cpu passed - no thresholds exceeded.
            condition = 0;
            scratch = new byte[] 
            { 
                (byte) 0x04,
                (byte) 0x21,
                (byte) 0xD5,
                (byte) (slotNum + 1)
            };
        }

        return new MonitoredEntityStatus (condition, scratch);
    }
    
    /**
     * gathers and adds DASD temperature status
     **/
    protected void
    addDASDTemperatureStatus (Vector status)
    {
        DASDTemperatureProviderInterface provider = 
            factory.getDASDTemperatureProvider (true);
        
        double[]     dasdTemps  = null; 
        TemperatureThresholds dasdThresh = null;
        int          numTemps   = 0;

        try
        {
            dasdTemps  = provider.dasdCurrentTemperatures();
            dasdThresh = provider.dasdTemperatureThresholds();
        }
        catch (SPException spe)
        {
            ASMLog.error.println
                ("LIB - SYS -- TemperatureStatusProvider.addDASDTemperatureStatus() "
                 + "failed to query status: " + spe);
            return;
        }
        
        // Every DASD slot is checked against one shared threshold object. Slots that throw are
        // logged and skipped, and the loop continues.
        numTemps = dasdTemps.length;
        for (int i = 0; i < numTemps; i++)
        {   
            try
            {   
                status.addElement
                    (getDASDTempStatusForSlot (i, dasdTemps[i], dasdThresh));
            }
            catch (DataInvalidException die)
            {
                ASMLog.warning.println
                    ("LIB - SYS -- TemperatureStatusProvider."
                     + "addDASDTemperatureStatus(): status invalid for dasd "
                     + i + ": " + die);  
    	}
        }


        
    }
    
    /**
     * gathers a DASD temperature status
     **/
    protected MonitoredEntityStatus
    getDASDTempStatusForSlot (int slotNum, double temp,
                              TemperatureThresholds thresh)
    throws DataInvalidException
    {
        byte[]  scratch        = null;
        int     condition      = 0;

        // The checks below follow the same rules as the CPU check: the reading must be valid, and
        // at least one threshold must be valid.
        if (temp == -99.99)
        {
            throw new DataInvalidException (
                       "TemperatureStatusProvider.getDASDTempStatusForSlot: "
		       + "Temperature invalid");
        }

        // if both overtemp and warning thresholds are invalid then return
        // invalid too.

        if (thresh.softShutdown() == -99.99 && thresh.warning() == -99.99)
        {
            throw new DataInvalidException (
                       "TemperatureStatusProvider.getDASDTempStatusForSlot: "
		       + "Thresholds invalid");
        }

        // check the temperatures. if soft shutdown (over) check isn't valid
        // check warning temperature. if that is invalid too just report ok.

        if (thresh.softShutdown() != -99.99 && temp >= thresh.softShutdown())
        {
            // dasd soft shutdown temperature exceeded.
            condition = 1;
            // Slot 0 gives 129, which is -127 as a byte, the same form as the CPU soft shutdown
            // code.
            scratch = new byte[] 
            { 
                (byte) 0x06,
                (byte) 0x81,
                (byte) 0xC4,
                (byte) (129 + slotNum)
            };
        }
        else if (thresh.warning() != -99.99 && temp >= thresh.warning())
        {
            // dasd warning temperature exceeded. 

            condition = 1;

            // Slot 0 has its own fixed code. Other slots use their one-based number, so slot 2
            // gives 3.
            if (0 == slotNum)
            {
                scratch = new byte[] 
                { 
                    (byte) 0x06,
                    (byte) 0x81,
                    (byte) 0xD4,
                    (byte) 0x81
                };
            }
            else 
            {
                scratch = new byte[] 
                { 
                    (byte) 0x06,
                    (byte) 0x81,
                    (byte) 0xC4,
                    (byte) (slotNum + 1)
                };
            }
        }
        else
        {
            // dasd passed - no thresholds exceeded.

            condition = 0;
            
            // The normal case uses exactly the same codes as the warning case, so it clears an
            // earlier warning for that slot.
            if (0 == slotNum)
            {
                scratch = new byte[] 
                { 
                    (byte) 0x06,
                    (byte) 0x81,
                    (byte) 0xD4,
                    (byte) 0x81
                };
            }
            else
            {
                scratch = new byte[] 
                { 
                    (byte) 0x06,
                    (byte) 0x81,
                    (byte) 0xC4,
                    (byte) (slotNum + 1)
                };
            }
        }
        
        return new MonitoredEntityStatus (condition, scratch);
    }
    
    /**
     * gathers and adds System Ambient temperature status
     **/
    protected void
    addSystemAmbientTemperatureStatus (Vector status)
    {
        SystemTemperatureProviderInterface provider =
            factory.getSystemTemperatureProvider (true);

        try
        {
            // Status 0 adds condition 0 with the PFA code, and status 1 adds condition 1. Any
            // other value adds nothing. Only status 1 reads the temperature, to choose between the
            // cutoff code and the PFA code.
            switch (provider.getSystemAmbientTemperatureStatus()) 
            {
            case 0:
                status.addElement (new MonitoredEntityStatus 
                                   (0, 
                                    SYS_AMBIENT_PFA_CODE));
                break;
	    
            case 1:
                byte[] code = null;
                // This comparison does no -99.99 check, so an unreadable threshold of -99.99 makes
                // any readable temperature select the cutoff code.
                if (provider.systemAmbientTemperature() >=
                    provider.systemAmbientTemperatureThresholds().softShutdown()) 
                {
                    code = SYS_AMBIENT_CUTOFF_CODE;
                } 
                else
                {
                    code = SYS_AMBIENT_PFA_CODE;
                }
	    
                status.addElement (new MonitoredEntityStatus 
                                   (1, 
                                    code));
                break;
	    
            default:
                break;
            }
        } 
        catch (SPException spe)
        {
            ASMLog.warning.println
                ("LIB - SYS -- " +
                 "TemperatureStatusProvider.addSystemAmbientTemperatureStatus() "
                 + "failed to query status: " + spe);  
        }
    }
    
    /** gathers and adds Centercard temperature status */
    protected void
    addCenterCardTemperatureStatus (Vector status)
    {
        SystemTemperatureProviderInterface provider = 
            factory.getSystemTemperatureProvider (true);

        try
        {
            // Same rules as the ambient check: 0 means fine, 1 means not fine, and any other value
            // adds no entry.
            switch (provider.getCenterCardTemperatureStatus()) 
            {
            case 0:
                status.addElement 
                    (new MonitoredEntityStatus 
                     (0, 
                      CENTERCARD_PFA_CODE));
                break;
                
            case 1:
                byte[] code = null;
                if (provider.centerCardTemperature()
                    >= provider.centerCardTemperatureThresholds().softShutdown())
                {
                    code = CENTERCARD_CUTOFF_CODE;
                }
                else
                {
                    code = CENTERCARD_PFA_CODE;
                }
                                    
                status.addElement 
                    (new MonitoredEntityStatus 
                     (1, code));
                break;
                 
            default:
                break;
            } 
        }
        catch (SPException spe)
        {
            ASMLog.warning.println
                ("LIB - SYS -- " +
                 "TemperatureStatusProvider.addCenterCardTemperatureStatus() "
                 + "failed to query status: " + spe);
        }
    } 
    
    /**
     * gathers and adds Management Processor temperature status
     **/
    protected void
    addManagementProcessorTemperatureStatus (Vector status)
    {
        SystemTemperatureProviderInterface provider =
            factory.getSystemTemperatureProvider (true);

        try
        {
            // Same rules as the ambient check, applied to the management hardware codes.
            switch (provider.getServiceProcessorTemperatureStatus())
            {
            case 0:
                status.addElement 
                    (new MonitoredEntityStatus 
                     (0,
		      MANAGEMENT_HW_PFA_CODE));
                break;
                
            case 1:
                byte[] code = null;
                if (provider.serviceProcessorTemperature()
                    >= provider.serviceProcessorTemperatureThresholds().softShutdown()) {
                    code = MANAGEMENT_HW_CUTOFF_CODE;
                }
                else
                {
                    code = MANAGEMENT_HW_PFA_CODE;
                }
                
                status.addElement 
                    (new MonitoredEntityStatus
                     (1, code));
                break;
                
            default:
                break;
            } 
        }
        catch (SPException spe)
        {
            ASMLog.warning.println 
                ("LIB - SYS -- TemperatureStatusProvider."
                 + "addManagementProcessorTemperatureStatus() "
                 + "failed to query status: " + spe);
        }
    } 
    
    /**
     * gathers and adds PCI Area temperature status
     **/
    protected void
        addPCIAreaTemperatureStatus (Vector status)
    {
        SystemTemperatureProviderInterface provider =
            factory.getSystemTemperatureProvider (true);

        byte[] code        = null;
        int    condition   = 0;
        
        try
	{
	    // gather PCI temperature information from service processor
            double                  temp       = provider.pciAreaTemperature();
            TemperatureThresholds   thresholds = provider.pciAreaTemperatureThresholds();
            double                  softShutdown = thresholds.softShutdown();
            double                  warning      = thresholds.warning();
	    
            // if PCI thermal info is invalid, just return
            if (temp       == -99.99 ||
                softShutdown == -99.99 ||
                warning      == -99.99)
            {
                return;
            }

            // okay PCI thermal info is valid from service processor.
            // Use it to populate our status array.
            
            
            /*
             * Cutoff temp check.
             */
            if (temp >= softShutdown)
            {
                // over size limit.
                condition = 1;
                code = PCI_AREA_CUTOFF_CODE;
            }
            /*
             * Limit temp check.
             */
            else if (temp >= warning)
            {
                // under hard, over soft
                condition = 1;
                code = PCI_AREA_PFA_CODE;
            }
            /*
             * Everything is ok - but reset PFA status.
             */
            else
            {
                // under soft limit. okay
                condition = 0;
                // The normal case reuses the PFA code with condition 0, so it clears an earlier
                // warning.
                code = PCI_AREA_PFA_CODE;
            }
            
            status.addElement (new MonitoredEntityStatus (condition, code));
        }
        catch (SPException spe)
	{
	    ASMLog.warning.println 
		("LIB - SYS -- TemperatureStatusProvider."
		 + "addPCIAreaTemperatureStatus() "
		 + "failed to query status: " + spe);
	}
    }

    /**
     * gathers and adds MemArea temperature status
     **/
    protected void
        addMemAreaTemperatureStatus (Vector status)
    {
        SystemTemperatureProviderInterface provider =
            factory.getSystemTemperatureProvider (true);

        byte[] code        = null;
        int    condition   = 0;
        
        try
	{
	    // gather MemArea temperature information from service processor
            double                  temp       = provider.memAreaTemperature();
            TemperatureThresholds   thresholds = provider.memAreaTemperatureThresholds();
            double                  softShutdown = thresholds.softShutdown();
            double                  warning      = thresholds.warning();
	    
            // if MemArea thermal info is invalid, just return
            if (temp       == -99.99 ||
                softShutdown == -99.99 ||
                warning      == -99.99)
            {
                return;
            }

            // okay MemArea thermal info is valid from service processor.
            // Use it to populate our status array.
            
            
            /*
             * Cutoff temp check.
             */
            if (temp >= softShutdown)
            {
                // over size limit.
                condition = 1;
                code = MEM_AREA_CUTOFF_CODE;
            }
            /*
             * Limit temp check.
             */
            else if (temp >= warning)
            {
                // under hard, over soft
                condition = 1;
                code = MEM_AREA_PFA_CODE;
            }
            /*
             * Everything is ok - but reset PFA status.
             */
            else
            {
                // under soft limit. okay
                condition = 0;
                code = MEM_AREA_PFA_CODE;
            }
            
            status.addElement (new MonitoredEntityStatus (condition, code));
        }
        catch (SPException spe)
	{
	    ASMLog.warning.println 
		("LIB - SYS -- TemperatureStatusProvider."
		 + "addMemAreaTemperatureStatus() "
		 + "failed to query status: " + spe);
	}
    }






    /** gathers and adds BEM temperature status */
    protected void
        addBEMTemperatureStatus (Vector status)
    {
        SystemTemperatureProviderInterface provider =
            factory.getSystemTemperatureProvider (true);

        byte[] code        = null;
        int    condition   = 0;
        
        try
	{
	    // gather BEM temperature information from service processor
            double                  temp       = provider.BEMTemperature();
            TemperatureThresholds   thresholds =
                provider.BEMTemperatureThresholds();
            double                  softShutdown = thresholds.softShutdown();
            double                  warning      = thresholds.warning();
	    
            // if BEM thermal info is invalid, just return
            if (temp       == -99.99 ||
                softShutdown == -99.99 ||
                warning      == -99.99)
            {
                return;
            }

            // okay BEM thermal info is valid from service processor.
            // Use it to populate our status array.
            
            
            /*
             * Cutoff temp check.
             */
            if (temp >= softShutdown)
            {
                // over size limit.
                condition = 1;
                code = BEM_CUTOFF_CODE;
            }
            /*
             * Limit temp check.
             */
            else if (temp >= warning)
            {
                // under hard, over soft
                condition = 1;
                code = BEM_PFA_CODE;
            }
            /*
             * Everything is ok - but reset PFA status.
             */
            else
            {
                // under soft limit. okay
                condition = 0;
                code = BEM_PFA_CODE;
            }
            
            status.addElement (new MonitoredEntityStatus (condition, code));
        }
        catch (SPException spe)
	{
	    ASMLog.warning.println 
		("LIB - SYS -- TemperatureStatusProvider."
		 + "addBEMTemperatureStatus() "
		 + "failed to query status: " + spe);
	}
    }

    /**
     * Has no body and is not called from addStatus, so it adds nothing.
     */
    protected void
    addIOAreaTemperatureStatus (Vector status)
    {
    }

    /**
     * Has no body and is not called from addStatus, so it adds nothing.
     */
    protected void
    addPowerSupplyTemperatureStatus (Vector status) 
    {
    }
    
    
    //======================================================================
    //
    // Protected Member Variables
    //
    //======================================================================

    /** Reference to factory for getting SPProvider */
    protected SPInterfaceFactory factory = null;

}
