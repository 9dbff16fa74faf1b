package com.ibm.sysmgt.lib.comm.rmcp.asf;

import com.ibm.util.NetworkByteOrder;
import com.ibm.util.StringHelper;

/**
 * <Description>
 *  This class formats packets for a ASF module (ASF Session or ASF Communication Interface)
 */
public class ASFPacketFormatter 
{

    /**
     * Every offset below is relative to the ASF header, and the caller passes the absolute
     * position of that header.
     */
    protected static final int ASF_HEADER_SIZE = 8;

	protected static final int ASF_HEADER_OFFSET_IANA_ENTERPRISE_NUM = 0;
	protected static final int ASF_HEADER_OFFSET_MESSAGE_TYPE = 4;
	protected static final int ASF_HEADER_OFFSET_MESSAGE_TAG = 5;
	protected static final int ASF_HEADER_OFFSET_RESERVED = 6;
	protected static final int ASF_HEADER_OFFSET_DATA_LEN = 7;
	protected static final int ASF_HEADER_OFFSET_DATA = ASFPacketFormatter.ASF_HEADER_OFFSET_DATA_LEN + 1;

	private ASFPacketFormatter()
	{
	}

 	/**
	 * Gets the ASF IANA enterprise number
	 * @param data      ASF packet data
	 * @param hdrOff    ASF header offset
     * @return long  the ASF IANA enterprise number
	 */
	public static long getASFIANAEnterpriseNum( byte[] data, int hdrOff)	
 	{
 		int offset = hdrOff + ASF_HEADER_OFFSET_IANA_ENTERPRISE_NUM;
 		// The enterprise number is read as a 4-byte unsigned value in network order, which is why
 		// it is held in a long.
 		long eNum = NetworkByteOrder.ReadULONG( data, offset);
 		return eNum;
 	}

    /**
     * Sets the ASF IANA enterprise number
     * @param data      ASF packet data
     * @param hdrOff    ASF header offset
     * @param eNum      ASF enterprise number
     */    
    public static void setASFIANAEnterpriseNum( byte[] data,int hdrOff, long eNum)
    {
       	int offset = hdrOff + ASF_HEADER_OFFSET_IANA_ENTERPRISE_NUM;
		NetworkByteOrder.WriteULONG(data, eNum, offset);
    }
    
    /**
     * Gets the ASF message type
     * @param data      ASF packet data
     * @param hdrOff    ASF header offset
     * @return int
     */    
    public static int getASFMessageType( byte[] data, int hdrOff)
    {
        int offset = hdrOff + ASF_HEADER_OFFSET_MESSAGE_TYPE;
        int msgType = NetworkByteOrder.ReadUCHAR( data, offset);
        return msgType;
    }
 
    /**
     * Sets the ASF message type
     * @param data  ASF packet data
     * @param hdrOff ASF header offset
     * @param msgType the ASF message type
     */    
    public static void setASFMessageType( byte[] data,int hdrOff, int msgType)
    {
     	int offset = hdrOff + ASF_HEADER_OFFSET_MESSAGE_TYPE;
		NetworkByteOrder.WriteUCHAR( data, msgType, offset);
    }

    /**
     * Gets the ASF message tag
     * @param data ASF packet data
     * @param hdrOff ASF header offset
     * @return int
     */    
    public static int getASFMessageTag( byte[] data, int hdrOff)
    {
		int offset = hdrOff + ASF_HEADER_OFFSET_MESSAGE_TAG;
        int msgTag = NetworkByteOrder.ReadUCHAR( data, offset);
        return msgTag;
    }

    /**
     * Sets the ASF Message Tag
     * @param data ASF packet data
     * @param hdrOff ASF header offset
     * @param msgTag  ASF message tag
     */    
    public static void setASFMessageTag( byte[] data,int hdrOff, int msgTag)
    {
		int offset = hdrOff + ASF_HEADER_OFFSET_MESSAGE_TAG;
		NetworkByteOrder.WriteUCHAR( data, msgTag, offset);
    }

