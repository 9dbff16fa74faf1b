/*
 * Wraps a generic IPMI response and decodes the Get Network Configuration reply bytes stored at
 * responseOffset inside responseData. getInstance is the entry point: it accepts only NetFn 13
 * with command 2, copies the generic response, and turns command-specific and inherited completion
 * codes into exceptions before handing the object out. Byte 0 holds the parameter revision, and
 * every data getter starts reading at offset 1, so only the getter matching the parameter whose
 * data the reply carries gives a meaningful value. The IP and MAC address arrays are read once and
 * cached in fields that later calls share.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.commands;

import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.ipmi.common.libconfig.LANAlertDestinationAddress;
import com.ibm.util.debug.ASMLog;

/**
 * Response object for the IPMI Get Network Configuration Command.
 *
 */

public class GetNetworkConfigResponse extends IPMIResponse {

  // Constants
  public static final byte IP_ADDRESS_SOURCE_UNSPEC     = 0x00;
  public static final byte IP_ADDRESS_SOURCE_STATIC     = 0x01;
  public static final byte IP_ADDRESS_SOURCE_DHCP       = 0x02;
  public static final byte IP_ADDRESS_SOURCE_BIOS_OR_SW = 0x03;
  public static final byte IP_ADDRESS_SOURCE_OTHER      = 0x04;

  public static final byte ADDRESS_FORMAT_IPV4_MAC      = 0x00;

  // Internal constants
  private final String logPrefix = "GetNetworkConfigResponse: ";

  // Completion codes
  public static final byte COMPL_CODE_PARAM_UNSUPPORTED = (byte)0x80;

  // Offsets and related values
  protected static final int OFFSET_PARAMETER_REVISION      = 0x00;

  protected static final int OFFSET_IP_ADDRESS               = 0x01;
  protected static final int OFFSET_IP_ADDRESS_SOURCE        = 0x01;
  protected static final int OFFSET_MAC_ADDRESS              = 0x01;
  protected static final int OFFSET_NUM_OF_DESTINATIONS      = 0x01;
  /**
   * Keeps the low 4 bits, so getNumOfDestinations returns 0 to 15; e.g. a raw byte 0xF3 gives 3.
   */
  protected static final int MASK_NUM_OF_DESTINATIONS        = 0xF;

  protected static final int OFFSET_DEST_ADDR_DEST_SELECT    = 0x01;
  protected static final int OFFSET_DEST_ADDR_FORMAT         = 0x02;
  protected static final int OFFSET_DEST_ADDR_GATEWAY_SELECT = 0x03;
  protected static final int OFFSET_DEST_ADDR_ADDRESS        = 0x04;

  /**
   * The selector sits in the low nibble of byte 1, the format in the high nibble of byte 2 and the
   * gateway selector in bit 0 of byte 3; the address itself runs from byte 4 to the end of the
   * data.
   */
  protected static final int MASK_DEST_ADDR_DEST_SELECT      = 0xF;
  protected static final int MASK_DEST_ADDR_FORMAT           = 0xF0;
  protected static final int SHIFT_DEST_ADDR_FORMAT          = 4;
  protected static final int MASK_DEST_ADDR_GATEWAY_SELECT   = 0x1;

  public static final int IP_ADDRESS_LENGTH			 = 4;
  public static final int MAC_ADDRESS_LENGTH			 = 6;

  /**
   * Lazily filled caches for readIPAddressAtOffset and readMACAddressAtOffset; null means the
   * bytes have not been read yet.
   */
  protected byte[] ipaddress = null;
  protected byte[] macaddress = null;

  /** Instantiates this response.
   *
   */
  public static GetNetworkConfigResponse getInstance(IPMIResponse genericResp)
                       throws SPException {
    // Only a response carrying this exact NetFn/command pair is wrapped; any other pair throws
    // CmdMismatchException without looking at the data.
    if((genericResp.getNetFn() == 13) &&
       (genericResp.getCmd() == 2)) {
      GetNetworkConfigResponse resp = new GetNetworkConfigResponse(genericResp);
      // Runs before returning, so a failing completion code comes back as an exception rather than
      // as an object whose getters would read the error reply's bytes.
      resp.cmdSpecificCompletionCodeToException();
      return resp;
    }
    else {
      throw new CmdMismatchException();
    }
  }

  protected GetNetworkConfigResponse(IPMIResponse resp) {
    super(resp);
  }

  public void cmdSpecificCompletionCodeToException() throws SPException {
    // The command-specific mapping runs first, so code 0x80 becomes CmdUnsupportedException before
    // the inherited handling sees it.
    completionCodeToException(getCompletionCode());
    super.cmdSpecificCompletionCodeToException();
  }

