/*
 * Reports system statistics for a Hawk service processor over an existing comm session. Only the
 * power state is actually queried: a power state request goes through the session's command
 * provider and the reply is decoded. Restart count, power-on hours and current state always throw
 * CmdUnsupportedException.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.system;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.comm.hawk.HawkCmdBase;
import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.MsgPowerStateRequest;
import com.ibm.sysmgt.lib.protocol.hawk.common.response.MsgPowerStateResponse;
import com.ibm.sysmgt.lib.system.SystemStatisticsProviderInterface;

public class HawkSystemStatisticsProvider implements
        SystemStatisticsProviderInterface {
	
	protected HawkCmdBase base;
	protected HawkCommSession session;
    
    /**
     * Both casts throw ClassCastException unless the session is a HawkCommSession whose comm
     * provider is a HawkCmdBase.
     */
    public HawkSystemStatisticsProvider(CommSession _session){
    	session = (HawkCommSession)_session;
    	base = (HawkCmdBase)session.getCommProvider();
    }
    
    public boolean powerOn() throws SPException{
		byte[] resp_bytes = base.sendCommand(new MsgPowerStateRequest());
		MsgPowerStateResponse power_state = new 
				MsgPowerStateResponse(resp_bytes);
		// Only a state byte of exactly 1 counts as powered on; any other value yields false.
		if(power_state.getPowerState() == (byte)1){
			return true;	// return true if powered on
		}else{
			return false;	// return false otherwise
		}		
	}

	public int restartCount() throws SPException {
		throw new CmdUnsupportedException();
	}

	public int powerOnHours() throws SPException {
		throw new CmdUnsupportedException();
	}

	public byte currentState() throws SPException {
		throw new CmdUnsupportedException();
	}

}
