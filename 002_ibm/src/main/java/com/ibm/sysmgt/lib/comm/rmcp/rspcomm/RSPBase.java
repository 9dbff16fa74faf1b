package com.ibm.sysmgt.lib.comm.rmcp.rspcomm;

import com.ibm.sysmgt.lib.comm.rmcp.DataConnection;
import com.ibm.sysmgt.lib.comm.rmcp.DataLayer;
import com.ibm.sysmgt.lib.comm.rmcp.DataPacket;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.util.debug.ASMLog;

import java.util.ArrayList;
import java.util.List;

/**
 * This Class implements RMCP Security Protocol for Outbound and Inbound IPMI messages
 *
 */

public class RSPBase implements DataLayer{

	//enum RMCPSession Phase
	public static final int RSP_PHASE_UNCONNECTED         =0;
	public static final int RSP_PHASE_DISCOVERY           =1;
	public static final int RSP_PHASE_CREATION            =2;
	public static final int RSP_PHASE_MSG_TRANSFER        =3;
	public static final int RSP_PHASE_TERMINATION         =4;
	protected static final int RMCP_SUPPORT_VER	=0x06;//rmcp version supported

	private static long masterSessionIdIndex = 0;
	protected static final long RSP_BYPASS_SESSION_ID = 0;
	protected static final long RSP_BYPASS_SEQUENCE_NUM = 0;


	//instance data
	protected List packetDistributionList  = null;  //List of Clients
	protected DataLayer forwardLayer = null;  //lower layer that IPMI uses for the transport

	//Set by Factory Creation or RSP Connection Creation
	protected int      sessionPhase      = RSP_PHASE_UNCONNECTED;
	protected long     SIDm              = 0;  //Managed System Session ID
	protected long     SIDc              = 0;  //Console Session ID
	protected long     outSequenceNum    = 0;
	protected long     inSequenceNum     = 0;

	byte[] SIK=null;// Session Integrity key - set and provided by RMCP Security Protocol




	public RSPBase(DataLayer _forwardLayer)
	{
		forwardLayer=_forwardLayer;
		packetDistributionList = new ArrayList();
	}
	public boolean startSession(long _SIDm, long _SIDc, byte[] _SIK)
	{

		outSequenceNum = 0;
		// The inbound counter starts at 1, so the first accepted packet must carry sequence number
		// 1. Every later one must be exactly one higher.
		inSequenceNum = 1;
		SIDm=_SIDm;
		SIDc=_SIDc;
		SIK=_SIK;
		sessionPhase = RSP_PHASE_MSG_TRANSFER;
		return true;
	}

	// please note that the dataLayer passed in is generally the next layer up the stack from this
	// specific layer!  this enables the upleve interface to be used for transmit and receive from below
	public void openConnection(DataLayer dataLayer,DataConnection conn)throws SPException
	{

		// Opening a connection drops any running session back to bypass mode. startSession must be
		// called again afterwards to secure traffic.
		sessionPhase = RSP_PHASE_UNCONNECTED;
		SIDm = RSP_BYPASS_SESSION_ID;
		SIDc = RSP_BYPASS_SESSION_ID;
		SIK = null;
		outSequenceNum =RSP_BYPASS_SEQUENCE_NUM;
		inSequenceNum = RSP_BYPASS_SEQUENCE_NUM;
		// Duplicates are not checked, so a layer opened twice gets each packet twice.
		packetDistributionList.add(dataLayer);
		forwardLayer.openConnection(this,conn);
	}
	public void closeConnection(DataLayer dataLayer,DataConnection conn)throws SPException
	{
		forwardLayer.closeConnection(this,conn);
		packetDistributionList.remove(dataLayer);
	}

	public void shutDownLayer()
	{
		forwardLayer=null;
	}

