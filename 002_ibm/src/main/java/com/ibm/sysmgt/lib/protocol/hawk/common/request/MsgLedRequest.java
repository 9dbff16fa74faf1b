/*
 * Builds a two-byte LED request of type 0xEE: flattenCommandData writes the LED ID then its state,
 * both fixed at construction through protected setters.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.request;

import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;

public class MsgLedRequest
    extends HawkCmd
{
	protected byte	ledId;
	protected byte	ledState;

	/**
	 * Values for led_id; the LED_STATE values below go in led_state.
	 */
	public static byte LED_ID_FAULT		= 0x00;
	public static byte LED_ID_IDENT		= 0x01;

	public static byte LED_STATE_OFF	= 0x00;
	public static byte LED_STATE_ON		= 0x01;
	/**
	 * 0x80 lies outside the byte range, so the cast stores -128.
	 */
	public static byte LED_STATE_BLINK	= ((byte) 0x80);

/**
 * Constructor
 */
    public MsgLedRequest(byte led_id, byte led_state)
        {
        super();
        
        setCmdLength((byte) 3);
        setCmdType((byte) 0xEE);
        setLedId(led_id);
        setLedState(led_state);
        setResponseType((byte) 1);
        setIsReadFlag(false);
        }

/**
 * Flatten command
 *
 */
    public byte[] flattenCommandData()
    	{
    	// A fresh array is built on each call, replacing any earlier _cmd_data.
    	_cmd_data = new byte[2];
    	
    	_cmd_data[0] = getLedId();
    	_cmd_data[1] = getLedState();
        
        return _cmd_data;
    	}

	protected void setLedId(byte aLedId)
		{
		ledId = aLedId;
		}

	public byte getLedId()
		{
		return ledId;
		}
		
	protected void setLedState(byte aLedState)
		{
		ledState = aLedState;
		}

	public byte getLedState()
		{
		return ledState;
		}

}
