/*
 * Hands out configuration, health and system providers for a service processor reached over IPMI.
 * The constructor wraps the comm provider in an IPMICommSession, and most getters build a new IPMI
 * provider on that session on each call. Requests that this factory does not back return the one
 * shared emptyProvider. DNS instead gets a fresh EmptyProvider2, and SLP attributes throw
 * CmdUnsupportedException. No getter reads its bUnique flag, so callers get the same behaviour
 * with either value.
 */
package com.ibm.sysmgt.lib.protocol.ipmi;

import com.ibm.sysmgt.lib.EmptyProvider1;
import com.ibm.sysmgt.lib.EmptyProvider2;
import com.ibm.sysmgt.lib.SPInterfaceFactory;
import com.ibm.sysmgt.lib.comm.CommProvider;
import com.ibm.sysmgt.lib.comm.ipmi.IPMICommProvider;
import com.ibm.sysmgt.lib.comm.ipmi.IPMICommSession;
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
import com.ibm.sysmgt.lib.protocol.ipmi.common.libconfig.DialinConfigProvider;
import com.ibm.sysmgt.lib.protocol.ipmi.common.libconfig.EventForwardingConfigProvider;
import com.ibm.sysmgt.lib.protocol.ipmi.common.libconfig.EventForwardingStaticConfigProvider;
import com.ibm.sysmgt.lib.protocol.ipmi.common.libconfig.GeneralConfigProvider;
import com.ibm.sysmgt.lib.protocol.ipmi.common.libconfig.IPConfigProvider;
import com.ibm.sysmgt.lib.protocol.ipmi.common.libconfig.NetworkInterfaceProvider;
import com.ibm.sysmgt.lib.protocol.ipmi.common.libconfig.TimeProvider;
import com.ibm.sysmgt.lib.protocol.ipmi.common.system.IPMIBCSvcProcIdProvider;
import com.ibm.sysmgt.lib.protocol.ipmi.common.system.SystemIdentifier;
import com.ibm.sysmgt.lib.protocol.ipmi.common.system.SystemStatisticsProvider;
import com.ibm.sysmgt.lib.protocol.ipmi.common.system.UUIDProvider;
import com.ibm.sysmgt.lib.protocol.ipmi.common.system.boot.SystemBootProvider;
import com.ibm.sysmgt.lib.protocol.ipmi.common.system.health.IPMISensorProvider;
import com.ibm.sysmgt.lib.protocol.ipmi.common.system.health.SDRProvider;
import com.ibm.sysmgt.lib.protocol.ipmi.common.system.log.SystemLogProvider;
import com.ibm.sysmgt.lib.protocol.ipmi.common.system.power.FuelGaugeProvider;
import com.ibm.sysmgt.lib.protocol.ipmi.common.system.power.SystemPowerProvider;
import com.ibm.sysmgt.lib.protocol.ipmi.common.system.vpd.IPMIChassisVPDProvider;
import com.ibm.sysmgt.lib.protocol.ipmi.common.system.vpd.VPDProvider;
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
import com.ibm.sysmgt.lib.system.health.SensorProviderInterface;
import com.ibm.sysmgt.lib.system.health.SystemBoardVoltageProviderInterface;
import com.ibm.sysmgt.lib.system.health.SystemTemperatureProviderInterface;
import com.ibm.sysmgt.lib.system.log.SystemLogProviderInterface;
import com.ibm.sysmgt.lib.system.power.FuelGaugeProviderInterface;
import com.ibm.sysmgt.lib.system.power.SystemPowerProviderInterface;
import com.ibm.sysmgt.lib.system.vpd.VPDProviderInterface;

/**
 * <b>Description: Factory providing IPMI instances related to interfaces.
 */
