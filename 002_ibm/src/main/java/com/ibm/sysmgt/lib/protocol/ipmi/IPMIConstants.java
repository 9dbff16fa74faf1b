package com.ibm.sysmgt.lib.protocol.ipmi;

/**
 * Contains constant values used with the IPMI protocol.
 */
public class IPMIConstants {
	/** no authentication type */
	public static final byte	AUTH_TYPE_NONE				= 0x00;
	/** MD2 authentication type */
	public static final byte	AUTH_TYPE_MD2				= 0x01;
	/** MD5 authentication type */
	public static final byte	AUTH_TYPE_MD5				= 0x02;
	/** reserved authentication type */
	public static final byte	AUTH_TYPE_RESERVED			= 0x03;
	/** straight password/key authentication type */
	public static final byte	AUTH_TYPE_STRAIGHT			= 0x04;
	/** OEM proprietary authentication type */
	public static final byte	AUTH_TYPE_OEM				= 0x05;
	/** authentication enable mask for OEM proprietary */
	public static final byte	AUTH_TYPE_ENABLE_MASK_OEM	= 0x20;
	/** authentication enable mask for straigh password/key */
	public static final byte	AUTH_TYPE_ENABLE_MASK_STRAIGHT	= 0x10;
	/** authentication enable mask for reserved type 3 */
	public static final byte	AUTH_TYPE_ENABLE_MASK_RESERVED_3	= 0x08;
	/** authentication enable mask for reserved type 6 */
	public static final byte	AUTH_TYPE_ENABLE_MASK_RESERVED_6	= 0x40;
	/** authentication enable mask for reserved type 7 */
	public static final byte	AUTH_TYPE_ENABLE_MASK_RESERVED_7	= (byte) 0x80;
	/** authentication enable mask for MD5 */
	public static final byte	AUTH_TYPE_ENABLE_MASK_MD5	= 0x04;
	/** authentication enable mask for MD2 */
	public static final byte	AUTH_TYPE_ENABLE_MASK_MD2	= 0x02;
	/** authentication enable mask for none */
	public static final byte	AUTH_TYPE_ENABLE_MASK_NONE	= 0x01;
	/** callback privilege level */
	public static final byte	PRIV_LEVEL_CALLBACK			= 0x01;
	/** user privilege level */
	public static final byte	PRIV_LEVEL_USER				= 0x02;
	/** operator privilege level */
	public static final byte	PRIV_LEVEL_OPERATOR			= 0x03;
	/** Administrator privilege level */
	public static final byte	PRIV_LEVEL_ADMIN			= 0x04;
	/** OEM Proprietary privilege level */
	public static final byte	PRIV_LEVEL_OEM				= 0x05;
	/** No access privilege level */
	public static final byte	PRIV_LEVEL_NOACCESS			= 0x0F;
	/** reserved and unspecified privilege level */
	public static final byte	PRIV_LEVEL_RESERVED_00		= 0x00;
	/** bit mask for reserved privilege levels */
	public static final byte	PRIV_LEVEL_RESERVED_MASK	= (byte) 0xF0;
	/** software/routing ID for BMC */
	public static final byte	SWID_BYTE_BMC				= 0x20;
	/** software/routing ID for remote console */
	public static final byte	SWID_BYTE_REMOTE_CONSOLE	= (byte) 0x83;
	/** logical Unit Number for BMC */
	public static final byte	LUN_BMC				= 0x0;
	/** Logical Unit Number (OEM1) */
	public static final byte	LUN_OEM1			= 0x1;
	/** Logical Unit Number (SMS) */
	public static final byte	LUN_SMS				= 0x2;
	/** Logical Unit Number (OEM2) */
	public static final byte	LUN_OEM2			= 0x3;
	/** network function code for chassis request */
	public static final byte	NETFN_REQ_CHASSIS		= 0x0;
	/** network function code for chassis response */
	public static final byte	NETFN_RESP_CHASSIS		= 0x1;
	/** network function code for bridge request */
	public static final byte	NETFN_REQ_BRIDGE		= 0x2;
	/** network function code for bridge response */
	public static final byte	NETFN_RESP_BRIDGE		= 0x3;
	/** network function code for sensor/event request */
	public static final byte	NETFN_REQ_SENSOR		= 0x4;
	/** network function code for sensor/event response */
	public static final byte	NETFN_RESP_SENSOR		= 0x5;
	/** network function code for application request */
	public static final byte	NETFN_REQ_APPLICATION	= 0x6;
	/** network function code for application response */
	public static final byte	NETFN_RESP_APPLICATION	= 0x7;
	/** network function code for firmware request */
	public static final byte	NETFN_REQ_FW		= 0x8;
	/** network function code for firmware response */
	public static final byte	NETFN_RESP_FW		= 0x9;
	/** network function code for storage request */
	public static final byte	NETFN_REQ_STORAGE		= 0xa;
	/** network function code for storage response */
	public static final byte	NETFN_RESP_STORAGE		= 0xb;
	/** network function code for transport request */
	public static final byte	NETFN_REQ_TRANSPORT		= 0xc;
	/** network function code for transport response */
	public static final byte	NETFN_RESP_TRANSPORT	= 0xd;
	/** network function code for BC OEM request */
	public static final byte	NETFN_REQ_BC_OEM	= 0x2e;
	/** network function code for BC OEM response */
	public static final byte	NETFN_RESP_BC_OEM	= 0x2f;
	/** network function code for IBM OEM request */
	public static final byte	NETFN_REQ_IBM_OEM	= 0x38;
	/** network function code for IBM OEM response */
	public static final byte	NETFN_RESP_IBM_OEM	= 0x39;
	/** network function code for OSA OEM request */
	public static final byte	NETFN_REQ_OSA_OEM	= 0x3A;
	/** network function code for OSA OEM response */
	public static final byte	NETFN_RESP_OSA_OEM	= 0x3B;
	/** cmd code for get device id */
	public static final byte	CMD_GET_DEVICE_ID					= 0x01;
	/** cmd code for Cold Reset */
	public static final byte	CMD_COLD_RESET					= 0x02;
	/** cmd code for Warm Reset */
	public static final byte	CMD_WARM_RESET					= 0x03;
	/** cmd code for Get Self Test Results */
	public static final byte	CMD_GET_SELF_TEST_RESULTS			= 0x04;
	/** cmd code for Manufacturing Test On */
	public static final byte	CMD_MFG_TEST_ON					= 0x05;
	/** cmd code for Set ACPI Power State */
	public static final byte	CMD_SET_ACPI_POWER_STATE			= 0x06;
	/** cmd code for Get ACPI Power State */
	public static final byte	CMD_GET_ACPI_POWER_STATE			= 0x07;
	/** cmd code for Get Device GUID */
	public static final byte	CMD_GET_DEVICE_GUID			= 0x08;
	/** cmd code for Reset Watchdog Timer */
	public static final byte	CMD_RESET_WATCHDOG_TIME					= 0x22;
	/** cmd code for Set Watchdog Timer */
	public static final byte	CMD_SET_WATCHDOG_TIMER					= 0x24;
	/** cmd code for Get Watchdog Timer */
	public static final byte	CMD_GET_WATCHDOG_TIMER					= 0x25;
	/** cmd code for Set BMC Global Enables */
	public static final byte	CMD_SET_BMC_ENABLES					= 0x2E;
	/** cmd code for Get BMC Global Enables */
	public static final byte	CMD_GET_BMC_ENABLES					= 0x2F;
	/** cmd code for Clear Message Flags */
	public static final byte	CMD_CLR_MSG_FLAGS					= 0x30;
	/** cmd code for Get Message Flags */
	public static final byte	CMD_GET_MSG_FLAGS					= 0x31;
	/** cmd code for Enable Message Channel Receive */
	public static final byte	CMD_ENABLE_MSG_CH_RECV			= 0x32;
	/** cmd code for Get Message */
	public static final byte	CMD_GET_MESSAGE					= 0x33;
	/** cmd code for Send Message */
	public static final byte	CMD_SEND_MESSAGE					= 0x34;
	/** cmd code for Read Event Message Buffer */
	public static final byte	CMD_READ_EVENT_MSG_BUF					= 0x35;
	/** cmd code for Get BT Interface Capabilities */
	public static final byte	CMD_GET_BT_IF_CAPABILITIES					= 0x36;
	/** cmd code for Get System GUID */
	public static final byte	CMD_GET_SYSTEM_GUID					= 0x37;
	/** cmd code for Get Authentication Capabilities */
	public static final byte	CMD_GET_AUTH_CAPABILITIES					= 0x38;
	/** cmd code for Get Session Challenge */
	public static final byte	CMD_GET_SESSION_CHALLENGE					= 0x39;
	/** cmd code for Activate Session */
	public static final byte	CMD_ACTIVATE_SESSION					= 0x3A;
	/** cmd code for Set Session Privilege */
	public static final byte	CMD_SET_SESSION_PRIVILEGE					= 0x3B;
	/** cmd code for Close Session */
	public static final byte	CMD_CLOSE_SESSION					= 0x3C;
	/** cmd code for Get Session Info */
	public static final byte	CMD_GET_SESSION_INFO					= 0x3D;
	/** cmd code for Get Auth Code */
	public static final byte	CMD_GET_AUTH_CODE					= 0x3F;
	/** cmd code for Set Channel Access */
	public static final byte	CMD_SET_CHANNEL_ACCESS					= 0x40;
	/** cmd code for Get Channel Access */
	public static final byte	CMD_GET_CHANNEL_ACCESS					= 0x41;
	/** cmd code for Get Channel Info */
	public static final byte	CMD_GET_CHANNEL_INFO					= 0x42;
	/** cmd code for Set User Access */
	public static final byte	CMD_SET_USER_ACCESS					= 0x43;
	/** cmd code for Get User Access */
	public static final byte	CMD_GET_USER_ACCESS					= 0x44;
	/** cmd code for Set User Name */
	public static final byte	CMD_SET_USER_NAME					= 0x45;
	/** cmd code for Get User Name */
	public static final byte	CMD_GET_USER_NAME					= 0x46;
	/** cmd code for Set User Password */
	public static final byte	CMD_SET_PASSWORD					= 0x47;
	/** cmd code for Master Write Read */
	public static final byte	CMD_MASTER_WRITE_READ					= 0x52;
	/** cmd code for setting LAN configuration parameters */
	public static final byte	CMD_SET_LAN_CONFIG_PARAMS					= 0x01;
	/** cmd code for getting LAN configuration parameters */
	public static final byte	CMD_GET_LAN_CONFIG_PARAMS					= 0x02;
	/** cmd code for suspend BMC ARPs */
	public static final byte	CMD_SUSPEND_BMC_ARPS					= 0x03;
	/** cmd code for setting serial modem configuration */
	public static final byte	CMD_SET_SERIAL_MODEM_CONFIG					= 0x10;
	/** cmd code for getting serial modem configuration */
	public static final byte	CMD_GET_SERIAL_MODEM_CONFIG					= 0x11;
	/** cmd code for serial modem connection active */
	public static final byte	CMD_SERIAL_MODEM_CONN_ACTIVE					= 0x18;
	/** cmd code for getting chassis capabilities */
	public static final byte	CMD_GET_CHASSIS_CAPABILITIES			= 0x00;
	/** cmd code for getting chassis status */
	public static final byte	CMD_GET_CHASSIS_STATUS					= 0x01;
	/** cmd code for chassis control */
	public static final byte	CMD_CHASSIS_CONTROL						= 0x02;
	/** cmd code for chassis reset */
	public static final byte	CMD_CHASSIS_RESET						= 0x03;
	/** cmd code for chassis identify */
	public static final byte	CMD_CHASSIS_IDENTIFY					= 0x04;
	/** cmd code for getting system restart cause */
	public static final byte	CMD_GET_SYSTEM_RESTART_CAUSE			= 0x07;
	/** cmd code for setting system boot options */
	public static final byte	CMD_SET_SYSTEM_BOOT_OPTIONS				= 0x08;
	/** cmd code for getting system boot options */
	public static final byte	CMD_GET_SYSTEM_BOOT_OPTIONS				= 0x09;
	/** cmd code for getting POH counter */
	public static final byte	CMD_GET_POH_COUNTER						= 0x0F;
	/** cmd code for getting PEF capabilities */
	public static final byte	CMD_GET_PEF_CAPABILITIES				= 0x10;
	/** cmd code for arming PEF postpone timer */
	public static final byte	CMD_ARM_PEF_POSTPONE_TIMER				= 0x11;
	/** cmd code for setting PEF configuration parameters */
	public static final byte	CMD_SET_PEF_CONFIG_PARAMS				= 0x12;
	/** cmd code for getting PEF configuration parameters */
	public static final byte	CMD_GET_PEF_CONFIG_PARAMS				= 0x13;
	/** cmd code for setting last processed event id */
	public static final byte	CMD_SET_LAST_PROCESSED_EVENT_ID			= 0x14;
	/** cmd code for CMD Get Last Processed Event ID */
	public static final byte	CMD_GET_LAST_PROCESSED_EVENT_ID			= 0x15;
	/** cmd code for Alert Immediate */
	public static final byte	CMD_ALERT_IMMEDIATE						= 0x16;
	/** cmd code for PET Acknowledge */
	public static final byte	CMD_PET_ACKNOWLEDGE						= 0x17;
	/** cmd code for Get SEL Info */
	public static final byte	CMD_GET_SEL_INFO						= 0x40;
	/** cmd code for Get SEL Allocation Info */
	public static final byte	CMD_GET_SEL_ALLOC_INFO					= 0x41;
	/** cmd code for Reserve SEL */
	public static final byte	CMD_RESERVE_SEL							= 0x42;
	/** cmd code for Get SEL Entry */
	public static final byte	CMD_GET_SEL_ENTRY						= 0x43;
	/** cmd code for Add SEL Entry */
	public static final byte	CMD_ADD_SEL_ENTRY						= 0x44;
	/** cmd code for Partial Add SEL Entry */
	public static final byte	CMD_PARTIAL_ADD_SEL_ENTRY				= 0x45;
	/** cmd code for Delete SEL Entry */
	public static final byte	CMD_DELETE_SEL_ENTRY					= 0x46;
	/** cmd code for Clear SEL */
	public static final byte	CMD_CLEAR_SEL							= 0x47;
	/** cmd code for Get SEL Time */
	public static final byte	CMD_GET_SEL_TIME						= 0x48;
	/** cmd code for Set SEL Time */
	public static final byte	CMD_SET_SEL_TIME						= 0x49;
	/** cmd code for Get SDR Repository Information */
	public static final byte	CMD_GET_SDR_REPOS_INFO					= 0x20;
	/** cmd code for Get SDR Repository Allocation Information */
	public static final byte	CMD_GET_SDR_REPOS_ALLOC_INFO			= 0x21;
	/** cmd code for Reserve SDR Repository */
	public static final byte	CMD_RESERVE_SDR_REPOS					= 0x22;
	/** cmd code for Get SDR */
	public static final byte	CMD_GET_SDR								= 0x23;
	/** cmd code for Add SDR */
	public static final byte	CMD_ADD_SDR								= 0x24;
	/** cmd code for Partial Add SDR */
	public static final byte	CMD_PARTIAL_ADD_SDR						= 0x25;
	/** cmd code for Delete SDR */
	public static final byte	CMD_DELETE_SDR							= 0x26;
	/** cmd code for Clear SDR Repository */
	public static final byte	CMD_CLEAR_SDR_REPOS						= 0x27;
	/** cmd code for Get FRU Inventory Area Info */
	public static final byte	CMD_GET_FRU_INV_AREA_INFO = 0x10;
	/** cmd code for Read FRU Data */
	public static final byte	CMD_READ_FRU_DATA = 0x11;
	/** cmd code for Write FRU Data */
	public static final byte	CMD_WRITE_FRU_DATA = 0x12;
	/** cmd code for Get Sensor Reading */
	public static final byte	CMD_GET_SENSOR_READING = 0x2D;
	/** cmd code for Write IBM VPD data */
	public static final byte	CMD_WRITE_IBM_VPD_DATA= 0x00;
	/** cmd code for Read IBM VPD Data */
	public static final byte	CMD_READ_IBM_VPD_DATA= 0x0A;
	/** cmd code for LED Request (OEM) */
	public static final byte	CMD_LED_REQUEST_OEM= 0x08;
	/** cmd code for LED Test (OEM) */
	public static final byte	CMD_LED_TEST_OEM= 0x0A;
	/** cmd code for Read IBM Format VPD */
	public static final byte	CMD_READ_IBM_FORMAT_VPD= 0x0B;
	/** cmd code for Write IBM Format VPD */
	public static final byte	CMD_WRITE_IBM_FORMAT_VPD= 0x0C;
	/** cmd code for BC Get Blade Descriptor */
	public static final byte	CMD_BC_GET_BLADE_DESCRIPTOR= 0x00;
	/** cmd code for BC Write IBM format VPD */
	public static final byte	CMD_BC_WRITE_IBM_FORMAT_VPD= 0x09;
	/** cmd code for BC Read IBM format VPD */
	public static final byte	CMD_BC_READ_IBM_FORMAT_VPD= 0x0A;
		/** ipmi completion code for success where no data is required */
	public static final byte		COMPL_CODE_SUCCESS							= (byte) 0x00;
	/** ipmi completion code for an erroneous condition */
	public static final byte		COMPL_CODE_NODE_BUSY						= (byte) 0xC0;
			/** ipmi completion code for an erroneous condition */
	public static final byte		COMPL_CODE_INVALID_CMD						= (byte) 0xC1;
			/** ipmi completion code for an erroneous condition */
	public static final byte		COMPL_CODE_INVALID_FOR_LUN					= (byte) 0xC2;
			/** ipmi completion code for an erroneous condition */
	public static final byte		COMPL_CODE_TIMEOUT							= (byte) 0xC3;
			/** ipmi completion code for an erroneous condition */
	public static final byte		COMPL_CODE_OUT_OF_SPACE						= (byte) 0xC4;
			/** ipmi completion code for an erroneous condition */
	public static final byte		COMPL_CODE_RESV_CANCELED					= (byte) 0xC5;
			/** ipmi completion code for an erroneous condition */
	public static final byte		COMPL_CODE_REQ_TRUNCATED					= (byte) 0xC6;
			/** ipmi completion code for an erroneous condition */
	public static final byte		COMPL_CODE_REQ_LENGTH_INVALID				= (byte) 0xC7;
			/** ipmi completion code for an erroneous condition */
	public static final byte		COMPL_CODE_REQ_LENGTH_EXCEEDED				= (byte) 0xC8;
			/** ipmi completion code for an erroneous condition */
	public static final byte		COMPL_CODE_DATA_OUTSIDE_RANGE				= (byte) 0xC9;
			/** ipmi completion code for an erroneous condition */
	public static final byte		COMPL_CODE_CANNOT_RETURN_BYTES				= (byte) 0xCA;
			/** ipmi completion code for an erroneous condition */
	public static final byte		COMPL_CODE_NOT_PRESENT						= (byte) 0xCB;
			/** ipmi completion code for an erroneous condition */
	public static final byte		COMPL_CODE_INVALID_FIELD					= (byte) 0xCC;
			/** ipmi completion code for an erroneous condition */
	public static final byte		COMPL_CODE_CMD_ILLEGAL						= (byte) 0xCD;
			/** ipmi completion code for an erroneous condition */
	public static final byte		COMPL_CODE_RESP_FAILED						= (byte) 0xCE;
			/** ipmi completion code for an erroneous condition */
	public static final byte		COMPL_CODE_DUPLICATE_FAILED					= (byte) 0xCF;
			/** ipmi completion code for an erroneous condition */
	public static final byte		COMPL_CODE_SDR_UPDATE						= (byte) 0xD0;
			/** ipmi completion code for an erroneous condition */
	public static final byte		COMPL_CODE_FW_UPDATE						= (byte) 0xD1;
			/** ipmi completion code for an erroneous condition */
	public static final byte		COMPL_CODE_INIT_IN_PROGRESS					= (byte) 0xD2;

