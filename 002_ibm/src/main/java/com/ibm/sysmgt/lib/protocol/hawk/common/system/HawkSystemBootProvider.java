package com.ibm.sysmgt.lib.protocol.hawk.common.system;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.comm.hawk.HawkCmdBase;
import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.MsgSystemResetRequest;
import com.ibm.sysmgt.lib.system.boot.SystemBootProviderInterface;

/**
 * Hawk Implementation for class HawkSystemBootProvider.
 *
 */
public class HawkSystemBootProvider implements SystemBootProviderInterface
  {


    ///////////////////////////////////////////////////////////////////////////
    //
    // local attributes
    protected HawkCmdBase base;
    /**
     * Every command goes through base, the comm provider taken from this session.
     */
    protected HawkCommSession session;

    /**
     * Create the provider.
     *
     * @param _session The communication session for this provider.
     */
    public HawkSystemBootProvider(CommSession _session)
      {
	// A session that is not a HawkCommSession fails here with a ClassCastException.
	this.session  = (HawkCommSession)_session;
        this.base     = (HawkCmdBase)this.session.getCommProvider();
      }; // end of HawkSystemBootProvider(CommSession)

    /**
     * Reboot System Board with shutdown
     *
     * @exception Throws an exception if requested command failed
     */
    public boolean wSPRebootWithShutdown()
      throws SPException
      {
        // Hawk has no graceful shutdown request, so only an immediate reset is available.
        throw new CmdUnsupportedException();
      } // end of wSPRebootWithShutdown()

    /**
     * Reboot System Board now
     *
     * @exception Throws an exception if requested command failed
     */
    public boolean wSPRebootNow()
      throws SPException
      {
        // Returns true as soon as the send completes; a failed send surfaces as an SPException
        // from sendCommand.
        base.sendCommand(new MsgSystemResetRequest());
        return true;        
      } // end of wSPRebootNow()

    /**
     * Get the PXE Boot flag.
     *
     * @exception Throws exception if failes to get it
     * @return true if PXE boot is enabled and PX is first boot device, 
     * otherwize, false
     */
    public boolean getPXEBootFlag()
      throws SPException
      {
        throw new CmdUnsupportedException();
      } // getPXEBootFlag

    /**
     * Enable/disable PXE boot flag.
     *
     * @param pxeBoot enable PXE boot if true
     * @exception Throws exception if failed to set state.
     */
    public boolean setPXEBootFlag(boolean pxeBoot)
      throws SPException
      {
        throw new CmdUnsupportedException();
      } // setPXEBootFlag(boolean)


  } // end of class HawkSystemBootProvider
