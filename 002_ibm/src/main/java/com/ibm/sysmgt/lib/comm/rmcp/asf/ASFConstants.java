/*
 * Holds the byte codes, header offsets, limits and default timings shared by the ASF request,
 * packet and session code, plus three static helpers. The offsets describe an 8-byte ASF header: a
 * 4-byte IANA enterprise number at offset 0, then one byte each for message type, tag, reserved
 * and data length at offsets 4 through 7. Two validators accept exactly one algorithm code each
 * and throw DataInvalidException for anything else. A debug helper turns a RAKP status byte into
 * its constant name.
 */
package com.ibm.sysmgt.lib.comm.rmcp.asf;

import com.ibm.sysmgt.lib.exception.DataInvalidException;

/**
 * <Description>
 *  This class represents ASF constants used by a ASF module (ASF Session or ASF Communication Interface)
 */
public final class ASFConstants
{
	// ASF TAGS
	public static final int ASF_HEADER_OFFSET_IANA = 0;
	/**
	 * These offsets count from the start of the ASF header, not the datagram; ASFPacket places
	 * that header after a 4-byte RMCP header, so the message type lands at datagram byte 8.
	 */
	public static final int ASF_HEADER_OFFSET_MSG_TYPE = 4;
	public static final int ASF_HEADER_OFFSET_MSG_TAG  = 5;
	public static final int ASF_HEADER_OFFSET_RESERVED = 6;
	public static final int ASF_HEADER_OFFSET_LENGTH_DATA = 7;
	/**
	 * The data-length byte at offset 7 is the last header byte, so message data begins at offset 8
	 * and its length must fit in one unsigned byte (0 to 255).
	 */
	public static final int ASF_HEADER_LENGTH = 8;
	public static final int ASF_VAL_IANA = 0x11BE;
	public static final byte ASF_VAL_RESERVED = 0;
	/**
	 * Timeouts are in milliseconds, so the defaults are 15 s for an ASF response and 5 s for an
	 * RMCP acknowledgement; ASFRequest starts from these values.
	 */
	protected static final int ASF_DEFAULT_RESPONSE_TIMEOUT = 15000;
	protected static final int ASF_MESSAGE_TAG_NO_RESP_VAL = 0xff;
	protected static final int RMCP_DEFAULT_RETRY_COUNT = 2;
	protected static final int RMCP_DEFAULT_ACK_TIMEOUT = 5000;
	/**
	 * Codes are grouped by high nibble: 0x1_ control commands, 0x4_ responses, 0x8_ requests, 0xC_
	 * RAKP messages. Each request 0x80+n pairs with the response 0x40+n, e.g. ping 0x80 and pong
	 * 0x40.
	 */
	public static final byte TYPE_SET_RESET = 0x10;
	public static final byte TYPE_SET_PWR_UP = 0x11;
	public static final byte TYPE_SET_PWR_DOWN = 0x12;
	public static final byte TYPE_SET_PWR_CYCLE = 0x13;
	public static final byte TYPE_RESP_PONG = 0x40;
	public static final byte TYPE_RESP_CAPABILITIES = 0x41;
	public static final byte TYPE_RESP_SYSTEM_STATE = 0x42;
	public static final byte TYPE_RESP_OPEN_SESSION = 0x43;
	public static final byte TYPE_RESP_CLOSE_SESSION = 0x44;
	/**
	 * The cast is required because 0x80 and above exceed Java's signed byte range; stored as a
	 * byte, 0x80 reads back as -128.
	 */
	public static final byte TYPE_REQ_PING = (byte)0x80;
	public static final byte TYPE_REQ_CAPABILITIES = (byte)0x81;
	public static final byte TYPE_REQ_SYSTEM_STATE = (byte)0x82;
	public static final byte TYPE_REQ_OPEN_SESSION = (byte)0x83;
	public static final byte TYPE_REQ_CLOSE_SESSION = (byte)0x84;
	public static final byte TYPE_RAKP_MSG_1 = (byte)0xC0;
	public static final byte TYPE_RAKP_MSG_2 = (byte)0xC1;
	public static final byte TYPE_RAKP_MSG_3 = (byte)0xC2;
	public static final byte ROLE_OPERATOR = 0x0;
	public static final byte ROLE_ADMINISTRATOR = 0x1;
	public static final int GUID_LENGTH = 16;
	/**
	 * 20 bytes matches the size of an HMAC-SHA1 output.
	 */
	public static final int KEY_LENGTH = 20;
	public static final int USERNAME_LENGTH_MAX = 16;
	public static final byte AUTH_ALGORITHM_RAKP_HMAC_SHA1 = 0x01;
	public static final byte INT_ALGORITHM_HMAC_SHA1_96 = 0x01;
	public static final byte ALGORITHM_PAYLOAD_TYPE_NONE = 0x0;
	public static final byte ALGORITHM_PAYLOAD_TYPE_AUTH = 0x1;
	public static final byte ALGORITHM_PAYLOAD_TYPE_INT = 0x2;
	
