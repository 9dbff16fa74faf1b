/*
 * Maps the IPMI PEF configuration parameter names to their selector numbers as bytes for request
 * data. Standard selectors run from 0 to 13. The OEM range begins at 0x60, which is 96 and so
 * stays positive as a Java byte.
 */
package com.ibm.sysmgt.lib.protocol.ipmi;

/**
 * Constants used for the PEF configuration parameter IPMI commands.
 */
public class PEFConfigConstants {


	//standard PEF config parameters
	public static final byte SET_IN_PROGRESS 									= 0;
	public static final byte PEF_CONTROL										= 1;
	public static final byte PEF_ACTION_GLOBAL_CONTROL							= 2;
	public static final byte PEF_STARTUP_DELEY									= 3;
	public static final byte PEF_ALERT_STARTUP_DELAY							= 4;
	public static final byte NUMBER_OF_EVENT_FILTERS							= 5;
	public static final byte EVENT_FILTER_TABLE									= 6;
	public static final byte EVENT_FILTER_TABLE_DATA_1							= 7;
	public static final byte NUMBER_OF_ALERT_POLICY_ENTRIES						= 8;
	public static final byte ALERT_POLICY_TABLE									= 9;
	public static final byte SYSTEM_GUID										= 10;
	public static final byte NUMBER_OF_ALERT_STRINGS							= 11;
	public static final byte ALERT_STRING_KEYS									= 12;
	/**
	 * Highest standard selector here; values from 14 up to 0x5F have no name in this class.
	 */
	public static final byte ALERT_STRINGS										= 13;
	
	//OEM range
	public static final byte OEM_PARAMETERS_START 								= (byte)0x60;

}
