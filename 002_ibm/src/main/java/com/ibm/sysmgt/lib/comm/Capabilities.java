package com.ibm.sysmgt.lib.comm;

import com.ibm.sysmgt.lib.MgmtHwCapabilities;
import com.ibm.sysmgt.lib.exception.DataInvalidException;

import java.io.PrintStream;
import java.util.BitSet;

/**
 * Holds one service processor's capability flags as bits in a BitSet, indexed by the CAP_BIT_*
 * constants below. Indexes are grouped into bands: 0-71 and 96-111 for service processor
 * capabilities, 128-142 for ssmgr bits, and 193 and up for the newest additions. A bit that was
 * never set reads as false.
 */
public class Capabilities implements MgmtHwCapabilities {
	private final static boolean DEBUG_FLAG = false;
    /**
     * {@link java.util.BitSet} object containing the capability bits associated with a particular Service Processor.
     *
     */
    protected BitSet capBits = null;

    // NOTE: When capability bits are added, the NUM_CAP_BITS constant must be updated
    // Defined here are legal capability bits - USE THESE DEFINES WHERE ANY REFERENCES ARE DESIRED.
    public static final short CAP_BIT_ETHERNET = 0; // Ethernet is present on the service processor.
    /**
     * Each constant is a bit index into capBits, not a mask. Two constants with the same value
     * name the same bit.
     */
    public static final short CAP_BIT_TOKEN_RING = 1; // Token ring is present on the service processor.
    public static final short CAP_BIT_COM_PORT_1 = 2; // Primary COM port is present on the service processor.
    public static final short CAP_BIT_COM_PORT_2 = 3; // Secondary COM port is present on the service processor.
    public static final short CAP_BIT_WISEMAN_OPT = 4; // WiseMan optiona is installed
    public static final short CAP_BIT_FALCON_OPT = 5; // Falcon optiona is installed.
    public static final short CAP_BIT_HAWK_1 = 6; // Hawk 1 is present on the service processor.
    public static final short CAP_BIT_MM = 7; // Not BMC capability, implies MM base is present.
    public static final short CAP_BIT_ETH_2 = 8; // Ethernet 2 is present on the service processor
    public static final short CAP_BIT_SSL = 9; // Secure sockets layer is available
    public static final short CAP_BIT_SLP = 10; // Bit is present on service processor
    public static final short CAP_BIT_NAT = 11; // Network Address Translation is present on the service processor
    public static final short CAP_BIT_DRA = 12; // DRA client is present on the service processor
    public static final short CAP_BIT_NEW_DIRECTOR_ALERTS = 13; // New Director Alerts command present on the service processor
    public static final short CAP_BIT_NEW_LOG_FORMAT = 14; // Log formatted as MM
	public static final short CAP_BIT_INVENTORY_MGMT = 15;	// Inventory Management (VPD Poll, etc.) is present.
	public static final short CAP_BIT_ALERT_NW_CHANGE = 16;	// Service Processor Alerts IP Network Configuration Changes.
	public static final short CAP_BIT_HARRIER = 17; // Harrier services are present
	public static final short CAP_BIT_DHCP_THEN_STATIC = 18; // Service Processor has DhcpThenStatic capabilities
	public static final short CAP_BIT_CAP_25_LINE_REM_TEXT = 19; // New 25-line remote text command and 25-line remote text port are supported.

	public static final short CAP_BIT_HARRIER_OPTION = 20; // Harrier 1 is installed

