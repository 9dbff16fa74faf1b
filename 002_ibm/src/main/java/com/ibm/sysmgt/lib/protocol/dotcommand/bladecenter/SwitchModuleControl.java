package com.ibm.sysmgt.lib.protocol.dotcommand.bladecenter;

import com.ibm.sysmgt.lib.bladecenter.BladeCenterFactory;
import com.ibm.sysmgt.lib.bladecenter.BladeCenterVPDProviderInterface;
import com.ibm.sysmgt.lib.bladecenter.SimpleSwitchModuleMgmtInterface;
import com.ibm.sysmgt.lib.bladecenter.SwitchModuleCapabilities;
import com.ibm.sysmgt.lib.bladecenter.SwitchModuleControlInterface;
import com.ibm.sysmgt.lib.bladecenter.SwitchModuleMgmtInterface;
import com.ibm.sysmgt.lib.bladecenter.SwitchModulePropertiesInterface;
import com.ibm.sysmgt.lib.exception.CmdFailedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.system.vpd.ModuleVPD;
import com.ibm.util.debug.ASMLog;

/**
	Bladecenter Switch Module Control Provider.
*/
public class SwitchModuleControl implements SwitchModuleControlInterface {

	/** dc comm session */
	protected DCCommSession session = null;	//dc comm session

	/** bladecenter factory*/
	protected BladeCenterFactory factory = null; //bladecenter factory

	/** cached switch module vital product data */
	protected ModuleVPD[] moduleVPD = null; //cached switch module vital product data

	/**
	 * VPD IDs separate Ethernet from Fibre Channel modules. POS IDs repeat across the two
	 * families, since 0 and 1 are used by both, so a module type always needs both values.
	 */
	public static final int SM_VPDID_ETH = 0x0130;
	public static final int SM_VPDID_FC = 0x0135;

	/**POS ID for DLink Ethernet Switch Module*/
    public static final int SM_POSID_DLINK_ETH = 0;
	/**POS ID for Nortel Ethernet Switch Module*/
    public static final int SM_POSID_NORTEL_ETH = 1;
	/**POS ID for QLogic Fibre Channel Switch Module*/
    public static final int SM_POSID_QLOGIC_FC = 0;
	/**POS ID for Optical Passthrough Module*/
    public static final int SM_POSID_OPM_FC = 1;

	/**Switch type for DLink Ethernet Switch Module*/
    public static final int SM_DLINK_ETH = 1;
	/**Switch type for Nortel Ethernet Switch Module*/
    public static final int SM_NORTEL_ETH = 2;
	/**Switch type for QLogic Fibre Channel Switch Module*/
    public static final int SM_QLOGIC_FC = 3;
	/**Switch type for Optical Passthrough Module*/
    public static final int SM_OPM_FC = 4;

	/**
	 * Constructs an instance of switch module control provider.
	 *
	 * @param _factory the bladecenter factory
	 * @param _session the dc comm session
	 */
	public SwitchModuleControl(BladeCenterFactory _factory, DCCommSession _session) {
		factory = _factory;
		session = _session;
	}

	/**
	 * Constructs a switch module control provider connected
	 * to a MM through an instance of DCCommSession.
	 *
	 * @param _session the dc comm session
	 */
	public SwitchModuleControl(DCCommSession _session) {
		// If the factory cannot be found, the error is logged and factory stays null. The
		// VPD-based methods then throw CmdFailedException, while the plain control commands still
		// work through the session.
		try {
			factory = BladeCenterFactory.getFactoryForCommProvider(_session.getCommProvider());
		} catch (SPException spe) {

			ASMLog.error.println("SwitchModuleControl() " + spe);
			factory = null;
		}
		session = _session;
	}

	/**
	 * Gets whether the switch module is powered on.
	 *
	 * @param index switch module slot index
	 * @return true if switch module is powered on, false if not
	 * @throws SPException
	 */
	public boolean getSwitchPoweredOn(int index)  throws SPException {

		// A query (format with false) carrying the slot index as a single byte; the (byte) cast
		// keeps only the low 8 bits of index.
		byte cmd[] = CommandFormatter.format(false, Commands.SM_CONTROL_POWER, new byte[] {(byte)index});
		cmd = session.getBase().sendCommand(cmd);
		// The boolean is read from the reply only when it passes validate; otherwise validate
		// throws.
		if (CommandFormatter.validate(cmd)) {
			return CommandFormatter.getBooleanDataFromSLIM(cmd);
		}
		ASMLog.error.println("SwitchModuleControl.getSwitchPoweredOn() Unreachable statement reached. ");
		throw new CmdFailedException("Unreachable statement reached.");
	}

