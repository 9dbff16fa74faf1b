package com.ibm.sysmgt.lib.bladecenter;

import com.ibm.sysmgt.lib.exception.SPException;

import java.util.Map;
import java.util.Set;

/**
 * The Interface SwitchModulePropertiesInterface.
 */
public interface SwitchModulePropertiesInterface {
	/** The Constant FILE_DEF_EXTENSION. */
	public static final String FILE_DEF_EXTENSION = ".SMDEF";

	/** The Constant SYS_OBJ_ID_KEY. */
	//defining properties keys
	public static final String SYS_OBJ_ID_KEY = "sys_object_id";

	/** The Constant MANUFACTURER_KEY. */
	public static final String MANUFACTURER_KEY = "manufacturer";

	/** The Constant SWITCH_NAME_KEY. */
	public static final String SWITCH_NAME_KEY = "switch_name";

	/** The Constant SWITCH_TYPE_KEY. */
	public static final String SWITCH_TYPE_KEY = "type_code";

	/** The Constant MFGID_KEY. */
	public static final String MFGID_KEY = "mfg_id";

	/** The Constant VPDID_KEY. */
	public static final String VPDID_KEY = "vpd_id";

	/** The Constant POSID_KEY. */
	public static final String POSID_KEY = "pos_id";

	/** The Constant UNIQUE_NAME_KEY. */
	public static final String UNIQUE_NAME_KEY = "unique_name";

	/** The Constant MGMT_APP_KEY. */
	public static final String MGMT_APP_KEY = "mgmt_app";

	/** The Constant MGMT_APP_TYPE_KEY_EXT. */
	//management app extended keys
	public static final String MGMT_APP_TYPE_KEY_EXT = "type";

	/** The Constant MGMT_APP_PORT_KEY_EXT. */
	public static final String MGMT_APP_PORT_KEY_EXT = "port";

	/** The Constant MGMT_APP_USERID_KEY_EXT. */
	public static final String MGMT_APP_USERID_KEY_EXT = "userid";

	/** The Constant MGMT_APP_PASSWORD_KEY_EXT. */
	public static final String MGMT_APP_PASSWORD_KEY_EXT = "password";

	/** The Constant MGMT_APP_TASK_ID_KEY_EXT. */
	public static final String MGMT_APP_TASK_ID_KEY_EXT = "task_id";

	/** The Constant MGMT_APP_SUBTASK_ID_KEY_EXT. */
	public static final String MGMT_APP_SUBTASK_ID_KEY_EXT = "subtask_id";

	/** The Constant MGMT_APP_TASK_INTERFACE_KEY_EXT. */
	public static final String MGMT_APP_TASK_INTERFACE_KEY_EXT =
			"task_interface";

	/** The Constant MGMT_APP_TYPE_CLASSPATH_EXT. */
	public static final String MGMT_APP_TYPE_CLASSPATH_EXT = "classpath";

	/** The Constant VPD_FIRMWARE_CODE_LEVEL_1. */
	public static final String VPD_FIRMWARE_CODE_LEVEL_1 =
			"vpd_firmware_code_level_1";

	/** The Constant VPD_FIRMWARE_CODE_LEVEL_2. */
	public static final String VPD_FIRMWARE_CODE_LEVEL_2 =
			"vpd_firmware_code_level_2";

	/** The Constant VPD_FIRMWARE_CODE_LEVEL_3. */
	public static final String VPD_FIRMWARE_CODE_LEVEL_3 =
			"vpd_firmware_code_level_3";

	/** The Constant VPD_FIRMWARE_CODE_LEVEL_4. */
	public static final String VPD_FIRMWARE_CODE_LEVEL_4 =
			"vpd_firmware_code_level_4";

	/** The Constant VPD_FIRMWARE_CODE_LEVEL_5. */
	public static final String VPD_FIRMWARE_CODE_LEVEL_5 =
			"vpd_firmware_code_level_5";

	/** The Constant VPD_FIRMWARE_CODE_LEVEL_6. */
	public static final String VPD_FIRMWARE_CODE_LEVEL_6 =
			"vpd_firmware_code_level_6";

	//capabilities
	/** The Constant CONTROL_POWER_KEY. */
	public static final String CONTROL_POWER_KEY = "control_power";

	/** The Constant CONTROL_REBOOT_KEY. */
	public static final String CONTROL_REBOOT_KEY = "control_reboot";

	/** The Constant CONTROL_REBOOT_EXT_DIAGS_KEY. */
	public static final String CONTROL_REBOOT_EXT_DIAGS_KEY =
			"control_reboot_ext_diags";

