/*
 * Makes packets for outgoing payload sizes or from received datagrams; implementations may return
 * null.
 */
package com.ibm.sysmgt.lib.comm.rmcp;

import java.net.DatagramPacket;

public interface DataPacketFactory {
    public DataPacket getDataPacket(int dataSize);

    public DataPacket getDataPacket(DatagramPacket dgPacket);

}