	/** ipmi completion code for an erroneous condition */
	public static final byte		COMPL_CODE_DEST_UNAVAILABLE					= (byte) 0xD3;
	/** ipmi completion code for an erroneous condition */
	public static final byte		COMPL_CODE_INSUFF_PRIV_LEVEL				= (byte) 0xD4;
	/** ipmi completion code for an erroneous condition */
	public static final byte		COMPL_CODE_UNSUPP_IN_CUR_STATE				= (byte) 0xD5;
	/** ipmi completion code for an erroneous condition */
	public static final byte		COMPL_CODE_UNSPECIFIED_ERROR				= (byte) 0xFF;

	// IPMI Entity IDs
	/** ipmi Entity ID */
	public static final byte	ENTITY_ID_UNSPECIFIED					= 0x00;
	/** ipmi Entity ID */
	public static final byte	ENTITY_ID_OTHER							= 0x01;
	/** ipmi Entity ID */
	public static final byte	ENTITY_ID_UNKNOWN						= 0x02;
	/** ipmi Entity ID */
	public static final byte	ENTITY_ID_PROCESSOR						= 0x03;
	/** ipmi Entity ID */
	public static final byte	ENTITY_ID_DISK_OR_DISKBAY				= 0x04;
	/** ipmi Entity ID */
	public static final byte	ENTITY_ID_PERIPHERAL_BAY				= 0x05;
	/** ipmi Entity ID */
	public static final byte	ENTITY_ID_SYSTEM_MANGEMENT_MODULE		= 0x06;
	/** ipmi Entity ID */
	public static final byte	ENTITY_ID_SYSTEM_BOARD					= 0x07;
	/** ipmi Entity ID */
	public static final byte	ENTITY_ID_MEMORY_MODULE					= 0x08;
	/** ipmi Entity ID */
	public static final byte	ENTITY_ID_PROCESSOR_MODULE				= 0x09;
	/** ipmi Entity ID */
	public static final byte	ENTITY_ID_POWER_SUPPLY					= 0x0A;
	/** ipmi Entity ID */
	public static final byte	ENTITY_ID_ADD_IN_CARD					= 0x0B;
	/** ipmi Entity ID */
	public static final byte	ENTITY_ID_FRONT_PANEL_BOARD				= 0x0C;
	/** ipmi Entity ID */
	public static final byte	ENTITY_ID_BACK_PANEL_BOARD				= 0x0D;
	/** ipmi Entity ID */
	public static final byte	ENTITY_ID_POWER_SYSTEM_BOARD			= 0x0E;
	/** ipmi Entity ID */
	public static final byte	ENTITY_ID_DRIVE_BACKPLANE				= 0x0F;
	/** ipmi Entity ID */
	public static final byte	ENTITY_ID_SYSTEM_INT_EXP_BOARD			= 0x10;
	/** ipmi Entity ID */
	public static final byte	ENTITY_ID_OTHER_SYSTEM_BOARD			= 0x11;
	/** ipmi Entity ID */
	public static final byte	ENTITY_ID_PROCESSOR_BOARD				= 0x12;
	/** ipmi Entity ID */
	public static final byte	ENTITY_ID_POWER_UNIT_OR_DOMAIN			= 0x13;
	/** ipmi Entity ID */
	public static final byte	ENTITY_ID_POWER_MODULE_DC_DC_CONV		= 0x14;
	/** ipmi Entity ID */
	public static final byte	ENTITY_ID_POWER_MGMT_OR_DIST_BOARD		= 0x15;
	/** ipmi Entity ID */
	public static final byte	ENTITY_ID_CHASSIS_BACK_PANEL_BOARD		= 0x16;
	/** ipmi Entity ID */
	public static final byte	ENTITY_ID_SYSTEM_CHASSIS				= 0x17;
	/** ipmi Entity ID */
	public static final byte	ENTITY_ID_SUB_CHASSIS					= 0x18;
	/** ipmi Entity ID */
	public static final byte	ENTITY_ID_OTHER_CHASSIS_BOARD			= 0x19;
	/** ipmi Entity ID */
	public static final byte	ENTITY_ID_DISK_DRIVE_BAY				= 0x1A;
	/** ipmi Entity ID */
	public static final byte	ENTITY_ID_PERIPHERAL_BAY2				= 0x1B;
	/** ipmi Entity ID */
	public static final byte	ENTITY_ID_DEVICE_BAY					= 0x1C;
	/** ipmi Entity ID */
	public static final byte	ENTITY_ID_FAN_OR_COOLING_DEVICE			= 0x1D;
	/** ipmi Entity ID */
	public static final byte	ENTITY_ID_COOLING_UNIT					= 0x1E;
	/** ipmi Entity ID */
	public static final byte	ENTITY_ID_CABLE_OR_INTERCONNECT			= 0x1F;
	/** ipmi Entity ID */
	public static final byte	ENTITY_ID_MEMORY_DEVICE					= 0x20;
	/** ipmi Entity ID */
	public static final byte	ENTITY_ID_SYSTEM_MGMT_SOFTWARE			= 0x21;
	/** ipmi Entity ID */
	public static final byte	ENTITY_ID_BIOS							= 0x22;
	/** ipmi Entity ID */
	public static final byte	ENTITY_ID_OPERATING_SYSTEM				= 0x23;
	/** ipmi Entity ID */
	public static final byte	ENTITY_ID_SYSTEM_BUS					= 0x24;
	/** ipmi Entity ID */
	public static final byte	ENTITY_ID_GROUP							= 0x25;
	/** ipmi Entity ID */
	public static final byte	ENTITY_ID_REMOTE_MGMT_COMM_DEVICE		= 0x26;
	/** ipmi Entity ID */
	public static final byte	ENTITY_ID_EXTERNAL_ENVIRONMENT			= 0x27;
	/** ipmi Entity ID */
	public static final byte	ENTITY_ID_BATTERY						= 0x28;
	/** ipmi Sensor Type */
	public static final int	SENSOR_TYPE_TEMPERATURE 					= 0x01;
	/** ipmi Sensor Type */
	public static final int	SENSOR_TYPE_VOLTAGE 						= 0x02;
	/** ipmi Sensor Type */
	public static final int	SENSOR_TYPE_CURRENT 						= 0x03;
	/** ipmi Sensor Type */
	public static final int	SENSOR_TYPE_FAN 							= 0x04;
	/** ipmi Sensor Type */
	public static final int	SENSOR_TYPE_PHYSICAL_SECURITY				= 0x05;
	/** ipmi Sensor Type */
	public static final int	SENSOR_TYPE_PLATFORM_SECURITY				= 0x06;
	/** ipmi Sensor Type */
	public static final int	SENSOR_TYPE_PROCESSOR					= 0x07;
	/** ipmi Sensor Type */
	public static final int	SENSOR_TYPE_POWER_SUPPLY					= 0x08;
	/** ipmi Sensor Type */
	public static final int	SENSOR_TYPE_POWER_UNIT					= 0x09;
	/** ipmi Sensor Type */
	public static final int	SENSOR_TYPE_COOLING_DEVICE				= 0x0A;
	/** ipmi Sensor Type */
	public static final int	SENSOR_TYPE_OTHER_UNITS_BASE_SENSOR		= 0x0B;
	/** ipmi Sensor Type */
	public static final int	SENSOR_TYPE_MEMORY						= 0x0C;
	/** ipmi Sensor Type */
	public static final int	SENSOR_TYPE_DRIVE_SLOT					= 0x0D;
	/** ipmi Sensor Type */
	public static final int	SENSOR_TYPE_POST_MEMORY_RESIZE			= 0x0E;
	/** ipmi Sensor Type */
	public static final int	SENSOR_TYPE_SYS_FW_PROGRESS				= 0x0F;
	/** ipmi Sensor Type */
	public static final int	SENSOR_TYPE_EVENT_LOGGING_DISABLED		= 0x10;
	/** ipmi Sensor Type */
	public static final int	SENSOR_TYPE_WATCHDOG1						= 0x11;
	/** ipmi Sensor Type */
	public static final int	SENSOR_TYPE_SYSTEM_EVENT					= 0x12;
	/** ipmi Sensor Type */
	public static final int	SENSOR_TYPE_CRITICAL_INTERRUPT			= 0x13;
	/** ipmi Sensor Type */
	public static final int	SENSOR_TYPE_BUTTON						= 0x14;
	/** ipmi Sensor Type */
	public static final int	SENSOR_TYPE_MODULE_OR_BOARD				= 0x15;
	/** ipmi Sensor Type */
	public static final int	SENSOR_TYPE_MICROCONTROLLER_COPROCESSOR	= 0x16;
	/** ipmi Sensor Type */
	public static final int	SENSOR_TYPE_ADDIN_CARD					= 0x17;
	/** ipmi Sensor Type */
	public static final int	SENSOR_TYPE_CHASSIS						= 0x18;
	/** ipmi Sensor Type */
	public static final int	SENSOR_TYPE_CHIP_SET						= 0x19;
	/** ipmi Sensor Type */
	public static final int	SENSOR_TYPE_OTHER_FRU						= 0x1A;
	/** ipmi Sensor Type */
	public static final int	SENSOR_TYPE_CABLE_OR_INTERCONNECT			= 0x1B;
	/** ipmi Sensor Type */
	public static final int	SENSOR_TYPE_TERMINATOR					= 0x1C;
	/** ipmi Sensor Type */
	public static final int	SENSOR_TYPE_SYSTEM_BOOT_INITIATED			= 0x1D;
	/** ipmi Sensor Type */
	public static final int	SENSOR_TYPE_BOOT_ERROR					= 0x1E;
	/** ipmi Sensor Type */
	public static final int	SENSOR_TYPE_OS_BOOT						= 0x1F;
	/** ipmi Sensor Type */
	public static final int	SENSOR_TYPE_OS_CRITICAL_STOP				= 0x20;
	/** ipmi Sensor Type */
	public static final int	SENSOR_TYPE_SLOT_OR_CONNECTOR				= 0x21;
	/** ipmi Sensor Type */
	public static final int	SENSOR_TYPE_SYSTEM_ACPI_POWER_STATE		= 0x22;
	/** ipmi Sensor Type */
	public static final int	SENSOR_TYPE_WATCHDOG2						= 0x23;
	/** ipmi Sensor Type */
	public static final int	SENSOR_TYPE_PLATFORM_ALERT				= 0x24;
	/** ipmi Sensor Type */
	public static final int	SENSOR_TYPE_ENTITY_PRESENCE				= 0x25;
	/** ipmi Sensor Type */
	public static final int	SENSOR_TYPE_MONITOR_ASIC_OR_IC			= 0x26;
	/** ipmi Sensor Type */
	public static final int	SENSOR_TYPE_LAN							= 0x27;
	/** ipmi Sensor Type */
	public static final int	SENSOR_TYPE_MGMT_SUBSYS_HEALTH			= 0x28;
	/** ipmi Sensor Type */
	public static final int	SENSOR_TYPE_BATTERY						= 0x29;
	/** ipmi Sensor Type */
	public static final int	SENSOR_TYPE_SESSION_AUDIT				    = 0x2A;
	/** ipmi Sensor Type */
	public static final int	SENSOR_TYPE_VERSION_CHANGE				= 0x2B;
	/** ipmi Sensor Type */
	public static final int	SENSOR_TYPE_FRU_STATE					    = 0x2C;
	/** ipmi Sensor Type */
	public static final int    	SENSOR_TYPE_OEM_LOW                         = 0xC0;
	/** ipmi Sensor Type */
	public static final int    	SENSOR_TYPE_OEM_HIGH                         = 0xFF;
	/** ipmi Sensor Type */
	public static final int    	SENSOR_TYPE_OEM_DRIVE_SLOT_STATUS                         = 0xC1;
	/** ipmi Sensor Type */
	public static final int    	SENSOR_TYPE_OEM_SEL_FULNESS                         = 0xD0;
	/** ipmi Sensor Type */
	public static final int    	SENSOR_TYPE_OEM_LED_PRESENT                         = 0xD1;
	/** ipmi Sensor Type */
	public static final int    	SENSOR_TYPE_OEM_CPU_MISMATCH                         = 0xD2;