    /**
     * Gets the ASF Reserved Field
     * @param data ASF packet data
     * @param hdrOff ASF header offset
     * @return int
     */    
    public static int getASFReservedField( byte[] data, int hdrOff)
    {
		int offset = hdrOff + ASF_HEADER_OFFSET_RESERVED;
        int resField = NetworkByteOrder.ReadUCHAR( data, offset);
        return resField;
    }

    /**
     * Sets the ASF Reserved Field
     * @param data ASF packet data
     * @param hdrOff ASF header offset
     * @param resField ASF reserved field
     */    
    public static void setASFReservedField( byte[] data,int hdrOff, int resField)
    {
		int offset = hdrOff + ASF_HEADER_OFFSET_RESERVED;
		NetworkByteOrder.WriteUCHAR( data, resField, offset);
    }

    /**
     * Gets the ASF Message Data length
     * @param data ASF packet data
     * @param hdrOff ASF header offset
     * @return int
     */    
    public static int getASFMessageDataLength( byte[] data, int hdrOff)
    {
		int offset = hdrOff + ASF_HEADER_OFFSET_DATA_LEN;
        int asfMsgLen = NetworkByteOrder.ReadUCHAR( data, offset);
        return asfMsgLen;
    }

    /**
     * Sets the ASF Message data length
     * @param data      ASF packet data
     * @param hdrOff    ASF header offset
     * @param asfMsgLen ASF message data length
     */    
    public static void setASFMessageDataLength( byte[] data,int hdrOff, int asfMsgLen)
    {
		int offset = hdrOff + ASF_HEADER_OFFSET_DATA_LEN;
		NetworkByteOrder.WriteUCHAR( data, asfMsgLen, offset);
    }

    /**
     * Gets the ASF Message data
     * @param data      ASF packet data
     * @param hdrOff    ASF header offset     
     * @return byte[]
     */    
    public static byte[] getASFMessageData( byte[] data, int hdrOff)
    {
		int asfMsgLen = getASFMessageDataLength( data,hdrOff);
	 	// The length byte is trusted as read; a value larger than the bytes remaining makes
	 	// arraycopy throw.
	 	byte[] asfMsgData = new byte[asfMsgLen];
    	int offset = hdrOff + ASF_HEADER_SIZE;
		System.arraycopy(data,offset,asfMsgData,0,asfMsgLen);
        return asfMsgData;
    }

    /**
     * Sets the ASF Message data 
     * @param data      ASF packet data
     * @param hdrOff    ASF header offset
     * @param asfMsgData ASF message data
     */    
    public static void setASFMessageData( byte[] data,int hdrOff, byte[] asfMsgData)
    {
		// Data longer than 255 bytes cannot be recorded in the single length byte, and the array
		// copy needs room for it in the buffer.
		setASFMessageDataLength( data,hdrOff, asfMsgData.length);
    	int offset = hdrOff + ASF_HEADER_SIZE;
		System.arraycopy(asfMsgData,0,data,offset,asfMsgData.length);
    }
    
    /**
	 * Display a readable version of the ASF packet
     * @param data the ASF packet data
     * @param hdrOff the ASF header offset
     * @return String
     */	
	public static String asfToString( byte[] data, int hdrOff)
	{
		StringBuffer sb = new StringBuffer();
		sb.append( "[ASF]IANA Enterprise Number: ");
		sb.append( getASFIANAEnterpriseNum(data,hdrOff) + "\n");
		sb.append( "[ASF]Message Type: ");
		sb.append( Integer.toHexString(getASFMessageType(data,hdrOff)) + "\n");
		sb.append( "[ASF]Message Tag: ");
		sb.append( Integer.toHexString(getASFMessageTag(data,hdrOff)) + "\n");
		sb.append( "[ASF]Reserved Field: ");
		sb.append( getASFReservedField(data,hdrOff) + "\n");
		sb.append( "[ASF]Data Length: ");
		sb.append( getASFMessageDataLength(data,hdrOff) + "\n");
		sb.append( "[ASF]Data Buffer: ");
		// The data bytes are printed in hex, with the length taken from the header byte.
		sb.append( StringHelper.fromByteArray(getASFMessageData(data,hdrOff)) + "\n");
		return sb.toString();
	}
}