	/**
	 * Sets the power on status for a switch module.
	 *
	 * @param index switch module slot index
	 * @param bOn true if the switch module should be powered on, false if not
	 * @return true if successful, false if failed
	 * @throws SPException
	 */
	public boolean setSwitchPoweredOn(int index, boolean bOn)  throws SPException {

		// Setters build their request with BladeCenterCommandFormatter, passing the slot index and
		// the new flag, and report only the validate result.
		byte cmd[] = BladeCenterCommandFormatter.format(Commands.SM_CONTROL_POWER, index, bOn);
		cmd = session.getBase().sendCommand(cmd);
		return CommandFormatter.validate(cmd);
	}

	/**
	 * Gets whether the external ports of the switch module are enabled.
	 *
	 * @param index switch module slot index
	 * @return true if ports enabled, false if ports disabled.
	 * @throws SPException
	 */
	public boolean getExternalPortsEnabled(int index) throws SPException {

		byte cmd[] = CommandFormatter.format(false, Commands.SM_CONTROL_ENABLE_EXT_PORTS, new byte[] {(byte)index});
		cmd = session.getBase().sendCommand(cmd);
		if (CommandFormatter.validate(cmd)) {
			return CommandFormatter.getBooleanDataFromSLIM(cmd);
		}
		ASMLog.error.println("SwitchModuleControl.getExternalPortsEnabled() Unreachable statement reached. ");
		throw new CmdFailedException("Unreachable statement reached.");
	}

	/**
	 * Sets whether the external ports of the switch module should be enabled.
	 *
	 * @param index switch module slot index
	 * @param bEnabled true if the ports should be enabled, false if not
	 * @return true if successful, false if not
	 * @throws SPException
	 */
	public boolean setExternalPortsEnabled(int index, boolean bEnabled) throws SPException {

		byte cmd[] = BladeCenterCommandFormatter.format(Commands.SM_CONTROL_ENABLE_EXT_PORTS, index, bEnabled);
		cmd = session.getBase().sendCommand(cmd);
		return CommandFormatter.validate(cmd);
	}

	/**
	 * Gets whether a switch module is enabled for memory diagnostics.
	 *
	 * @param index switch module slot index
	 * @return true if enabled, false if disabled
	 * @throws SPException
	 */
	public boolean getMemoryDiagnosticsEnabled(int index) throws SPException {

		byte cmd[] = CommandFormatter.format(false, Commands.SM_CONTROL_ENABLE_MEM_DIAGS, new byte[] {(byte)index});
		cmd = session.getBase().sendCommand(cmd);
		if (CommandFormatter.validate(cmd)) {
			return CommandFormatter.getBooleanDataFromSLIM(cmd);
		}
		ASMLog.error.println("SwitchModuleControl.getMemoryDaignosticsEnabled() Unreachable statement reached. ");
		throw new CmdFailedException("Unreachable statement reached.");
	}

	/**
	 * Sets whether the memory diagnostics should be enabled for switch module.
	 *
	 * @param index switch module slot index
	 * @param bEnabled true if the diagnostics should be enabled, false if not.
	 * @return true if successful, false if not.
	 * @throws SPException
	 */
	public boolean setMemoryDiagnosticsEnabled(int index, boolean bEnabled) throws SPException {

		byte cmd[] = BladeCenterCommandFormatter.format(Commands.SM_CONTROL_ENABLE_MEM_DIAGS, index, bEnabled);
		cmd = session.getBase().sendCommand(cmd);
		return CommandFormatter.validate(cmd);
	}

	/**
	 * Resets the configuration of the switch module to its default.
	 *
	 * @param index switch module slot index
	 * @return true if successful, false if not
	 * @throws SPException
	 */
	public boolean resetSwitchToDefaultConfiguration(int index) throws SPException {

		// Sent with true in the first format argument, unlike the getters, which pass false.
		byte cmd[] = CommandFormatter.format(true, Commands.SM_CONTROL_RESET_CONFIG, new byte[] {(byte)index});
		cmd = session.getBase().sendCommand(cmd);
		return CommandFormatter.validate(cmd);
	}

