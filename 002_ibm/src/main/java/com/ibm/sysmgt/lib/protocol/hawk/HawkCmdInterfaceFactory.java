/*
 * Builds the provider objects that expose system data and settings of a service processor reached
 * over a HAWK command channel. A static selector asks a HawkCommSession for the connected SP type
 * code and returns the matching factory subclass, or this class itself for one code, and throws
 * CommFailedException for any code it does not know. Construction sets up the shared session: it
 * gets a ResponseTable built from getAlertHashMap() and, on the session path, a HawkCmdHelper.
 * Each provider getter then wraps that same session in a new Hawk provider, an EmptyProvider1 or
 * EmptyProvider2, or throws CmdUnsupportedException.
 */
package com.ibm.sysmgt.lib.protocol.hawk;

import com.ibm.sysmgt.lib.EmptyProvider1;
import com.ibm.sysmgt.lib.EmptyProvider2;
import com.ibm.sysmgt.lib.SPInterfaceFactory;
import com.ibm.sysmgt.lib.comm.hawk.HawkCmdBase;
import com.ibm.sysmgt.lib.comm.hawk.HawkCommSession;
import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.CommFailedException;
import com.ibm.sysmgt.lib.exception.SPCommException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.libconfig.DialinConfigProviderInterface;
import com.ibm.sysmgt.lib.libconfig.GeneralConfigProviderInterface;
import com.ibm.sysmgt.lib.libconfig.SSLConfigProviderInterface;
import com.ibm.sysmgt.lib.libconfig.SvcProcIdProviderInterface;
import com.ibm.sysmgt.lib.libconfig.TimeProviderInterface;
import com.ibm.sysmgt.lib.libconfig.event.EventForwardingConfigProviderInterface;
import com.ibm.sysmgt.lib.libconfig.event.EventForwardingStaticConfigProviderInterface;
import com.ibm.sysmgt.lib.libconfig.event.EventTriggerProviderInterface;
import com.ibm.sysmgt.lib.libconfig.network.DHCPConfigProviderInterface;
import com.ibm.sysmgt.lib.libconfig.network.DNSConfigProviderInterface;
import com.ibm.sysmgt.lib.libconfig.network.IPConfigProviderInterface;
import com.ibm.sysmgt.lib.libconfig.network.NetworkInterfaceProviderInterface;
import com.ibm.sysmgt.lib.libconfig.network.SLPAttributeListProviderInterface;
import com.ibm.sysmgt.lib.libconfig.network.SNMPConfigProviderInterface;
import com.ibm.sysmgt.lib.libconfig.serial.ModemHardwareProviderInterface;
import com.ibm.sysmgt.lib.libconfig.serial.ModemSoftwareProviderInterface;
import com.ibm.sysmgt.lib.libconfig.serial.PPPConfigProviderInterface;
import com.ibm.sysmgt.lib.protocol.hawk.avatar.AvatarHawkCmdInterfaceFactory;
import com.ibm.sysmgt.lib.protocol.hawk.bladerunner.BladeRunnerHawkCmdInterfaceFactory;
import com.ibm.sysmgt.lib.protocol.hawk.common.ResponseTable;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkCPUProvider;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkCPUTemperatureProvider;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkCmdHelper;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkDASDProvider;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkDASDTemperatureProvider;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkDIMMProvider;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkFanProvider;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkFuelGaugeProvider;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkGeneralConfigProvider;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkPowerSupplyProvider;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkSvcProcIdProvider;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkSystemBoardVoltageProvider;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkSystemBootProvider;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkSystemIdentifierProvider;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkSystemLogProvider;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkSystemPowerProvider;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkSystemStatisticsProvider;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkSystemTemperatureProvider;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkUUIDProvider;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkVPDProvider;
import com.ibm.sysmgt.lib.protocol.hawk.granite.GraniteHawkCmdInterfaceFactory;
import com.ibm.sysmgt.lib.protocol.hawk.mccarran.McCarranHawkCmdInterfaceFactory;
import com.ibm.sysmgt.lib.protocol.hawk.pblade.PBladeHawkCmdInterfaceFactory;
import com.ibm.sysmgt.lib.protocol.hawk.sapphirequartz.SapphireQuartzHawkCmdInterfaceFactory;
import com.ibm.sysmgt.lib.protocol.hawk.turquoise.TurquoiseHawkCmdInterfaceFactory;
import com.ibm.sysmgt.lib.system.ChassisVPDProviderInterface;
import com.ibm.sysmgt.lib.system.PostBiosVPDProviderInterface;
import com.ibm.sysmgt.lib.system.SystemIdentifierInterface;
import com.ibm.sysmgt.lib.system.SystemStatisticsProviderInterface;
import com.ibm.sysmgt.lib.system.UUIDProviderInterface;
import com.ibm.sysmgt.lib.system.WatchdogProviderInterface;
import com.ibm.sysmgt.lib.system.boot.SystemBootProviderInterface;
import com.ibm.sysmgt.lib.system.component.CPUProviderInterface;
import com.ibm.sysmgt.lib.system.component.ComponentLogProvider;
import com.ibm.sysmgt.lib.system.component.DASDProviderInterface;
import com.ibm.sysmgt.lib.system.component.DIMMProviderInterface;
import com.ibm.sysmgt.lib.system.component.FanProviderInterface;
import com.ibm.sysmgt.lib.system.component.PowerSupplyProviderInterface;
import com.ibm.sysmgt.lib.system.health.CPUTemperatureProviderInterface;
import com.ibm.sysmgt.lib.system.health.DASDTemperatureProviderInterface;
import com.ibm.sysmgt.lib.system.health.PowerSupplyTemperatureProviderInterface;
import com.ibm.sysmgt.lib.system.health.PowerSupplyVoltageProviderInterface;
import com.ibm.sysmgt.lib.system.health.SystemBoardVoltageProviderInterface;
import com.ibm.sysmgt.lib.system.health.SystemTemperatureProviderInterface;
import com.ibm.sysmgt.lib.system.log.SystemLogProviderInterface;
import com.ibm.sysmgt.lib.system.power.FuelGaugeProviderInterface;
import com.ibm.sysmgt.lib.system.power.SystemPowerProviderInterface;
import com.ibm.sysmgt.lib.system.vpd.VPDProviderInterface;
import com.ibm.util.debug.ASMLog;

