/*
 * Reinterprets an ASFResponse as a pong reply and requires message type 0x40. It decodes from the
 * base class's offset: an enterprise number from byte 0 and capability flags from bits of bytes 8
 * and 9.
 */
package com.ibm.sysmgt.lib.protocol.asf;

import com.ibm.sysmgt.lib.comm.rmcp.asf.ASFResponse;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.util.NetworkByteOrder;

public class PongResponse extends ASFResponse 
{
	protected static final int ASF_MSGTYPE_PONG  = 0x40;
	protected static final int OFFSET_IANA_ENTERPRINE_NUM	= 0;
	protected static final int OFFSET_SUPPORTED_ENTITES			= 8;
	protected static final int OFFSET_SUPPORTED_INTERACTIONS	= 9;
	
	public PongResponse(ASFResponse response)
		throws CmdMismatchException 
	{
		super(response);
		if (this.getASFMessageType()!= ASF_MSGTYPE_PONG)
			throw new CmdMismatchException("ASFMessageType = "+ASF_MSGTYPE_PONG+ " Expected.  "+ this.getASFMessageType());
	}
	
	public long getASFIANAEnterpriseNum()
	{
		int index = offset + OFFSET_IANA_ENTERPRINE_NUM;
		long eNum =  NetworkByteOrder.ReadULONG(data, index);
			
		return eNum;
	}
	
	public boolean asfOneSupported()
	{
		int index = offset + OFFSET_SUPPORTED_ENTITES;
		// Reads bit 0x01 of byte 8; with data byte 0x81, both this and ipmiSupported return true.
		return ((data[index]&0x01)==0x01);
	}

	public boolean ipmiSupported()
	{
		int index = offset + OFFSET_SUPPORTED_ENTITES;
		// The mask works on the signed byte: (byte)0x81 is -127, and -127 & 0x80 is 0x80.
		return ((data[index]&0x80)==0x80);
	}	
	
	public boolean securityExtSupported()
	{
		int index = offset + OFFSET_SUPPORTED_INTERACTIONS;
		return ((data[index]&0x80)==0x80);
	}	
	
}
