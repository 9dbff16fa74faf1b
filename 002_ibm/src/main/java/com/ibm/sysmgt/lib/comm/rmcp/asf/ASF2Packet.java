package com.ibm.sysmgt.lib.comm.rmcp.asf;

import com.ibm.sysmgt.lib.comm.rmcp.HMAC;
import com.ibm.sysmgt.lib.comm.rmcp.rmcpcomm.RMCPPacketFormatter;
import com.ibm.sysmgt.lib.comm.rmcp.rspcomm.RSPPacket;
import com.ibm.util.NetworkByteOrder;
import com.ibm.util.StringHelper;

import java.net.DatagramPacket;
import java.util.Arrays;

/**
 * ASF2.0 data packet.
 */
public class ASF2Packet extends ASFPacket implements RSPPacket
{
	//BEGIN RSP PACKET DEFINIITIONS

	/**
	 * RSP header offset.
	 */
	protected static final int RSP_HEADER_OFFSET = 0;

	/**
	 * RSP header size.
	*/
	protected static final int RSP_HEADER_SIZE = 8;
	// RSP Messgason Header 
	/**
	 * RSP session ID offset.
	 */
	protected static final int RSP_HEADER_OFFSET_SESSION_ID = 0;

	/**
	 * RSP sequence # offset.
	 */
	protected static final int RSP_HEADER_OFFSET_SEQ_NUM = 4;

	/**
	 * RSP trailer size if mandatory field only is included.
	 */
	protected static final int RSP_TRAILER_MAN_SIZE = 2;

	/**
	 * RSP base trailer size.
	 */
	protected static final int RSP_TRAILER_BASE_SIZE = 14;

	//RSP TRAILER INDIES -  may change as a function of padLen
	
	//WARNING:These are place holders. The calculations are done in configRSPTrailerIndexes() method

	/**
	 * RSP trailer offset.
	 */
	protected int rspTrailerOffset = 0;

	/**
	 * RSP trailer pad length offset.
	 */
	protected int rspTrailerOffset_PadLength = 0;

	/**
	 * RSP trailer next header offset.
	 */
	protected int rspTrailerOffset_NextHeader = 0;

	/**
	 * RSP trailer integrity data offset.
	 */
	protected int rspTrailerOffset_Integrity_Data = 0;

	/**
	 * RSP pad length.
	 */
	protected int rspPadSize = 0;

	//END OF RSP PACKET DEFINIITIONS

	//MISC DEFINITIONS

	/**
	 * ASF2 RMCP offset.
	 */
	protected static final int ASF2_RMCP_HEADER_OFFSET = 8;

	/**
	 * ASF2 header offset.
	 */
	protected static final int ASF2_HEADER_OFFSET = 12;

	/**
	 * ASF2 data offset.
	 */
	protected static final int ASF2_HEADER_OFFSET_DATA = 20;

	protected ASF2Packet()
	{
	}

	/**
	 * Creates a ASF2 packet.
	 * 
	 * @param buffer  The ASF packet content.
	 */
	protected ASF2Packet(byte[] buffer)
	{
		super(buffer);
	}

	/**
	 * Creates a ASFPacket (superclass) from an ASFPacket.
	 * 
	 * @param p  The ASF packet.
	 */
	protected ASF2Packet(ASFPacket p)
	{
		super(p);
	}

	/**
	 * Reads packet from <code>DatagramPacket</code>.
	 * 
	 * @param packet  A received datagram packet.
	 */
	public ASF2Packet(DatagramPacket packet)
	{
		super(packet);
	}