import java.util.HashMap;

/**
 * Factory class for all HAWK commands
 */
public class HawkCmdInterfaceFactory extends SPInterfaceFactory
{
    /**
     * Use getHawkCmdFactoryInstance() to pick the right derivative of this class.
     */
    protected HawkCmdInterfaceFactory(HawkCommSession _session)
    {
        // The superclass gets the comm provider taken from the session, so both layers use the
        // session's channel. The session itself is then kept in the inherited session field, which
        // every getter below casts back to HawkCommSession.
        super(_session.getCommProvider());
        // This must be assigned before the two session fields below are set, because they are
        // written through this field. getAlertHashMap() is called from inside the constructor, so
        // a subclass override runs before that subclass's own field initializers and constructor
        // body, and must not rely on them.
        session = _session;

        ((HawkCommSession) session).responseTable = new ResponseTable(getAlertHashMap());
        ((HawkCommSession) session).cmdHelper = new HawkCmdHelper(_session);
    }

    /**
     * Use getHawkCmdFactoryInstance() to pick the right derivative of this class.
     */
    protected HawkCmdInterfaceFactory(HawkCmdBase _comm)
    {
        // This path is for callers that hold only a raw HawkCmdBase; the new session is wrapped
        // around the comm value kept by the superclass.
        super(_comm);
        // Only the response table is set on this session; unlike the session constructor, no
        // HawkCmdHelper is assigned here.
        session = new HawkCommSession((HawkCmdBase) comm);

        ((HawkCommSession) session).responseTable = new ResponseTable(getAlertHashMap());
    }

