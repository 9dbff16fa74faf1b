package com.ibm.sysmgt.lib.comm.rmcp.asf;

import com.ibm.sysmgt.lib.comm.rmcp.DataPacket;
import com.ibm.sysmgt.lib.comm.rmcp.rmcpcomm.RMCPPacket;
import com.ibm.sysmgt.lib.comm.rmcp.rmcpcomm.RMCPPacketFormatter;
import com.ibm.util.StringHelper;

import java.net.DatagramPacket;
import java.net.InetAddress;

/**
 * <Description>
 *  This class represents a ASF packet
 */
public class ASFPacket implements DataPacket, RMCPPacket
{

    /**
     * The RMCP header starts the datagram at byte 0, and the ASF header follows it at byte 4.
     */
    protected static final int ASF_RMCP_HEADER_OFFSET = 0;
	protected static final int RMCP_HEADER_SIZE = 4;
    protected static final int ASF_HEADER_OFFSET = ASF_RMCP_HEADER_OFFSET + RMCP_HEADER_SIZE;
    /**
     * Message data starts at 4 + 8 = 12 bytes into the datagram.
     */
    protected static final int ASF_HEADER_OFFSET_DATA = ASF_HEADER_OFFSET + ASFConstants.ASF_HEADER_LENGTH;
	protected static final int ASF_HEADER_SIZE = 8;

    protected int destinationPort = 0;
    protected InetAddress destinationAddr = null;
    protected byte data[] = null;
    protected int     dataLength = 0;
    
	protected boolean reqRespASFMsgType = false;
	protected int RMCPAckTimeout = 0;
	protected int RMCPRetryCount = 0;
	protected int ASFResponseTimeout = 0;
	
    /**
     * Constructor
     */
    protected ASFPacket()
    {
    }

    /**
     * Constructor
     * @param buffer   the buffer containing the packet data
     */    
    protected ASFPacket(byte buffer[])
    {
        // The buffer is kept by reference and not copied, so later writes to it change this
        // packet.
        data = buffer;
        dataLength = buffer.length;
    }

    /**
     * Copy Constructor
     * @param source   source to copy data from
     */    
    protected ASFPacket(ASFPacket source)
    {
        // The copy shares the source's byte array; it does not take copies of destination or
        // timeout fields.
        data = source.getData();
        dataLength = source.getDataLength();
    }

    /**
     * Constructor
     * @param packet   the DataPacket
     */    
    public ASFPacket(DatagramPacket packet)
    {
        // The received buffer may be larger than the datagram, so only getLength() bytes are
        // copied.
        byte[] tempDataRef = packet.getData();
        dataLength = packet.getLength();
        data = new byte[dataLength];
        System.arraycopy(tempDataRef,0,data,0,dataLength);
        destinationAddr = packet.getAddress();
        destinationPort = packet.getPort();
    }

    /**
     * Constructor
     * @param request   the sysmgt request package
     */    
    public ASFPacket(ASFRequest request)
    {
		// The buffer size is header space plus payload; for 5 bytes of data it is 12 + 5 = 17.
		int totalCmdSz = ASF_HEADER_OFFSET_DATA + request.getMessageDataLength();
		
		// The buffer must be allocated before any setter writes into it through the formatter.
		setData( new byte[totalCmdSz]);
		setDataLength( totalCmdSz);
			    
		setASFIANAEnterpriseNum( request.getASFIANAEnterpriseNum());	
		setASFMessageType( request.getASFMessageType());	
		// Neither the RMCP header nor the message tag is written here, so they stay zero until
		// set.
		setASFReservedField( 0);
				
		// The length must fit in one byte, because the formatter writes it as an unsigned char.
		setASFMessageDataLength( request.getMessageDataLength());
		// The request writes its payload directly after the 8-byte ASF header.
		request.writeMessageData( data,ASF_HEADER_OFFSET_DATA);
		
		// These settings live only in object fields and are not part of the transmitted bytes.
		setASFReqRespMsgType( request.getASFReqRespMsgType());	
		setASFResponseTimeout( request.getASFResponseTimeout());
		setRMCPAckTimeout( request.getRMCPAckTimeout());
		setRMCPRetryCount( request.getRMCPRetryCount());		
    }
    
    // Public Methods

    /**
     * Gets the DataPacket data
     * @return byte[]
     */
    public byte[] getData()
    {
        return data;
    }

    /**
     * Sets the DataPacket data
     * @param _data the data
     */
    public void setData(byte[] _data)
    {
        data = _data; 
    }


    /**
     * Gets the DataPacket Data Length 
     * @return int
     */
    public int getDataLength()
    {
        return dataLength;
    }

    /**
     * Sets the DataPacket Data Length 
     * @param _dataLength the data length
     */    
    public void setDataLength(int _dataLength)
    {
        dataLength = _dataLength; 
    }