	/** The Constant CONTROL_REBOOT_FULL_DIAGS_KEY. */
	public static final String CONTROL_REBOOT_FULL_DIAGS_KEY =
			"control_reboot_full_diags";

	/** The Constant CONTROL_RESET_CONFIG_KEY. */
	public static final String CONTROL_RESET_CONFIG_KEY =
			"control_reset_config";

	/** The Constant CONTROL_ENABLE_MEM_DIAGS_KEY. */
	public static final String CONTROL_ENABLE_MEM_DIAGS_KEY =
			"control_enable_mem_diags";

	/** The Constant CONTROL_ENABLE_MM_ONLY_KEY. */
	public static final String CONTROL_ENABLE_MM_ONLY_KEY =
			"control_enable_mm_only";

	/** The Constant CONTROL_ENABLE_EXT_PORTS_KEY. */
	public static final String CONTROL_ENABLE_EXT_PORTS_KEY =
			"control_enable_ext_ports";

	/** The Constant DIAGS_POST_RESULTS_KEY. */
	public static final String DIAGS_POST_RESULTS_KEY = "diags_Post_results";

	/** The Constant DIAGS_PING_KEY. */
	public static final String DIAGS_PING_KEY = "diags_ping";

	/** The Constant CONTROL_IP_RESET_CONFIG_KEY. */
	public static final String CONTROL_IP_RESET_CONFIG_KEY =
			"control_ip_reset_Config";

	/** The Constant CONFIG_STATIC_IP_KEY. */
	public static final String CONFIG_STATIC_IP_KEY = "config_static_ip";

	/** The Constant CONFIG_DHCP_STATE_KEY. */
	public static final String CONFIG_DHCP_STATE_KEY = "config_dhcp_state";

	/** The Constant WIZARD_INTERFACE_KEY. */
	//compatibility interface keys
	public static final String WIZARD_INTERFACE_KEY = "wizard_interface";

	/** The Constant HARDWARE_INTERFACE_KEY. */
	public static final String HARDWARE_INTERFACE_KEY = "hardware_interface";

	/** The Constant CLASSPATH_KEY. */
	public static final String CLASSPATH_KEY = "classpath";

	/** The Constant NO_ADV_CONFIG_SUPPORT. */
	public static final String NO_ADV_CONFIG_SUPPORT = "no_adv_config_support";

	/** The Constant MGMT_WEB. */
	//management application types
	public static final String MGMT_WEB = "WEB";

	/** The Constant MGMT_TELNET. */
	public static final String MGMT_TELNET = "TELNET";

	/** The Constant MGMT_TASK. */
	public static final String MGMT_TASK = "TASK";
	
	/**
	 * Gets the number of known switches.
	 * 
	 * @return the number of known switches
	 */
	public int getNumberOfKnownSwitches();

	/**
	 * Gets the all sys object i ds.
	 * 
	 * @return the all sys object i ds
	 */
	public Set getAllSysObjectIDs();

	/**
	 * Gets the sys object i ds of type.
	 * 
	 * @param switchType
	 *            the switch type
	 * 
	 * @return the sys object i ds of type
	 */
	public Set getSysObjectIDsOfType(byte switchType);

	/**
	 * Gets the sys object id.
	 * 
	 * @param switchType
	 *            the switch type
	 * @param index
	 *            the index
	 * 
	 * @return the sys object id
	 */
	public String getSysObjectID(int switchType, int index);

	/**
	 * Gets the hardware interface instance.
	 * 
	 * @param sysObjID
	 *            the sys obj id
	 * 
	 * @return the hardware interface instance
	 */
	public Object getHardwareInterfaceInstance(String sysObjID);

	/**
	 * Gets the wizard interface instance.
	 * 
	 * @param sysObjID
	 *            the sys obj id
	 * 
	 * @return the wizard interface instance
	 */
	public Object getWizardInterfaceInstance(String sysObjID);

	/**
	 * Gets the manufacturer.
	 * 
	 * @param sysObjID
	 *            the sys obj id
	 * 
	 * @return the manufacturer
	 */
	public String getManufacturer(String sysObjID);

	/**
	 * Gets the switch name.
	 * 
	 * @param sysObjID
	 *            the sys obj id
	 * 
	 * @return the switch name
	 */
	public String getSwitchName(String sysObjID);

	/**
	 * Gets the switch type.
	 * 
	 * @param sysObjID
	 *            the sys obj id
	 * 
	 * @return the switch type
	 */
	public byte getSwitchType(String sysObjID);

