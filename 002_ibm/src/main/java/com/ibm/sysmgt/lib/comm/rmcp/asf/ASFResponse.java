/*
 * Wraps an ASF message's enterprise number and type, which go to ASFMessage, with a window into a
 * byte buffer given by an offset and a length.
 */
package com.ibm.sysmgt.lib.comm.rmcp.asf;

public class ASFResponse extends ASFMessage {
	protected byte [] data;
	protected int offset;
	protected int length =0;
	
	public ASFResponse(long _IANAEnterpriseNUM,  
							int _messageType,
							byte[] _buf,
							int _offset,
							int _length) {	
		super(_IANAEnterpriseNUM, _messageType);
		data = _buf;
		offset = _offset;	
		length = _length;
	}
	
	/**
	 * Shares the other response's buffer array rather than copying its bytes.
	 */
	protected ASFResponse(ASFResponse response) {
		this(response.getASFIANAEnterpriseNum(), response.getASFMessageType(),
				response.data,response.offset,response.length);
	}
	
	public int getMessageDataLength() {
		return length;
	}


}
