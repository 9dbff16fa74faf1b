package com.ibm.sysmgt.lib.protocol.ipmi.common.libconfig;

import com.ibm.util.IPFormatter;
import com.ibm.util.StringHelper;

/**
 * Wrapper for LAN Alert Destination Address data.
 * For the IPv4_AND_MAC format the address holds a 4 byte IP address
 * followed by a 6 byte MAC address.
 */
public class LANAlertDestinationAddress
{
  //channel number
  protected int channelNum = 0;
  //destination selector
  protected byte destSelect = 0;
  //destination address format
  public static final byte FORMAT_IPv4_AND_MAC = 0;
  protected byte format = 0;
  //gateway selector
  public static final byte GATEWAY_SELECTOR_DEFAULT = 0;
  public static final byte GATEWAY_SELECTOR_BACKUP = 1;
  /**
   * Values other than DEFAULT and BACKUP are kept as given and printed as numbers by toString.
   */
  protected byte gatewaySelect = 0;
  //destination address data
  protected byte[] address = null;

  //defines for FORMAT_IPv4_AND_MAC
  protected static final int IPv4_AND_MAC_LENGTH_IP = 4;
  protected static final int IPv4_AND_MAC_START_IP = 0;
  protected static final int IPv4_AND_MAC_LENGTH_MAC = 6;
  protected static final int IPv4_AND_MAC_START_MAC = 4;
  //ip address for FORMAT_IPv4_AND_MAC
  protected byte[] ipAddress = null;
  //mac address for FORMAT_IPv4_AND_MAC
  protected byte[] macAddress = null;

  public LANAlertDestinationAddress()
  {
  }

  /////////////////////////
  //set/get
  //// channelNum
  public void setChannelNumber(int _channelNum) { channelNum = _channelNum; }
  public int getChannelNumber() { return channelNum; }

  //// destSelect
  public void setDestSelector(byte _destSelect) { destSelect = _destSelect; }
  public byte getDestSelector() { return destSelect; }


  //////////////////////////////////////////
  //format
  public void setFormat(byte _format)
  {
    // Clearing the cached IP and MAC forces them to be re-split from address under the new format.
    format = _format;
    //would cache be invalid after this?
    ipAddress = null;
    macAddress = null;
  }
  public byte getFormat()  { return format; }

  //gateway selector
  public void setGatewaySelector(byte _gatewaySelect) { gatewaySelect = _gatewaySelect; }
  public byte getGatewaySelector() { return gatewaySelect; }

  //primary setAddress - include IPMI data to be sent directly to SP
  public void setAddress(byte[] _address) { address = _address; }
  public byte[] getAddress() { return address; }

  //////////////////////////////////
  //Special handling for IPv4_AND_MAC format data
  public byte[] getIPAddress()
  {
    // Copied once from address bytes 0-3 and then cached; returns null for other formats, and
    // address must hold at least 4 bytes.
    if ( (ipAddress == null) && (format == FORMAT_IPv4_AND_MAC) )
    {
      ipAddress = new byte[IPv4_AND_MAC_LENGTH_IP];
      System.arraycopy(address, IPv4_AND_MAC_START_IP, ipAddress, 0, IPv4_AND_MAC_LENGTH_IP);
    }
    return ipAddress;
  }
  public byte[] getMACAddress()
  {
    // Copied from address bytes 4-9, so for this format address must be at least 10 bytes long or
    // arraycopy throws.
    if ( (macAddress == null) && (format == FORMAT_IPv4_AND_MAC) )
    {
      macAddress = new byte[IPv4_AND_MAC_LENGTH_MAC];
      System.arraycopy(address, IPv4_AND_MAC_START_MAC, macAddress, 0, IPv4_AND_MAC_LENGTH_MAC);
    }
    return macAddress;
  }

  public String toString()
  {
    StringBuffer sb = new StringBuffer("LANAlertDestinationAddress (");
    sb.append("channelNum=");
    sb.append(channelNum);
    sb.append(", destSelect=");
    sb.append(destSelect);
    if (format == FORMAT_IPv4_AND_MAC)
      sb.append(", format=IPv4_AND_MAC");
    else
    {
      sb.append(", format=");
      sb.append(format);
    }
    switch (gatewaySelect)
    {
      case GATEWAY_SELECTOR_DEFAULT:
        sb.append(", gatewaySelect=default");
        break;
      case GATEWAY_SELECTOR_BACKUP:
        sb.append(", gatewaySelect=backup");
        break;
      default:
        sb.append(", gatewaySelect=");
        sb.append(gatewaySelect);
        break;
    }
    // IP and MAC are printed only for the IPv4_AND_MAC format; any other format prints the raw
    // address bytes.
    if (format == FORMAT_IPv4_AND_MAC)
    {
      sb.append(", ipAddress=");
      sb.append(IPFormatter.getStringForRawAddress(getIPAddress()));
      sb.append(", macAddress=");
      sb.append(IPFormatter.getStringForMAC(getMACAddress()));
    }
    else
    {
      sb.append(", address=");
      sb.append(StringHelper.fromByteArray(address));
    }
    sb.append(")");
    return sb.toString();
  }
}