	public static final short CAP_BIT_DIRECTOR_PING_SUPPORT = 21; // Service Processor supports pings from director
    /**
     * service processor reserves some of the TCP ports for its own use,
     * the probe can determine if anyone of theses TCP ports will conflict
     * with the port used by the probe.
     */
	public static final short CAP_BIT_TCP_PORT_ASSIGNMENT   = 22;
    public static final short CAP_BIT_SERIAL_REDIRECT       = 23;
	public static final short CAP_BIT_SSL_COMMAND_MODE      = 26; // service processor supports SSL - command on comm port support
	public static final short CAP_BIT_SNMP_ALERTS           = 32; // SNMP alerts are supported
	public static final short CAP_BIT_DNS                   = 33;
	public static final short CAP_BIT_DHCP                  = 34;
	public static final short CAP_BIT_PPP                   = 35;
	public static final short CAP_BIT_CMD452                = 36;
	public static final short CAP_BIT_READ_BIACMD           = 37;
	public static final short CAP_BIT_DAYLIGHT_SAVING       = 38; // Daylight Saving time is supported
	public static final short CAP_BIT_GMT_OFFSET            = 39;
	public static final short CAP_BIT_SMTP                  = 40;
	public static final short CAP_BIT_POWER_RESET_ACCESS    = 41;
	public static final short CAP_BIT_I2C_MONITOR_ACCESS    = 42;
	public static final short CAP_BIT_HOST_TIMEOUTS         = 43;
	public static final short CAP_BIT_PW_CHECKING           = 44;
	public static final short CAP_BIT_ENHANCED_VPD_SUPPORT  = 45; // Service Processor supports larger VPD records
	public static final short CAP_BIT_LEGACY_NW_INTERFACE   = 46; // Service processor supports backwards compatible NI command
	public static final short CAP_BIT_SYSTEM_HEALTH         = 47; // Service Processor supports overall system health ploled
	public static final short CAP_BIT_ENCODED_UID_PW        = 48; // Service processor supports encoded user id / password
	public static final short CAP_BIT_SNMP_CONFIG           = 49; // Service Processor supports SNMP configuration
	public static final short CAP_BIT_ENHANCED_DHCP_SUPPORT = 50; // Service Processor supports enhanced DHCP
	public static final short CAP_BIT_POWER_ON_TIME         = 51; // Service Processor can supply power on time
	public static final short CAP_BIT_SELECTIVE_ALERT       = 52;
	public static final short CAP_BIT_UUID_CMD              = 53;
	public static final short CAP_BIT_SUMMARY_CMDS          = 54;
	public static final short CAP_BIT_PXE_BOOT_FLAG         = 55;
	public static final short CAP_BIT_SYS_HEALTH_BITS		= 56;
	public static final short CAP_BIT_NMI_RESET_DELAY		= 57;
	public static final short CAP_BIT_EXPANSION_BOX_PRESENT = 58;
	public static final short CAP_BIT_ISMPROC_VPD           = 59;
	public static final short CAP_BIT_PBP_VPD               = 60;
	public static final short CAP_BIT_ATTKEY_CFG            = 61;
    public static final short CAP_BIT_POWER_SCHEDULE        = 62;
	public static final short CAP_BIT_REMOTE_FLOPPY_BOOT    = 63;
	public static final short CAP_BIT_ENHANCED_FLASH_SUPPORT   = 64; // Service Processor supports larger flash image
	public static final short CAP_BIT_PRIMARY_IP_ADDR   = 65; // Service Processor supports primary IP network interface
	public static final short CAP_BIT_OS_CRASH_DUMP_CMDS = 66; //Service Processor OS Crash Dump
	public static final short CAP_BIT_HAWK_GATEWAY_CMD = 67; //Hawk network gateway info
	public static final short CAP_BIT_NO_REMOTE_GRAPHICS = 68; //Video encoding is not supported
	public static final short CAP_BIT_VALID_DIAGS_VPD = 69; //Diagnostics VPD is programed
	public static final short CAP_BIT_VIDEOBIOS_VPD      = 70; //video bios VPD is programmed
	public static final short CAP_BIT_USB_REMOTEDISK  = 71;     //USB Remote Disk
	public static final short CAP_BIT_NWI 					= 96; // Service Processor supports "NWI" system command
	public static final short CAP_BIT_SNMP_AND_PPP 			= 97; // Service Processor supports "SPN"/"SPB" and "PPP" commands
	public static final short CAP_BIT_SMTP_AND_PPP			= 98; // Service Processor supports SMTP via PPP
	public static final short CAP_BIT_OPTION				= 99; // Represents optional service processor
	public static final short CAP_BIT_OPTION_OR_NO_SMTP		= 100;
	public static final short CAP_BIT_OPTION_OR_NO_PPP		= 101;
	public static final short CAP_BIT_CAP_TALK_HAWK			= 102; // Hawk can talk to other Hawks for extended information.
	public static final short CAP_BIT_CAP_HAWK_PRIMARY		= 103; // Hawk is primary adapter of its type, others may be secondary
	public static final short CAP_BIT_CAP_LDAP_USER_AUTH	= 104; // LDAP user authentication
	public static final short CAP_BIT_CAP_LOGIN_PERMISSIONS = 105; // Hawk talks user access permissions
	
