package com.ibm.sysmgt.lib;

import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.libconfig.DialinConfig;
import com.ibm.sysmgt.lib.libconfig.DialinConfigProviderInterface;
import com.ibm.sysmgt.lib.libconfig.GeneralConfigProviderInterface;
import com.ibm.sysmgt.lib.libconfig.SSLConfigProviderInterface;
import com.ibm.sysmgt.lib.libconfig.SvcProcIdProviderInterface;
import com.ibm.sysmgt.lib.libconfig.TimeProviderInterface;
import com.ibm.sysmgt.lib.libconfig.event.EventForwardingConfigProviderInterface;
import com.ibm.sysmgt.lib.libconfig.event.EventForwardingEntry;
import com.ibm.sysmgt.lib.libconfig.event.EventForwardingStaticConfigProviderInterface;
import com.ibm.sysmgt.lib.libconfig.event.EventTriggerProviderInterface;
import com.ibm.sysmgt.lib.libconfig.network.DHCPConfig;
import com.ibm.sysmgt.lib.libconfig.network.DHCPConfigProviderInterface;
import com.ibm.sysmgt.lib.libconfig.network.NICConfig;
import com.ibm.sysmgt.lib.libconfig.network.NetworkInterfaceProviderInterface;
import com.ibm.sysmgt.lib.libconfig.network.SNMPConfigProviderInterface;
import com.ibm.sysmgt.lib.libconfig.serial.ModemConfig;
import com.ibm.sysmgt.lib.libconfig.serial.ModemHardwareProviderInterface;
import com.ibm.sysmgt.lib.libconfig.serial.ModemSoftwareProviderInterface;
import com.ibm.sysmgt.lib.libconfig.serial.PPPConfigProviderInterface;
import com.ibm.sysmgt.lib.system.ChassisVPD;
import com.ibm.sysmgt.lib.system.ChassisVPDProviderInterface;
import com.ibm.sysmgt.lib.system.PostBiosVPD;
import com.ibm.sysmgt.lib.system.PostBiosVPDProviderInterface;
import com.ibm.sysmgt.lib.system.SystemStatisticsProviderInterface;
import com.ibm.sysmgt.lib.system.UUIDProviderInterface;
import com.ibm.sysmgt.lib.system.WatchdogProviderInterface;
import com.ibm.sysmgt.lib.system.boot.SystemBootProviderInterface;
import com.ibm.sysmgt.lib.system.component.CPUProviderInterface;
import com.ibm.sysmgt.lib.system.component.ComponentActivityLogEntry;
import com.ibm.sysmgt.lib.system.component.ComponentLogEntry;
import com.ibm.sysmgt.lib.system.component.ComponentLogProvider;
import com.ibm.sysmgt.lib.system.component.DASDProviderInterface;
import com.ibm.sysmgt.lib.system.component.DIMMProviderInterface;
import com.ibm.sysmgt.lib.system.component.EEPromVPD;
import com.ibm.sysmgt.lib.system.component.FanProviderInterface;
import com.ibm.sysmgt.lib.system.component.FirmwareVPD;
import com.ibm.sysmgt.lib.system.component.PowerSupplyProviderInterface;
import com.ibm.sysmgt.lib.system.health.CPUTemperatureProviderInterface;
import com.ibm.sysmgt.lib.system.health.DASDTemperatureProviderInterface;
import com.ibm.sysmgt.lib.system.health.PowerSupplyTemperatureProviderInterface;
import com.ibm.sysmgt.lib.system.health.PowerSupplyVoltageProviderInterface;
import com.ibm.sysmgt.lib.system.health.SystemBoardVoltageProviderInterface;
import com.ibm.sysmgt.lib.system.health.SystemTemperatureProviderInterface;
import com.ibm.sysmgt.lib.system.health.TemperatureThresholds;
import com.ibm.sysmgt.lib.system.health.VoltageThresholds;
import com.ibm.sysmgt.lib.system.log.LogEntry;
import com.ibm.sysmgt.lib.system.log.LogEntryFilter;
import com.ibm.sysmgt.lib.system.log.SystemLogProviderInterface;
import com.ibm.sysmgt.lib.system.power.SystemPowerProviderInterface;
import com.ibm.sysmgt.lib.system.vpd.VPDProviderInterface;
import com.ibm.util.debug.ASMLog;

import java.security.cert.Certificate;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Set;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Implements the provider interfaces without talking to a service processor.
 * Most methods throw CmdUnsupportedException; a few return fixed default values.
 */
