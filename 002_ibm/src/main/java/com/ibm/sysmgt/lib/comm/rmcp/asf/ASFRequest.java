package com.ibm.sysmgt.lib.comm.rmcp.asf;

/**
 * <Description>
 *  This class represents a ASF request
 */
public class ASFRequest extends ASFMessage
{
	
    /**
     * Defaults are a 15000 ms ASF response timeout, a 5000 ms RMCP ack timeout, 2 RMCP retries and
     * 1 ASF retry.
     */
    protected boolean ASFReqRespMsgType = false;
	protected int ASFResponseTimeout = ASFConstants.ASF_DEFAULT_RESPONSE_TIMEOUT;
	/**
	 * The ASF retry count is not copied into ASFPacket; only the RMCP settings and the response
	 * timeout are.
	 */
	protected int ASFRetry = 1;
	protected int RMCPAckTimeout = ASFConstants.RMCP_DEFAULT_ACK_TIMEOUT;
	protected int RMCPRetryCount = ASFConstants.RMCP_DEFAULT_RETRY_COUNT;

    /**
     * This constructs an ASF request message with the default ASF Response Timeout
	 * @param _messageType  type of ASF Message for the request.
	 * @param _ASFReqRespMsgType  flag to indicate if an ASF response is expected.
	 */    
    public ASFRequest(int _messageType, boolean _ASFReqRespMsgType)
    {
        super(_messageType);
	    ASFReqRespMsgType = _ASFReqRespMsgType;
    }
    
    /**
     * This constructs an ASF request message with an expected ASF Response Timeout
	 * @param _messageType  type of ASF Message for the request.
	 * @param _ASFReqRespMsgType  flag to indicate if an ASF response is expected.
	 * @param  _ASFResponseTimeout  the ASF response timeout
	 */    
    public ASFRequest(int _messageType, boolean _ASFReqRespMsgType, int _ASFResponseTimeout)
    {
        super(_messageType);
	    ASFReqRespMsgType = _ASFReqRespMsgType;
	    ASFResponseTimeout = _ASFResponseTimeout;
    }
    
    /**
     * This constructs an ASF request message with an expected ASF Response Timeout
     * @param _IANAEnterpriseNUM   assigned IANA Enterprise Number unique to the application
	 * @param _messageType  type of ASF Message for the request.
	 * @param _ASFReqRespMsgType  flag to indicate if an ASF response is expected.
	 * @param  _ASFRespTimeout  the ASF response timeout
	 */    
    public ASFRequest(long _IANAEnterpriseNUM, int _messageType, boolean _ASFReqRespMsgType, int _ASFRespTimeout)
	{
		super(_IANAEnterpriseNUM,_messageType);
		ASFReqRespMsgType = _ASFReqRespMsgType;
		ASFResponseTimeout = _ASFRespTimeout;
	}
	
    /**
     * This constructs an ASF request message with an expected ASF Response Timeout and RMCP ack settings
     * @param _IANAEnterpriseNUM   assigned IANA Enterprise Number unique to the application
	 * @param _messageType  type of ASF Message for the request.
	 * @param _ASFReqRespMsgType  flag to indicate if an ASF response is expected.
	 * @param  _ASFRespTimeout  the ASF response timeout
	 * @param _RMCPAckTimeout  the RMCP ack timeout in ms
	 * @param _RMCPRetryCount  the number of RMCP retries
	 */    
    public ASFRequest(long _IANAEnterpriseNUM, int _messageType, boolean _ASFReqRespMsgType, int _ASFRespTimeout, int _RMCPAckTimeout, int _RMCPRetryCount)
	{
		// Only this constructor overrides the RMCP ack and retry defaults.
		super(_IANAEnterpriseNUM,_messageType);
		ASFReqRespMsgType = _ASFReqRespMsgType;
		ASFResponseTimeout = _ASFRespTimeout;
		RMCPAckTimeout = _RMCPAckTimeout;
		RMCPRetryCount = _RMCPRetryCount;
	}
	
   /**
     * This indicates whether the request expects an ASF response.
     * @return boolean
     */    
    public boolean getASFReqRespMsgType()
    {
		return ASFReqRespMsgType;
    }
    
	/**
	 * This gets the ASF Response Timeout in milliseconds.
	 * @return int
	 */    
	public int getASFResponseTimeout()
	{
		return ASFResponseTimeout;
	}    
    
	/**
	 * This sets the ASF Response Timeout in milliseconds.
	 * @param _ASFResponseTimeout the ASF response timeout
	 */    
	public void setASFResponseTimeout(int _ASFResponseTimeout)
	{
		ASFResponseTimeout = _ASFResponseTimeout;
	}
		
	/**
	 * This gets the number of ASF retries.
	 * @return int
	 */    
    public int getASFRetryCount()
	{
		return ASFRetry;
	}    

	/**
	 * This sets the number of ASF retries.
	 * @param _ASFRetry the number of ASF retries
	 */    
	public void setASFRetryCount(int _ASFRetry)
	{
		ASFRetry = _ASFRetry;
	}

	/**
	 * This gets the time in milliseconds that is used when an acknowledgement is expected on ASF messages.
	 * @return int
	 */    
	public int getRMCPAckTimeout()
	{
		return RMCPAckTimeout;
	}
	
	/**
	 * This sets the time in milliseconds that is used when an acknowledgement is expected on ASF messages.
	 * @param _RMCPAckTimeout the RMCP ack timeout in ms
	 */    
	public void setRMCPAckTimeout(int _RMCPAckTimeout)
	{
		RMCPAckTimeout = _RMCPAckTimeout;
	}
	
	/**
	 * This gets the number of times ASF messages are retransmitted.
	 * @return int
	 */    
	public int getRMCPRetryCount()
	{
		return RMCPRetryCount;
	}

	/**
	 * This sets the number of times ASF messages are retransmitted.
	 * @param _RMCPRetryCount the number of RMCP retries
	 */    
	public void setRMCPRetryCount(int _RMCPRetryCount)
	{
			RMCPRetryCount = _RMCPRetryCount;
	}

	/**
	 * This is used to write the ASF message data field. The format of the ASF message data field varies by message type.
	 * ASF request messages provide their own implementation of this method.
	 * @param buf byte[] where the ASF message is written
	 * @param offset the position in the passed data buffer where the ASF message begins.
	 */    
	public void writeMessageData(byte buf[],int offset)
	{
	}
		
	/**
	 * This is used to get the number of bytes of ASF message data that will be written into the data buffer of the
	 * ASF packet.
	 * @return int
	 */    
	public int getMessageDataLength()
	{
		// Subclasses that override writeMessageData must also return the matching byte count here,
		// because ASFPacket sizes its buffer from it before writing.
		return 0;
	}
}