	/**
	 * CAP_BIT_SERVICE_MANAGER and CAP_BIT_CRASH_DUMP_COLLECT both have the value 106. Setting
	 * either one sets the other, and getCapability returns the same answer for both. Neither has a
	 * case in printCapabilities, so bit 106 prints as not defined.
	 */
	public static final short CAP_BIT_SERVICE_MANAGER	= 106;
	public static final short CAP_BIT_CRASH_DUMP_COLLECT = 106; //Hawk talks CAP_BIT_CRASH_DUMP_COLLECT
    public static final short CAP_BIT_IP_TELNET             = 107;
    public static final short CAP_BIT_SSH_SERVER            = 108;
    public static final short CAP_TELNET_CONFIG= 109;  //telnet configuration 
    public static final short CAP_WEB_TIMEOUT= 110;    //web timeout configuration
    public static final short CAP_USB_SECURE_IF= 111;  //USB Secure interface
    
    
    // NOTE:Below are ssmgr capability bits use values over 128
    public static final short CAP_BIT_CAP_NO_SYS_STATE	  = (short)128; // Get and Set System State Not Available
	public static final short CAP_BIT_CAP_NO_RESTART_COUNT = (short)129; // Get and Clear System Restart Count Not Available
	public static final short CAP_BIT_CAP_NO_POWER_HOURS   = (short)130; // Get and Set Power On Hours Not Available
	public static final short CAP_BIT_CAP_NO_TEXT_ID	   = (short)131; // Get and Set Customer Text ID Not Available
	public static final short CAP_BIT_CAP_NO_NUMERIC_ID	   = (short)132; // Get and Set Customer Numeric ID Not Available
	public static final short CAP_BIT_CAP_NO_LOADER_WD	   = (short)133; // Get and Set OS Loader Watchdog Not Available
	public static final short CAP_BIT_CAP_NO_PO_DELAY	   = (short)134; // Get and Set Power On Delay - Not Available
	public static final short CAP_BIT_CAP_NO_CLOCK		   = (short)135; // Get and Set Real Time Clock - Not Available
	public static final short CAP_BIT_CAP_NO_USER_AUTH	   = (short)136; // Get and Change User Authentication Not Available
	public static final short CAP_BIT_CAP_NO_POST_WD	   = (short)137; // Get and Set POST Watchdog Not Available
	public static final short CAP_BIT_CAP_NO_OS_WD		   = (short)138; // Get and Set OS Watchdog Not Available
	public static final short CAP_BIT_CAP_NO_GRACEFUL_SHUTDOWN = (short)139;  // Graceful Shutdown Not Available
	public static final short CAP_BIT_CAP_NO_GRACEFUL_RESET	   = (short)140; // Graceful Reset Not Available
	public static final short CAP_BIT_CAP_HOST_OS_PLATFORM	   = (short)141; // Get host OS and platform info available
	public static final short CAP_BIT_CAP_NO_SHARED_SERIAL_PORT = (short)142; // No shared serial port

	/* New capability bit adding from 193 as per maintain sequence */ 
    public static final short CAP_BIT_RESTORE_DEFAULT_CONFIG    = (short) 193; // Restore Default Configuration
	public static final short CAP_BIT_REDUNDANCY                = (short)194; // Redundancy
	public static final short CAP_BIT_TEST_ALERT                = (short)195; // Test Alert
	public static final short CAP_BIT_SoL					    = (short) 196;// Serial Over LAN
	public static final short CAP_BIT_KVM_CONTROL				= (short) 197;
	public static final short CAP_BIT_BOOT_OPTIONS              = (short) 198; // Boot options available

    /**
     * NUM_CAP_BITS is the initial size of the BitSet and the upper bound, exclusive, of the loop
     * in printCapabilities. With the value 198, indexes 0-197 are printed and index 198
     * (CAP_BIT_BOOT_OPTIONS) is not. BitSet grows as needed, so setting an index at or above this
     * value still works.
     */
    protected static final short NUM_CAP_BITS = 198; // <-- MUST BE CHANGED WITH EACH ADDITION OF A CAPABILITY BIT.

