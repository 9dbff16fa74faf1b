/*
 * Supplies the BladeRunner set of system providers over a Hawk session. The constructor installs a
 * BladeRunnerCmdHelper as the session's cmdHelper, and providers reach that helper through the
 * session. Each getter ignores its bUnique flag and returns a new provider bound to the same
 * session. Fan and system log requests get EmptyProvider1, and chassis VPD uses the common
 * ChassisVPDProvider.
 */
package com.ibm.sysmgt.lib.protocol.hawk.bladerunner;

import com.ibm.sysmgt.lib.EmptyProvider1;
import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.libconfig.SvcProcIdProviderInterface;
import com.ibm.sysmgt.lib.protocol.hawk.HawkCmdInterfaceFactory;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.ChassisVPDProvider;
import com.ibm.sysmgt.lib.system.ChassisVPDProviderInterface;
import com.ibm.sysmgt.lib.system.SystemIdentifierInterface;
import com.ibm.sysmgt.lib.system.SystemStatisticsProviderInterface;
import com.ibm.sysmgt.lib.system.UUIDProviderInterface;
import com.ibm.sysmgt.lib.system.component.FanProviderInterface;
import com.ibm.sysmgt.lib.system.component.PowerSupplyProviderInterface;
import com.ibm.sysmgt.lib.system.health.CPUTemperatureProviderInterface;
import com.ibm.sysmgt.lib.system.health.DASDTemperatureProviderInterface;
import com.ibm.sysmgt.lib.system.health.SystemBoardVoltageProviderInterface;
import com.ibm.sysmgt.lib.system.health.SystemTemperatureProviderInterface;
import com.ibm.sysmgt.lib.system.log.SystemLogProviderInterface;
import com.ibm.sysmgt.lib.system.power.FuelGaugeProviderInterface;
import com.ibm.util.debug.ASMLog;

import java.util.HashMap;

public class BladeRunnerHawkCmdInterfaceFactory extends HawkCmdInterfaceFactory {
    
    public BladeRunnerHawkCmdInterfaceFactory(HawkCommSession _session) {
        // super must run first so that the session is in place; the helper assignment that follows
        // then replaces whatever cmdHelper the session held.
        super(_session);
        ((HawkCommSession)session).cmdHelper = new BladeRunnerCmdHelper( _session );
    }
    
    /**
     * Returns a map of alertId/alertClass pairs.  
     * Only the voltage alert is mapped here.
     */
    protected HashMap getAlertHashMap() {
        // Holds one entry, keyed by the Byte 0xA6, which is stored as the signed byte -90.
        HashMap map = new HashMap();
        
        try {
            // The class is loaded by name at run time; if it cannot be loaded, the error is logged
            // and an empty map is returned instead of an exception.
            map.put(new Byte((byte)0xA6),
                    Class.forName("com.ibm.sysmgt.lib.protocol.hawk.bladerunner.response.BladeRunnerAlertVoltageResponse"));
        }
        catch(ClassNotFoundException cnfe) {
            ASMLog.error.println("BladeRunnerHawkCmdInterfaceFactory.getAlertHashMap()  failed to input alert/class mappings: " + cnfe.toString());
        }
        
        return map;
    }

    /**
     * bUnique is not read here or in any getter below, and every call builds a new provider.
     */
    public UUIDProviderInterface getUUIDProvider(boolean bUnique) {
        return new BladeRunnerUUIDProvider(session);
    }

    public SystemStatisticsProviderInterface getSystemStatisticsProvider(
            boolean bUnique) {
        return new BladeRunnerSystemStatisticsProvider(session);
    }

    public SvcProcIdProviderInterface getSvcProcIdProvider(boolean bUnique) {
        return new BladeRunnerSvcProcIdProvider(session);
    }

    public FanProviderInterface getFanProvider(boolean bUnique) {
        return new EmptyProvider1(session);
    }

    public PowerSupplyProviderInterface getPowerSupplyProvider(boolean bUnique) {
        // Returns BladeRunnerPowerSupplyProvider, whose PSInstalled throws
        // CmdUnsupportedException.
        return new BladeRunnerPowerSupplyProvider(session);
    }

    public SystemBoardVoltageProviderInterface getSystemBoardVoltageProvider(
            boolean bUnique) {
        return new BladeRunnerSystemBoardVoltageProvider(session);
    }

    public FuelGaugeProviderInterface getFuelGaugeProvider(boolean bUnique) {
        // This provider's failed, installed and available power-supply queries all throw
        // CmdUnsupportedException.
        return new BladeRunnerFuelGaugeProvider(session);
    }

    public SystemIdentifierInterface getSystemIdentifierInterface(boolean bUnique) throws SPException {
        // The cast matches the constructor, which accepts only a HawkCommSession.
        return new BladeRunnerSystemIdentifierProvider((HawkCommSession)session);
    }
    
    public DASDTemperatureProviderInterface getDASDTemperatureProvider(boolean bUnique) {
        // This provider sets its maxNumDASDs to 0.
        return new BladeRunnerDASDTemperatureProvider(session);
    }
        
    public CPUTemperatureProviderInterface getCPUTemperatureProvider(boolean bUnique) {
        return new BladeRunnerCPUTemperatureProvider(session);
    }
    
    public SystemTemperatureProviderInterface getSystemTemperatureProvider(boolean bUnique) {
        return new BladeRunnerSystemTemperatureProvider((HawkCommSession)session);
    }

    public ChassisVPDProviderInterface getChassisVPDProvider(boolean bUnique) {
        return new ChassisVPDProvider((HawkCommSession)session);
    }
    
    public SystemLogProviderInterface getSystemLogProvider(boolean bUnique) {
        return new EmptyProvider1((HawkCommSession)session);
    }
}
