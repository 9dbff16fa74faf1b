package com.ibm.sysmgt.lib.comm.rmcp.ipmi;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest;
import com.ibm.sysmgt.lib.comm.ipmi.IPMISessionPacket;
import com.ibm.sysmgt.lib.comm.rmcp.DataPacket;
import com.ibm.sysmgt.lib.comm.rmcp.rmcpcomm.RMCPPacket;
import com.ibm.sysmgt.lib.comm.rmcp.rmcpcomm.RMCPPacketFormatter;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.StringHelper;
import com.ibm.util.debug.ASMLog;

import java.net.DatagramPacket;
import java.net.InetAddress;

/**
 * Wraps one RMCP/IPMI LAN datagram in a byte buffer. The session header layout (authenticated or
 * not) and the request or response layout pick the offsets every field accessor uses, so
 * configureMessageIndexes must run before any IPMI message field is read or written.
 */
public class IPMILanPacket
    implements DataPacket,RMCPPacket,IPMISessionPacket
{
    // UDP header constant
    protected static final int UDP_CONSTANT_LENGTH = 44;

    // Offsets for various fields of the RMCP header.
    protected static final int RMCP_HEADER_OFFSET = 0;
    /**
     * RMCP header takes bytes 0..3, so the IPMI session header starts at 4.
     */
    protected static final int RMCP_HEADER_SIZE = 4;
    protected static final int RMCP_VERSION_NUMBER = 0x06;
    protected static final int RMCP_ACKLESS_MESSAGE = 0xFF;

    // Offsets for various fields of the IPMI session header.
    protected static final int IPMI_SESSION_HEADER_OFFSET       = 4;
    /**
     * Session header layout: auth type at 4, session sequence number at 5..8, session ID at 9..12,
     * then the 16-byte auth code at 13..28, present only in authenticated messages.
     */
    protected static final int IPMI_SESSION_OFFSET_AUTH_TYPE    = IPMI_SESSION_HEADER_OFFSET+0;
    protected static final int IPMI_SESSION_OFFSET_SEQ_NUMBER   = IPMI_SESSION_HEADER_OFFSET+1;
    protected static final int IPMI_SESSION_OFFSET_SESSION_ID   = IPMI_SESSION_HEADER_OFFSET+5;
    protected static final int IPMI_SESSION_OFFSET_AUTH_CODE    = IPMI_SESSION_HEADER_OFFSET+9;
    protected static final int IPMI_SESSION_AUTH_CODE_SZ        = 16;

    // Session header sizes, including the message length field.
    protected static final int IPMI_NONAUTH_SESSION_HEADER_SZ   = 10;
    protected static final int IPMI_AUTH_SESSION_HEADER_SZ      = 26;

    //IPMI message offset to offset+IPMIMessageLength contains the message. These are offsets into the message being sent within the entire networking packet.
    protected static final int REQ_OFFSET_RESP_ADDR = 0;
    protected static final int REQ_OFFSET_NETFN = 1;
    /**
     * Responder LUN shares byte 1 with the net function: the net function is in the upper 6 bits
     * and the LUN in the lower 2.
     */
    protected static final int REQ_OFFSET_RESP_LUN = REQ_OFFSET_NETFN;
    protected static final int REQ_OFFSET_1ST_CHECKSUM = 2;
    protected static final int REQ_OFFSET_REQ_ADDR = 3;
    protected static final int REQ_OFFSET_REQ_SEQ = 4;
    /**
     * Requester sequence number (upper 6 bits) and requester LUN (lower 2 bits) share byte 4.
     */
    protected static final int REQ_OFFSET_REQ_LUN = 4;
    protected static final int REQ_OFFSET_REQ_CMD = 5;
    protected static final int REQ_OFFSET_REQ_DATA = 6;

    //IPMI message offset to offset+IPMIMessageLength contains the message. These are offsets into the message being sent within the entire networking packet.
    protected static final int RESP_OFFSET_REQ_ADDR = 0;
    /**
     * In a response, requester and responder addresses swap places relative to a request, and a
     * completion code is inserted at 6, so the data starts one byte later.
     */
    protected static final int RESP_OFFSET_NETFN = 1;
    protected static final int RESP_OFFSET_REQ_LUN = RESP_OFFSET_NETFN;
    protected static final int RESP_OFFSET_1ST_CHECKSUM = 2;
    protected static final int RESP_OFFSET_RESP_ADDR = 3;
    protected static final int RESP_OFFSET_REQ_SEQ = 4;
    protected static final int RESP_OFFSET_RESP_LUN = 4;
    protected static final int RESP_OFFSET_CMD = 5;
    protected static final int RESP_OFFSET_COMPLETION_CODE = 6;
    protected static final int RESP_OFFSET_RESP_DATA = 7;

    //Constants to help us do complex calculations
    protected static final int LENGTH_1ST_CHECKED_BYTES = 2;
    protected static final int LENGTH_IPMIMSG_OUT_2ND_CHECKSUM = 4;
    /**
     * Request header is 6 bytes before the data plus the trailing second checksum, giving 7; a
     * response adds the completion code, giving 8.
     */
    protected static final int IPMI_REQUEST_MESSAGE_HEADER_SZ = 7;
    protected static final int IPMI_RESPONSE_MESSAGE_HEADER_SZ = 8;

    // Packet Data
    protected int ipmiSessionOffset_MesageLength = 0; // Offset into data which gives us the ipmi message length.
    protected int ipmiMessageHeaderOffset        = 0; // Offset of the IPMI message, right after the message length field.
    protected int destinationPort                = 0; // The port the packet was sent from/to.
    protected InetAddress destinationAddr        = null; // The address the packet was sent from/to.
    protected byte[] data                        = null; // The buffer holding the packet data.
    protected int dataLength                     = 0; // The current length of the buffer.
    protected boolean authenticatedMessage       = false; // Whether the session header carries an authentication code.
    protected boolean requestMessage             = true; // Flags the packet as a request message versus a response message, defaulting to request.

    /**
     * Number of times an IPMI LAN command has been resent.
     */
    protected int IPMIRetryCount = 0;

    /**
     * <p>Time to wait before retrying a previously sent IPMI LAN command.</p>
     */
    protected int IPMIResponseTimeout = 0; 

    // Basic ctor for subclasses; does not process any data.
    protected IPMILanPacket()
    {
    }

    /**
     * This method can be used by subclasses to configure the packet.
     * 
     * @param buffer the buffer holding the packet.
     */
    protected IPMILanPacket(byte[] buffer)
    {
        // The buffer is shared, not copied; no message indexes are configured, so the length-based
        // getters log an error until configureMessageIndexes runs.
        data = buffer;
        dataLength = buffer.length;
    }

    /**
     * <p>Shares the buffer of the given packet and marks this packet as a response.</p>
     */
    protected IPMILanPacket(IPMILanPacket p) {
        // Shares the other packet's buffer. Offsets stay unset until configureMessageIndexes is
        // called.
        data = p.getData();
        dataLength = p.getDataLength();
        requestMessage = false;
    }

    // Builds an in-bound (response) packet from a received DatagramPacket.
    public IPMILanPacket(DatagramPacket packet)
    {
        // Holds the IPMI LAN Packet data.
        byte[] tempDataRef = packet.getData();
        // Only the received length is copied, since the DatagramPacket buffer may be larger than
        // the datagram.
        dataLength = packet.getLength();
        data = new byte[dataLength];
        System.arraycopy(tempDataRef, 0, data, 0, dataLength);

        // Holds other data that needs to accompany the packet.
        destinationAddr = packet.getAddress();
        destinationPort = packet.getPort();

        // The auth type byte tells whether the session header carries an authentication code.
        boolean authenticated = (dataLength > IPMI_SESSION_OFFSET_AUTH_TYPE && getAuthenticationType() != 0);
        configureMessageIndexes(authenticated,false);
    }

    // This ctor is used to transform a userland command into an off-the-wire lan packet.
    public IPMILanPacket(IPMIRequest request, boolean authenticated) {
        int totalCmdSz = 0;

        // get the total size of the commmand.
        if(authenticated) {
            // Example: authenticated with 3 data bytes gives 4 + 26 + 7 + 3 = 40; unauthenticated
            // with no data gives 4 + 10 + 7 = 21.
            totalCmdSz = RMCP_HEADER_SIZE+
                        IPMI_AUTH_SESSION_HEADER_SZ+
                        IPMI_REQUEST_MESSAGE_HEADER_SZ+
                        request.getDataLength();
        } else {
            totalCmdSz = RMCP_HEADER_SIZE+
                        IPMI_NONAUTH_SESSION_HEADER_SZ+
                        IPMI_REQUEST_MESSAGE_HEADER_SZ+
                        request.getDataLength();
        }

        // Do the pad calculation if needed.
        if(isPadNeeded(totalCmdSz)) {
            totalCmdSz++;
        }

        // State that this is an outgoing message to build and be aware of the message locations.
        configureMessageIndexes(authenticated,true);

        // Populate buffer with defaults and build the header correctly
        setData(new byte[totalCmdSz]);
        setDataLength(totalCmdSz);

        populateDefaultRMCPHeader();

        // The message length must be written before the second checksum is set, since that
        // checksum's offset is computed from this length.
        setIPMIMessageLength(request.getDataLength()+IPMI_REQUEST_MESSAGE_HEADER_SZ);
        setResponderSlaveAddress(request.getRsAddr());
        setNetworkFunctionCode(request.getNetFn());
        setResponderLUN(request.getLUN());

        // determine the checksum based on the first two vallues in the ipmi message.
        int firstChecksum = calculateChecksum(data, ipmiMessageHeaderOffset, LENGTH_1ST_CHECKED_BYTES);
        setFirstCheckSum(firstChecksum);

        // WriteUCHAR stores the low 8 bits, so -125 lands in the buffer as 0x83.
        setRequesterAddress(-125); // 0x83 as an unsigned byte
        setRequesterSeqNum(0); // magic
        setRequesterLUN(2);
        setCommand(request.getCmd());

        // populate the data of the request
        request.fillInData(data, ipmiMessageHeaderOffset + REQ_OFFSET_REQ_DATA);

        // calculate the second checksum over the bytes from the requester address up to the checksum itself.
        int secChecksumDataLen = getIPMIMessageLength() - 4;
        int secChecksum = calculateChecksum(data, ipmiMessageHeaderOffset + LENGTH_IPMIMSG_OUT_2ND_CHECKSUM - 1, secChecksumDataLen);
        setSecondCheckSum(secChecksum);
    }
                        
    public void configureMessageIndexes(boolean authenticated, boolean request)
    {
        // Set the necessary offset into the packet for the ipmi message length
        if(authenticated) {
            // Authenticated: length byte at 4 + 26 - 1 = 29, message from 30. Unauthenticated:
            // length at 13, message from 14.
            ipmiSessionOffset_MesageLength = RMCP_HEADER_SIZE+IPMI_AUTH_SESSION_HEADER_SZ-1;
        } else {
            ipmiSessionOffset_MesageLength = RMCP_HEADER_SIZE+IPMI_NONAUTH_SESSION_HEADER_SZ-1;
        }

        // Set the offset into the packet for the IPMI message
        ipmiMessageHeaderOffset = ipmiSessionOffset_MesageLength+1; // The message starts after the message length field.

        // Only indexes and flags change here; the buffer contents are not touched.
        authenticatedMessage = authenticated;
        requestMessage = request;
    }

    /**
     * Returns false rather than throwing for short or inconsistent packets, so it can be called on
     * any received datagram.
     */
    public boolean validateChecksums()
    {
        // the message must hold both checksums and fit inside the packet buffer.
        int msgLen = getIPMIMessageLength();
        // Below 4 bytes the second-checksum range would be empty or negative; above the buffer end
        // the reads would go out of bounds.
        if(msgLen < LENGTH_IPMIMSG_OUT_2ND_CHECKSUM || msgLen > availableBytes(ipmiMessageHeaderOffset)) {
            return false;
        }

        // determine the checksum based on the first two bytes in a message.
        int firstChecksum = calculateChecksum(data, ipmiMessageHeaderOffset, LENGTH_1ST_CHECKED_BYTES);
        if(getFirstCheckSum() != firstChecksum) {
            return false;
        }

        // determine the checksum based on the start of the second checked bytes to the last field in the message.
        int secChecksumDataLen = getIPMIMessageLength() - 4;
        int secChecksum = calculateChecksum(data, ipmiMessageHeaderOffset + LENGTH_IPMIMSG_OUT_2ND_CHECKSUM - 1, secChecksumDataLen);
        if(getSecondCheckSum() != secChecksum) {
            return false;
        }

        return true;
    }

    // From DataPacket
    public byte[] getData()
    {
        return data;
    }

    public void setData(byte[] _data)
    {
        data = _data;
    }

    public int getDataLength()
    {
        return dataLength;
    }

    public void setDataLength(int _dataLength)
    {
        dataLength = _dataLength;
    }

    public InetAddress getDestinationAddr()
    {
        return destinationAddr;
    }

    public int getDestinationPort()
    {
        return destinationPort;
    }

    public void setDestination(InetAddress _destinationAddr, int _destinationPort)
    {
        setDestinationAddr(_destinationAddr);
        setDestinationPort(_destinationPort);
    }

    public void setDestinationAddr(InetAddress _destinationAddr)
    {
        destinationAddr = _destinationAddr;
    }

    public void setDestinationPort(int _destinationPort)
    {
        destinationPort = _destinationPort;
    }

    //****************
    //* RMCP OPERATIONS
    //****************
    public int getRMCPHdrOffset()
    {
        return RMCP_HEADER_OFFSET;
    }

    public int getRMCPVersion()
    {
        return RMCPPacketFormatter.getRMCPVersion(data, getRMCPHdrOffset());
    }

    public void setRMCPVersion(int ver)
    {
        RMCPPacketFormatter.setRMCPVersion(data, getRMCPHdrOffset(), ver);
    }

    /**
     * Always reports 0, whatever is stored in the reserved byte.
     */
    public int getRMCPReserved()
    {
        return 0;
    }

    public void setRMCPReserved(int res)
    {
        RMCPPacketFormatter.setRMCPReserved(data, getRMCPHdrOffset(), res);
    }

    public int getRMCPSeqNum()
    {
        return RMCPPacketFormatter.getRMCPSeqNum(data, getRMCPHdrOffset());
    }

    public void setRMCPSeqNum(int seqNum)
    {
        RMCPPacketFormatter.setRMCPSeqNum(data, getRMCPHdrOffset(), seqNum);
    }

    public int getRMCPMessageClass()
    {
        return RMCPPacketFormatter.getRMCPMessageClass(data, getRMCPHdrOffset());
    }

    /**
     * The misspelled name matches the method used by RMCPPacketFormatter and the interface, so it
     * is kept as it stands.
     */
    public void setRMCPMesssageClass(int msgClass)
    {
        RMCPPacketFormatter.setRMCPMesssageClass(data, getRMCPHdrOffset(), msgClass);
    }

    /**
     * <p>RMCP ACK timeouts are not used by IPMI LAN packets.</p>
     * @return int always 0.
     */
    public int getRMCPAckTimeout()
    {
        return 0;
    }

    /**
     * <p>RMCP ACK timeouts are not used by IPMI LAN packets; the value is ignored.</p>
     * @param ackTimeout ignored.
     */
    public void setRMCPAckTimeout(int ackTimeout)
    {
    }

    /**
     * <p>RMCP retries are not used by IPMI LAN packets.</p>
     * @return int always 0.
     */
    public int getRMCPRetryCount()
    {
        return 0;
    }

    /**
     * <p>RMCP retries are not used by IPMI LAN packets; the value is ignored.</p>
     * @param retryCount ignored.
     */
    public void setRMCPRetryCount(int retryCount)
    {
    }

    public boolean isRMCPAck()
    {
        // Bit 7 of the message class marks an RMCP ACK.
        return ((getRMCPMessageClass() & 0x80) == 0x80);
    }

    //*
    //* SESSION OPERATIONS
    //*
    public int getAuthenticationType()
    {
        int offset = IPMI_SESSION_OFFSET_AUTH_TYPE;
        int authType = IntelByteBuffer.ReadUCHAR(data, offset);
        return authType;
    }

    public void setAuthenticationType(int authType)
    {
        int offset = IPMI_SESSION_OFFSET_AUTH_TYPE;
        IntelByteBuffer.WriteUCHAR(data, authType, offset);
    }

    public long getSessionSeqNum()
    {
        int offset = IPMI_SESSION_OFFSET_SEQ_NUMBER;
        long sessionSeqNum = IntelByteBuffer.ReadULONG(data, offset);
        return sessionSeqNum;
    }

    public void setSessionSeqNum(long sessionSeqNum)
    {
        int offset = IPMI_SESSION_OFFSET_SEQ_NUMBER;
        IntelByteBuffer.WriteULONG(data, sessionSeqNum, offset);
    }

    public long getSessionID()
    {
        int offset = IPMI_SESSION_OFFSET_SESSION_ID;
        long sessionID = IntelByteBuffer.ReadULONG(data, offset);
        return sessionID;
    }

    public void setSessionID(long sessionID)
    {
        int offset = IPMI_SESSION_OFFSET_SESSION_ID;
        IntelByteBuffer.WriteULONG(data, sessionID, offset);
    }

    /**
     * Returns null for unauthenticated messages; otherwise a 16-byte copy, so changes to the
     * result do not reach the buffer.
     */
    public byte[] getMessageAuthenticationCode()
    {
        byte[] authCode = null;
        if(authenticatedMessage) {
            authCode = new byte[IPMI_SESSION_AUTH_CODE_SZ];
            System.arraycopy(data, IPMI_SESSION_OFFSET_AUTH_CODE, authCode, 0, IPMI_SESSION_AUTH_CODE_SZ);
        }
        return authCode;
    }

    public void setMessageAuthenticationCode(byte[] msgAuthCode, int offset, int length)
    {
        // Setting the flag does not move the message indexes; configureMessageIndexes must already
        // have been called with authenticated = true for the layout to match.
        authenticatedMessage = true;
        System.arraycopy(msgAuthCode, offset, data, IPMI_SESSION_OFFSET_AUTH_CODE, length);
    }

    /**
     * Returns 0 when indexes are unconfigured (with an error logged) or when the buffer ends
     * before the length byte.
     */
    public int getIPMIMessageLength()
    {
        int msgLen = 0;

        if(ipmiSessionOffset_MesageLength>0) {
            int offset = ipmiSessionOffset_MesageLength;
            if(availableBytes(offset) > 0) {
                msgLen = IntelByteBuffer.ReadUCHAR(data, offset);
            }
        } else {
            ASMLog.error.println("LIB - COMM.IPMI -- IPMILanPacket.getIPMIMessageLength() Uninitialized Message Error");
        }

        return msgLen;
    }

    public void setIPMIMessageLength(int msgLen)
    {
        if(ipmiSessionOffset_MesageLength>0) {
            int offset = ipmiSessionOffset_MesageLength;
            IntelByteBuffer.WriteUCHAR(data, msgLen, offset);
        } else {
            ASMLog.error.println("LIB - COMM.IPMI -- IPMILanPacket.setIPMIMessageLength() Uninitialized Message Error");
        }
    }

    public byte[] getIPMIMessageData()
    {
        // Clamped to the buffer so a length byte larger than the received data cannot cause an
        // out-of-bounds copy.
        int msgDataSz = Math.min(getIPMIMessageLength(), availableBytes(ipmiMessageHeaderOffset));
        byte[] msgData = new byte[msgDataSz];
        System.arraycopy(data, ipmiMessageHeaderOffset, msgData, 0, msgDataSz);
     
        return msgData;
    }

    public int getResponderSlaveAddress()
    {
        int offset = 0;

        if(requestMessage) {
            offset = ipmiMessageHeaderOffset+REQ_OFFSET_RESP_ADDR;
        } else {
            offset = ipmiMessageHeaderOffset+RESP_OFFSET_RESP_ADDR;
        }

        int rsAddr = IntelByteBuffer.ReadUCHAR(data, offset);
        return rsAddr;
    }

    public void setResponderSlaveAddress(int rsAddr)
    {
        int offset = 0;

        if(requestMessage) {
            offset = ipmiMessageHeaderOffset+REQ_OFFSET_RESP_ADDR;
        } else {
            offset = ipmiMessageHeaderOffset+RESP_OFFSET_RESP_ADDR;
        }

        IntelByteBuffer.WriteUCHAR(data, rsAddr, offset);
    }

    public int getNetworkFunctionCode()
    {
        int offset = 0;

        if(requestMessage) {
            offset = ipmiMessageHeaderOffset+REQ_OFFSET_NETFN;
        } else {
            offset = ipmiMessageHeaderOffset+RESP_OFFSET_NETFN;
        }

        int netFn = IntelByteBuffer.ReadUCHAR(data, offset);
        // Example: byte 0x1B gives net function 0x06 and responder LUN 3.
        netFn = (netFn & 0xFC) >> 2; // upper 6 bits
        return netFn;
    }

    public void setNetworkFunctionCode(int netFn)
    {
        int offset = 0;

        if(requestMessage) {
            offset = ipmiMessageHeaderOffset+REQ_OFFSET_NETFN;
        } else {
            offset = ipmiMessageHeaderOffset+RESP_OFFSET_NETFN;
        }

        // Read-modify-write keeps the LUN bits; netFn is expected in 0..63 so the shift fits one
        // byte.
        int bottom = IntelByteBuffer.ReadUCHAR(data, offset);
        bottom &= 0x03;
        int munged = ((netFn << 2) | bottom);
        IntelByteBuffer.WriteUCHAR(data, munged, offset);
    }

    public int getResponderLUN()
    {
        int offset = 0;

        if(requestMessage) {
            offset = ipmiMessageHeaderOffset+REQ_OFFSET_RESP_LUN;
        } else {
            offset = ipmiMessageHeaderOffset+RESP_OFFSET_RESP_LUN;
        }

        int rsLUN = IntelByteBuffer.ReadUCHAR(data, offset);
        rsLUN = rsLUN & 0x03;
        return rsLUN;
    }

    public void setResponderLUN(int rsLUN)
    {
        int offset = 0;

        if(requestMessage) {
            offset = ipmiMessageHeaderOffset+REQ_OFFSET_RESP_LUN;
        } else {
            offset = ipmiMessageHeaderOffset+RESP_OFFSET_RESP_LUN;
        }

        // Keeps the net function bits, so the net function and LUN may be set in either order.
        int top = IntelByteBuffer.ReadUCHAR(data, offset);
        top &= 0xFC;
        int munged = ((rsLUN & 0x03) | top);
        IntelByteBuffer.WriteUCHAR(data, munged, offset);
    }

    public int getFirstCheckSum()
    {
        int offset = 0;

        if(requestMessage) {
            offset = ipmiMessageHeaderOffset+REQ_OFFSET_1ST_CHECKSUM;
        } else {
            offset = ipmiMessageHeaderOffset+RESP_OFFSET_1ST_CHECKSUM;
        }

        int checksum = IntelByteBuffer.ReadUCHAR(data, offset);
        return checksum;
    }

    public void setFirstCheckSum(int checksum)
    {
        int offset = 0;

        if(requestMessage) {
            offset = ipmiMessageHeaderOffset+REQ_OFFSET_1ST_CHECKSUM;
        } else {
            offset = ipmiMessageHeaderOffset+RESP_OFFSET_1ST_CHECKSUM;
        }

        IntelByteBuffer.WriteUCHAR(data, checksum, offset);
    }

    public int getRequesterAddress()
    {
        int offset = 0;

        if(requestMessage) {
            offset = ipmiMessageHeaderOffset+REQ_OFFSET_REQ_ADDR;
        } else {
            offset = ipmiMessageHeaderOffset+RESP_OFFSET_REQ_ADDR;
        }

        int rqAddr = IntelByteBuffer.ReadUCHAR(data, offset);
        return rqAddr;
    }

    public void setRequesterAddress(int rqAddr)
    {
        int offset = 0;

        if(requestMessage) {
            offset = ipmiMessageHeaderOffset+REQ_OFFSET_REQ_ADDR;
        } else {
            offset = ipmiMessageHeaderOffset+RESP_OFFSET_REQ_ADDR;
        }

        IntelByteBuffer.WriteUCHAR(data, rqAddr, offset);
    }

    public int getRequesterSeqNum()
    {
        int offset = 0;

        if(requestMessage) {
            offset = ipmiMessageHeaderOffset+REQ_OFFSET_REQ_SEQ;
        } else {
            offset = ipmiMessageHeaderOffset+RESP_OFFSET_REQ_SEQ;
        }

        int rqSeq = IntelByteBuffer.ReadUCHAR(data, offset);
        rqSeq = (rqSeq & 0xFC) >> 2;
        return rqSeq;
    }

    public void setRequesterSeqNum(int rqSeq)
    {
        int offset = 0;

        if(requestMessage) {
            offset = ipmiMessageHeaderOffset+REQ_OFFSET_REQ_SEQ;
        } else {
            offset = ipmiMessageHeaderOffset+RESP_OFFSET_REQ_SEQ;
        }

        // Keeps the requester LUN bits; rqSeq is expected in 0..63.
        int bottom = IntelByteBuffer.ReadUCHAR(data, offset);
        bottom &= 0x03;
        int munged = ((rqSeq << 2) | bottom);
        IntelByteBuffer.WriteUCHAR(data, munged, offset);
    }

    public int getRequesterLUN()
    {
        int offset = 0;

        if(requestMessage) {
            offset = ipmiMessageHeaderOffset+REQ_OFFSET_REQ_LUN;
        } else {
            offset = ipmiMessageHeaderOffset+RESP_OFFSET_REQ_LUN;
        }

        int rqLUN = IntelByteBuffer.ReadUCHAR(data, offset);
        rqLUN &= 0x03;
        return rqLUN;
    }

    public void setRequesterLUN(int rqLUN)
    {
        int offset = 0;

        if(requestMessage) {
            offset = ipmiMessageHeaderOffset+REQ_OFFSET_REQ_LUN;
        } else {
            offset = ipmiMessageHeaderOffset+RESP_OFFSET_REQ_LUN;
        }

        int top = IntelByteBuffer.ReadUCHAR(data, offset);
        top &= 0xFC;
        int munged = ((rqLUN & 0x03) | top);
        IntelByteBuffer.WriteUCHAR(data, munged, offset);
    }

    public int getCommand()
    {
        int offset = 0;

        if(requestMessage) {
            offset = ipmiMessageHeaderOffset+REQ_OFFSET_REQ_CMD;
        } else {
            offset = ipmiMessageHeaderOffset+RESP_OFFSET_CMD;
        }

        int cmd = IntelByteBuffer.ReadUCHAR(data, offset);
        return cmd;
    }

    public void setCommand(int cmd)
    {
        int offset = 0;

        if(requestMessage) {
            offset = ipmiMessageHeaderOffset+REQ_OFFSET_REQ_CMD;
        } else {
            offset = ipmiMessageHeaderOffset+RESP_OFFSET_CMD;
        }

        IntelByteBuffer.WriteUCHAR(data, cmd, offset);
    }

    /**
     * Completion code exists only in responses; the offset is the response one regardless of
     * requestMessage.
     */
    public int getCompletionCode()
    {
        int offset = ipmiMessageHeaderOffset+RESP_OFFSET_COMPLETION_CODE;
        int compCode = IntelByteBuffer.ReadUCHAR(data, offset);
        return compCode;
    }

    public void setCompletionCode(int compCode)
    {
        int offset = ipmiMessageHeaderOffset+RESP_OFFSET_COMPLETION_CODE;
        IntelByteBuffer.WriteUCHAR(data, compCode, offset);
    }

    public byte[] getPayloadData()
    {
        int offset = 0;
        int msgDataSz = 0;

        if(requestMessage) {
            offset = ipmiMessageHeaderOffset+REQ_OFFSET_REQ_DATA;
            msgDataSz = getIPMIMessageLength() - IPMI_REQUEST_MESSAGE_HEADER_SZ;
        } else {
            offset = ipmiMessageHeaderOffset+RESP_OFFSET_RESP_DATA;
            msgDataSz = getIPMIMessageLength() - IPMI_RESPONSE_MESSAGE_HEADER_SZ;
        }

        // Clamped to 0 below, for messages shorter than their header, and to the buffer end above.
        msgDataSz = Math.max(0, Math.min(msgDataSz, availableBytes(offset)));

        byte[] msgData = new byte[msgDataSz];
        System.arraycopy(data, offset, msgData, 0, msgDataSz);

        return msgData;
    }

    public void setPayloadData(byte[] msgData, int offset, int length)
    {
        int localoffset = 0;

        if(requestMessage) {
            localoffset = ipmiMessageHeaderOffset+REQ_OFFSET_REQ_DATA;
        } else {
            localoffset = ipmiMessageHeaderOffset+RESP_OFFSET_RESP_DATA;
        }

        System.arraycopy(msgData, offset, data, localoffset, length);
    }

    // 2nd checksum is at the end.
    public int getSecondCheckSum()
    {
        // The second checksum is always the last byte of the message, so its offset depends on the
        // stored message length.
        int offset = ipmiMessageHeaderOffset+getIPMIMessageLength()-1;
        int checksum = IntelByteBuffer.ReadUCHAR(data, offset);
        return checksum;
    }

    public void setSecondCheckSum(int checksum)
    {
        int offset = ipmiMessageHeaderOffset+getIPMIMessageLength()-1;
        checksum = IntelByteBuffer.WriteUCHAR(data, checksum, offset);
    }

    public int getMessageDataOffset()
    {
        int offset = 0;

        if(requestMessage) {
            offset = ipmiMessageHeaderOffset+REQ_OFFSET_REQ_DATA;
        } else {
            offset = ipmiMessageHeaderOffset+RESP_OFFSET_RESP_DATA;
        }

        return offset;
    }

    public int getMessageDataLength()
    {
        int msgDataSz = 0;

        if(requestMessage) {
            msgDataSz = getIPMIMessageLength() - IPMI_REQUEST_MESSAGE_HEADER_SZ;
        } else {
            msgDataSz = getIPMIMessageLength() - IPMI_RESPONSE_MESSAGE_HEADER_SZ;
        }

        // Same clamping as getPayloadData, so offset plus length always stays within the buffer.
        return Math.max(0, Math.min(msgDataSz, availableBytes(getMessageDataOffset())));
    }

    // Number of bytes in the packet buffer from the given offset to its end.
    private int availableBytes(int offset)
    {
        // A null buffer or an offset past its end yields 0, never a negative count.
        return (data == null) ? 0 : Math.max(0, data.length - offset);
    }

    /**
     * <p>This implements the algorithem for calculating the 2's complement checksum used by the IPMI
     *    protocol.</p>
     *
     * @param data the array holding the data to perform the checksum against.
     * @param offset the offset within the array to start the checksum.
     * @param length the total length of the bytes to do the checksum against.
     * @return int the checksum value in the lower 8 bits.
     */
    protected static int calculateChecksum(byte[] data, int offset, int length)
    {
        String logPrefix = "LIB - IPMI.COMM -- LANBase.calculateChecksum()";

        int sum = 0;
        // Bytes are added as signed Java values; only the low 8 bits of the result matter after
        // the mask below.
        for (int i=offset; i<(offset+length); i++) {
            sum = (sum + data[i]);
            sum = sum % 0x100;
        }

        // form the 2's complement of sum (1's complement + 1).
        int checksum = (~sum+1);
        checksum &= 0xFF; // remove upper part.

        // The sum of the original sum and the checksum should
        // result in 0.
        int validate = ((checksum + sum) % 256);
        if(0 != validate) {
            ASMLog.error.println(logPrefix + "Internal verify error: sum = " + sum);
            ASMLog.error.println(logPrefix + "Internal verify error: validate = " + validate);
        }

        return checksum;
    }

    /**
     * <p>Tells whether a pad byte has to be added to a command of the given length.</p>
     *
     * @param length the total length of the command and data portions.
     * @return boolean true if a pad is required, false otherwise.
     */
    protected static boolean isPadNeeded(int length)
    {
        boolean padNeeded = false;

        // Pad is decided on the command length plus the fixed 44-byte constant, matched only
        // against the listed totals; any other total needs no pad.
        switch (length + UDP_CONSTANT_LENGTH)
        {
            case 56:
            case 84:
            case 112:
            case 128:
            case 156:
                padNeeded = true;
                break;
        }

        return padNeeded;
    }

    /**
     * <p>This method sets the default RMCP header for the IPMI Lan Packet, marking the message as
     * one that needs no RMCP acknowledgement.</p>
     *
     */
    protected void populateDefaultRMCPHeader()
    {
        // Set the initial packet headers with the IPMI Lan Packet defaults.
        setRMCPVersion(RMCP_VERSION_NUMBER);
        setRMCPReserved(0x00);
        // 0xFF in the sequence number field marks the message as one that asks for no RMCP ACK.
        setRMCPSeqNum(RMCP_ACKLESS_MESSAGE);
        setRMCPMesssageClass(7); // IPMI message class
    }

    public String toString() {
        StringBuffer sb = new StringBuffer("\nIPMILanPacket["+getDataLength()+"]:\n");

        if (destinationAddr != null) {
            sb.append("Destination Addr: "+destinationAddr.getHostAddress()+"\n");
            sb.append("Destination Port: "+destinationPort+"\n");
        }

        sb.append("RMCPAckTimeout = "+getRMCPAckTimeout()+"\n");
        sb.append("RMCPRetryCount = "+getRMCPRetryCount()+"\n");

        sb.append(RMCPPacketFormatter.rmcpToString(data, RMCP_HEADER_OFFSET));

        return sb.toString();
    }

    /**
     * <p>Returns the packet data for debug logging.</p>
     */
    public String dumpData() {
        return StringHelper.fromByteArray(data);
    }
}
