/*
 * Reports power supply health by appending MonitoredEntityStatus entries (a condition of 0 or 1
 * plus a four-byte code) to the caller's Vector, using a fuel gauge provider fetched from the
 * factory on each call. The no-argument-index addStatus reports every slot up to the cap, then a
 * low-fuel entry, then a redundancy entry, each query in its own try so one failure skips only
 * that part. The indexed addStatus reports a single slot. Both hand slot work to
 * addIndividualStatus, which maps installed/failed flags to a condition and a code ending in the
 * one-based slot number.
 */
package com.ibm.sysmgt.lib.system.status;

import com.ibm.sysmgt.lib.MonitoredEntityStatus;
import com.ibm.sysmgt.lib.SPInterfaceFactory;
import com.ibm.sysmgt.lib.StatusProvider;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.system.power.FuelGaugeProviderInterface;
import com.ibm.util.debug.ASMLog;

import java.util.Vector;

public class PowerSupplyStatusProvider implements StatusProvider
{
    
    
    //======================================================================
    //
    // Class Members
    //
    //======================================================================
    /** absolute maximum possible number of supportable power supplies */
    public static final int MAXIMUM_PS_SUPPORTED = 4;
    
    /**
     * Shared by every low-fuel entry rather than copied; it differs from CODE_REDUNDANCY only in
     * its last byte.
     */
    public static final byte[] CODE_LOW_FUEL =
    { 
        (byte) 0x08,
        (byte) 0x08,
        (byte) 0x00,
        (byte) 0x02
    };

    public static final byte[] CODE_REDUNDANCY =
    { 
        (byte) 0x08,
        (byte) 0x08,
        (byte) 0x00,
        (byte) 0x01
    };

    /** the interface factory used to query the power supply status */
    protected SPInterfaceFactory factory = null;


    //======================================================================
    //
    // Constructors
    //
    //======================================================================
    
    public
    PowerSupplyStatusProvider (SPInterfaceFactory _factory)
    {
        // Only the factory is kept; a fresh provider is requested on every addStatus call, so no
        // readings are cached between calls.
        factory = _factory;
    }

    //======================================================================
    //
    // Implementation of Optimized Status Interface
    //
    //======================================================================

    /**
     * Interface StatusProvider
     **/
    public void
    addStatus (Vector status)
    {

        ASMLog.verbose.println ("LIB - SYS -- " +
                                "PowerSupplyStatusProvider.addStatus() entered");
        
        // First do the individual supplies
	byte[]  code   = null;
	int     condition = 0;
	
        FuelGaugeProviderInterface provider = 
            factory.getFuelGaugeProvider (true);
	
        // If either array query throws, no per-slot entries are added, but the low-fuel and
        // redundancy checks below still run.
        try
	{
            boolean[] installed = provider.getPSInstalled();
            boolean[] failed    = provider.getPSFailed();

            // Caps slots at MAXIMUM_PS_SUPPORTED: a provider reporting 6 slots yields entries for
            // indexes 0 to 3 only, while one reporting 2 yields 0 and 1.
            int max = Math.min (MAXIMUM_PS_SUPPORTED,
                                installed.length);
            addIndividualStatus (status, installed, failed,
                                 0,      max);
        }
        catch (SPException spe)
	{
	    ASMLog.warning.println
		("LIB - SYS -- PowerSupplyStatusProvider.addStatus() "
		 + "failed to query power supply status: " + spe);
	}

        /*
         * Put in the low fuel status if present.
         */
        try
	{
            code = CODE_LOW_FUEL;
            // Low fuel maps directly to a fault: true gives condition 1, false gives 0.
            if (provider.rInLowFuelState())
	    {
                condition = 1;
            }
            else
	    {
                condition = 0;
            }
	    
            status.add (new MonitoredEntityStatus (condition, code));
        }
        catch (SPException spe)
	{
	    
	    
	    ASMLog.warning.println
		("LIB - SYS -- PowerSupplyStatusProvider.addStatus() "
		 + "failed to query low fuel status: " + spe);
	}
        
        /*
         * Put in redundancy status if present.
         */
        try
	{
            code = CODE_REDUNDANCY;
            // The sense is inverted here: a true redundancy status means healthy (condition 0),
            // and false means a fault (condition 1).
            if (provider.rRedundancyStatus())
	    {
                condition = 0;
            }
            else
	    {
                condition = 1;
            }
	    
            status.add (new MonitoredEntityStatus (condition, code));
        }
        catch (SPException spe)
	{
	    
	    ASMLog.warning.println
		("LIB - SYS -- PowerSupplyStatusProvider.addStatus() "
		 + "failed to query redundancy status: " + spe);
	}

    }







    /**
     * Adds status for the single power supply at the given index.
     **/
    public void
    addStatus (Vector status, int index)
    {

        ASMLog.verbose.println ("LIB - SYS -- " +
                                "PowerSupplyStatusProvider.addStatus() entered");
        
        // First do the individual supply specified
	
        FuelGaugeProviderInterface provider = 
            factory.getFuelGaugeProvider (true);
	
        try
	{
            boolean[] installed = provider.getPSInstalled();
            boolean[] failed    = provider.getPSFailed();

            int max = Math.min (MAXIMUM_PS_SUPPORTED,
                                installed.length);
            // The half-open range [index, index+1) reports exactly one slot; index must lie within
            // both arrays, as it is not checked against the cap.
            addIndividualStatus (status, installed, failed,
                                 index,   index+1);
        }
        catch (SPException spe)
	{
	    ASMLog.warning.println
		("LIB - SYS -- PowerSupplyStatusProvider.addStatus() "
		 + "failed to query power supply status: " + spe);
	}

    }




    /**
     * Appends one entry per index in [startIdx, endIdx); an empty range adds nothing. Both arrays
     * must be at least endIdx long.
     */
    public void
    addIndividualStatus (Vector status, boolean[] installed,
                         boolean[] failed,
                         int startIdx, int endIdx)
    {
        ASMLog.verbose.println ("LIB - SYS -- " +
                                "PowerSupplyStatusProvider.addStatus() entered");

        int                  condition = 0;
        byte[]               scratch = null;
        for (int i = startIdx; i < endIdx; i++)
	{
            if (installed[i]) 
	    { 
                // The last byte is the one-based slot number, so slot index 0 is reported as 1.
                scratch = new byte[] { (byte) 0x08, (byte) 0x20,
				       (byte) 0x00, (byte) (i+1) };
                if (failed[i]) 
		{ 
                    ASMLog.info.println
			("PowerSupplyStatusProvider found ps"
			 + (i+1) + " installed, but failed.");
                    condition = 1; 
                }
                else
		{ 
                    ASMLog.info.println 
			("PowerSupplyStatusProvider found ps"
			 + (i+1) + " installed and good.");
		    condition = 0; 
                }
            } 
	    else
	    { 
                ASMLog.info.println
		    ("PowerSupplyStatusProvider found ps"
		     + (i+1) + " not installed.");
		
                // A missing supply is always condition 1 with its own code; the failed flag is not
                // consulted for it.
                scratch = new byte[] { (byte) 0x08, (byte) 0x21,
				       (byte) 0xE0, (byte) (i+1) };
		condition = 1; 
            }
            // A new code array is built for each slot, so entries never share the same byte array.
            status.add (new MonitoredEntityStatus (condition, scratch));

        } 

    }


}
