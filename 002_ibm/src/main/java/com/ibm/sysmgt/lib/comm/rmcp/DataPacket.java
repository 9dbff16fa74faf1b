/*
 * Read-only view of a packet's bytes, its used length and a printable dump.
 */
package com.ibm.sysmgt.lib.comm.rmcp;

public interface DataPacket {
    
    public byte [] getData();
    public int getDataLength();
    public String dumpData();
}