	/**
	 * Reboots the specified switch module.
	 *
	 * @param index switch module slot index
	 * @return true if successful, false if not
	 * @throws SPException
	 */
	public boolean rebootSwitchModule(int index) throws SPException {

		// Same request shape as the configuration reset, differing only in the command code.
		byte cmd[] = CommandFormatter.format(true, Commands.SM_CONTROL_REBOOT, new byte[] {(byte)index});
		cmd = session.getBase().sendCommand(cmd);
		return CommandFormatter.validate(cmd);
	}

	/**
	 * Gets whether the configuration of the switch module can only be accessed from the management module connection for configuration purposes.
	 * This is independent of management connection for statistics and other purposes.
	 *
	 * @param index switch module slot index
	 * @return true if the management module is the configuration source, false if not (i.e. external ports are enabled.)
	 * @throws SPException
	 */
	public boolean getConfigurationOpenOnOtherPorts(int index) throws SPException {

		byte cmd[] = CommandFormatter.format(false, Commands.SM_CONTROL_ENABLE_MM_ONLY, new byte[] {(byte)index});
		cmd = session.getBase().sendCommand(cmd);
		if (CommandFormatter.validate(cmd)) {
			return CommandFormatter.getBooleanDataFromSLIM(cmd);
		}
		ASMLog.error.println("SwitchModuleControl.getSwitchPoweredOn() Unreachable statement reached. ");
		throw new CmdFailedException("Unreachable statement reached.");
	}

	/**
	 * Sets whether the configuration of the switch module can only be accessed from the management module connection for configuration purposes.
	 * This is independent of management connection for statistics and other purposes.
	 *
	 * @param index switch module slot index
	 * @param bEnabled the new setting
	 * @return true if successful, false if not
	 * @throws SPException
	 */
	public boolean setConfigurationOpenOnOtherPorts(int index, boolean bEnabled) throws SPException {

		byte cmd[] = BladeCenterCommandFormatter.format(Commands.SM_CONTROL_ENABLE_MM_ONLY, index, bEnabled);
		cmd = session.getBase().sendCommand(cmd);
		return CommandFormatter.validate(cmd);
	}

	/**
	 * Gets a set of capabilities for a switch module
	 *
	 * @param index switch module slot index
	 * @return the capabilities of the switch module.
	 * @throws SPException
	 */
	public SwitchModuleCapabilities getCapabilities(int index) throws SPException {
		// A new properties provider is created on each call; only the VPD is cached.
		SwitchModulePropertiesInterface SMProps = new SwitchModulePropertiesProvider();
		//Determine switch module type, making sure the vpd is cached
		if ((moduleVPD==null) || (moduleVPD[index-1]==null)) {
			cacheSMVPD(index);
		}
		// Unboxing assumes the fixed data holds Integer values under "vpdid" and "posid"; a
		// missing key or another type fails here with a runtime exception.
		int vpdID = ((java.lang.Integer)moduleVPD[index-1].getFixedData().get("vpdid")).intValue();
		int posID = ((java.lang.Integer)moduleVPD[index-1].getFixedData().get("posid")).intValue();
		String sysObjId = SMProps.getSysObjectID(vpdID, posID);
		// The properties provider signals an unrecognised module with the string "unknown",
		// compared without regard to case.
		if (sysObjId.equalsIgnoreCase("unknown")) {
			ASMLog.error.println("SwitchModuleControl.getCapabilities() found unknown"  + " Switch Module VPD" );
			throw new CmdFailedException("Found unknown Switch Module");
		}
		SwitchModuleCapabilities retval = new SwitchModuleCapabilities();
		// firmware code levels 1-6 map to capabilities 0-5
		if (SMProps.hasFirmwareCodeLevel(sysObjId, 1)) {
			retval.setCapability(0);
		}
		if (SMProps.hasFirmwareCodeLevel(sysObjId, 2)) {
			retval.setCapability(1);
		}
		if (SMProps.hasFirmwareCodeLevel(sysObjId, 3)) {
			retval.setCapability(2);
		}
		if (SMProps.hasFirmwareCodeLevel(sysObjId, 4)) {
			retval.setCapability(3);
		}
		if (SMProps.hasFirmwareCodeLevel(sysObjId, 5)) {
			retval.setCapability(4);
		}
		if (SMProps.hasFirmwareCodeLevel(sysObjId, 6)) {
			retval.setCapability(5);
		}
		if (SMProps.canControlPower(sysObjId)) {
			// Capability numbers 10 to 22 are fixed IDs in SwitchModuleCapabilities; 6 to 9 are
			// never set here.
			retval.setCapability(10);
		}
		if (SMProps.canControlReboot(sysObjId)) {
			retval.setCapability(11);
		}
		if (SMProps.canControlRebootExtDiags(sysObjId)) {
			retval.setCapability(12);
		}
		if (SMProps.canControlRebootFullDiags(sysObjId)) {
			retval.setCapability(13);
		}
		if (SMProps.canControlResetConfig(sysObjId)) {
			retval.setCapability(14);
		}
		if (SMProps.canControlEnableMemDiags(sysObjId)) {
			retval.setCapability(15);
		}
		if (SMProps.canControlEnableMMOnly(sysObjId)) {
			retval.setCapability(16);
		}
		if (SMProps.canControlEnableExtPorts(sysObjId)) {
			retval.setCapability(17);
		}
		if (SMProps.canDiagsPostResults(sysObjId)) {
			retval.setCapability(18);
		}
		if (SMProps.canDiagsPing(sysObjId)) {
			retval.setCapability(19);
		}
		if (SMProps.canControlIPResetConfig(sysObjId)) {
			retval.setCapability(20);
		}
		if (SMProps.canConfigStaticIP(sysObjId)) {
			retval.setCapability(21);
		}
		if (SMProps.canConfigDHCPState(sysObjId)) {
			retval.setCapability(22);
		}
		return retval;
	}

