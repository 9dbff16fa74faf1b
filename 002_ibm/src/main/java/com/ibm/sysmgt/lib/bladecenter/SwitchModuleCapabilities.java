package com.ibm.sysmgt.lib.bladecenter;

import com.ibm.sysmgt.lib.exception.DataInvalidException;

import java.util.BitSet;

/**
 * The Class SwitchModuleCapabilities.
 */
public class SwitchModuleCapabilities {
	//defined code levels
	/** The Constant CAP_BIT_DEFINED_CODE_LEV_1. */
	public static final int CAP_BIT_DEFINED_CODE_LEV_1 = 0;
	
	/** The Constant CAP_BIT_DEFINED_CODE_LEV_2. */
	public static final int CAP_BIT_DEFINED_CODE_LEV_2 = 1;
	
	/** The Constant CAP_BIT_DEFINED_CODE_LEV_3. */
	public static final int CAP_BIT_DEFINED_CODE_LEV_3 = 2;
	
	/** The Constant CAP_BIT_DEFINED_CODE_LEV_4. */
	public static final int CAP_BIT_DEFINED_CODE_LEV_4 = 3;
	
	/** The Constant CAP_BIT_DEFINED_CODE_LEV_5. */
	public static final int CAP_BIT_DEFINED_CODE_LEV_5 = 4;
	
	/** The Constant CAP_BIT_DEFINED_CODE_LEV_6. */
	public static final int CAP_BIT_DEFINED_CODE_LEV_6 = 5;
	
	//control
	/** The Constant CAP_BIT_CONTROL_POWER. */
	public static final int CAP_BIT_CONTROL_POWER = 10;
	
	/** The Constant CAP_BIT_CONTROL_REBOOT. */
	public static final int CAP_BIT_CONTROL_REBOOT = 11;
	
	/** The Constant CAP_BIT_CONTROL_REBOOT_EXT_DIAGS. */
	public static final int CAP_BIT_CONTROL_REBOOT_EXT_DIAGS = 12;
	
	/** The Constant CAP_BIT_CONTROL_REBOOT_FULL_DIAGS. */
	public static final int CAP_BIT_CONTROL_REBOOT_FULL_DIAGS = 13;
	
	/** The Constant CAP_BIT_CONTROL_RESET_CONFIG. */
	public static final int CAP_BIT_CONTROL_RESET_CONFIG = 14;
	
	/** The Constant CAP_BIT_CONTROL_ENABLE_MEM_DIAGS. */
	public static final int CAP_BIT_CONTROL_ENABLE_MEM_DIAGS = 15;
	
	/** The Constant CAP_BIT_CONTROL_ENABLE_MM_ONLY. */
	public static final int CAP_BIT_CONTROL_ENABLE_MM_ONLY = 16;
	
	/** The Constant CAP_BIT_CONTROL_ENABLE_EXT_PORTS. */
	public static final int CAP_BIT_CONTROL_ENABLE_EXT_PORTS = 17;
	
	/** The Constant CAP_BIT_DIAGS_POST_RESULTS. */
	public static final int CAP_BIT_DIAGS_POST_RESULTS = 18;
	
	/** The Constant CAP_BIT_DIAGS_PING. */
	public static final int CAP_BIT_DIAGS_PING = 19;
	
	/** The Constant CAP_BIT_CONTROL_IP_RESET_CONFIG. */
	public static final int CAP_BIT_CONTROL_IP_RESET_CONFIG = 20;
	
	/** The Constant CAP_BIT_CONFIG_NETW_STATIC_IP. */
	public static final int CAP_BIT_CONFIG_NETW_STATIC_IP = 21;
	
	/** The Constant CAP_BIT_NETW_DHCP. */
	public static final int CAP_BIT_NETW_DHCP = 22;
	
	/** The Constant NUM_CAP_BITS. */
	protected static final int NUM_CAP_BITS = 22;
	
	/** The Constant RANGE_CAP_BITS_LO. */
	protected static final int RANGE_CAP_BITS_LO = 0;
	
	/** The Constant RANGE_CAP_BITS_HI. */
	protected static final int RANGE_CAP_BITS_HI = 22;
	
	
	/** The cap bits. */
	protected BitSet capBits = null;
	
	/**
	 * Instantiates a new switch module capabilities.
	 */
	public SwitchModuleCapabilities() {
		// The size is only a hint; BitSet grows on set, so bits 0 to 22 all read false until set,
		// giving 23 positions though NUM_CAP_BITS is 22.
		capBits = new BitSet(NUM_CAP_BITS);
	}
	
	/**
	 * Instantiates a new switch module capabilities.
	 * 
	 * @param smc
	 *            the smc
	 */
	public SwitchModuleCapabilities(SwitchModuleCapabilities smc) {
		// The BitSet is copied, so setCapability on the copy leaves smc unchanged.
		capBits = (BitSet) smc.capBits.clone();
	}
	
