/*
 * Registers itself with the given event provider when constructed, and on each power off event
 * asks the SPBase for a graceful shutdown and logs whether it succeeded.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.system;

import com.ibm.sysmgt.lib.comm.dotcommand.SPBase;
import com.ibm.sysmgt.lib.events.ASMEvent;
import com.ibm.sysmgt.lib.events.ASMEventListener;
import com.ibm.sysmgt.lib.events.ASMEventProviderInterface;
import com.ibm.util.debug.ASMLog;

public class OSShutdownAdapter implements ASMEventListener {

	protected SPBase base = null;

	public OSShutdownAdapter(ASMEventProviderInterface _provider, SPBase _base) {

		base = _base;

		_provider.addASMEventListener(this);

	}

	public void eventOccurred(ASMEvent _event) {

		// 20 is the power off event type
		if (_event.eventType()==20) {

			ASMLog.info.println("OSShutdownAdapter.eventOccurred() Got a power off event. ");
			// The shutdown call is the log argument, so it runs even when info logging is
			// disabled.
			ASMLog.info.println("OSShutdownAdapter.eventOccurred() Shutdown successful? "+
				base.doGracefulShutdown());

		}

	}

}
