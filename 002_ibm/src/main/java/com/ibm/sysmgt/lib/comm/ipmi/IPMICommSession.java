/*
 * Wraps an IPMI communication provider as a session that queries a BMC lazily and caches what it
 * learns. The constructor sends Get Device ID to set the IPMI version. Later getters fill the
 * other caches on first use: blade descriptor, connected SP type, capabilities, machine type and
 * model, UUID, SDR provider and the LAN channel list. Most lazy getters leave their field null
 * when a request fails, so the next call sends the request again. The channel getters call init()
 * themselves; it probes the eight IPMI 1.5 channel numbers unless the connection is RS-485, where
 * channel 1 is assumed.
 */
package com.ibm.sysmgt.lib.comm.ipmi;

import com.ibm.sysmgt.lib.MgmtHwCapabilities;
import com.ibm.sysmgt.lib.comm.Capabilities;
import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.comm.MachineTypeModel;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.ipmi.capabilities.IPMICapabilities;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.BCGetBladeDescriptorRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.BCGetBladeDescriptorResponse;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetChannelAccessRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetChannelAccessResponse;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetChannelInfoRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetChannelInfoResponse;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetDeviceIDRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetDeviceIDResponse;
import com.ibm.sysmgt.lib.protocol.ipmi.common.system.UUIDProvider;
import com.ibm.sysmgt.lib.protocol.ipmi.common.system.health.SDRProvider;
import com.ibm.sysmgt.lib.protocol.ipmi.common.system.vpd.IPMIChassisVPDProvider;
import com.ibm.sysmgt.lib.system.ChassisVPD;
import com.ibm.sysmgt.lib.system.UUIDProviderInterface;
import com.ibm.sysmgt.lib.system.vpd.VPDProviderInterface;
import com.ibm.util.debug.ASMLog;

import java.util.Enumeration;
import java.util.Vector;

public class IPMICommSession extends CommSession {
	protected static final String logPrefix = "LIB - IPMI.COMM -- IPMICommSession";
	/**
	 * findLanChannelNumbers probes channel numbers 0 through 7, one Get Channel Info request each.
	 */
	protected static final int NUM_CHANNELS_IPMIv1_5 = 8;

	public static final int SP_TYPE_BMC_UNKNOWN = 0;
	public static final int SP_TYPE_BMC_STANDALONE = 1;
	public static final int SP_TYPE_BMC_BLADE = 2;

	public static final byte IPMI_VERSION_UNKNOWN = 0;
	public static final byte IPMI_VERSION_1_5_COMPLIANT = 1;
	public static final byte IPMI_VERSION_2_0_COMPLIANT = 2;

	protected final IPMICommProvider provider;
	/**
	 * Read one-based by getLanChannelNumber; null until a LAN channel is found or the RS-485
	 * default is set.
	 */
	protected byte[] lanChannelNumbers = null;
	protected GetDeviceIDResponse deviceIDResp = null;
	protected BCGetBladeDescriptorResponse bladeDescripResp = null;
	/**
	 * Set only by initSysInfo; stays IPMI_VERSION_UNKNOWN if Get Device ID failed or reported an
	 * unmapped value.
	 */
	protected byte version = IPMI_VERSION_UNKNOWN;
	protected SDRProvider sdrProv = null;
	/**
	 * Cached by initCapabilities and assigned only after every request it needs has succeeded.
	 */
	protected Capabilities capBits = null;

	public IPMICommSession(IPMICommProvider _provider) {
		super(_provider);
		provider = _provider;
		// A failed Get Device ID is logged and not rethrown, so the session is still built;
		// deviceIDResp then stays null and getDeviceIDInfo retries.
		try {
			initSysInfo();
		} catch (SPException spx) {
			ASMLog.error.println("IPMICommSession caught exception "
					+ spx);
		}
	}

