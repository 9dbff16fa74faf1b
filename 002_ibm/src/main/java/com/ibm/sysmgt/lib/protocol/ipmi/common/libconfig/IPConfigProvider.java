package com.ibm.sysmgt.lib.protocol.ipmi.common.libconfig;

import com.ibm.sysmgt.lib.comm.ipmi.IPMICommSession;
import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.CommConnectionException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.DestinationInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.libconfig.network.IPConfig;
import com.ibm.sysmgt.lib.libconfig.network.IPConfigProviderInterface;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetNetworkConfigRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetNetworkConfigResponse;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.SetNetworkConfigRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.SetNetworkConfigResponse;
import com.ibm.util.IPFormatter;
import com.ibm.util.debug.ASMLog;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.Map;

/**
 * IPMI-backed IPConfigProviderInterface for one LAN channel, chosen by its index in the session's
 * channel list and resolved to a channel number on every call.
 */
public class IPConfigProvider implements IPConfigProviderInterface {


  public IPConfigProvider(int index, IPMICommSession _session) {
    this.session = _session;
    this.channelIndex = index;
  }

  ///////////////////////////////////////////////
  //methods not supported/implemented in IPConfigProvider
  ///////////////////////////////////////////////
  public boolean setHostname(String hostname) throws SPException {
    // throwUnsupported always throws, so the return below is never reached and only satisfies the
    // compiler.
    throwUnsupported();
    return false;
  }

  public Collection getProtocolProperties() throws SPException {
    throwUnsupported();
    return null;
  }

  public Map getProtocolProperties(int protocol) throws SPException {
    throwUnsupported();
    return null;
  }

  public void setProtocolProperties(Map properties) throws SPException {
    throwUnsupported();
  }

  public Map getLDAPProperties(Integer[] keys) throws SPException {
    throwUnsupported();
    return null;
  }

  public Map getCmdModeProperties(Integer[] keys) throws SPException {
    throwUnsupported();
    return null;
  }

  ///////////////////////////////////////////////
  //DHCP stuff
  ///////////////////////////////////////////////
  public boolean isDHCPEnabled() throws SPException {
    //method 1 is DHCP
    return getIPConfigMethod() == 1;
  }

  /**
   * Returns the IP address source as a method code: 0 for static or BIOS/software, 1 for DHCP,
   * -1 for any other source. Only 0 and 1 are accepted back by setIPConfigMethod.
   */
  public byte getIPConfigMethod() throws SPException {
    byte channel = thisChannel();
    //request data about dhcp (LAN config parameter 4: IP address source)
    GetNetworkConfigRequest req = new GetNetworkConfigRequest(
        channel,
        (byte) 4);
    //get the response
    IPMIResponse tResp = session.getProvider().sendRequest(req);
    GetNetworkConfigResponse resp = GetNetworkConfigResponse.getInstance(tResp);
    //return
    return resp.getIPAddressSource();
  }

  public boolean setDHCPEnabled(boolean bEnabled) throws SPException {
    if (bEnabled) {
      return setIPConfigMethod((byte) 1);
    }
    else {
      return setIPConfigMethod((byte) 0);
    }
  }
  /**
   * Accepts only 0 or 1 and maps them to address source 1 and 2; any other value throws
   * CmdUnsupportedException before anything is sent.
   */
  public boolean setIPConfigMethod(byte configType) throws SPException {
    int i;
    //map the config method onto the IPMI IP address source value
    switch (configType) {
      case 0:
        i = 1;
        break;
      case 1:
        i = 2;
        break;
      default:
        throw new CmdUnsupportedException("invalid parameter");
    }
    byte[] method = {(byte) i};
    byte channel = thisChannel();
    //request to set this data for this channel
    SetNetworkConfigRequest req = new SetNetworkConfigRequest(
        channel,
        (byte) 4, method);
    //get the response
    //TODO how do we determine the data invalid error means unsupported?
    try {
      // The response object is unused; creating it is what raises an exception when the set fails.
      IPMIResponse tResp = session.getProvider().sendRequest(req);
      SetNetworkConfigResponse resp = SetNetworkConfigResponse.getInstance(
          tResp);
      return true;
    }
    catch (DataInvalidException die) {
      // A DataInvalidException here is reported as unsupported, on the reasoning that both the
      // channel and the value are already known to be valid.
      ASMLog.verbose.println("IPConfigProvider.setIPConfigMethod:  if we got here, the config method is unsupported (not data invalid)");
      throw new CmdUnsupportedException("invalid parameter");
    }
  }

  /**
   * Lists 1 then 0, the two codes setIPConfigMethod accepts.
   */
  public byte[] getSupportedIPConfigMethods() throws SPException {
    byte[] supportedMethods = {1,
        0};
    return supportedMethods;
  }

  ///////////////////////////////////////////////
  //IPConfig
  ///////////////////////////////////////////////
  public IPConfig getActiveIPConfig() throws SPException {
    //IPMI doesn't have a separate active and stored passive config
    //provide the same data
    return getIPConfig();
  }

  /**
   * Five separate round trips: address, hostname (which reads the address again), method, gateway
   * and mask, so the values are not read atomically.
   */
  public IPConfig getIPConfig() throws SPException {
    IPConfig retval = new IPConfig();
    retval.setHostIPAddress(getHostIPAddress());
    retval.setHostname(getHostname());
    retval.setMethod(getIPConfigMethod());
    retval.setGatewayIPAddress(getGatewayIPAddress());
    retval.setNetMask(getNetMask());

    return retval;

  }