    protected static final int RANGE_CAP_BITS_LO = 0;
    /**
     * This works out to 198 - 6 = 192, which is the index just below the band that starts at 193.
     * It is not referenced elsewhere in this file.
     */
    protected static final int RANGE_CAP_BITS_HI = NUM_CAP_BITS - 6; //-6 new cap bit from 193

    /**
     * Allocates an empty BitSet, so every capability starts as false. initExtendedCapabilities
     * runs from inside this constructor, so a subclass override runs before the subclass's own
     * field initializers.
     */
    public Capabilities() {
        // create the BitSet object used for maintaining capability bits for the service processor.
        this.capBits = new BitSet(NUM_CAP_BITS);

        // Provides child Capability objects a place to initialize their unique bits.
        initExtendedCapabilities();
    }

    /**
     * The new object shares the other object's BitSet rather than copying it. Any set on either
     * object is seen by both, including bits that initExtendedCapabilities sets here. A null
     * argument throws NullPointerException.
     */
    public Capabilities(Capabilities capabilities) {
        // share the BitSet reference with the copied object.
        this.capBits = capabilities.capBits;

        // Provides child Capability objects a place to initialize their unique bits.
        initExtendedCapabilities();
    }

    /**
     * Requests the capability associated with the specified index. Indexes are service processor specific.
     *
     * @param capIndex
     * @return True if the capability is supported, false otherwise
     * @throws DataInvalidException
     */
    public boolean getCapability(short capIndex) throws DataInvalidException{
        // isValidCapBit accepts every index, so this check never throws. Range errors are caught
        // instead by the BitSet call below.
        if (!isValidCapBit(capIndex)) {
                throw new DataInvalidException("Requested capability index is invalid! : capIndex=" + capIndex);
        }

        // BitSet.get returns false for an index beyond the bits it holds. It throws
        // IndexOutOfBoundsException only for a negative index, and that exception is rethrown here
        // as DataInvalidException.
        try {
            return capBits.get(capIndex);
        } catch (IndexOutOfBoundsException ioobe) {
            throw new DataInvalidException("Requested capability index is invalid! : " + ioobe.getMessage());
        }
    }

    /**
     * Unlike getCapability, this does no validation and does not wrap exceptions. A negative index
     * throws IndexOutOfBoundsException to the caller. A large index grows the BitSet.
     */
    public void setCapability(short capIndex) {
        capBits.set(capIndex);
    }

    /**
     * Every index is currently accepted as a capability bit.
     *
     * @param capIndex
     * @return always true
     */
    public static boolean isValidCapBit(short capIndex) {
    	// Because this returns true for every index, negative and out-of-band values get past it.
    	// getCapability relies on BitSet to reject them.
    	return true;
    }

    /**
     * This is a hook for subclasses, called from both constructors. Under the copy constructor,
     * any bits it sets land in the shared BitSet.
     */
    protected void initExtendedCapabilities() {

    }

