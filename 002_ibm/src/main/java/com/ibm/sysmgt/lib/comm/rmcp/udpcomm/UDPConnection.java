package com.ibm.sysmgt.lib.comm.rmcp.udpcomm;

import java.net.InetAddress;

/**
 * This interface must be implemented by any class used for the argument DataConnection for UDPSocketBase
 *
 *
 */

public interface UDPConnection
{
  /**
   * The address is the key RSP and UDP layers use to route received packets to clients.
   */
  InetAddress getAddress();
  void setAddress(InetAddress address);
  int getPort();
  void setPort(int port);
}