    /**
     * Gets the Packet destination InetAddress
     * @return InetAddress
     */    
    public InetAddress getDestinationAddr()
    {
        return destinationAddr;
    }

    /**
     * Gets the Packet destination port
     * @return int
     */    
    public int getDestinationPort()
    {
        return destinationPort;
    }

    /**
     * Sets the Packet desintation InetAddress and port
     * @param _destinationAddr the destination address
     * @param _destinationPort the destination port
     */    
    public void setDestination(InetAddress _destinationAddr, int _destinationPort)
    {
        setDestinationAddr(_destinationAddr);
        setDestinationPort(_destinationPort);
    }

    /**
     * Sets the Packet destination InetAddress
     * @param _destinationAddr the destination address
     */    
    public void setDestinationAddr(InetAddress _destinationAddr)
    {
        destinationAddr = _destinationAddr;
    }

    /**
     * Sets the Packet destination port
     * @param _destinationPort the destination port
     */    
    public void setDestinationPort(int _destinationPort)
    {
        destinationPort = _destinationPort;
    }
    
    /**
     * Gets the ASF Header Offset
     * @return int
     */    
    public int getASFHdrOffset()
    {
        return ASF_HEADER_OFFSET;
    }    

    /**
     * Gets the ASF IANA enterprise number
     * @return long
     */    
    public long getASFIANAEnterpriseNum()
    {
        // The ASF accessors read through the formatter at the fixed ASF header offset, so the
        // buffer must hold at least 12 bytes.
        return ASFPacketFormatter.getASFIANAEnterpriseNum( data, getASFHdrOffset());
    }
    
    /**
     * Sets the ASF IANA enterprise number
     * @param eNum enterprise number
     */    
    public void setASFIANAEnterpriseNum( long eNum)
    {
		ASFPacketFormatter.setASFIANAEnterpriseNum( data, getASFHdrOffset(), eNum);
    }
        
    /**
     * Gets the ASF IANA message type
     * @return int
     */    
    public int getASFMessageType()
    {
        return ASFPacketFormatter.getASFMessageType( data, getASFHdrOffset());
    }
    
    /**
     * Sets  the ASF IANA message type
     * @param msgType message type
     */    
    public void setASFMessageType( int msgType)
    {
		ASFPacketFormatter.setASFMessageType( data, getASFHdrOffset(), msgType);
    }
    
	/**
	 * Indicates whether an ASF response is expected for this packet.
	 * @return boolean
	 */    
	public boolean getASFReqRespMsgType()
	{
		return reqRespASFMsgType;
	}
	
    public void setASFReqRespMsgType( boolean _reqRespASFMsgType)
    {
		reqRespASFMsgType = _reqRespASFMsgType;
    }

    /**
     * Gets the ASF IANA message tag
     * @return int
     */    
    public int getASFMessageTag()
    {
        return ASFPacketFormatter.getASFMessageTag( data, getASFHdrOffset());
    }

    /**
     * Sets the ASF IANA message tag
     * @param msgTag message tag
     */    
    public void setASFMessageTag( int msgTag)
    {
		ASFPacketFormatter.setASFMessageTag( data, getASFHdrOffset(), msgTag);
    }

    /**
     * Gets the ASF message reserved field
     * @return int
     */    
    public int getASFReservedField()
    {
        return ASFPacketFormatter.getASFReservedField( data, getASFHdrOffset());
    }

    /**
     * Sets the ASF message reserved field
     * @param resField the message reserved field
     */    
    public void setASFReservedField( int resField)
    {
		ASFPacketFormatter.setASFReservedField( data, getASFHdrOffset(),resField);
    }
    
    /**
     * Gets the ASF Message data length
     * @return int
     */    
    public int getASFMessageDataLength()
    {
        return ASFPacketFormatter.getASFMessageDataLength( data, getASFHdrOffset());
    }
	
    /**
     * Sets the ASF message Data Length
     * @param asfMsgLen the message data length
     */    
    public void setASFMessageDataLength( int asfMsgLen)
    {
		ASFPacketFormatter.setASFMessageDataLength( data, getASFHdrOffset(),asfMsgLen);
    }
    
    /**
     * Gets the ASF Message data
     * @return byte[] 
     */    
    public byte[] getASFMessageData()
    {
        // Returns a new array whose length comes from the length byte in the header, not from
        // dataLength.
        return ASFPacketFormatter.getASFMessageData( data, getASFHdrOffset());
    }
    
    /**
     * Sets the ASF Message data
     * @param asfMsgData the message data
     */    
    public void setASFMessageData( byte[] asfMsgData)
    {
		// Also rewrites the length byte but leaves dataLength unchanged, so the caller keeps the
		// two consistent.
		ASFPacketFormatter.setASFMessageData( data, getASFHdrOffset(),asfMsgData);
    }    
    