  /**
   * The host address is set last because changing it can drop the session; the earlier sets must
   * finish while the old address still answers.
   */
  public boolean setIPConfig(IPConfig config) throws SPException {
    boolean retval = true;
    //settings other than hostipaddress can be properly returned
    //however, the response will fail if it depends on the new ip address
    retval &= setGatewayIPAddress(config.getGatewayIPAddress());
    retval &= setNetMask(config.getNetMask());
    // The config's method must be 0 or 1, or this throws and the host address is left unchanged.
    retval &= setIPConfigMethod(config.getMethod());
    try {
      retval &= setHostIPAddress(config.getHostIPAddress());
    }
    catch (CommConnectionException ccx) {
      //we expect this, assume success
      ASMLog.verbose.println("IPConfigProvider.setIPConfig() caught expected CommConnectionException after changing ip");
    }
    return retval;
  }

  public String getPreferredHostname() throws SPException {
    return getHostname();
  }

  public boolean setPreferredHostname(String hostname) throws SPException {
    return setHostname(hostname);
  }



  //LAN config parameter 3: IP address
  public byte[] getHostIPAddress() throws SPException {
    return getIPSetting((byte) 3);
  }

  public boolean setHostIPAddress(byte[] hostIPAddress) throws SPException {
    setIPSetting((byte) 3,
                 hostIPAddress);
    // Always true; a failed set surfaces only as an exception from setIPSetting.
    return true; //how does this fail?
  }

  public boolean setHostIPAddress(String hostIPAddress) throws SPException {
    return setHostIPAddress(IPFormatter.stringToByteArray(hostIPAddress));
  }

  //LAN config parameter 6: subnet mask
  public byte[] getNetMask() throws SPException {
    return getIPSetting((byte) 6);
  }

  public boolean setNetMask(byte[] netMask) throws SPException {
    setIPSetting((byte) 6, netMask);
    return true; //how does this fail?
  }
  public boolean setNetMask(String netMask) throws SPException {
    return setNetMask(IPFormatter.stringToByteArray(netMask));
  }

  //LAN config parameter 12: default gateway address
  public byte[] getGatewayIPAddress() throws SPException {
    return getIPSetting((byte) 12);
  }

  public boolean setGatewayIPAddress(byte[] gatewayIPAddress) throws SPException {
    setIPSetting((byte) 12,
                 gatewayIPAddress);
    return true; //how does this fail?
  }
  public boolean setGatewayIPAddress(String gatewayIPAddress) throws SPException {
    return setGatewayIPAddress(IPFormatter.stringToByteArray(gatewayIPAddress));
  }

  /**
   * Derived by a reverse lookup of the host IP through the local resolver, not read from the SP;
   * if the lookup fails to resolve, a DataInvalidException is thrown.
   */
  public String getHostname() throws SPException {
    try {
      //again, sort of a workaround - not 100% robust
      return InetAddress.getByName(IPFormatter.getStringForRawAddress(getHostIPAddress())).getHostName();
    }
    catch (UnknownHostException e) {
      throw new DataInvalidException();
    }

  }

  /**
   *
   * @param parameter byte
   * @return byte[]
   * @throws SPException
   */
  @SuppressWarnings("deprecation")
  protected byte[] getIPSetting(byte parameter) throws SPException {
    byte channel = thisChannel();
    //request data about this parameter
    GetNetworkConfigRequest req = new GetNetworkConfigRequest(
        channel,
        parameter);
    //get the response
    IPMIResponse tResp = session.getProvider().sendRequest(req);
    // Creating the response object is what turns a failed completion into an exception before the
    // address bytes are read.
    GetNetworkConfigResponse resp = GetNetworkConfigResponse.getInstance(tResp);
    //return
    return resp.getIPAddress();
  }

  /**
   *
   * @param parameter byte
   * @param addr byte[]
   * @throws SPException
   */
  @SuppressWarnings("deprecation")
  protected void setIPSetting(byte parameter, byte[] addr) throws SPException {
    byte channel = thisChannel();
    //request to set this data for this channel
    SetNetworkConfigRequest req = new SetNetworkConfigRequest(
        channel,
        parameter, addr);
    //send the request
    IPMIResponse tResp = session.getProvider().sendRequest(req);
    SetNetworkConfigResponse.getInstance(tResp);
  }

  /**
   * Reuses one exception instance per provider, so its stack trace is the one from the first call.
   */
  protected final void throwUnsupported() throws CmdUnsupportedException {
    if (cue == null) {
      cue = new CmdUnsupportedException("ProtocolProperties unsupported");
    }
    throw cue;
  }

  /**
   *
   * @return byte
   * @throws SPException
   */
  private byte thisChannel() throws SPException {
    // -1 means the session has no LAN channel at this index.
    byte channel = session.getLanChannelNumber(channelIndex);
    if (channel == -1) {
      throw new DestinationInvalidException("no valid channel at this index");
    }
    return channel;
  }

  protected final IPMICommSession session;
  //this is the index of this channel in the list of channels
  protected final int channelIndex;

  protected CmdUnsupportedException cue;
}