public class IPMIInterfaceFactory
    extends SPInterfaceFactory
{
	//********************************************************************************//
	//                             instance vars	                                    //
	//********************************************************************************//
	
	// created before the constructor body runs, so it gets the session set up by the superclass
	protected EmptyProvider1 emptyProvider = new EmptyProvider1(session);
	
	//********************************************************************************//
	//                             static methods                                     //
	//********************************************************************************//

	/**
	 * Returns an instance of this factory, initialized with the given comm
	 * provider. 
	 * 
     * @param provider the comm provider 
     * 
     * @return an instance of this class 
     */
    public static IPMIInterfaceFactory getIPMIInterfaceFactory(CommProvider provider)
    	throws SPException {
    	
        // Each call builds a separate factory with its own session, and nothing is cached between
        // calls.
        return new IPMIInterfaceFactory(provider);
    }

	//********************************************************************************//
    //                          methods			                                      //
    //********************************************************************************//


	/**
     * Constructor.  Pass in a valid open instance of a comm provider object.<br>
     *
     * @param provider an open IPMICommProvider that will be used to create the
     * interface
     */
    protected IPMIInterfaceFactory(CommProvider provider) {

    	// The cast below requires the provider to be an IPMICommProvider. Any other type fails
    	// with ClassCastException, and it does so after the superclass constructor has already
    	// run.
    	super(provider);

		// This assignment runs after the field initializers. emptyProvider was therefore built
		// with the session left by super(provider), while every provider made by the getters gets
		// this IPMICommSession. The casts to IPMICommSession below depend on this line.
		session = new IPMICommSession((IPMICommProvider)provider);
    }

	//********************************************************************************//
	//                       Public methods											  //
	//********************************************************************************//
	public SvcProcIdProviderInterface getSvcProcIdProvider(boolean bUnique){
		// SP type 2: BladeCenter
		if (session.getConnectedSPType() == 2) {
			// The SP type is read on every call rather than at construction. Any type other than 2
			// gets the shared empty provider.
			return new IPMIBCSvcProcIdProvider(session);
		}
		return emptyProvider;
	}

	/**
	 * A new statistics provider is built on each call, so separate instances share only the
	 * session.
	 */
	public SystemStatisticsProviderInterface getSystemStatisticsProvider(boolean bUnique) {
		return new SystemStatisticsProvider((IPMICommSession)session);
	}
	
	/**
	 * Time, UUID and chassis VPD providers are likewise created per call on the IPMI session.
	 */
	public TimeProviderInterface getTimeProvider(boolean bUnique) {
		return new TimeProvider((IPMICommSession)session);
	}

	public UUIDProviderInterface getUUIDProvider(boolean bUnique) {
		return new UUIDProvider((IPMICommSession)session);
	}

	/**
	 * The same emptyProvider instance answers each unsupported request. For these returns to
	 * compile, it must implement every one of these interfaces.
	 */
	public PostBiosVPDProviderInterface getPostBiosVPDProvider(boolean bUnique){
		return emptyProvider;
	}
	
	public ChassisVPDProviderInterface getChassisVPDProvider(boolean bUnique) {
		return new IPMIChassisVPDProvider((IPMICommSession)session);
	}
	
	/**
	 * CPU, DASD and DIMM providers all fall back to the shared empty provider.
	 */
	public CPUProviderInterface getCPUProvider(boolean bUnique){
		return emptyProvider;
	}
	
	public DASDProviderInterface getDASDProvider(boolean bUnique) {
		return emptyProvider;
	}
	
	public DIMMProviderInterface getDIMMProvider(boolean bUnique){
		return emptyProvider;
	}
	
	/**
	 * No IPMI-backed temperature provider is returned here. CPU, DASD, power supply and system
	 * temperatures all use emptyProvider.
	 */
	public CPUTemperatureProviderInterface getCPUTemperatureProvider(boolean bUnique) {
		return emptyProvider;
	}
	
	public DHCPConfigProviderInterface getDHCPConfigProvider(boolean bUnique) {
		return emptyProvider;
	}

	/**
	 * Unlike the other unsupported cases, DNS returns a new EmptyProvider2 on each call. It is
	 * built with whatever the session field holds at that moment.
	 */
	public DNSConfigProviderInterface getDNSConfigProvider(boolean bUnique) {
		return new EmptyProvider2(session);
	}
	
	public FanProviderInterface getFanProvider(boolean bUnique){
		return emptyProvider;
	}

	public PowerSupplyProviderInterface getPowerSupplyProvider(boolean bUnique){
		return emptyProvider;
	}
	
	public PowerSupplyVoltageProviderInterface getPowerSupplyVoltageProvider(boolean bUnique){
		return emptyProvider;
	}
	
	public DASDTemperatureProviderInterface getDASDTemperatureProvider(boolean bUnique){
		return emptyProvider;	
	}
	
	public PowerSupplyTemperatureProviderInterface getPowerSupplyTemperatureProvider(boolean bUnique) {
		return emptyProvider;
	}
	
	public SystemTemperatureProviderInterface getSystemTemperatureProvider(boolean bUnique){
		return emptyProvider;
	}

	/**
	 * System log, power, boot and fuel gauge requests each get a new IPMI provider on the session.
	 */
	public SystemLogProviderInterface getSystemLogProvider(boolean bUnique) {
		return new SystemLogProvider((IPMICommSession)session);
	}
	
	/**
	 * System board voltages, like power supply voltages, are answered only by the empty provider.
	 */
	public SystemBoardVoltageProviderInterface getSystemBoardVoltageProvider(boolean bUnique) {
		return emptyProvider;
	}
	
	public SystemPowerProviderInterface getSystemPowerProvider(boolean bUnique){
		return new SystemPowerProvider((IPMICommSession)session);
	}

	public EventTriggerProviderInterface getEventTriggerProvider(boolean bUnique) throws SPException {
		return emptyProvider;
	}
	
	public SystemBootProviderInterface getSystemBootProvider(boolean bUnique) {
		return new SystemBootProvider((IPMICommSession)session);
	}
	
	public FuelGaugeProviderInterface getFuelGaugeProvider(boolean bUnique) {
		return new FuelGaugeProvider((IPMICommSession)session);
	}
	
	public ComponentLogProvider getComponentLogProvider(boolean bUnique) throws SPException{
		return emptyProvider;
	}

	/**
	 * Watchdog, modem, PPP, SNMP and SSL configuration all resolve to the shared emptyProvider.
	 */
	public WatchdogProviderInterface getWatchdogProvider(boolean bUnique){
		return emptyProvider;
	}

	/**
	 * VPD data comes from a new VPDProvider on each call, which is separate from the chassis VPD
	 * provider above.
	 */
	public VPDProviderInterface getVPDProvider(boolean bUnique){
		return new VPDProvider((IPMICommSession)session);
	}

	public ModemSoftwareProviderInterface getModemSoftwareProvider(boolean bUnique){
		return emptyProvider;
	}

	/**
	 * Event forwarding has two providers, one for the regular configuration and one for the static
	 * configuration. Each is made fresh on the session per call.
	 */
	public EventForwardingConfigProviderInterface getEventForwardingConfigProvider(boolean bUnique){
		return new EventForwardingConfigProvider((IPMICommSession)session);		
	}
	
	public EventForwardingStaticConfigProviderInterface getEventForwardingStaticConfigProvider(boolean bUnique){
		return new EventForwardingStaticConfigProvider((IPMICommSession)session);		
	}
	
	public ModemHardwareProviderInterface getModemHardwareProvider(int port, boolean bUnique){
		return emptyProvider;
	}
	
	/**
	 * Dial-in settings get an IPMI provider, even though modem hardware, modem software and PPP do
	 * not.
	 */
	public DialinConfigProviderInterface getDialinConfigProvider(boolean bUnique){
		return new DialinConfigProvider((IPMICommSession)session);
	}

	public PPPConfigProviderInterface getPPPConfigProvider(boolean bUnique){
		return emptyProvider;
	}

	public SNMPConfigProviderInterface getSNMPConfigProvider(boolean bUnique) throws SPException{
		return emptyProvider;
	}
	
	/**
	 * The networkInterface number is passed straight to IPConfigProvider along with the session.
	 * This factory performs no range check of its own.
	 */
	public IPConfigProviderInterface getIPConfigProvider(int networkInterface, boolean bUnique) throws SPException{
		return new IPConfigProvider(networkInterface, (IPMICommSession)session);
	}
	
	public SystemIdentifierInterface getSystemIdentifierInterface(boolean bUnique) throws SPException {
		return new SystemIdentifier((IPMICommSession)session);
	}
	
	public GeneralConfigProviderInterface getGeneralConfigProvider (boolean bUnique){
		return new GeneralConfigProvider((IPMICommSession)session);
	}
	
	/**
	 * Likewise, the index is forwarded to NetworkInterfaceProvider without any check here.
	 */
	public NetworkInterfaceProviderInterface getNetworkInterfaceProvider(int index, boolean bUnique) throws SPException {
		return new NetworkInterfaceProvider(index,(IPMICommSession)session);
	}
	
	public SLPAttributeListProviderInterface getSLPAttributeListProvider(boolean bUnique) 
				throws SPException {
		// This is the only getter that fails outright. Callers must catch CmdUnsupportedException
		// rather than test for an empty provider.
		throw new CmdUnsupportedException("no ipmi support");
	}
	
	/**
	 * Returns the concrete SDRProvider type rather than an interface, so callers see the concrete
	 * class directly.
	 */
	public SDRProvider getSDRProvider(boolean bUnique) throws SPException{
		return new SDRProvider((IPMICommSession) session);
	}

	/**
	 * Sensor readings go through a new IPMISensorProvider on each call, sharing only the session.
	 */
	public SensorProviderInterface getSensorProviderInterface(boolean bUnique) throws SPException{
		return new IPMISensorProvider((IPMICommSession) session);
	}

	public SSLConfigProviderInterface getSSLConfigProvider(boolean bUnique){
		return emptyProvider;
	}

}
