/*
 * Factory handed to the shared UDP socket in ASF2Base: it wraps each received datagram in an
 * ASF2Packet and returns null for sized requests.
 */
package com.ibm.sysmgt.lib.comm.rmcp.asf;

import com.ibm.sysmgt.lib.comm.rmcp.DataPacket;
import com.ibm.sysmgt.lib.comm.rmcp.DataPacketFactory;

import java.net.DatagramPacket;

public class ASF2IncommingPacketFactory implements DataPacketFactory{
    public DataPacket getDataPacket(int dataSize){
        return null;
    }

    public DataPacket getDataPacket(DatagramPacket dgPacket){
        return new ASF2Packet(dgPacket);
    }
}
