/*
 * Reads and writes the four one-byte RMCP header fields (version, reserved, sequence number,
 * message class) inside a raw packet buffer, using NetworkByteOrder single-byte helpers. All
 * members are static and keep no state, and the private constructor blocks outside instantiation.
 * Each field's position is the caller's header offset plus a fixed field offset, so a header
 * starting at byte 8 puts the sequence number at byte 10. rmcpToString builds a readable dump from
 * the getters.
 */
package com.ibm.sysmgt.lib.comm.rmcp.rmcpcomm;

import com.ibm.util.NetworkByteOrder;

/**
 * <p>
 * RMCPPacketFormatter reads and writes the RMCP header fields of a packet buffer.
 * </p>
 */
public class RMCPPacketFormatter
{
    /**
     * One byte per field at offsets 0 to 3, so every field offset below must stay under this size.
     */
    protected static final int RMCP_HEADER_SIZE = 4;
    protected static final int RMCP_HEADER_OFFSET_VERSION = 0;
    protected static final int RMCP_HEADER_OFFSET_RESERVED = 1;
    protected static final int RMCP_HEADER_OFFSET_SEQ_NUM = 2;
    protected static final int RMCP_HEADER_OFFSET_MSG_CLASS = 3;
    protected static final int RMCP_ASF2_VERSION = 0x06;
    protected static final int RMCP_ASF2_MSG_CLASS = 0x06;
    /**
     * Constructor.
     */
    private RMCPPacketFormatter()
    {
    }
    /**
     * getRMCPVersion
     */
    public static int getRMCPVersion(byte[] data, int rmcpHdrOff)
    {
        // Callers pass the header's position within the whole packet buffer, which is zero only
        // when the header starts the buffer.
        int offset = rmcpHdrOff + RMCP_HEADER_OFFSET_VERSION;
        int ver = NetworkByteOrder.ReadUCHAR(data, offset);
        return ver;
    }
    /**
     * setRMCPVersion
     */
    public static void setRMCPVersion(byte[] data, int rmcpHdrOff, int ver)
    {
        int offset = rmcpHdrOff + RMCP_HEADER_OFFSET_VERSION;
        NetworkByteOrder.WriteUCHAR(data, ver, offset);
    }
    /**
     * getRMCPReserved
     */
    public static int getRMCPReserved(byte[] data, int rmcpHdrOff)
    {
        int offset = rmcpHdrOff + RMCP_HEADER_OFFSET_RESERVED;
        int res = NetworkByteOrder.ReadUCHAR(data, offset);
        return res;
    }
    /**
     * setRMCPReserved
     */
    public static void setRMCPReserved(byte[] data, int rmcpHdrOff, int res)
    {
        int offset = rmcpHdrOff + RMCP_HEADER_OFFSET_RESERVED;
        NetworkByteOrder.WriteUCHAR(data, res, offset);
    }
    /**
     * getRMCPSeqNum
     */
    public static int getRMCPSeqNum(byte[] data, int rmcpHdrOff)
    {
        int offset = rmcpHdrOff + RMCP_HEADER_OFFSET_SEQ_NUM;
        int seqNum = NetworkByteOrder.ReadUCHAR(data, offset);
        return seqNum;
    }
    /**
     * setRMCPSeqNum
     */
    public static void setRMCPSeqNum(byte[] data, int rmcpHdrOff, int seqNum)
    {
        // RMCPBase writes 255 here for messages that need no acknowledgement and wraps normal
        // numbers so they skip that value.
        int offset = rmcpHdrOff + RMCP_HEADER_OFFSET_SEQ_NUM;
        NetworkByteOrder.WriteUCHAR(data, seqNum, offset);
    }
    /**
     * getRMCPMessageClass
     */
    public static int getRMCPMessageClass(byte[] data, int rmcpHdrOff)
    {
        int offset = rmcpHdrOff + RMCP_HEADER_OFFSET_MSG_CLASS;
        int msgClass = NetworkByteOrder.ReadUCHAR(data, offset);
        return msgClass;
    }
    /**
     * setRMCPMesssageClass
     */
    public static void setRMCPMesssageClass(byte[] data, int rmcpHdrOff,
                                            int msgClass)
    {
        int offset = rmcpHdrOff + RMCP_HEADER_OFFSET_MSG_CLASS;
        NetworkByteOrder.WriteUCHAR(data, msgClass, offset);
    }
    /**
     * isRMCPAck
     */
    public static boolean isRMCPAck(byte[] data, int rmcpHdrOff)
    {
        // The top bit of the class byte marks an acknowledgement: class 0x86 gives 0x86 & 0x80 =
        // 0x80, so true, while 0x06 gives false. RMCPBase.ackMessage sets this bit by OR-ing 0x80
        // into the class.
        return ((getRMCPMessageClass(data, rmcpHdrOff) & 0x80) == 0x80);
    }
    public static String rmcpToString(byte[] data, int rmcpHdrOff)
    {
        StringBuffer sb = new StringBuffer();
        sb.append("[RMCP]Version: ");
        // Version, sequence number and class are shown in hex, but the reserved field is shown in
        // decimal.
        sb.append(Integer.toHexString(getRMCPVersion(data, rmcpHdrOff)) +"\n");
        sb.append("[RMCP]Reserved: ");
        sb.append(getRMCPReserved(data, rmcpHdrOff) +"\n");
        sb.append("[RMCP]Sequence Num: ");
        sb.append(Integer.toHexString(getRMCPSeqNum(data, rmcpHdrOff))+"\n");
        sb.append("[RMCP]Message Class: ");
        sb.append(Integer.toHexString(getRMCPMessageClass(data, rmcpHdrOff))+"\n");
        return sb.toString();
    }
}
