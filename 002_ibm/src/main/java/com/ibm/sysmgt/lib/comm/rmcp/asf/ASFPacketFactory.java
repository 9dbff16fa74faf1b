package com.ibm.sysmgt.lib.comm.rmcp.asf;

import com.ibm.sysmgt.lib.comm.rmcp.DataPacket;
import com.ibm.sysmgt.lib.comm.rmcp.DataPacketFactory;

import java.net.DatagramPacket;

/**
 * <Description>
 *  This class creates ASF packets for a ASF module (ASF Session or ASF Communication Interface)
 */
public class ASFPacketFactory implements DataPacketFactory
{
    /**
     * Constructor
     */    
   public ASFPacketFactory()
    {
    }

    /**
     * This gets an ASF Data Packet
     * @param dataSize the size of the packet buffer
     * @return DataPacket
     */
    public DataPacket getDataPacket(int dataSize)
    {
        // The buffer starts zero-filled, so every header field reads as 0 until it is set.
        byte[] buffer = new byte[dataSize];
        return (new ASFPacket(buffer));
    }

    /**
     * This gets an ASF Data Packet
     * @param aDataPacket the received datagram
     * @return DataPacket
     */
    public DataPacket getDataPacket(DatagramPacket aDataPacket)
    {
        // Copies the valid part of the datagram into a new array, so reusing the receive buffer
        // afterwards leaves this packet unchanged.
        return (new ASFPacket(aDataPacket));
    }

}
