/*
 * Specializes the Hawk interface factory for Turquoise systems. Each constructor lets the
 * superclass set up the session, then installs a TurquoiseCmdHelper on it. As a result, providers
 * that read session.cmdHelper receive Turquoise response objects, which the CPU temperature and
 * system board voltage providers cast to. The factory also maps one alert code to its response
 * class and returns a DASD temperature provider that rejects every call.
 */
package com.ibm.sysmgt.lib.protocol.hawk.turquoise;

import com.ibm.sysmgt.lib.comm.hawk.HawkCmdBase;
import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.protocol.hawk.HawkCmdInterfaceFactory;
import com.ibm.sysmgt.lib.system.health.DASDTemperatureProviderInterface;
import com.ibm.util.debug.ASMLog;

import java.util.HashMap;

public class TurquoiseHawkCmdInterfaceFactory extends HawkCmdInterfaceFactory {


	//**************************************************************************//
	//               Constructors                                               //
	//**************************************************************************//

	public TurquoiseHawkCmdInterfaceFactory(HawkCmdBase _comm){

		super(_comm);
                ((HawkCommSession) session).cmdHelper = new TurquoiseCmdHelper((HawkCommSession) session);
	}


	public TurquoiseHawkCmdInterfaceFactory(HawkCommSession _session){

		super(_session);
                ((HawkCommSession) session).cmdHelper = new TurquoiseCmdHelper(_session);
	}

	//**************************************************************************//
	//               Protected methods                                          //
	//**************************************************************************//

	protected HashMap getAlertHashMap() {

		HashMap map = new HashMap();

		// If the class cannot be loaded, the error is logged and the map is returned empty, so no
		// alert code is mapped at all.
		try {

			// alert code 0xA6 maps to the Turquoise voltage alert response
			map.put(new Byte((byte) -90),
				Class.forName("com.ibm.sysmgt.lib.protocol.hawk.turquoise.response.TurquoiseAlertVoltageResponse"));
		} catch (ClassNotFoundException cnfe) {

			ASMLog.error.println("TurquoiseHawkCmdInterfaceFactory.getAlertHashMap() "+
						" failed to input alert/class mappings: " + cnfe.toString());
		}

		return map;
	}

	//**************************************************************************//
	//               Public Methods                                             //
	//**************************************************************************//

	public DASDTemperatureProviderInterface getDASDTemperatureProvider(boolean bUnique) {

		// bUnique is ignored. Each call builds a new provider on the factory's session.
		return new TurquoiseDASDTemperatureProvider((HawkCommSession)session);
	}
}
