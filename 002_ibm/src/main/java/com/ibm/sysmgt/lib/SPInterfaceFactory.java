/*
 * Abstract factory that hands out hardware-independent provider objects (fans, power, VPD, network
 * and event configuration and so on) backed by one communication channel. Static selectors pick a
 * concrete subclass: the SPCmdBase overloads build the dot-command variant, while the CommProvider
 * overload switches on the management hardware family byte the channel reports. Each instance
 * holds the channel and the client to register with it. startup adds that client to the channel
 * and shutdown removes it, so the two calls are meant to be paired. Subclasses implement one
 * getter per provider kind; only the sensor getter is implemented here.
 */
package com.ibm.sysmgt.lib;

import com.ibm.sysmgt.lib.comm.CommProvider;
import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.comm.SPCmdBase;
import com.ibm.sysmgt.lib.comm.SPCommClient;
import com.ibm.sysmgt.lib.comm.hawk.HawkCmdBase;
import com.ibm.sysmgt.lib.comm.ipmi.IPMICommProvider;
import com.ibm.sysmgt.lib.comm.localrs485.ExpansionDeviceBase;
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
import com.ibm.sysmgt.lib.protocol.dotcommand.DotCmdInterfaceFactory;
import com.ibm.sysmgt.lib.protocol.dotcommand.ExpDevInterfaceFactory;
import com.ibm.sysmgt.lib.protocol.hawk.HawkCmdInterfaceFactory;
import com.ibm.sysmgt.lib.protocol.ipmi.IPMIInterfaceFactory;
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
import com.ibm.sysmgt.lib.system.health.SensorProvider;
import com.ibm.sysmgt.lib.system.health.SensorProviderInterface;
import com.ibm.sysmgt.lib.system.health.SystemBoardVoltageProviderInterface;
import com.ibm.sysmgt.lib.system.health.SystemTemperatureProviderInterface;
import com.ibm.sysmgt.lib.system.log.SystemLogProviderInterface;
import com.ibm.sysmgt.lib.system.power.FuelGaugeProviderInterface;
import com.ibm.sysmgt.lib.system.power.SystemPowerProviderInterface;
import com.ibm.sysmgt.lib.system.vpd.VPDProviderInterface;


/**
 * This is the main class for building a system product specific interface. It is
 * responsible for providing abstracted interface objects. For example if a Fan
 * status interface is required, then this is the class you would use to get the
 * SystemInterface object. Using this object you are assured that a
 * hardware/service processor or other device specific object will be returned
 * that satisfies the expected interface.
 */
public abstract class SPInterfaceFactory implements SPCommClient {
	// a system object a library client can use to get library objects.
	protected SPCommClient client = null;
	// a comm object that represents communication to hardware or other resource.
	protected CommProvider comm = null;
	// the client session defines the type of client.
	protected CommSession session = null;

	/**
	 * No family check is made: any SPCmdBase is wrapped in a dot-command factory.
	 */
	public static SPInterfaceFactory getSPInterfaceFactoryForCmdBase(SPCmdBase _comm) {
		return new DotCmdInterfaceFactory(_comm);
	}

	/**
	 * Same as the one-argument form, but the caller's client is handed to the dot-command factory
	 * along with the channel.
	 */
	public static SPInterfaceFactory getSPInterfaceFactoryForCmdBase(SPCmdBase _comm, SPCommClient _client) {
		return new DotCmdInterfaceFactory(_comm, _client);
	}

	/**
	 * Each known family code maps to one factory type, and _comm is cast to the channel class that
	 * type needs. A channel whose class does not match the code it reports fails with
	 * ClassCastException. Codes 1 and 4 create a new factory on every call, while 2 and 10 go
	 * through the subclasses' static getters. For example, a channel reporting 10 is cast to
	 * IPMICommProvider, and one reporting 3 ends in DataInvalidException.
	 */
	public static SPInterfaceFactory getSPInterfaceFactoryForCommProvider(CommProvider _comm) throws SPException {
		// pick the factory matching the management hardware family code
		byte hwFact = _comm.getManagementHardwareFamily();
		if (1 == hwFact)
			return new DotCmdInterfaceFactory((SPCmdBase) _comm);
		else if (4 == hwFact)
			return new ExpDevInterfaceFactory((ExpansionDeviceBase) _comm);
		else if (2 == hwFact)
			return HawkCmdInterfaceFactory.getHawkCmdFactoryInstance((HawkCmdBase) _comm);
		else if (10 == hwFact)
			return IPMIInterfaceFactory.getIPMIInterfaceFactory((IPMICommProvider) _comm);
		else
			throw new DataInvalidException("Not a known hardware type.");
	}

	/**
	 * Use this constructor if you for some reason need to control the
	 * SPCommClient.
	 */
	protected SPInterfaceFactory(SPCommClient _client, SPCmdBase _comm) {
		// The client given here, not the factory, is the object that startup later registers with
		// the channel and shutdown removes.
		client = _client;
		comm = _comm;
	}

	/**
	 * Constructor for the factory. This Constructor call is recommended if you
	 * are simply mapping notifications from the hardware/service processor to a
	 * listener. The factory itself is registered as the client.
	 * 
	 * @param _comm
	 *            SPCmdBase - communication to the hardware.
	 */
	protected SPInterfaceFactory(SPCmdBase _comm) {
		// The factory implements SPCommClient, so it can register itself and receive the channel's
		// notifications directly.
		client = this;
		comm = _comm;
	}

