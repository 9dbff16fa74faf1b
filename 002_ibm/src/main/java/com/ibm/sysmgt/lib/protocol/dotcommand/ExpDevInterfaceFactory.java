/*
 * Supplies the provider objects used to reach an expansion device over the DotCommand protocol,
 * choosing for each interface between a DotCommand-backed provider, a placeholder provider, or an
 * exception. The constructor hands the ExpansionDeviceBase to the superclass and creates one
 * ExpDevCommSession, stored in the inherited session field and shared by every provider built
 * afterward. Fan, voltage, VPD, chassis VPD, fuel gauge, UUID and system identifier providers wrap
 * that session cast to DCCommSession, while the temperature provider is built from the comm object
 * instead. The remaining getters either return EmptyProvider1 or EmptyProvider2 objects or throw
 * CmdUnsupportedException, and none of them reads the bUnique flag.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand;

import com.ibm.sysmgt.lib.EmptyProvider1;
import com.ibm.sysmgt.lib.EmptyProvider2;
import com.ibm.sysmgt.lib.SPInterfaceFactory;
import com.ibm.sysmgt.lib.comm.localrs485.ExpansionDeviceBase;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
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
import com.ibm.sysmgt.lib.protocol.dotcommand.system.ChassisVPDProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.system.ExpDevTemperatureProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.system.FanProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.system.LookoutFuelGaugeProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.system.SystemIdentifier;
import com.ibm.sysmgt.lib.protocol.dotcommand.system.UUIDProvider;
import com.ibm.sysmgt.lib.protocol.dotcommand.system.VoltageProvider;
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

/**
 * This class is used to access library provider implementations
 * for an expansion device reached via the DotCommand protocol.
 */
public class ExpDevInterfaceFactory extends SPInterfaceFactory
{
	/**
	 * The session is created here, after super(_comm), and every getter below depends on it being
	 * an ExpDevCommSession; because that class extends DCCommSession, the (DCCommSession) casts in
	 * the getters succeed as long as the field is not replaced with another session type.
	 */
	public ExpDevInterfaceFactory(ExpansionDeviceBase _comm) {
		super(_comm);
		session = new ExpDevCommSession(_comm);
	}

	/**
	 * A new FanProvider is made on every call because bUnique is ignored, so two calls never
	 * return the same object.
	 */
	public FanProviderInterface getFanProvider(boolean bUnique) {
		return new FanProvider((DCCommSession) session);
	}

	/**
	 * This is the only getter that builds on comm rather than session; the cast requires comm to
	 * hold an ExpansionDeviceBase, which is the type this factory's constructor accepts.
	 */
	public SystemTemperatureProviderInterface getSystemTemperatureProvider(boolean bUnique) {
		return new ExpDevTemperatureProvider((ExpansionDeviceBase) comm);
	}

	public SystemBoardVoltageProviderInterface getSystemBoardVoltageProvider(boolean bUnique) {
		return new VoltageProvider((DCCommSession) session);
	}

	/**
	 * VPD data goes through the same shared session as the fan and voltage providers, so all of
	 * them send their commands through one ExpDevCommSession.
	 */
	public VPDProviderInterface getVPDProvider(boolean bUnique) {
		return new VPDProvider((DCCommSession) session);
	}

	public ChassisVPDProviderInterface getChassisVPDProvider(boolean bUnique) {
		return new ChassisVPDProvider((DCCommSession) session);
	}

	/**
	 * The fuel gauge interface is served by LookoutFuelGaugeProvider, built like the other
	 * session-backed providers.
	 */
	public FuelGaugeProviderInterface getFuelGaugeProvider(boolean bUnique){
		return new LookoutFuelGaugeProvider((DCCommSession) session);
	}


	public UUIDProviderInterface getUUIDProvider(boolean bUnique) {
		return new UUIDProvider((DCCommSession) session);
	}

	/**
	 * From here on, interfaces with no DotCommand-backed provider for this device return a
	 * placeholder object built on the session instead of throwing, so callers get a non-null
	 * object they can hold on to.
	 */
	public SystemStatisticsProviderInterface getSystemStatisticsProvider(boolean bUnique) {
		return new EmptyProvider1(session);
	}

	public SvcProcIdProviderInterface getSvcProcIdProvider(boolean bUnique) {
		return new EmptyProvider1(session);
	}

	public TimeProviderInterface getTimeProvider(boolean bUnique) {
		return new EmptyProvider1(session);
	}

	public CPUProviderInterface getCPUProvider(boolean bUnique) {
		return new EmptyProvider1(session);
	}

	public PostBiosVPDProviderInterface getPostBiosVPDProvider(boolean bUnique) {
		return new EmptyProvider1(session);
	}

	public DIMMProviderInterface getDIMMProvider(boolean bUnique) {
		return new EmptyProvider1(session);
	}

	public DASDProviderInterface getDASDProvider(boolean bUnique) {
		return new EmptyProvider1(session);
	}