	/** product ID */
	public static final int	PRODUCT_ID_HIMALAYA			= 0x0003;
	/** product ID */
	public static final int	PRODUCT_ID_NEMESIS			= 0x0004;
	/** product ID */
	public static final int	PRODUCT_ID_REDWOOD			= 0x0006;
	/** product ID */
	public static final int	PRODUCT_ID_ZEUS				= 0x0007;
	/** product ID */
	public static final int	PRODUCT_ID_GROUCHO			= 0x0009;
	/** product ID */
	public static final int	PRODUCT_ID_MORRISON  			= 0x000A;
	/** product ID */
	public static final int	PRODUCT_ID_DOUBLE_EAGLE  				= 0x8835;
	/** product ID */
	public static final int	PRODUCT_ID_DOUBLE_EAGLE_REF  				= 0x8848;
	/** product ID */
        public static final int    PRODUCT_ID_DE_REF_PCIE  			    = 0x7969;

	/** manufacturer ID */
	public static final int	MANUFACTURER_ID_IBM		= 0x02;

	/** IANA unknown ID */
	public static final int	IANA_UNKNOWN	= 0xFFFFFFFF;
	/** IANA CODE for IBM */
	public static final int	IANA_IBM	    = 0x00000002;
	/** IANA CODE for xSeries */
	public static final int	IANA_XSERIES	= 0x00004F4D;
	/** IANA CODE for BladeCenter */
	public static final int	IANA_BLADECENTER	= 0x000051D0;

	/** integer byte mask */
	public static final int 	INTEGER_BYTE_MASK 	= 0x00FF;

	/** integer short mask */
	public static final int 	INTEGER_SHORT_MASK 	= 0xFFFF;

	/** integer 14bit mask */
	public static final int 	INTEGER_14BIT_MASK 	= 0x3FFF;

	/** integer 12bit mask */
	public static final int 	INTEGER_12BIT_MASK 	= 0x0FFF;

	/** integer 5bit mask */
	public static final int 	INTEGER_5BIT_MASK 	= 0x001F;

	/** integer 4bit mask */
	public static final int 	INTEGER_4BIT_MASK 	= 0x000F;

	/** integer 6bit mask */
	public static final int 	INTEGER_6BIT_MASK 	= 0x003F;

	/** short byte mask */
	public static final short 	SHORT_BYTE_MASK 	= 0x00FF;

	/** spec linearity/unit conversion function constants */
	public static final byte	LINEARITY_LINEAR			= 0x00;
	/** spec linearity/unit conversion function constants */
	public static final byte	LINEARITY_LN				= 0x01;
	/** spec linearity/unit conversion function constants */
	public static final byte	LINEARITY_LOG_BASE_10		= 0x02;
	/** spec linearity/unit conversion function constants */
	public static final byte	LINEARITY_LOG_BASE_2		= 0x03;
	/** spec linearity/unit conversion function constants */
	public static final byte	LINEARITY_E					= 0x04;
	/** spec linearity/unit conversion function constants */
	public static final byte	LINEARITY_EXP_BASE_10		= 0x05;
	/** spec linearity/unit conversion function constants */
	public static final byte	LINEARITY_EXP_BASE_2		= 0x06;
	/** spec linearity/unit conversion function constants */
	public static final byte	LINEARITY_INVERTED			= 0x07;
	/** spec linearity/unit conversion function constants */
	public static final byte	LINEARITY_SQUARED			= 0x08;
	/** spec linearity/unit conversion function constants */
	public static final byte	LINEARITY_CUBED				= 0x09;
	/** spec linearity/unit conversion function constants */
	public static final byte	LINEARITY_SQUARE_ROOT		= 0x0A;
	/** spec linearity/unit conversion function constants */
	public static final byte	LINEARITY_CUBE_ROOT			= 0x0B;
	/** spec linearity/unit conversion function constants */
	public static final byte	LINEARITY_NON_LINEAR		= 0x70;
	/** Internal Project Constants */
	public static final int 	MAX_LENGTH_LAN_MSG				= 0xFF;
	/** Internal Project Constants */
	public static final int 	USERNAME_LENGTH				= 0x10;
	/** Internal Project Constants */
	public static final int 	PASSWORD_LENGTH				= 0x10;
	/** Internal Project Constants */
	public static final int 	MD5_OUTPUT_LENGTH				= 0x10;
	/** Internal Project Constants */
	public static final String USERNAME_NULL				= "";
	/** Internal Project Constants */
	public static final int 	CHALLENGE_STR_LENGTH			= 0x10;
	/** Internal Project Constants */
	public static final int 	GUID_LENGTH						= 0x10;
	/** Internal Project Constants */
	public static final int 	SEL_TIME_LENGTH					= 0x04;
	/** Internal Project Constants */
	public static final byte 	STATE_UPPER_NON_RECOVERABLE 	= 0x20;
	/** Internal Project Constants */
	public static final byte 	STATE_UPPER_CRITICAL 			= 0x10;
	/** Internal Project Constants */
	public static final byte 	STATE_UPPER_NON_CRITICAL 		= 0x08;
	/** Internal Project Constants */
	public static final byte 	STATE_LOWER_NON_RECOVERABLE 	= 0x04;
	/** Internal Project Constants */
	public static final byte 	STATE_LOWER_CRITICAL 			= 0x02;
	/** Internal Project Constants */
	public static final byte 	STATE_LOWER_NON_CRITICAL 		= 0x01;
	/** Internal Project Constants */
	public static final byte 	STATE_NORMAL 					= (byte)0;

	//Event Request Data Constants
	/** asserted event direction */
	public static final byte	EVT_DIR_ASSERTED         	= 0x0;
	/** de-asserted event direction */
	public static final byte	EVT_DIR_DEASSERTED         	= 0x1;


	/** a generic event/reading type code for unspecified */
	public static final byte	EVT_READING_TYPE_CODE_UNSPECIFIED       			= 0x00;
	/** a generic event/reading type code for threshold */
	public static final byte	EVT_READING_TYPE_CODE_THRESHOLD 						= 0x01;
	/** a generic event/reading type code for the low end of the generic range */
	public static final byte	EVT_READING_TYPE_CODE_GENERIC_LOW 						= 0x02;
	/** a generic event/reading type code for discrete, memory, or other state */
	public static final byte	EVT_READING_TYPE_CODE_GENERIC_DMI		 				= 0x02;
	/** a generic event/reading type code for discrete state digital proprietary range */
	public static final byte	EVT_READING_TYPE_CODE_GENERIC_DISCRETE_STATE			= 0x03;
	/** a generic event/reading type code for predictive failure analysis digital proprietary range */
	public static final byte	EVT_READING_TYPE_CODE_GENERIC_PFA						= 0x04;
	/** a generic event/reading type code for states that generate a limit exceeded condition */
	public static final byte	EVT_READING_TYPE_CODE_GENERIC_LIMIT						= 0x05;
	/** a generic event/reading type code for minmax performance (that met or lags target) */
	public static final byte	EVT_READING_TYPE_CODE_GENERIC_PERFORMANCE				= 0x06;
	/** a generic event/reading type code for transition to severity state */
	public static final byte	EVT_READING_TYPE_CODE_GENERIC_SEVERITY					= 0x07;
	/** a generic event/reading type code for availability for device present / absent */
	public static final byte	EVT_READING_TYPE_CODE_GENERIC_AVAILABILITY_PRESENCE	= 0x08;
	/** a generic event/reading type code for availability for device disabled / enabled */
	public static final byte	EVT_READING_TYPE_CODE_GENERIC_AVAILABLITLY_ENABLED_DISABLED	= 0x09;
	/** a generic event/reading type code for availability for device disabled / enabled (the correct spelling for above) */
	public static final byte	EVT_READING_TYPE_CODE_GENERIC_AVAILABILITY_ENABLED_DISABLED	= 0x09;
	/** a generic event/reading type code for availability for transition to running */
	public static final byte	EVT_READING_TYPE_CODE_GENERIC_AVAILABLILTY_TRANSITION	= 0x0a;
	/** a generic event/reading type code for availability for transition to running (the correct spelling for above) */
	public static final byte	EVT_READING_TYPE_CODE_GENERIC_AVAILABILITY_TRANSITION	= 0x0a;
	/** a generic event/reading type code for availability for redundancy state */
	public static final byte	EVT_READING_TYPE_CODE_GENERIC_REDUNDANCY				= 0x0b;
	/** a generic event/reading type code for availability for ACPI device power state */
	public static final byte	EVT_READING_TYPE_CODE_GENERIC_ACPI_POWER				= 0x0c;
	/** a generic event/reading type code for the high end of the generic range */
	public static final byte	EVT_READING_TYPE_CODE_GENERIC_HIGH						= 0x0c;
	/** a generic event/reading type code for sensor specific */
	public static final byte	EVT_READING_TYPE_CODE_SENSOR_SPECIFIC					= 0x6f;
	/** a generic event/reading type code for lower OEM range */
	public static final byte	EVT_READING_TYPE_CODE_OEM_LOW							= 0x70;
	/** a generic event/reading type code for sensor specific */
	public static final byte	EVT_READING_TYPE_CODE_OEM_SENSOR_SPECIFIC1				= 0x70;
	/** a generic event/reading type code for sensor specific */
	public static final byte	EVT_READING_TYPE_CODE_OEM_SENSOR_SPECIFIC2				= 0x71;
	/** a generic event/reading type code for higher OEM range */
	public static final byte	EVT_READING_TYPE_CODE_OEM_HIGH							= 0x7F;