	public int sendPacket(DataPacket packet)throws SPException
	{
		// The cast assumes every packet handed to this layer implements RSPPacket; any other
		// packet type fails here with a ClassCastException.
		RSPPacket rspPkt = (RSPPacket) packet;

		if (sessionPhase  == RSP_PHASE_MSG_TRANSFER) {
			rspPkt.setRSPSessionID(SIDc);
			// Pre-increment means the first secured packet after startSession carries sequence
			// number 1, since outSequenceNum starts at 0.
			rspPkt.setRSPSeqNum(++outSequenceNum);
			rspPkt.configOutgoingRSPTrailer(RMCP_SUPPORT_VER);
			// The integrity value is computed last, after session ID, sequence number and trailer
			// are in place, because it covers those fields.
			rspPkt.validateRSPMessage(SIK);
		} else {
			// bypass mode
			rspPkt.setRSPSessionID(RSP_BYPASS_SESSION_ID);
			rspPkt.setRSPSeqNum(RSP_BYPASS_SEQUENCE_NUM);
		}

    	return forwardLayer.sendPacket(packet);
	}

	public int resendPacket(DataPacket packet)throws SPException {
		if (sessionPhase == RSP_PHASE_MSG_TRANSFER) {
				RSPPacket rspPkt = (RSPPacket) packet;
				// A resend takes a fresh sequence number and a new integrity value. It is not a
				// byte-for-byte copy of the earlier send.
				rspPkt.setRSPSeqNum(++outSequenceNum);
				rspPkt.validateRSPMessage(SIK);
			}
		return forwardLayer.sendPacket(packet);
	}

	public void receivePacket(DataPacket packet)
	{

		RSPPacket rspPkt = (RSPPacket) packet;
        if  (sessionPhase == RSP_PHASE_MSG_TRANSFER) {
        	// Trailer indexes must be set up before the session ID, sequence number or integrity
        	// data are read from the packet.
        	rspPkt.configRSPTrailerIndexes();
        	long sessionId = rspPkt.getRSPSessionID();
        	if(sessionId != SIDm){
        		ASMLog.warning.println("LIB - COMM.RMCP -- RSPBase.receivePacket() Session ID mismatch");
				ASMLog.warning.println("LIB - COMM.RMCP -- RSPBase.receivePacket() got "+rspPkt.getRSPSessionID()+", expected "+SIDm);
				return;
        	}
        	
			long seq = rspPkt.getRSPSeqNum();
			// Only an exact match is accepted. A lost, repeated or reordered packet is dropped,
			// and the expected number stays the same.
			if (seq != inSequenceNum) {
				ASMLog.warning.println("LIB - COMM.RMCP -- RSPBase.receivePacket() Sequence Number mismatch");
				ASMLog.warning.println("LIB - COMM.RMCP -- RSPBase.receivePacket() got "+rspPkt.getRSPSeqNum()+", expected "+inSequenceNum);
				return;
			}
			if (!rspPkt.isRSPMessageValid(SIK)) {
				ASMLog.warning.println("LIB - COMM.RMCP -- RSPBase.receivePacket() Integrity Failure");
				return;
			}
			// The counter advances only after all three checks pass, so a rejected packet never
			// consumes a sequence number.
			inSequenceNum++;
        } else{
			// bypass mode:
			if (rspPkt.getRSPSessionID() != RSP_BYPASS_SESSION_ID) {
				return;
			}
		}

        for (int i = 0; i < packetDistributionList.size(); i++) {
			DataLayer layer=(DataLayer) packetDistributionList.get(i);
			layer.receivePacket(packet);
        }
	}

	/**
	* @return session id
	*
	* In the RSP protocol the SessionIds returned from the target must be unique for each open session.
	* This means that these IDs need to be internally managed.
	* We therefore make sure to return the next available Id to the caller.
	*/
	public static final synchronized long geFreeRSPSessionId() {
		masterSessionIdIndex++;

		// The index wraps back to 1 before reaching 0xFFFFFFFF, so 0, the bypass ID, is never
		// returned. For example, after 0xFFFFFFFE the next call yields 1.
		if (masterSessionIdIndex == 0xFFFFFFFF) {
		    masterSessionIdIndex = 1;
		}
		return masterSessionIdIndex;
    }
}
