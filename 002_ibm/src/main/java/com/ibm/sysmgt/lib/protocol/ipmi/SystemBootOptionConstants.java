/*
 * Holds selector numbers and bit values for IPMI system boot option parameters. The selectors are
 * ints while the flag and value constants are bytes, so selectors must be cast before they are
 * written into a byte buffer.
 */
package com.ibm.sysmgt.lib.protocol.ipmi;

public class SystemBootOptionConstants{
	
	public static final int PARAMETER_SET_STATUS				= 0;
	public static final int PARAMETER_SERVICE_PARTITION			= 1;
	public static final int PARAMETER_SERVICE_PART_SCAN			= 2;
	public static final int PARAMETER_BOOT_VALID_CLEARING		= 3;
	public static final int PARAMETER_BOOT_INFO_ACK				= 4;
	public static final int PARAMETER_BOOT_FLAGS				= 5;
	public static final int PARAMETER_BOOT_INIT_INFO			= 6;
	public static final int PARAMETER_BOOT_INIT_MAILBOX			= 7;
	
	/**
	 * The OEM selector range includes both ends, 0x60 through 0x7F, which gives 32 selectors.
	 */
	public static final int PARAMETER_OEM_FIRST					= 0x60;
	public static final int PARAMETER_OEM_LAST					= 0x7F;
	
	// boot flag valid bit clearing flags
	public static final byte BOOTFLG_NO_CLR_ON_PEF_RESET 		= 0x10;
	/**
	 * Each clearing flag is a single bit, so flags combine with OR; for example 0x10 | 0x08 gives
	 * 0x18.
	 */
	public static final byte BOOTFLG_NO_CLR_ON_TIMEOUT			= 0x08;
	public static final byte BOOTFLG_NO_CLR_ON_WD_TO_RESET		= 0x04;
	public static final byte BOOTFLG_NO_CLR_ON_BUTTON_RESET		= 0x02;
	public static final byte BOOTFLG_NO_CLR_ON_BUTTON_POWER_UP	= 0x01;
	
	
	// Parameter (0) values
	public static final byte SET_IN_PROGRESS_COMPLETE			= 0x00;
	public static final byte SET_IN_PROGRESS_PENDING			= 0x01;
	public static final byte SET_IN_PROGRESS_COMMIT				= 0x02;
	
	// Parameter (5) values
	public static final byte SET_BOOTFLG_VALID					= (byte)0x80;// byte 1, bit 7
	public static final byte SET_FORCE_PXE_BOOT					= 0x04;// byte 2, bit 2
	/**
	 * Zero leaves every bit clear in the byte it is written to.
	 */
	public static final byte SET_NO_OVERRIDE					= 0x00;


}