	/**
	 * Creates a data packet containing an ASF2.0 header and command contents (in ASFRequest).
	 * 
	 * @param request  The ASF request containing the command message data.
	 * @param sessionMode Flag indicating if the RSP header and trailers are needed 
	 */
	public ASF2Packet(ASFRequest request, boolean sessionMode)
	{
		//RSP Session Header size and trailer size need to be included
		int totalCmdSz = ASF2_HEADER_OFFSET_DATA + request.getMessageDataLength();

		// In session mode the buffer also reserves pad, pad length, next header and 12 bytes of
		// integrity data; e.g. 20 + 5 data bytes = 25, pad 1 so 25+1+2 = 28, total 25 + 1 + 14 =
		// 40.
		if (sessionMode)
			totalCmdSz += getRSPTrailerSize(totalCmdSz);

		// The buffer must be allocated before any setter writes into it; the header setters and
		// writeMessageData all write into this.data.
		setData(new byte[totalCmdSz]);
		setDataLength(totalCmdSz);
		setASFIANAEnterpriseNum(request.getASFIANAEnterpriseNum());
		setASFMessageType(request.getASFMessageType());
		setASFReservedField(0);
		setASFMessageDataLength(request.getMessageDataLength());
		request.writeMessageData(this.data, ASF2_HEADER_OFFSET_DATA);

		setASFReqRespMsgType(request.getASFReqRespMsgType());
		setASFResponseTimeout(request.getASFResponseTimeout());
		setRMCPAckTimeout(request.getRMCPAckTimeout());
		setRMCPRetryCount(request.getRMCPRetryCount());
	} // end of ASF2Packet()

	public int getASFHdrOffset()
	{
		return ASF2_HEADER_OFFSET;
	}

	public int getRMCPHdrOffset()
	{
		return ASF2_RMCP_HEADER_OFFSET;
	}

	//BEING IMPLENTATION OF RSP PACKET INTERFACE

	public long getRSPSessionID()
	{
		long sessionID =
			NetworkByteOrder.ReadULONG(this.data, RSP_HEADER_OFFSET + RSP_HEADER_OFFSET_SESSION_ID);
		return sessionID;
	} // end of getRSPSessionID()

	public void setRSPSessionID(long sessionID)
	{
		NetworkByteOrder.WriteULONG(
			this.data,
			sessionID,
			RSP_HEADER_OFFSET + RSP_HEADER_OFFSET_SESSION_ID);
	} // end of setRSPSessionID

	public long getRSPSeqNum()
	{
		long seqNum =
			NetworkByteOrder.ReadULONG(
				this.data,
				RSP_HEADER_OFFSET + RSP_HEADER_OFFSET_SEQ_NUM);
		return seqNum;
	} // end of getRSPSeqNum()

	public void setRSPSeqNum(long seqNum)
	{
		NetworkByteOrder.WriteULONG(
			this.data,
			seqNum,
			RSP_HEADER_OFFSET + RSP_HEADER_OFFSET_SEQ_NUM);
	} // end of setRSPSeqNum()

	public int getRSPPadLen()
	{
		// Reads from an offset computed by configRSPTrailerIndexes(); before that runs the offset
		// is 0 and this reads the first session ID byte.
		int padLen = NetworkByteOrder.ReadUCHAR(this.data, this.rspTrailerOffset_PadLength);
		return padLen;
	} // end of getRSPPadLen

	public int getRSPNextHeader()
	{
		int nextHeader = NetworkByteOrder.ReadUCHAR(this.data, this.rspTrailerOffset_NextHeader);
		return nextHeader;
	} // end of getRSPNextHeader()

	public byte[] getRSPIntegrityData()
	{
		// The trailer carries 96 bits of HMAC, so exactly 12 bytes are copied from the integrity
		// data offset.
		byte[] intData = new byte[12];
		System.arraycopy(
			this.data,
			this.rspTrailerOffset_Integrity_Data,
			intData,
			0,
			12);
		return intData;
	} // end of getRSPIntegrityData()

	public void setRSPIntegrityData(byte[] iv)
	{
		// iv must hold at least 12 bytes; only the first 12 are written.
		System.arraycopy(iv, 0, this.data, this.rspTrailerOffset_Integrity_Data, 12);
	} // end of setRSPIntegrityData

	public void configOutgoingRSPTrailer(int nextHeader)
	{
		// Offsets must be computed before the pad is cleared and the pad length and next header
		// are written.
		configRSPTrailerIndexes();

		//first clear out memory (set to 0)
		Arrays.fill(
			this.data,
			this.rspTrailerOffset,
			this.rspTrailerOffset + this.rspPadSize,
			(byte)0);
		//next set pad size in message
		NetworkByteOrder.WriteUCHAR(this.data, this.rspPadSize, this.rspTrailerOffset_PadLength);

		// Pad length and next header sit directly after the pad bytes and ahead of the integrity
		// data, so the HMAC covers both.
		NetworkByteOrder.WriteUCHAR(this.data, nextHeader, this.rspTrailerOffset_NextHeader);
	} // end of configOutgoingRSPTrailer()

