/*
 * Builds the dot-command implementations of the provider interfaces for one connected service
 * processor. Both constructors let the superclass store the link in comm, then wrap that link in a
 * DCCommSession held in session. Each getter hands session, the raw comm link, or this factory to
 * a newly built provider, so all providers share one session. Some getters first read
 * session.getConnectedSPType() and pick a provider class by that type; some of these reject types
 * or interface indexes they do not list with CmdUnsupportedException or DataInvalidException.
 * Callers can therefore get different classes behind the same interface depending on the connected
 * hardware.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand;

import com.ibm.sysmgt.lib.SPInterfaceFactory;
import com.ibm.sysmgt.lib.comm.SPCmdBase;
import com.ibm.sysmgt.lib.comm.SPCommClient;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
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
import com.ibm.sysmgt.lib.partition.MultiSPProviderInterface;
import com.ibm.sysmgt.lib.partition.MultiSPQueryProviderInterface;
import com.ibm.sysmgt.lib.partition.MultiSPRoutingProviderInterface;
import com.ibm.sysmgt.lib.partition.OSCrashDumpInterface;
import com.ibm.sysmgt.lib.partition.OSCrashPreferenceInterface;
import com.ibm.sysmgt.lib.partition.PartitionControlProviderInterface;
import com.ibm.sysmgt.lib.partition.PartitionDescriptorProviderInterface;
import com.ibm.sysmgt.lib.partition.TopologyDiscoveryInterface;
import com.ibm.sysmgt.lib.protocol.dotcommand.bladecenter.ManagementModuleComponentLogProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.bladecenter.ManagementModuleLogProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.libconfig.DHCPConfigProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.libconfig.DNSConfigProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.libconfig.DialinConfigProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.libconfig.EventForwardingConfigProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.libconfig.EventForwardingStaticConfigProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.libconfig.FalconNetworkInterfaceProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.libconfig.FalconSNMPConfigProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.libconfig.GeneralConfigProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.libconfig.IPConfigProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.libconfig.MMNetworkInterfaceProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.libconfig.ModemHardwareProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.libconfig.ModemSoftwareProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.libconfig.OOBEventTrigger;
import com.ibm.sysmgt.lib.protocol.dotcommand.libconfig.PPPConfigProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.libconfig.SLPAttributeListProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.libconfig.SSLConfigProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.libconfig.SvcProcIdProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.libconfig.WisemanNetworkInterfaceProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.libconfig.WisemanSNMPConfigProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.partition.MultiSPProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.partition.MultiSPQueryProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.partition.MultiSPRoutingProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.partition.OSCrashDumpConfigurator;
import com.ibm.sysmgt.lib.protocol.dotcommand.partition.OSCrashPreferenceConfigurator;
import com.ibm.sysmgt.lib.protocol.dotcommand.partition.PartitionControlProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.partition.PartitionDescriptorProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.partition.TopologyDiscoveryProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.system.CPUProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.system.CPUTemperatureProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.system.ChassisVPDProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.system.DASDProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.system.DASDTemperatureProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.system.DCComponentLogProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.system.DIMMProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.system.FanProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.system.FuelGaugeProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.system.PostBiosVPDProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.system.PowerSupplyProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.system.PowerSupplyTemperatureProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.system.SystemBootProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.system.SystemIdentifier;
import com.ibm.sysmgt.lib.protocol.dotcommand.system.SystemLogProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.system.SystemPowerProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.system.SystemStatisticsProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.system.SystemTemperatureProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.system.UUIDProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.system.VoltageProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.system.WatchdogProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.system.vpd.VPDProvider;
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

public class DotCmdInterfaceFactory
    extends SPInterfaceFactory
{

    /**
     * Single-link constructor: the superclass keeps the link as comm, then this factory registers
     * itself as a client of that link.
     */
    public DotCmdInterfaceFactory(SPCmdBase _comm)
    {
        super(_comm);
        ASMLog.info.println("DotCmdInterfaceFactory Constructor:  comm = " + _comm);
        // The comm.addClient(this) registration runs inside this log statement's argument, so
        // deleting or rewriting the log line would also drop the registration; its return value is
        // only printed, never checked.
        ASMLog.info.println("DotCmdInterfaceFactory Constructor: this.comm.addClient(this) returned = " + comm.addClient(this));
        // Created after super(...) because comm is only set by the superclass; nearly every getter
        // below casts session back to DCCommSession, so it must be this type.
        session = new DCCommSession((SPCmdBase)comm);
    }

    /**
     * Variant for callers that supply their own SPCommClient: the client and link go to the
     * superclass, and unlike the single-link constructor no addClient call is made here.
     */
    public DotCmdInterfaceFactory(SPCmdBase _comm, SPCommClient _commClient)
    {
        super(_commClient, _comm);
        session = new DCCommSession((SPCmdBase)comm);
    }

    /**
     * bUnique is not read here or in any other getter in this class; each call constructs a new
     * provider, so two calls return two distinct objects that share the one session.
     */
    public TimeProviderInterface getTimeProvider(boolean bUnique)
    {
        return new TimeProvider((DCCommSession)session);
    }

    public PostBiosVPDProviderInterface getPostBiosVPDProvider(boolean bUnique)
    {
        return new PostBiosVPDProvider((DCCommSession)session);
    }

    public ChassisVPDProviderInterface getChassisVPDProvider(boolean bUnique)
    {
        return new ChassisVPDProvider((DCCommSession)session);
    }

    public SystemStatisticsProviderInterface getSystemStatisticsProvider(boolean bUnique)
    {
        return new SystemStatisticsProvider((DCCommSession)session);
    }

    public UUIDProviderInterface getUUIDProvider(boolean bUnique)
    {
        return new UUIDProvider((DCCommSession)session);
    }

    public CPUProviderInterface getCPUProvider(boolean bUnique)
    {
        return new CPUProvider((DCCommSession)session);
    }

    public DASDProviderInterface getDASDProvider(boolean bUnique)
    {
        return new DASDProvider((DCCommSession)session);
    }

    public DIMMProviderInterface getDIMMProvider(boolean bUnique)
    {
        return new DIMMProvider((DCCommSession)session);
    }

    /**
     * The log text names the method with an Interface suffix, which matters only when searching
     * logs for it.
     */
    public DHCPConfigProviderInterface getDHCPConfigProvider(boolean bUnique)
    {
        ASMLog.info.println("DotCmdInterfaceFactory::getDHCPConfigProviderInterface: entered");
        return new DHCPConfigProvider((DCCommSession)session);
    }

    public DNSConfigProviderInterface getDNSConfigProvider(boolean bUnique)
    {
        ASMLog.info.println("DotCmdInterfaceFactory::getDNSConfigProviderInterface: entered");
        return new DNSConfigProvider((DCCommSession)session);
    }

    public FanProviderInterface getFanProvider(boolean bUnique)
    {
        return new FanProvider((DCCommSession)session);
    }

    public PowerSupplyProviderInterface getPowerSupplyProvider(boolean bUnique)
    {
        return new PowerSupplyProvider((DCCommSession)session);
    }

    public CPUTemperatureProviderInterface getCPUTemperatureProvider(boolean bUnique)
    {
        return new CPUTemperatureProvider((DCCommSession)session);
    }

    public DASDTemperatureProviderInterface getDASDTemperatureProvider(boolean bUnique)
    {
        return new DASDTemperatureProvider((DCCommSession)session);
    }

    public PowerSupplyTemperatureProviderInterface getPowerSupplyTemperatureProvider(boolean bUnique)
    {
        return new PowerSupplyTemperatureProvider((DCCommSession)session);
    }

    /**
     * Unlike its neighbours, the system temperature provider is built on the raw SPCmdBase link
     * rather than the session.
     */
    public SystemTemperatureProviderInterface getSystemTemperatureProvider(boolean bUnique)
    {
        return new SystemTemperatureProvider((SPCmdBase)comm);
    }

    /**
     * Both voltage getters create a VoltageProvider, so one class implements the power-supply and
     * the system-board voltage interfaces; each call still yields its own instance.
     */
    public PowerSupplyVoltageProviderInterface getPowerSupplyVoltageProvider(boolean bUnique)
    {
        return new VoltageProvider((DCCommSession)session);
    }

    public SystemBoardVoltageProviderInterface getSystemBoardVoltageProvider(boolean bUnique)
    {
        return new VoltageProvider((DCCommSession)session);
    }

    /**
     * Built on comm rather than session, as are the system temperature and fuel gauge providers
     * and the non-management-module system log provider.
     */
    public SystemPowerProviderInterface getSystemPowerProvider(boolean bUnique)
    {
        return new SystemPowerProvider((SPCmdBase)comm);
    }

    public SystemBootProviderInterface getSystemBootProvider(boolean bUnique)
    {
        return new SystemBootProvider((DCCommSession)session);
    }

    /**
     * SP types 6 and 9 (MM, MM with SSL) get the management-module log provider. Every other type,
     * known or unknown, falls back to the comm-based system log provider and never throws.
     */
    public SystemLogProviderInterface getSystemLogProvider(boolean bUnique)
    {
        // The SP type is read from the session at call time, not cached at construction, so the
        // chosen class follows whatever type the session reports when this is called.
        switch(session.getConnectedSPType())
        {
        case DCCommSession.SP_TYPE_DOTCMD_MANAGEMENT_MODULE:
        case DCCommSession.SP_TYPE_DOTCMD_MANAGEMENT_MODULE_SSL:
            return new ManagementModuleLogProvider((DCCommSession)session);
        default:
            // This fallback is handed the comm link, whereas the management-module provider above
            // is handed the session.
            return new SystemLogProvider((SPCmdBase)comm);
        }
    }
    /**
     * Same type 6 and 9 split as the system log, but the fallback also runs on the session.
     */
    public ComponentLogProvider getComponentLogProvider(boolean bUnique)
    throws SPException
    {
        // Like the system log getter, this reads the type on each call and has a default branch,
        // so it returns a provider for every type the session reports.
        switch(session.getConnectedSPType())
        {
        case DCCommSession.SP_TYPE_DOTCMD_MANAGEMENT_MODULE:
        case DCCommSession.SP_TYPE_DOTCMD_MANAGEMENT_MODULE_SSL:
            return new ManagementModuleComponentLogProvider((DCCommSession)session);
        default:
            return new DCComponentLogProvider((DCCommSession)session);
        }
    }
    public WatchdogProviderInterface getWatchdogProvider(boolean bUnique)
    {
        return new WatchdogProvider((DCCommSession)session);
    }

    public VPDProviderInterface getVPDProvider(boolean bUnique)
    {
        return new VPDProvider((DCCommSession)session);
    }

    /**
     * Another provider built directly on comm instead of the session.
     */
    public FuelGaugeProviderInterface getFuelGaugeProvider(boolean bUnique)
    {
        return new FuelGaugeProvider((SPCmdBase)comm);
    }

    /**
     * Uses the getSession() accessor rather than the session field; the modem, PPP and IP config
     * getters do the same.
     */
    public EventForwardingConfigProviderInterface getEventForwardingConfigProvider(boolean bUnique)
    {
        return new EventForwardingConfigProvider(getSession());
    }

    /**
     * The static event-forwarding provider receives this factory itself rather than a session or
     * link.
     */
    public EventForwardingStaticConfigProviderInterface getEventForwardingStaticConfigProvider(boolean bUnique)
    {
        return new EventForwardingStaticConfigProvider(this);
    }

    /**
     * The port number is passed through unchanged; no range check is made here.
     */
    public ModemHardwareProviderInterface getModemHardwareProvider(int port, boolean bUnique)
    {
        return new ModemHardwareProvider(port, getSession());
    }

    public ModemSoftwareProviderInterface getModemSoftwareProvider(boolean bUnique)
    {
        return new ModemSoftwareProvider(getSession());
    }

    public PPPConfigProviderInterface getPPPConfigProvider(boolean bUnique)
    {
        return new PPPConfigProvider(getSession());
    }
    public SNMPConfigProviderInterface getSNMPConfigProvider(boolean bUnique)
        throws SPException
    {
        // Two Wiseman types get WisemanSNMPConfigProvider; the management module types, both
        // Falcon types and all three Raptor types share FalconSNMPConfigProvider. For example, a
        // Raptor SSL session gets the Falcon-based provider.
        switch(session.getConnectedSPType())
        {
        case DCCommSession.SP_TYPE_DOTCMD_WISEMAN_OPTION:
        case DCCommSession.SP_TYPE_DOTCMD_WISEMAN:
            ASMLog.info.println("DotCmdInterfaceFactory::getSNMPConfigProvider() returning provider for wiseman(option). " );
            return new WisemanSNMPConfigProvider((DCCommSession)session);
        case DCCommSession.SP_TYPE_DOTCMD_MANAGEMENT_MODULE:
        case DCCommSession.SP_TYPE_DOTCMD_MANAGEMENT_MODULE_SSL:
        case DCCommSession.SP_TYPE_DOTCMD_FALCON:
        case DCCommSession.SP_TYPE_DOTCMD_FALCON_OPTION:
        case DCCommSession.SP_TYPE_DOTCMD_RAPTOR:
        case DCCommSession.SP_TYPE_DOTCMD_RAPTOR_SSL:
        case DCCommSession.SP_TYPE_DOTCMD_RAPTOR_OPTION:
            ASMLog.info.println("DotCmdInterfaceFactory::getSNMPConfigProvider() returning provider for Falcon or MM. " );
            return new FalconSNMPConfigProvider((DCCommSession)session);
        }

        // Reached only when the switch matched none of its nine cases, since every case returns.
        throw new CmdUnsupportedException("SNMP is not supported on this SP. ");
    }
    /**
     * Valid interface indexes depend on the SP type: 1 or 2 for types 2, 3, 6 and 9; only 1 for
     * types 4, 5, 7, 8 and 10. A bad index throws DataInvalidException, and an unlisted type throws
     * CmdUnsupportedException.
     */
    public IPConfigProviderInterface getIPConfigProvider(int index, boolean bUnique)
        throws SPException
    {
        // Both type groups construct the same IPConfigProvider class and pass the index through as
        // given; only the set of accepted indexes differs.
        switch(session.getConnectedSPType())
        {
        case DCCommSession.SP_TYPE_DOTCMD_WISEMAN_OPTION:
        case DCCommSession.SP_TYPE_DOTCMD_WISEMAN:
        case DCCommSession.SP_TYPE_DOTCMD_MANAGEMENT_MODULE:
        case DCCommSession.SP_TYPE_DOTCMD_MANAGEMENT_MODULE_SSL:
            // Example: on a Wiseman or management module session, index 0 throws
            // DataInvalidException with the text ending in index 0, while index 2 returns a
            // provider for that interface.
            if(index != 2 && index != 1)
                throw new DataInvalidException((new StringBuffer()).append("The connected SP does not have an interface with index ").append(index).toString());
            else
                return new IPConfigProvider(index, getSession());

        case DCCommSession.SP_TYPE_DOTCMD_FALCON:
        case DCCommSession.SP_TYPE_DOTCMD_FALCON_OPTION:
        case DCCommSession.SP_TYPE_DOTCMD_RAPTOR:
        case DCCommSession.SP_TYPE_DOTCMD_RAPTOR_SSL:
        case DCCommSession.SP_TYPE_DOTCMD_RAPTOR_OPTION:
            // In this group only 1 passes, so index 2, valid for the group above, throws
            // DataInvalidException here.
            if(index == 1)
                return new IPConfigProvider(index, getSession());
            else
                throw new DataInvalidException((new StringBuffer()).append("The connected SP does not have an interface with index ").append(index).toString());
        }
        // The switch has no default, so any type not matched above falls out of it to this throw.
        throw new CmdUnsupportedException("IP not supported by this SP. ");
    }

    public DialinConfigProviderInterface getDialinConfigProvider(boolean bUnique)
    {
        return new DialinConfigProvider((DCCommSession)session);
    }

    public GeneralConfigProviderInterface getGeneralConfigProvider(boolean bUnique)
    {
        return new GeneralConfigProvider((DCCommSession)session);
    }


    /**
     * Applies the same index rules as getIPConfigProvider, but tests numeric type literals rather
     * than the named constants, and each type group gets its own provider class.
     */
    public NetworkInterfaceProviderInterface getNetworkInterfaceProvider(int index, boolean bUnique)
        throws SPException
    {
        // Types 3 and 2 accept index 1 or 2 and forward it to WisemanNetworkInterfaceProvider.
        if(session.getConnectedSPType() == 3 || session.getConnectedSPType() == 2)
        {
            if(index == 2 || index == 1)
                return new WisemanNetworkInterfaceProvider((DCCommSession)session, index);
            else
                throw new DataInvalidException((new StringBuffer()).append("The connected SP does not have an interface with index ").append(index).toString());
        }
        // Types 4, 5, 7, 10 and 8 accept only index 1; FalconNetworkInterfaceProvider is built
        // without an index because it can only be 1 on this path.
        if(session.getConnectedSPType() == 4 || session.getConnectedSPType() == 5 || session.getConnectedSPType() == 7 || session.getConnectedSPType() == 10 || session.getConnectedSPType() == 8)
        {
            if(index == 1)
                return new FalconNetworkInterfaceProvider((DCCommSession)session);
            else
                throw new DataInvalidException((new StringBuffer()).append("The connected SP does not have an interface with index ").append(index).toString());
        }
        // Types 6 and 9 accept 1 or 2 and forward the index to MMNetworkInterfaceProvider.
        // Example: type 9 with index 2 succeeds, type 4 with index 2 throws DataInvalidException
        // above, and type 1 reaches the CmdUnsupportedException below.
        if(session.getConnectedSPType() == 6 || session.getConnectedSPType() == 9)
        {
            if(index == 2 || index == 1)
                return new MMNetworkInterfaceProvider((DCCommSession)session, index);
            else
                throw new DataInvalidException((new StringBuffer()).append("The connected SP does not have an interface with index ").append(index).toString());
        } else
        {
            throw new CmdUnsupportedException("IP is not supported by this SP. ");
        }
    }
    /**
     * Out-of-band event trigger provider, built on the session with no type check.
     */
    public EventTriggerProviderInterface getEventTriggerProvider(boolean bUnique) {
		return new OOBEventTrigger((DCCommSession)session);	
	}
    /**
     * The multi-SP query and partition control providers take only the session; the three
     * buffer-based getters below also take a byte bufferID.
     */
    public MultiSPQueryProviderInterface getMultiSPQueryProvider(boolean bUnique) {
        return new MultiSPQueryProvider((DCCommSession)session);
    }
    public PartitionControlProviderInterface getPartitionControlProvider(boolean bUnique) {
        return new PartitionControlProvider((DCCommSession)session);
    }
    /**
     * bufferID is forwarded unchanged; the routing and partition-descriptor getters below do the
     * same.
     */
    public MultiSPProviderInterface getMultiSPProvider(byte bufferID, boolean bUnique) {
        return new MultiSPProvider(bufferID, (DCCommSession)session);
    }
    public MultiSPRoutingProviderInterface getMultiSPRoutingProvider(byte bufferID, boolean bUnique) {
        return new MultiSPRoutingProvider(bufferID, (DCCommSession)session);
    }
    public PartitionDescriptorProviderInterface getPartitionDescriptorProvider(byte bufferID, boolean bUnique) {
        return new PartitionDescriptorProvider(bufferID, (DCCommSession)session);
    }

    /**
     * These identifier, topology and crash-dump getters check no SP type; each returns a new
     * provider over the session.
     */
    public SystemIdentifierInterface getSystemIdentifierInterface(boolean bUnique) throws SPException
    {
        return new SystemIdentifier((DCCommSession)session);
    }

    public TopologyDiscoveryInterface getTopologyDiscoveryInterface(boolean bUnique) throws SPException
    {
        return new TopologyDiscoveryProvider((DCCommSession)session);
    }

    public SLPAttributeListProviderInterface getSLPAttributeListProvider(boolean bUnique)
    throws SPException
    {
        // Accepts types 6, 9, 4, 5, 7, 10 and 8. Types 2 and 3, which getNetworkInterfaceProvider
        // sends to the Wiseman provider, fall through to the exception here, as does any other
        // value.
        if( session.getConnectedSPType() == 6 ||
            session.getConnectedSPType() == 9 ||
            session.getConnectedSPType() == 4 ||
            session.getConnectedSPType() == 5 ||
            session.getConnectedSPType() == 7 ||
            session.getConnectedSPType() == 10 ||
            session.getConnectedSPType() == 8) {
            return new SLPAttributeListProvider((DCCommSession)session);
        } else {
            throw new CmdUnsupportedException("SLP Attributes are not supported by this SP. ");
        }
    }

    public OSCrashDumpInterface getOSCrashDumpInterface(boolean bUnique)
    throws SPException
    {
    	return new OSCrashDumpConfigurator((DCCommSession)session);
    }

    public OSCrashPreferenceInterface getOSCrashPreferenceInterface(boolean bUnique)
    throws SPException
    {
    	return new OSCrashPreferenceConfigurator((DCCommSession)session);
    }

    /**
     * The SSL config and service processor ID providers are likewise built on the session for
     * every SP type.
     */
    public SSLConfigProviderInterface getSSLConfigProvider(boolean bUnique) {
        return new SSLConfigProvider((DCCommSession)session);
    }
    public SvcProcIdProviderInterface getSvcProcIdProvider(boolean bUnique) {
    	return new SvcProcIdProvider((DCCommSession)session);
    }
}