    /**
     * Get the exactly correct HAWK CMD factory based on communication channel.
     * @param _comm is the communications channel.
     * @return corrected HAWK CMD factory; throws CommFailedException if no factory can be determined.
     */
    public static HawkCmdInterfaceFactory getHawkCmdFactoryInstance(HawkCmdBase _comm) throws SPCommException, CmdInvalidException
    {
        // Each call builds a fresh session around the channel, so two calls with the same
        // HawkCmdBase give factories whose response tables and helpers are not shared.
        HawkCommSession hawksession = new HawkCommSession(_comm);
        // Type detection and the choice of factory class happen only in the session overload.
        return getHawkCmdFactoryInstance(hawksession);
    }

    /**
     * Get the exactly correct HAWK CMD factory based on communication channel.
     * @param hawksession is the communications channel.
     * @return corrected HAWK CMD factory; throws CommFailedException if no factory can be determined.
     */
    public static HawkCmdInterfaceFactory getHawkCmdFactoryInstance(HawkCommSession hawksession) throws SPCommException, CmdInvalidException
    {
        // The SP type is read once and picks the factory class, and the chosen factory is handed
        // this same session. Nothing is caught here, so anything thrown while reading the type
        // reaches the caller unchanged.
        switch(hawksession.getConnectedSPType())
        {
            // Codes 129 and 130 map to the same SapphireQuartz factory, written as two separate
            // cases.
            case 129:
                return new SapphireQuartzHawkCmdInterfaceFactory(hawksession);
            case 130:
                return new SapphireQuartzHawkCmdInterfaceFactory(hawksession);
            case 131:
                return new AvatarHawkCmdInterfaceFactory(hawksession);
            case 132:
                return new GraniteHawkCmdInterfaceFactory(hawksession);
            case 133:
                // Code 133 gets this base class, so that SP type uses the default provider set
                // defined below without changes.
                return new HawkCmdInterfaceFactory(hawksession);
            case 134:
                return new TurquoiseHawkCmdInterfaceFactory(hawksession);
            // Case 135 has no return and falls through, so a session reporting 135 gets the same
            // BladeRunner factory as one reporting 136.
            case 135:
            case 136:
                return new BladeRunnerHawkCmdInterfaceFactory(hawksession);
            case 137:
                return new PBladeHawkCmdInterfaceFactory(hawksession);
            case 138:
                return new McCarranHawkCmdInterfaceFactory(hawksession);
            // Any code outside 129 through 138 lands here. The error is logged and
            // CommFailedException is thrown instead of returning a factory.
            default:
                ASMLog.error.println("HawkCmdInterfaceFactory.getHawkCmdFactoryInstance() didn't find a recognized SP type, returning null");
                throw new CommFailedException();
        }
    }

    /**
     * Supplies the map handed to the new ResponseTable in both constructors. The base version
     * returns a new empty HashMap on each call, so no two factories share a map. Because it is
     * protected and not final, a subclass can override it to supply its own entries. The raw
     * HashMap type puts no check on key or value types.
     */
    protected HashMap getAlertHashMap()
    {
        return new HashMap();
    }


    //--------------HawkCmdInterfaceFactory Overridden Methods----------------------

    public SystemStatisticsProviderInterface getSystemStatisticsProvider(boolean bUnique)
    {
        // None of the getters shown consults bUnique. Each call builds a new provider around the
        // shared session, whatever the flag says. The cast holds because both constructors store a
        // HawkCommSession in session.
        return new HawkSystemStatisticsProvider((HawkCommSession) session);
    }


    public SvcProcIdProviderInterface getSvcProcIdProvider(boolean bUnique)
    {
        // As with the other Hawk-specific getters, the provider receives the session, so it works
        // through the response table set up at construction.
        return new HawkSvcProcIdProvider((HawkCommSession) session);
    }

    /**
     * This getter and several below return an EmptyProvider1 bound to the session instead of a
     * Hawk-specific provider, so callers get an object rather than an exception for these
     * interfaces.
     */
    public TimeProviderInterface getTimeProvider(boolean bUnique)
    {
        return new EmptyProvider1((HawkCommSession) session);
    }