	//PUBLIC UTILITY FUNCTIONS

	public int configRSPTrailerIndexes()
	{
		//only calculate the first time
		if (this.rspTrailerOffset != 0)
			return this.rspPadSize;

		// An RMCP ack carries no ASF header or data, so its trailer starts at the ASF header
		// offset.
		if (!isRMCPAck())
			this.rspTrailerOffset = ASF2_HEADER_OFFSET_DATA + getASFMessageDataLength();
		else
			this.rspTrailerOffset = ASF2_HEADER_OFFSET; //no data

		// Once rspTrailerOffset is non-zero the indexes are cached; a later change to the data
		// length is not picked up.
		this.rspPadSize = getRSPTrailerPadSize(this.rspTrailerOffset);

		//rspTrailerOffset_PadLength will be index of the RSP Pad Len element
		this.rspTrailerOffset_PadLength = this.rspTrailerOffset + this.rspPadSize;
		//rspTrailerOffset_NextHeader will be index of the RSP Next Header element
		this.rspTrailerOffset_NextHeader = this.rspTrailerOffset_PadLength + 1;
		//rspTrailerOffset_Integrity_Data will be index of the RSP Integrity Data element
		this.rspTrailerOffset_Integrity_Data = this.rspTrailerOffset_NextHeader + 1;
		return this.rspPadSize;
	} // end of configRSPTrailerIndexes()

	// STUFF FOR COMPUTING INTEGRITY DATA

	/**
	 * Validate the RSP Message and set the trailer data.
	 * 
	 * @param SIK The Session Integrity Key. 
	 */
	public void validateRSPMessage(byte[] SIK)
	{
		// Must run after configOutgoingRSPTrailer(), since the HMAC length comes from the
		// integrity data offset.
		byte[] validationVal96 = calcRSPIntegrityVal(SIK);

		//set the trailer
		setRSPIntegrityData(validationVal96);
	} // end of validateRSPMessage

	public boolean isRSPMessageValid(byte[] SIK)
	{
		// The value is recomputed over the received bytes and compared with the 12 bytes carried
		// in the trailer.
		byte[] validationVal96 = calcRSPIntegrityVal(SIK);

		//check 96 bits of the trailer
		return HMAC.isSameDigest(validationVal96, getRSPIntegrityData());
	} // end of isRSPMessageValid

	/**
	 * The HMAC covers everything from the RSP header up to the integrity data, pad length and next
	 * header included; e.g. an integrity offset of 28 hashes 28 bytes.
	 */
	public byte[] calcRSPIntegrityVal(byte[] SIK)
	{
		//Calc the lenght for the HMAC
		int intDataLen = this.rspTrailerOffset_Integrity_Data - RSP_HEADER_OFFSET;

		//compute the 160 bit validation value
		byte[] validationVal =
			HMAC.getHMAC_SHA1(this.data, RSP_HEADER_OFFSET, intDataLen, SIK);

		// Take only 96-bits of the hashed value
		byte[] validationVal96 = new byte[12];
		// The HMAC-SHA1 result is 20 bytes and is cut to its first 12.
		System.arraycopy(validationVal, 0, validationVal96, 0, 12);

		return validationVal96;
	}

	/**
	 * RSP trailer pad size, aligning the packet with the mandatory trailer fields to 4 bytes.
	 */
	public static final int getRSPTrailerPadSize(int woTrailerSz)
	{
		// Pads so that data plus the two mandatory trailer bytes is a multiple of 4; e.g. 25 + 2 =
		// 27, remainder 3, pad 1.
		int size_W_rspMan = woTrailerSz + RSP_TRAILER_MAN_SIZE;
		int r = size_W_rspMan % 4;
		if (r == 0)
			return 0;
		else
			return 4 - r;
	} // end of getRSPTrailerPadSize