	protected void initSysInfo() throws SPException {
		GetDeviceIDRequest req = new GetDeviceIDRequest();
		IPMIResponse tResp = getProvider().sendRequest(req);
		deviceIDResp = GetDeviceIDResponse.getInstance(tResp);
		byte ver = deviceIDResp.getIPMIVersion();
		// The version byte is masked to 0..255 before matching; 0x51 maps to 1.5, 0x02 maps to
		// 2.0, and any other value leaves version unchanged.
		switch (ver & 0xff) {
		case 0x51:
			version = IPMI_VERSION_1_5_COMPLIANT;
			ASMLog.verbose.println("IPMICommSession.initSysInfo() found IPMI v1.5 compliant BMC");
			break;
		case 0x02:
			version = IPMI_VERSION_2_0_COMPLIANT;
			ASMLog.verbose.println("IPMICommSession.initSysInfo() found IPMI v2.0 compliant BMC");
			break;
		default:
			ASMLog.verbose.println("IPMICommSession.initSysInfo() didn't recognize IPMI version: " + ver);
		}
	}

	/**
	 * Probes with a blade descriptor request: success means blade, an unsupported-command error
	 * means standalone, and any other SPException leaves the type unknown.
	 */
	protected void initConnectedSPType() {
		try {
			getBladeDescriptor();
			connectedSPType = SP_TYPE_BMC_BLADE;
		} catch (CmdUnsupportedException cux) {
			connectedSPType = SP_TYPE_BMC_STANDALONE;
		} catch (SPException spe) {
			connectedSPType = SP_TYPE_BMC_UNKNOWN;
		}
	}
	public int getConnectedSPType() {
		// Only the unknown state triggers a probe, so a failed probe repeats on each call while a
		// known type is kept.
		if (connectedSPType == SP_TYPE_BMC_UNKNOWN || connectedSPType == SP_TYPE_BMC_UNKNOWN) {
			initConnectedSPType();
		}
		return connectedSPType;
	}

	public IPMICommProvider getProvider() {
		return provider;
	}

	protected void initVPD() {
	}
	/**
	 * Synchronized so that concurrent callers of the channel getters do not build the channel list
	 * twice; the UUID is read again on each call until one read succeeds.
	 */
	public synchronized void init() throws SPException {
		if (!bUUIDInitialized) {
			initUUID();
		}
		// bit 0x400 of the first connection stack entry marks an RS-485 connection
		if ((provider.getConnectionStack()[0] & 0x400) == 0) {
			ASMLog.verbose.println("LIB - IPMI.COMM -- IPMICommSession.init()  found a non-rs485 connection.....so calling findLanChannelNumbers()");
			findLanChannelNumbers();
		}
		else {
			// The default is set only once, and an existing list is kept.
			if (lanChannelNumbers == null) {
				ASMLog.verbose.println("LIB - IPMI.COMM -- IPMICommSession.init()  found an rs485 connection.....faking channel number 1");
				lanChannelNumbers=new byte[1];
				lanChannelNumbers[0]=(byte)1;
			}
		}
	}

	protected void initMachineTypeModel() throws SPException {
		IPMIChassisVPDProvider prov = new IPMIChassisVPDProvider(this);
		ChassisVPD vpd = prov.getChassisVPD();
		// The model string is split after its fourth character, so "12345678" gives type "1234"
		// and model "5678"; a string shorter than four characters makes substring throw.
		model = new MachineTypeModel(vpd.machineModel().substring(0,4), vpd.machineModel().substring(4));	
	}	

	public MachineTypeModel getMachineTypeModel() throws SPException {
		if (null == model) {
			initMachineTypeModel();
		}
		return model;
	}


	public String getMachineType() throws SPException {
		return getMachineTypeModel().getType();
	}
	
	/**
	 * A failed read is only logged; bUUIDInitialized stays false, so init tries again.
	 */
	protected void initUUID() {
		try {
			UUIDProviderInterface uuidProvider = new UUIDProvider(this);
			uuid = uuidProvider.rUUID();
			bUUIDInitialized = true;
		} catch (SPException spx) {
			ASMLog.warning.println("LIB - IPMI.COMM -- IPMICommSession.initUUID() failed to read UUID");
		}
	}

