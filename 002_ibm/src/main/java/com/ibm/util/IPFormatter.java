package com.ibm.util;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class IPFormatter{
  // Format 4-byte IP address as x.x.x.x
  // where x is a number from 0-255
  // for example
  //    addr[0] = -64
  //    addr[1] = -88
  //    addr[2] = 1
  //    addr[3] = 101
  //    getStringForRawAddress(addr) = 192.168.1.101
  //

  /**
   * get a string form of an IP address given a byte[] of the 
   * ip address.
   *
   * @param addr the byte array of the IP address to be
   * converted to String format.
   * @return a String format representation of the IP address
   */
  public static String getStringForRawAddress(byte [] addr) {
    StringBuffer sb = new StringBuffer();
    int i = 0;
    // Bytes are read as unsigned, so -64 prints as 192; an array shorter than 4 bytes fails on the
    // read.
    sb.append(IntelByteBuffer.ReadUCHAR(addr,i++));
    for( ; i < 4; ++i) {
     sb.append(".");
     sb.append(IntelByteBuffer.ReadUCHAR(addr,i));
    }    
    return sb.toString();
  }

  /**
   * get a byte array of a MAC address and return it
   * in String format.
   *
   * @param mac the byte[] of the MAC address
   * @return MAC address represented as a String.
   */
  public static String getStringForMAC(byte [] mac) {
    String result =
      IntelByteBuffer.BytesToSeparatedString(mac,0,mac.length);
    return result;
  }
  
  /**
   * This is not exactly the reverse of getStringForRawAddress
   * since that method does not currently support converting
   * dotted quads or fqdn's to byte arrays. This assumes that 
   * the String that is passed in is either a dotted quad or 
   * fqdn. In the case of dotted quads, it returns the four
   * byte array equivelent, and in the case of fqdn's, it returns
   * the byte[] of the IP address found for that fqdn.
   */
  public static byte[] stringToByteArray(String addr){
    // A null name gives the all-zero address; an unresolved name gives null, so callers must check
    // for null.
    if(addr == null) {
        byte[] nullAddr = {0,0,0,0};
        return nullAddr;
    } else {
        try {
            // For a dotted quad no lookup is needed; a host name may need a network lookup.
            InetAddress inetAddr = InetAddress.getByName(addr);
            return inetAddr.getAddress();
        }
        catch(UnknownHostException e) {
            return null;
        }
    }
  }
}
