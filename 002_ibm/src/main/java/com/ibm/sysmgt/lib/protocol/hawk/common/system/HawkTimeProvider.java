/*
 * Handles time and date for a Hawk service processor, which here can only have its real-time clock
 * set. setTimeAndDate wraps the Calendar in a set real-time clock request and sends it through the
 * session's command provider. Every getter and every other setter throws CmdUnsupportedException.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.system;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.comm.hawk.HawkCmdBase;
import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.libconfig.TimeProviderInterface;
import com.ibm.sysmgt.lib.protocol.hawk.common.request.MsgSetRealTimeClockRequest;
import com.ibm.util.debug.ASMLog;

import java.util.Calendar;
import java.util.TimeZone;

public class HawkTimeProvider implements TimeProviderInterface {

	protected HawkCmdBase base;
	protected HawkCommSession session;
	
	/**
	 * The casts require a HawkCommSession whose comm provider is a HawkCmdBase; otherwise a
	 * ClassCastException is thrown.
	 */
	public HawkTimeProvider(CommSession _session){
		session = (HawkCommSession)_session;
		base = (HawkCmdBase)session.getCommProvider();
	}
	
	public Calendar getTimeAndDate() throws SPException {
		throw new CmdUnsupportedException();
	}

	public double getSPGMTOffset() throws SPException {
		throw new CmdUnsupportedException();
	}

	public boolean setTimeAndDate(Calendar c) throws SPException {
		MsgSetRealTimeClockRequest rtc_request = 
			new MsgSetRealTimeClockRequest(c);
		// An SPException from the send is logged and turned into false, so callers see false
		// instead of an exception; an exception from building the request is outside this try and
		// still propagates.
		try{
			base.sendCommand(rtc_request);
			return true;
		}catch(SPException spe){
			ASMLog.error.println("HawkTimeProvider.setTimeAndDate():" +
			" Failed to set time and date :" +
			spe);
			return false;
		}		
	}

	public boolean setSPGMTOffset(TimeZone tz) throws SPException {
		throw new CmdUnsupportedException();
	}

	public boolean setTime(Calendar time) throws SPException {
		throw new CmdUnsupportedException();

	}

	public boolean setDate(Calendar date) throws SPException {
		throw new CmdUnsupportedException();
	}

	public boolean setSPDSTAdjust(boolean bAdjust) throws SPException {
		throw new CmdUnsupportedException();
	}

	public boolean setSPGMTOffset(int offset) throws SPException {
		throw new CmdUnsupportedException();
	}

	public boolean getSPDSTAdjust() throws SPException {
		throw new CmdUnsupportedException();
	}

}
