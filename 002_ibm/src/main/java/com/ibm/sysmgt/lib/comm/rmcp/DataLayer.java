/*
 * Contract for one layer in a stack: the caller passes itself when opening or closing a
 * connection, packets go down by send or resend, and come up by receive.
 */
package com.ibm.sysmgt.lib.comm.rmcp;

import com.ibm.sysmgt.lib.exception.SPException;

public interface DataLayer {
    public void openConnection(DataLayer srcLayer, DataConnection conn) throws SPException;

    public void closeConnection(DataLayer srcLayer, DataConnection conn) throws SPException;

    public void shutDownLayer();

    public int sendPacket(DataPacket packet) throws SPException;

    public int resendPacket(DataPacket packet) throws SPException;

    public void receivePacket(DataPacket packet);

}