	/**
	 * Gets the mfg id.
	 * 
	 * @param sysObjID
	 *            the sys obj id
	 * 
	 * @return the mfg id
	 */
	public String getMfgID(String sysObjID);

	/**
	 * Gets the vPD id.
	 * 
	 * @param sysObjID
	 *            the sys obj id
	 * 
	 * @return the vPD id
	 */
	public String getVPDID(String sysObjID);

	/**
	 * Gets the POS id.
	 * 
	 * @param sysObjID
	 *            the sys obj id
	 * 
	 * @return the POS id
	 */
	public String getPOSID(String sysObjID);

	/**
	 * Gets the unique name.
	 * 
	 * @param sysObjID
	 *            the sys obj id
	 * 
	 * @return the unique name
	 */
	public String getUniqueName(String sysObjID);

	/**
	 * Checks for firmware code level.
	 * 
	 * @param sysObjID
	 *            the sys obj id
	 * @param codeLevel
	 *            the code level
	 * 
	 * @return true, if successful
	 * 
	 * @throws SPException
	 *             the SP exception
	 */
	public boolean hasFirmwareCodeLevel(String sysObjID, int codeLevel)
			throws SPException;

	//capabilities
	/**
	 * Can control power.
	 * 
	 * @param sysObjID
	 *            the sys obj id
	 * 
	 * @return true, if successful
	 */
	public boolean canControlPower(String sysObjID);

	/**
	 * Can control reboot.
	 * 
	 * @param sysObjID
	 *            the sys obj id
	 * 
	 * @return true, if successful
	 */
	public boolean canControlReboot(String sysObjID);

	/**
	 * Can control reboot ext diags.
	 * 
	 * @param sysObjID
	 *            the sys obj id
	 * 
	 * @return true, if successful
	 */
	public boolean canControlRebootExtDiags(String sysObjID);

	/**
	 * Can control reboot full diags.
	 * 
	 * @param sysObjID
	 *            the sys obj id
	 * 
	 * @return true, if successful
	 */
	public boolean canControlRebootFullDiags(String sysObjID);

	/**
	 * Can control reset config.
	 * 
	 * @param sysObjID
	 *            the sys obj id
	 * 
	 * @return true, if successful
	 */
	public boolean canControlResetConfig(String sysObjID);

	/**
	 * Can control enable mem diags.
	 * 
	 * @param sysObjID
	 *            the sys obj id
	 * 
	 * @return true, if successful
	 */
	public boolean canControlEnableMemDiags(String sysObjID);

	/**
	 * Can control enable mm only.
	 * 
	 * @param sysObjID
	 *            the sys obj id
	 * 
	 * @return true, if successful
	 */
	public boolean canControlEnableMMOnly(String sysObjID);

	/**
	 * Can control enable ext ports.
	 * 
	 * @param sysObjID
	 *            the sys obj id
	 * 
	 * @return true, if successful
	 */
	public boolean canControlEnableExtPorts(String sysObjID);

	/**
	 * Can control ip reset config.
	 * 
	 * @param sysObjID
	 *            the sys obj id
	 * 
	 * @return true, if successful
	 */
	public boolean canControlIPResetConfig(String sysObjID);

	/**
	 * Can diags post results.
	 * 
	 * @param sysObjID
	 *            the sys obj id
	 * 
	 * @return true, if successful
	 */
	public boolean canDiagsPostResults(String sysObjID);

	/**
	 * Can diags ping.
	 * 
	 * @param sysObjID
	 *            the sys obj id
	 * 
	 * @return true, if successful
	 */
	public boolean canDiagsPing(String sysObjID);

	/**
	 * Can config static ip.
	 * 
	 * @param sysObjID
	 *            the sys obj id
	 * 
	 * @return true, if successful
	 */
	public boolean canConfigStaticIP(String sysObjID);

	/**
	 * Can config dhcp state.
	 * 
	 * @param sysObjID
	 *            the sys obj id
	 * 
	 * @return true, if successful
	 */
	public boolean canConfigDHCPState(String sysObjID);

	/**
	 * Can adv config.
	 * 
	 * @param sysObjID
	 *            the sys obj id
	 * 
	 * @return true, if successful
	 */
	public boolean canAdvConfig(String sysObjID);

	/**
	 * Gets the mgmt apps.
	 * 
	 * @param sysObjID
	 *            the sys obj id
	 * 
	 * @return the mgmt apps
	 */
	public Set getMgmtApps(String sysObjID);

	/**
	 * Gets the switch map.
	 * 
	 * @param sysObjID
	 *            the sys obj id
	 * 
	 * @return the switch map
	 */
	public Map getSwitchMap(String sysObjID);
}