    public CPUProviderInterface getCPUProvider(boolean bUnique)
    {
        return new HawkCPUProvider((HawkCommSession) session);
    }

    public PostBiosVPDProviderInterface getPostBiosVPDProvider(boolean bUnique)
    {
        return new EmptyProvider1((HawkCommSession) session);
    }

    public ChassisVPDProviderInterface getChassisVPDProvider(boolean bUnique)
    {
        return new EmptyProvider1((HawkCommSession) session);
    }

    public DIMMProviderInterface getDIMMProvider(boolean bUnique)
    {
        return new HawkDIMMProvider((HawkCommSession) session);
    }

    public UUIDProviderInterface getUUIDProvider(boolean bUnique)
    {
        return new HawkUUIDProvider((HawkCommSession) session);
    }

    public DASDProviderInterface getDASDProvider(boolean bUnique)
    {
        return new HawkDASDProvider((HawkCommSession) session);
    }

    public VPDProviderInterface getVPDProvider(boolean bUnique)
    {
        return new HawkVPDProvider((HawkCommSession) session);
    }

    public DASDTemperatureProviderInterface getDASDTemperatureProvider(boolean bUnique)
    {
        return new HawkDASDTemperatureProvider((HawkCommSession) session);
    }

    public DHCPConfigProviderInterface getDHCPConfigProvider(boolean bUnique)
    {
        return new EmptyProvider1((HawkCommSession) session);
    }

    public DNSConfigProviderInterface getDNSConfigProvider(boolean bUnique)
    {
        // DNS is the only getter here that returns EmptyProvider2 instead of EmptyProvider1.
        return new EmptyProvider2((HawkCommSession) session);
    }

    public FanProviderInterface getFanProvider(boolean bUnique)
    {
        return new HawkFanProvider((HawkCommSession) session);
    }

    public PowerSupplyProviderInterface getPowerSupplyProvider(boolean bUnique)
    {
        return new HawkPowerSupplyProvider((HawkCommSession) session);
    }

    public CPUTemperatureProviderInterface getCPUTemperatureProvider(boolean bUnique)
    {
        return new HawkCPUTemperatureProvider((HawkCommSession) session);
    }

    public SystemBoardVoltageProviderInterface getSystemBoardVoltageProvider(boolean bUnique)
    {
        return new HawkSystemBoardVoltageProvider((HawkCommSession) session);
    }

    public PowerSupplyTemperatureProviderInterface getPowerSupplyTemperatureProvider(boolean bUnique)
    {
        return new EmptyProvider1((HawkCommSession) session);
    }

    public SystemTemperatureProviderInterface getSystemTemperatureProvider(boolean bUnique)
    {
        return new HawkSystemTemperatureProvider((HawkCommSession) session);
    }

    public PowerSupplyVoltageProviderInterface getPowerSupplyVoltageProvider(boolean bUnique)
    {
        return new EmptyProvider1((HawkCommSession) session);
    }

    /**
     * This getter throws instead of returning a placeholder, as do the SNMP, IP, event trigger,
     * network interface and SLP getters. Callers must handle the exception for each of them.
     */
    public ComponentLogProvider getComponentLogProvider(boolean bUnique) throws SPException
    {
        throw new CmdUnsupportedException();
    }

    public SystemPowerProviderInterface getSystemPowerProvider(boolean bUnique)
    {
        return new HawkSystemPowerProvider((HawkCommSession) session);
    }

    public SystemBootProviderInterface getSystemBootProvider(boolean bUnique)
    {
        return new HawkSystemBootProvider((HawkCommSession) session);
    }

    /* Falls back to an empty provider when the system log provider
     * cannot be created.
     */
    public SystemLogProviderInterface getSystemLogProvider(boolean bUnique)
    {
        // Only SPException is caught. An unchecked exception from the provider's constructor still
        // reaches the caller.
        try
        {
            return new HawkSystemLogProvider((HawkCommSession) session);
        }
        catch(SPException spe)
        {
            // The caught exception is neither logged nor rethrown. A caller can tell which
            // provider it got only from the returned object's type.
            return new EmptyProvider1((HawkCommSession) session);
        }
    }