	// Event Request Data Constants for a Threshold Event.
	/** threshold-based offset for a lower non-critical event going lo */
	public static final byte	EVT_RD_TYPE_CODE_THRESH_OFFSET_LO_NON_CRIT_GOING_LO       		= 0x00;
	/** threshold-based offset for a lower non-critical event going hi */
	public static final byte	   EVT_RD_TYPE_CODE_THRESH_OFFSET_LO_NON_CRIT_GOING_HI         	= 0x01;
	/** threshold-based offset for a lower critical event going lo */
	public static final byte	EVT_RD_TYPE_CODE_THRESH_OFFSET_LO_CRIT_GOING_LO 				= 0x02;
	/** threshold-based offset for a lower critical event going hi */
	public static final byte	EVT_RD_TYPE_CODE_THRESH_OFFSET_LO_CRIT_GOING_HI					= 0x03;
	/** threshold-based offset for a lower non-recoverable event going lo */
	public static final byte	EVT_RD_TYPE_CODE_THRESH_OFFSET_LO_NON_RECOV_GOING_LO			= 0x04;
	/** threshold-based offset for a lower non-recoverable event going hi */
	public static final byte	EVT_RD_TYPE_CODE_THRESH_OFFSET_LO_NON_RECOV_GOING_HI					= 0x05;
	/** threshold-based offset for an upper non-critical event going lo */
	public static final byte	EVT_RD_TYPE_CODE_THRESH_OFFSET_HI_NON_CRIT_GOING_LO		= 0x06;
	/** threshold-based offset for an upper non-critical event going hi */
	public static final byte	EVT_RD_TYPE_CODE_THRESH_OFFSET_HI_NON_CRIT_GOING_HI						= 0x07;
	/** threshold-based offset for an upper critical event going lo */
	public static final byte	EVT_RD_TYPE_CODE_THRESH_OFFSET_HI_CRIT_GOING_LO			= 0x08;
	/** threshold-based offset for an upper critical event going hi */
	public static final byte	EVT_RD_TYPE_CODE_THRESH_OFFSET_HI_CRIT_GOING_HI					= 0x09;
	/** threshold-based offset for an upper non-recoverable event going lo*/
	public static final byte	EVT_RD_TYPE_CODE_THRESH_OFFSET_HI_NON_RECOV_GOING_LO	  			= 0x0a;
	/** threshold-based offset for an upper non-recoverable event going hi */
	public static final byte	EVT_RD_TYPE_CODE_THRESH_OFFSET_HI_NON_RECOV_GOING_HI					= 0x0b;


	/** Generic discrete-based offset for transition to idle */
	public static final byte	EVT_RD_TYPE_CODE_DMI_TRANSITION_TO_IDLE			 	= 0x00;
	/** Generic discrete-based offset for transition to active */
	public static final byte	EVT_RD_TYPE_CODE_DMI_TRANSITION_TO_ACTIVE 			= 0x01;
	/** Generic discrete-based offset for transition to busy */
	public static final byte	EVT_RD_TYPE_CODE_DMI_TRANSITION_TO_BUSY				= 0x02;


	/** Generic Discrete state de-asserted offset */
	public static final byte	EVT_RD_TYPE_CODE_DISCRETE_STATE_DEASSERTED			= 0x00;
	/** Generic Discrete state asserted offset */
	public static final byte	EVT_RD_TYPE_CODE_DISCRETE_STATE_ASSERTED 			= 0x01;


	/** Generic Predictive Failure Analysis (PFA) de-asserted offset */
	public static final byte	EVT_RD_TYPE_CODE_PFA_DEASSERTED			= 0x00;
	/** Generic PFA asserted offset */
	public static final byte	EVT_RD_TYPE_CODE_PFA_ASSERTED 			= 0x01;

	/** Generic limit not exceeded offset */
	public static final byte	EVT_RD_TYPE_CODE_LIMIT_NOT_EXCEEDED		= 0x00;
	/** Generic limit exceeded offset */
	public static final byte	EVT_RD_TYPE_CODE_LIMIT_EXCEEDED 		= 0x01;

	/** Generic performance is met offset */
	public static final byte	EVT_RD_TYPE_CODE_PERFORMANCE_MET		 	= 0x00;
	/** Generic performance lags offset */
	public static final byte	EVT_RD_TYPE_CODE_PERFORMANCE_LAGS 			= 0x01;


	/** a generic event/reading severity offset for transition to ok */
	public static final byte	EVT_RD_TYPE_CODE_SEVERITY_TRANSISTION_TO_OK			 	= 0x00;
	/** a generic event/reading severity offset for transition to non-critical (from ok) */
	public static final byte	EVT_RD_TYPE_CODE_SEVERITY_TRANSISTION_TO_NON_CRITICAL_FROM_OK		= 0x01;
	/** a generic event/reading severity offset for transition to criticial (from lees severe) */
	public static final byte	EVT_RD_TYPE_CODE_SEVERITY_TRANSISTION_TO_CRITICAL_FROM_LESS_SEVERE		= 0x02;
	/**  a generic event/reading severity offset for transition to non-recoverable (from less severe)*/
	public static final byte	EVT_RD_TYPE_CODE_SEVERITY_TRANSISTION_TO_NON_RECOVERABLE_FROM_LESS_SEVERE		= 0x03;
	/**  a generic event/reading severity offset for transition to non-critical (from more severe) */
	public static final byte	EVT_RD_TYPE_CODE_SEVERITY_TRANSISTION_TO_NON_CRITICAL_FROM_MORE_SEVERE		= 0x04;
	/**  a generic event/reading severity offset for transition to critical (from more severe) */
	public static final byte	EVT_RD_TYPE_CODE_SEVERITY_TRANSISTION_TO_CRITICAL_FROM_NON_RECOVERABLE		= 0x05;
	/** a generic event/reading severity offset for transition to non-recoverable */
	public static final byte	EVT_RD_TYPE_CODE_SEVERITY_TRANSISTION_TO_NON_RECOVERABLE		= 0x06;
	/** a generic event/reading severity offset for monitor */
	public static final byte	EVT_RD_TYPE_CODE_SEVERITY_MONITOR		= 0x07;
	/** a generic event/reading severity offset for informational */
	public static final byte	EVT_RD_TYPE_CODE_SEVERITY_INFORMATIONAL		= 0x08;


	/** availability presence status offset for device removed or not present */
	public static final byte	EVT_RD_TYPE_CODE_AVAIL_PRESENCE_STATUS_DEVICE_REMOVED_OR_ABSENT				= 0;
	/** availability presence status offset for device inserted or present */
	public static final byte	EVT_RD_TYPE_CODE_AVAIL_PRESENCE_STATUS_DEVICE_INSERTED_OR_PRESENT				= 1;


	/** availability enabled / disabled status offset for device disabled */
	public static final byte	EVT_RD_TYPE_CODE_AVAIL_ENABLED_DISABLED_STATUS_DEVICE_DISABLED				= 0;
	/** availability enabled / disabled status offset for device enabled */
	public static final byte	EVT_RD_TYPE_CODE_AVAIL_ENABLED_DISABLED_STATUS_DEVICE_ENABLED				= 1;


	/** availability status offset for transition to running */
	public static final byte	EVT_RD_TYPE_CODE_AVAIL_STATUS_TRANSISTION_TO_RUNNING				= 0;
	/** availability status offset for transition to in test */
	public static final byte	EVT_RD_TYPE_CODE_AVAIL_STATUS_TRANSISTION_TO_IN_TEST				= 1;
	/** availability status offset for transition to power off */
	public static final byte	EVT_RD_TYPE_CODE_AVAIL_STATUS_TRANSISTION_TO_POWER_OFF				= 2;
	/** availability status offset for transition to on line */
	public static final byte	EVT_RD_TYPE_CODE_AVAIL_STATUS_TRANSISTION_TO_ON_LINE				= 3;
	/** availability status offset for transition to off line */
	public static final byte	EVT_RD_TYPE_CODE_AVAIL_STATUS_TRANSISTION_TO_OFF_LINE				= 4;
	/** availability status offset for transition to off duty */
	public static final byte	EVT_RD_TYPE_CODE_AVAIL_STATUS_TRANSISTION_TO_OFF_DUTY				= 5;
	/** availability status offset for transition to degraded */
	public static final byte	EVT_RD_TYPE_CODE_AVAIL_STATUS_TRANSISTION_TO_DEGRADED				= 6;
	/** availability status offset for transition to power save */
	public static final byte	EVT_RD_TYPE_CODE_AVAIL_STATUS_TRANSISTION_TO_POWER_SAVE				= 7;
	/** availability status offset for install error */
	public static final byte	EVT_RD_TYPE_CODE_AVAIL_STATUS_INSTALL_ERROR				= 8;


	/** redundancy state offset for fully redundant */
	public static final byte	EVT_RD_TYPE_CODE_REDUNDANCY_STATE_FULLY_REDUNDANT     					= 0x00;
	/** redundancy state offset for redundancy lost (last redundancy resource has been lost, device is now non-redundant */
	public static final byte	EVT_RD_TYPE_CODE_REDUNDANCY_STATE_REDUNDANCY_LOST 						= 0x01;
	/** redundancy state offset for redundancy degraded (device has redundancy resources, but not all redundancy is present) */
	public static final byte	EVT_RD_TYPE_CODE_REDUNDANCY_STATE_REDUNDNACY_DEGRADED 					= 0x02;
	/** redundancy state offset for redundnant resources available, sufficient resources from redundant
	 * (redundancy has been fully restored or failover has occurred on aggregated or un-partitioned resources*/
	public static final byte	EVT_RD_TYPE_CODE_REDUNDANCY_STATE_NON_REDUNDANT_SUFFICIENT_RESOURCES_FROM_REDUNDNANT	= 0x03;
	/** redundancy state offset for redundnant resources available, sufficient resources from insufficient
	 * (redundancy has been restored or failover has occurred, but only the minimum required resources are available) */
	public static final byte	EVT_RD_TYPE_CODE_REDUNDANCY_STATE_NON_REDUNDANT_SUFFICIENT_RESOURCES_FROM_INSUFFICIENT	= 0x04;
	/** redundancy state offset for redundnant resources available, insufficient resources */
	public static final byte	EVT_RD_TYPE_CODE_REDUNDANCY_STATE_NON_REDUNDAND_INSUFFICIENT_RESOURCES			= 0x05;
	/** redundancy state offset for redundnancy degraded from fully redundant */
	public static final byte	EVT_RD_TYPE_CODE_REDUNDANCY_STATE_REDUNANCY_DEGRADED_FROM_FULLY_REDUNDANT			= 0x06;
	/** redundancy state offset for redundnancy degraded from non redundant */
	public static final byte	EVT_RD_TYPE_CODE_REDUNDANCY_STATE_REDUNANCY_DEGRADED_FROM_NON_REDUNDANT			= 0x07;

	// ACPI device power states -- for Generic ACPI Power Event sensor
	/** Generic acpi device power state offset for D0. */
	public static final byte	EVT_RD_TYPE_CODE_ACPI_DEVICE_POWER_STATE_D0	= 0x00;
	/** Generic acpi device power state offset for D1. */
	public static final byte	EVT_RD_TYPE_CODE_ACPI_DEVICE_POWER_STATE_D1		= 0x01;
	/** Generic acpi device power state offset for D2. */
	public static final byte	EVT_RD_TYPE_CODE_ACPI_DEVICE_POWER_STATE_D2		= 0x02;
	/** Generic acpi device power state offset for D3. */
	public static final byte	EVT_RD_TYPE_CODE_ACPI_DEVICE_POWER_STATE_D3	= 0x03;