    /**
     * Sets the ASF Message Type and Message Data
     * @param msgType the message type
     * @param asfMsgData the message data
     */    
    public void setASFMessage( int msgType,byte[] asfMsgData)
    {
		setASFMessageType( msgType);
		setASFMessageData( asfMsgData);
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
	 * @param respTimeout the Response Timeout in ms
	 */    
	public void setASFResponseTimeout( int respTimeout)
	{
		ASFResponseTimeout = respTimeout;
	}

	/**
	 * Gets the RMCP Header Offset value
	 * @return int
	 */    
    public int getRMCPHdrOffset()
    {
        return ASF_RMCP_HEADER_OFFSET;
    }
    
    /**
     * Gets the RMCP Version
     * @return int
     */    
    public int getRMCPVersion()
    {
        return RMCPPacketFormatter.getRMCPVersion( data, getRMCPHdrOffset());
    }
    
    /**
     * Sets the RMCP Version
     * @param ver the RMCP version
     */    
    public void setRMCPVersion( int ver)
    {
		RMCPPacketFormatter.setRMCPVersion( data, getRMCPHdrOffset(), ver);
    }
    
    /**
     * Gets the RMCP Reserved Field
     * @return int
     */    
    public int getRMCPReserved()
    {
		// Always returns 0 and never reads the buffer.
		return 0;
	}

    /**
     * Sets the RMCP Reserved Field
     * @param res the reserved field
     */    
    public void setRMCPReserved( int res)
    {
		RMCPPacketFormatter.setRMCPReserved( data, getRMCPHdrOffset(),res);
    }

    /**
     * Gets the RMCP Sequence Number
     * @return int
     */    
    public int getRMCPSeqNum()
    {
        return RMCPPacketFormatter.getRMCPSeqNum( data, getRMCPHdrOffset());
    }
    
    /**
     * Sets the RMCP Sequence Number
     * @param seqNum the sequence number
     */    
   public void setRMCPSeqNum( int seqNum)
    {
		RMCPPacketFormatter.setRMCPSeqNum( data, getRMCPHdrOffset(), seqNum);
    }

    /**
     * Gets the RMCP Message Class
     * @return int
     */    
    public int getRMCPMessageClass()
    {
        return RMCPPacketFormatter.getRMCPMessageClass( data, getRMCPHdrOffset());
    }
   
    /**
	 * Set the RMCP Message Class
	 * @param msgClass the RMCP message class
	 */
   public void setRMCPMesssageClass( int msgClass)
    {
		RMCPPacketFormatter.setRMCPMesssageClass( data, getRMCPHdrOffset(), msgClass);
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
	 * @param ackTimeout the ack timeout in ms
	 */    
	public void setRMCPAckTimeout( int ackTimeout)
	{
		RMCPAckTimeout = ackTimeout;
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
	 * @param retryCount the number of retries
	 */    
	public void setRMCPRetryCount( int retryCount)
	{
		RMCPRetryCount = retryCount;
	}

	/**
	 * This indicates whether the packet is an RMCP ACK
	 * @return boolean
	 */    
	public boolean isRMCPAck()
	{
		int messageClass = getRMCPMessageClass();
		// A set high bit (0x80) in the RMCP message class marks an acknowledgement.
		boolean isAck = (0x80 == (messageClass & 0x80));
		return isAck;
	}

    /**
     * Returns a string containing the packet data
     * @return java.lang.String
     */    
    public String toString()
    {     
		StringBuffer sb = new StringBuffer("\nASFPacket[" + getDataLength() + "]:\n");
		if ( null != destinationAddr) {
			sb.append( "Destination Addr: " + destinationAddr.getHostAddress() + "\n");
			sb.append( "Destination Port: " + destinationPort + "\n");
		}
		sb.append( "reqRespASFMsgType " + getASFReqRespMsgType() + "\n");
		sb.append( "RMCPAckTimeout = " + getRMCPAckTimeout() + "\n");
		sb.append( "RMCPRetryCount = " + getRMCPRetryCount() + "\n");
		sb.append( "ASFResponseTimeout = " + getASFResponseTimeout() + "\n");
		// Each header is printed only when enough bytes exist, which keeps short or truncated
		// packets from being read past their end.
		if ( getDataLength() >= RMCP_HEADER_SIZE) {
			sb.append(RMCPPacketFormatter.rmcpToString(data,getRMCPHdrOffset()));
			if ( getDataLength() >= ASF_HEADER_OFFSET + ASF_HEADER_SIZE){
				sb.append(ASFPacketFormatter.asfToString(data,getASFHdrOffset()));
			}
		}
		return sb.toString();
    }

    /**
     * Dumps data in a string of Hexadecimal digits
     * @return java.lang.String
     */    
    public String dumpData()
    {
         return StringHelper.fromByteArray(data);
    }
}
