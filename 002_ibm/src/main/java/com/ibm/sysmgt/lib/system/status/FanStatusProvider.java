package com.ibm.sysmgt.lib.system.status;

import com.ibm.sysmgt.lib.MonitoredEntityStatus;
import com.ibm.sysmgt.lib.SPInterfaceFactory;
import com.ibm.sysmgt.lib.StatusProvider;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.system.component.FanProviderInterface;
import com.ibm.util.debug.ASMLog;

import java.util.Vector;

/**
 * Reports one status for each fan the provider expects, built from its expected, installed and
 * running arrays.
 */
public class FanStatusProvider implements StatusProvider
{
    
    //======================================================================
    //
    // Constructors
    //
    //======================================================================
    
    public
    FanStatusProvider (SPInterfaceFactory _factory)
    {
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

        ASMLog.verbose.println ("FanStatusProvider.addStatus: entering...");
        
        FanProviderInterface fanProv = 
            factory.getFanProvider (true);
        int numTotalFans = 0;

        // All three arrays go into fields before any status is built, because getFanStatusForSlot
        // reads them by index. If any query fails, nothing at all is added for fans.
        try
	{
	    // gather expected, installed and running state for every fan.
	    
	    expected = fanProv.fansExpected();
	    installed = fanProv.fansInstalled();
	    running = fanProv.fansRunning();
	    
	    // for each fan, retrieve the fan's status;
	    numTotalFans = expected.length;
	}
        catch (SPException spe)
	{
	    ASMLog.error.println ("LIB - SYS -- FanStatusProvider.addStatus() "
				  + "failed to query status: " + spe);
	    return;
	}
	
        // The loop count comes from the expected array alone, so the installed and running arrays
        // must be at least as long. A fan that is not expected throws; the exception is logged and
        // the loop moves on to the next index.
        for (int i = 0; i < numTotalFans; i++)
	{
	    try
	    {
		status.add (getFanStatusForSlot (i));
	    }
	    catch (DataInvalidException die)
	    {
		ASMLog.warning.println
		    ("LIB - SYS -- FanStatusProvider.addStatus(): status "
		     + "invalid for fan " + i + ": " + die);
	    }
	}
    }

    /**
     * returns a MonitoredEntityStatus instance for the supplied fan
     * index. If the fan is not expected an exception is thrown.
     **/
    protected MonitoredEntityStatus getFanStatusForSlot (int fanIndex) 
	throws DataInvalidException
    {
        // The condition is 1 when an expected fan is missing or not running, and 0 only when it is
        // installed and running.
        int                     condition;
	byte[]                  code;

        // fanIndex is zero-based; the status code carries the
        // one-based fan number.

	condition = 0;
	code = null;
        if (expected[fanIndex])
        {
            if (installed[fanIndex])
            {
		// The last byte is the one-based fan number, so index 0 gives 1 and index 2 gives 3.
		// Because of the byte cast, an index of 127 or more wraps to a negative value.
		code = new byte[] 
		{
		    (byte) 0x00,
		    (byte) 0x02,
		    (byte) 0x68,
		    (byte) (fanIndex + 1)
		};

                if (!running[fanIndex])
                {
		    condition = 1;
                }
                else
                {
		    condition = 0;
                }
            }
            else // expected, but not installed.
            {
		// An expected fan that is missing is always reported with condition 1, whatever its
		// running flag says. The code carries the same one-based fan number.
		code = new byte[] 
		{
		    (byte) 0x0A,
		    (byte) 0x02,
		    (byte) 0x60,
		    (byte) (fanIndex + 1)
		};
		condition = 1;
            }
	    
	    return (new MonitoredEntityStatus (condition, code));

        }
        else  // Fan is NOT expected - status is invalid
        {
	    // Callers rely on this exception to skip slots the provider does not expect, so no status
	    // entry exists for them.
	    throw new DataInvalidException 
		("FanStatusProvider.getFanStatusForSlot: Fan " + fanIndex + 
		 " unexpected - therefore querying for status is invalid");
        } 
    }

    //======================================================================
    //
    // Protected Member Variables
    //
    //======================================================================
    
    /** Reference to factory for getting SPProvider */
    protected SPInterfaceFactory factory;
    protected boolean[] expected;
    protected boolean[] installed;
    protected boolean[] running;

}
