package com.ibm.sysmgt.lib.protocol.ipmi.common.libconfig;

import com.ibm.sysmgt.lib.comm.ipmi.IPMICommSession;
import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.DestinationInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.libconfig.network.NICConfig;
import com.ibm.sysmgt.lib.libconfig.network.NetworkInterfaceProviderInterface;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetNetworkConfigRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetNetworkConfigResponse;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.SetNetworkConfigRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.SetNetworkConfigResponse;

/**
 * IPMI-backed NetworkInterfaceProviderInterface for one LAN channel; only the admin MAC address
 * (LAN config parameter 5) is supported, and every other method throws CmdUnsupportedException.
 */
public class NetworkInterfaceProvider
    implements NetworkInterfaceProviderInterface {

  protected IPMICommSession session = null;

  public NetworkInterfaceProvider(int index, IPMICommSession _session) {
    session = _session;
    this.channelIndex = index;
  }

  ////////////////////////////////////////
  //IPMI-spec stuff

  //address

  public boolean setAdminMACAddress(byte[] address) throws SPException {
    //get the channel
    byte channel = thisChannel();
    //request and set address data (LAN config parameter 5: MAC address)
    SetNetworkConfigRequest req = new SetNetworkConfigRequest(
        channel,
        (byte) 5, address);
    //get the response
    IPMIResponse tResp = session.getProvider().sendRequest(req);
    // The response is unused; creating it is what surfaces a failed completion as an exception,
    // which is why this can simply return true.
    SetNetworkConfigResponse resp = SetNetworkConfigResponse.getInstance(tResp);
    //TODO do we need some exception to be thrown here?  If so, which one?
    return true;
  }

  /**
   * The string is converted by NICConfig.getMACAddressForString before the byte form is sent.
   */
  public boolean setAdminMACAddress(String mac) throws SPException {
    //format string
    return setAdminMACAddress(NICConfig.getMACAddressForString(mac));
  }

  public byte[] getAdminMACAddress() throws SPException {
    //get the channel
    byte channel = thisChannel();
    //request and get address data (LAN config parameter 5: MAC address)
    GetNetworkConfigRequest req = new GetNetworkConfigRequest(
        channel,
        (byte) 5);
    //get the response
    IPMIResponse tResp = session.getProvider().sendRequest(req);
    GetNetworkConfigResponse resp = GetNetworkConfigResponse.getInstance(tResp);
    //return
    return resp.getMACAddress();
  }

  /**
   * Looks up the LAN channel number for this index.
   * TODO: add caching
   * @return byte
   * @throws SPException
   */
  private byte thisChannel() throws SPException {
    // Looked up on each call, so a change in the session's channel list takes effect on the next
    // request.
    byte channel = session.getLanChannelNumber(channelIndex);
    // -1 means the session has no LAN channel at this index; requests are never sent with it.
    if (channel == -1) {
      throw new DestinationInvalidException("no valid channel at this index");
    }
    return channel;
  }

  //this is the index of this channel in the list of channels
  protected int channelIndex;

  /////////////////////////////////////////
  //not-supported-in-IPMI stuff


  public NICConfig getNICConfig() throws SPException { throw new CmdUnsupportedException(); }
  /**
   * None of the NIC settings below have an IPMI command here, so each one throws instead of
   * returning a default value.
   */
  public NICConfig getNICConfig(NICConfig config) throws SPException { throw new CmdUnsupportedException(); }
  public boolean setNICConfig(NICConfig config, boolean bForce) throws SPException { throw new CmdUnsupportedException(); }

  //duplex mode
  public boolean setDuplexMode(byte mode) throws SPException { throw new CmdUnsupportedException(); }
  public boolean setDuplexMode(String mode) throws SPException { throw new CmdUnsupportedException(); }
  public byte getDuplexMode() throws SPException {  throw new CmdUnsupportedException(); }

  //line type
  public boolean setLineType(byte lineType) throws SPException {  throw new CmdUnsupportedException(); }
  public boolean setLineType(String lineType) throws SPException {  throw new CmdUnsupportedException(); }
  public byte getLineType() throws SPException { throw new CmdUnsupportedException(); }

  //data rates
  public boolean setDataRate(byte dataRate) throws SPException {  throw new CmdUnsupportedException(); }
  public boolean setDataRate(String dataRate) throws SPException {  throw new CmdUnsupportedException(); }
  public byte getDataRate() throws SPException {  throw new CmdUnsupportedException(); }

  //interface enabled
  public boolean setInterfaceEnabled(boolean bEnabled) throws SPException {  throw new CmdUnsupportedException(); }
  public boolean getInterfaceEnabled() throws SPException { throw new CmdUnsupportedException(); }

  //routing bytes
  public boolean setRoutingBytesEnabled(boolean bEnabled) throws SPException { throw new CmdUnsupportedException(); }
  public boolean getRoutingBytesEnabled() throws SPException { throw new CmdUnsupportedException(); }

  //address
  public byte[] getBurnedMACAddress() throws SPException {  throw new CmdUnsupportedException(); }

  public int getMTU() throws SPException { throw new CmdUnsupportedException(); }
  public boolean setMTU(int mtu) throws SPException { throw new CmdUnsupportedException(); }
}
