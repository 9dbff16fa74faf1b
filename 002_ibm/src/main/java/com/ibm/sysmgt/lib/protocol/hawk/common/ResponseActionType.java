/*
 * Defines byte codes for how a reply to a command is handled, from unknown (0) and no response
 * through alerts that need acknowledgement, sized for HawkCmd's byte response type.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common;

public class ResponseActionType {

	public static final byte RT_UNKNOWN_RESPONSE_TYPE   	= 0;
	public static final byte RT_NO_RESPONSE_NO_ACK       	= 1;
	public static final byte RT_MSG_RESPONSE_NO_ACK     	= 2;
    public static final byte RT_ALERT_RESPONSE_NO_ACK    	= 3;
    public static final byte RT_ALERT_RESPONSE_ACK      	= 4;
    public static final byte RT_LONG_ALERT_RESPONSE_ACK 	= 5;
    public static final byte RT_LONG_ALERT_RESPONSE_ACK_NO_RETRY 	= 6;
}//class
