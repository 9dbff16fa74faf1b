package com.ibm.sysmgt.lib.protocol.hawk.common.response;

import com.ibm.sysmgt.lib.exception.CmdInvalidException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;
import com.ibm.sysmgt.lib.protocol.hawk.common.system.HawkAlertDescriptor;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;

/**
 * This class is used simply to hold the raw data of an alert, such as a BIOS message.
 * Byte 0 is the length, byte 1 the command type and the rest is kept as raw data.
 */
public class GenericAlertResponse extends HawkCmd {

	protected byte[] rawData;
	
	public GenericAlertResponse(byte[] cmdBytes) throws CmdInvalidException {
		getCmdFromBytes(cmdBytes);
		setResponseType((byte) 0);
	}

	public void getCmdFromBytes(byte[] cmdBytes) throws CmdInvalidException {
		try {
			if(cmdBytes == null || cmdBytes.length == 0)
				throw new CmdInvalidException(toString() + ":getCmdFromBytes()  Byte Array is null or empty.");
			setCmdLength(cmdBytes[0]);
			setCmdType(cmdBytes[1]);
			
			// Byte 0 counts the type and payload, so the payload starts at offset 2 and is length
			// minus 1 bytes long. A length byte below 1 gives a negative count.
			rawData = IntelByteBuffer.ReadCHARArray(cmdBytes, 2,
					cmdBytes[0]-1); // the -1 is because we need not include the cmd type byte
		} 
		catch(NullPointerException npe) {
			ASMLog.error.println("GenericAlertResponse: getCmdFromBytes() caught exception "+npe);
			throw new CmdInvalidException();
		}
	}

	public HawkAlertDescriptor getAlertDescriptor() throws CmdUnsupportedException {
		HawkAlertDescriptor desc = new HawkAlertDescriptor();
		if(rawData == null)
			throw new CmdUnsupportedException("Can't process alert (id="+Integer.toHexString(getCmdType())+")");
		
		// -31 is the type byte for a BIOS message, whose payload is shown as text in the platform
		// default charset.
		if(getCmdType() == -31) {
			desc.setDescriptorString("BIOS message:  "+new String(rawData));
			return desc;
		}
		
		// Other types get only a generic description; the hex dump of the raw bytes goes to the
		// verbose log only.
		desc.setDescriptorString("Unknown alert.  See error log for details.");
		StringBuffer buffer = new StringBuffer("Unknown alert: ");
		buffer.append(Integer.toHexString(getCmdLength())+" "+
					  Integer.toHexString(getCmdType())+" ");
		for(int i=0; i< rawData.length; i++) {
			buffer.append(Integer.toHexString(0x000000FF&rawData[i]));
		if(i != rawData.length-1)
			buffer.append(" ");
		}
		ASMLog.verbose.println("GenericAlertResponse:getAlertDescriptor()   returning '"+buffer.toString()+"'");
		return desc;
	}

}