	/**
	 * This is the generic channel variant of the self-registering constructor. The session field
	 * is not set by any constructor here, so it stays null unless a subclass assigns it.
	 */
	protected SPInterfaceFactory(CommProvider _comm) {
		client = this;
		comm = _comm;
	}

	/**
	 * Registers the stored client with the channel. It needs a non-null comm, and it is the step
	 * that starts delivery of channel notifications to the client. The result is always true, and
	 * any exception from addClient reaches the caller.
	 */
	public boolean startup() {
		comm.addClient(client);
		return true;
	}

	/**
	 * Removes the same client object that startup added, so client must not be reassigned between
	 * the two calls. It always returns true.
	 */
	public boolean shutdown() {
		comm.removeClient(client);
		return true;
	}

	/**
	 * This class never assigns session, so a subclass must set it for this to return non-null.
	 */
	public CommSession getSession() {
		return session;
	}

	/**
	 * Each abstract getter is supplied by the concrete family factory. The bUnique flag is passed
	 * through unchanged, and its meaning is defined by those implementations.
	 */
	public abstract SvcProcIdProviderInterface getSvcProcIdProvider(boolean bUnique);

	public abstract TimeProviderInterface getTimeProvider(boolean bUnique);

	public abstract PostBiosVPDProviderInterface getPostBiosVPDProvider(boolean bUnique);

	public abstract ChassisVPDProviderInterface getChassisVPDProvider(boolean bUnique);

	public abstract SystemStatisticsProviderInterface getSystemStatisticsProvider(boolean bUnique);

	public abstract UUIDProviderInterface getUUIDProvider(boolean bUnique);

	public abstract CPUProviderInterface getCPUProvider(boolean bUnique);

	public abstract DASDProviderInterface getDASDProvider(boolean bUnique);

	public abstract DIMMProviderInterface getDIMMProvider(boolean bUnique);

	public abstract DHCPConfigProviderInterface getDHCPConfigProvider(boolean bUnique);

	public abstract DNSConfigProviderInterface getDNSConfigProvider(boolean bUnique);

	public abstract FanProviderInterface getFanProvider(boolean bUnique);

	public abstract PowerSupplyProviderInterface getPowerSupplyProvider(boolean bUnique);

	public abstract CPUTemperatureProviderInterface getCPUTemperatureProvider(boolean bUnique);

	public abstract DASDTemperatureProviderInterface getDASDTemperatureProvider(boolean bUnique);

	public abstract PowerSupplyTemperatureProviderInterface getPowerSupplyTemperatureProvider(boolean bUnique);

	public abstract SystemTemperatureProviderInterface getSystemTemperatureProvider(boolean bUnique);

	public abstract PowerSupplyVoltageProviderInterface getPowerSupplyVoltageProvider(boolean bUnique);

	public abstract SystemBoardVoltageProviderInterface getSystemBoardVoltageProvider(boolean bUnique);

	public abstract SystemPowerProviderInterface getSystemPowerProvider(boolean bUnique);

	public abstract SystemBootProviderInterface getSystemBootProvider(boolean bUnique);

	public abstract SystemLogProviderInterface getSystemLogProvider(boolean bUnique);

	public abstract ComponentLogProvider getComponentLogProvider(boolean bUnique) throws SPException;

	public abstract WatchdogProviderInterface getWatchdogProvider(boolean bUnique);

	public abstract VPDProviderInterface getVPDProvider(boolean bUnique);

	public abstract FuelGaugeProviderInterface getFuelGaugeProvider(boolean bUnique);

	public abstract EventForwardingConfigProviderInterface getEventForwardingConfigProvider(boolean bUnique);

	public abstract EventForwardingStaticConfigProviderInterface getEventForwardingStaticConfigProvider(boolean bUnique);

	/**
	 * The index picks which modem to describe; any range check is up to the implementation.
	 */
	public abstract ModemHardwareProviderInterface getModemHardwareProvider(int _index, boolean bUnique);

	public abstract ModemSoftwareProviderInterface getModemSoftwareProvider(boolean bUnique);

	public abstract PPPConfigProviderInterface getPPPConfigProvider(boolean bUnique);

	public abstract SNMPConfigProviderInterface getSNMPConfigProvider(boolean bUnique) throws SPException;

	/**
	 * The index selects which IP configuration to return, and a failure to obtain it is reported
	 * as SPException.
	 */
	public abstract IPConfigProviderInterface getIPConfigProvider(int index, boolean bUnique) throws SPException;

	public abstract DialinConfigProviderInterface getDialinConfigProvider(boolean bUnique);
	public abstract GeneralConfigProviderInterface getGeneralConfigProvider(boolean bUnique);

	/**
	 * The index selects the network interface; as with the IP getter, failures surface as
	 * SPException.
	 */
	public abstract NetworkInterfaceProviderInterface getNetworkInterfaceProvider(int index, boolean bUnique)
			throws SPException;

	public abstract EventTriggerProviderInterface getEventTriggerProvider(boolean bUnique) throws SPException;

	public abstract SystemIdentifierInterface getSystemIdentifierInterface(boolean bUnique) throws SPException;

	public abstract SLPAttributeListProviderInterface getSLPAttributeListProvider(boolean bUnique)
			throws SPException;

	/**
	 * This is the only provider getter with a body here. It ignores bUnique and builds a new
	 * SensorProvider around this factory on every call, and subclasses may override it.
	 */
	public SensorProviderInterface getSensorProviderInterface(boolean bUnique) throws SPException {
		return new SensorProvider(this);
	}

	public abstract SSLConfigProviderInterface getSSLConfigProvider(boolean bUnique);
}
