package com.ibm.sysmgt.lib.comm.rmcp.rmcpcomm;

import com.ibm.sysmgt.lib.comm.rmcp.DataConnection;
import com.ibm.sysmgt.lib.comm.rmcp.DataLayer;
import com.ibm.sysmgt.lib.comm.rmcp.DataPacket;
import com.ibm.sysmgt.lib.comm.rmcp.DataPacketFactory;
import com.ibm.sysmgt.lib.exception.CommConnectionException;
import com.ibm.sysmgt.lib.exception.CommFailedException;
import com.ibm.sysmgt.lib.exception.CommTimeoutException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.util.debug.ASMLog;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * RMCPBase is the implementation of DataLayer suitable for Remote Management 
 * and Control Protocol commucation.
 * </p>
 */
public class RMCPBase
    implements DataLayer
{
    protected static final int RMCP_VERSION_NUMBER = 6;
    protected static final int RMCP_ACKLESS_MESSAGE = 255;
    /**
     * Shared by all instances so each new connection starts at a different sequence number;
     * guarded by the static synchronized getInitialRMCPSeqNum.
     */
    private static int masterSequenceNum = 0xFE;
    private static final int INITIAL_SEQ_NUM_DELTA = 15;
    protected List packetDistributionList = null;
    protected DataLayer forwardLayer = null;
    protected DataPacketFactory packetFactory = null;
    protected InetAddress destAddr = null;
    int classOfMessage = 0;
    protected boolean outAckReq = true;
    protected int outSequenceNumber = 0;
    protected int inSequenceNumber = -1;
    protected boolean waitingForAck = false;
    protected Object lock = new Object(); // lock used to control exclusive
                                          // access to the entire context. "use
                                          // me if in doubt"
    /**
     * Constructor for subclasses.
     * @param _forwardLayer The next layer in the chain of DataLayers
     * @param _packetFactory The factory that is used to create DataPackets appropriate to the
     *                      protocols being used.
     */
    public RMCPBase(DataLayer _forwardLayer,
                    DataPacketFactory _packetFactory)
    {
        this(_forwardLayer, _packetFactory, true);
    }
    public RMCPBase(DataLayer _forwardLayer,
                    DataPacketFactory _packetFactory, boolean _outAckReq)
    {
        forwardLayer = _forwardLayer;
        packetFactory = _packetFactory;
        outAckReq = _outAckReq;
        packetDistributionList = new ArrayList();
    }
    /**
     * Sets whether outgoing messages request an RMCP acknowledgement.
     */
    public void setRMCPACK(boolean _outAckReq)
    {
        outAckReq = _outAckReq;
    }
    /**
     * @return whether outgoing messages request an RMCP acknowledgement.
     */
    public boolean getRMCPACK(boolean _outAckReq)
    {
        return outAckReq;
    }
    /** 
     * DataLayer
     * @see DataLayer#openConnection
     */
    public void openConnection(DataLayer dataLayer, DataConnection conn)
        throws SPException
    {
        RMCPConnection c = (RMCPConnection) conn;
        if (c.getRMCPVersion() != 6)
        {
            throw new CommConnectionException("RMCPBase.openConnection() Unsupported RMCP version "
                                              + c.getRMCPVersion());
        }
        destAddr = c.getAddress();
        classOfMessage = c.getRMCPMessageClass();
        outSequenceNumber = getInitialRMCPSeqNum();
        // Negative marks "no message seen yet"; incommingMsgValid adopts the first incoming
        // sequence number instead of rejecting it.
        inSequenceNumber = -1; // set this to an invalid sequence number
        // so I can look at this number when my RMCP
        // listener thread calls me and determine if
        // this is my first contact (in which case
        // I will set the inSequenceNumber to this
        // value+1)
        waitingForAck = false;
        // Registered before the forward layer opens, so packets arriving during that open already
        // reach this caller.
        packetDistributionList.add(dataLayer);
        forwardLayer.openConnection(this, conn);
    }
    /** 
     * DataLayer
     * @see DataLayer#closeConnection
     */
    public void closeConnection(DataLayer dataLayer, DataConnection conn)
        throws SPException
    {
        // Set to 0 rather than a fresh value; openConnection draws a new starting number anyway.
        outSequenceNumber = 0; // reset; the sequence number will get reset
                               // when we open up a new connection
        packetDistributionList.remove(dataLayer);
        forwardLayer.closeConnection(this, conn);
    }
    /** 
     * DataLayer
     * @see DataLayer#shutDownLayer
     */
    public void shutDownLayer()
    {
        forwardLayer = null;
    }
    /** 
     * DataLayer
     * @see DataLayer#sendPacket
     */
    public int sendPacket(DataPacket packet)
        throws SPException
    {
        int status = 0;
        synchronized (lock) // now I really own the lock
        {
            RMCPPacket p = (RMCPPacket) packet;
            status = sendSynchronous(p, outSequenceNumber, classOfMessage);
        }
        // Advanced outside the lock, after the send and any ack wait have finished; it also
        // advances when no ack was requested.
        outSequenceNumber = advanceSequenceNum(outSequenceNumber);
        return status;
    }
    /** 
     * DataLayer
     * @see DataLayer#resendPacket
     */
    public int resendPacket(DataPacket packet)
        throws SPException
    {
        int status = 0;
        synchronized (lock) // now I really own the lock
        {
            RMCPPacket p = (RMCPPacket) packet;
            // Reuses the packet's existing sequence number so the peer can match the resend to the
            // original.
            status = sendSynchronous(p, p.getRMCPSeqNum(), classOfMessage);
        }
        return status;
    }
    /** 
     * DataLayer
     * @see DataLayer#receivePacket
     */
    public void receivePacket(DataPacket packet)
    {
        RMCPPacket p = (RMCPPacket) packet;
        synchronized (lock) // now I really own the lock
        {
            // While a send waits for its ack, every incoming packet is consumed here; a non-ack
            // packet is dropped, not delivered.
            if (waitingForAck == true)
            {
                if (ackValid(p))
                {
                    waitingForAck = false;
                    // Wakes the thread in sendSynchronous, which holds the same lock while
                    // waiting.
                    lock.notify();
                }
                return;
            }
        }
        // got here, so we are not waiting for an ack
        if (incommingMsgValid(p) == false)
            return;
        // got here so this is a valid message ( for me )
        inSequenceNumber = advanceSequenceNum(inSequenceNumber);
        // 255 marks an ackless message, so no acknowledgement is sent for it.
        if (p.getRMCPSeqNum() != RMCP_ACKLESS_MESSAGE)
        {
            ackMessage(p); // ack the message (if this was a "-Less" message,
                           // there's no need to)
        }
        // send packet to listeners
        for (int i = 0; i < packetDistributionList.size(); i++)
        {
            DataLayer layer = (DataLayer) packetDistributionList.get(i);
            layer.receivePacket(packet);
        }
    }
    ///////////////////////////////////////////////////////////
    // protected methods /////////////////////////////////////
    ///////////////////////////////////////////////////////////
    /**
     * Sends the packet and, if acks are required, waits for the ack,
     * resending up to the packet's retry count. Must be called holding lock.
     */
    protected int sendSynchronous(RMCPPacket p, int seqNum, int classOfMsg)
        throws SPException
    {
        // The retry count is the number of resends after the first send. For example, with 2 and a
        // 1000 ms ack timeout, up to three waits of about 1000 ms each can occur before the
        // timeout exception.
        int retryCt = p.getRMCPRetryCount();
        int status = send(p, seqNum, classOfMsg);
        if (!outAckReq)
            return status;
        waitingForAck = true;
        try
        {
            // Releases the lock while waiting so receivePacket can clear waitingForAck; wakeups
            // can also come early, which the flag checks cover.
            lock.wait(p.getRMCPAckTimeout());
        }
        catch (InterruptedException e)
        {
            throw new CommFailedException(e.getMessage());
        }
        if ((waitingForAck == true) && (retryCt > 0))
        {
            do
            {
                ASMLog.warning.println("LIB - COMM.RMCP -- RMCPBase.sendSynchronous() ACK_TIMEOUT retrying");
                // Goes straight to the forward layer, so the packet keeps the header fields send
                // already wrote.
                status = forwardLayer.resendPacket((DataPacket) p);
                try
                {
                    lock.wait(p.getRMCPAckTimeout());
                }
                catch (InterruptedException e)
                {
                    throw new CommFailedException(e.getMessage());
                }
            }
            while ((waitingForAck == true) && ((--retryCt) != 0));
        }
        // The flag is cleared before throwing so later incoming packets are not treated as pending
        // acks.
        if (waitingForAck == true)
        {
            waitingForAck = false;
            ASMLog.error.println("LIB - COMM.RMCP -- RMCPBase.sendSynchronous() ACK_TIMEOUT error");
            throw new CommTimeoutException("LIB - COMM.RMCP -- RMCPBase.sendSynchronous() ACK_TIMEOUT error");
        }
        return status;
    }
    protected int send(RMCPPacket p, int seqNum, int classOfMsg)
        throws SPException
    {
        p.setRMCPVersion(RMCP_VERSION_NUMBER);
        p.setRMCPReserved(0x00);
        // In ackless mode the sequence field is always 255, whatever seqNum is passed in.
        if (outAckReq)
            p.setRMCPSeqNum(seqNum);
        else
            p.setRMCPSeqNum(RMCP_ACKLESS_MESSAGE);
        p.setRMCPMesssageClass(classOfMsg);
        return forwardLayer.sendPacket((DataPacket) p);
    }
    protected boolean ackValid(RMCPPacket p)
    {
        if (p.isRMCPAck() == false)
            return false;
        // Only an ack carrying the current outgoing number counts; stale or duplicate acks are
        // ignored.
        if (p.getRMCPSeqNum() != outSequenceNumber)
            return false;
        return true;
    }
    protected boolean incommingMsgValid(RMCPPacket p)
    {
        // The packet's destination field has to equal the address this connection opened.
        if (p.getDestinationAddr().equals(destAddr) == false)
            return false;
        if (p.getRMCPVersion() != RMCP_VERSION_NUMBER)
            return false;
        if (p.isRMCPAck() == true)
            return false;
        if (p.getRMCPSeqNum() == RMCP_ACKLESS_MESSAGE)
            return true;
        if (inSequenceNumber < 0)
        { // which indicates first contact
            // Incremented right after by receivePacket, so the next expected number is this one
            // plus one.
            inSequenceNumber = p.getRMCPSeqNum();
            return true;
        }
        // Out-of-order or duplicate messages are dropped without an ack.
        if (inSequenceNumber != p.getRMCPSeqNum())
            return false;
        return true;
    }
    protected void ackMessage(RMCPPacket p)
    {
        // The 4 requests a four-byte packet, matching the RMCP header size.
        RMCPPacket ack = (RMCPPacket) packetFactory.getDataPacket(4);
        ack.setDestination(p.getDestinationAddr(), p.getDestinationPort());
        int ackSeqNum = p.getRMCPSeqNum(); // ACKs sequence number is same as
                                           // the
        // packet being ack'd
        int ackMsgClass = p.getRMCPMessageClass() | 0x80; // the ACKs message
                                                          // class is
        // (message class)+0x80
        try
        {
            // A failed ack is only logged; the message is still delivered to the listeners.
            send(ack, ackSeqNum, ackMsgClass);
        }
        catch (SPException e)
        {
            ASMLog.error.println("LIB - COMM.RMCP -- RMCPBase.ackMessage() ACK failed "
                                 + e);
        }
    }
    protected static int advanceSequenceNum(int seqNum)
    {
        seqNum++;
        // 255 is skipped so an outgoing number never looks ackless. For example, 254 becomes 0,
        // not 255.
        if (seqNum == RMCP_ACKLESS_MESSAGE)
        { // Sequence number 0xFF is reserved.
            seqNum = 0;
        }
        return seqNum;
    }
    /**
     * getInitialRMCPSeqNum
     */
    protected final static synchronized int getInitialRMCPSeqNum()
    {
        // Keeps the start within 0..254, so it is never 255. For example, 240+15=255 exceeds 0xFE
        // and wraps to 0, while 0 steps to 15, 30, and so on.
        if ((masterSequenceNum + INITIAL_SEQ_NUM_DELTA) > 0xFE)
        {
            masterSequenceNum = 0;
        }
        else
        {
            masterSequenceNum += INITIAL_SEQ_NUM_DELTA;
        }
        return masterSequenceNum;
    }
}