	public DASDTemperatureProviderInterface getDASDTemperatureProvider(boolean bUnique) {
		return new EmptyProvider1(session);
	}

	public DHCPConfigProviderInterface getDHCPConfigProvider(boolean bUnique) {
		return new EmptyProvider1(session);
	}

	/**
	 * DNS configuration is the single interface in this factory that uses EmptyProvider2 rather
	 * than EmptyProvider1.
	 */
	public DNSConfigProviderInterface getDNSConfigProvider(boolean bUnique) {
		return new EmptyProvider2(session);
	}

	public PowerSupplyProviderInterface getPowerSupplyProvider(boolean bUnique) {
		return new EmptyProvider1(session);
	}

	public CPUTemperatureProviderInterface getCPUTemperatureProvider(boolean bUnique) {
		return new EmptyProvider1(session);
	}

	public PowerSupplyTemperatureProviderInterface getPowerSupplyTemperatureProvider(boolean bUnique) {
		return new EmptyProvider1(session);
	}

	public PowerSupplyVoltageProviderInterface getPowerSupplyVoltageProvider(boolean bUnique) {
		return new EmptyProvider1(session);
	}

	/**
	 * Unlike the placeholder getters, this one throws CmdUnsupportedException on every call, so
	 * callers must handle the SPException rather than expect an object.
	 */
	public ComponentLogProvider getComponentLogProvider(boolean bUnique) throws SPException {
		throw new CmdUnsupportedException();
	}

	public SystemPowerProviderInterface getSystemPowerProvider(boolean bUnique) {
		return new EmptyProvider1(session);
	}

	public SystemBootProviderInterface getSystemBootProvider(boolean bUnique) {
		return new EmptyProvider1(session);
	}

	public SystemLogProviderInterface getSystemLogProvider(boolean bUnique) {
		return new EmptyProvider1(session);
	}

	public EventForwardingConfigProviderInterface getEventForwardingConfigProvider(boolean bUnique) {
		return new EmptyProvider1(session);
	}

	public WatchdogProviderInterface getWatchdogProvider(boolean bUnique) {
		return new EmptyProvider1(session);
	}

	public EventForwardingStaticConfigProviderInterface getEventForwardingStaticConfigProvider(boolean bUnique) {
		return new EmptyProvider1(session);
	}

	/**
	 * The port argument is ignored; any port value yields the same kind of placeholder.
	 */
	public ModemHardwareProviderInterface getModemHardwareProvider(int port, boolean bUnique) {
		return new EmptyProvider1(session);
	}

	public ModemSoftwareProviderInterface getModemSoftwareProvider(boolean bUnique) {
		return new EmptyProvider1(session);
	}

	public PPPConfigProviderInterface getPPPConfigProvider(boolean bUnique) {
		return new EmptyProvider1(session);
	}

	/**
	 * SNMP configuration is refused outright with CmdUnsupportedException rather than given a
	 * placeholder.
	 */
	public SNMPConfigProviderInterface getSNMPConfigProvider(boolean bUnique) throws SPException {
		throw new CmdUnsupportedException();
	}

	/**
	 * The networkInterface index is never checked, so any value, valid or not, ends in the same
	 * CmdUnsupportedException.
	 */
	public IPConfigProviderInterface getIPConfigProvider(int networkInterface, boolean bUnique) throws SPException {
		throw new CmdUnsupportedException();
	}

	public DialinConfigProviderInterface	 getDialinConfigProvider(boolean bUnique) {
		return new EmptyProvider1(session);
	}

	/**
	 * Event triggers are likewise refused with CmdUnsupportedException on every call.
	 */
	public EventTriggerProviderInterface getEventTriggerProvider(boolean bUnique) throws SPException {
		throw new CmdUnsupportedException();
	}

	public GeneralConfigProviderInterface getGeneralConfigProvider(boolean bUnique) {
		return new EmptyProvider1(session);
	}

	/**
	 * Network interface access throws regardless of the index passed in.
	 */
	public NetworkInterfaceProviderInterface getNetworkInterfaceProvider(int index, boolean bUnique) throws SPException {
		throw new CmdUnsupportedException();
	}

	/**
	 * Although declared to throw SPException, this getter only constructs a SystemIdentifier on
	 * the shared session; any exception would come from that constructor.
	 */
	public SystemIdentifierInterface getSystemIdentifierInterface(boolean bUnique) throws SPException {
		return new SystemIdentifier((DCCommSession) session);
	}

	/**
	 * This is the only unsupported case that attaches a message to the CmdUnsupportedException.
	 */
	public SLPAttributeListProviderInterface getSLPAttributeListProvider(boolean bUnique) throws SPException {
		throw new CmdUnsupportedException("SLP Attributes are not supported by this SP. ");
	}

	/**
	 * SSL configuration falls back to the same EmptyProvider1 placeholder as the other
	 * configuration interfaces.
	 */
	public SSLConfigProviderInterface getSSLConfigProvider(boolean bUnique) {
		return new EmptyProvider1(session);
	}
}