	//Sensor-specific Discrete Offset Constants (Defined by the IPMI spec)
	/** physical security offset for general chassis intrusion */
	public static final byte	EVT_RD_TYPE_CODE_PHYSICAL_SECURITY_GENERAL_CHASSIS_INTRUSION 		= 0x00;
	/** physical security offset for drive bay intrusion */
	public static final byte	EVT_RD_TYPE_CODE_PHYSICAL_SECURITY_DRIVE_BAY_INTRUSION		= 0x01;
	/** physical security offset for I/O card area intrusion */
	public static final byte	EVT_RD_TYPE_CODE_PHYSICAL_SECURITY_IO_CARD_AREA_INTRUSION		= 0x02;
	/** physical security offset for processor area intrusion */
	public static final byte	EVT_RD_TYPE_CODE_PHYSICAL_SECURITY_PROCESSOR_AREA_INTRUSION			= 0x03;
	/** physical security offset for LAN leash lost */
	public static final byte	EVT_RD_TYPE_CODE_PHYSICAL_SECURITY_LAN_LEASH_LOST			= 0x04;
	/** physical security offset for unauthorized dock / undock */
	public static final byte	EVT_RD_TYPE_CODE_PHYSICAL_SECURITY_UNAUTHORIZED_DOCK_UNDOCK			= 0x05;
	/** physical security offset for fan area intrusion */
	public static final byte	EVT_RD_TYPE_CODE_PHYSICAL_SECURITY_FAN_AREA_INTRUSION			= 0x06;

	// platform security violation attempt event data 1 bitmap offsets.
	/** platform security offset for coude-specific secure mode (front panel lockout) violation attempt */
	public static final byte	EVT_RD_TYPE_CODE_PLATFORM_SECURITY_SECURE_MODE_VIOLATION_ATTEMPT = 0x00;
	/** platform security offset for pre-boot (front panel) user password violation */
	public static final byte	EVT_RD_TYPE_CODE_PLATFORM_SECURITY_PRE_BOOT_USER_PASSWORD_VIOLATION = 0x01;
	/** platform security offset for pre-boot setup (front panel) password violation attempt */
	public static final byte	EVT_RD_TYPE_CODE_PLATFORM_SECURITY_PRE_BOOT_SETUP_PASSWORD_VIOLATION_ATTEMPT = 0x02;
	/** platform security offset for pre-boot (n/w boot) password violation */
	public static final byte	EVT_RD_TYPE_CODE_PLATFORM_SECURITY_PRE_NETWORK_BOOT_PASSWORD_VIOLATION = 0x03;
	/** platform security offset for other pre-boot password violation attempt */
	public static final byte	EVT_RD_TYPE_CODE_PLATFORM_SECURITY_OTHER_PRE_BOOT_PASSWORD_VIOLATION = 0x04;
	/** platform security offset for out of band access password violation attempt */
	public static final byte	EVT_RD_TYPE_CODE_PLATFORM_SECURITY_OOB_ACCESS_PASSWORD_VIOLATION = 0x05;

	/** processor offset for IERR */
	public static final byte	EVT_RD_TYPE_CODE_PROCESSOR_IERR 					= 0x00;
	/** processor offset for thermal trip */
	public static final byte	EVT_RD_TYPE_CODE_PROCESSOR_THERMAL_TRIP   			= 0x01;
	/** processor offset for FRB 1/BIST failure */
	public static final byte	EVT_RD_TYPE_CODE_PROCESSOR_FRB1_BIST_FAILURE   			= 0x02;
	/** processor offset for FRB 2/Hang in POST failure */
	public static final byte	EVT_RD_TYPE_CODE_PROCESSOR_FRB2_HANG_IN_POST_FAILURE   	= 0x03;
	/** processor offset for FRB 3/Processor startup/initialization failure */
	public static final byte	EVT_RD_TYPE_CODE_PROCESSOR_FRB3_PROCESSOR_INIT_FAILURE    = 0x04;
	/** processor offset for Configuration error */
	public static final byte	EVT_RD_TYPE_CODE_PROCESSOR_CONFIG_ERROR    					= 0x05;
	/** processor offset for SMBIOS uncorrectable CPU-complex error */
	public static final byte	EVT_RD_TYPE_CODE_PROCESSOR_SMBIOS_UNCORRECTABLE_CPU_COMPLEX_ERROR    		= 0x06;
	/** processor offset for Processor presence detected */
	public static final byte	EVT_RD_TYPE_CODE_PROCESSOR_PROCESSOR_PRESENCE_DETECTED    	= 0x07;
	/** processor offset for Processor disabled */
	public static final byte	EVT_RD_TYPE_CODE_PROCESSOR_PROCESSOR_DISABLED    			= 0x08;
	/** processor offset for Terminator presence detected */
	public static final byte	EVT_RD_TYPE_CODE_PROCESSOR_TERMINATOR_PRESENCE_DETECTED    	= 0x09;
	/** processor offset for Processor automatically throttled */
	public static final byte	EVT_RD_TYPE_CODE_PROCESSOR_AUTOMATICALLY_THROTTLED    		= 0x0a;

	/** power supply offset for presence detected */
	public static final byte	EVT_RD_TYPE_CODE_POWER_SUPPLY_PRESENCE_DETECTED 				= 0x00;
	/** power supply offset for Power Supply failure detected */
	public static final byte	EVT_RD_TYPE_CODE_POWER_SUPPLY_PS_FAILURE_DETECTED 				= 0x01;
	/** power supply offset for predictive failure */
	public static final byte	EVT_RD_TYPE_CODE_POWER_SUPPLY_PREDICTIVE_FAILURE 				= 0x02;
	/** power supply offset for Power Supply input lost (AC/DC) */
	public static final byte	EVT_RD_TYPE_CODE_POWER_SUPPLY_PS_AC_LOST 						= 0x03;
	/** power supply offset for Power Supply input lost or out-of-range */
	public static final byte	EVT_RD_TYPE_CODE_POWER_SUPPLY_AC_LOST_OR_OUT_OF_RANGE		 	= 0x04;
	/** power supply offset for Power Supply input out-of-range, but present */
	public static final byte	EVT_RD_TYPE_CODE_POWER_SUPPLY_AC_OUT_OF_RANGE_BUT_PRESENT		= 0x05;
	/** power supply offset for Configuration error */
	public static final byte	EVT_RD_TYPE_CODE_POWER_SUPPLY_CONFIG_ERROR		 				= 0x06;

	/** power supply configuration error offset for vendor mismatch */
	public static final byte	EVT_RD_TYPE_CODE_POWER_SUPPLY_CONFIG_ERROR_EVT_DATA2_VENDOR_MISMATCH	= 0x00;
	/** power supply configuration error offset for revision mismatch */
	public static final byte	EVT_RD_TYPE_CODE_POWER_SUPPLY_CONFIG_ERROR_EVT_DATA2_REVISION_MISMATCH	= 0x01;
	/** power supply configuration error offset for processor missing */
	public static final byte	EVT_RD_TYPE_CODE_POWER_SUPPLY_CONFIG_ERROR_EVT_DATA2_PROCESSOR_MISSING			= 0x02;

	/** power unit offset for power off / power down */
	public static final byte	EVT_RD_TYPE_CODE_POWER_UNIT_POWER_OFF_POWER_DOWN 					= 0x00;
	/** power unit offset for power cycle */
	public static final byte	EVT_RD_TYPE_CODE_POWER_UNIT_POWER_CYCLE 							= 0x01;
	/** power unit offset for 240VA power down */
	public static final byte	EVT_RD_TYPE_CODE_POWER_UNIT_240VA_POWER_DOWN 						= 0x02;
	/** power unit offset for interlock power down */
	public static final byte	EVT_RD_TYPE_CODE_POWER_UNIT_INTERLOCK_POWER_DOWN 					= 0x03;
	/** power unit offset for AC lost */
	public static final byte	EVT_RD_TYPE_CODE_POWER_UNIT_AC_LOST 								= 0x04;
	/** power unit offset for soft power control failure */
	public static final byte	EVT_RD_TYPE_CODE_POWER_UNIT_SOFT_POWER_CONTROL_FAILURE 				= 0x05;
	/** power unit offset for power unit failure detected */
	public static final byte	EVT_RD_TYPE_CODE_POWER_UNIT_PU_FAILURE_DETECTED 					= 0x06;
	/** power unit offset for predictive failure */
	public static final byte	EVT_RD_TYPE_CODE_POWER_UNIT_PREDICTIVE_FAILURE 		      = 0x07;

	/** memory offset for correctable ECC/other correctable memory error */
	public static final byte	EVT_RD_TYPE_CODE_MEMORY_CORRECTABLE_ECC_OTHER_CORRECTABLE_MEMORY_ERROR       				= 0x00;
	/** memory offset for uncorrectable ECC/other uncorrectable memory error */
	public static final byte	EVT_RD_TYPE_CODE_MEMORY_UNCORRECTABLE_ECC_OTHER_UNCORRECTABLE_MEMORY_ERROR   				= 0x01;
	/** memory offset for parity */
	public static final byte	EVT_RD_TYPE_CODE_MEMORY_PARITY	                       											= 0x02;
	/** memory offset for memory scrub failed */
	public static final byte	EVT_RD_TYPE_CODE_MEMORY_SCRUB_FAILED    														= 0x03;
	/** memory offset for memory device disabled */
	public static final byte	EVT_RD_TYPE_CODE_MEMORY_DEVICE_DISABLED 														= 0x04;
	/** memory offset for correctable ECC/other correctable memory error logging limit reached */
	public static final byte	EVT_RD_TYPE_CODE_MEMORY_CORRECTABLE_ECC_OTHER_CORRECTABLE_MEMORY_ERROR_LOGGING_LIMIT_REACHED 	= 0x05;
	/** memory offset for presence detected */
	public static final byte	EVT_RD_TYPE_CODE_MEMORY_PRESENCE_DETECTED 										= 0x06;
	/** memory offset for configuration error */
	public static final byte	EVT_RD_TYPE_CODE_MEMORY_CONFIG_ERROR 											= 0x07;
	/** memory offset for sparing */
	public static final byte	EVT_RD_TYPE_CODE_MEMORY_SPARE 													= 0x08;


	/** system firmware progress offset for POST error */
	public static final byte	EVT_RD_TYPE_CODE_SYSTEM_FIRMWARE_PROGRESS_POST_ERROR	= 0x00;
	/** system firmware progress/POST error offset for unspecified */
	public static final byte	EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_UNSPECIFIED	= 0x00;
	/** system firmware progress/POST error offset for no system memory */
	public static final byte	EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_NO_SYS_MEM	= 0x01;
	/** system firmware progress/POST error offset for no usable system memory */
	public static final byte	EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_NO_USABLE_MEM		= 0x02;
	/** system firmware progress/POST error offset for hard disk */
	public static final byte	EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_HARD_DISK			= 0x03;
	/** system firmware progress/POST error offset for system board */
	public static final byte	EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_SYS_BOARD	= 0x04;
	/** system firmware progress/POST error offset for diskette */
	public static final byte	EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_DISKETTE	= 0x05;
	/** system firmware progress/POST error offset for hd controller */
	public static final byte	EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_HD_CONTROLLER			= 0x06;
	/** system firmware progress/POST error offset for keyboard/mouse */
	public static final byte	EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_PS2_USB	= 0x07;
	/** system firmware progress/POST error offset for removable boot media */
	public static final byte	EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_REMOV_BOOT_MEDIA	= 0x08;
	/** system firmware progress/POST error offset for video controller */
	public static final byte	EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_VIDEO_CONTR	= 0x09;
	/** system firmware progress/POST error offset for no video device */
	public static final byte	EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_NO_VIDEO			= 0x0a;
	/** system firmware progress/POST error offset for fw/bios corruption */
	public static final byte	EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_FW_BIOS	= 0x0b;
	/** system firmware progress/POST error offset for invalid CPU/cpu voltage/correspondence */
	public static final byte	EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_CPU_VOLTAGE		= 0x0c;
	/** system firmware progress/POST error offset for invalid CPU/cpu speed/correspondence */
	public static final byte	EVT_RD_TYPE_CODE_SYS_FW_PROG_POST_ERROR_EVT_DATA2_CPU_SPEED	= 0x0d;

