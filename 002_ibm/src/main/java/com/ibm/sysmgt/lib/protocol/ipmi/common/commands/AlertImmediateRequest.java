/*
 * Builds the IPMI Alert Immediate request, whose three data bytes hold the channel, the
 * destination selector and the alert string selector. The constructors check the values and store
 * them in fields. getDataLength and fillInData later write those bytes into the caller's buffer at
 * the given offset.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;

public class AlertImmediateRequest extends IPMIRequest{
	
	// data lengths
	protected static final int LENGTH_DATA 								= 3;
	
	// data offsets
	protected static final int OFFSET_CHANNEL_NUMBER					= 0;
	protected static final int OFFSET_DEST_SELECTOR						= 1;
	protected static final int OFFSET_ALERT_SELECTOR					= 2;
	
	// data fields
	protected byte chanNum;
	protected byte destSel;
	protected byte alertSel;

	/*
	 * Constructor that also passes an alert string selector.
	 */
	public AlertImmediateRequest(byte channel, byte destination, byte alertString) throws SPException{
		// Uses the same net function and command as the two-argument constructor; only the third
		// byte differs.
		super((byte)4, (byte)0x00, (byte)22);
		
		//check channel number
		if(channel > 15){
			throw new DataInvalidException("channel number("+channel+") out of range");
		}else
			chanNum = channel;
		//check dest sel
		if(destination > 15){
			throw new DataInvalidException("destination selector("+destination+") out of range");
		}else
			destSel = destination;		
		//check alert string selector
		if((alertString & 0x80) == 0x80){
			// Bit 7 set marks that an alert string selector was given, so the caller passes only
			// the low seven bits; for example 3 is stored as 0x83.
			throw new DataInvalidException("Alert String selector("+alertString+") out of range");
		}else
			alertSel = (byte)(0x80 | alertString);						
	}
		
	/*
	 * Constructor without an alert string selector.
	 */
	public AlertImmediateRequest(byte channel, byte destination) throws SPException{
		// Without a selector the third byte stays 0x00, so bit 7 is clear.
		super((byte)4, (byte)0x00, (byte)22);
		
		//check channel number
		if(channel > 15){
			throw new DataInvalidException("channel number("+channel+") out of range");
		}else
			chanNum = channel;
		//check dest sel
		if(destination > 15){
			throw new DataInvalidException("destination selector("+destination+") out of range");
		}else
			destSel = destination;
		//set alert string selector
		alertSel = (byte)0x00;
	}
	
	@Override
	public int getDataLength(){
		return LENGTH_DATA;
	}

	/**
	 * Writes exactly LENGTH_DATA bytes, so the buffer needs room for offsets 0 to 2 past
	 * cmdDataOffset.
	 */
	@Override
	public void fillInData(byte[] cmdData, int cmdDataOffset){
		cmdData[cmdDataOffset + OFFSET_CHANNEL_NUMBER]  = chanNum;
		cmdData[cmdDataOffset + OFFSET_DEST_SELECTOR]	= destSel;
		cmdData[cmdDataOffset + OFFSET_ALERT_SELECTOR]	= alertSel;
	}
}
