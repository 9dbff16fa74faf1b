/*
 * Builds McCarran command interfaces on top of the BladeRunner factory. It installs a
 * McCarranCmdHelper on the session, maps one alert code to the common I/O voltage alert response
 * class, and supplies a McCarran system board voltage provider.
 */
package com.ibm.sysmgt.lib.protocol.hawk.mccarran;

import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.protocol.hawk.bladerunner.BladeRunnerHawkCmdInterfaceFactory;
import com.ibm.sysmgt.lib.system.health.SystemBoardVoltageProviderInterface;
import com.ibm.util.debug.ASMLog;

import java.util.HashMap;

/**
 * Constructs McCarran Hawk Command Interfaces.
 */
public class McCarranHawkCmdInterfaceFactory extends
        BladeRunnerHawkCmdInterfaceFactory {

    /**
     * The helper is set after super(...) returns, so it replaces any helper the superclass
     * constructor left on the session.
     */
    public McCarranHawkCmdInterfaceFactory(HawkCommSession _session) {
        super(_session);
        ((HawkCommSession) session).cmdHelper = new McCarranCmdHelper(_session);
        ASMLog.verbose.println("McCarranHawkCmdInterfaceFactory constructor entered.");
    }

    protected HashMap getAlertHashMap() {
        HashMap map = new HashMap();

        String pkgPath = "com.ibm.sysmgt.lib.protocol.hawk.common.response.";

        try {
            map.put(new Byte((byte) 0xb6), Class.forName(pkgPath + "AlertIOVoltageResponse"));
        } catch (ClassNotFoundException cnfe) {
            ASMLog.error.println("McCarranHawkCmdInterfaceFactory.getAlertHashMap() " +
                    " failed to input alert/class mappings: " + cnfe.toString());
        }

        // If the class cannot be loaded, the map comes back empty rather than null.
        return map;
    }

    /**
     * bUnique is ignored, and each call builds a new provider on the shared session.
     */
    public SystemBoardVoltageProviderInterface
            getSystemBoardVoltageProvider(boolean bUnique) {
        return new McCarranSystemBoardVoltageProvider(session);
    }

}