  /** Converts completion codes specific to this command to exceptions */
  public static void completionCodeToException(byte code)
      throws SPException {
    // Only 0x80 throws here; every other code, success included, falls through and is left to the
    // superclass check.
    switch(code){
      case COMPL_CODE_PARAM_UNSUPPORTED:
        ASMLog.warning.println("LIB - IPMI -- GetNetworkConfigResponse.completionCodeToException() parameter unsupported");
        throw new CmdUnsupportedException("parameter unsupported");
    }
  }

  /** Return the IP address */
  public byte[] getIPAddress() {
    return readIPAddressAtOffset(OFFSET_IP_ADDRESS);
  }

  /** Return IP address source */
  public byte getIPAddressSource() {
    // Collapses the raw source byte to three results: static (1) and BIOS-or-software (3) both
    // give 0, DHCP (2) gives 1, and unspecified (0), other (4) or any unlisted value gives -1.
    switch (responseData[responseOffset + OFFSET_IP_ADDRESS_SOURCE]) {

    case IP_ADDRESS_SOURCE_STATIC:
      return 0;

    case IP_ADDRESS_SOURCE_BIOS_OR_SW:
      return 0;
    case IP_ADDRESS_SOURCE_DHCP:
      return 1;

    default:
      return -1;
    }
  }

  /** Return the MAC address */
  public byte[] getMACAddress() {
    return readMACAddressAtOffset(OFFSET_MAC_ADDRESS);
  }

  /** Return number of supported monitor destination addresses */
  public int getNumOfDestinations() {
    return responseData[responseOffset + OFFSET_NUM_OF_DESTINATIONS]
                             & MASK_NUM_OF_DESTINATIONS;
  }

  /** Return a LANAlertDestinationAddress object representing the monitor
   * destination address in this response
   */
  public LANAlertDestinationAddress getDestinationAddress()
      throws SPException {
    // Each field is masked out of its own byte; e.g. a format byte 0x15 gives (0x15 & 0xF0) >>> 4
    // = 1, and the mask removes sign-extended bits before the shift.
    LANAlertDestinationAddress destAddress =
        new LANAlertDestinationAddress();
    // Destination selector
    destAddress.setDestSelector((byte)(responseData[responseOffset +
      OFFSET_DEST_ADDR_DEST_SELECT] & MASK_DEST_ADDR_DEST_SELECT));
    // Address format
    destAddress.setFormat((byte)((responseData[responseOffset +
      OFFSET_DEST_ADDR_FORMAT] & MASK_DEST_ADDR_FORMAT) >>>
      SHIFT_DEST_ADDR_FORMAT));
    // Gateway selector
    destAddress.setGatewaySelector((byte)(responseData[responseOffset +
      OFFSET_DEST_ADDR_GATEWAY_SELECT] & MASK_DEST_ADDR_GATEWAY_SELECT));
    /* Address */
    byte[] address = new byte[responseData.length - responseOffset -
      OFFSET_DEST_ADDR_ADDRESS];
    // The address takes every byte from offset 4 to the end of responseData, so its length depends
    // on the reply; e.g. a 14-byte responseData with responseOffset 4 gives a 6-byte address
    // copied from index 8.
    System.arraycopy(responseData, responseOffset +
      OFFSET_DEST_ADDR_ADDRESS, address, 0, address.length);
    destAddress.setAddress(address);

    return destAddress;
  }

  protected byte[] readIPAddressAtOffset(int offset){
    // The bytes are read only on the first call, and the same array is returned afterward, so a
    // later call with another offset still gets the first offset's bytes, and changes made to the
    // returned array are seen by later callers.
    if(ipaddress == null){
      ipaddress = new byte[IP_ADDRESS_LENGTH];
      // Copies exactly 4 bytes; responseData needs at least responseOffset + offset + 4 bytes, or
      // arraycopy throws IndexOutOfBoundsException.
      System.arraycopy(responseData, responseOffset + offset, ipaddress,
                       0, IP_ADDRESS_LENGTH);
    }
    return ipaddress;
  }

  protected byte[] readMACAddressAtOffset(int offset){
    // Same caching rule as readIPAddressAtOffset, but for 6 bytes.
    if(macaddress == null){
      macaddress = new byte[MAC_ADDRESS_LENGTH];
      System.arraycopy(responseData, responseOffset + offset, macaddress,
                       0, MAC_ADDRESS_LENGTH);
    }
    return macaddress;
  }

}