	public GetDeviceIDResponse getDeviceIDInfo() throws SPException {
		if (deviceIDResp == null) {
			initSysInfo();
		}
		return deviceIDResp;
	}

	protected void initBladeDescriptor() throws SPException {
		// Needs the manufacturer ID, so Get Device ID is sent first if it has not yet succeeded.
		BCGetBladeDescriptorRequest req = new BCGetBladeDescriptorRequest(getDeviceIDInfo().getManufacturerID());
		IPMIResponse tResp = getProvider().sendRequest(req);
		bladeDescripResp = BCGetBladeDescriptorResponse.getInstance(tResp);
	}

	public BCGetBladeDescriptorResponse getBladeDescriptor() throws SPException {
		if (bladeDescripResp == null) {
			initBladeDescriptor();
		}
		return bladeDescripResp;
	}

	public byte getIPMIVersion() throws SPException {
		return version;
	}

	public byte getCurrentLoginPermissions() throws SPException {
		// Returns a fixed value without querying the BMC.
		return 3;
	}

	/**
	 * Non-blade sessions get a default IPMICapabilities with nothing set here.
	 */
	protected void initCapabilities() throws SPException {
		final String logPrefix = "LIB - COMM -- IPMICommSession.initCapabilities(): ";
		Capabilities tempCapBits = new IPMICapabilities();
		if (getConnectedSPType() == SP_TYPE_BMC_BLADE) {
			if (ASMLog.getVerboseEnabled()) {
				ASMLog.verbose.println(logPrefix + "for blade");
			}
			GetDeviceIDResponse tempDevIDResp = getDeviceIDInfo();
			// For this manufacturer and product pair, both capabilities are set directly without
			// reading the blade descriptor; otherwise descriptor bits 2 and 0 decide them.
			if (tempDevIDResp.getManufacturerID() == 0x02 && (tempDevIDResp.getProductID() == 9 || tempDevIDResp.getProductID() == 0X0a)) {
				tempCapBits.setCapability((short) 197);
				tempCapBits.setCapability((short) 196);
			}
			else {
				// When getConnectedSPType reported a blade, it has already cached the descriptor,
				// so this normally reuses it.
				if (bladeDescripResp == null) {
					initBladeDescriptor();
				}
				if (bladeDescripResp.hasCapability(2)) {
					tempCapBits.setCapability((short) 197);
				}
				if (bladeDescripResp.hasCapability(0)) {
					tempCapBits.setCapability((short) 196);
				}
			}
			// Set for every blade, whichever branch ran.
			tempCapBits.setCapability((short) 198);
		}
		// Assigned last, so an exception above leaves capBits null and the next caller retries.
		capBits = tempCapBits;

	}

	public MgmtHwCapabilities getCapabilities() {
		if (null == capBits) {
			try {
				initCapabilities();
			} catch (SPException spx) {
				// On failure a fresh default set is returned and is not cached.
				return new IPMICapabilities();
			}
		}
		return capBits;
	}

	public boolean hasCapability(short index) throws SPException {
		if (capBits == null) {
			try {
				initCapabilities();
			} catch (SPException spx) {
				return new IPMICapabilities().getCapability(index);
			}
		}
		return capBits.getCapability(index);
	}
	/**
	 * index is one-based: with channels {1, 2}, index 2 returns 2, while index 0 or 3 returns -1,
	 * as does a session with no list.
	 */
	public byte getLanChannelNumber(int index) throws SPException {
		init();
		if (lanChannelNumbers == null) {
			ASMLog.verbose.println("LIB - IPMI.COMM -- IPMICommSession.getLanChannelNumber() lanChannelNumbers == null");
			return (byte) -1;
		}
		else if (index <= 0 || index > lanChannelNumbers.length) {
			return (byte) -1;
		}
		return getLanChannelNumbers()[index - 1];
	}