@SuppressWarnings("unchecked")
public class EmptyProvider1 
	implements ChassisVPDProviderInterface, ComponentLogProvider, CPUProviderInterface,
	CPUTemperatureProviderInterface, DASDProviderInterface, 
	DASDTemperatureProviderInterface, DHCPConfigProviderInterface,
	DialinConfigProviderInterface, DIMMProviderInterface,
	EventForwardingConfigProviderInterface, EventForwardingStaticConfigProviderInterface,
	EventTriggerProviderInterface, FanProviderInterface,
	GeneralConfigProviderInterface, ModemHardwareProviderInterface,
	ModemSoftwareProviderInterface, NetworkInterfaceProviderInterface,
	PostBiosVPDProviderInterface, PowerSupplyProviderInterface, 
	PowerSupplyTemperatureProviderInterface, PowerSupplyVoltageProviderInterface,
	PPPConfigProviderInterface, SNMPConfigProviderInterface,
	SSLConfigProviderInterface, SvcProcIdProviderInterface,
	SystemBootProviderInterface, SystemLogProviderInterface,
	SystemPowerProviderInterface, SystemStatisticsProviderInterface,
	TimeProviderInterface, UUIDProviderInterface, VPDProviderInterface,
	WatchdogProviderInterface, SystemBoardVoltageProviderInterface,
	SystemTemperatureProviderInterface
{   
    /** Creates a new instance of EmptyProvider1 */
    public EmptyProvider1(CommSession _session)
    {
    }
    
	/**
	 * This class holds no session or state; the constructor discards the CommSession it receives.
	 * Every time zone and date call therefore throws without any communication taking place.
	 */
	public Calendar getTimeAndDate() throws SPException { throw new CmdUnsupportedException(); }
	public double getSPGMTOffset() throws SPException { throw new CmdUnsupportedException(); }
	public boolean setTimeAndDate( Calendar c ) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setSPGMTOffset( TimeZone tz ) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setTime( Calendar time ) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setDate( Calendar date ) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setSPDSTAdjust( boolean bAdjust ) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setSPGMTOffset( int offset ) throws SPException { throw new CmdUnsupportedException(); }
	public boolean getSPDSTAdjust() throws SPException { throw new CmdUnsupportedException(); }
	
	/**
	 * Neither the array forms nor the per-index forms of the dial-in accessors check the index;
	 * all of them throw first.
	 */
	public DialinConfig[] getDialinEntries() throws SPException { throw new CmdUnsupportedException(); }
	public int getNumberSupported() throws SPException { throw new CmdUnsupportedException(); }
	public String[] getPassword() throws SPException { throw new CmdUnsupportedException(); }
	public String[] getID() throws SPException { throw new CmdUnsupportedException(); }
	public DialinConfig getDialinEntry( int index, DialinConfig config ) throws SPException { throw new CmdUnsupportedException(); }
	public DialinConfig getDialinEntry( int index ) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setDialinEntry( int index, DialinConfig config ) throws SPException { throw new CmdUnsupportedException(); }
	public Calendar[] getLastLoginTime() throws SPException { throw new CmdUnsupportedException(); }
	public String getID( int index ) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setID( String[] _id ) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setID( int index, String  _id ) throws SPException { throw new CmdUnsupportedException(); }
	public boolean[] isReadOnly() throws SPException { throw new CmdUnsupportedException(); }
	public Set[] getAuthorityLevels() throws SPException { throw new CmdUnsupportedException(); }
	public String getPassword( int index ) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setPassword( String[] _password ) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setPassword(  int index, String  _password ) throws SPException { throw new CmdUnsupportedException(); }
	public Calendar getLastLoginTime( int index ) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setLastLoginTime( Calendar[] _lastLoginTime ) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setLastLoginTime( int index, Calendar  _lastLoginTime ) throws SPException { throw new CmdUnsupportedException(); }
	public boolean isReadOnly( int index ) throws SPException { throw new CmdUnsupportedException(); }
	public Set getAuthorityLevels( int index ) throws SPException { throw new CmdUnsupportedException(); }
	/**
	 * Both isReadOnly overloads that take a value throw in the same way as the getters.
	 */
	public boolean isReadOnly( boolean[] _bReadOnly ) throws SPException { throw new CmdUnsupportedException(); }
	public boolean isReadOnly( int index,  boolean  _bReadOnly ) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setAuthorityLevels( Set[] _authorityLevels ) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setAuthorityLevels( int index, java.util.Set  _authorityLevels ) throws SPException { throw new CmdUnsupportedException(); }
	public String[] getDialbackNumber() throws SPException { throw new CmdUnsupportedException(); }
	public boolean[] isDialBackEnabled() throws SPException { throw new CmdUnsupportedException(); }
	public boolean isDialBackEnabled( int index ) throws SPException { throw new CmdUnsupportedException(); }
	public boolean isDialBackEnabled( boolean[] _bDialbackEnabled ) throws SPException { throw new CmdUnsupportedException(); }
	public boolean isDialBackEnabled( int index,  boolean  _bDialbackEnabled ) throws SPException { throw new CmdUnsupportedException(); }
	public String getDialbackNumber( int index ) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setDialbackNumber( String[] _dialbackNumber ) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setDialbackNumber(  int index, String  _dialbackNumber ) throws SPException { throw new CmdUnsupportedException(); }    
	
	/* EventForwardingConfigProviderInterface methods */
	public byte[] getSupportedStrategies() throws SPException { return new byte[0]; }
	   /**
	    * getSupportedStrategies above returns an empty array instead of throwing. Every other
	    * event forwarding method, from here on, throws CmdUnsupportedException.
	    */
	   public int[] getChangeableIndices() throws SPException { throw new CmdUnsupportedException(); }
	public EventForwardingEntry[] getStrategyEntryTable() throws SPException { throw new CmdUnsupportedException(); }
	public boolean setLoginId(int index, String loginId) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setStrategyEntryTable(EventForwardingEntry[] table) throws SPException { throw new CmdUnsupportedException(); }
	public boolean[] getValidEntryTable() throws SPException { throw new CmdUnsupportedException(); }
	public EventForwardingEntry getStrategyEntry(int index) throws SPException { throw new CmdUnsupportedException(); }
	public boolean updateTableEntry(EventForwardingEntry entry) throws SPException { throw new CmdUnsupportedException(); }
	public boolean deleteTableEntry(int index) throws SPException { throw new CmdUnsupportedException(); }
	public byte getStatus(int index) throws SPException { throw new CmdUnsupportedException(); }
	public String[] getLoginId() throws SPException { throw new CmdUnsupportedException(); }
	public String getLoginId(int index) throws SPException { throw new CmdUnsupportedException(); }
	public boolean[] setLoginId(String[] loginId) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setEnabled(int index, boolean enabled) throws SPException { throw new CmdUnsupportedException(); }
	public boolean[] setLoginPassword(String[] loginPassword) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setLoginPassword(int index, String loginPassword) throws SPException { throw new CmdUnsupportedException(); }
	public byte[] getStatus() throws SPException { throw new CmdUnsupportedException(); }
	public boolean setCriticalEventsOnly(int index, boolean criticalEventsOnly) throws SPException { throw new CmdUnsupportedException(); }
	public boolean[] setStatus(byte[] status) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setStatus(int index, byte status) throws SPException { throw new CmdUnsupportedException(); }
	public boolean[] setEnabled(boolean[] enabled) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setStrategy(int index, byte strategy) throws SPException { throw new CmdUnsupportedException(); }
	public boolean[] hasCriticalEventsOnly() throws SPException { throw new CmdUnsupportedException(); }
	public boolean hasCriticalEventsOnly(int index) throws SPException { throw new CmdUnsupportedException(); }
	public boolean[] setCriticalEventsOnly(boolean[] criticalEventsOnly, boolean[] mask) throws SPException { throw new CmdUnsupportedException(); }
	public String getDescription(int index) throws SPException { throw new CmdUnsupportedException(); }
	public byte[] getStrategy() throws SPException { throw new CmdUnsupportedException(); }
	public byte getStrategy(int index) throws SPException { throw new CmdUnsupportedException(); }
	public boolean[] setStrategy(byte[] strategy) throws SPException { throw new CmdUnsupportedException(); }
	public byte[] getIPAddress(int index) throws SPException { throw new CmdUnsupportedException(); }
	public boolean[] setPhoneNumber(String[] strNumber) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setPhoneNumber(int index, String strNumber) throws SPException { throw new CmdUnsupportedException(); }
	public String[] getDescription() throws SPException { throw new CmdUnsupportedException(); }
	public boolean setIPAddress(int index, String ipAddress) throws SPException { throw new CmdUnsupportedException(); }
	public boolean[] setDescription(String[] description) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setDescription(int index, String description) throws SPException { throw new CmdUnsupportedException(); }
	public byte[][] getIPAddress() throws SPException { throw new CmdUnsupportedException(); }
	public boolean[] setIPAddress(byte[][] ipAddress) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setIPAddress(int index, byte[] ipAddress) throws SPException { throw new CmdUnsupportedException(); }
	public boolean[] setIPAddress(String[] ipAddress) throws SPException { throw new CmdUnsupportedException(); }
	public int[][] getPagerPin() throws SPException { throw new CmdUnsupportedException(); }
	public int[] getPagerPin(int index) throws SPException { throw new CmdUnsupportedException(); }
	public boolean[] setPagerPin(int[][] pagerPin) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setPagerPin(int index, int[] pagerPin) throws SPException { throw new CmdUnsupportedException(); }
	public boolean[] setPagerPin(String[] pagerPin) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setPagerPin(int index, String pagerPin) throws SPException { throw new CmdUnsupportedException(); }
	public String[] getEmailAddress() throws SPException { throw new CmdUnsupportedException(); }
	public String getEmailAddress(int index) throws SPException { throw new CmdUnsupportedException(); }
	public boolean[] setEmailAddress(String[] emailAddress) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setEmailAddress(int index, String emailAddress) throws SPException { throw new CmdUnsupportedException(); }
	public String[] getPPPLoginId() throws SPException { throw new CmdUnsupportedException(); }
	public String getPPPLoginId(int index) throws SPException { throw new CmdUnsupportedException(); }
	public boolean[] setPPPLoginId(String[] id) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setPPPLoginId(int index, String id) throws SPException { throw new CmdUnsupportedException(); }
	public String[] getPPPPassword() throws SPException { throw new CmdUnsupportedException(); }
	public String getPPPPassword(int index) throws SPException { throw new CmdUnsupportedException(); }
	public boolean[] setPPPPassword(String[] password) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setPPPPassword(int index, String password) throws SPException { throw new CmdUnsupportedException(); }
	/**
	 * This is the only event forwarding method that adds a message naming the method.
	 */
	public boolean sendTestAlert( String msg ) throws SPException { throw new CmdUnsupportedException( "sendTestAlert() is not supported."); }
	public boolean setTableRetryDelay( int delay ) throws SPException { throw new CmdUnsupportedException(); }
	public int getNumberRetryAttempts() throws SPException { throw new CmdUnsupportedException(); }
	public boolean setNumberRetryAttempts( int attempts ) throws SPException { throw new CmdUnsupportedException(); }
	public String getSMTPServerAddress() throws SPException { throw new CmdUnsupportedException(); }
	public int getEntryImplementationDelay() throws SPException { throw new CmdUnsupportedException(); }
	public boolean setEntryImplementationDelay( int delay ) throws SPException { throw new CmdUnsupportedException(); }
	public int getTableRetryDelay() throws SPException { throw new CmdUnsupportedException(); }
	public boolean getSendLogAsAttachment() throws SPException { throw new CmdUnsupportedException(); }
	public boolean setSendLogAsAttachment( boolean sendLog ) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setSMTPServerAddress( String address ) throws SPException { throw new CmdUnsupportedException(); }
	public boolean stopSending() throws SPException { throw new CmdUnsupportedException(); }
	public boolean setAsInterconnectAlertGateway() throws SPException { throw new CmdUnsupportedException(); }
	public int getInterconnectAlertGatewayMode() throws SPException { throw new CmdUnsupportedException(); }
	
	// begin EventTriggerProviderInterface methods
	public boolean disableEvent(byte trigger) throws SPException { throw new CmdUnsupportedException(); }
	/**
	 * All event trigger queries throw, including getPossibleEvents. An empty array is never
	 * returned here, unlike getSupportedStrategies.
	 */
	public byte[] getSupportedEvents() throws SPException { throw new CmdUnsupportedException(); }
	public byte[] getEnabledEvents(boolean enabled) throws SPException { throw new CmdUnsupportedException(); }
	public byte[] getPossibleEvents() throws SPException { throw new CmdUnsupportedException(); }
	public boolean setEnabledEvents(boolean enabled, byte[] triggers) throws SPException { throw new CmdUnsupportedException(); }
	public boolean enableEvent(byte trigger) throws SPException { throw new CmdUnsupportedException(); }
	// end EventTriggerProviderInterface methods
	
	// begin DHCPConfigProviderInterface methods
	public byte[] getDHCPServerAddr() throws SPException { throw new CmdUnsupportedException(); }
	/**
	 * DHCP state cannot be read or changed through this provider.
	 */
	public boolean getEnableStatus() throws SPException { throw new CmdUnsupportedException(); }
	public boolean setEnableStatus( boolean bEnabled ) throws SPException { throw new CmdUnsupportedException(); }
	public byte[] getHostIPAddress() throws SPException { throw new CmdUnsupportedException(); }	
	public DHCPConfig getDHCPConfig() throws SPException { throw new CmdUnsupportedException(); }
	public String getSPSuggestedHostName() throws SPException { throw new CmdUnsupportedException(); }
	public String getDomainName() throws SPException { throw new CmdUnsupportedException(); }
	public String getHostname() throws SPException { throw new CmdUnsupportedException(); }
	public byte[] getDNSServerAddr(int index) throws SPException { throw new CmdUnsupportedException(); }
	public byte[] getNetMask() throws SPException { throw new CmdUnsupportedException(); }
	public byte[] getGatewayIPAddress() throws SPException { throw new CmdUnsupportedException(); }
	public byte[][] getDNSServerAddr() throws SPException { throw new CmdUnsupportedException(); }
	// end DHCPConfigProviderInterface methods
	
	// begin SNMPConfigProviderInterface methods
	public boolean setContactName( String name ) throws SPException {throw new CmdUnsupportedException(); }
	/**
	 * The SNMP v1 and community accessors throw CmdUnsupportedException. The void setters signal
	 * this only through the exception.
	 */
	public boolean trapsEnabled() throws SPException { throw new CmdUnsupportedException(); }
	public boolean trapsEnabled( boolean bEnabled) throws SPException { throw new CmdUnsupportedException(); }
	public String getSystemLocation() throws SPException { throw new CmdUnsupportedException(); }
	public boolean agentEnabled() throws SPException { throw new CmdUnsupportedException(); }
	public boolean agentEnabled( boolean bEnabled ) throws SPException { throw new CmdUnsupportedException(); }
	public boolean isV1AgentEnabled() throws SPException { throw new CmdUnsupportedException(); }
	public void setV1AgentStatus(boolean bEnabled) throws SPException { throw new CmdUnsupportedException(); }
	public String getContactName() throws SPException { throw new CmdUnsupportedException(); }
	public String[] getCommunityNames() throws SPException { throw new CmdUnsupportedException(); }
	public String getCommunityName( int index ) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setSystemLocation( String location ) throws SPException { throw new CmdUnsupportedException(); }
	public int getNumberCommunitiesSupported() throws SPException { throw new CmdUnsupportedException(); }
	public byte[] getCommunityAddr(int index, int addrIndex) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setCommunityAddr(int index, byte[][] addr) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setCommunityName(int index, String name) throws SPException { throw new CmdUnsupportedException(); }
	public byte[][] getCommunityAddr(int index) throws SPException { throw new CmdUnsupportedException(); }
	public String getCommunityHostname(int community, int hostIndex) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setCommunityHostnames(int index, String[] names) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setCommunityAddr(int index, int addrIndex, byte[] addr) throws SPException { throw new CmdUnsupportedException(); }
	public String[] getCommunityHostnames(int index) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setCommunityHostname(int index, int hostIndex, String name) throws SPException { throw new CmdUnsupportedException(); }

	/**
	 * The SNMP v3 user settings follow the same rule: every getter and void setter throws.
	 */
	public boolean isV3AgentEnabled() throws SPException { throw new CmdUnsupportedException(); }
	public void setV3AgentStatus(boolean bEnabled) throws SPException { throw new CmdUnsupportedException(); }
	public String getUserContext(int index) throws SPException { throw new CmdUnsupportedException(); }
	public void setUserContext(int index, String context) throws SPException { throw new CmdUnsupportedException(); }
	public byte getUserAuthenticationProtocol(int index) throws SPException { throw new CmdUnsupportedException(); }
	public void setUserAuthenticationProtocol(int index, byte authProt) throws SPException { throw new CmdUnsupportedException(); }
	public byte getUserPrivacyProtocol(int index) throws SPException { throw new CmdUnsupportedException(); }
	public void setUserPrivacyProtocol(int index, byte privProt) throws SPException { throw new CmdUnsupportedException(); }
	public void setUserPrivacyPassword(int index, String password) throws SPException { throw new CmdUnsupportedException(); }
	public String getUserTrapAddress(int index) throws SPException { throw new CmdUnsupportedException(); }
	public void setUserTrapAddress(int index, String address) throws SPException { throw new CmdUnsupportedException(); }
	// end SNMPConfigProviderInterface methods
	
	// begin NetworkInterfaceProviderInterface methods
	public boolean setLineType(byte lineType) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setLineType(String lineType) throws SPException { throw new CmdUnsupportedException(); }
	public NICConfig getNICConfig() throws SPException { throw new CmdUnsupportedException(); }
	public NICConfig getNICConfig(NICConfig config) throws SPException { throw new CmdUnsupportedException(); }
	public byte getDataRate() throws SPException { throw new CmdUnsupportedException(); }
	public boolean setNICConfig(NICConfig config, boolean bForce) throws SPException { throw new CmdUnsupportedException(); }
	public byte getLineType() throws SPException { throw new CmdUnsupportedException(); }
	public byte getDuplexMode() throws SPException { throw new CmdUnsupportedException(); }
	public boolean setDuplexMode(byte mode) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setDuplexMode(String duplexMode) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setDataRate(byte dataRate) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setDataRate(String dataRate) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setInterfaceEnabled(boolean bEnabled) throws SPException { throw new CmdUnsupportedException(); }
	public byte[] getAdminMACAddress() throws SPException { throw new CmdUnsupportedException(); }
	public boolean getInterfaceEnabled() throws SPException { throw new CmdUnsupportedException(); }
	public byte[] getBurnedMACAddress() throws SPException { throw new CmdUnsupportedException(); }
	public boolean getRoutingBytesEnabled() throws SPException { throw new CmdUnsupportedException(); }
	public boolean setAdminMACAddress(byte[] address) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setAdminMACAddress(String mac) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setRoutingBytesEnabled(boolean bEnabled) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setMTU( int mtu ) throws SPException { throw new CmdUnsupportedException(); }
	// end NetworkInterfaceProviderInterface methods
	
	// begin ModemHardwareProviderInterface methods
	public ModemConfig getModemConfig() throws SPException { throw new CmdUnsupportedException(); }
	public ModemConfig getModemConfig( ModemConfig modemConfig ) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setParity( byte parity ) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setParity( String parity ) throws SPException { throw new CmdUnsupportedException(); }
	public byte getParity() throws SPException { throw new CmdUnsupportedException(); }
	public boolean setModemConfig( ModemConfig modemConfig ) throws SPException { throw new CmdUnsupportedException(); }
	public int getBaudRate() throws SPException { throw new CmdUnsupportedException(); }
	public boolean setBaudRate( int baudRate ) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setStopBits( byte stopBits ) throws SPException { throw new CmdUnsupportedException(); }
	// end ModemHardwareProviderInterface methods
	
	// begin ModemSoftwareProviderInterface methods
	public String getInitializationString() throws SPException { throw new CmdUnsupportedException(); }
	/**
	 * getStopBits sits in this section although setStopBits is in the hardware section. Both
	 * throw.
	 */
	public byte getStopBits() throws SPException { throw new CmdUnsupportedException(); }
	public boolean setCallerIdString( String callerIdString ) throws SPException { throw new CmdUnsupportedException(); }
	public String getReturnToFactorySettingsString() throws SPException { throw new CmdUnsupportedException(); }
	public boolean setInitializationString(String initializationString)  throws SPException { throw new CmdUnsupportedException(); }
	public String getCallerIdString() throws SPException { throw new CmdUnsupportedException(); }
	public boolean setEscapeGuardTime(byte escapeGuardTime) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setEscapeGuardTime( int escapeGuardTime) throws SPException { throw new CmdUnsupportedException(); }
	public String getEscapeString() throws SPException { throw new CmdUnsupportedException(); }
	public boolean setReturnToFactorySettingsString( String returnToFactorySettingsString)  throws SPException { throw new CmdUnsupportedException(); }
	public int getEscapeGuardTime()  throws SPException { throw new CmdUnsupportedException(); }
	public boolean setDialPrefixString(String dialPrefixString) throws SPException { throw new CmdUnsupportedException(); }
	public String getDialPostfixString() throws SPException { throw new CmdUnsupportedException(); }
	public boolean setEscapeString(String escapeString) throws SPException { throw new CmdUnsupportedException(); }
	public String getDialPrefixString() throws SPException { throw new CmdUnsupportedException(); }
	public boolean setAutoAnswerString(String autoAnswerString) throws SPException { throw new CmdUnsupportedException(); }
	public String getAutoAnswerStopString() throws SPException { throw new CmdUnsupportedException(); }
	public boolean setDialPostfixString(String dialPostfixString) throws SPException { throw new CmdUnsupportedException(); }
	public String getAutoAnswerString() throws SPException { throw new CmdUnsupportedException(); }
	public boolean setQueryString(String queryString) throws SPException { throw new CmdUnsupportedException(); }
	public String getHangupString() throws SPException { throw new CmdUnsupportedException(); }
	public boolean setAutoAnswerStopString(String autoAnswerStopString) throws SPException { throw new CmdUnsupportedException(); }
	public String getQueryString() throws SPException { throw new CmdUnsupportedException(); }
	public boolean setPortEnabled(boolean portEnabled) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setHangupString(String hangupString) throws SPException { throw new CmdUnsupportedException(); }
	public boolean isPortEnabled() throws SPException { throw new CmdUnsupportedException(); }
	public boolean setDialinTamperDelay(int delay) throws SPException { throw new CmdUnsupportedException(); }
	public boolean isDialinEnabled() throws SPException { throw new CmdUnsupportedException(); }
	public boolean setDialinEnabled(boolean dialInEnabled) throws SPException { throw new CmdUnsupportedException(); }
	public boolean getPortOneSessionOn() throws SPException { throw new CmdUnsupportedException(); }
	public boolean isOwnedBySPOnBoot() throws SPException { throw new CmdUnsupportedException(); }
	public boolean setOwnedBySPOnBoot(boolean ownSharedPort) throws SPException { throw new CmdUnsupportedException(); }
	public int getDialinTamperDelay() throws SPException { throw new CmdUnsupportedException(); }
	public boolean setPortOneSessionOn(boolean bOn) throws SPException { throw new CmdUnsupportedException(); }
	// end ModemSoftwareProviderInterface methods
	
	// begin PPPConfigProviderInterface methods
	public boolean isPPPEnabled() throws SPException { throw new CmdUnsupportedException(); }
	public boolean setAuthorizationProtocol(byte protocol) throws SPException { throw new CmdUnsupportedException(); }
	public byte getAuthorizationProtocol() throws SPException { throw new CmdUnsupportedException(); }
	public boolean setClientIPAddress(byte[] address) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setPPPEnabled(boolean enabled) throws SPException { throw new CmdUnsupportedException(); }
	public byte[] getServerIPAddress() throws SPException { throw new CmdUnsupportedException(); }
	public byte[] getClientIPAddress() throws SPException { throw new CmdUnsupportedException(); }
	public boolean setServerIPAddress(String address) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setClientIPAddress(String address) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setSubnetMask(byte[] mask) throws SPException { throw new CmdUnsupportedException(); }
	public boolean setServerIPAddress(byte[] address) throws SPException { throw new CmdUnsupportedException(); }
	public byte[] getSubnetMask() throws SPException { throw new CmdUnsupportedException(); }
	public boolean setSubnetMask(String mask) throws SPException { throw new CmdUnsupportedException(); }
	// end PPPConfigProviderInterface methods
	
	// begin SystemStatisticsProviderInterface methods
	public int getComponentLogEntries(Vector entries, int count ) throws SPException { throw new CmdUnsupportedException(); }
	public int getComponentLogEntries(Vector entries) throws SPException { throw new CmdUnsupportedException(); }
	public ComponentLogEntry[] getTenComponentLogEntries() throws SPException { throw new CmdUnsupportedException(); }
	public ComponentActivityLogEntry[] getComponentActivityLogEntries(int count) throws SPException { throw new CmdUnsupportedException(); }
	/**
	 * Returns false instead of throwing, and it declares no SPException. A caller learns only that
	 * nothing was reset, not that the command is unsupported.
	 */
	public boolean resetComponentLog() { return false; }
	public ComponentLogEntry[] getComponentLogEntries() throws SPException { throw new CmdUnsupportedException(); }
	public ComponentLogEntry[] getComponentLogEntries( int count ) throws SPException { throw new CmdUnsupportedException(); }
	public int getComponentLogEntries(ComponentLogEntry[] entries) throws SPException { throw new CmdUnsupportedException(); }
	public int getComponentActivityLogEntries(Vector entries) throws SPException { throw new CmdUnsupportedException(); }
	public int getComponentActivityLogEntries(Vector entries, int count) throws SPException { throw new CmdUnsupportedException(); }
	/**
	 * Does nothing and throws nothing, so a call always appears to succeed even though no activity
	 * log exists.
	 */
	public void resetComponentActivityLog() {}
	public ComponentActivityLogEntry[] getComponentActivityLogEntries() throws SPException { throw new CmdUnsupportedException(); }
	public int getComponentActivityLogEntries(ComponentActivityLogEntry[] entries) throws SPException { throw new CmdUnsupportedException(); }
	// end SystemStatisticsProviderInterface methods
	
	// begin PowerSupplyVoltageProviderInterface methods
	public boolean[] psVoltageAvailable(int index) throws SPException { throw new CmdUnsupportedException(); }
	public double[] psCurrentVoltage(int index) throws SPException { throw new CmdUnsupportedException(); }
	public double[][] psCurrentVoltage() throws SPException { throw new CmdUnsupportedException(); }
	/**
	 * This default of -1.0 is returned without contacting anything and never throws. Callers can
	 * use the negative value as a "no reading" marker for power supply voltages.
	 */
	public double getPSDefaultVoltageValue() { return -1.0; }
	// end PowerSupplyVoltageProviderInterface methods
	
	// begin ChassisVPDProviderInterface methods.
	public String serialNumber() throws SPException { throw new CmdUnsupportedException(); }
	// end ChassisVPDProviderInterface methods.	
	
	// begin PostBiosVPDProviderInterface methods
	public PostBiosVPD getVPD() throws com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}
	
	/**
	 * All post-BIOS, chassis and firmware VPD getters in this block throw. Only getrawVPDData
	 * differs.
	 */
	public PostBiosVPD getPostBiosVPD() throws com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}
	
	public ChassisVPD getChassisVPD() throws com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}
	
	public GregorianCalendar date() throws  com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}
	
	public String buildID() throws  com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}
	
	public String filename() throws  com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}
	
	public String machineModel() throws  com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}
	
	public int revision() throws  com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}
	
	public EEPromVPD[] getVPDData() throws  com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}

    public EEPromVPD[] getDIMMVPDData() throws  com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}

    /**
     * Returns null instead of throwing, and it declares no SPException. Callers must check for
     * null before reading the array.
     */
    public byte[] getrawVPDData(){return null;}

    public EEPromVPD[] getPSVPDData() throws  com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}

    public EEPromVPD[] getCPUVPDData() throws  com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}

    public EEPromVPD[] getVRMVPDData() throws  com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}

    public EEPromVPD[] getProcBoardVPDData() throws  com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}

    public EEPromVPD[] getPowerVPDData() throws  com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}

    public EEPromVPD[] getDASDVPDData() throws  com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}
	
	 public EEPromVPD[] getProcVPDData() throws  com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}
	
	 public EEPromVPD[] getIOCardVPDData() throws com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}

    public EEPromVPD[] getSysMgtVPDData() throws com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}


    public EEPromVPD[] getFPVPDData() throws com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}


    public EEPromVPD[] getIOBackplaneVPDData() throws com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}
	
    public EEPromVPD[] getPlanarVPD() throws com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}
	
	public EEPromVPD[] getMidplaneVPD() throws com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}
	
	public FirmwareVPD getASMBootROMFWVPD() throws com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}
	
	public FirmwareVPD getASMRemoteGraphicsFWVPD() throws com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}
	
	public EEPromVPD[] getProcMemComboVPDData() throws com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException(); }	
	
	public EEPromVPD[] getPCIPlanarVPDData() throws com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException(); }

    public EEPromVPD[] getDMCVPDData() throws  com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}
	
	public FirmwareVPD getASMApplicationFWVPD() throws com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}
	
	/**
	 * The revision level getters throw instead of returning 0, so a caller cannot mistake them for
	 * a real revision.
	 */
	public int pbRevisionLevel() throws com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}
	
	public int dmcRevisionLevel() throws com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}

    public String dmcFirmwareVersion() throws com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}

    public String getDeviceDriverVPD() throws com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}
	
	public int hwRevisionLevel() throws com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}
	
	public int getFrontPanelRevisionLevel() throws com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}
	// end PostBiosVPDProviderInterface methods

    // begin PowerSupplyTemperatureProviderInterface methods
    public double[] psCurrentTemperatures() throws SPException { throw new CmdUnsupportedException(); }
    public double psCurrentTemperatures(int psNum) throws SPException { throw new CmdUnsupportedException(); }
    // end PowerSupplyTemperatureProviderInterface methods

	// begin system statistics methods
	public double getPSDefaultTemperatureValue() {return -1.0; }
	/**
	 * Both power supply defaults are -1.0 and never throw. These two methods are listed under
	 * system statistics, although they sit beside the power supply temperature methods.
	 */
	public double getPSDefaultThresholdValue() {return -1.0; }
	// end system statistics methods

	// begin SystemLogProviderInterface methods
	/**
	 * Retrieves all of the log entries from the service processor.
	 * @return LogEntry[] array of log entries (note: the number must be known
	 *   apriori in order to create the array).
	 * @throws com.ibm.sysmgt.lib.exception.SPException if an error occurs while
	 *   retrieving, parsing and setting data for the log entries.
	 */
	public com.ibm.sysmgt.lib.system.log.LogEntry[] getLogEntries() throws com.ibm.sysmgt.lib.exception.SPException { throw new CmdUnsupportedException(); }

    /**
     * Every log read and clear below throws CmdUnsupportedException. Only the filter methods
     * return or accept without error.
     */
    public int rLogEntries(java.util.Vector entries) throws com.ibm.sysmgt.lib.exception.SPException { throw new CmdUnsupportedException(); }

	
	/*
	 * Return the filter associated with this log.
	 * @return LogEntryFilter filter.
	 */	
	public LogEntryFilter getFilter() { return null; }
	/**
	 * Retrieves the first log entry from the service processor that matches
	 * the filter.
	 * @return LogEntry next log entry.
	 * @throws com.ibm.sysmgt.lib.exception.SPException if the service processor
	 *   did not return any more log entries.
	 */
	public com.ibm.sysmgt.lib.system.log.LogEntry getLogEntry() throws com.ibm.sysmgt.lib.exception.SPException
	{
		// Throws instead of returning null, so callers never have to handle an empty entry from
		// this class.
		throw new CmdUnsupportedException();
	}
    
    /**
     * Retrieves the next log entry from the service processor that matches 
     * the filter.
     * @return LogEntry next log entry.
     * @throws com.ibm.sysmgt.lib.exception.SPException if the service processor
     *   did not return any more log entries.
     */
    public com.ibm.sysmgt.lib.system.log.LogEntry getNextLogEntry() throws com.ibm.sysmgt.lib.exception.SPException
    {
        throw new CmdUnsupportedException();
    }	
    
    /**
     * Requests a set of log entries from the service processor. The maximum number
     * of entries to retrieve is based upon the value of count. The vector
     * passed into this routine will be populated with the requested number of
     * entries.
     * @param entries Vector to hold the log entries.
     * @param count int number of log entries to retrieve.
     * @return int number of log entries added to the vector.
     * @throws com.ibm.sysmgt.lib.exception.SPException if an error occurs while
     *    retrieving, parsing and adding the entry to the vector.
     */ 
    public int rLogEntries(Vector entries, int count) throws com.ibm.sysmgt.lib.exception.SPException
    {
        throw new CmdUnsupportedException();
    }
    
    /**
     * Requests a set of log entries from the service processor starting with
     * the next log entry.  The maximum number
     * of entries to retrieve is based upon the value of count. The vector
     * passed into this routine will be populated with the requested number of
     * entries.
     * @param entries Vector to hold the log entries.
     * @param count int number of log entries to retrieve.
     * @return int number of log entries added to the vector.
     * @throws com.ibm.sysmgt.lib.exception.SPException if an error occurs while
     *    retrieving, parsing and adding the entry to the vector.
     */ 
    public int rNextLogEntries(Vector entries, int count) throws com.ibm.sysmgt.lib.exception.SPException
    {
        throw new CmdUnsupportedException();    
    }

    /**
     * Requests a set of log entries from the service processor starting with 
     * the next log entry. The vector passed into this routine will be populated with
     * the entries in the log.
     * @param entries Vector to hold the log entries.
     * @return int number of log entries added to the vector.
     * @throws com.ibm.sysmgt.lib.exception.SPException if an error occurs while
     *    retrieving, parsing and adding the entry to the vector.
     */ 
    public int rNextLogEntries(Vector entries) throws com.ibm.sysmgt.lib.exception.SPException
    {
        throw new CmdUnsupportedException();
    }
	/**
	 * Clears the service processor's log.  This operation will clear all entries,
	 * not just ones matching the (current) filter.
	 * @return boolean status of the operation.
	 * @throws com.ibm.sysmgt.lib.exception.SPException if an error occurs while 
	 *  communicating with the service processor.
	 * @see setFilter
	 */
	public boolean clearLog() throws com.ibm.sysmgt.lib.exception.SPException
	{
		// Nothing is cleared. The exception is thrown before any log state could change.
		throw new CmdUnsupportedException();
	}
	
	/**
	 * Ignores the filter, so getFilter always returns null afterwards.
	 */
	public void setFilter(LogEntryFilter _filter) {}

    /**
     * Does nothing, because there is no filter state to clear.
     */
    public void clearFilter() {}
	// end SystemLogProviderInterface methods
	
	// begin watchdog stuff
	
	/**
	 * Retrieves the current setting for the watchdog timeout throughout POST
	 * @return int count of seconds
	 * @throws com.ibm.sysmgt.lib.exception.SPException if unable to obtain
	 *   the value from the service processor.
	 * @see #setPOSTWatchdogTimer
	 */ 
	public int getPOSTWatchdogTimer() throws com.ibm.sysmgt.lib.exception.SPException
	{
		// Every watchdog getter and setter throws. No minimum or maximum bound is available for
		// validating a duration.
		throw new CmdUnsupportedException();
	}
	
	/**
	 * Sets the value of the watchdog timer for the booted operating system.  Valid values are based
	 * upon a lower bound of getMinOSTimer() and an upper bound of getMaxOSTimer()
	 * @param duration number of seconds
	 * @return boolean true if the value was accepted by the service processor.
	 * @throws com.ibm.sysmgt.lib.exception.SPException if unable to communicate
	 *   with the service processor.
	 * @see #getOSWatchdogTimer
	 */ 
	public boolean setOSWatchdogTimer(int duration) throws com.ibm.sysmgt.lib.exception.SPException
	{
		// Because getMinOSTimer and getMaxOSTimer also throw, a caller cannot check the range
		// before calling this.
		throw new CmdUnsupportedException();
	}
	
	/**
	 * Sets the value of the watchdog timer during POST.  Valid values are based
	 * upon a lower bound of getMinPOSTTimer() and an upper bound of getMaxPOSTTimer()
	 * @param duration number of seconds
	 * @return boolean true if the value was accepted by the service processor.
	 * @throws com.ibm.sysmgt.lib.exception.SPException if unable to communicate
	 *   with the service processor.
	 * @see #getPOSTWatchdogTimer
	 */ 
	public boolean setPOSTWatchdogTimer(int duration) throws com.ibm.sysmgt.lib.exception.SPException
	{
		throw new CmdUnsupportedException();
	}
	/**
	 * Setting the loader's watchdog to 0 implies that it is disabled.
	 * @return int number of seconds
	 * @throws com.ibm.sysmgt.lib.exception.SPException if unable to obtain
	 *   the value from the service processor.
	 * @see #setLoaderWatchdogTimer
	 */ 
	public int getLoaderWatchdogTimer() throws com.ibm.sysmgt.lib.exception.SPException
	{
		throw new CmdUnsupportedException();
	}
	
	/**
	 * Retrieves the value of the number of intervals passed during POST
	 * @return int interval count
	 * @throws com.ibm.sysmgt.lib.exception.SPException if unable to obtain
	 *   the value from the service processor.
	 */ 
	public int getPOSTWatchdogIntervals() throws com.ibm.sysmgt.lib.exception.SPException
	{
		throw new CmdUnsupportedException();
	}
	
	/**
	 * Sets the value of the number of intervals passed during POST
	 * @param count interval count
	 * @return boolean true if able to set intervals.
	 * @throws com.ibm.sysmgt.lib.exception.SPException if unable to communicate
	 *   with the service processor.
	 */ 
	public boolean setPOSTWatchdogIntervals(int count) throws com.ibm.sysmgt.lib.exception.SPException
	{
		throw new CmdUnsupportedException();
	}
	
	/**
	 * Retrieves the current setting for the watchdog timeout throughout the 
	 * booted operating system.
	 * @return int count of seconds
	 * @throws com.ibm.sysmgt.lib.exception.SPException if unable to obtain
	 *   the value from the service processor.
	 * @see #setOSWatchdogTimer
	 */ 
	public int getOSWatchdogTimer() throws com.ibm.sysmgt.lib.exception.SPException
	{
		throw new CmdUnsupportedException();
	}
	/**
	 * Setting the loader's watchdog to 0 implies that it is disabled.
	 * @param count int number of intervals for the loader.
	 * @return boolean true if the system was able to set the number.
	 * @throws com.ibm.sysmgt.lib.exception.SPException if unable to set
	 *   the value from the service processor.
	 * @see #setLoaderWatchdogTimer
	 */ 
	public boolean setLoaderWatchdogIntervals(int count) throws com.ibm.sysmgt.lib.exception.SPException
	{
		throw new CmdUnsupportedException();
	}	
	
	/**
	 * Retrieves the value of the power down interval.
	 * This is the amount of time (in seconds) after a shutdown to wait until
	 * the system power is removed.
	 * @return int number of seconds
	 * @throws com.ibm.sysmgt.lib.exception.SPException if unable to 
	 *   read the value from the service processor.
	 * @see #setPowerOffDelay
	 */ 
	public int getPowerOffDelay() throws com.ibm.sysmgt.lib.exception.SPException
	{
		// The power-off delay and its minimum and maximum bounds all throw.
		throw new CmdUnsupportedException();
	}
	
	/**
	 * Sets the value of the power off delay.
	 * @param duration int number of seconds to delay power-off after a shutdown.
	 * @return boolean true if the system is able to set the delay.
	 * @throws com.ibm.sysmgt.lib.exception.SPException if unable to communicate
	 *   with the service processor.
	 */ 
	public boolean setPowerOffDelay(int duration) throws com.ibm.sysmgt.lib.exception.SPException
	{
		throw new CmdUnsupportedException();
	}

    /**
     * Sets the value of the watchdog timer during the loader.  Valid values are based
     * upon a lower bound of getMinLoaderTimer() and an upper bound of getMaxLoaderTimer()
     * @param duration number of seconds
     * @return boolean true if the value was accepted by the service processor.
     * @throws com.ibm.sysmgt.lib.exception.SPException if unable to communicate
     *   with the service processor.
     * @see #getLoaderWatchdogTimer
     */ 
    public boolean setLoaderWatchdogTimer(int duration) throws com.ibm.sysmgt.lib.exception.SPException
    {
        throw new CmdUnsupportedException();
    }
    
    /**
     * Retrieves the value of the number of intervals passed during the loader.
     * @return int interval count
     * @throws com.ibm.sysmgt.lib.exception.SPException if unable to obtain
     *   the value from the service processor.
     */ 
    public int getLoaderWatchdogIntervals() throws com.ibm.sysmgt.lib.exception.SPException
    {
        throw new CmdUnsupportedException();
    }	
	   
    /**
     * Retrieves the current setting for the maximum watchdog timeout throughout POST
     * @return int count of seconds
     * @throws com.ibm.sysmgt.lib.exception.SPException if unable to obtain
     *   the value from the service processor.
     * @see #setPOSTWatchdogTimer
     */ 
    public int getMaxPOSTTimer() throws com.ibm.sysmgt.lib.exception.SPException
    {
        throw new CmdUnsupportedException();
    }
 
    /**
     * Retrieves the minimum watchdog timer for the OS.  This is the 
     * minimum time interval (in seconds) set to wait for the OS to boot.
     * If the seconds expire and the OS has not completed boot, the system will
     * reset.
     * @return int number of seconds
     * @throws SPException if unable to acquire watchdog timer from the
     *   service processor.
     * @see #getMaxOSTimer
     */ 
    public int getMinOSTimer() throws com.ibm.sysmgt.lib.exception.SPException
    {
        throw new CmdUnsupportedException();
    }
    /**
     * Retrieves the maximum watchdog timer for the OS.  This is the 
     * maximum time interval (in seconds) set to wait for the OS to boot.
     * If the seconds expire and the OS has not completed boot, the system will
     * reset.
     * @return int number of seconds.
     * @throws com.ibm.sysmgt.lib.exception.SPException if unable to obtain
     *   the value from the service processor.
     * @see #getMinOSTimer
     */
    public int getMaxOSTimer() throws com.ibm.sysmgt.lib.exception.SPException
    {
        throw new CmdUnsupportedException();
    }
    
    /**
     * Retrieves the minimum watchdog timeout throughout POST
     * @return int count of seconds
     * @throws com.ibm.sysmgt.lib.exception.SPException if unable to obtain
     *   the value from the service processor.
     * @see #setPOSTWatchdogTimer
     */ 
    public int getMinPOSTTimer() throws com.ibm.sysmgt.lib.exception.SPException
    {
        throw new CmdUnsupportedException();
    }
    
    /**
     * Retrieves the maximum watchdog timeout throughout the loader.
     * @return int number of seconds
     * @throws com.ibm.sysmgt.lib.exception.SPException if unable to obtain the
     *   value from the service processor.
     */ 
    public int getMaxLoaderTimer() throws com.ibm.sysmgt.lib.exception.SPException
    {
        throw new CmdUnsupportedException();
    }
    
    /**
     * Retrieves the minimum (absolute) value for power down interval.
     * This is the amount of time (in seconds) after a shutdown to wait until
     * the system power is removed.
     * @return int number of seconds
     * @throws com.ibm.sysmgt.lib.exception.SPException if unable to 
     *   read the value from the service processor.
     * @see #setPowerOffDelay
     */ 
    public int getMinPowerOffDelay() throws com.ibm.sysmgt.lib.exception.SPException
    {
        throw new CmdUnsupportedException();
    }
    
    /**
     * Retrieves the minimum watchdog timeout throughout the loader.
     * @return int number of seconds
     * @throws com.ibm.sysmgt.lib.exception.SPException if unable to obtain the
     *   value from the service processor.
     */ 
    public int getMinLoaderTimer() throws com.ibm.sysmgt.lib.exception.SPException
    {
        throw new CmdUnsupportedException();
    }
    
    /**
     * Retrieves the maximum (absolute) value for power down interval.
     * This is the amount of time (in seconds) after a shutdown to wait until
     * the system power is removed.
     * @return int number of seconds
     * @throws com.ibm.sysmgt.lib.exception.SPException if unable to 
     *   read the value from the service processor.
     * @see #setPowerOffDelay
     */ 
    public int getMaxPowerOffDelay() throws com.ibm.sysmgt.lib.exception.SPException
    {
        throw new CmdUnsupportedException();
    }

	// end watchdog stuff
    	// begin SystemPowerProviderInterface methods
    public byte currentState() throws com.ibm.sysmgt.lib.exception.SPException
    {
    	// The power state cannot be queried; this throws instead of returning a default state
    	// byte.
    	throw new CmdUnsupportedException();
    }
    
    /**
     * No power command is sent. The exception is raised immediately.
     */
    public boolean powerOn() throws com.ibm.sysmgt.lib.exception.SPException
    {
        throw new CmdUnsupportedException();
    }

    /**
     * Retrieves the power-on counter.  This is the total hours of operation.
     * @return power-on counter in hours
     * @throws com.ibm.sysmgt.lib.exception.SPException if unable to communicate
     *   with the service processor.
     */
    public int powerOnHours() throws com.ibm.sysmgt.lib.exception.SPException
    {
        throw new CmdUnsupportedException();
    }

	public int restartCount() throws com.ibm.sysmgt.lib.exception.SPException
	{
		throw new CmdUnsupportedException();
	}

    // end SystemPowerProviderInterface methods
	
	// begin id stuff
	
	/**
	 * Returns the system's Name which can be modified by the user. This is
	 * for system id.
	 * @return id string of up to 24 characters.
	 * @throws com.ibm.sysmgt.lib.exception.SPException if unable to communicate
	 *   with the service processor.
	 * @see #setTextId
	 */
	public String getTextId() throws com.ibm.sysmgt.lib.exception.SPException
	{
		// The text id, numeric id, asset tag and director methods all throw, while the three
		// max-length methods below return -1.
		throw new CmdUnsupportedException();
	}
	
	/**
	 * Sets the system's Name which can be modified by the user. This is
	 * for system id.
	 * @param id string of up to 24 characters.
	 * @return boolean true if successful.
	 * @throws com.ibm.sysmgt.lib.exception.SPException if unable to communicate
	 *    with service processor.
	 * @see #getTextId
	 */
	public boolean setTextId(String id) throws com.ibm.sysmgt.lib.exception.SPException
	{
		throw new CmdUnsupportedException();
	}
	
	/**
	 * Returns the system's identifier which is assigned and cannot be modified.
	 * This is used for numerical identification.
	 * @return String system id
	 */
	public String getNumericId() throws com.ibm.sysmgt.lib.exception.SPException
	{
		throw new CmdUnsupportedException();
	}
	/**
	 * Sets the system's identifier which is assigned and cannot be modified.
	 * This is used for numerical identification.
	 * @param id String system id
	 */
	public boolean setNumericId(String id) throws com.ibm.sysmgt.lib.exception.SPException
	{
		throw new CmdUnsupportedException();
	}
	
	/**
	 * Returns the system's asset tag.
	 * This is used for asset tagging.
	 * @return String asset id
	 */
	public String getAssetTag() throws com.ibm.sysmgt.lib.exception.SPException
	{
		throw new CmdUnsupportedException();
	}
	/**
	 * Sets the system's asset tag.
	 * This is used for asset tagging.
	 * @param tag String asset tag.
	 */
	public boolean setAssetTag(String tag) throws com.ibm.sysmgt.lib.exception.SPException
	{
		throw new CmdUnsupportedException();
	}
	
    /**
     * Returns the assigned MOID for this system.
     * The MOID shows who currently owns this system as any of a set of Directors.
     * @return assigned MO_ID. by default this would be identical to asset tag.
     */
    public byte[] getDirectorMOID() throws com.ibm.sysmgt.lib.exception.SPException
    	{throw new CmdUnsupportedException();}

    /**
     * Returns the name of director assigned to system.
     * The MOID shows who currently owns this system as any of a set of Directors.
     * @return name of the director who is assigned, or empty string if none are assigned
     */
    public String getDirectorName() throws com.ibm.sysmgt.lib.exception.SPException
    	{throw new CmdUnsupportedException();}

    /**
     * Sets the assigned director for this system.
     * The MOID shows who currently owns this system as any of a set of Directors.
     * @param moid hardware address of the DIRECTOR processor which is assigned.
     * @param name user friendly name of assigned director.
     * @return boolean describing whether the transaction was successful.
     */
    public boolean setDirectorID(byte[] moid, String name) throws com.ibm.sysmgt.lib.exception.SPException
    	{throw new CmdUnsupportedException();}
	
	/**
	 * Returns -1 as the maximum text id length instead of throwing. Callers must not use it
	 * directly as a buffer size or substring bound.
	 */
	public int textIdMaxLength() { return -1; }

    /**
     * Returns the same -1 sentinel as textIdMaxLength.
     */
    public int numericIdMaxLength() { return -1; }
    
    /**
     * Returns the same -1 sentinel as textIdMaxLength.
     */
    public int assetTagMaxLength() { return -1; }
	// end id stuff
	
	// begin CPUProviderInterface
	public int maxCPU() throws com.ibm.sysmgt.lib.exception.SPException	{throw new CmdUnsupportedException();}
	/**
	 * Each CPU and VRM query throws. No installed count is ever reported as zero.
	 */
	public int maxVRM() throws com.ibm.sysmgt.lib.exception.SPException { throw new CmdUnsupportedException(); }	
	public boolean[] installedCPU() throws com.ibm.sysmgt.lib.exception.SPException
	{throw new CmdUnsupportedException();}
	public boolean[] installedVRM() throws com.ibm.sysmgt.lib.exception.SPException
	{throw new CmdUnsupportedException();}
	
	public int cpuSpeed() throws com.ibm.sysmgt.lib.exception.SPException
	{throw new CmdUnsupportedException();}
	
	public int getInstalledCPUCount() throws com.ibm.sysmgt.lib.exception.SPException
	{throw new CmdUnsupportedException();}
	// end CPUProviderInterface

	// begin DIMMProviderInterface
	/**
	 * Returns the maximum number of DIMMs possible in the system
	 * @return int number of dimms
	 */
	public int maxDIMM() throws com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}
	
	/**
	 * Returns a boolean array indicating whether memory slots have DIMMs
	 * installed.  A slot with a value of "true" indicates that it has a DIMM.
	 * A slot with "false" indicates that it is empty.
	 * @return boolean[] reports on the installed DIMMs.
	 * @throws com.ibm.sysmgt.lib.exception.SPException if unable to communicate
	 *   with service processor.
	 */
	public boolean[] installedDIMM() throws com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}
	/**
	 * Returns the total amount of memory installed.  The value is in megabytes.
	 * If the system is unable to retrieve a value, then it will report 0.
	 * @return int amount of memory installed in megabytes.
	 * @throws com.ibm.sysmgt.lib.exception.SPException if unable to comunicate
	 *   with the service processor.
	 */
	public int memoryInstalled() throws com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}
	
	/**
	 * Returns the types of the DIMMs installed. 
	 * The order of the dimms is in the order they are physically installed 
	 * and ordered from lowest to highest (ie: the system will scan from DIMM 1 to DIMM N)
	 * @return int[] array of values describing types of DIMMs installed.
	 */
	
	public int[] DIMMType() throws com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}
	/**
	 * The per-index DIMM accessors throw without any bounds check on the index.
	 */
	public int DIMMType(int index) throws com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}
	/**
	 * Returns the configuration of the DIMMs installed. 
	 * The order of the dimms is in the order they are physically installed 
	 * and ordered from lowest to highest (ie: the system will scan from DIMM 1 to DIMM N)
	 * @return int[] array of values describing actual configuration of DIMMs installed.
	 */
	public int[] DIMMConfiguration() throws com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}
	public int DIMMConfiguration(int index) throws com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}
	/**
	 * Returns the sizes of the DIMMs installed. 
	 * The order of the dimms is in the order they are physically installed 
	 * and ordered from lowest to highest (ie: the system will scan from DIMM 1 to DIMM N)
	 * The sizes are measured in megabytes.
	 * @return int[] array of values describing actual sizes of DIMMs installed.
	 */
	public int[] DIMMSize() throws com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}
	public int DIMMSize(int index) throws com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}
	/**
	 * Returns the frequencies of the DIMMs installed.
	 * The order of the dimms is in the order they are physically installed 
	 * and ordered from lowest to highest (ie: the system will scan from DIMM 1 to DIMM N)
	 * The frequencies are measured in MHz.
	 * @return int[] array of values describing actual frequency of DIMMs installed.
	 */
	public int[] DIMMFrequency() throws com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}
	public int DIMMFrequency(int index) throws com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}
	
	/**
	 * Returns the manufacturers of the DIMMs installed. 
	 * The order of the dimms is in the order they are physically installed 
	 * and ordered from lowest to highest (ie: the system will scan from DIMM 1 to DIMM N)
	 * The manufacturers ids are measured in an enum from the SystemStatisticsConst class.
	 * @return int[] array of values describing the manufacturers of DIMMs installed.
	 */
	public int[] DIMMManufacturerID() throws com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}
	public int DIMMManufacturerID(int index) throws com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}
	
	/**
	 * Returns the manufacturers locations of the DIMMs installed. 
	 * The order of the dimms is in the order they are physically installed 
	 * and ordered from lowest to highest (ie: the system will scan from DIMM 1 to DIMM N)
	 * The manufacturer locations are measured in an enum from the SystemStatisticsConst class.
	 * @return int[] array of values describing the manufacturer locations of DIMMs installed.
	 */
	public int[] DIMMManufacturerLocation() throws com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}
	public int DIMMManufacturerLocation(int index) throws com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}
	
	/**
	 * Returns the part(model) numbers of the DIMMS installed.
	 * The order of the dimms is in the order they are physically installed 
	 * and ordered from lowest to highest (ie: the system will scan from DIMM 1 to DIMM N)
	 * The format is a string coming from SystemStatisticsConst(also depending on the manufacturer ID),
	 * so it does not need to be parsed or represented.
	 * @return String[] array of values describing actual part numbers of DIMMs installed.
	 */
	public String[] DIMMPartNumber() throws com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}
	public String DIMMPartNumber(int index) throws com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}
	
	/**
	 * Returns the serial numbers of the DIMMS installed.
	 * The order of the dimms is in the order they are physically installed 
	 * and ordered from lowest to highest (ie: the system will scan from DIMM 1 to DIMM N)
	 * The format is a string coming from SystemStatisticsConst(also depending on the manufacturer ID),
	 * so it does not need to be parsed or represented.
	 * @return String[] array of values describing actual serial numbers of DIMMs installed.
	 */
	public String[] DIMMSerialNumber() throws com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}
	public String DIMMSerialNumber(int index) throws com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}
	
	/**
	 * Returns the part(model) revisions of the DIMMS installed.
	 * The order of the dimms is in the order they are physically installed 
	 * and ordered from lowest to highest (ie: the system will scan from DIMM 1 to DIMM N)
	 * The format is a string coming from SystemStatisticsConst(also depending on the manufacturer ID),
	 * so it does not need to be parsed or represented.
	 * @return String[] array of values describing part revision of DIMMs installed.
	 */
	public String[] DIMMRevision() throws com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}
	public String DIMMRevision(int index) throws com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}
	
	// end DIMMProviderInterface
    
    // begin UUIDProviderInterface
	public byte[] rUUID() throws com.ibm.sysmgt.lib.exception.SPException { throw new CmdUnsupportedException(); }
	// end UUIDProviderInterface
	
	
	// begin DASDProviderInterface ============================
	public boolean[] scsiIDUsed(int index) throws com.ibm.sysmgt.lib.exception.SPException { throw new CmdUnsupportedException(); }
	/**
	 * Neither the bus count nor the per-bus SCSI id use is available.
	 */
	public int busCount() throws com.ibm.sysmgt.lib.exception.SPException { throw new CmdUnsupportedException(); }
	
	/**
	 *  This is SCSI drives only
	 */
	public boolean[] dasdsInstalled() throws SPException { throw new CmdUnsupportedException(); }
	public boolean[] dasdsFailed() throws SPException { throw new CmdUnsupportedException(); }
	public boolean[] dasdsExpected() throws SPException { throw new CmdUnsupportedException(); }
	// end DASDProviderInterface ============================
	
	// begin DASDTemperatureProviderInterface
	public double[] dasdCurrentTemperatures() throws SPException { throw new CmdUnsupportedException(); }	
	/**
	 * The per-drive temperature throws for any dasdNum.
	 */
	public double dasdCurrentTemperatures(int dasdNum) throws SPException { throw new CmdUnsupportedException(); }
	public TemperatureThresholds dasdTemperatureThresholds() throws SPException { throw new CmdUnsupportedException(); }
	public TemperatureThresholds dasdTemperatureThresholds(int index) throws SPException { throw new CmdUnsupportedException(); }
	public TemperatureThresholds[] getAllDASDTemperatureThresholds() throws SPException { throw new CmdUnsupportedException(); }
	public int[] getDASDStatus() throws SPException { throw new CmdUnsupportedException(); }
	public int getDASDStatus(int index) throws SPException { throw new CmdUnsupportedException(); }
	/**
	 * Returns the same -1.0 "no value" marker as the other temperature defaults in this class.
	 */
	public double getDASDDefaultTemperatureValue() {return -1.0; }
	/**
	 * The DASD threshold default matches the temperature default of -1.0.
	 */
	public double getDASDDefaultThresholdValue() {return -1.0; }
    
	/** 
     * Returns the number of power supplies which are possible in this system.  This value
     * may be different from the actual number of power supplies installed, since the system may 
     * include an expansion bay.  In general, systems with expansion bays have the ability to use redundant
     * power supplies (even if they are, in fact, not installed).
     * @return int number of power supplies possible.
     */    
    public int numberOfPSPossible() throws SPException { throw new CmdUnsupportedException(); }
    
    /**
     * Determines for each power supply (boolean array position) whether it is installed in the system.
     * This information will be different from redundantPSActive() if the system has an expansion bay and a 0 index power supply is NOT installed.
     * @return boolean array the size of numberOfPSPossible. true and false denote installed and not installed respectively.
     */
    public boolean[] PSInstalled() throws SPException { throw new CmdUnsupportedException(); }
    
    /**
     * Returns the status of the system to indicate whether redundant power supplies are being used or not.
     * In general, this means that if a power supply failed, the system could stay up and still run.
     * @return boolean indicating whether the system can run with a failed power supply and not shutdown.
     */
    public boolean redundantPSActive() throws SPException { throw new CmdUnsupportedException(); }
	// begin CPUTemperatureProviderInterface
	public double[] cpuCurrentTemperatures() throws com.ibm.sysmgt.lib.exception.SPException { throw new CmdUnsupportedException(); }
	/**
	 * The per-CPU temperature throws for any cpuNum.
	 */
	public double cpuCurrentTemperatures(int cpuNum) throws com.ibm.sysmgt.lib.exception.SPException { throw new CmdUnsupportedException(); }
	public TemperatureThresholds[] cpuTemperatureThresholds() throws SPException { throw new CmdUnsupportedException(); }
	public TemperatureThresholds cpuTemperatureThresholds(int cpuNum) throws SPException { throw new CmdUnsupportedException(); }
	/**
	 * The CPU temperature default is -1.0, consistent with the DASD and power supply defaults.
	 */
	public double getCPUDefaultTemperatureValue() {return -1.0; }
	/**
	 * The CPU threshold default is also -1.0.
	 */
	public double getCPUDefaultThresholdValue() {return -1.0; }
	public int[] getCPUStatus() throws SPException { throw new CmdUnsupportedException(); }
	public int getCPUStatus(int index) throws SPException { throw new CmdUnsupportedException(); }
	// end CPUTemperatureProviderInterface
	
	// begin SystemPowerProviderInterface methods
	public int rSPPowerOffDelay() throws SPException { throw new CmdUnsupportedException(); }
	/**
	 * The scheduled power-on and immediate power commands all throw. Only wSPPowerOnWithDelay,
	 * further down, returns false.
	 */
	public Calendar rSPPowerOnTime() throws SPException { throw new CmdUnsupportedException(); }
	public boolean wSPPowerOnTime( Calendar c ) throws SPException { throw new CmdUnsupportedException(); }
	public boolean wSPPowerOnDate( Calendar c ) throws SPException { throw new CmdUnsupportedException(); }
	public boolean clearSPPowerOnTime() throws SPException { throw new CmdUnsupportedException(); }
	public boolean wSPPowerOffWithShutdown() throws SPException { throw new CmdUnsupportedException(); }
	public boolean wSPPowerOffNow() throws SPException { throw new CmdUnsupportedException(); }
	public boolean wSPPowerOnHoldCPU() throws SPException { throw new CmdUnsupportedException(); }
	public boolean wSPPowerOnNow() throws SPException { throw new CmdUnsupportedException(); }
	/**
	 * Unlike the other power commands here, this returns false instead of throwing
	 * CmdUnsupportedException. A caller that relies on the exception to detect an unsupported
	 * command will not see one for a delayed power-on. It has to check the boolean result instead.
	 */
	public boolean wSPPowerOnWithDelay(int numberOfMinutes) throws SPException { return false; }
	public boolean wSPRebootWithShutdown() throws SPException { throw new CmdUnsupportedException(); }
	public boolean wSPRebootNow() throws SPException { throw new CmdUnsupportedException(); }
	// end SystemPowerProviderInterface methods
    // begin SystemBootProviderInterface methods
	
	public boolean getPXEBootFlag() throws SPException{ throw new CmdUnsupportedException(); }
	/**
	 * The PXE boot flag can be neither read nor set.
	 */
	public boolean setPXEBootFlag(boolean pxeBoot) throws SPException { throw new CmdUnsupportedException(); }
	// end SystemBootProviderInterface methods
	
	// begin GeneralConfigProviderInterface methods
	public boolean restartMP() throws SPException { throw new CmdUnsupportedException(); }
	
    public void resetToDefaultConfig() throws SPException {
    	// The entry is logged before throwing, so this is the only unsupported call here that
    	// leaves a verbose trace.
    	ASMLog.verbose.println( "LIB - COM.CFG GeneralConfigProvider::resetToDefaultConfig() Entered. " );
    	// Carries a message, so logs can tell this failure apart from the plain unsupported
    	// exceptions.
    	throw new CmdUnsupportedException("SP does not support resetToDefault");
    }
    
    /**
     * All three failover methods use the same message, so a caller can match on it for every
     * redundancy failover call.
     */
    public int getFailoverDisabledInterval() throws SPException { throw new CmdUnsupportedException("SP does not support redundancy failover"); }

    public void setFailoverDisabledInterval( int _interval ) throws SPException { throw new CmdUnsupportedException("SP does not support redundancy failover"); }

    public void forceFailover() throws SPException { throw new CmdUnsupportedException("SP does not support redundancy failover"); }
	// end GeneralConfigProviderInterface methods
	
    // begin FanProviderInterface methods
    /** 
     * Returns the number of fans which are possible in this system.  This value
     * may be different from the actual number of fans installed, since some of the
     * values may not be used.  In general, systems with expansion bays have 
     * additional slots for use on a routing board.
     * @return int number of Fans possible.
     */
    public int numberOfFansPossible() throws SPException { throw new CmdUnsupportedException(); }
	
    /**
     * Fan speed queries throw; only getDefaultFanSpeedValue returns a value.
     */
    public int[] fanSpeedPercentage() throws SPException { throw new CmdUnsupportedException(); }
    public int fanSpeedPercentage(int index) throws SPException { throw new CmdUnsupportedException(); }

    public boolean[] fansInstalled() throws SPException { throw new CmdUnsupportedException(); }
    public boolean[] fansRunning() throws SPException{ throw new CmdUnsupportedException(); }
    public boolean[] fansExpected() throws SPException { throw new CmdUnsupportedException(); }
    /**
     * Returns -1 as the default fan speed, and it never throws. A negative speed marks a value
     * that was never read.
     */
    public int getDefaultFanSpeedValue() {return -1; }
    public int[] fanSpeedRPM() throws SPException { throw new CmdUnsupportedException(); }
    public int fanSpeedRPM(int index) throws SPException { throw new CmdUnsupportedException(); }
    
    // end FanProviderInterface methods
	
    /**
     * Marks the board of the given FRU as invalid (not initialized).
     * @param index int fru number
     * @return boolean indicating success of setting the error bit.
     */
	public boolean setInvalid(int index) throws SPException { throw new CmdUnsupportedException(); }

    /**
     * The host OS byte cannot be read, and setHostOS throws rather than ignoring the value.
     */
    public byte getHostOS() throws SPException
        {throw new CmdUnsupportedException();}

    public void setHostOS(byte hostOS) throws SPException
        {throw new CmdUnsupportedException();}

    /**
     * No certificate is generated, and getSelfSignedCertificate throws instead of returning null.
     */
    public boolean generateSelfSignedCertificate() throws SPException
        {throw new CmdUnsupportedException();}

    public Certificate getSelfSignedCertificate() throws SPException
        {throw new CmdUnsupportedException();}

    public int getCertificateType() throws SPException
        {throw new CmdUnsupportedException();}

	/**
	 * Every board voltage lookup throws, by index and by name alike.
	 */
	public VoltageThresholds sbVoltageThresholds(int voltIndex) throws com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}
	public VoltageThresholds sbVoltageThresholds(String voltString) throws com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}
	public VoltageThresholds[] sbVoltageThresholds() throws SPException {
		throw new CmdUnsupportedException();
	}
	public double sbCurrentVoltage(int voltIndex) throws com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}
	public double sbCurrentVoltage(String voltString) throws com.ibm.sysmgt.lib.exception.SPException {throw new CmdUnsupportedException();}
	public boolean[] sbVoltageSupported() throws SPException {
		throw new CmdUnsupportedException();
	}
	public double[] sbCurrentVoltage() throws SPException {
		throw new CmdUnsupportedException();
	}
	/**
	 * VRM voltage readings throw; getVRMDefaultVoltageValue below returns 0.0.
	 */
	public double[] vrmCurrentVoltage() throws SPException { throw new CmdUnsupportedException(); }
	public double vrmCurrentVoltage(int index) throws SPException { throw new CmdUnsupportedException(); }
	/**
	 * The board default voltage is 0.0, not the -1.0 used by the power supply, CPU and DASD
	 * defaults. Code that treats negative values as "no reading" will not recognise this one.
	 */
	public double getSBDefaultVoltageValue() 
	{
		return 0.0;
	}
	/**
	 * The VRM default voltage is also 0.0, so a real reading of zero volts cannot be told apart
	 * from the default.
	 */
	public double getVRMDefaultVoltageValue()
	{
		return 0.0;
	}	
	
    /**
     * Returns the current system ambient temperature.
     * @return current system ambient temperature setting.
     */
    public double systemAmbientTemperature() throws SPException
    {
        // Each area temperature getter and its thresholds throw, as does each status method.
        throw new CmdUnsupportedException();
    }
	/**
	 * Returns the threshold values for the system ambient temperature.
	 * @return temperature threshold values.
	 */
	public TemperatureThresholds systemAmbientTemperatureThresholds() throws SPException
	{
		throw new CmdUnsupportedException();
	}
	
	/**
	 * Returns the status of the system ambient temperature.
	 */
	public int getSystemAmbientTemperatureStatus() throws SPException
	{
		throw new CmdUnsupportedException();
	}
	
	
	/**
	* Returns the current center card temperature.
	* @return current center card temperature setting.
	*/
	public double centerCardTemperature() throws SPException
	{
		throw new CmdUnsupportedException();
	}
	/**
	 * Returns the threshold values for the center card temperature.
	 * @return temperature threshold values.
	 */
	public TemperatureThresholds centerCardTemperatureThresholds() throws SPException
	{
		throw new CmdUnsupportedException();
	}
	
	/**
	 * Returns the status of the center card temperature.
	 */
	public int getCenterCardTemperatureStatus() throws SPException
	{
		throw new CmdUnsupportedException();
	}
	
	
	
	
	/**
	* Returns the current service processor temperature.
	* @return current service processor temperature setting.
	*/
	public double serviceProcessorTemperature() throws SPException
	{
		throw new CmdUnsupportedException();
	}
	
	/**
	 * Returns the threshold values for the service processor temperature.
	 * @return temperature threshold values.
	 */
	public TemperatureThresholds serviceProcessorTemperatureThresholds() throws SPException
	{
		throw new CmdUnsupportedException();
	}
	
	/**
	 * Returns the status of the service processor temperature.
	 */
	public int getServiceProcessorTemperatureStatus() throws SPException
	{
		throw new CmdUnsupportedException();
	}
	
	
	
	
	
	/**
	* Returns the current cpu area temperature.
	* @return current cpu area temperature setting.
	*/
	public double cpuAreaTemperature() throws SPException
	{
		throw new CmdUnsupportedException();
	}
	
	/**
	 * Returns the threshold values for the cpu area temperature.
	 * @return temperature threshold values.
	 */
	public TemperatureThresholds cpuAreaTemperatureThresholds() throws SPException
	{
		throw new CmdUnsupportedException();
	}
	
	
	/**
	* Returns the current pci area temperature.
	* @return current pci area temperature setting.
	*/
	public double pciAreaTemperature() throws SPException
	{
		throw new CmdUnsupportedException();
	}
	
	/**
	 * Returns the threshold values for the pci area temperature.
	 * @return temperature threshold values.
	 */
	public TemperatureThresholds pciAreaTemperatureThresholds() throws SPException
	{
		throw new CmdUnsupportedException();
	}
	
	
	
	
	
	/**
	* Returns the current io area temperature.
	* @return current io area temperature setting.
	*/
	public double ioAreaTemperature() throws SPException
	{
		throw new CmdUnsupportedException();
	}
	
	/**
	 * Returns the threshold values for the io area temperature.
	 * @return temperature threshold values.
	 */
	public TemperatureThresholds ioAreaTemperatureThresholds() throws SPException
	{
		throw new CmdUnsupportedException();
	}
	
	
	
	
	
	/**
	* Returns the current memory area temperature.
	* @return current memory area temperature setting.
	*/
	public double memAreaTemperature() throws SPException
	{
		throw new CmdUnsupportedException();
	}
	
	/**
	 * Returns the threshold values for the memory area temperature.
	 * @return temperature threshold values.
	 */
	public TemperatureThresholds memAreaTemperatureThresholds() throws SPException
	{
		throw new CmdUnsupportedException();
	}


	/**
	 * This is for the storage enclosures
	 */
	public double BEMTemperature() throws SPException
	{
		// The storage enclosure temperature and its thresholds both throw.
		throw new CmdUnsupportedException();
	}
	public TemperatureThresholds BEMTemperatureThresholds() throws SPException
	{
		throw new CmdUnsupportedException();
	}

    /**
     * The event log monitoring flag can be neither read nor changed.
     */
    public boolean getMonitorEventLog() throws SPException
    {
        throw new CmdUnsupportedException();
    }

    public void setMonitorEventLog(boolean enabled) throws SPException
    {
        throw new CmdUnsupportedException();
    }
}
