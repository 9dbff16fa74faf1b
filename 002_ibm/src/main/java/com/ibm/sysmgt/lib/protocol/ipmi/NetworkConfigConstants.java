/*
 * Maps the IPMI LAN configuration parameter names to their selector numbers. The numbers are
 * stored as bytes so they can be written straight into a request data buffer. Standard selectors
 * run without gaps from 0 to 19, and OEM selectors begin at 0xC0.
 */
package com.ibm.sysmgt.lib.protocol.ipmi;

/**
 * Constants used for the LAN configuration parameter IPMI commands.
 */
public class NetworkConfigConstants {


	//standard LAN config parameters
	public static final byte SET_IN_PROGRESS									= 0;
	public static final byte AUTHENTICATION_TYPE_SUPPORT						= 1;
	public static final byte AUTHENTICATION_TYPE_ENABLES						= 2;
	public static final byte IP_ADDRESS											= 3;
	public static final byte IP_ADDRESS_SOURCE									= 4;
	public static final byte MAC_ADDRESS										= 5;
	public static final byte SUBNET_MASK										= 6;
	public static final byte IPV4_HEADER_PARAMETERS								= 7;
	public static final byte PRIMARY_RMCP_PORT_NUMBER							= 8;
	public static final byte SECONDARY_RMCP_PORT_NUMBER							= 9;
	public static final byte BMC_GENERATED_ARP_CONTROL							= 10;
	public static final byte GRATUITOUS_ARP_INTERVAL							= 11;
	public static final byte DEFAULT_GATEWAY_ADDRESS							= 12;
	public static final byte DEFAULT_GATEWAY_MAC_ADDRESS						= 13;
	public static final byte BACKUP_GATEWAY_ADDRESS								= 14;
	public static final byte BACKUP_GATEWAY_MAC_ADDRESS							= 15;
	public static final byte COMMUNITY_STRING									= 16;
	public static final byte NUMBER_OF_DESTINATIONS								= 17;
	public static final byte DESTINATION_TYPE									= 18;
	/**
	 * Last standard selector defined here. The OEM start after it is cast to byte, so Java reads
	 * it as -64, and any range check against it needs the value masked with 0xFF.
	 */
	public static final byte DESTINATION_ADDRESSES								= 19;
	//OEM parameter range
	public static final byte OEM_PARAMETERS_START								= (byte)0xC0;

}