	// RAKP completion status codes
	public static final byte RAKP_STAT_SUCCESS = 0x00;
	/**
	 * Status codes run without gaps from 0x00 to 0x0F, and the debug helper below has a case for
	 * each of these 16 values.
	 */
	public static final byte RAKP_STAT_RESOURCES_SESSION = 0x01;
	public static final byte RAKP_STAT_INV_SESSION_ID = 0x02;
	public static final byte RAKP_STAT_INV_PAYLOAD = 0x03;
	public static final byte RAKP_STAT_INV_AUTH_ALG = 0x04;
	public static final byte RAKP_STAT_INV_INT_ALG = 0x05;
	public static final byte RAKP_STAT_AUTH_PAYLOAD = 0x06;
	public static final byte RAKP_STAT_INT_PAYLOAD = 0x07;
	public static final byte RAKP_STAT_INACTIVE_SESSION_ID = 0x08;
	public static final byte RAKP_STAT_INV_ROLE = 0x09;
	public static final byte RAKP_STAT_UNAUTH_ROLE = 0x0A;
	public static final byte RAKP_STAT_RESOURCES_ROLE = 0x0B;
	public static final byte RAKP_STAT_INV_NAME_LENGTH = 0x0C;
	public static final byte RAKP_STAT_UNAUTH_NAME = 0x0D;
	public static final byte RAKP_STAT_UNAUTH_GUID = 0x0E;
	public static final byte RAKP_STAT_INV_INTEG_DATA = 0x0F;
	
	/**
	 * Private and empty so the class is never instantiated; every member is static.
	 */
	private ASFConstants(){}
	
	/**
	 * This method validates the authentication algorithm
	 * @param alg the authentication algorithm
	 * @throws  DataInvalidException is thrown if the authentication algorithm is not valid
	 */
    public static void validateAuthenticationAlgorithmType(byte alg) throws DataInvalidException{
    	switch(alg){
	    	case AUTH_ALGORITHM_RAKP_HMAC_SHA1:
	    		return;
	    	default:
	    		// The byte is appended as signed decimal, so an input of 0x81 appears as "-127" in
	    		// the message.
	    		throw new DataInvalidException(alg + " not a valid authentication algorithm");
    	}
    }
	
    /**
	 * This method validates the integrity algorithm
	 * @param alg the integrity algorithm
	 * @throws  DataInvalidException is thrown if the integrity algorithm is not valid
	 */
    public static void validateIntegrityAlgorithmType(byte alg) throws DataInvalidException{
    	switch(alg){
	    	case INT_ALGORITHM_HMAC_SHA1_96:
	    		return;
	    	default:
	    		throw new DataInvalidException(alg + " not a valid authentication algorithm");
    	}
    }
    
    /**
     * This function return a string that represents a RAKP completion status code
     * @param status the completion status
     * @return String
     */
    public static String DBG_getDisplayStringForRAKPStatusCode(byte status){
    	// Stays "UNKNOWN" for any byte outside 0x00 to 0x0F, including every negative byte.
    	String strStatus = "UNKNOWN";
    	
    	switch(status){
		    case RAKP_STAT_SUCCESS: 				strStatus = "RAKP_STAT_SUCCESS"; break;
		    case RAKP_STAT_RESOURCES_SESSION: 		strStatus = "RAKP_STAT_RESOURCES_SESSION"; break;
		    case RAKP_STAT_INV_SESSION_ID: 			strStatus = "RAKP_STAT_INV_SESSION_ID"; break;
		    case RAKP_STAT_INV_PAYLOAD:				strStatus = "RAKP_STAT_INV_PAYLOAD"; break;
		    case RAKP_STAT_INV_AUTH_ALG: 			strStatus = "RAKP_STAT_INV_AUTH_ALG"; break;
		    case RAKP_STAT_INV_INT_ALG: 			strStatus = "RAKP_STAT_INV_INT_ALG"; break;
		    case RAKP_STAT_AUTH_PAYLOAD: 			strStatus = "RAKP_STAT_AUTH_PAYLOAD"; break;
		    case RAKP_STAT_INT_PAYLOAD: 			strStatus = "RAKP_STAT_INT_PAYLOAD"; break;
		    case RAKP_STAT_INACTIVE_SESSION_ID: 	strStatus = "RAKP_STAT_INACTIVE_SESSION_ID"; break;
		    case RAKP_STAT_INV_ROLE: 				strStatus = "RAKP_STAT_INV_ROLE"; break;
		    case RAKP_STAT_UNAUTH_ROLE: 			strStatus = "RAKP_STAT_UNAUTH_ROLE"; break;
		    case RAKP_STAT_RESOURCES_ROLE: 			strStatus = "RAKP_STAT_RESOURCES_ROLE"; break;
		    case RAKP_STAT_INV_NAME_LENGTH: 		strStatus = "RAKP_STAT_INV_NAME_LENGTH"; break;
		    case RAKP_STAT_UNAUTH_NAME:				strStatus = "RAKP_STAT_UNAUTH_NAME"; break;
		    case RAKP_STAT_UNAUTH_GUID: 			strStatus = "RAKP_STAT_UNAUTH_GUID"; break;
		    case RAKP_STAT_INV_INTEG_DATA: 			strStatus = "RAKP_STAT_INV_INTEG_DATA"; break;
    	}
    	return strStatus;
    }	
}
