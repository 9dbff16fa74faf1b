/*
 * Turns per-fan presence and running flags from a fan provider into MonitoredEntityStatus entries.
 * addStatus fetches the expected, installed and running arrays from the factory's fan provider,
 * stores them in fields, then asks getFanStatusForSlot for each slot. That method reads those
 * fields, so addStatus must fill them first. Slots that are not expected produce no entry, only a
 * warning in the log.
 */
package com.ibm.sysmgt.lib.system.component;

import com.ibm.sysmgt.lib.MonitoredEntityStatus;
import com.ibm.sysmgt.lib.SPInterfaceFactory;
import com.ibm.sysmgt.lib.StatusProvider;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.util.debug.ASMLog;

import java.util.Vector;

public class FanStatusProvider implements StatusProvider
{
    protected SPInterfaceFactory factory = null;

    /**
     * These arrays are shared between addStatus, which replaces them on each call, and
     * getFanStatusForSlot, which indexes them by slot.
     */
    protected boolean [ ]expected  = null;
    protected boolean [ ]installed = null;
    protected boolean [ ]running   = null;

    public FanStatusProvider(SPInterfaceFactory _factory)
    {
        factory = _factory;
    }

    /**
     * @see com.ibm.sysmgt.lib.StatusProvider#addStatus(java.util.Vector)
     */
    public void addStatus(Vector status)
    {
        ASMLog.verbose.println("FanStatusProvider.addStatus: entering...");
        FanProviderInterface fanProv = factory.getFanProvider(true);
        int numTotalFans = 0;

        try
        {
            expected = fanProv.fansExpected();
            installed = fanProv.fansInstalled();
            running = fanProv.fansRunning();
            // The expected array sets the slot count; installed and running are indexed by the
            // same slots, so they must be at least as long.
            numTotalFans = expected.length;
        }
        catch(SPException spe)
        {
            ASMLog.error.println("LIB - SYS -- " +
                                 "FanStatusProvider.addStatus() failed to query status: " +
                                 spe);
            // On a query failure no fan gets an entry, though any arrays assigned before the
            // failure keep their new values.
            return;
        }

        for (int i = 0; i < numTotalFans; i++)
        {
        	try
        	{
        		// A DataInvalidException skips only this slot, so the remaining fans are still
        		// reported.
        		status.add(getFanStatusForSlot(i));
        	}
        	catch (DataInvalidException die)
    		{
    			ASMLog.warning.println("LIB - SYS -- " +
                                	   "FanStatusProvider.addStatus(): status invalid for fan " +
                                	   i + ": " + die);
    		}
        }
    }

    protected MonitoredEntityStatus getFanStatusForSlot(int fanIndex)
    	throws DataInvalidException
    {
      int condition = 0;
      byte [] code = null;

      // An expected, installed, running fan gives condition 0, and an installed but stopped fan
      // gives 1 with the same code. An expected but absent fan gives 1 with a different code. The
      // last code byte is the 1-based slot, so index 2 reports 3.
      if (expected[fanIndex])
      {
          if (installed[fanIndex])
          {
              code = new byte[] {
                       0,
                       2,
                       104, // Cooling device group (0x68)
                       (byte)(fanIndex + 1)
                       };

              // critical when the fan is installed but not running
              if (! running[fanIndex])
                  condition = 1;
              else
                  condition = 0;
          }
          else
          {
              code = new byte[] {
                       10,
                       2,
                       96, // Cooling device message (0x60)
                       (byte)(fanIndex + 1)
                       };

              condition = 1;
          }

          return new MonitoredEntityStatus(condition, code);
      }
      else
    	throw new DataInvalidException(
          "FanStatusProvider.getFanStatusForSlot: Fan " +
          fanIndex + " unexpected - therefore querying for status is invalid");
    }
}
