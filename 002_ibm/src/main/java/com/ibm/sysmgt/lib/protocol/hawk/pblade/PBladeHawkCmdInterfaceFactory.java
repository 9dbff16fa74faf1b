/*
 * Builds the PBlade form of the BladeRunner command-interface factory. The constructor replaces
 * the session's cmdHelper with a PBladeCmdHelper. The provider getters return PBlade voltage and
 * temperature providers and an empty DASD provider. The alert map pairs alert type bytes with the
 * PBlade response classes, which are loaded by name.
 */
package com.ibm.sysmgt.lib.protocol.hawk.pblade;

import com.ibm.sysmgt.lib.EmptyProvider1;
import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.protocol.hawk.bladerunner.BladeRunnerHawkCmdInterfaceFactory;
import com.ibm.sysmgt.lib.system.health.DASDTemperatureProviderInterface;
import com.ibm.sysmgt.lib.system.health.SystemBoardVoltageProviderInterface;
import com.ibm.sysmgt.lib.system.health.SystemTemperatureProviderInterface;
import com.ibm.util.debug.ASMLog;

import java.util.HashMap;

public class PBladeHawkCmdInterfaceFactory
extends BladeRunnerHawkCmdInterfaceFactory{

	public PBladeHawkCmdInterfaceFactory
    (HawkCommSession _session){

    	// super must run first so the inherited session field is set before the cast. The new
    	// helper then overwrites any helper already on the session.
    	super(_session);

    	((HawkCommSession)session).cmdHelper =
    		new PBladeCmdHelper(_session);

    }

	protected HashMap getAlertHashMap() {

		// A new map is built on each call, so entries are not shared between callers.
		HashMap map = new HashMap();
		// Classes are loaded by name so a missing class is only logged.
		try {

			// Type byte -90 goes to the voltage response, and -92 to the temperature response,
			// which matches the type check in PBladeAlertTemperatureResponse.
			map.put(new Byte( (byte) -90 ),
					Class.forName( "com.ibm.sysmgt.lib.protocol.hawk.pblade.response.PBladeAlertVoltageResponse" ) );

			map.put( new Byte( (byte) -92 ),
                     Class.forName( "com.ibm.sysmgt.lib.protocol.hawk.pblade.response.PBladeAlertTemperatureResponse" ) );

			map.remove(new Byte((byte) -91));

		} catch (ClassNotFoundException cnfe) {

			// The partly filled map is still returned. For example, if the voltage class is
			// missing, the exception comes before any put and the map is empty.
			ASMLog.error.println(
				"PBladeHawkCmdInterfaceFactory.getAlertHashMap()  "
				+ "failed to input alert/class mappings: "
				+ cnfe.toString());
		}

		return map;

	}

    /**
     * bUnique is ignored, and a new provider is built on each call.
     */
    public SystemBoardVoltageProviderInterface
    getSystemBoardVoltageProvider(boolean bUnique){

        return new PBladeSystemBoardVoltageProvider(
                session);
    }

	public DASDTemperatureProviderInterface
	getDASDTemperatureProvider(boolean bUnique){

		// DASD not supported on this hardware
		return new EmptyProvider1(session);

	}

    public SystemTemperatureProviderInterface
    	getSystemTemperatureProvider(boolean bUnique){

    	return new PBladeSystemTemperatureProvider(session);
	}

}
