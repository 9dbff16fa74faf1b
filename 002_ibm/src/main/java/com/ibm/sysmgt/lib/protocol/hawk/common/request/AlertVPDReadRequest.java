package com.ibm.sysmgt.lib.protocol.hawk.common.request;

import com.ibm.sysmgt.lib.protocol.hawk.common.HawkCmd;
import com.ibm.sysmgt.lib.protocol.hawk.common.UtilityFormatter;

/**
 * This class provides the means to read VPD Data
 * 
 * Use the methods and constants provided herein to specificy an FRU location
 * from which to read VPD data. The flattenCommandData()
 * method may then be used to retrieve a byte[] encoding of the request to be
 * sent to the Hawk.
 * 
 *  
 */
public class AlertVPDReadRequest
    extends HawkCmd
{
    // defines for VPD manipulation & access
    public static final int    MAX_LENGTH_READ                  = 32;
    // Delay between RS485 Block READ Attempts
    public static final int    RS485_RETRY_DELAY                = 2000; 

    // Device IDs
    public static final byte   DEVICE_ID_POWER_BACKPLANE        = 0x00;
    /**
     * Both power supplies share ID 0x00 with the power backplane, so this ID alone cannot tell
     * them apart.
     */
    public static final byte   DEVICE_ID_POWER_SUPPLY_1         = 0x00;
    public static final byte   DEVICE_ID_POWER_SUPPLY_2         = 0x00;
    public static final byte   DEVICE_ID_DASD_BACKPLANE_1       = 0x05;
    public static final byte   DEVICE_ID_DASD_BACKPLANE_2       = 0x06;
    public static final byte   DEVICE_ID_CPU_1                  = 0x07;
    public static final byte   DEVICE_ID_CPU_2                  = 0x08;
    public static final byte   DEVICE_ID_CPU_3                  = 0x09;
    public static final byte   DEVICE_ID_CPU_4                  = 0x0A;
    public static final byte   DEVICE_ID_SCRATCHPAD             = 0x10;
    public static final byte   DEVICE_ID_DAUGHTERCARD_1         = 0x11;
    public static final byte   DEVICE_ID_DAUGHTERCARD_2         = 0x12;
    public static final byte   DEVICE_ID_IO_BOARD               = 0x13;

    /**
     * Same value as DEVICE_ID_DASD_BACKPLANE_1.
     */
    public static final byte   DEVICE_ID_BSE                    = 0x05;

   // the FRU/device
   protected byte deviceId;
   // the desired offset.
   protected int  offset;
   // the number of bytes desired.
   protected byte readLength;
    
   /**
    * Protected Empty Constructor.
    */
   protected AlertVPDReadRequest()
   {
      // Leaves the command fields unset. Subclasses must fill them in.
      super();
   }

   /**
    * Constructor to init from FRU/device ID, Offset and legnth to read fields
    * 
    * @param device_id
    *            Target FRU/device ID to read the value from
    * @param vpd_offset
    *            Byte offset to start the read
    * @param block_length
    *            Number of bytes to read
    */
   public AlertVPDReadRequest(byte device_id, int vpd_offset, byte block_length)
   {
      super();

      // A length of 5 is the type byte, the device ID, two offset bytes and the read length.
      setCmdLength((byte) 5);
      setCmdType((byte) 0xA8);
      setResponseType((byte) 4);
      setDeviceID(device_id);
      setVPDOffset(vpd_offset);
      setReadLength(block_length);

      setIsReadFlag(false);
   }

   /**
    * Prepare Command for Sending to the Hawk
    */
   public byte[] flattenCommandData()
   {
      // Data layout: device ID, then the offset as two bytes in the order convertShortToBytes
      // returns, then the read length.
      _cmd_data = new byte[4];

      // flatten the command data fields
      _cmd_data[0] = deviceId;

      // The offset is sent as 16 bits only. Higher bits do not fit in the two bytes sent.
      byte[] vpd = UtilityFormatter.convertShortToBytes(offset);

      _cmd_data[1] = vpd[0];
      _cmd_data[2] = vpd[1];

      _cmd_data[3] = readLength;
      
      return _cmd_data;
   }

   /**
    * get the ID of the device (FRU) to read from
    * 
    * @return the device id
    */
   public byte getDeviceID()
   {
      return deviceId;
   }

   protected void setDeviceID(byte device_id)
   {
      deviceId = device_id;
   }

   /**
    * get the offset into the current FRU to start reading VPD field from
    * 
    * @return the VPD offset
    */
   public int getVPDOffset()
   {
      return offset;
   }

   protected void setVPDOffset(int vpd_offset)
   {
      offset = vpd_offset;
   }

   protected void setVPDOffset(byte high_order, byte low_order)
   {
      // Rebuilds the offset from two bytes, the counterpart of the split done in
      // flattenCommandData.
      offset = UtilityFormatter.convertBytesToShort(high_order, low_order);
   }

   public byte getReadLength()
   {
      return readLength;
   }

   protected void setReadLength(byte read_length)
   {
      // Held as a signed byte, so lengths above 127 read back as negative numbers.
      readLength = read_length;
   }
}