	/**
	 * Gets all of the management interfaces of a switch module.
	 *
	 * @param index switch module slot index
	 * @return something that extends the SwitchModuleMgmtInterface interface, or null
	 */
	public SwitchModuleMgmtInterface[] getManagementInterfaces(int index) throws SPException {
		// The result depends only on the cached VPD type. An unknown type ends in
		// CmdFailedException, never in a null return, though the optical passthrough case itself
		// returns null.
		int SMType = getSwitchType(index);
		switch (SMType) {
			case SM_DLINK_ETH:
				return getDLinkSMMgmtInterface();
			case SM_NORTEL_ETH:
				return getNortelSMMgmtInterface();
			case SM_QLOGIC_FC:
				return getQLogicSMMgmtInterface();
			case SM_OPM_FC:
				return getOPMMgmtInterface();
			default:
				ASMLog.error.println("SwitchModuleControl.getManagementInterfaces() found unknown"  + " Switch Module VPD" );
				throw new CmdFailedException("Found unknown Switch Module");
		}
	}

	/**
	 * Obtains the switch type based on the VPD ids
	 * @param index switch module slot index
	 * @return a number representing the switch module type.
	 */
	protected int getSwitchType(int index) throws SPException {
		// Uses the same lazy cache as getCapabilities, so once cached, VPD for a slot is never
		// refetched for the life of this object.
		if ((moduleVPD==null) || (moduleVPD[index-1]==null)) {
			cacheSMVPD(index);
		}
		int vpdID = ((java.lang.Integer)moduleVPD[index-1].getFixedData().get("vpdid")).intValue();
		int posID = ((java.lang.Integer)moduleVPD[index-1].getFixedData().get("posid")).intValue();
		// Every branch of the nested switches either returns or throws, so no case falls through
		// into the Fibre Channel branch.
		switch (vpdID) {
			case SM_VPDID_ETH:
				switch (posID) {
					case SM_POSID_DLINK_ETH:
						return SM_DLINK_ETH;
					case SM_POSID_NORTEL_ETH:
						return SM_NORTEL_ETH;
					default:
						ASMLog.error.println("SwitchModuleControl.getSwitchType() found unknown"  + " Switch Module POS ID: " + posID + "    (VPD ID=" + vpdID + ")" );
						throw new CmdFailedException("Found unknown Switch Module POS ID: " + posID);
				}
			case SM_VPDID_FC:
				switch (posID) {
					case SM_POSID_OPM_FC:
						return SM_OPM_FC;
					case SM_POSID_QLOGIC_FC:
						return SM_QLOGIC_FC;
					default:
						ASMLog.error.println("SwitchModuleControl.getSwitchType() found unknown"  + " Switch Module POS ID: " + posID + "    (VPD ID=" + vpdID + ")" );
						throw new CmdFailedException("Found unknown Switch Module POS ID: " + posID);
				}
			default:
				ASMLog.error.println("SwitchModuleControl.getSwitchType() found unknown"  + " Switch Module VPD ID: " + vpdID );
				throw new CmdFailedException("Found unknown Switch Module VPD ID: " + vpdID);
		}
	}