    /**
     * This routine prints the capabilities to the given stream
     */
    public void printCapabilities(PrintStream out) {
        // Writes one line per index from 0 to NUM_CAP_BITS - 1, framed by separator lines.
        out.println("||||||||||||||||||||||||||||||||||||||||||||||||||||||||");
        out.println("Printing Capabilities bits:\n");

        // A short loop counter is enough because NUM_CAP_BITS is 198. Indexes without a case
        // label, such as 20-23, 26, 70, 71, 104, 106-111 and 193-197, print as "NOT DEFINED" even
        // when they have a named constant. Adding a constant therefore also needs a case here to
        // be printed by name.
        for (short i = 0; i < NUM_CAP_BITS;  i++ ) {
            // Each case label must be a distinct constant value. A second case for a duplicated
            // value such as 106 would not compile.
            switch (i) {
            case CAP_BIT_ETHERNET:
                out.println("CAP_BIT_ETHERNET: "  + capBits.get(i));
				break;
            case CAP_BIT_TOKEN_RING:
                out.println("CAP_BIT_TOKEN_RING: "  + capBits.get(i));
				break;
            case CAP_BIT_COM_PORT_1:
                out.println("CAP_BIT_COM_PORT_1: "  + capBits.get(i));
				break;
            case CAP_BIT_COM_PORT_2:
                out.println("CAP_BIT_COM_PORT_2: "  + capBits.get(i));
				break;
            case CAP_BIT_WISEMAN_OPT:
                out.println("CAP_BIT_WISEMAN_OPT: "  + capBits.get(i));
				break;
            case CAP_BIT_FALCON_OPT:
                out.println("CAP_BIT_FALCON_OPT: "  + capBits.get(i));
				break;
            case CAP_BIT_HAWK_1:
                out.println("CAP_BIT_HAWK_1: "  + capBits.get(i));
				break;
            case CAP_BIT_MM:
                out.println("CAP_BIT_MM: "  + capBits.get(i));
				break;
            case CAP_BIT_ETH_2:
                out.println("CAP_BIT_ETH_2: "  + capBits.get(i));
				break;
            case CAP_BIT_SSL:
                out.println("CAP_BIT_SSL: "  + capBits.get(i));
				break;
			case CAP_BIT_SLP:
                out.println("CAP_BIT_SLP: "  + capBits.get(i));
				break;
			case CAP_BIT_NAT:
                out.println("CAP_BIT_NAT: "  + capBits.get(i));
				break;
			case CAP_BIT_DRA:
                out.println("CAP_BIT_DRA: "  + capBits.get(i));
				break;
			case CAP_BIT_NEW_DIRECTOR_ALERTS:
                out.println("CAP_BIT_NEW_DIRECTOR_ALERTS: "  + capBits.get(i));
				break;
			case CAP_BIT_NEW_LOG_FORMAT:
                out.println("CAP_BIT_NEW_LOG_FORMAT: "  + capBits.get(i));
				break;
			case CAP_BIT_INVENTORY_MGMT:
                out.println("CAP_BIT_INVENTORY_MGMT: " + capBits.get(i));
				break;
			case CAP_BIT_ALERT_NW_CHANGE:
                out.println("CAP_BIT_ALERT_NW_CHANGE: " + capBits.get(i));
				break;
			case CAP_BIT_HARRIER:
                out.println("CAP_BIT_HARRIER: " + capBits.get(i));
				break;
			case CAP_BIT_DHCP_THEN_STATIC:
                out.println("CAP_BIT_DHCP_THEN_STATIC: " + capBits.get(i));
				break;
			case CAP_BIT_CAP_25_LINE_REM_TEXT:
                // The printed label leaves out the "BIT_" part of the constant's name.
                out.println("CAP_25_LINE_REM_TEXT: " + capBits.get(i));
				break;
			case CAP_BIT_SNMP_ALERTS:
                out.println("CAP_BIT_SNMP_ALERTS: " + capBits.get(i));
				break;
			case CAP_BIT_DNS:
                out.println("CAP_BIT_DNS: " + capBits.get(i));
				break;
			case CAP_BIT_DHCP:
                out.println("CAP_BIT_DHCP: " + capBits.get(i));
				break;
			case CAP_BIT_PPP:
                out.println("CAP_BIT_PPP: " + capBits.get(i));
				break;
			case CAP_BIT_CMD452:
                out.println("CAP_BIT_CMD452: " + capBits.get(i));
				break;
			case CAP_BIT_READ_BIACMD:
                out.println("CAP_BIT_READ_BIACMD: " + capBits.get(i));
				break;
			case CAP_BIT_DAYLIGHT_SAVING:
                out.println("CAP_BIT_DAYLIGHT_SAVING: " + capBits.get(i));
				break;
			case CAP_BIT_GMT_OFFSET:
                out.println("CAP_BIT_GMT_OFFSET: " + capBits.get(i));
				break;
			case CAP_BIT_SMTP:
                out.println("CAP_BIT_SMTP: " + capBits.get(i));
				break;
			case CAP_BIT_POWER_RESET_ACCESS:
                out.println("CAP_BIT_POWER_RESET_ACCESS: " + capBits.get(i));
				break;
			case CAP_BIT_I2C_MONITOR_ACCESS:
                out.println("CAP_BIT_I2C_MONITOR_ACCESS: " + capBits.get(i));
				break;
			case CAP_BIT_HOST_TIMEOUTS:
                out.println("CAP_BIT_HOST_TIMEOUTS: " + capBits.get(i));
				break;
			case CAP_BIT_PW_CHECKING:
                out.println("CAP_BIT_PW_CHECKING: " + capBits.get(i));
				break;
			case CAP_BIT_ENHANCED_VPD_SUPPORT:
                out.println("CAP_BIT_ENHANCED_VPD_SUPPORT: " + capBits.get(i));
				break;
			case CAP_BIT_LEGACY_NW_INTERFACE:
                out.println("CAP_BIT_LEGACY_NW_INTERFACE: " + capBits.get(i));
				break;
			case CAP_BIT_SYSTEM_HEALTH:
                out.println("CAP_BIT_SYSTEM_HEALTH: " + capBits.get(i));
				break;
			case CAP_BIT_ENCODED_UID_PW:
                out.println("CAP_BIT_ENCODED_UID_PW: " + capBits.get(i));
				break;
			case CAP_BIT_SNMP_CONFIG:
                out.println("CAP_BIT_SNMP_CONFIG: " + capBits.get(i));
				break;
			case CAP_BIT_ENHANCED_DHCP_SUPPORT:
                out.println("CAP_BIT_ENHANCED_DHCP_SUPPORT: " + capBits.get(i));
				break;
			case CAP_BIT_POWER_ON_TIME:
                out.println("CAP_BIT_POWER_ON_TIME: " + capBits.get(i));
				break;
			case CAP_BIT_SELECTIVE_ALERT:
                out.println("CAP_BIT_SELECTIVE_ALERT: " + capBits.get(i));
				break;
			case CAP_BIT_UUID_CMD:
                out.println("CAP_BIT_UUID_CMD: " + capBits.get(i));
				break;
			case CAP_BIT_SUMMARY_CMDS:
                out.println("CAP_BIT_SUMMARY_CMDS: " + capBits.get(i));
				break;
			case CAP_BIT_PXE_BOOT_FLAG:
                out.println("CAP_BIT_PXE_BOOT_FLAG: " + capBits.get(i));
				break;
			case CAP_BIT_SYS_HEALTH_BITS:
                out.println("CAP_BIT_SYS_HEALTH_BITS: " + capBits.get(i));
				break;
			case CAP_BIT_NMI_RESET_DELAY:
                out.println("CAP_BIT_NMI_RESET_DELAY: " + capBits.get(i));
				break;
			case CAP_BIT_EXPANSION_BOX_PRESENT:
                out.println("CAP_BIT_EXPANSION_BOX_PRESENT: " + capBits.get(i));
				break;
			case CAP_BIT_ISMPROC_VPD:
                out.println("CAP_BIT_ISMPROC_VPD: " + capBits.get(i));
				break;
			case CAP_BIT_PBP_VPD:
                out.println("CAP_BIT_PBP_VPD: " + capBits.get(i));
				break;
			case CAP_BIT_ATTKEY_CFG:
                out.println("CAP_BIT_ATTKEY_CFG: " + capBits.get(i));
				break;
			case CAP_BIT_POWER_SCHEDULE:
                out.println("CAP_BIT_POWER_SCHEDULE: " + capBits.get(i));
				break;
			case CAP_BIT_REMOTE_FLOPPY_BOOT:
                out.println("CAP_BIT_REMOTE_FLOPPY_BOOT: " + capBits.get(i));
				break;
			case CAP_BIT_ENHANCED_FLASH_SUPPORT:
                out.println("CAP_BIT_ENHANCED_FLASH_SUPPORT: " + capBits.get(i));
				break;
			case CAP_BIT_PRIMARY_IP_ADDR:
                out.println("CAP_BIT_PRIMARY_IP_ADDR: " + capBits.get(i));
				break;
			case CAP_BIT_OS_CRASH_DUMP_CMDS:
                out.println("CAP_BIT_OS_CRASH_DUMP_CMDS: " + capBits.get(i));
				break;
			case CAP_BIT_HAWK_GATEWAY_CMD:
                out.println("CAP_BIT_HAWK_GATEWAY_CMD: " + capBits.get(i));
				break;
			case CAP_BIT_NO_REMOTE_GRAPHICS:
                out.println("CAP_BIT_NO_REMOTE_GRAPHICS: " + capBits.get(i));
				break;
			case CAP_BIT_VALID_DIAGS_VPD:
                out.println("CAP_BIT_VALID_DIAGS_VPD: " + capBits.get(i));
				break;
			case CAP_BIT_NWI:
                out.println("CAP_BIT_NWI: " + capBits.get(i));
				break;
			case CAP_BIT_SNMP_AND_PPP:
                out.println("CAP_BIT_SNMP_AND_PPP: " + capBits.get(i));
				break;
			case CAP_BIT_SMTP_AND_PPP:
                out.println("CAP_BIT_SMTP_AND_PPP: " + capBits.get(i));
				break;
			case CAP_BIT_OPTION:
                out.println("CAP_BIT_OPTION: " + capBits.get(i));
				break;
			case CAP_BIT_OPTION_OR_NO_SMTP:
                out.println("CAP_BIT_OPTION_OR_NO_SMTP: " + capBits.get(i));
				break;
			case CAP_BIT_OPTION_OR_NO_PPP:
                out.println("CAP_BIT_OPTION_OR_NO_PPP: " + capBits.get(i));
				break;
			case CAP_BIT_CAP_TALK_HAWK:
                out.println("CAP_BIT_CAP_TALK_HAWK: " + capBits.get(i));
				break;
			case CAP_BIT_CAP_HAWK_PRIMARY:
                out.println("CAP_BIT_CAP_HAWK_PRIMARY: " + capBits.get(i));
				break;
			case CAP_BIT_CAP_LOGIN_PERMISSIONS:
                out.println("CAP_BIT_CAP_LOGIN_PERMISSIONS: " + capBits.get(i));
				break;
			// Display the ssmgr capability bits info
			case CAP_BIT_CAP_NO_SYS_STATE:
				out.println ("CAP_BIT_CAP_NO_SYS_STATE: " + capBits.get(i));
				break;
			case CAP_BIT_CAP_NO_RESTART_COUNT:
				out.println ("CAP_BIT_CAP_NO_RESTART_COUNT: " + capBits.get(i));
				break;
			case CAP_BIT_CAP_NO_POWER_HOURS:
				out.println ("CAP_BIT_CAP_NO_POWER_HOURS: " + capBits.get(i));
				break;
			case CAP_BIT_CAP_NO_TEXT_ID:
				out.println ("CAP_BIT_CAP_NO_TEXT_ID: " + capBits.get(i));
				break;
			case CAP_BIT_CAP_NO_NUMERIC_ID:
				out.println ("CAP_BIT_CAP_NO_NUMERIC_ID: " + capBits.get(i));
				break;
			case CAP_BIT_CAP_NO_LOADER_WD:
				out.println ("CAP_BIT_CAP_NO_LOADER_WD: " + capBits.get(i));
				break;
			case CAP_BIT_CAP_NO_PO_DELAY:
				out.println ("CAP_BIT_CAP_NO_PO_DELAY: " + capBits.get(i));
				break;
			case CAP_BIT_CAP_NO_CLOCK:
				out.println ("CAP_BIT_CAP_NO_CLOCK: " + capBits.get(i));
				break;
			case CAP_BIT_CAP_NO_USER_AUTH:
				out.println ("CAP_BIT_CAP_NO_USER_AUTH: " + capBits.get(i));
				break;
			case CAP_BIT_CAP_NO_POST_WD:
				out.println ("CAP_BIT_CAP_NO_POST_WD: " + capBits.get(i));
				break;
			case CAP_BIT_CAP_NO_OS_WD:
				out.println ("CAP_BIT_CAP_NO_OS_WD: " + capBits.get(i));
				break;
			case CAP_BIT_CAP_NO_GRACEFUL_SHUTDOWN:
				out.println ("CAP_BIT_CAP_NO_GRACEFUL_SHUTDOWN: " + capBits.get(i));
				break;
			case CAP_BIT_CAP_NO_GRACEFUL_RESET:
				out.println ("CAP_BIT_CAP_NO_GRACEFUL_RESET: " + capBits.get(i));
				break;
			case CAP_BIT_CAP_HOST_OS_PLATFORM:
				out.println ("CAP_BIT_CAP_HOST_OS_PLATFORM: " + capBits.get(i));
				break;
			case CAP_BIT_CAP_NO_SHARED_SERIAL_PORT:
				out.println ("CAP_BIT_CAP_NO_SHARED_SERIAL_PORT: " + capBits.get(i));
				break;

            // The message shows the raw index. The bit's value is not printed for these indexes.
            default:
                out.println("CAPABILITY BIT " + i + " NOT DEFINED");
            }
        }
        out.println("||||||||||||||||||||||||||||||||||||||||||||||||||||||||");
    }
}