	/**
	 * Gets the total RSP Tral size. This includes all possible mandatory and optional trailers
	 */
	public static final int getRSPTrailerSize(int woTrailerSz)
	{
		int padSize = getRSPTrailerPadSize(woTrailerSz);
		// The base size is the two mandatory bytes plus 12 integrity bytes.
		return padSize + RSP_TRAILER_BASE_SIZE;
	} // end of getRSPTrailerSize

	//END STUFF FOR INTEGRITY DATA
	
	/**
	 * Pretty print of the RSP Header
	 */
	public String rspHeaderToString()
	{
		StringBuffer sb = new StringBuffer();

		sb.append("[RSP]Session ID: ");
		sb.append(this.getRSPSessionID() + "\n");

		sb.append("[RSP]Sequence Num: ");
		sb.append(this.getRSPSeqNum() + "\n");

		return sb.toString();
	} //end of rspHeaderToString()

	//WARNIGN THIS IS THE MINIMUM, MANDATORY TRAILER DATA. WHEN OPTIONAL FIELD ARE ADD I.E. CONF_AUTH, CONF_INTEG, 
	//THIS METHOD WILL NEED TO BE CHANGED
	/**
	 * Pretty print RSP trailer
	 */
	public String rspTrailerToString()
	{
		//Make sure indexes are up to date first
		configRSPTrailerIndexes();

		StringBuffer sb = new StringBuffer();

		sb.append("[RSPT_index]rspTrailerOffset = " + this.rspTrailerOffset + "\n");
		sb.append(
			"[RSPT_index]rspTrailerOffset_PadLength = "
				+ this.rspTrailerOffset_PadLength
				+ "\n");
		sb.append(
			"[RSPT_index]rspTrailerOffset_NextHeader = "
				+ this.rspTrailerOffset_NextHeader
				+ "\n");
		sb.append(
			"[RSPT_index]rspTrailerOffset_Integrity_Data = "
				+ this.rspTrailerOffset_Integrity_Data
				+ "\n");
		sb.append("[RSPT_index]rspPadSize = " + this.rspPadSize + "\n");

		sb.append("[RSP]Pad Len: ");
		sb.append(this.getRSPPadLen() + "\n");

		sb.append("[RSP]NextHeader: ");
		sb.append(this.getRSPNextHeader() + "\n");

		sb.append("[RSP]Integrity Data: ");
		sb.append(StringHelper.fromByteArray(this.getRSPIntegrityData()) + "\n");

		return sb.toString();
	} //end of rspTrailerToString()

	public String toString()
	{
		StringBuffer sb =
			new StringBuffer("\nASF2Packet[" + getDataLength() + "]:\n");
		if (this.destinationAddr != null)
		{
			sb.append("Destination Addr: " + this.destinationAddr.getHostAddress() + "\n");
			sb.append("Destination Port: " + this.destinationPort + "\n");
		}
		// Each section prints only when the data is long enough to hold it, so short packets such
		// as acks do not read past their end.
		if (this.getDataLength() >= RSP_HEADER_SIZE)
		{
			sb.append(rspHeaderToString());
			//WARNING AN EQ IS NEEDED FOR CASE WHEN RMCP ACK IS SENT BACK TO INITIATOR, THIS NEEDS TO BE UPDATED PER ANY RMCP CODE CHANGES
			if (this.getDataLength() >= ASF2_HEADER_OFFSET)
			{
				sb.append(
					RMCPPacketFormatter.rmcpToString(
						this.data,
						getRMCPHdrOffset()));
								
				// A trailer offset at or below the data offset marks a packet with no ASF body, so
				// the ASF section is skipped.
				if (this.getDataLength() >= ASF2_HEADER_OFFSET_DATA &&
				    (this.rspTrailerOffset == 0 || this.rspTrailerOffset > ASF2_HEADER_OFFSET_DATA))
				{
					sb.append(
						ASFPacketFormatter.asfToString(
							this.data,
							getASFHdrOffset()));
				}

				if (this.rspTrailerOffset != 0)
				{
					sb.append(rspTrailerToString());
				}
			}
		}
		return sb.toString();
	} // end of toString()

} // end of class