	/**
	 * Gets the capability.
	 * 
	 * @param capIndex
	 *            the cap index
	 * 
	 * @return true, if successful
	 * 
	 * @throws DataInvalidException
	 *             the data invalid exception
	 */
	public boolean getCapability(int capIndex) throws DataInvalidException {
		// isValidCapBit accepts every index, so a negative index reaches BitSet.get and its
		// IndexOutOfBoundsException is turned into DataInvalidException below.
		if(!isValidCapBit(capIndex)) {
			throw new DataInvalidException("Requested capability index is invalid! : capIndex="+capIndex);
		}
		try {
			// Indexes past the highest set bit, even above RANGE_CAP_BITS_HI, return false rather
			// than throwing.
			return capBits.get(capIndex);
		} catch (IndexOutOfBoundsException ioobe) {
			throw new DataInvalidException("Requested capability index is invalid! : "+ioobe.getMessage());
		}
	}
	
	/**
	 * Sets the capability.
	 * 
	 * @param capIndex
	 *            the new capability
	 */
	public void setCapability(int capIndex) {
		// No range check: a negative index throws IndexOutOfBoundsException straight from BitSet,
		// and a large one grows the set.
		capBits.set(capIndex);
	}
	
	/**
	 * Checks if is valid cap bit.
	 * 
	 * @param capitem
	 *            the capitem
	 * 
	 * @return true, if is valid cap bit
	 */
	public static boolean isValidCapBit(int capitem) {
		return true;
	}
	
	/**
	 * To string.
	 * 
	 * @return the string
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		// Inclusive bound walks 23 positions, 0 through 22, so CAP_BIT_NETW_DHCP at 22 is printed;
		// indexes 6 to 9 fall to the default label.
		for(int i = 0; i <= RANGE_CAP_BITS_HI; i++) {
			switch (i) {
			//defined code levels
			case CAP_BIT_DEFINED_CODE_LEV_1:
				sb.append("CAP_BIT_DEFINED_CODE_LEV_1: ");
				break;
			case CAP_BIT_DEFINED_CODE_LEV_2:
				sb.append("CAP_BIT_DEFINED_CODE_LEV_2: ");
				break;
			case CAP_BIT_DEFINED_CODE_LEV_3:
				sb.append("CAP_BIT_DEFINED_CODE_LEV_3: ");
				break;
			case CAP_BIT_DEFINED_CODE_LEV_4:
				sb.append("CAP_BIT_DEFINED_CODE_LEV_4: ");
				break;
			case CAP_BIT_DEFINED_CODE_LEV_5:
				sb.append("CAP_BIT_DEFINED_CODE_LEV_5: ");
				break;
			case CAP_BIT_DEFINED_CODE_LEV_6:
				sb.append("CAP_BIT_DEFINED_CODE_LEV_6: ");
				break;
			//control
			case CAP_BIT_CONTROL_POWER:
				sb.append("CAP_BIT_CONTROL_POWER: ");
				break;
			case CAP_BIT_CONTROL_REBOOT:
				sb.append("CAP_BIT_CONTROL_REBOOT: ");
				break;
			case CAP_BIT_CONTROL_REBOOT_EXT_DIAGS:
				sb.append("CAP_BIT_CONTROL_REBOOT_EXT_DIAGS: ");
				break;
			case CAP_BIT_CONTROL_REBOOT_FULL_DIAGS:
				sb.append("CAP_BIT_CONTROL_REBOOT_FULL_DIAGS: ");
				break;
			case CAP_BIT_CONTROL_RESET_CONFIG:
				sb.append("CAP_BIT_CONTROL_RESET_CONFIG: ");
				break;
			case CAP_BIT_CONTROL_ENABLE_MEM_DIAGS:
				sb.append("CAP_BIT_CONTROL_ENABLE_MEM_DIAGS: ");
				break;
			case CAP_BIT_CONTROL_ENABLE_MM_ONLY:
				sb.append("CAP_BIT_CONTROL_ENABLE_MM_ONLY: ");
				break;
			case CAP_BIT_CONTROL_ENABLE_EXT_PORTS:
				sb.append("CAP_BIT_CONTROL_ENABLE_EXT_PORTS: ");
				break;
			case CAP_BIT_DIAGS_POST_RESULTS:
				sb.append("CAP_BIT_DIAGS_POST_RESULTS: ");
				break;
			case CAP_BIT_DIAGS_PING:
				sb.append("CAP_BIT_DIAGS_PING: ");
				break;
			case CAP_BIT_CONTROL_IP_RESET_CONFIG:
				sb.append("CAP_BIT_CONTROL_IP_RESET_CONFIG: ");
				break;
			case CAP_BIT_CONFIG_NETW_STATIC_IP:
				sb.append("CAP_BIT_CONFIG_NETW_STATIC_IP: ");
				break;
			case CAP_BIT_NETW_DHCP:
				sb.append("CAP_BIT_NETW_DHCP: ");
				break;
			default:
				// Bits set above 22 are never printed.
				sb.append("UNDEFINED BIT: "+i+": ");
				break;
			}
			// Each line reads as label, true or false, then a newline.
			sb.append(capBits.get(i));
			sb.append("\n");
		}
		return sb.toString();
	}
}