	/** system firmware progress offset for firmware hang or progress */
	public static final byte	EVT_RD_TYPE_CODE_SYSTEM_FIRMWARE_PROGRESS_FIRMWARE_HANG							= 0x01;
	/** system firmware progress/POST error offset for firmware hang or progress */
	public static final byte	EVT_RD_TYPE_CODE_SYSTEM_FIRMWARE_PROGRESS														= 0x02;
	/** system firmware progress/POST error offset for firmware hang or progress for unspecified */
	public static final byte	EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_UNSPECIFIED	= 0x00;
	/** system firmware progress/POST error offset for firmware hang or progress for memory initialization */
	public static final byte	EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_MEM_INIT	= 0x01;
	/** system firmware progress/POST error offset for firmware hang or progress for hard disk initialization */
	public static final byte	EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_HD_INIT	= 0x02;
	/** system firmware progress/POST error offset for firmware hang or progress for secondary processor(s) initialization */
	public static final byte	EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_SECONDARY_PROC_INIT			= 0x03;
	/** system firmware progress/POST error offset for firmware hang or progress for user authentication */
	public static final byte	EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_USER_AUTH			= 0x04;
	/** system firmware progress/POST error offset for firmware hang or progress for user-initiated system setup */
	public static final byte	EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_USER_INIT_SETUP			= 0x05;
	/** system firmware progress/POST error offset for firmware hang or progress for USB resource configuration */
	public static final byte	EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_USB_RESOURCE_CONFIG			= 0x06;
	/** system firmware progress/POST error offset for firmware hang or progress for PCI resource configuration */
	public static final byte	EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_PCI_RESOURCE_CONFIG			= 0x07;
	/** system firmware progress/POST error offset for firmware hang or progress for option ROM initialization */
	public static final byte	EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_OPTION_ROM_INIT			= 0x08;
	/** system firmware progress/POST error offset for firmware hang or progress for video initialization */
	public static final byte	EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_VIDEO_INIT			= 0x09;
	/** system firmware progress/POST error offset for firmware hang or progress for cache initialization */
	public static final byte	EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_CACHE_INIT			= 0x0a;
	/** system firmware progress/POST error offset for firmware hang or progress for SM Bus initialization */
	public static final byte	EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_SMBUS_INIT			= 0x0b;
	/** system firmware progress/POST error offset for firmware hang or progress for keyboard controller initialization */
	public static final byte	EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_KEYBRD_CONTROLLER_INIT			= 0x0c;
	/** system firmware progress/POST error offset for firmware hang or progress for management controller initialization */
	public static final byte	EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_MGMT_CONTROLLER_INIT			= 0x0d;
	/** system firmware progress/POST error offset for firmware hang or progress for docking station attachment */
	public static final byte	EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_DOCKING_STN_ATTACHMENT			= 0x0e;
	/** system firmware progress/POST error offset for firmware hang or progress for enabling docking station */
	public static final byte	EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_ENABLE_DOCK_ST			= 0x0f;
	/** system firmware progress/POST error offset for firmware hang or progress for docking station ejection */
	public static final byte	EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_DOCKING_STN_EJECTION			= 0x10;
	/** system firmware progress/POST error offset for firmware hang or progress for disabling docking station */
	public static final byte	EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_DISABLE_DOCK_ST			= 0x11;
	/** system firmware progress/POST error offset for firmware hang or progress for calling operating system wake-up vector */
	public static final byte	EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_CALLING_OS_WAKEUP			= 0x12;
	/** system firmware progress/POST error offset for firmware hang or progress for starting operating system boot process */
	public static final byte	EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_STARTING_OS_BOOT			= 0x13;
	/** system firmware progress/POST error offset for firmware hang or progress for baseboard or motherboard initialization */
	public static final byte	EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_BASEBOARD_INIT			= 0x14;
	/** system firmware progress/POST error offset for firmware hang or progress for 'reserved' */
	public static final byte	EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_RESERVED			= 0x15;
	/** system firmware progress/POST error offset for firmware hang or progress for floppy initialization */
	public static final byte	EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_FLOPPY_INIT			= 0x16;
	/** system firmware progress/POST error offset for firmware hang or progress for keyboard test */
	public static final byte	EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_KEYBRD_TEST			= 0x17;
	/** system firmware progress/POST error offset for firmware hang or progress for pointing device test */
	public static final byte	EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_POINTING_DEV_TEST			= 0x18;
	/** system firmware progress/POST error offset for firmware hang or progress for primary processor initialization */
	public static final byte	EVT_RD_TYPE_CODE_SYS_FW_PROG_OR_HANG_EVT_DATA2_PRIMARY_PROC_INIT			= 0x19;

	/** event logging disabled offset for correctable memory error logging disabled */
	public static final byte	EVT_RD_TYPE_CODE_EVENT_LOGGING_DISABLED_CORRECTABLE_MEMORY_ERROR_LOGGING_DISABLED		= 0x00;
	/** event logging disabled offset for event type logging disabled */
	public static final byte	EVT_RD_TYPE_CODE_EVENT_LOGGING_DISABLED_EVENT_TYPE_LOGGING_DISABLED							= 0x01;
	/** event logging disabled offset for log area reset/cleared */
	public static final byte	EVT_RD_TYPE_CODE_EVENT_LOGGING_DISABLED_LOG_AREA_RESET							= 0x02;
	/** event logging disabled offset for all event logging disabled */
	public static final byte	EVT_RD_TYPE_CODE_EVENT_LOGGING_DISABLED_ALL_EVENT_LOGGING_DISABLED			= 0x03;
	/** event logging disabled offset for Sensor SEL full */
	public static final byte	EVT_RD_TYPE_CODE_EVENT_LOGGING_DISABLED_SEL_FULL							   		= 0x04;
	/** event logging disabled offset for Sensor SEL Almost full */
	public static final byte	EVT_RD_TYPE_CODE_EVENT_LOGGING_DISABLED_SEL_ALMOST_FULL					= 0x05;

	/** watchdog1 offset for BIOS watchdog reset */
	public static final byte	EVT_RD_TYPE_CODE_WATCHDOG1_BIOS_WATCHDOG_RESET = 0x00;
	/** watchdog1 offset for OS watchdog reset */
	public static final byte	EVT_RD_TYPE_CODE_WATCHDOG1_OS_WATCHDOG_RESET = 0x01;
	/** watchdog1 offset for OS watchdog shutdown */
	public static final byte	EVT_RD_TYPE_CODE_WATCHDOG1_OS_WATCHDOG_SHUTDOWN = 0x02;
	/** watchdog1 offset for OS watchdog power down */
	public static final byte	EVT_RD_TYPE_CODE_WATCHDOG1_OS_WATCHDOG_POWER_DOWN = 0x03;
	/** watchdog1 offset for OS watchdog power cycle */
	public static final byte	EVT_RD_TYPE_CODE_WATCHDOG1_OS_WATCHDOG_POWER_CYCLE = 0x04;
	/** watchdog1 offset for OS watchdog NMI */
	public static final byte	EVT_RD_TYPE_CODE_WATCHDOG1_OS_WATCHDOG_NMI = 0x05;
	/** watchdog1 offset for OS watchdog expired */
	public static final byte	EVT_RD_TYPE_CODE_WATCHDOG1_OS_WATCHDOG_EXPIRED = 0x06;
	/** watchdog1 offset for OS watchdog non-NMI */
	public static final byte	EVT_RD_TYPE_CODE_WATCHDOG1_OS_WATCHDOG_NON_NMI = 0x07;

	/* system event offsets for system reconfigured */
	public static final byte EVT_RD_TYPE_CODE_SYSTEM_EVENT_SYSTEM_RECONFIGURED	= 0x00;
	/** system event offsets for OEM system boot event */
	public static final byte EVT_RD_TYPE_CODE_SYSTEM_EVENT_OEM_SYSTEM_BOOT_EVENT	= 0x01;
	/** system event offsets for undetermined system hardware failure */
	public static final byte EVT_RD_TYPE_CODE_SYSTEM_EVENT_UNDETERMINED_SYSTEM_HW_FAILURE	= 0x02;
	/** system event offsets for entry added to auxiliary log */
	public static final byte EVT_RD_TYPE_CODE_SYSTEM_EVENT_ENTRY_ADDED_TO_AUX_LOG	= 0x03;
	/** event data 2 values for entry added to auxiliary log / action entry added */
	public static final byte EVT_RD_TYPE_CODE_SYSTEM_EVENT_ENTRY_ADDED_TO_AUX_LOG_EVT_DATA2_ACTION_ENTRY_ADDED	= 0x00;
	/** event data 2 values for entry added to auxiliary log / action entry added no std ipmi defined event generated */
	public static final byte EVT_RD_TYPE_CODE_SYSTEM_EVENT_ENTRY_ADDED_TO_AUX_LOG_EVT_DATA2_ACTION_ENTRY_ADDED_NO_STD_IPMI	= 0x01;
	/** event data 2 values for entry added to auxiliary log / action entry added along with std ipmi defined event generated */
	public static final byte EVT_RD_TYPE_CODE_SYSTEM_EVENT_ENTRY_ADDED_TO_AUX_LOG_EVT_DATA2_ACTION_ENTRY_ADDED_ALONG_WITH_SEL	= 0x02;
	/** event data 2 values for entry added to auxiliary log / action log cleared */
	public static final byte EVT_RD_TYPE_CODE_SYSTEM_EVENT_ENTRY_ADDED_TO_AUX_LOG_EVT_DATA2_ACTION_LOG_CLEARED	= 0x03;
	/** event data 2 values for entry added to auxiliary log /  action log disabled */
	public static final byte EVT_RD_TYPE_CODE_SYSTEM_EVENT_ENTRY_ADDED_TO_AUX_LOG_EVT_DATA2_ACTION_LOG_DISABLED	= 0x04;
	/** event data 2 values for entry added to auxiliary log / action log enabled */
	public static final byte EVT_RD_TYPE_CODE_SYSTEM_EVENT_ENTRY_ADDED_TO_AUX_LOG_EVT_DATA2_ACTION_LOG_ENABLED	= 0x05;
	/** event data 2 values for entry added to auxiliary log / type MCA log */
	public static final byte EVT_RD_TYPE_CODE_SYSTEM_EVENT_ENTRY_ADDED_TO_AUX_LOG_EVT_DATA2_TYPE_MCA_LOG	= 0x00;
	/** event data 2 values for entry added to auxiliary log / type OEM 1 */
	public static final byte EVT_RD_TYPE_CODE_SYSTEM_EVENT_ENTRY_ADDED_TO_AUX_LOG_EVT_DATA2_TYPE_OEM1	= 0x01;
	/** event data 2 values for entry added to auxiliary log / type OEM 2 */
	public static final byte EVT_RD_TYPE_CODE_SYSTEM_EVENT_ENTRY_ADDED_TO_AUX_LOG_EVT_DATA2_TYPE_OEM2	= 0x02;
	/** system event offsets for PEF action */
	public static final byte EVT_RD_TYPE_CODE_SYSTEM_EVENT_PEF_ACTION	= 0x04;
	/** event data 2 values for PEF action for alert */
	public static final byte EVT_RD_TYPE_CODE_SYSTEM_EVENT_PEF_ACTION_EVT_DATA2_BITMASK_ALERT	= 0x01;
	/** event data 2 values for PEF action for power off */
	public static final byte EVT_RD_TYPE_CODE_SYSTEM_EVENT_PEF_ACTION_EVT_DATA2_BITMASK_PWR_OFF	= 0x02;
	/** event data 2 values for PEF action for reset */
	public static final byte EVT_RD_TYPE_CODE_SYSTEM_EVENT_PEF_ACTION_EVT_DATA2_BITMASK_RESET	= 0x04;
	/** event data 2 values for PEF action for power cycle */
	public static final byte EVT_RD_TYPE_CODE_SYSTEM_EVENT_PEF_ACTION_EVT_DATA2_BITMASK_PWR_CYCLE	= 0x08;
	/** event data 2 values for PEF action for OEM action */
	public static final byte EVT_RD_TYPE_CODE_SYSTEM_EVENT_PEF_ACTION_EVT_DATA2_BITMASK_OEM_ACTION	= 0x10;
	/** event data 2 values for PEF action for diagnostic interrupt (NMI) */
	public static final byte EVT_RD_TYPE_CODE_SYSTEM_EVENT_PEF_ACTION_EVT_DATA2_BITMASK_NMI	= 0x20;
	/** system event offsets for timestamp clock synch */
	public static final byte EVT_RD_TYPE_CODE_SYSTEM_EVENT_TIMESTAMP_CLOCK_SYNCH	= 0x05;

	/** critical interrupt offset for front panel NMI / diagnostic interrupt */
	public static final byte EVT_RD_TYPE_CODE_CRITICAL_INTERRUPT_FRONT_PANEL_NMI	 		= 0x00;
	/** critical interrupt offset for bus timeout */
	public static final byte EVT_RD_TYPE_CODE_CRITICAL_INTERRUPT_BUS_TIMEOUT		 			= 0x01;
	/** critical interrupt offset for I/O channel check NMI */
	public static final byte EVT_RD_TYPE_CODE_CRITICAL_INTERRUPT_IO_CHANNEL_CHECK_NMI		 		= 0x02;
	/** critical interrupt offset for software NMI */
	public static final byte EVT_RD_TYPE_CODE_CRITICAL_INTERRUPT_SOFTWARE_NMI		 					= 0x03;
	/** critical interrupt offset for PCI PERR */
	public static final byte EVT_RD_TYPE_CODE_CRITICAL_INTERRUPT_PCI_PERR		 							= 0x04;
	/** critical interrupt offset for PCI SERR */
	public static final byte EVT_RD_TYPE_CODE_CRITICAL_INTERRUPT_PCI_SERR		 							= 0x05;
	/** critical interrupt offset for EISA fail safe timeout */
	public static final byte EVT_RD_TYPE_CODE_CRITICAL_INTERRUPT_EISA_FAIL_SAFE_TIMEOUT		 	= 0x06;
	/** critical interrupt offset for bus correctable error */
	public static final byte EVT_RD_TYPE_CODE_CRITICAL_INTERRUPT_BUS_CORRECTABLE_ERROR		 		= 0x07;
	/** critical interrupt offset for bus uncorrectable error */
	public static final byte EVT_RD_TYPE_CODE_CRITICAL_INTERRUPT_BUS_UNCORRECTABLE_ERROR		 	= 0x08;
	/** critical interrupt offset for fatal NMI */
	public static final byte EVT_RD_TYPE_CODE_CRITICAL_INTERRUPT_FATAL_NMI		 								= 0x09;