    public EventForwardingConfigProviderInterface getEventForwardingConfigProvider(boolean bUnique)
    {
        return new EmptyProvider1((HawkCommSession) session);
    }

    public WatchdogProviderInterface getWatchdogProvider(boolean bUnique)
    {
        return new EmptyProvider1((HawkCommSession) session);
    }

    public FuelGaugeProviderInterface getFuelGaugeProvider(boolean bUnique)
    {
        // Fuel gauge data comes from a Hawk-specific provider, while the power supply temperature
        // and voltage getters above return EmptyProvider1.
        return new HawkFuelGaugeProvider((HawkCommSession) session);
    }

    public EventForwardingStaticConfigProviderInterface getEventForwardingStaticConfigProvider(boolean bUnique)
    {
        return new EmptyProvider1((HawkCommSession) session);
    }

    /**
     * The port argument is not used, so every port number yields the same kind of EmptyProvider1.
     */
    public ModemHardwareProviderInterface getModemHardwareProvider(int port, boolean bUnique)
    {
        return new EmptyProvider1((HawkCommSession) session);
    }

    public ModemSoftwareProviderInterface getModemSoftwareProvider(boolean bUnique)
    {
        return new EmptyProvider1((HawkCommSession) session);
    }

    public PPPConfigProviderInterface getPPPConfigProvider(boolean bUnique)
    {
        return new EmptyProvider1((HawkCommSession) session);
    }

    public SNMPConfigProviderInterface getSNMPConfigProvider(boolean bUnique) throws SPException
    {
        throw new CmdUnsupportedException();
    }

    /**
     * networkInterface is ignored. Every index, including negative ones, leads to the same
     * exception and message.
     */
    public IPConfigProviderInterface getIPConfigProvider(int networkInterface, boolean bUnique) throws SPException
    {
        throw new CmdUnsupportedException("ISMP does not have a network interface.");
    }

    public DialinConfigProviderInterface getDialinConfigProvider(boolean bUnique)
    {
        return new EmptyProvider1((HawkCommSession) session);
    }

    public EventTriggerProviderInterface getEventTriggerProvider(boolean bUnique) throws SPException
    {
        throw new CmdUnsupportedException();
    }

    public GeneralConfigProviderInterface getGeneralConfigProvider(boolean bUnique)
    {
        // General settings use a Hawk-specific provider, while the dial-in, PPP and modem getters
        // around it return EmptyProvider1.
        return new HawkGeneralConfigProvider((HawkCommSession) session);
    }

    /**
     * The index is not examined, so every value throws the same CmdUnsupportedException.
     */
    public NetworkInterfaceProviderInterface getNetworkInterfaceProvider(int index, boolean bUnique) throws SPException
    {
        throw new CmdUnsupportedException();
    }

    /**
     * The method is declared to throw SPException but returns a provider without throwing, so
     * callers still have to handle the declared exception.
     */
    public SystemIdentifierInterface getSystemIdentifierInterface(boolean bUnique) throws SPException
    {
        return new HawkSystemIdentifierProvider((HawkCommSession) session);
    }

    // SLP 
    public SLPAttributeListProviderInterface getSLPAttributeListProvider(boolean bUnique) throws SPException
    {
        // Unlike the other unsupported getters except the IP one, this throws with a message,
        // which callers see if they report the exception.
        throw new CmdUnsupportedException("SLP Attributes are not supported by this SP. ");
    } // getSLPAttributeListProvider

	/**
	 * Unlike the SLP getter above, this returns an EmptyProvider1 bound to the session instead of
	 * throwing, and it ignores bUnique like the rest.
	 */
	public SSLConfigProviderInterface getSSLConfigProvider(boolean bUnique) {
		return new EmptyProvider1((HawkCommSession) session);
	} // getSSLConfigProvider(boolean)

} // HawkCmdInterfaceFactory