	/**
	 * Gets the manufacturer unique ID of the switch module.
	 *
	 * @param index switch module slot index
	 * @return String representing the manufacturer id
	 */
	protected String getSwitchMfgId(int index) throws SPException {
		if (factory==null) {
			throw new CmdFailedException("Deprecated constructor used, invalidating this function getSwitchMfgId()");
		}
		// A four-slot cache is created lazily and shared with cacheSMVPD and the type lookups.
		if (moduleVPD==null) {
			moduleVPD = new ModuleVPD[4];
		}
		if (moduleVPD[index-1] == null) {
			BladeCenterVPDProviderInterface vpdProvider = factory.getBladeCenterVPDProvider();

			moduleVPD[index-1] = vpdProvider.getSwitchModuleVPD(index);
		}
		// This cast assumes "manufacturer id" holds a String; if the key is missing, the result is
		// null.
		return (String)moduleVPD[index-1].getFixedData().get("manufacturer id");
	}

	/**
	 * Assigns the VPD type array, if necessary, then retrieves the VPD data.
	 *
	 * @param index switch module slot index
	 */
	protected void cacheSMVPD(int index) throws SPException {
		if (factory==null) {
			throw new CmdFailedException("Deprecated constructor used, invalidating this function cacheSMVPD()");
		}
		if (moduleVPD == null) {
			// Same four-slot cache as getSwitchMfgId; an index outside 1 to 4 fails with an array
			// index exception.
			moduleVPD = new ModuleVPD[4];
		}
		if (moduleVPD[index-1] == null) {
			BladeCenterVPDProviderInterface vpdProvider = factory.getBladeCenterVPDProvider();
			moduleVPD[index-1] = vpdProvider.getSwitchModuleVPD(index);
		}
	}

	/**
	 * Gets all of the management interfaces for DLink switch module types
	 */
	protected SwitchModuleMgmtInterface[] getDLinkSMMgmtInterface() {
		SwitchModuleMgmtInterface[] smInterfaces = new SwitchModuleMgmtInterface[2];
		// telnet on port 23, web on port 80
		smInterfaces[0] = new SimpleSwitchModuleMgmtInterface(1, 0x0017);
		// 0x0050 is port 80.
		smInterfaces[1] = new SimpleSwitchModuleMgmtInterface(2, 0x0050);
		return smInterfaces;
	}

	/**
	 * Gets all of the management interfaces for QLogic switch module types
	 */
	protected SwitchModuleMgmtInterface[] getQLogicSMMgmtInterface() {
		SwitchModuleMgmtInterface[] smInterfaces = new SwitchModuleMgmtInterface[1];
		// Only one interface, port 23 (0x0017), is reported for this type.
		smInterfaces[0] = new SimpleSwitchModuleMgmtInterface(1, 0x0017);
		return smInterfaces;
	}

	/**
	 * Gets all of the management interfaces for Nortel switch module types
	 */
	protected SwitchModuleMgmtInterface[] getNortelSMMgmtInterface() {

		SwitchModuleMgmtInterface[] smInterfaces = new SwitchModuleMgmtInterface[2];
		// Same two ports as the DLink type, 23 and 80.
		smInterfaces[0] = new SimpleSwitchModuleMgmtInterface(1, 0x0017);
		smInterfaces[1] = new SimpleSwitchModuleMgmtInterface(2, 0x0050);
		return smInterfaces;
	}

	/**
	 * Gets all of the management interfaces for Optical Passthrough switch module types
	 */
	protected SwitchModuleMgmtInterface[] getOPMMgmtInterface() {
		// Returns null rather than an empty array, so callers of getManagementInterfaces must
		// handle null for this module type.
		return null;
	}
}