	/** button offset for power button pressed */
	public static final byte EVT_RD_TYPE_CODE_BUTTON_POWER_PRESSED	= 0x00;
	/** button offset for sleep button pressed */
	public static final byte EVT_RD_TYPE_CODE_BUTTON_SLEEP_PRESSED	= 0x01;
	/** button offset for reset button pressed */
	public static final byte EVT_RD_TYPE_CODE_BUTTON_RESET_PRESSED	= 0x02;
	/** button offset for FRU latch open */
	public static final byte EVT_RD_TYPE_CODE_BUTTON_FRU_LATCH_OPEN	= 0x03;
	/** button offset for FRU service request button */
	public static final byte EVT_RD_TYPE_CODE_BUTTON_FRU_SERVICE_REQUEST	= 0x04;
	/** chip set offset for soft power control failure */
	public static final byte EVT_RD_TYPE_CODE_CHIP_SET_SOFT_POWER_CTRL_FAILURE	= 0x00;

	/** system boot/restart offset for system boot initated / initated by power up */
	public static final byte EVT_RD_TYPE_CODE_SYSTEM_BOOT_INITIATED_BY_POWER_UP	= 0x00;
	/** system boot/restart offset for system boot initated / initated by hard reset */
	public static final byte EVT_RD_TYPE_CODE_SYSTEM_BOOT_INITIATED_BY_HARD_RESET	= 0x01;
	/** system boot/restart offset for system boot initated / initated by warm reset */
	public static final byte EVT_RD_TYPE_CODE_SYSTEM_BOOT_INITIATED_BY_WARM_RESET	= 0x02;
	/** system boot/restart offset for system boot initated / user requested PXE boot */
	public static final byte EVT_RD_TYPE_CODE_SYSTEM_BOOT_INITIATED_USER_REQUESTED_PXE_BOOT	= 0x03;
	/** system boot/restart offset for system boot initated / automatic boot to diagnostics */
	public static final byte EVT_RD_TYPE_CODE_SYSTEM_BOOT_INITIATED_AUTOMATIC_BOOT_TO_DIAG	= 0x04;

	/** boot error offset for No bootable media */
	public static final byte EVT_RD_TYPE_CODE_BOOT_ERROR_NO_BOOTABLE_MEDIA	= 0x00;
	/** boot error offset for Non-bootable diskette left in drive */
	public static final byte EVT_RD_TYPE_CODE_BOOT_ERROR_NON_BOOTABLE_DISK_IN_DRIVE	= 0x01;
	/** boot error offset for PXE Server not found */
	public static final byte EVT_RD_TYPE_CODE_BOOT_ERROR_PXE_SERVER_NOT_FOUND	= 0x02;
	/** boot error offset for invalid boot sectory */
	public static final byte EVT_RD_TYPE_CODE_BOOT_ERROR_INVALID_BOOT_SECTOR	= 0x03;
	/** boot error offset for timeout waiting for user selection of boot source */
	public static final byte EVT_RD_TYPE_CODE_BOOT_ERROR_TIMEOUT_WAITING_FOR_USER	= 0x04;

	/** OS boot offset for A: boot completed */
	public static final byte EVT_RD_TYPE_CODE_OS_BOOT_A_BOOT_COMPLETED = 0x00;
	/** OS boot offset for C: boot completed */
	public static final byte EVT_RD_TYPE_CODE_OS_BOOT_C_BOOT_COMPLETED = 0x01;
	/** OS boot offset for PXE boot completed */
	public static final byte EVT_RD_TYPE_CODE_OS_BOOT_PXE_BOOT_COMPLETED = 0x02;
	/** OS boot offset for diagnostic boot completed */
	public static final byte EVT_RD_TYPE_CODE_OS_BOOT_DIAGNOSTIC_BOOT_COMPLETED = 0x03;
	/** OS boot offset for CD-ROM boot completed */
	public static final byte EVT_RD_TYPE_CODE_OS_BOOT_CDROM_BOOT_COMPLETED = 0x04;
	/** OS boot offset for ROM boot completed */
	public static final byte EVT_RD_TYPE_CODE_OS_BOOT_ROM_BOOT_COMPLETED = 0x05;
	/** OS boot offset for boot completed - device still unspecified */
	public static final byte EVT_RD_TYPE_CODE_OS_BOOT_UNSPECIFIED_BOOT_COMPLETED = 0x06;

	/** OS stop/shutdown offset for stop during OS load or init */
	public static final byte EVT_RD_TYPE_CODE_OS_CRITICAL_STOP_DURING_OS_LOAD = 0x00;
	/** OS stop/shutdown offset for run-time stop */
	public static final byte EVT_RD_TYPE_CODE_OS_CRITICAL_STOP_RUN_TIME_STOP = 0x01;

	/** Slot Connector offset for fault status asserted */
	public static final byte EVT_RD_TYPE_CODE_SLOT_CONNECTOR_FAULT_STATUS_ASSERTED = 0x00;
	/** Slot Connector offset for identify status asserted */
	public static final byte EVT_RD_TYPE_CODE_SLOT_CONNECTOR_INDENTIFY_STATUS_ASSERTED = 0x01;
	/** Slot Connector offset for device installed/attached */
	public static final byte EVT_RD_TYPE_CODE_SLOT_CONNECTOR_DEVICE_INSTALLED_ATTACHED = 0x02;
	/** Slot Connector offset for ready for device installation */
	public static final byte EVT_RD_TYPE_CODE_SLOT_CONNECTOR_READY_FOR_DEVICE_INSTALLATION = 0x03;
	/** Slot Connector offset for ready for device removal */
	public static final byte EVT_RD_TYPE_CODE_SLOT_CONNECTOR_READY_FOR_DEVICE_REMOVAL = 0x04;
	/** Slot Connector offset for slot power is off */
	public static final byte EVT_RD_TYPE_CODE_SLOT_CONNECTOR_POWER_OFF = 0x05;
	/** Slot Connector offset for device removal request */
	public static final byte EVT_RD_TYPE_CODE_SLOT_CONNECTOR_DEVICE_REMOVAL_REQUEST = 0x06;
	/** Slot Connector offset for interlock asserted */
	public static final byte EVT_RD_TYPE_CODE_SLOT_CONNECTOR_INTERLOCK_ASSERTED = 0x07;
	/** Slot Connector offset for slot is disabled */
	public static final byte EVT_RD_TYPE_CODE_SLOT_CONNECTOR_DISABLED = 0x08;

	/** slot/connector offsets */
	/** event data 2 values for Slot/Connector / PCI */
	public static final byte EVT_RD_TYPE_CODE_SLOT_CONNECTOR_EVT_DATA2_TYPE_PCI = 0x00;
	/** event data 2 values for Slot/Connector / Drive array */
	public static final byte EVT_RD_TYPE_CODE_SLOT_CONNECTOR_EVT_DATA2_TYPE_DRIVE_ARRAY = 0x01;
	/** event data 2 values for Slot/Connector / External peripheral connector */
	public static final byte EVT_RD_TYPE_CODE_SLOT_CONNECTOR_EVT_DATA2_TYPE_EXT_PERIPHERAL_CONN = 0x02;
	/** event data 2 values for Slot/Connector / Docking */
	public static final byte EVT_RD_TYPE_CODE_SLOT_CONNECTOR_EVT_DATA2_TYPE_DOCKING = 0x03;
	/** event data 2 values for Slot/Connector / Other standard internal expansion slot */
	public static final byte EVT_RD_TYPE_CODE_SLOT_CONNECTOR_EVT_DATA2_TYPE_OTHER_STD_INT_EXP_SLOT = 0x04;
	/** event data 2 values for Slot/Connector / Slot with associated entity id */
	public static final byte EVT_RD_TYPE_CODE_SLOT_CONNECTOR_EVT_DATA2_TYPE_SLOT_WITH_ENTITY= 0x05;
	/** event data 2 values for Slot/Connector / Advanced TCA */
	public static final byte EVT_RD_TYPE_CODE_SLOT_CONNECTOR_EVT_DATA2_TYPE_ADVANCED_TCA = 0x06;
	/** event data 2 values for Slot/Connector / Memory */
	public static final byte EVT_RD_TYPE_CODE_SLOT_CONNECTOR_EVT_DATA2_TYPE_MEMORY = 0x07;
	/** event data 2 values for Slot/Connector / Fan */
	public static final byte EVT_RD_TYPE_CODE_SLOT_CONNECTOR_EVT_DATA2_TYPE_FAN = 0x08;
	/** Slot connector offset for holds spare device */
	public static final byte EVT_RD_TYPE_CODE_SLOT_CONNECTOR_HOLDS_SPARE	= 0x09;

	/** system acpi power state offsets */
	public static final byte EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_S0_G0_WORKING	= 0x00;
	/** system acpi power state offsets */
	public static final byte EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_S1			= 0x01;
	/** system acpi power state offsets */
	public static final byte EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_S2			= 0x02;
	/** system acpi power state offsets */
	public static final byte EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_S3			= 0x03;
	/** system acpi power state offsets */
	public static final byte EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_S4			= 0x04;
	/** system acpi power state offsets */
	public static final byte EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_S5_G2		= 0x05;
	/** system acpi power state offsets */
	public static final byte EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_S4_S5		= 0x06;
	/** system acpi power state offsets */
	public static final byte EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_G3			= 0x07;
	/** system acpi power state offsets */
	public static final byte EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_SLEEPING_IN_S1_S2_S3		= 0x08;
	/** system acpi power state offsets */
	public static final byte EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_G1_SLEEPING			= 0x09;
	/** system acpi power state offsets */
	public static final byte EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_S5_BY_OVERRIDE			= 0x0A;
	/** system acpi power state offsets */
	public static final byte EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_LEGACY_ON			= 0x0B;
	/** system acpi power state offsets */
	public static final byte EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_LEGACY_OFF			= 0x0C;
	/** system acpi power state offsets */
	public static final byte EVT_RD_TYPE_CODE_SYSTEM_ACPI_POWER_STATE_UNKNOWN			= 0x0E;

	/** watchdog offsets */
	/** watchdog2 offsets / timer expired, status only (no action, no interrupt) */
	public static final byte EVT_RD_TYPE_CODE_WATCHDOG2_TIMER_EXPIRED			= 0x00;
	/** watchdog2 offsets / hard reset */
	public static final byte EVT_RD_TYPE_CODE_WATCHDOG2_HARD_RESET			= 0x01;
	/** watchdog2 offsets / power down */
	public static final byte EVT_RD_TYPE_CODE_WATCHDOG2_POWER_DOWN			= 0x02;
	/** watchdog2 offsets / power cycle */
	public static final byte EVT_RD_TYPE_CODE_WATCHDOG2_POWER_CYCLE			= 0x03;
	/** watchdog2 offsets / reserved 1 */
	public static final byte EVT_RD_TYPE_CODE_WATCHDOG2_RESERVED1			= 0x04;
	/** watchdog2 offsets / reserved 2 */
	public static final byte EVT_RD_TYPE_CODE_WATCHDOG2_RESERVED2			= 0x05;
	/** watchdog2 offsets / reserved 3 */
	public static final byte EVT_RD_TYPE_CODE_WATCHDOG2_RESERVED3			= 0x06;
	/** watchdog2 offsets / reserved 4 */
	public static final byte EVT_RD_TYPE_CODE_WATCHDOG2_RESERVED4			= 0x07;
	/** watchdog2 offsets / timer interrupt */
	public static final byte EVT_RD_TYPE_CODE_WATCHDOG2_TIMER_INTERRUPT			= 0x08;
	/** watchdog2 offsets / Event Data 2 values - for interrupt event / interrupt type none */
	public static final byte EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_INTERRUPT_TYPE_NONE			= 0x00;
	/** watchdog2 offsets / Event Data 2 values - for interrupt event / interrupt type smi */
	public static final byte EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_INTERRUPT_TYPE_SMI			= 0x01;
	/** watchdog2 offsets / Event Data 2 values - for interrupt event / interrupt type nmi */
	public static final byte EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_INTERRUPT_TYPE_NMI			= 0x02;
	/** watchdog2 offsets / Event Data 2 values - for interrupt event / interrupt type messaging */
	public static final byte EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_INTERRUPT_TYPE_MESSAGING			= 0x03;
	/** watchdog2 offsets / Event Data 2 values - for interrupt event / interrupt type unspecified */
	public static final byte EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_INTERRUPT_TYPE_UNSPECIFIED			= 0x0F;
	/** watchdog2 offsets / Event Data 2 values - for timer use reserved */
	public static final byte EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_TIMER_USE_RESERVED			= 0x00;
	/** watchdog2 offsets / Event Data 2 values - for timer use bios frb2 */
	public static final byte EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_TIMER_USE_BIOS_FRB2			= 0x01;
	/** watchdog2 offsets / Event Data 2 values - for timer use bios post */
	public static final byte EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_TIMER_USE_BIOS_POST			= 0x02;
	/** watchdog2 offsets / Event Data 2 values - for timer use OS load */
	public static final byte EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_TIMER_USE_OS_LOAD			= 0x03;
	/** watchdog2 offsets / Event Data 2 values - for timer use SMS OS */
	public static final byte EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_TIMER_USE_SMS_OS			= 0x04;
	/** watchdog2 offsets / Event Data 2 values - for timer use OEM */
	public static final byte EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_TIMER_USE_OEM			= 0x05;
	/** watchdog2 offsets / Event Data 2 values - for timer use unspecified */
	public static final byte EVT_RD_TYPE_CODE_WATCHDOG2_EVT_DATA2_TIMER_USE_UNSPECIFIED			= 0x0F;

