package com.ibm.sysmgt.lib.comm.rmcp.asf;

/**
 * <Description>
 *  This class represents a ASF message
 */
public abstract class ASFMessage 
{
    /**
     * The enterprise number defaults to ASF_VAL_IANA unless the two-argument constructor supplies
     * another value.
     */
    protected long IANAEnterpriseNum = ASFConstants.ASF_VAL_IANA;
    
	protected int messageType = 0;
        
    // constructors
    
    /**
     * This constructs the fields for an ASF Message
	 * @param _messageType  type of ASF Message for the request.
     */    
    public ASFMessage(int _messageType)
    {
    	// Delegates so that both constructors set their fields in one place.
    	this(ASFConstants.ASF_VAL_IANA, _messageType);
    }
    
    /**
     * This constructs the fields for an ASF Message
	 * @param _messageType  type of ASF Message for the request.
     * @param _IANAEnterpriseNUM   assigned IANA Enterprise Number unique to the application
     */    
    public ASFMessage(long _IANAEnterpriseNUM, int _messageType)
    {
		IANAEnterpriseNum = _IANAEnterpriseNUM;
	    messageType = _messageType;
    }
    
    // public methods

    /**
     * This gets the ASF IANAEnterpriseNum
     * @return long
     */    
    public long getASFIANAEnterpriseNum()
    {
		return IANAEnterpriseNum;
    }

    /**
     * Gets the ASF MessageType
     * @return int
     */    
    public int getASFMessageType()
    {
    	return messageType;
    }
}