	/**
	 * Returns a copy, so callers cannot change the cached list; returns null when no channel was
	 * found.
	 */
	public byte[] getLanChannelNumbers() throws SPException {
		init();
		byte[] channels = null;
		if (lanChannelNumbers != null) {
			channels = new byte[lanChannelNumbers.length];
			System.arraycopy(lanChannelNumbers, 0, channels, 0, lanChannelNumbers.length);
		}
		return channels;
	}

	/**
	 * Runs only while the list is null; a search that finds no channel leaves it null, so each
	 * init repeats it.
	 */
	protected synchronized void findLanChannelNumbers() throws SPException {
		if (lanChannelNumbers == null) {
			GetChannelInfoRequest[] requests = new GetChannelInfoRequest[NUM_CHANNELS_IPMIv1_5];
			SPException[] exceptions = new SPException[requests.length];
			Vector v = new Vector();
			/*
			 *  Start by gathering up requests for the different channel numbers
			 *                                          */
			int i;
			for (i = 0; i < requests.length; i ++) {
				requests[i] = new GetChannelInfoRequest((byte) i);
			}
			// Sent as one batch; exceptions[i] receives the failure of request i, and a non-null
			// entry makes the loop skip that channel.
			IPMIResponse genResponses[] = getProvider().sendRequest(requests, exceptions);
			/*
			 *  Add to list of LAN channel numbers if:
			 *   * the channel protocol is IPMB and
			 *   * the medium type is LAN and
			 *   * channel access is enabled
			 *                                          */
			for (i = 0; i < genResponses.length; i ++) {
				if (exceptions[i] == null) {
					GetChannelInfoResponse response;
					try {
						// A response that cannot be parsed is skipped rather than ending the
						// search.
						response = GetChannelInfoResponse.getInstance(genResponses[i]);
					} catch (Exception x) {
						continue;
					}
					// Access is checked by the loop index, the channel number that was requested;
					// an SPException from that check ends the whole search with the list still
					// null.
					if (response.isProtocolIPMB() && response.isMediumTypeLAN() && isChannelAccessEnabled((byte) i)) {
						v.add(new Byte(response.getChannelNumber()));
					}
				}
			}
			// The Vector is copied into a byte array in the order the channels were found.
			if (v.size() > 0) {
				Enumeration numbers = v.elements();
				lanChannelNumbers = new byte[v.size()];
				for (i = 0; i < v.size(); i ++) {
					lanChannelNumbers[i] = ((Byte) numbers.nextElement()).byteValue();
				}
			}
			else {
				ASMLog.warning.println("LIB - IPMI.COMM -- IPMICommSession.findLanChannelNumbers() didn't find any LAN channels");
			}
		}
	}
	/**
	 * Sends Get Channel Access twice, volatile then non-volatile, and turns each reply's
	 * command-specific completion code into an exception first; only the non-volatile reply
	 * decides the result, which is true when access is always available or shared.
	 */
	protected boolean isChannelAccessEnabled(byte channel) throws SPException {
		/* first, get volatile access data */
		GetChannelAccessRequest request = new GetChannelAccessRequest(channel, false);
		IPMIResponse genericResp = getProvider().sendRequest(request);
		GetChannelAccessResponse response = GetChannelAccessResponse.getInstance(genericResp);
		response.cmdSpecificCompletionCodeToException();
		/* next, get non-volatile access data */
		request = new GetChannelAccessRequest(channel, true);
		genericResp = getProvider().sendRequest(request);
		response = GetChannelAccessResponse.getInstance(genericResp);
		response.cmdSpecificCompletionCodeToException();
		return response.isAccessAlwaysAvailable() || response.isAccessShared();
	}
	public synchronized VPDProviderInterface getVPD() {

		return null;
	}

	/**
	 * Created on the first call and reused afterwards.
	 */
	public SDRProvider getSDRProvider() throws SPException {
		if (sdrProv == null)
			sdrProv= new SDRProvider(this);
		return sdrProv;
	}

}