	/** platform alert / generated page */
	public static final byte EVT_RD_TYPE_CODE_PLATFORM_ALERT_GENERATED_PAGE	= 0x00;
	/** platform alert / lan alert */
	public static final byte EVT_RD_TYPE_CODE_PLATFORM_ALERT_LAN_ALERT 		= 0x01;
	/** platform alert / pet */
	public static final byte EVT_RD_TYPE_CODE_PLATFORM_ALERT_PET 				= 0x02;
	/** platform alert / SNMP */
	public static final byte EVT_RD_TYPE_CODE_PLATFORM_ALERT_SNMP 			= 0x03;

	/** entity status value */
	/** present */
	public static final byte EVT_RD_TYPE_CODE_ENTITY_PRESENCE_PRESENT		= 0x00;
	/** absent */
	public static final byte EVT_RD_TYPE_CODE_ENTITY_PRESENCE_ABSENT 		= 0x01;
	/** disabled */
	public static final byte EVT_RD_TYPE_CODE_ENTITY_PRESENCE_DISABLED		= 0x02;

	/** LAN offsets / heartbeat lost */
	public static final byte EVT_RD_TYPE_CODE_LAN_HEARTBEAT_LOST			= 0x00;
	/** LAN offsets / heartbeat */
	public static final byte EVT_RD_TYPE_CODE_LAN_HEARTBEAT 				= 0x01;

	/** Management Subsystem Health / sensor access degraded */
	public static final byte EVT_RD_TYPE_CODE_MGMT_SUBSYS_HEALTH_SENSOR_ACCESS_DEGRADED 	= 0x00;
	/** Management Subsystem Health / controller access degraded */
	public static final byte EVT_RD_TYPE_CODE_MGMT_SUBSYS_HEALTH_CONTROLLER_ACCESS_DEGRADED	= 0x01;
	/** Management Subsystem Health / management controller offline */
	public static final byte EVT_RD_TYPE_CODE_MGMT_SUBSYS_HEALTH_MGMT_CONTROLLER_OFFLINE	= 0x02;
	/** Management Subsystem Health / management controller unavailable */
	public static final byte EVT_RD_TYPE_CODE_MGMT_SUBSYS_HEALTH_MGMT_CONTROLLER_UNAVAILABLE	= 0x03;

	/** Battery offsets / low */
	public static final byte EVT_RD_TYPE_CODE_BATTERY_LOW			= 0x00;
	/** Battery offsets / failed */
	public static final byte EVT_RD_TYPE_CODE_BATTERY_FAILED			= 0x01;
	/** Battery offsets / detected */
	public static final byte EVT_RD_TYPE_CODE_BATTERY_DETECTED			= 0x02;

	/** session audit offsets */
	/* session activated */
	public static final byte EVT_RD_TYPE_CODE_SESSION_AUDIT_SESSION_ACTIVATED			= 0x00;
	/* session deactivated */
	public static final byte EVT_RD_TYPE_CODE_SESSION_AUDIT_SESSION_DEACTIVATED			= 0x01;

	/** version change offsets */
	/*  hardware change detected with associated entity */
	public static final byte EVT_RD_TYPE_CODE_VERSION_CHANGE_HARDWARE_CHANGE		= 0x00;
	/* firmware or software change detected with associated entity */
	public static final byte EVT_RD_TYPE_CODE_VERSION_CHANGE_FW_SW_CHANGE		= 0x01;
	/* hardware incompatibility detected with associated entity */
	public static final byte EVT_RD_TYPE_CODE_VERSION_CHANGE_HARDWARE_INCOMPAT		= 0x02;
	/* firmware or software incompatibility detected */
	public static final byte EVT_RD_TYPE_CODE_VERSION_CHANGE_FW_SW_INCOMPAT		= 0x03;
	/* entity is of an invalid or unsupported hardware version */
	public static final byte EVT_RD_TYPE_CODE_VERSION_CHANGE_INVALID_HARDWARE_VERSION		= 0x04;
	/* entity contains an invalid or unsupported firmware or software version */
	public static final byte EVT_RD_TYPE_CODE_VERSION_CHANGE_INVALID_FW_SW_VERSION		= 0x05;
	/* hardware change successful */
	public static final byte EVT_RD_TYPE_CODE_VERSION_CHANGE_HARDWARE_CHANGE_SUCCESSFUL		= 0x06;
	/* firmware or software change successful */
	public static final byte EVT_RD_TYPE_CODE_VERSION_CHANGE_FW_SW_CHANGE_SUCCESSFUL		= 0x07;
	/* unspecified */
	public static final byte EVT_RD_TYPE_CODE_VERSION_CHANGE_EVT_DATA2_TYPE_UNSPECIFIED		= 0x00;
	/* management controller device id */
	public static final byte EVT_RD_TYPE_CODE_VERSION_CHANGE_EVT_DATA2_TYPE_MGMT_CONTROLLER_DEVICE_ID		= 0x01;
	/* management controller firmware revision */
	public static final byte EVT_RD_TYPE_CODE_VERSION_CHANGE_EVT_DATA2_TYPE_MGMT_CONTROLLER_FW_REV		= 0x02;
	/* management controller device revision */
	public static final byte EVT_RD_TYPE_CODE_VERSION_CHANGE_EVT_DATA2_TYPE_MGMT_CONTROLLER_DEVICE_REV		= 0x03;
	/* management controller manufacturer id */
	public static final byte EVT_RD_TYPE_CODE_VERSION_CHANGE_EVT_DATA2_TYPE_MGMT_CONTROLLER_MFG_ID		= 0x04;
	/* management controller IPMI version */
	public static final byte EVT_RD_TYPE_CODE_VERSION_CHANGE_EVT_DATA2_TYPE_MGMT_CONTROLLER_IPMI_VERSION		= 0x05;
	/* management controller auxiliary firmware id info */
	public static final byte EVT_RD_TYPE_CODE_VERSION_CHANGE_EVT_DATA2_TYPE_MGMT_CONTROLLER_AUX_FW_ID		= 0x06;
	/* management controller firmware boot block */
	public static final byte EVT_RD_TYPE_CODE_VERSION_CHANGE_EVT_DATA2_TYPE_MGMT_CONTROLLER_FW_BOOT_BLOCK		= 0x07;
	/* other management controller firmware component */
	public static final byte EVT_RD_TYPE_CODE_VERSION_CHANGE_EVT_DATA2_TYPE_OTHER_MGMT_CONTROLLER_FW		= 0x08;
	/* system firmware (BIOS, EFI) */
	public static final byte EVT_RD_TYPE_CODE_VERSION_CHANGE_EVT_DATA2_TYPE_SYSTEM_FW		= 0x09;
	/* SMBIOS */
	public static final byte EVT_RD_TYPE_CODE_VERSION_CHANGE_EVT_DATA2_TYPE_SMBIOS		= 0x0A;
	/* operating system */
	public static final byte EVT_RD_TYPE_CODE_VERSION_CHANGE_EVT_DATA2_TYPE_OS		= 0x0B;
	/* operating system loader */
	public static final byte EVT_RD_TYPE_CODE_VERSION_CHANGE_EVT_DATA2_TYPE_OS_LOADER		= 0x0C;
	/* Service (diagnostic) partition */
	public static final byte EVT_RD_TYPE_CODE_VERSION_CHANGE_EVT_DATA2_TYPE_SERVICE_DIAG_PARTITION		= 0x0D;
	/* Management software agent */
	public static final byte EVT_RD_TYPE_CODE_VERSION_CHANGE_EVT_DATA2_TYPE_MGMT_SW_AGENT		= 0x0E;
	/* Management software application */
	public static final byte EVT_RD_TYPE_CODE_VERSION_CHANGE_EVT_DATA2_TYPE_MGMT_SW_APP		= 0x0F;
	/* Management software middleware */
	public static final byte EVT_RD_TYPE_CODE_VERSION_CHANGE_EVT_DATA2_TYPE_MGMT_SW_MW		= 0x10;
	/* programmable hardware (e.g. CPLD, EEPROM, etc) */
	public static final byte EVT_RD_TYPE_CODE_VERSION_CHANGE_EVT_DATA2_TYPE_PROGRAMMABLE_HW		= 0x11;
	/* board/field replaceable unit module */
	public static final byte EVT_RD_TYPE_CODE_VERSION_CHANGE_EVT_DATA2_TYPE_BOARD_FRU_MODULE		= 0x12;
	/* board/field replaceable unit component */
	public static final byte EVT_RD_TYPE_CODE_VERSION_CHANGE_EVT_DATA2_TYPE_BOARD_FRU_COMPONENT		= 0x13;
	/* board/field replaceable unit replaced with equivalent component */
	public static final byte EVT_RD_TYPE_CODE_VERSION_CHANGE_EVT_DATA2_TYPE_BOARD_FRU_REPLACED_W_EQUIV		= 0x14;
	/* board/field replaceable unit replaced with newer component */
	public static final byte EVT_RD_TYPE_CODE_VERSION_CHANGE_EVT_DATA2_TYPE_BOARD_FRU_REPLACED_W_NEWER		= 0x15;
	/* board/field replaceable unit replaced with older component */
	public static final byte EVT_RD_TYPE_CODE_VERSION_CHANGE_EVT_DATA2_TYPE_BOARD_FRU_REPLACED_W_OLDER		= 0x16;
	/* board/field replaceable unit hardware configuration change */
	public static final byte EVT_RD_TYPE_CODE_VERSION_CHANGE_EVT_DATA2_TYPE_BOARD_FRU_HW_CONFIG		= 0x17;


	/** FRU state */
	/* not installed */
	public static final byte EVT_RD_TYPE_CODE_FRU_STATE_NOT_INSTALLED		= 0x00;
	/* inactive */
	public static final byte EVT_RD_TYPE_CODE_FRU_STATE_INACTIVE		= 0x01;
	/* activation requested */
	public static final byte EVT_RD_TYPE_CODE_FRU_STATE_ACTIVATION_REQUESTED		= 0x02;
	/* activation in progress */
	public static final byte EVT_RD_TYPE_CODE_FRU_STATE_ACTIVATION_IN_PROGRESS		= 0x03;
	/* active */
	public static final byte EVT_RD_TYPE_CODE_FRU_STATE_ACTIVE		= 0x04;
	/* deactivation requested */
	public static final byte EVT_RD_TYPE_CODE_FRU_STATE_DEACTIVATION_REQUESTED		= 0x05;
	/* deactivation in progress */
	public static final byte EVT_RD_TYPE_CODE_FRU_STATE_DEACTIVATION_IN_PROGRESS		= 0x06;
	/* communication lost */
	public static final byte EVT_RD_TYPE_CODE_FRU_STATE_COMM_LOST		= 0x07;

	/** OEM Drive slot status */
	/* present */
	public static final byte EVT_RD_TYPE_CODE_OEM_DRIVE_SLOT_STATUS_PRESENT		= 0x00;
	/* No error */
	public static final byte EVT_RD_TYPE_CODE_OEM_DRIVE_SLOT_STATUS_NO_ERROR		= 0x01;
	/* faulty */
	public static final byte EVT_RD_TYPE_CODE_OEM_DRIVE_SLOT_STATUS_FAULTY		= 0x02;
	/* rebuilding */
	public static final byte EVT_RD_TYPE_CODE_OEM_DRIVE_SLOT_STATUS_REBUILDING		= 0x03;
	/* in failed array */
	public static final byte EVT_RD_TYPE_CODE_OEM_DRIVE_SLOT_STATUS_IN_FAILED_ARRAY		= 0x04;
	/* in critical array */
	public static final byte EVT_RD_TYPE_CODE_OEM_DRIVE_SLOT_STATUS_IN_CRITICAL_ARRAY		= 0x05;
	/* parity check */
	public static final byte EVT_RD_TYPE_CODE_OEM_DRIVE_SLOT_STATUS_PARITY_CHECK		= 0x06;
	/* predicted fault */
	public static final byte EVT_RD_TYPE_CODE_OEM_DRIVE_SLOT_STATUS_PREDICTED_FAULT		= 0x07;
	/* unconfigured drive */
	public static final byte EVT_RD_TYPE_CODE_OEM_DRIVE_SLOT_STATUS_UNCONFIGURED_DRIVE		= 0x08;

	/** OEM CPU Mismatch */
	/* vTT enable check */
	public static final byte EVT_RD_TYPE_CODE_OEM_CPU_MISMATCH_VTT_ENABLE_CHECK		= 0x00;
	/* No L3 volt support */
	public static final byte EVT_RD_TYPE_CODE_OEM_CPU_MISMATCH_NO_L3_VOLT_SUPPORT		= 0x01;
	/* old VRM */
	public static final byte EVT_RD_TYPE_CODE_OEM_CPU_MISMATCH_OLD_VRM		= 0x02;
	/* cache and VID mismatch */
	public static final byte EVT_RD_TYPE_CODE_OEM_CPU_MISMATCH_CACHE_VID_MISMATCH		= 0x03;
	/* CPU mismatch */
	public static final byte EVT_RD_TYPE_CODE_OEM_CPU_MISMATCH_CPU_MISMATCH		= 0x04;
	/* CPU speed mismatch */
	public static final byte EVT_RD_TYPE_CODE_OEM_CPU_MISMATCH_CPU_SPEED		= 0x05;
}
