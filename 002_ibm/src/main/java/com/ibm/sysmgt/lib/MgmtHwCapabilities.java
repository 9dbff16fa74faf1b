package com.ibm.sysmgt.lib;

import com.ibm.sysmgt.lib.exception.DataInvalidException;

import java.io.PrintStream;

/**
 * This interface is implemented by classes that implement firmware specs
 * that describe hardware capabilities. The creator is responsible for
 * checking which bytes are present and valid (e.g., setCapability is 
 * not called unless the creator knows that the corresponding
 * spec record is supported by the firmware). Users of this interface
 * should call getCapability but catch DataInvalidException in
 * case the creator is unable to set capabilities.
 */
public interface MgmtHwCapabilities {

	/**
	 * Stores capabilities based on the request code/values
	 */
	public void	setCapability( short bitPos );

	/**
	 * Gets capability based on string definitions defined in this class
	 */
	public boolean getCapability( short bitPos ) throws DataInvalidException;

	/**
	 * Prints capabilities.
	 */
	public void printCapabilities( PrintStream out );

	/**
	 * Bit positions for capabilities.
	 */

		public	static final short
		CAP_BIT_ETHERNET				= 0,
		CAP_BIT_TOKEN_RING				= 1,
		CAP_BIT_COM_PORT_1				= 2,
		CAP_BIT_COM_PORT_2				= 3,
		CAP_BIT_WISEMAN_OPT				= 4,
		CAP_BIT_FALCON_OPT				= 5,
		CAP_BIT_HAWK_1					= 6,
		CAP_BIT_MM						= 7,
		CAP_BIT_ETH_2					= 8,
		CAP_BIT_SSL						= 9,
		CAP_BIT_SLP						= 10,
		CAP_BIT_NAT						= 11,
		CAP_BIT_DRA						= 12,
		CAP_BIT_NEW_DIRECTOR_ALERTS		= 13,
		CAP_BIT_NEW_LOG_FORMAT			= 14,
		CAP_BIT_INVENTORY_MGMT			= 15,
		CAP_BIT_ALERT_NW_CHANGE			= 16,
		CAP_BIT_HARRIER					= 17,
		CAP_BIT_DHCP_THEN_STATIC		= 18,
		CAP_BIT_CAP_25_LINE_REM_TEXT	= 19,
		CAP_BIT_HARRIER_OPTION			= 20,
		CAP_BIT_DIRECTOR_PING_SUPPORT	= 21,
		CAP_BIT_TCP_PORT_ASSIGNMENT		= 22,
		CAP_BIT_SERIAL_REDIRECT			= 23,
		CAP_BIT_SNMP_ALERTS				= 32,
		CAP_BIT_DNS						= 33,
		CAP_BIT_DHCP					= 34,
		CAP_BIT_PPP						= 35,
		CAP_BIT_CMD452					= 36,
		CAP_BIT_READ_BIACMD				= 37,
		CAP_BIT_DAYLIGHT_SAVING			= 38,
		CAP_BIT_GMT_OFFSET				= 39,
		CAP_BIT_SMTP					= 40,
		CAP_BIT_POWER_RESET_ACCESS		= 41,
		CAP_BIT_I2C_MONITOR_ACCESS		= 42,
		CAP_BIT_HOST_TIMEOUTS			= 43,
		CAP_BIT_PW_CHECKING				= 44,
		CAP_BIT_ENHANCED_VPD_SUPPORT	= 45,
		CAP_BIT_LEGACY_NW_INTERFACE		= 46,
		CAP_BIT_SYSTEM_HEALTH			= 47,
		CAP_BIT_ENCODED_UID_PW			= 48,
		CAP_BIT_SNMP_CONFIG				= 49,
		CAP_BIT_ENHANCED_DHCP_SUPPORT	= 50,
		CAP_BIT_POWER_ON_TIME			= 51,
		CAP_BIT_SELECTIVE_ALERT			= 52,
		CAP_BIT_UUID_CMD				= 53,
		CAP_BIT_SUMMARY_CMDS			= 54,
		CAP_BIT_PXE_BOOT_FLAG			= 55,
		CAP_BIT_SYS_HEALTH_BITS			= 56,
		CAP_BIT_NMI_RESET_DELAY			= 57,
		CAP_BIT_EXPANSION_BOX_PRESENT	= 58,
		CAP_BIT_ISMPROC_VPD				= 59,
		CAP_BIT_PBP_VPD					= 60,
		CAP_BIT_ATTKEY_CFG				= 61,
		CAP_BIT_POWER_SCHEDULE			= 62,
		CAP_BIT_REMOTE_FLOPPY_BOOT		= 63,
		CAP_BIT_ENHANCED_FLASH_SUPPORT	= 64,
		CAP_BIT_PRIMARY_IP_ADDR			= 65,
		CAP_BIT_OS_CRASH_DUMP_CMDS		= 66,	// Support OS Crash Command and Info-request
		CAP_BIT_HAWK_GATEWAY_CMD		= 67,	// Support Hawk Gateway Config Commands
		CAP_BIT_NO_REMOTE_GRAPHICS		= 68,	// Remote graphics not available on this system
		CAP_BIT_VALID_DIAGS_VPD			= 69,   // The diags version string is valid
		CAP_BIT_VIDEOBIOS_VPD			= 70,   // The video BIOS present in VPD
		CAP_BIT_USB_REMOTEDISK			= 71,   // Remote disk via USB is supported
		CAP_BIT_NWI						= 96,
		CAP_BIT_SNMP_AND_PPP			= 97,
		CAP_BIT_SMTP_AND_PPP			= 98,
		CAP_BIT_OPTION					= 99,
		CAP_BIT_OPTION_OR_NO_SMTP		= 100,
		CAP_BIT_OPTION_OR_NO_PPP		= 101,
		CAP_BIT_CAP_TALK_HAWK			= 102,
		CAP_BIT_CAP_HAWK_PRIMARY		= 103,
		CAP_BIT_CAP_LDAP_USER_AUTH		= 104,
		CAP_BIT_CAP_LOGIN_PERMISSIONS	= 105,
		CAP_BIT_SERVICE_MANAGER			= 106,
		CAP_BIT_CRASH_DUMP_COLLECT		= 106,
		CAP_BIT_IP_TELNET				= 107,
		CAP_BIT_SSH_SERVER				= 108,
		CAP_TELNET_CONFIG				= 109,
		CAP_WEB_TIMEOUT					= 110,
		CAP_USB_SECURE_IF				= 111,
		CAP_BIT_CAP_NO_SYS_STATE		= 128,
		CAP_BIT_CAP_NO_RESTART_COUNT	= 129,
		CAP_BIT_CAP_NO_POWER_HOURS		= 130,
		CAP_BIT_CAP_NO_TEXT_ID			= 131,
		CAP_BIT_CAP_NO_NUMERIC_ID		= 132,
		CAP_BIT_CAP_NO_LOADER_WD		= 133,
		CAP_BIT_CAP_NO_PO_DELAY			= 134,
		CAP_BIT_CAP_NO_CLOCK			= 135,
		CAP_BIT_CAP_NO_USER_AUTH		= 136,
		CAP_BIT_CAP_NO_POST_WD			= 137,
		CAP_BIT_CAP_NO_OS_WD			= 138,
		CAP_BIT_CAP_NO_GRACEFUL_SHUTDOWN= 139,
		CAP_BIT_CAP_NO_GRACEFUL_RESET	= 140,
		CAP_BIT_CAP_HOST_OS_PLATFORM	= 141,
		CAP_BIT_CAP_NO_SHARED_SERIAL_PORT=142,
		CAP_BIT_CAP_ENCRYPT_REMOTE_CONTROL=143,
		CAP_BIT_CAP_NO_RS485			= 144,
		
