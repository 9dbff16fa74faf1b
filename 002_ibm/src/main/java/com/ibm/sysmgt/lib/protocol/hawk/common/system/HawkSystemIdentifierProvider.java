package com.ibm.sysmgt.lib.protocol.hawk.common.system;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.comm.hawk.HawkCmdBase;
import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.MsgLedRequest;
import com.ibm.sysmgt.lib.system.SystemIdentifierInterface;
import com.ibm.util.debug.ASMLog;

/**
 * Hawk Implementation for class HawkSystemIdentifierProvider.
 *
 */
public class HawkSystemIdentifierProvider implements SystemIdentifierInterface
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
  public HawkSystemIdentifierProvider(CommSession _session)
                    {
                    // A session that is not a HawkCommSession fails here with a
                    // ClassCastException.
                    this.session  = (HawkCommSession)_session;
                    this.base  = (HawkCmdBase)this.session.getCommProvider();
                    }; // end of HawkSystemIdentifierProvider(CommSession)

  /**
    * Get Blue Light (Identify LED) state.
    * 
    * @return integer value representing current blue light state.
    */

  public int getBlueLightState()
        throws SPException
        {
        // not currently supported
        return -1;
        } // end of getBlueLightState()

    /**
      * Set Blue Light (Identify LED) state.
      *
      * @param state New state (0 for OFF, 1 for ON, 2 for BLINK)
      */
    public boolean setBlueLightState(int state)
        throws SPException
        {
                // Any state other than 0, 1 or 2 leaves req null, and that null is still handed to
                // sendCommand.
                MsgLedRequest req = null;
                switch(state)
                {
                     case 0:
                          req = new MsgLedRequest( 
                                  MsgLedRequest.LED_ID_IDENT,
                                  MsgLedRequest.LED_STATE_OFF );
                          break;
                     case 1:
                          req = new MsgLedRequest( 
                                  MsgLedRequest.LED_ID_IDENT,
                                  MsgLedRequest.LED_STATE_ON);
                          break;
                     case 2:
                          req = new MsgLedRequest( 
                                  MsgLedRequest.LED_ID_IDENT,
                                  MsgLedRequest.LED_STATE_BLINK );
                          break;
                     default:
                         break;
               }
              try {
                  // Only SPCommException is logged before it is rethrown; other SPExceptions pass
                  // through without a log line.
                  base.sendCommand( req );
                  return true;
              } catch( SPCommException spce ) {
                  ASMLog.error.println("HawkSystemIdentifierProvider:setBlueLightState caught exception "+spce );
                  throw spce;
              }
        } // end of setBlueLightState(int)

  } // end of class HawkSystemIdentifierProvider
