package com.ibm.sysmgt.lib.protocol.hawk.common.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;

/**
 * Holds the raw LED status bytes, kept so callers can test single LED bits.
 */
public class MsgLedControlResponse extends HawkCmd {
	
	protected byte[] responseData;
	
	// first byte selects the response data byte (1-based), second is the bit of the LED
	public static final byte[] LED_BLUE_IDENTIFICATION = {(byte)0x03, (byte)0x00};
	public static final byte[] LED_KVM_SELECT = {(byte)0x03, (byte)0x05};
	public static final byte[] LED_CD_SELECT = {(byte)0x03, (byte)0x06};
	
	
	// Constructor
	public MsgLedControlResponse(byte[] h8Response) throws CmdInvalidException {	
		super();
		getCmdFromBytes(h8Response);
		setResponseType((byte) 0);
	}
	
	public void getCmdFromBytes(byte[] cmdBytes) throws CmdInvalidException
	{
		if (cmdBytes == null || cmdBytes.length == 0) {
			throw new CmdInvalidException(new StringBuffer().append(this.toString())
			.append(":getCmdFromBytes()  Byte Array is null or empty."
			).toString());
		}
		
		if (-19 != cmdBytes[1]) {
			throw new CmdInvalidException(new StringBuffer().append(this.toString())
			.append(":getCmdFromBytes()  Invalid Hawk Command Type"
			).toString());
		}
		
		// Only lengths 12 and 13 are accepted.
		if (0x0C != cmdBytes[0] && 0x0D != cmdBytes[0]) {
			throw new CmdInvalidException(new StringBuffer().append(this.toString())
			.append(":getCmdFromBytes()  Invalid Hawk Command Length"
			).toString());			
		}
		
		setCmdLength(cmdBytes[0]);
		setCmdType(cmdBytes[1]);
		
		setResponseData(cmdBytes);
	}
	
	/**
	 * The copy covers the whole array after the first two bytes and does not use the length byte.
	 */
	public void setResponseData(byte[] cmdBytes) {

		// Subtract two to not include command type and response length bytes
		responseData = new byte[cmdBytes.length - 2];
		
		// Copy all data into data bytes array
		System.arraycopy(cmdBytes, 2, responseData, 0, responseData.length);
	}
	
	/**
	 *	Based on request bytes, parses through the response data to find specified LED
	 */
	public boolean isLedOn(byte[] led) {
		
		// select relevant byte
		byte group = responseData[led[0] - 1];
		
		// shift over to correct bit and make sure other bits are cleared
		group = (byte)((group >> led[1]) & 1);
		
		// translate into boolean
		if (group > (byte)0x00) {
			return true;
		}
		else {
			return false;
		}
		
	}
	
	public byte[] getResponseData() {
		return responseData;
	}
	
	public String toString() {
		return new String("MsgLedControlResponse");
	}
	
}