		CAP_BIT_RESTORE_DEFAULT_CONFIG	= 193,  //defaulting can be done w/o SwM enabled
		CAP_BIT_REDUNDANCY				= 194,
		CAP_BIT_TEST_ALERT				= 195,	//SwM can issue test alert
		CAP_BIT_SoL							= 196,  // Support Serial over LAN commands
		CAP_BIT_KVM_CONTROL		= 197,
		CAP_BIT_BOOT_OPTIONS = 198;
	
	/**
	 * Capability count and the 0-192 range of capability bits.
	*/
		public	static final short	
		NUM_CAP_BITS					= 198;

		/**
		 * Defined positions come in blocks: 0-23, 32-71, 96-111, 128-144 and 193-198, with gaps
		 * between them. RANGE_CAP_BITS_HI is 192, so 193-198 lie above this range. NUM_CAP_BITS is
		 * 198, the same value as the highest position, CAP_BIT_BOOT_OPTIONS, so a loop needs an
		 * inclusive bound to reach it. Position 106 has two names, CAP_BIT_SERVICE_MANAGER and
		 * CAP_BIT_CRASH_DUMP_COLLECT, so getCapability gives the same answer for both. The range
		 * bounds are int while positions are short.
		 */
		public	static final int
		RANGE_CAP_BITS_LO				= 0,
		RANGE_CAP_BITS_HI				= 192;
}
