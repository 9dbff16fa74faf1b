package com.ibm.sysmgt.lib.protocol.hawk.common.system;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.comm.hawk.HawkCmdBase;
import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.MsgPowerOnOffRequest;
import com.ibm.sysmgt.lib.system.power.SystemPowerProviderInterface;

import java.util.Calendar;

/**
 * Hawk Implementation for class HawkSystemPowerProvider.
 *
 */
public class HawkSystemPowerProvider implements SystemPowerProviderInterface
  {

  ///////////////////////////////////////////////////////////////////////////
  //
  // local attributes
  protected HawkCmdBase base;
  /**
   * The session is kept only to reach its comm provider.
   */
  protected HawkCommSession session;

  /**
    * Create the provider.
    *
    * @param _session The communication session for this provider.
    */
  public HawkSystemPowerProvider(CommSession _session)
                    {
                    // A session that is not a HawkCommSession fails here with a
                    // ClassCastException.
                    this.session  = (HawkCommSession)_session;
                    this.base     = (HawkCmdBase)this.session.getCommProvider();
                    }; // end of HawkSystemPowerProvider(CommSession)

    /**
     * Read time left for the Power Off Action.
     *
     * @return Hours and minutes left until power off
     */
    public int rSPPowerOffDelay()
      throws SPException
      {
        // Scheduled power actions are not supported on Hawk; only the immediate on and off
        // requests further down work.
        throw new CmdUnsupportedException();
      } // end of rSPPowerOffDelay()

    /**
     * Read Power ON time (mm/dd/yyyy hh:mm:ss).
     *
     * @return power on time if set, null otherwise.
     */
    public Calendar rSPPowerOnTime()
      throws SPException
      {
        throw new CmdUnsupportedException();
      } // end of rSPPowerOnTime()

    /**
     * Set power on time (hh:mm)
     * 
     * @param c Calendar object with hour and minutes set.
     */
    public boolean wSPPowerOnTime(Calendar c)
      throws SPException
      {
        throw new CmdUnsupportedException();
      } // end of wSPPowerOnTime(Calendar)

    /**
     * Set power on date (mm/dd/yyyy)
     * 
     * @param c Calendar object with month, year, and day set
     */ 
    public boolean wSPPowerOnDate(Calendar c)
      throws SPException
      {
        throw new CmdUnsupportedException();
      } // end of wSPPowerOnDate(Calendar)

    /**
     * Clear Power On time and date
     *
     */
    public boolean clearSPPowerOnTime()
      throws SPException
      {
        throw new CmdUnsupportedException();
      } // end of clearSPPowerOnTime()

    /**
     * Set power off with shutdown.
     *
     * @exception Throws exception fails to power off.
     */
    public boolean wSPPowerOffWithShutdown()
      throws SPException
      {
      throw new CmdUnsupportedException();   
      } // end of wSPPowerOffWithShutdown()

    /**
     * Set power off now.
     *
     * @exception Throws exception if request fails to power off.
     */
    public boolean wSPPowerOffNow()
      throws SPException
      {
        // Argument 0 requests power off and 1 requests power on; no graceful shutdown is done
        // first.
        base.sendCommand(new MsgPowerOnOffRequest((byte)0));
        return true;     
      }; // end of wSPPowerOffNow()

    /**
     * Power on system board, hold CPU from booting.
     *
     * @exception Throws an exception if failed to power on and hold CPU
     */
    public boolean wSPPowerOnHoldCPU()
      throws SPException
      {
      throw new CmdUnsupportedException();        
      } // end of wSPPowerOnHoldCPU()

    /**
     * Power on system board now.
     *
     * @exception Throws exception if power on request fails.
     */
    public boolean wSPPowerOnNow()
      throws SPException
      {
        // Returns true once the request is sent; it does not wait for power to come up.
        base.sendCommand(new MsgPowerOnOffRequest((byte)1));
        return true; 
      }; // end of wSPPowerOnNow()
    
    /**
     * Power on System Board with delay
     *
     * @param numberOfMinutes Delay Minutes
     */
    public boolean wSPPowerOnWithDelay(int numberOfMinutes)
      throws SPException
      {
      throw new CmdUnsupportedException();        
      } // end of wSPPowerOnWithDelay()
    
  } // end of class HawkSystemPowerProvider
