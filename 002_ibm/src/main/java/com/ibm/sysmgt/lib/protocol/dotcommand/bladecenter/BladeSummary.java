/*
 * Plain holder for a blade's health, power, local-control, ownership, capacity-on-demand and
 * card-type states, each field starting at the none, unknown, off, false or legacy value.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.bladecenter;

public class BladeSummary
{
	static final byte EXP_TYPE_NONE 				= 0;
	static final byte EXP_TYPE_BSE 					= 1;

	static final byte DC_TYPE_NONE 					= 0;
	static final byte DC_TYPE_ENET 					= 1;
	static final byte DC_TYPE_FIBRE 				= 2;
	static final byte DC_TYPE_SERIAL 				= 3;
	static final byte DC_TYPE_OPM 					= 4;
    /**
     * Both InfiniBand names hold 5, so a card type compared against either gives the same result.
     */
    static final byte BC_TYPE_INFINIBAND            = 5;
    static final byte DC_TYPE_INFINIBAND            = 5;
    static final byte DC_TYPE_ISCSI                 = 6;

	static final byte HEALTH_STATE_UNKNOWN 	= 0;
	static final byte HEALTH_STATE_GOOD 		= 1;
	static final byte HEALTH_STATE_WARNING 	= 2;
	static final byte HEALTH_STATE_BAD 			= 3;

	static final byte PWR_STATE_OFF 				= 0;
	static final byte PWR_STATE_ON 					= 1;

	/**
	 * The capacity-on-demand states are distinct multiples of 0x20, and the field below starts at
	 * legacy.
	 */
	static final byte COD_STATE_LEGACY 			= 0x20;
	static final byte COD_STATE_DISABLED 		= 0x40;
	static final byte COD_STATE_ENABLED 		= 0x60;

	byte healthState 											= HEALTH_STATE_UNKNOWN;
	String textId 														= null;
	byte powerState 												= PWR_STATE_OFF;
	boolean bLocalPowerEnabled 								= false;
	boolean bLocalCDRomEnabled 								= false;
	boolean bLocalKVMEnabled 									= false;
	boolean bOwnsKVM 													= false;
	boolean bOwnsCDRom 												= false;
	boolean bWOLEnabled 											= false;
	byte CoDState 														= COD_STATE_LEGACY;
	/**
	 * Three daughter card fields but one expansion card field, each meant to hold one of the
	 * matching type constants above.
	 */
	byte daughterCard1Type 										= DC_TYPE_NONE;
	byte daughterCard2Type 										= DC_TYPE_NONE;
	byte daughterCard3Type 										= DC_TYPE_NONE;
	byte expansionCard1Type 									= EXP_TYPE_NONE;

}
